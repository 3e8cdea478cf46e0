/*
 * Declares send history: the list and single lookups take maps, while insertSendInfo takes a
 * SendHistoryInfo and returns a result map.
 */
package kr.co.mivolix.common.inf.history;

import java.util.HashMap;

import kr.co.mivolix.common.vo.SendHistoryInfo;

public interface HistoryServiceIF {

    HashMap<String, Object> selectSendList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectSendInfo(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertSendInfo(SendHistoryInfo sendHistoryInfo) throws Exception;
	
}
