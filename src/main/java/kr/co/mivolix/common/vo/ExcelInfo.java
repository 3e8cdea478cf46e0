/*
 * Mutable Lombok holder for a POI workbook (initially null), a JSON data object and target format,
 * file and sheet names, which start as empty strings.
 */
package kr.co.mivolix.common.vo;

import org.apache.poi.ss.usermodel.Workbook;
import org.json.simple.JSONObject;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class ExcelInfo 
{
	Workbook workbook = null;
	JSONObject excelDataObj = new JSONObject();
	String targetExcelFormat = "";
	String targetFileName = "";
	String targetSheetName = "";
}
