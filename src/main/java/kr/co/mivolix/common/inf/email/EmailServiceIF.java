/*
 * Declares the email contract: map-in, map-out lookups of email records, and sending driven by a
 * SendHistoryInfo value object.
 */
package kr.co.mivolix.common.inf.email;

import java.util.HashMap;

import kr.co.mivolix.common.vo.SendHistoryInfo;

public interface EmailServiceIF {

	HashMap<String, Object> selectEmailList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectEmail(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> sendEmail(SendHistoryInfo sendHistoryInfo) throws Exception;
}
