/*
 * Declares list, detail, insert, update and delete operations for system alerts, each exchanging a
 * string-keyed map, plus boolean checks.
 */
package kr.co.mivolix.common.inf.common;

import java.util.HashMap;

public interface SystemAlertServiceIF {
	
	public HashMap<String, Object> selectSystemAlertList(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> selectSystemAlert(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> insertSystemAlert(HashMap<String, Object> param) throws Exception;
	/**
	 * Unlike the other inserts, this one takes a plain array of values rather than a parameter
	 * map.
	 */
	public HashMap<String, Object> insertSystemAlertBusiness(String[] chkValue) throws Exception;
	
	public HashMap<String, Object> updateSystemAlert(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> deleteSystemAlert(HashMap<String, Object> param) throws Exception;
	
	/**
	 * These checks return a bare boolean rather than a result map, so they can be tested directly
	 * in conditions.
	 */
	public boolean selectSystemAlertCheck(HashMap<String, Object> param) throws Exception;
	
	public boolean selectSystemAlertCtrtEnd(HashMap<String, Object> param) throws Exception;
	public boolean selectSystemAlertSrvyEnd(HashMap<String, Object> param) throws Exception;
}
