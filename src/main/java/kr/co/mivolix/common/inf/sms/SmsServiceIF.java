/*
 * Declares the SMS operations: two map-based lookups over send history, a send built from a
 * SendHistoryInfo, and a void automatic send that takes content and a bizGrpId.
 */
package kr.co.mivolix.common.inf.sms;

import java.util.HashMap;

import kr.co.mivolix.common.vo.SendHistoryInfo;

/**
 * @FileName : SmsServiceIF.java
 * @프로그램설명 : sms sendHistory DB 관련 interface
 */
public interface SmsServiceIF {
	HashMap<String, Object> selectSmsList(HashMap<String, Object> data) throws Exception;
	HashMap<String, Object> selectSms(HashMap<String, Object> data) throws Exception;
	HashMap<String, Object> sendSMS(SendHistoryInfo sendHistoryInfo) throws Exception;
	void sendAutoSMS(String content, String bizGrpId) throws Exception;
}
