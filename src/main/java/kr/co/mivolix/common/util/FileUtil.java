/*
 * Bundles the application's file handling: copying uploads to working files, loading classpath
 * resources, screening names, types and sizes, building Excel downloads, parsing Excel uploads
 * into lists of maps, streaming files, bytes and zips to the HTTP response, converting YAML and
 * XML, and filling HTML templates that are rendered to PDF. Excel column layouts come from
 * classpath JSON through headers(), whose "key|value" entries serve as header labels on export and
 * as type codes for getValue on import. Every download writes to the response returned by
 * seUtils.getResponse(). The File-based import overloads delete the file they read, so the
 * MultipartFile overloads first copy the upload with multipartToFile. convertHtmlToFile returns
 * name/data maps that use "none" for a missing document, and browserDownloadFromBlob and
 * browserDownloadFromBlobListAddFiles skip that name.
 */
package kr.co.mivolix.common.util;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import kr.co.mivolix.common.config.Constants;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.tika.Tika;
import org.json.XML;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * 파일 유틸리티
 * */
@Component
public class FileUtil {

	private Logger logger = LoggerFactory.getLogger(FileUtil.class);
	
	/**
	 * Formatting and map-reading helpers used by the import converter, the bid export and the PDF
	 * filling. Like the other three helpers, it is set once in the constructor.
	 */
	private final StringUtils sUtil;
	/**
	 * Supplies the HttpServletResponse that every download method in this class writes its headers
	 * and body to.
	 */
	private final SessionUtils seUtils;
	private final ZipUtils zUtil;
	/**
	 * Renders a filled jsoup document to a PDF file in convertHtmlToFile; the file path comes back
	 * under the "fullPath" key of its result map.
	 */
	private final PDFUtil pUtil;
	
	//pdf 변환 서버 경로
	@Value("${pdf.target.server.path}")
	private String pdfServerPath = "";
	
	/**
	 * Multipart file 타입을 file 로 전환
	 * @params file
	 * @return file
	 * @throws Exception
	 * */
	public File multipartToFile(MultipartFile file) throws Exception {
		
		// The upload's bytes are copied to a file given by a relative path, so it lands in the
		// process's working directory. The caller owns that file and must delete it; the
		// File-based excelToListMap overloads do this once they have read it.
		File convFile = null;
		
		try {
			//동시에 올라온 같은 이름의 파일이 서로 덮어쓰지 않도록 고유한 접두어를 붙인다.
			convFile = new File(UUID.randomUUID() + "_" + FilenameUtils.getName(file.getOriginalFilename()));
			// createNewFile returns false when a file of that name already exists. Only a log line
			// follows, and the FileOutputStream below then truncates and rewrites that file.
			if ( !convFile.createNewFile() ) {
				logger.error("File create failed!");
			}
			
			// getBytes loads the whole upload into memory before writing, so memory use grows with
			// the upload size.
			try(FileOutputStream fos = new FileOutputStream(convFile)) {
				fos.write(file.getBytes());
			} catch (FileNotFoundException e) {
				logger.error("{}", e);
				throw e;
			} catch (IOException e) {
				logger.error("{}", e);
				throw e;
			}
		} catch(Exception e) {
			// Every failure is logged and then rethrown unchanged, so callers still see it. A
			// failure in the inner block is therefore logged twice.
			logger.error("{}", e);			
			throw e;
		}
		
		return convFile;
	}
	
	/**
	 * 원하는 파일을 inputstream 형태로 받아오기
	 * @params filePath
	 * @return inputStream
	 * @throws Exception
	 * */
	public InputStream getInputStream(String path) throws Exception {
		
		//ClassPathResource 를 이용하여 항상 resource/ 부분은 자동으로 잡힘.
		//주의점 -> 최상단의 슬레시는 항상 제거되어야 함.
		ClassPathResource classPathResource = new ClassPathResource(path) ;

		// A missing resource is reported by logging and throwing an IllegalArgumentException with
		// no message, never by returning null.
		if ( !classPathResource.exists()) {
			logger.error("Invalid filePath : " + path);
			throw new IllegalArgumentException();
		}

		// The caller owns the returned stream and must close it.
		return classPathResource.getInputStream();
	}
	
	/**
	 * 원하는 파일을 file 형 형태로 받아오기
	 * @params filePath
	 * @return file
	 * @throws Exception
	 * */
	public File getFile(String path) throws Exception {
		//ClassPathResource 를 이용하여 항상 resource/ 부분은 자동으로 잡힘.
		//주의점 -> 최상단의 슬레시는 항상 제거되어야 함.
		ClassPathResource classPathResource = new ClassPathResource(path) ;
		
		// Same existence check as getInputStream, with the same IllegalArgumentException on a
		// missing path.
		if ( !classPathResource.exists()) {
			logger.error("Invalid filePath : " + path);
			throw new IllegalArgumentException();
		}
		// Spring can only resolve getFile when the resource lies on the file system. For a
		// resource packed inside a jar it throws FileNotFoundException, so use getInputStream
		// there.
		return classPathResource.getFile();
	}
	
	/**
	 * resources 까지의 폴더 경로
	 * @throws Exception
	 */
	public String getRootResourcePath() throws Exception {
		
		String retStr = "";
		
		//ClassPathResource 를 이용하여 항상 resource/ 부분은 자동으로 잡힘.
		retStr = new ClassPathResource("/").getURL().getPath();
		
		// The value is the URL path of the classpath root, so it stays in percent-encoded form; a
		// space in the directory name appears as %20.
		return retStr;
	}
	
	/**
	 * pathTraversal 필터. String 의 path traverse 에 대한 처리. 필터 커스텀이 필요할 경우 추가바람.
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public boolean pathTraversalFilter(String fileName) throws Exception{
		
		// A true result means the name must be rejected. This happens for an empty name or for one
		// that contains "..", "/" or "\". For example, "a.pdf" gives false, while "../a.pdf" and
		// "dir\a.pdf" give true.
		boolean flag = false;
		
		if("".equals(fileName)){
			flag = true;
		}
		
		// A null name passes the empty check above and then throws NullPointerException here.
		if(fileName.contains("..") || fileName.contains("/") || fileName.contains("\\")) {
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * 리스트 형태의 정보와 원하는 name 값 등을 이용하여 파일을 다운로드
	 * 엑셀 타입은 xlsx로 지정되어 있음.
	 * @params List<HashMap<String,Object>> list, String[] header, String name
	 * @throws Exception
	 * */	
	public void excelBrowserDownload(List<HashMap<String, Object>> list, String[] header, String name) throws Exception {
		
		// SXSSF is POI's streaming workbook. It keeps only a window of rows in memory and spills
		// the rest to temporary files, which is why dispose() runs after the write.
		HttpServletResponse res 	= seUtils.getResponse();
		Workbook wb			= new SXSSFWorkbook();
		Sheet s				= wb.createSheet();
		Row row				= s.createRow(0);
		
		HashMap<String,Integer> cols = new HashMap<String, Integer>();
		
		// Each header entry is "key|label". The key maps to column i, and the label is written
		// into row 0. For {"NAME|Name","AGE|Age"}, row 0 holds Name and Age and cols becomes
		// {NAME=0, AGE=1}. An entry without "|" makes col[1] throw, and a repeated key keeps the
		// last index.
		for(int i = 0; i < header.length; i++) {
			
			// The bar sits in a character class because a bare "|" is regex alternation of two
			// empty patterns and would split between every character.
			String[] col = header[i].split("[|]");
			
			cols.put(col[0], i);
			row.createCell(i).setCellValue(col[1]);
		}
		
		// Data rows start at 1, directly under the header row.
		int num = 1;
		
		// A single date style is made per workbook and shared by every timestamp cell, instead of
		// adding a new style for each cell.
		CellStyle date		= wb.createCellStyle();
		date.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
		
		for(HashMap<String,Object> map : list) {
			
			Row r = s.createRow(num++);
			
			for(String key : map.keySet()) {
				
				// A null value becomes "", so it takes the String branch and writes an empty text
				// cell.
				Object value = map.get(key)				== null ? "" : map.get(key);
				String type	 = value.getClass().getTypeName();
				
				// Dispatch uses the exact runtime class name. A key with no column in cols sets
				// type to "", so no case matches and the value is dropped. Values of other
				// classes, such as Float, Boolean or java.util.Date, also match no case and leave
				// the cell absent. For {NAME="abc", AGE=30, EXTRA="x"}, row 1 gets "abc" in column
				// 0 and 30 in column 1, and EXTRA is ignored.
				int cNum = cols.get(key) == null ? -1 : cols.get(key);
				
				if(cNum == -1) type = "";
				
				switch(type) {
				
				case "java.lang.String" :
					
					r.createCell(cNum).setCellValue(value.toString());
					
					break;
					
				case "java.lang.Integer" :
					
					r.createCell(cNum).setCellValue((Integer)value);
					
					break;
					
				case "java.lang.Long" :
					
					r.createCell(cNum).setCellValue((Long)value);
					
					break;
					
				case "java.lang.Double" :
					
					r.createCell(cNum).setCellValue((Double)value);
					
					break;
					
				case "java.math.BigDecimal" :
					
					//BigDecimal 은 문자열로 기록한다.
					r.createCell(cNum).setCellValue(value.toString());
					
					break;
					
				case "java.sql.Timestamp" :
					
					// java.sql.Timestamp extends java.util.Date, so the cast works. The shared
					// style makes the numeric date show as date and time.
					Cell dc = r.createCell(cNum);
					dc.setCellValue((Date)value);
					dc.setCellStyle(date);
					
					break;
				}
			}
		}
		
		try {			
			res.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			// URLEncoder form-encodes the name: a space becomes "+" and non-ASCII characters
			// become %XX UTF-8 bytes. For example, "monthly report" becomes monthly+report.xlsx.
			res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(name + ".xlsx", "UTF-8"));
			
			try ( ServletOutputStream out = res.getOutputStream() ) {
				out.flush();
				wb.write(out);
				out.flush();			
			} catch (UnsupportedEncodingException e) {
				// Only UnsupportedEncodingException is caught here. Other IOExceptions from
				// writing reach the outer catch, which logs them and returns normally, so the
				// caller gets no exception for a failed download.
				logger.error("{}", e);
			}

			// dispose() deletes the temporary files that SXSSF created while rows were added.
			if(wb instanceof SXSSFWorkbook) {
				((SXSSFWorkbook)wb).dispose();
			}
		} catch(Exception e) {
			logger.error("{}", e);
		} finally {
			// The workbook is closed in finally, so it runs whether or not writing succeeded.
			wb.close();
		}
	}
	
	/**
	 * 리스트 형태의 정보와 원하는 name 값 등을 이용하여 파일을 다운로드
	 * 엑셀 타입은 xlsx로 지정되어 있음.
	 * @params List<HashMap<String,Object>> list, String fileName, String name
	 * @throws Exception
	 * */
	public void excelBrowserDownload(List<HashMap<String, Object>> list, String fileName, String name) throws Exception {
		
		// The header strings come from the "down" section of static/json/<fileName>.json via
		// headers(). There, each value is a column label.
		excelBrowserDownload(list, headers(fileName, "down"), name);
	}
	
	/**
	 * 리스트 형태의 정보와 원하는 name 값 등을 이용하여 파일을 다운로드
	 * 엑셀 타입은 xlsx로 지정되어 있음.
	 * @params List<HashMap<String,Object>> list, HashMap<String,Integer> cols, String template, int stNum, String name
	 * @throws Exception
	 * */
	public void excelBrowserDownload(List<HashMap<String, Object>> list, HashMap<String,Integer> cols, String template, int stNum, String name) throws Exception {
		
		// Fills the first sheet of a classpath xlsx template, starting at row stNum. No header row
		// is written, so the template supplies its own. Columns come from cols. This variant has
		// no Timestamp case, so timestamps leave their cells absent.
		HttpServletResponse res = seUtils.getResponse();
		InputStream fis			= getInputStream(template);
		Workbook wb				= new XSSFWorkbook(fis);
		Sheet s					= wb.getSheetAt(0); 

		int num = stNum;
		
		for(HashMap<String,Object> map : list) {
			
			Row r = s.createRow(num++);
			
			for(String key : map.keySet()) {
				
				// Same null-to-empty-string and class-name dispatch as the header-based overload,
				// including dropping keys that cols does not map.
				Object value = map.get(key)				== null ? "" : map.get(key);
				String type	 = value.getClass().getTypeName()	;				
				int cNum = cols.get(key) == null ? -1 : cols.get(key);
				
				if(cNum == -1) type = "";
				
				switch(type) {
					
				case "java.lang.String" :
					
					r.createCell(cNum).setCellValue(value.toString());
					
					break;
					
				case "java.lang.Integer" :
					
					r.createCell(cNum).setCellValue((Integer)value);
					
					break;
					
				case "java.lang.Long" :
					
					r.createCell(cNum).setCellValue((Long)value);
					
					break;
					
				case "java.lang.Double" :
					
					r.createCell(cNum).setCellValue((Double)value);
					
					break;
					
				case "java.math.BigDecimal" :
					
					//BigDecimal 은 문자열로 기록한다.
					r.createCell(cNum).setCellValue(value.toString());
					
					break;
				}
			}
		}
		
		try {			
			res.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(name + ".xlsx", "UTF-8"));
			
			try ( ServletOutputStream out = res.getOutputStream() ) {
				out.flush();
				wb.write(out);
				out.flush();			
			} catch (UnsupportedEncodingException e) {
				logger.error("{}", e);
			}

			// The workbook here is an XSSFWorkbook, so this check is false and only close() in
			// finally releases it.
			if(wb instanceof SXSSFWorkbook) {
				((SXSSFWorkbook)wb).dispose();
			}
		} catch(Exception e) {
			logger.error("{}", e);
		} finally {
			wb.close();
		}
	}
	
	/**
	 * 입력된 리스트와 정보를 받아 엑셀화된 데이터를 리턴 (다운로드는 상위에서)
	 * @params List<HashMap<String,Object>> list, HashMap<String,Integer> cols, String template, int stNum
	 * @return Workbook wb
	 * @throws Exception
	 * */
	public Workbook listToExcelFile(List<HashMap<String, Object>> list, HashMap<String,Integer> cols, String template, int stNum) throws Exception {
		
		// Builds the same template-based sheet but returns the workbook instead of sending it. The
		// caller must write it out and close it.
		InputStream fis			= getInputStream(template);
		Workbook wb				= new XSSFWorkbook(fis);
		Sheet s					= wb.getSheetAt(0);
		
		// Both alignment styles are created once and shared by every cell of that kind: text cells
		// are centred and numeric cells right-aligned.
		CellStyle center 		= wb.createCellStyle();
		CellStyle right			= wb.createCellStyle();
		center.setAlignment(HorizontalAlignment.CENTER);
		right.setAlignment(HorizontalAlignment.RIGHT);
		
		int num = stNum;
		
		for(HashMap<String,Object> map : list) {
			
			Row r = s.createRow(num++);
			
			for(String key : map.keySet()) {
				
				// Null values become empty text cells. Unmapped keys and unlisted classes are
				// skipped, as in the download overloads.
				Object value = map.get(key)				== null ? "" : map.get(key);
				String type	 =  value.getClass().getTypeName();				
				int cNum 	 = cols.get(key) == null ? -1 : cols.get(key);
				
				if(cNum == -1) type = "";
				
				switch(type) {
				
				case "java.lang.String" :
					
					Cell c1 = r.createCell(cNum);
					c1.setCellStyle(center);
					c1.setCellValue(value.toString());
	
					break;
					
				case "java.lang.Integer" :
					
					Cell c2 = r.createCell(cNum);
					c2.setCellStyle(right);
					c2.setCellValue((Integer)value);
					
					break;
					
				case "java.lang.Long" :
					
					Cell c3 = r.createCell(cNum);
					c3.setCellStyle(right);
					c3.setCellValue((Long)value);
					
					break;
					
				case "java.lang.Double" :
					
					Cell c4 = r.createCell(cNum);
					c4.setCellStyle(right);
					c4.setCellValue((Double)value);
					
					break;
					
				case "java.math.BigDecimal" :

					Cell c5 = r.createCell(cNum);
					c5.setCellStyle(right);
					
					//BigDecimal 은 문자열로 기록한다.
					c5.setCellValue(value.toString());
					
					break;
				}
			}
		}
		return wb;
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params File, String[] header, int startNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(File file, String[] header, int startNum) throws Exception{
		
		// Each header entry is "key|typeCode". cellInfo maps the key to column i, and cellType
		// maps it to the code that getValue uses to convert the cell. For {"NAME|1","QTY|2"},
		// column 0 is read as text and column 1 as an Integer.
		HashMap<String, Object> retMap = new HashMap<String, Object>();		
		ArrayList<HashMap<String,Object>> dataList = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> 				cellInfo = new HashMap<String,Object>();
		HashMap<String,Object> 				cellType = new HashMap<String,Object>();
		
		for(int i = 0; i < header.length; i++) {
			
			String[] headers = header[i].split("[|]");
			cellInfo.put(headers[0], i);
			cellType.put(headers[0], headers[1]);
		}
		
		XSSFFormulaEvaluator 	xEval 				= null;
		HSSFFormulaEvaluator 	evaluator 		= null;
		Workbook 				workbook 		= null;
		String 					excelType 	= "";
		
		// The format is chosen by ".xlsx" appearing anywhere in the name; every other name is
		// opened as binary .xls through HSSF. For example, "a.xlsx" goes to XSSF and "a.xls" to
		// HSSF. Only the matching evaluator is non-null, and excelType tells getValue which one to
		// use.
		if	(file.getName().indexOf(".xlsx")!=-1) {
			
			workbook = new XSSFWorkbook(file);
			xEval    = new XSSFFormulaEvaluator((XSSFWorkbook)workbook);
			excelType= "XSSF";
		} else {
			
			workbook  = new HSSFWorkbook(new FileInputStream(file));
			evaluator = new HSSFFormulaEvaluator((HSSFWorkbook)workbook);
			excelType = "HSSF";
		}
		
		Sheet sheet = workbook.getSheetAt(0);
		
		int totalCnt = 0;
		
		// The sheet iterator visits only rows that physically exist, so blank gaps produce no
		// entries. Row numbers are zero-based, so a startNum of 1 skips a single header row at
		// index 0.
		for(Row row : sheet) {
			
			if(row.getRowNum() >= startNum) {
				
				HashMap<String, Object> reqMap = new HashMap<String,Object>();
				
				// Key order in a HashMap is arbitrary, but each key reads its own fixed column, so
				// the order does not affect the result.
				for(String key : cellInfo.keySet()) {
					
					int  num  = (int) cellInfo.get(key);
					String type = cellType.get(key).toString();
					
					Cell curCell = row.getCell(num);
					reqMap.put(key, getValue(curCell,excelType,xEval,evaluator,type));
				}
				
				dataList.add(reqMap);				
				totalCnt++;
			}
		}
		
		// Closing first releases the workbook's hold on the file before the delete below.
		workbook.close();
		
		// The input file is removed after reading, so callers must not reuse it. "total" always
		// equals the size of "list".
		if(file.exists()) file.delete();
		
		retMap.put("total", totalCnt);
		retMap.put("list", dataList);
	
		return retMap;
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params File, String[] header, int startNum, int sheetNum, int leftNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(File file, String[] header, int startNum, int sheetNum, int leftNum) throws Exception{
		
		HashMap<String, Object> retMap 	= new HashMap<String, Object>();		
		ArrayList<HashMap<String,Object>> dataList = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> 				cellInfo = new HashMap<String,Object>();
		HashMap<String,Object> 				cellType = new HashMap<String,Object>();
		
		for(int i = 0; i < header.length; i++) {
			
			String[] headers = header[i].split("[|]");
			cellInfo.put(headers[0], i);
			cellType.put(headers[0], headers[1]);
		}
		
		XSSFFormulaEvaluator 	xEval 				= null;
		HSSFFormulaEvaluator 	evaluator 		= null;
		Workbook 				workbook 		= null;
		String 					excelType 	= "";
		
		if	(file.getName().indexOf(".xlsx")!=-1) {
			
			workbook = new XSSFWorkbook(file);
			xEval    = new XSSFFormulaEvaluator((XSSFWorkbook)workbook);
			excelType= "XSSF";
		} else {
			
			workbook  = new HSSFWorkbook(new FileInputStream(file));
			evaluator = new HSSFFormulaEvaluator((HSSFWorkbook)workbook);
			excelType = "HSSF";
		}
		
		// A negative sheetNum falls back to the first sheet.
		Sheet sheet = workbook.getSheetAt(sheetNum < 0 ? 0 : sheetNum);
		
		int totalCnt = 0;
		
		for(Row row : sheet) {
			
			if(row.getRowNum() >= startNum) {
				
				HashMap<String, Object> reqMap = new HashMap<String,Object>();
				
				for(String key : cellInfo.keySet()) {
					
					int  num  = (int) cellInfo.get(key);
					String type = cellType.get(key).toString();
					
					// leftNum shifts every column to the right. With leftNum 2, header entry 0 is
					// read from column index 2 (C) instead of A.
					Cell curCell = row.getCell(num + leftNum);
					reqMap.put(key, getValue(curCell,excelType,xEval,evaluator,type));
				}
				
				dataList.add(reqMap);				
				totalCnt++;
			}
		}
		
		workbook.close();
		
		if(file.exists()) file.delete();
		
		retMap.put("total", totalCnt);
		retMap.put("list", dataList);
	
		return retMap;
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params File, String[] header, int startNum, int sNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(File file, String[] header, int startNum, int sNum) throws Exception{
		
		HashMap<String, Object> retMap 	= new HashMap<String, Object>();		
		ArrayList<HashMap<String,Object>> dataList = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> 				cellInfo = new HashMap<String,Object>();
		HashMap<String,Object> 				cellType = new HashMap<String,Object>();
		
		for(int i = 0; i < header.length; i++) {
			
			String[] headers = header[i].split("[|]");
			cellInfo.put(headers[0], i);
			cellType.put(headers[0], headers[1]);
		}
		
		XSSFFormulaEvaluator 	xEval 				= null;
		HSSFFormulaEvaluator 	evaluator 		= null;
		Workbook 				workbook 		= null;
		String 					excelType 	= "";
		
		if	(file.getName().indexOf(".xlsx")!=-1) {
			
			workbook = new XSSFWorkbook(file);
			xEval    = new XSSFFormulaEvaluator((XSSFWorkbook)workbook);
			excelType= "XSSF";
		} else {
			
			workbook  = new HSSFWorkbook(new FileInputStream(file));
			evaluator = new HSSFFormulaEvaluator((HSSFWorkbook)workbook);
			excelType = "HSSF";
		}
		
		// sNum is used as given; an index past the last sheet makes POI's getSheetAt throw
		// IllegalArgumentException.
		Sheet sheet = workbook.getSheetAt(sNum);
		
		int totalCnt = 0;
		
		for(Row row : sheet) {
			
			if(row.getRowNum() >= startNum) {
				
				HashMap<String, Object> reqMap = new HashMap<String,Object>();
				
				for(String key : cellInfo.keySet()) {
					
					int  num  = (int) cellInfo.get(key);
					String type = cellType.get(key).toString();
					
					Cell curCell = row.getCell(num);
					reqMap.put(key, getValue(curCell,excelType,xEval,evaluator,type));
				}
				
				dataList.add(reqMap);				
				totalCnt++;
			}
		}
		
		workbook.close();
		
		if(file.exists()) file.delete();
		
		retMap.put("total", totalCnt);
		retMap.put("list", dataList);
	
		return retMap;
	}
	
	/**
	 * Excel Import 관련 셀의 값
	 * */
	private Object getValue(Cell c, String ft, XSSFFormulaEvaluator x, FormulaEvaluator h, String t) throws Exception {
		
		// Produces one imported value: it evaluates formulas, formats the cell as Excel would
		// display it, and then converts the text by type code. A missing cell arrives as null and
		// is formatted as "", so it follows the empty-input rule of each code.
		DataFormatter f 	= new DataFormatter();
		
		switch(ft) {
		
			// evaluateInCell replaces a formula with its computed result inside the cell, so the
			// formatter sees the value rather than the formula text. Any other ft skips
			// evaluation.
			case "XSSF" :
				x.evaluateInCell(c);
				break;
				
			case "HSSF" :
				h.evaluateInCell(c);
				break;
		}
		
		// v uses the cell's own number format. A cell formatted with thousands separators
		// therefore yields text such as "1,234".
		String v = f.formatCellValue(c);
		
		switch(t) {
		
			// Code "1" returns the displayed text unchanged.
			case "1" :
				 return v;
				
			// Code "2" strips commas and parses an int: "1,234" gives 1234. An empty string,
			// decimal text such as "12.5", or an overflowing value gives 0 instead of an error.
			case "2" :
				
				try {
					return Integer.parseInt(v.replaceAll(",", ""));
				} catch(Exception e) {
					return 0;
				}
				
			// Code "3" strips commas and parses a BigDecimal: "1,234.50" gives 1234.50. On failure
			// it returns the Integer 0, not a BigDecimal.
			case "3" :
				
				try {
					return new BigDecimal(v.replaceAll(",", ""));
				} catch (Exception e) {
					return 0;
				}
				
			case "4" :
				
				//날짜는 문자열로 변환하여 반환한다. 빈 셀은 빈 문자열로 반환한다.
				if("".equals(v)) {
					return v;
				}
				else if(c.getCellType() == CellType.NUMERIC) {
					return sUtil.dateToString(1, c.getDateCellValue());
				}
				else {
					return sUtil.dateToString(1, sUtil.stringToDate(1, v));
				}
				
			// Any code other than "1" to "4" returns the displayed text as is.
			default : 
				return v;
		}
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params MultipartFile, String fileName, int stNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(MultipartFile file, String fileName, int startNum) throws Exception {
		
		// Copies the upload to a working file, reads the "up" section of
		// static/json/<fileName>.json for key and type codes, and imports the first sheet. The
		// copy is deleted by the called overload.
		return excelToListMap(multipartToFile(file), headers(fileName, "up"), startNum);
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params MultipartFile, String fileName, int stNum, int endSheet
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(MultipartFile file, String fileName, int startNum, int endSheet) throws Exception {
	
		// Concatenates sheets 0 to endSheet-1. With endSheet 3 and sheets holding 5, 0 and 2 data
		// rows, the result has 7 entries and total 7. An endSheet of 0 returns an empty list with
		// total 0.
		HashMap<String, Object> retMap = new HashMap<String, Object>();
		ArrayList<HashMap<String,Object>> list = new ArrayList<HashMap<String,Object>>();
		
		int total = 0;
		
		for(int i = 0; i < endSheet; i++) {
		
			// A new working copy is made for every sheet because each call to the sNum overload
			// deletes the file it read.
			HashMap<String, Object> temp	 = excelToListMap(multipartToFile(file), headers(fileName, "up"), startNum, i);
			
			ArrayList<HashMap<String,Object>> subList = (ArrayList<HashMap<String,Object>>)temp.get("list");
			int cnt = (int)temp.get("total");
			
			total  += cnt;
			list.addAll(subList);
		}
		
		retMap.put("list", list);
		retMap.put("total", total);
			
		return retMap;
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params MultipartFile, String fileName, int stNum, int sheetNum, int leftNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(MultipartFile file, String fileName, int startNum, int sheetNum, int leftNum) throws Exception {
		
		// Same copy-and-import path, passing the sheet index and column offset through to the
		// five-argument File overload.
		return excelToListMap(multipartToFile(file), headers(fileName, "up"), startNum, sheetNum, leftNum);
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params File, String fileName, int stNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(File file, String fileName, int startNum) throws Exception {
		
		// The caller's file is deleted by the called overload once it has been read.
		return excelToListMap(file, headers(fileName, "up"), startNum);
	}
	
	/**
	 * 엑셀 파일을 리스트 형태로 임포트
	 * 엑셀 타입은 상관없이 처리된다.
	 * @params MultipartFile, String[] header, int stNum
	 * @return HashMap<String, Object>
	 * @throws Exception
	 * */
	public HashMap<String, Object> excelToListMap(MultipartFile file, String[] header, int startNum) throws Exception {
		
		// Uses the caller's "key|typeCode" array directly instead of loading it from JSON.
		return excelToListMap(multipartToFile(file), header, startNum);
	}
	
	/**
	 * 업로드된 파일이 이미지 파일인지 아닌지 검증해주는 영역
	 * @params File
	 * @return boolean
	 * @throws Exception
	 * */
	public boolean isImageFile(File file) throws Exception {
		
		// ImageIO.read returns null when no registered reader recognizes the data, which makes the
		// result false. Recognized data is fully decoded, so the cost grows with image size.
		boolean retFlag = false;
		
        if(ImageIO.read(file) != null) {          
            retFlag = true;
        } else{
        	retFlag = false;
        }
        return retFlag;       
    }
	
	/**
	 * 업로드된 파일이 이미지 파일인지 아닌지 검증해주는 영역
	 * @params MultipartFile
	 * @return boolean
	 * @throws Exception
	 * */
	public boolean isImageFile(MultipartFile file) throws Exception {
		
        boolean retFlag = false;
       
        // A fresh stream is taken from the upload, so the upload can still be read again
        // afterwards.
        if(ImageIO.read(file.getInputStream()) != null) {          
        	retFlag = true;
        } else{
        	retFlag = false;
        }
        return retFlag;       
    }
	
	/**
	 * 업로드된 파일이 이미지 파일인지 아닌지 검증해주는 영역
	 * @params InputStream
	 * @return boolean
	 * @throws Exception
	 * */
	public boolean isImageFile(InputStream is) throws Exception {
		
        boolean retFlag = false;
       
        // The stream is read to the end, so the caller cannot reuse it afterwards.
        if(ImageIO.read(is) != null) {          
        	retFlag = true;
        } else{
        	retFlag = false;
        }		
        return retFlag;       
    }
	
	/**
	 * 업로드된 파일이 이미지 파일인지 아닌지 검증해주는 영역
	 * @params byte[]
	 * @return boolean
	 * @throws Exception
	 * */
	public boolean isImageFile(byte[] b) throws Exception {
		
		// Wrapping the bytes lets resizeImage check the same array and then decode it a second
		// time.
		InputStream is   = new ByteArrayInputStream(b);
		
		return isImageFile(is);
	}
	
	/**
	 * 이미지 사이즈 조절 부분. 파일크기가 1메가를 넘을 경우 0.4 배로 축소한다.
	 * @params HashMap<String,Object> map
	 * @throws Exception
	 * */
	public void resizeImage(HashMap<String,Object> map) throws Exception{
		
		// Expects FILE (bytes), FILE_BULK_VAL (size in bytes), OGN_FILE_NM and MIME_TP in the map.
		// Only images larger than 1048576 bytes (1 MiB) are scaled, by the factor 0.4.
		double ratio			= 0.4;
		
		byte[] FILE 	 		= (byte[])map.get("FILE");
		int FILE_BULK_VAL		= sUtil.mapToInteger(map, "FILE_BULK_VAL");
		
		if(isImageFile(FILE) && FILE_BULK_VAL > 1048576) {
			
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(FILE));                        
			// The dimensions are rounded down, so a 3000x2000 image becomes 1200x800 and a
			// 1001-pixel side becomes 400.
			int w             = (int) Math.floor(img.getWidth()  * ratio);
	        int h             = (int) Math.floor(img.getHeight() * ratio);
	        BufferedImage bi  = new BufferedImage(w,h,img.getType());
	      	 
	      	// drawImage with a target width and height does the actual scaling onto the smaller
	      	// canvas.
	      	Graphics2D g      = bi.createGraphics();
	      	g.drawImage(img, 0, 0, w, h, null);
	      	g.dispose();	      	
	      	// The scaled image is written to a file named after the original name, relative to the
	      	// working directory. The MIME subtype is used as the ImageIO format: "image/png"
	      	// becomes "png", so the subtype must name a format that ImageIO can write.
	      	File file 	      = new File(map.get("OGN_FILE_NM").toString());     	      	
	      	String mime       = map.get("MIME_TP").toString().replace("image/", "");
	      	
	      	ImageIO.write(bi, mime, file);
	      	
	      	// Only FILE is replaced with the scaled bytes. Every other map entry, including
	      	// FILE_BULK_VAL, keeps its value.
	      	map.put("FILE", FileUtils.readFileToByteArray(file));
	      	
	      	file.delete();
		}    
    }
	
	/**
	 * PDF파일 여부 판별
	 * @params File
	 * @return boolean
	 * @throws Exception
	 * */
	public boolean isPDFFile(File file) throws Exception {
		
		boolean retFlag  		= false;
		
		// Tika's File detection uses both the file name and its leading bytes.
		Tika t					= new Tika();
		
		String mimeType = t.detect(file);
		
		if ("application/pdf".equals(mimeType)) {
			retFlag = true;
		} else {
			retFlag = false;
		}
		
		return retFlag;
	}
	
	/**
	 * 파일의 다운로드를 위한 부분 (File 다운로드)
	 * @params File, String fileName
	 * @throws Exception
	 * */
	public void browserDownload(File file, String fileName) throws Exception {
		
		// Streams the file as application/octet-stream in 2048-byte chunks, flushing each chunk.
		// Failures are logged rather than thrown, and the file is left on disk for the caller to
		// remove.
		HttpServletResponse res  = seUtils.getResponse();
		
		try (FileInputStream fis = new FileInputStream(file)) {
			
			res.setContentType("application/octet-stream");
			// The name is form-encoded in UTF-8, so "a b.zip" is sent as a+b.zip.
			res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\";");
		    
	        try ( BufferedInputStream bis =  new BufferedInputStream(fis) ) {
	            
	            try ( ServletOutputStream so = res.getOutputStream();
	            	  BufferedOutputStream bos = new BufferedOutputStream(so) ) {
	                byte[] data = new byte[2048];
	                int input = 0;
	                while ((input = bis.read(data)) != -1) {
	                    bos.write(data, 0, input);
	                    bos.flush();
	                }
	            } catch (IOException e) {
	            	logger.error("{}", e);
	            }
	        } catch (IOException e) {
	        	logger.error("{}", e);
	        }
		} catch(FileNotFoundException e) {
			logger.error("{}", e);
		} catch (UnsupportedEncodingException e) {
			logger.error("{}", e);
		} catch (IOException e) {
			logger.error("{}", e);
		}
	}
	
	/**
	 * 파일의 다운로드를 위한 부분 (InputStream 다운로드)
	 * @params InputStream, String fileName
	 * @throws Exception
	 * */
	public void browserDownload(InputStream is, String fileName) throws Exception {
		
		// The given stream is closed on return because closing the BufferedInputStream wrapper
		// also closes it. The caller keeps no usable stream.
		HttpServletResponse res  = seUtils.getResponse();
		
		res.setContentType("application/octet-stream");
		res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\";");
	    
        try ( BufferedInputStream bis =  new BufferedInputStream(is) ) {
            
            try ( ServletOutputStream so = res.getOutputStream();
            	  BufferedOutputStream bos = new BufferedOutputStream(so) ) {
                byte[] data = new byte[2048];
                int input = 0;
                while ((input = bis.read(data)) != -1) {
                    bos.write(data, 0, input);
                    bos.flush();
                }
            } catch (IOException e) {
            	logger.error("{}", e);
            }
        } catch (IOException e) {
        	logger.error("{}", e);
        }
	}

	/**
	 * 입찰데이터용 엑셀파일 다운로드
	 * @param list 조회된 결과
	 * @param name 다운로드 파일명
	 * @param reqMap 구분값
	 */
	@SuppressWarnings("resource")
	public void excelBidDataBrowserDownload(List<HashMap<String, Object>> list, String name, HashMap<String, Object> reqMap) throws Exception {

		// Fills a two-sheet template, one sheet per record kind. Each row is written entirely as
		// text cells in the fixed column order of header1 or header2, so the template's columns
		// must follow the same order.
		HttpServletResponse res = seUtils.getResponse();

		//템플릿 셋팅
		String template  = "template/bid_list_excel.xlsx"; 
		InputStream fis  = getInputStream(template);
		Workbook wb      = new XSSFWorkbook(fis);

		Sheet s1         = wb.getSheetAt(0);
		Sheet s2         = wb.getSheetAt(1);
		
		/*
		 * rpsrpa 가 0100 이면 두번째 sheet 를 삭제해준다.
		 * rpsrpa 가 0400 이면 첫번째 sheet 를 삭제해준다.
		 * */
		String rpsrpa	= sUtil.mapToString(reqMap, "rpsrpa");
		
		// "0100" keeps only the first sheet and "0400" keeps only the second. Any other value,
		// including a missing one, keeps both.
		if("0100".equals(rpsrpa)) {
			
			wb.removeSheetAt(1);
		}
		else if ("0400".equals(rpsrpa)) {
			
			wb.removeSheetAt(0);
		}

		//RPA
		String[] header1 = {"BINFO_COM_NM","BID_SEQ"
				           ,"COM_NM","COM_CD","CEO_NM","ZIPCD","ADDR1","ADDR2","CEO_TEL","CEO_MBL","CEO_EMAIL"
				           ,"AREA","UNIT_APPR_NO","UNIT_APPR_DATE","UNIT_CAPASITY","UNIT_NM"
				           ,"ISBUILD","UNIT_TYPE","UNIT_ZIPCD","UNIT_ADDR1","UNIT_ADDR2"
				           ,"MNG_NM","MNG_TEL","BIL_COM","UNIT_CONT_DT","UNIT_CONFNOTE_DT"
				           ,"UNIT_ID","UNIT_CD","BID_RED_AMT","BID_CAPASITY","BID_EXP_WEIGHT"
				           ,"ISESS","BID_ESS_CAPASITY","BID_PCS_CAPASITY","ESS_EXP_WEIGHT"
				           ,"MD_CD11","MD_NATION11","MD_CD12","MD_NATION12"
				           ,"MD_CD21","MD_NATION21","MD_CD22","MD_NATION22"
				           ,"IV_MODEL11","IV_MODEL12","IV_MODEL21","IV_MODEL22"
				           ,"BID_YEAR","BID_MONTH"
				           ,"CONT_NM","CONT_DT","KPX_CONT_NO","CONT_STATUS"};
		         		   
		//REC
		String[] header2 = {"BINFO_COM_NM"
				           ,"COM_NM","COM_CD","CEO_NM","ZIPCD","ADDR1","ADDR2","CEO_TEL","CEO_MBL","CEO_EMAIL"
				           ,"AREA","UNIT_APPR_NO","UNIT_APPR_DATE","UNIT_CAPASITY"
				           ,"UNIT_NM","LAND_TYPE"
				           ,"ISBUILD","UNIT_TYPE","UNIT_ZIPCD","UNIT_ADDR1","UNIT_ADDR2"
				           ,"MNG_NM","MNG_TEL","BIL_COM","UNIT_CONT_DT","UNIT_CONFNOTE_DT"
				           ,"UNIT_ID","UNIT_CD","BID_RED_AMT","BID_CAPASITY","BID_EXP_WEIGHT"
				           ,"ISESS","BID_ESS_CAPASITY","BID_PCS_CAPASITY","ESS_EXP_WEIGHT"
				           ,"MD_CD11","MD_NATION11","MD_CD12","MD_NATION12"
				           ,"MD_CD21","MD_NATION21","MD_CD22","MD_NATION22"
				           ,"IV_MODEL11","IV_MODEL12","IV_MODEL21","IV_MODEL22"
				           ,"CONT_NM","CONT_DT","KPX_CONT_NO","CONT_STATUS"};

		// Separate counters fill each sheet from row 1, leaving row 0 to the template's headings.
		int c1 = 1;
		int c2 = 1;

		for (HashMap<String, Object> map : list) {

			// A record whose RPS_RPA is "0100" goes to the first sheet, and any other value goes
			// to the second. A missing RPS_RPA throws NullPointerException on toString.
			String r = map.get("RPS_RPA").toString();

			if("0100".equals(r)) {

				Row row = s1.createRow(c1++);
				
				for(int i = 0; i<header1.length; i++) {

					String s = header1[i];
					String v = "";

					// Missing keys are written as empty strings, so every column in the array
					// always gets a cell.
					if(map.get(s) != null) {
						v = map.get(s).toString();
					}

					switch(s) {

					case "CEO_TEL" :
					case "CEO_MBL" :
						v = sUtil.phoneFormatter(v, 1);
						break;
					case "COM_CD" :
						// COM_CD is split as 3-2-5 digits, so "1234567890" becomes "123-45-67890".
						// A value shorter than 10 characters, including an empty one, makes
						// substring throw.
						v = v.substring(0,3) + "-" + v.substring(3,5) + "-" + v.substring(5,10);
						break;
					}

					row.createCell(i).setCellValue(v);
				}

			} else {

				Row row = s2.createRow(c2++);
				
				for(int i = 0; i<header2.length; i++) {

					String s = header2[i];
					String v = "";

					if(map.get(s) != null) {
						v = map.get(s).toString();
					}

					switch(s) {

					case "CEO_TEL" :
					case "CEO_MBL" :
						// Phone columns in the second sheet get the same phoneFormatter mode 1 as
						// in the first.
						v = sUtil.phoneFormatter(v, 1);
						break;
					case "COM_CD" :
						v = v.substring(0,3) + "-" + v.substring(3,5) + "-" + v.substring(5,10);
						break;
					}

					row.createCell(i).setCellValue(v);
				}
			}
		}//END FOR

		//원하는 파일이름의 엑셀파일 브라우저 다운로드
		try {			
			res.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(name + ".xlsx", "UTF-8"));
			
			try ( ServletOutputStream out = res.getOutputStream() ) {
				out.flush();
				wb.write(out);
				out.flush();			
			} catch (UnsupportedEncodingException e) {
				logger.error("{}", e);
			}
			
			if(wb instanceof SXSSFWorkbook) {
				((SXSSFWorkbook)wb).dispose();
			}
		} catch(Exception e) {
			logger.error("{}", e);
		} finally {
			wb.close();
		}

	}
	/**
	 * 계약 변경 이력 엑셀다운로드
	 * @param list 조회된 결과
	 * @param name 다운로드 파일명
	 */
	public void excelContractHistoryBrowserDownload(List<HashMap<String, Object>> list, String name) throws Exception {

		// Fills the first template sheet with one text row per history record, starting at row
		// index 2, so rows 0 and 1 stay as the template left them.
		HttpServletResponse res = seUtils.getResponse();
		//템플릿 셋팅
		String template  = "template/contract_history_excel.xlsx"; 
		InputStream fis  = getInputStream(template);
		Workbook wb      = new XSSFWorkbook(fis);

		Sheet s1         = wb.getSheetAt(0);

		String[] header = {"UPD_DATE","NAME","CONT_STATUS"
						  ,"CONT_INFO_DT","CONT_STDT","CONT_EDDT","SMP_PLG","CONT_TYPE"
						  ,"APPLY_ST_PRICE","CONT_PRICE","EST_SALE_AMT"
						  ,"ISDEPOSIT_NOT","CONT_DEPOSIT","ISRATE","SALE_RATE"
						  ,"BANK_NM","BANK_BRANCH","ACC_NO","BANK_OWNER","SELLER_SEAL_IMG","FI_NM","ISAGREEMENT"
	                      ,"FILE_TYPE_0100","FILE_TYPE_0200","FILE_TYPE_0300","FILE_TYPE_0400","FILE_TYPE_0500"};

		int c = 2;

		for (HashMap<String, Object> map : list) {

			Row row = s1.createRow(c++);
			
			for(int i = 0; i<header.length; i++) {

				String s = header[i];
				String v = "";

				if(map.get(s) != null) {
					v = map.get(s).toString();
				}

				switch(s) {

				case "SELLER_SEAL_IMG" :
				case "FILE_TYPE_0100" :
				case "FILE_TYPE_0200" :
				case "FILE_TYPE_0300" :
				case "FILE_TYPE_0400" :
				case "FILE_TYPE_0500" :
					
					// The marker columns turn the path "img/i_chk.png" into a check mark. Any
					// other value, including an empty one, becomes a blank cell.
					if("img/i_chk.png".equals(v)) v = "√";
					else v = "";					
					break;
				}

				row.createCell(i).setCellValue(v);
			}

		}//END FOR

		//원하는 파일이름의 엑셀파일 브라우저 다운로드
		try {			
			
			res.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(name + ".xlsx", "UTF-8"));
			
			try ( ServletOutputStream out = res.getOutputStream() ) {
				out.flush();
				wb.write(out);
				out.flush();			
			} catch (UnsupportedEncodingException e) {
				logger.error("{}", e);
			}
			
			if(wb instanceof SXSSFWorkbook) {
				((SXSSFWorkbook)wb).dispose();
			}
		} catch(Exception e) {
			logger.error("{}", e);
		} finally {
			wb.close();
		}

	}
	
	/**
	 * 디렉토리와 하위 파일 전체 삭제
	 * @param File
	 * */
	public void deleteWidthSubThings(File file) {
		
		// Deletes depth first. The directory delete is attempted after each child, and because
		// File.delete refuses a non-empty directory, only the attempt after the last child
		// succeeds.
		if(file.isDirectory()) {
			if(file.listFiles().length != 0){

				File[] fileList = file.listFiles();
				
				for(int i = 0; i < fileList.length; i++) {
					deleteWidthSubThings(fileList[i]);
					file.delete();
				}
			}else{
				file.delete();
			}
		} else {
			file.delete();
		}
	}
	
	/**
	 * 넘어온 파일의 확장자를 가져온다.
	 * @param file
	 * @return
	 */
	public String getExtension(File file) {

		// FilenameUtils keeps the extension's case and takes only the part after the last dot:
		// "report.final.PDF" gives "PDF", and a name with no dot gives "".
		return FilenameUtils.getExtension(file.getName());
	}
	
	/**
	 * 넘어온 파일의 확장자를 가져온다.
	 * @param multipart file
	 * @return
	 */
	public String getExtension(MultipartFile file) {

		// getName first drops any client-side directory part, so "C:\dir\a.xlsx" gives "a.xlsx"
		// and then "xlsx".
		return FilenameUtils.getExtension( FilenameUtils.getName(file.getOriginalFilename()) );
	}
	
	/**
	 * MultiparFile 에서 File 형태로 변환을 하지 않고도 바로 필터할 수 있는 메소드. 
	 * @param file
	 * @return
	 */
	public boolean chkFileIntegrity(MultipartFile file) {

		// A true result means the upload must be rejected, either because its extension is not in
		// Constants.FILE_ALLOW_LIST or because its size exceeds Constants.FILE_MAX_FILE_SIZE.
		boolean retFlag = false;
		
		// The name is lower-cased before comparing, so "A.PDF" is checked as "pdf". A name with no
		// extension is checked as "". A null original filename throws NullPointerException.
		String ext = FilenameUtils.getExtension(FilenameUtils.getName(file.getOriginalFilename().toLowerCase()));
		long 	size  = file.getSize();
		
		ArrayList<String> allow = new ArrayList<>(Arrays.asList(Constants.FILE_ALLOW_LIST));
		
		if( allow.indexOf(ext) == -1 ) {
			retFlag = true;
		}
		
		//20MB 초과
		if(size > Constants.FILE_MAX_FILE_SIZE) {
			retFlag = true;
		}
		
		return retFlag;
	}
	
	/**
	 * file 에서 불법확장자 및 크기 초과 여부를 필터.
	 * @param file
	 * @return
	 */
	public boolean chkFileIntegrity(File file) {
		
		boolean retFlag = false;
		
		// Same rule for a File. file.length() is 0 for a path that does not exist, so such a path
		// fails only on its extension.
		String ext = FilenameUtils.getExtension(FilenameUtils.getName(file.getName().toLowerCase()));
		long size  = file.length();
		
		ArrayList<String> allow = new ArrayList<>(Arrays.asList(Constants.FILE_ALLOW_LIST));
		
		if( allow.indexOf(ext) == -1 ) {
			retFlag = true;
		}
		
		//20MB 초과
		if(size > Constants.FILE_MAX_FILE_SIZE) {
			retFlag = true;
		}
		
		return retFlag;
	}
	
	/**
	 * file 에서 불법확장자인지 아닌지를 필터.
	 * @param file
	 * @return
	 */
	public boolean chkFileIntegrityExt(File file) {
		
		// Extension check only; true means the extension is absent from the allowed list.
		boolean retFlag = false;
		
		String ext = FilenameUtils.getExtension(FilenameUtils.getName(file.getName().toLowerCase()));
		
		ArrayList<String> allow = new ArrayList<>(Arrays.asList(Constants.FILE_ALLOW_LIST));
		
		if( allow.indexOf(ext) == -1 ) {
			retFlag = true;
		}
		
		return retFlag;
	}
	

	/**
	 * file 의 크기가 20MB 를 넘는지 필터.
	 * @param file
	 * @return
	 */
	public boolean chkFileIntegritySize(File file) {
		
		// Size check only; true means the length is above Constants.FILE_MAX_FILE_SIZE.
		boolean retFlag = false;
		
		long size  = file.length();				
		
		if(size > Constants.FILE_MAX_FILE_SIZE) {
			retFlag = true;
		}
		
		return retFlag;
	}
	
	/**
	 * json 파일을 가져와서 필요한 형태의 데이터를 맵핑하는 부분.
	 * @param n // 파일명
	 * @param f // 엑셀다운(down) 또는 엑셀업(up) 구분
	 * @return
	 * @throws Exception
	 */
	public String[] headers(String n, String f) throws Exception {
		
		// Loads static/json/<n>.json from the classpath and returns the object under key f ("up"
		// or "down") as "key|value" strings in file order.
		String path = "static" + File.separator + "json" + File.separator + n + ".json";
		
        // Gson turns nested JSON objects into LinkedTreeMap, which keeps insertion order. That
        // order fixes the column indices the Excel methods assign.
        Type token        = new TypeToken<HashMap<String,Object>>(){}.getType();  
        HashMap<String,Object> map;
		// The resource is decoded with the platform default charset.
		try (JsonReader reader = new JsonReader(new InputStreamReader(getInputStream(path)))) {
			map = new Gson().fromJson(reader, token);
		}
        
        // If section f is absent, obj is null and keySet below throws NullPointerException.
        LinkedTreeMap<String, Object> obj = (LinkedTreeMap<String, Object>) map.get(f);
        
        String[] strArr = new String[obj.keySet().size()];
        
        int i = 0;
        
        // {"down":{"NAME":"Name","AGE":"Age"}} with f "down" yields ["NAME|Name", "AGE|Age"], so
        // NAME becomes column 0 and AGE column 1.
        for(String k : obj.keySet()) {
            strArr[i++] = k + "|" + obj.get(k);
        }
        
        return strArr;
	}
	
	/**
	 * yml 읽어서 json 형태로 변경하는 부분
	 * @param is // inputstream
	 * @return
	 */
	public JSONObject getYmlToJson(InputStream is) {
		
		// SafeConstructor limits the result to standard Java types such as maps, lists and
		// scalars. The top level must be a mapping, or the Map cast fails.
		return new JSONObject((Map)new Yaml(new SafeConstructor()).load(is));
	}
	
	/**
	 * yml 읽어서 json 형태로 변경하는 부분
	 * @param String
	 * @return
	 */
	public JSONObject getYmlToJson(String str) {
		
		return new JSONObject((Map)new Yaml(new SafeConstructor()).load(str));
	}
	
	/**
	 * xml 파일을 hashmap 으로 변환
	 * @param path
	 * @return
	 */
	public HashMap<String, Object> getXmlToMap(String path){
		
		// A relative path is resolved against the working directory, not the classpath.
		return getXmlToMap(new File(path));
	}
	
	/**
	 * xml 파일을 hashmap 으로 변환
	 * @param file
	 * @return
	 */
	public HashMap<String, Object> getXmlToMap(File file) {

		// Any failure, including a missing file, is logged and turned into a null result, so
		// callers must check for null.
		try (FileInputStream fis = new FileInputStream(file)) {
			return getXmlToMap(fis);
		} catch(Exception e) {
			logger.error("{}", e);
		}
		
		return null;
	}
	
	/**
	 * xml 파일을 hashmap 으로 변환
	 * @param is
	 * @return
	 */
	public HashMap<String, Object> getXmlToMap(InputStream is) {
		
		// The stream is decoded with the platform default charset.
		return getXmlToMap(new InputStreamReader(is));
	}
	
	/**
	 * xml 파일을 hashmap 으로 변환
	 * @param r
	 * @return
	 */
	public HashMap<String, Object> getXmlToMap(Reader r){
		
		// org.json maps elements to keys and repeated siblings to arrays, and it converts numeric
		// text to numbers. "<a><b>1</b><b>2</b></a>" becomes {a={b=[1, 2]}}.
		return (HashMap<String, Object>) XML.toJSONObject(r).toMap();  
	}
	
	/**
	 * getMimeType 파일의 mime 타입 파악.
	 * @param o // 객체
	 * @return
	 */
	public String getMimeType(Object o) throws Exception {
		
	    // Dispatch uses the lower-cased simple class name. Spring's StandardMultipartFile, a plain
	    // File and a byte[] are detected. Any other class, such as another MultipartFile
	    // implementation or a File subclass, returns "". A null argument throws
	    // NullPointerException.
	    String cn = o.getClass().getSimpleName().toLowerCase();
	    
	    switch(cn) {
	    	case "file" :
	    		
	    		return new Tika().detect( (File) o );
	    		
	    	case "multipartfile" :
	    	case "standardmultipartfile" :
	    		
	    		// Stream detection sees only content, not the file name.
	    		return new Tika().detect( ((MultipartFile)o).getInputStream() );
	    		
	    	case "byte[]" :
	    		
	    		return new Tika().detect( (byte[])o );
	    }
	    
	    return "";
	}
	
	/**
	 * 블롭 파일을 다이렉트 다운로드
	 * @param n
	 * @param b
	 * @param t
	 * @throws Exception
	 */
	public void browserDownloadFromBlob(String n, byte[] b, String t) throws Exception {
		
		HttpServletResponse res = seUtils.getResponse();
	
		// "none" is the name convertHtmlToFile returns when no document was produced; in that case
		// nothing is written to the response.
		if(!"none".equals(n)) {
			
			// t is used verbatim as the Content-Type, so callers pass the stored MIME type.
			res.setContentType(t);
		    res.setHeader("Content-Disposition", "attachment;filename=\"" + URLEncoder.encode(n, "UTF-8") + "\";");
		    res.setHeader("Content-Transfer-Encoding", "binary");
	        
		    try ( ServletOutputStream out = res.getOutputStream() ) {
	            // FileCopyUtils writes the whole array in one call.
	            FileCopyUtils.copy(b, out);
	            out.flush();
	        } catch (IOException e) {
	        	logger.error("{}", e);
	        }
		}
	}
	
	/**
	 * 블롭 파일을 압축해서 다운로드 받는 부분.
	 * @param z
	 * @param List<HashMap<String, Object>> list (byte 데이터, mime 타입, 파일명이 들어감)
	 */
	public void browserDownloadFromBlobList(String z, ArrayList<HashMap<String, Object>> list) {
		
		// pdfServerPath is the base directory for staging zip downloads. When it is empty, this
		// method does nothing at all.
		String dir = pdfServerPath;
		
		if(!"".equals(dir)) {
			
			String zipName = z + ".zip";
			// Paths are built by string concatenation, so the configured directory must end with a
			// separator. With "/data/work/", files go to /data/work/<uuid>/ and the zip to
			// /data/work/<z>.zip.
			String tempDir = dir + UUID.randomUUID().toString() + File.separator;
			String fullPath= dir + zipName;
			
			File delDir    = new File(tempDir);
			
			if(delDir != null && !delDir.exists()) {
				delDir.mkdirs();
			}
			
			for(HashMap<String, Object> map : list) {
				
				// Each entry needs "name" and "data"; the name is the file name inside the staging
				// directory. Two entries with the same name leave only the later bytes.
				String name = map.get("name").toString();
				byte[] data = (byte[])map.get("data");
				String type = map.get("type").toString();
				
				try {
					// A failed write is logged and skipped, so the zip goes out without that
					// entry.
					FileUtils.writeByteArrayToFile(new File(tempDir + name), data);
				}
				catch(IOException e) {
					logger.error("{}", e);
				}
			}
			
			try ( BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream(fullPath) ) ) {
				
				// ZipUtils compresses the staging directory into the zip file opened above, with
				// UTF-8 as the encoding argument.
				zUtil.zip(delDir, bos, "UTF-8", false);
				
				File file = new File(fullPath);
				
				// After the zip is streamed to the client, the staging directory and the zip file
				// are removed.
				browserDownload(file, zipName);
				
				deleteWidthSubThings(delDir);
				
				file.delete();
				
			} catch(Exception e) {
				logger.error("{}", e);
			}
		}
	}
	
	/**
	 * 블롭 파일과 추가 파일을 압축해서 다운로드 받는 부분.
	 * @param z
	 * @param List<HashMap<String, Object>> list (byte 데이터, 파일명이 들어감)
	 * @param files 추가 파일 (byte 데이터, 파일명이 들어감)
	 */
	public void browserDownloadFromBlobListAddFiles(String z, ArrayList<HashMap<String, Object>> list, ArrayList<HashMap<String,Object>> files) {
		
		// Same staging and zip flow, but entries from both lists go into one directory. Entries
		// named "none" are skipped, and a name found in both lists keeps the bytes from files,
		// which are written second.
		String dir = pdfServerPath;
		
		if(!"".equals(dir)) {
			
			String zipName = z + ".zip";
			String tempDir = dir + UUID.randomUUID().toString() + File.separator;
			String fullPath= dir + zipName;
			
			File delDir    = new File(tempDir);
			
			if(!delDir.exists()) {
				delDir.mkdirs();
			}
			
			/* PDF 압축*/
			for(HashMap<String, Object> map : list) {
				
				String name = map.get("name").toString();
				
				// "none" marks a document that convertHtmlToFile could not produce, so it gets no
				// zip entry.
				if( !"none".equals(name)) {
					
					byte[] data = (byte[])map.get("data");
					
					try {
						FileUtils.writeByteArrayToFile(new File(tempDir + name), data);
					}
					catch(IOException e) {
						logger.error("{}", e);
					}
				}
			}
			
			/* 추가파일 압축 */
			for(HashMap<String, Object> map : files) {
				
				String name = map.get("name").toString();
				
				if( !"none".equals(name)) {
					
					byte[] data = (byte[])map.get("data");
					
					try {
						FileUtils.writeByteArrayToFile(new File(tempDir + name), data);
					}
					catch(IOException e) {
						logger.error("{}", e);
					}
				}
			}
			
			try ( BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream(fullPath) ) ) {
				
				zUtil.zip(delDir, bos, "UTF-8", false);
				
				File file = new File(fullPath);
				
				browserDownload(file, zipName);
				
				deleteWidthSubThings(delDir);
				
				file.delete();
				
			} catch(Exception e) {
				logger.error("{}", e);
			}
		}
	}
	
	/**
	 * html 을 pdf 혹은 jpg 등의 파일로 컨버팅하는 부분.
	 * @param map
	 * @param type 이 부분에서 해당서류의 타입 지정시 map 에 의해서 html 이 변경되는 부분이므로 개발 시 주의가 필요함. 
	 * 			   map 에 넣어야하는 각 map 의 정보는 필요한 값만 table 별 구성정보 참고하기
	 * @return
	 * @throws Exception
	 */
	public HashMap<String,Object> convertHtmlToFile(HashMap<String,Object> map, int type) throws Exception {
		
		// Loads the HTML template at the classpath path given by map "path", fills it by document
		// type, renders it to PDF, and returns the PDF bytes and a display name.
		String path 				= map.get("path").toString();		
		Document doc				= Jsoup.parse(getInputStream(path), "UTF-8", path);
		
		// fileName is the base name handed to generatePDF for its output file.
		String fileName				= "temp_" + sUtil.curDate(5);
		String name					= "";
		
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		
		switch(type) {
		
			case 1 : /*전력구매 계약서*/
								
				// The amount must be present and numeric; a missing value becomes the text "null"
				// and parseDouble throws. For example, 1500000.4 rounds to "1500000".
				String CTRT_WARR_AMT	 = Math.round(Double.parseDouble(String.valueOf(map.get("CTRT_WARR_AMT")))) + "";
				// The spelled-out amount is derived from the rounded digits before commas are
				// added, so it never sees the comma form.
				String CTRT_WARR_AMT_HAN = sUtil.moneyToString(CTRT_WARR_AMT);
				String BUY_BRNO          = String.valueOf(map.get("BUY_BRNO"));
				String SEL_BRNO          = String.valueOf(map.get("SEL_BRNO"));
				
				// Dashes are stripped and 10-digit numbers are regrouped 3-2-5: "123-4567890"
				// becomes "123-45-67890". Text of any other length keeps only the dash removal.
				BUY_BRNO = BUY_BRNO.replaceAll("-","").replaceAll("(\\d{3})(\\d{2})(\\d{5})", "$1-$2-$3");
				SEL_BRNO = SEL_BRNO.replaceAll("-","").replaceAll("(\\d{3})(\\d{2})(\\d{5})", "$1-$2-$3");
				
				//계약 이행 보증금은 반올림 후 3자리 콤마
				CTRT_WARR_AMT = sUtil.stringAddComma(CTRT_WARR_AMT, 3);
				
				// The formatted values go back into the map before the fill loop, so the HTML
				// receives these forms and not the raw ones.
				map.put("CTRT_WARR_AMT"		, CTRT_WARR_AMT);
				map.put("CTRT_WARR_AMT_HAN"	, CTRT_WARR_AMT_HAN);
				map.put("BUY_BRNO"          , BUY_BRNO);
				map.put("SEL_BRNO"          , SEL_BRNO);
				
				// Every element whose class is the key, or "HTML_" plus the key, gets the value as
				// inner HTML; nulls become "". For example, key BUY_BRNO fills both .BUY_BRNO and
				// .HTML_BUY_BRNO.
				for(String key : map.keySet()) {
					
					String val =  map.get(key) == null ? "" : String.valueOf(map.get(key));
					
					doc.select("." 			+ key).html(val);
					doc.select(".HTML_" + key).html(val);
				}
				
				String ESS_YN          = sUtil.mapToString(map, "ESS_YN");
				String GTAM_DVN_CD     = sUtil.mapToString(map, "GTAM_DVN_CD");
				String FCTS_DTA_CTRT   = sUtil.mapToString(map, "FCTS_DTA");
				String TCOL_DVN_CD     = sUtil.mapToString(map, "TCOL_DVN_CD");
				String CTRT_DVN_CD     = sUtil.mapToString(map, "CTRT_DVN_CD");
				String ESO_DVN         = sUtil.mapToString(map, "ESO_DVN");
				
							
				/* 보조설비 Y 라면 보조설비 N 제거 */ 
				if("Y".equals(ESS_YN)) {
					
					doc.select(".ESS_N").remove();
				}
				else {
					
					doc.select(".ESS_Y").remove();
				}
				
				/* 대금지급방식 Y 라면 대금지급방식 N 제거 */
				if("Y".equals(GTAM_DVN_CD)) {
					
					doc.select(".GTAM_DVN_CD_N").remove();
				}
				else {
					
					doc.select(".GTAM_DVN_CD_Y").remove();
				}
				
				if(!"".equals(FCTS_DTA_CTRT)) {
					
					// FCTS_DTA must be JSON with arrays "I" and "M", each holding at least one
					// object with MFCP_NM, CPT, MDL_NM and VLM. Only the first object of each
					// array is used. Gson reads numbers as Double, so a CPT of 100 prints as
					// "100.0".
					JSONObject json                           = new Gson().fromJson(FCTS_DTA_CTRT, JSONObject.class);    		
		    		
		    		ArrayList<LinkedTreeMap<String,Object>> iList   = (ArrayList<LinkedTreeMap<String, Object>>)json.get("I");
		    		ArrayList<LinkedTreeMap<String,Object>> mList   = (ArrayList<LinkedTreeMap<String, Object>>)json.get("M");
		    		
		    		LinkedTreeMap<String, Object> iMap              = iList.get(0);
		    		LinkedTreeMap<String, Object> mMap              = mList.get(0);
		    		
		    		doc.select("#I_MFCP_NM")   .html(iMap.get("MFCP_NM").toString());
		    		doc.select("#I_CPT")       .html(iMap.get("CPT")    .toString());
		    		doc.select("#I_MDL_NM")    .html(iMap.get("MDL_NM") .toString());
		    		doc.select("#I_VLM")       .html(iMap.get("VLM")    .toString());
		    		
		    		doc.select("#M_MFCP_NM")   .html(mMap.get("MFCP_NM").toString());
		    		doc.select("#M_CPT")       .html(mMap.get("CPT")    .toString());
		    		doc.select("#M_MDL_NM")    .html(mMap.get("MDL_NM") .toString());
		    		doc.select("#M_VLM")       .html(mMap.get("VLM")    .toString());
				}
				else {
					
					// Without FCTS_DTA, the inverter and module blocks are emptied rather than
					// left with template text.
					doc.select(".inverter").html("");
					doc.select(".module")  .html("");
				}
				
				/* 당사 발전량 표시 수단 */
				switch(TCOL_DVN_CD) {
				
					// Each code removes its own "off" marker and the "on" markers of the other
					// codes. For "0100", #on0100 stays together with #off0200, #off0300 and
					// #off0400, so only the chosen option shows as selected.
					case "0100" :
						
						doc.select("#off0100\t, #on0200\t, #on0300\t, #on0400").remove();
						
						break;
						
					case "0200" :
						
						doc.select("#on0100\t\t, #off0200\t, #on0300\t, #on0400").remove();
						
						break;
						
					case "0300" :
						
						doc.select("#on0100\t\t, #on0200\t, #off0300\t, #on0400").remove();
						
						break;
						
					case "0400" :
						
						doc.select("#on0100\t\t, #on0200\t, #on0300\t, #off0400").remove();
						
						break;
				}
				
				/* 계약구분에 따른 조건 처리 시작 */
				switch(CTRT_DVN_CD) {
				
					// Codes "0200" and "0700" share this branch: the N_SPC_CHK blocks go, ESO_DVN
					// picks its variant, and then "0200" keeps SPC_CHK_Y while "0700" keeps
					// SPC_CHK_N.
					case "0200" :
					case "0700" :
						
						doc.select(".N_SPC_CHK").remove();
						
						// ESO_DVN "0100" removes the ESS_N blocks. "0200" keeps ESO_0200_Y and
						// ESO_0300_N, and "0300" keeps the opposite pair. Any other value removes
						// nothing here.
						switch(ESO_DVN) {
						
							case "0100" : doc.select(".ESS_N").remove(); 
								 		 
								 break;
							case "0200" : doc.select(".ESO_0200_N").remove();
										  doc.select(".ESO_0300_Y").remove();
							
								 break;
								 
							case "0300" : doc.select(".ESO_0200_Y").remove();								  	  
							  	  		  doc.select(".ESO_0300_N").remove();
							  			  
							  break;
						}
						
						if("0200".equals(CTRT_DVN_CD)) doc.select(".SPC_CHK_N").remove();
						else						   doc.select(".SPC_CHK_Y").remove();
						
						break;
						
					// Every other contract code removes the SPC_CHK blocks entirely.
					default : doc.select(".SPC_CHK").remove();
					 
						break;
				}
				
				/* FCTS_DTA 에 값이 있을 경우 인버터/모듈 정보를 채운다. */
				if(!"".equals(FCTS_DTA_CTRT)) {
					
		    		JSONObject json = new Gson().fromJson(FCTS_DTA_CTRT, JSONObject.class);    		
		    		
		    		ArrayList<LinkedTreeMap<String,Object>> iList   = (ArrayList<LinkedTreeMap<String, Object>>)json.get("I");
		    		ArrayList<LinkedTreeMap<String,Object>> mList   = (ArrayList<LinkedTreeMap<String, Object>>)json.get("M");
		    		
		    		LinkedTreeMap<String, Object> iMap = iList.get(0);
		    		LinkedTreeMap<String, Object> mMap = mList.get(0);
		    		
		    		doc.select("#I_MFCP_NM")   .html(iMap.get("MFCP_NM").toString());
		    		doc.select("#I_CPT")       .html(iMap.get("CPT")    .toString());
		    		doc.select("#I_MDL_NM")    .html(iMap.get("MDL_NM") .toString());
		    		doc.select("#I_VLM")       .html(iMap.get("VLM")    .toString());
		    		
		    		doc.select("#M_MFCP_NM")   .html(mMap.get("MFCP_NM").toString());
		    		doc.select("#M_CPT")       .html(mMap.get("CPT")    .toString());
		    		doc.select("#M_MDL_NM")    .html(mMap.get("MDL_NM") .toString());
		    		doc.select("#M_VLM")       .html(mMap.get("VLM")    .toString());
		    	}			
				else {
					
					doc.select(".inverter").html("");
					doc.select(".module")  .html("");
				}
								
				name		 = "계약서.pdf";				
				// The contract is rendered with the "P_A4" layout; name is the file name reported
				// back to the caller.
				tempMap		 = pUtil.generatePDF(doc, fileName, "P_A4");
				
				break;
				
			case 2 : /*설비확인서*/
				
				String SEL_BRNO_FCTS = sUtil.mapToString (map, "BRNO");
				// The seller number gets the same 3-2-5 regrouping as in the contract case, before
				// the fill loop runs.
				SEL_BRNO_FCTS        = SEL_BRNO_FCTS.replaceAll("-", "").replaceAll("(\\d{3})(\\d{2})(\\d{5})", "$1-$2-$3");
				
				map.put("BRNO", SEL_BRNO_FCTS);
				
				for(String key : map.keySet()) {
					
					String val =  map.get(key) == null ? "" : String.valueOf(map.get(key));
					
					doc.select("." 			+ key).html(val);
					doc.select(".HTML_" + key).html(val);
				}				
				
				String ELT_ALEOF_CD     = sUtil.mapToString (map, "ELT_ALEOF_CD");
				// CPT is read through sUtil.mapToDecimal and written into .HTML_EA_CPT as its
				// String.valueOf form.
				String CPT			    = String.valueOf(sUtil.mapToDecimal(map, "CPT"));
				String ADVN_WAY_CD      = sUtil.mapToString (map, "ADVN_WAY_CD");
				String FCTS_DTA_FCTS    = map.get("FCTS_DTA") == null ? "" : map.get("FCTS_DTA").toString();
				String CHG_INFO         = map.get("CHG_INFO") == null ? "" : map.get("CHG_INFO").toString();
				
				switch(ELT_ALEOF_CD) {
					
					// Same on/off marker scheme as the contract: "0100" keeps #EA_on0100 and
					// #EA_off0200, and "0200" keeps the reverse.
					case "0100" : doc.select("#EA_off0100, #EA_on0200").remove(); break;
					case "0200" : doc.select("#EA_on0100, #EA_off0200").remove(); break;				
				}
				
				doc.select(".HTML_EA_CPT").html(CPT);
				
				/* 신재생에너지 공급인증서 발급방법 */
				switch(ADVN_WAY_CD) {
					
					// Four-way version of the same marker scheme, using FC_-prefixed ids.
					case "0100" : doc.select("#FC_off0100\t, #FC_on0200\t, #FC_on0300\t, #FC_on0400").remove(); break;
					case "0200" : doc.select("#FC_on0100\t, #FC_off0200\t, #FC_on0300\t, #FC_on0400").remove(); break;
					case "0300" : doc.select("#FC_on0100\t, #FC_on0200\t, #FC_off0300\t, #FC_on0400").remove(); break;				
					case "0400" : doc.select("#FC_on0100\t, #FC_on0200\t, #FC_on0300\t, #FC_off0400").remove(); break;				
				}
				
				if(!"".equals(FCTS_DTA_FCTS)) {
		
		    		// Stored text without any double quote is rewritten into JSON. The first four
		    		// replacements quote around every colon, comma and brace, and the rest undo
		    		// quotes placed next to nested braces and brackets. For example, "{A:1,B:2}"
		    		// becomes {"A":"1","B":"2"}, so every value comes out as a string.
		    		if(FCTS_DTA_FCTS.indexOf("\"") == -1) {
		    			//쌍따옴표가 안들어간 경우 JSON 형태로 보정한다.
		    			FCTS_DTA_FCTS = FCTS_DTA_FCTS.replaceAll(":"				, "\":\"")
		    										 .replaceAll(","				, "\",\"")
		    										 .replaceAll("\\{"				, "\\{\"")
		    										 .replaceAll("\\}"				, "\"\\}")
		    										 .replaceAll("\\}\",\"\\{"		, "\\},\\{")
		    										 .replaceAll(":\"\\{"			, ":\\{")
		    										 .replaceAll("\\}\""			, "\\},")
		    										 .replaceAll("\\}\"}"			, "\\}\\}")
		    										 .replaceAll("\\]\""			, "\\]")
		    										 .replaceAll("\"\\["			, "\\[");
		    		}
		    		
		    		// Same I/M structure and first-element rule as the contract, but written into
		    		// ids prefixed with FC_.
		    		JSONObject json = new Gson().fromJson(FCTS_DTA_FCTS, JSONObject.class);
		    		
		    		ArrayList<LinkedTreeMap<String, Object>> iList = (ArrayList<LinkedTreeMap<String, Object>>)json.get("I");
		    		ArrayList<LinkedTreeMap<String, Object>> mList = (ArrayList<LinkedTreeMap<String, Object>>)json.get("M");
		    		
		    		LinkedTreeMap<String, Object> iMap = iList.get(0);
		    		LinkedTreeMap<String, Object> mMap = mList.get(0);
		    		
		    		doc.select("#FC_I_MFCP_NM")   .html(iMap.get("MFCP_NM").toString());
		    		doc.select("#FC_I_CPT")       .html(iMap.get("CPT")    .toString());
		    		doc.select("#FC_I_MDL_NM")    .html(iMap.get("MDL_NM") .toString());
		    		doc.select("#FC_I_VLM")       .html(iMap.get("VLM")    .toString());
		    		
		    		doc.select("#FC_M_MFCP_NM")   .html(mMap.get("MFCP_NM").toString());
		    		doc.select("#FC_M_CPT")       .html(mMap.get("CPT")    .toString());
		    		doc.select("#FC_M_MDL_NM")    .html(mMap.get("MDL_NM") .toString());
		    		doc.select("#FC_M_VLM")       .html(mMap.get("VLM")    .toString());
		    	}
		    	else {
		    		
		    		doc.select(".inverter").html("");
					doc.select(".module")  .html("");
		    	}
				
				// CHG_INFO goes through the same quote repair and must then parse as a JSON array
				// of change items.
				if(!"".equals(CHG_INFO)) {
					
					if(CHG_INFO.indexOf("\"") == -1) {
		    			//쌍따옴표가 안들어간 경우 JSON 형태로 보정한다.
		    			CHG_INFO = CHG_INFO.replaceAll(":"				, "\":\"")
		    							   .replaceAll(",", "\",\"")
		    							   .replaceAll("\\{"				, "\\{\"")
		    							   .replaceAll("\\}"				, "\"\\}")
										   .replaceAll("\\}\",\"\\{"		, "\\},\\{")
										   .replaceAll(":\"\\{"			, ":\\{")
										   .replaceAll("\\}\""			, "\\},")
										   .replaceAll("\\}\"}"			, "\\}\\}")
										   .replaceAll("\\]\""			, "\\]")	
										   .replaceAll("\"\\["			, "\\[");
		    		}
					
					// json-simple's parser is used here, so a top-level object instead of an array
					// fails the JSONArray cast.
					JSONArray list      = (JSONArray)new JSONParser().parse(CHG_INFO);
					
					StringBuffer sbRpa = new StringBuffer();
					StringBuffer sbRec = new StringBuffer();
					
					for(int i = 0; i < list.size(); i++) {
						
						JSONObject item  = (JSONObject)list.get(i);
						
						String CHG_YMD   = item.get("CHG_YMD").toString();
						String CHG_PVS   = item.get("CHG_PVS").toString();
						
						String CHG_BF    = "";
						String CHG_AFT   = "";
						
						switch(CHG_PVS) {
						
							case "소유권이전" :
	
								// For this one CHG_PVS value, CHG_BF and CHG_AFT are objects with
								// BM_NM, BRNO, RPRSV and RPRSV_TELNO. They are laid out as
								// labelled lines joined by <br>, and the &nbsp; runs pad the
								// shorter labels so the colons line up.
								JSONObject CHG_BF_MAP  = (JSONObject)item.get("CHG_BF") ;
								JSONObject CHG_AFT_MAP = (JSONObject)item.get("CHG_AFT");
								
								String P_BM_NM         = CHG_BF_MAP .get("BM_NM").toString();
								String P_BRNO          = CHG_BF_MAP .get("BRNO").toString();
								String P_RPRSV         = CHG_BF_MAP .get("RPRSV").toString();
								String P_RPRSV_TELNO   = CHG_BF_MAP .get("RPRSV_TELNO").toString();
								
								String N_BM_NM         = CHG_AFT_MAP.get("BM_NM").toString();
								String N_BRNO          = CHG_AFT_MAP.get("BRNO").toString();
								String N_RPRSV         = CHG_AFT_MAP.get("RPRSV").toString();
								String N_RPRSV_TELNO   = CHG_AFT_MAP.get("RPRSV_TELNO").toString();
								 
								CHG_BF  = "상호 &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; : " + P_BM_NM            + "<br>" 
					  	                + "사업자번호 : " + P_BRNO             + "<br>"
					  	                + "대표자 &nbsp; &nbsp; &nbsp; &nbsp; : " + P_RPRSV            + "<br>"
					  	                + "연락처 &nbsp; &nbsp; &nbsp; &nbsp; : " + P_RPRSV_TELNO      + "<br>";
								  
								CHG_AFT = "상호 &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; : " + N_BM_NM            + "<br>" 
						                + "사업자번호 : " + N_BRNO             + "<br>"
						                + "대표자 &nbsp; &nbsp; &nbsp; &nbsp; : " + N_RPRSV            + "<br>"
						                + "연락처 &nbsp; &nbsp; &nbsp; &nbsp; : " + N_RPRSV_TELNO      + "<br>";
								
								break;
								
						    default :
						    	
						    	// Every other change type uses the before and after values as
						    	// plain text via toString.
						    	CHG_BF   = item.get("CHG_BF").toString();
								CHG_AFT  = item.get("CHG_AFT").toString();
								
						    	break;
						}

					    // Each item is rendered twice: as a <ul> block for the RPA layout and as a
					    // table row for the REC layout. Each template uses whichever target
					    // element it contains.
					    sbRpa.append("<ul>");
					  	sbRpa.append("<li><span>＊</span> 변경 날짜 : " + CHG_YMD   + "</li>");
					  	sbRpa.append("<li><span>＊</span> 변경 항목 : " + CHG_PVS   + "</li>");
					  	sbRpa.append("<li><span>＊</span> 변경 전 : "   + CHG_BF    + "</li>");
					  	sbRpa.append("<li><span>＊</span> 변경 후 : "   + CHG_AFT   + "</li>");
					  	sbRpa.append("</ul>");
						
					    sbRec.append("<tr>");
					    sbRec.append("<td>"   + CHG_YMD   + "</td>");
					    sbRec.append("<td>"   + CHG_PVS   + "</td>");
					    sbRec.append("<td colspan='2' style='text-align:left;'>" + CHG_BF + "</td>");
					    sbRec.append("<td colspan='2' style='text-align:left;'>" + CHG_AFT + "</td>");
					    sbRec.append("</tr>");
					}
					
					// append keeps whatever the target elements already hold and adds the
					// generated markup after it.
					doc.select("#RPA_CHG_TD").append(sbRpa.toString());
				  	doc.select("#REC_CHG_TD").append(sbRec.toString());
					
				}
				else {
				
					// Without change history, both target elements are emptied.
					doc.select("#RPA_CHG_TD").html("");
					doc.select("#REC_CHG_TD").html("");
				}
				
				name = "설비확인서.pdf";
				tempMap		 = pUtil.generatePDF(doc, fileName, "P_A4");
				
				break;
			
			case 3 : /*전자세금계산서*/
				
				// The tax invoice only runs the class-based fill, with no conditional blocks, and
				// is rendered with the "L_TAX" layout.
				for(String key : map.keySet()) {
					
					String val =  map.get(key) == null ? "" : String.valueOf(map.get(key));
					
					doc.select("." 			+ key).html(val);
					doc.select(".HTML_" + key).html(val);
				}
				
				name = "전자세금계산서.pdf";
				tempMap		 = pUtil.generatePDF(doc, fileName, "L_TAX");
				
				break;
		}
		
		// When generatePDF reports a fullPath, the PDF bytes are read into "data" and the file is
		// deleted. Otherwise, including for a type that matched no case, the result carries the
		// name "none" and an empty byte array, which the blob download methods skip.
		if (tempMap.containsKey("fullPath")) {
			
			String fullPath = tempMap.get("fullPath").toString();
			
			File file = new File(fullPath);
			
			tempMap.put("data", FileUtils.readFileToByteArray(file));
			
			file.delete();
			
			tempMap.put("name", name);
		} else {
			
			tempMap.put("name", "none");
			tempMap.put("data", new byte[0]);
		}
		
		return tempMap;
	}
	
	
	/**
	 * With this as the only constructor, Spring supplies the four helpers when it creates the
	 * component.
	 */
	public FileUtil(final StringUtils sUtil, final SessionUtils seUtils, final ZipUtils zUtil, final PDFUtil pUtil) {
		this.sUtil  = sUtil;
		this.seUtils= seUtils;
		this.zUtil  = zUtil;
		this.pUtil  = pUtil;
	}
}
