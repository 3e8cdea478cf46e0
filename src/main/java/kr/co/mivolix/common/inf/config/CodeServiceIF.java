/*
 * Declares lookup, duplicate checking and insert, update and delete operations for code masters
 * and codes. Each method takes and returns a string-keyed map.
 */
package kr.co.mivolix.common.inf.config;

import java.util.HashMap;

public interface CodeServiceIF {
	
	public HashMap<String, Object> selectCodeMasterList(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> selectCodeInfo(HashMap<String, Object> param) throws Exception;
	
	/**
	 * The duplicate check returns a map rather than a boolean, so callers must read the result
	 * from its entries.
	 */
	public HashMap<String, Object> checkCodeDuplicate(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> insertCodeInfo(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> updateCodeInfo(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> deleteCodeInfo(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> selectCodeList(HashMap<String, Object> param) throws Exception;
	
	public HashMap<String, Object> selectCode(HashMap<String, Object> param) throws Exception;
}
