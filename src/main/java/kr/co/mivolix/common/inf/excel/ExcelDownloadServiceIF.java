/*
 * Declares the Excel export contract over Apache POI and json-simple. It covers fetching data
 * through a REST call, building column definitions, writing workbooks from an ExcelInfo, and
 * helpers for cell values, merged ranges and script-based values.
 */
package kr.co.mivolix.common.inf.excel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kr.co.mivolix.common.vo.DataColumnInfo;
import kr.co.mivolix.common.vo.ExcelInfo;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.json.simple.JSONObject;
import org.springframework.http.HttpMethod;

public interface ExcelDownloadServiceIF {

    /**
     * The HTTP verb is passed in as a Spring HttpMethod, and the parameter map is a raw HashMap
     * with no declared key or value types.
     */
    HashMap<String, Object> restForObject(HttpMethod method, String apiUrl, HashMap param) throws Exception;

	HashMap<String, Object> columns(HashMap<String, Object> param, boolean isExcel) throws Exception;

	void downloadCustomTemplateExcelFile(JSONObject jsonExcel);

	/**
	 * Takes a Workbook and returns one. The signature does not fix the element type of the raw
	 * mergeCells list.
	 */
	Workbook setVerticalCell(Workbook workbook, ArrayList mergeCells, int nRowIdx, int idx, boolean isNumber);

	void downloadExcelFile(JSONObject jsonExcel);

	/**
	 * Returns an untyped Object array whose contents the signature leaves open, and isDown is a
	 * plain flag passed alongside the params map.
	 */
	Object[] excelWrite(ExcelInfo excelInfo, boolean isDown, HashMap<String, Object> params);

	//데이터 엑셀 row handler
	int setDataRow(Sheet worksheet, LinkedList<DataColumnInfo> columns, ArrayList rows, int rowIndex
			, int index, HashMap<String, Object> columnMapper);

	String scriptData(String scriptType, String value, HashMap<String, Object> params);

	ArrayList<String> cellArrayValue(ArrayList<String> cellArray, JSONObject jsonObject, String key);

	ArrayList<String> getCellArrayListup(ArrayList<String> columnArray, JSONObject cell, String colValue);

	CellRangeAddress isMergeColumn(List<CellRangeAddress> columnSpanList, int fromRowIndex, int toRowIndex
			);

	int reduce(Object o);

}
