/*
 * Declares listing, auto-message lookup, insert, list update and list delete operations for SMS
 * settings, all exchanging string-keyed maps.
 */
package kr.co.mivolix.common.inf.config;

import java.util.HashMap;

public interface SMSSettingServiceIF {
	
	public HashMap<String, Object> selectSMSSettingList(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> selectSMSSettingAutoMsg(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> updateSMSSettingList(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> insertSMSSetting(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> deleteSMSSettingList(HashMap<String, Object> params) throws Exception;
	
}
