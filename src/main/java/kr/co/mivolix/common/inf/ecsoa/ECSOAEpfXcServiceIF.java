/*
 * Declares one operation that inserts a list, taking and returning a string-keyed map.
 */
package kr.co.mivolix.common.inf.ecsoa;

import java.util.HashMap;

public interface ECSOAEpfXcServiceIF {

	//시공업체변경목록 등록
	public HashMap<String,Object> insertECSOAEpfXcList(HashMap<String, Object> params) throws Exception;	
}
