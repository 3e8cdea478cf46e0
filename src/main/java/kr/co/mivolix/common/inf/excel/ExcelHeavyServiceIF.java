/*
 * Declares three void list operations over a parameter map, so none hands a result back through
 * its return value.
 */
package kr.co.mivolix.common.inf.excel;

import java.util.HashMap;

public interface ExcelHeavyServiceIF {

	void selectOwnershipTransferHeavyList(HashMap<String, Object> param) throws Exception;

	void selectEcsoaAllHeavyList(HashMap<String, Object> param) throws Exception;

	void selectEcsoaRequestHeavyList(HashMap<String, Object> param) throws Exception;

}
