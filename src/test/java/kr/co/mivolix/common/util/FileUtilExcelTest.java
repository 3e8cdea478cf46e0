/*
 * Round-trips spreadsheets through FileUtil. Exports write an xlsx body into the response bound to
 * the current thread, and download reads it back as a workbook. Imports read workbooks that
 * workbook builds on disk in both xls and xlsx form, and the tests compare the rows with expected
 * maps. Layouts come as KEY|label or KEY|column strings, as a template with a key-to-column map,
 * or as a name such as testExcel that FileUtil resolves itself.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static kr.co.mivolix.common.util.StringUtilsTest.map;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletResponse;

@SpringBootTest
class FileUtilExcelTest {

	/**
	 * Each entry pairs a row key with a 1-based column: NAME is read from the first column, where
	 * workbook puts it when the sheet is not shifted.
	 */
	static final String[] UP = {"NAME|1", "CNT|2", "AMT|3", "DT|4"};
	/**
	 * One fixed instant feeds both the written date cells and the expected values, compared as
	 * epoch milliseconds on export and as yyyy-MM-dd HH:mm:ss text on import.
	 */
	static final Timestamp WHEN = Timestamp.valueOf("2024-01-02 03:04:05");

	@Autowired
	FileUtil fileUtil;

	@TempDir
	File dir;

	static Workbook download(MockHttpServletResponse res) throws Exception {
		// Checking the content type first makes a non-xlsx response fail with a clear message
		// before POI tries to parse it.
		assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", res.getContentType());
		return new XSSFWorkbook(new ByteArrayInputStream(res.getContentAsByteArray()));
	}

	static Object cell(Sheet s, int row, int col) {
		org.apache.poi.ss.usermodel.Cell c = s.getRow(row).getCell(col);
		// Numeric cells come back as double, so expected integers are written as 3.0; every other
		// type, blank included, is read as a string, and a blank gives an empty string.
		switch (c.getCellType()) {
			case NUMERIC: return c.getNumericCellValue();
			default: return c.getStringCellValue();
		}
	}

	static List<Object> cells(Sheet s, int row, int... cols) {
		List<Object> values = new ArrayList<>();
		for (int col : cols) values.add(cell(s, row, col));
		return values;
	}

	@Test
	void exportsListsToWorkbooks() throws Exception {
		// EXTRA has no header entry, so the header order alone fixes the columns and MEMO, which
		// is null, lands in column 6.
		List<HashMap<String, Object>> list = List.of(map("NAME", "kim", "CNT", 3, "BIG", 10L, "RATE", 1.5,
				"AMT", new BigDecimal("12.30"), "DT", WHEN, "EXTRA", "not a column", "MEMO", null));
		MockHttpServletResponse res = FileUtilTest.bindResponse();
		fileUtil.excelBrowserDownload(list, new String[] {"NAME|이름", "CNT|건수", "BIG|큰수", "RATE|비율", "AMT|금액", "DT|일시", "MEMO|메모"}, "목록");
		// The header carries the percent-encoded file name with .xlsx appended.
		assertEquals("attachment;filename=\"%EB%AA%A9%EB%A1%9D.xlsx", res.getHeader("Content-Disposition"));
		try (Workbook wb = download(res)) {
			Sheet s = wb.getSheetAt(0);
			assertEquals("일시", cell(s, 0, 5));
			// Integer, Long and Double become numeric cells, while the BigDecimal 12.30 is
			// expected as the text "12.30" with its trailing zero kept; column 5 is skipped
			// because it holds the date.
			assertEquals(List.of("kim", 3.0, 10.0, 1.5, "12.30", ""), cells(s, 1, 0, 1, 2, 3, 4, 6));
			assertEquals(WHEN.getTime(), s.getRow(1).getCell(5).getDateCellValue().getTime());
			// The timestamp must become a date-formatted numeric cell holding the same instant,
			// not a string.
			assertTrue(org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(s.getRow(1).getCell(5)));
		}

		res = FileUtilTest.bindResponse();
		// Passing testExcel in place of a header array makes FileUtil take the labels from its own
		// configuration, expected to start with 이름 and 건수.
		fileUtil.excelBrowserDownload(list, "testExcel", "목록");
		try (Workbook wb = download(res)) {
			assertEquals(List.of("이름", "건수"), cells(wb.getSheetAt(0), 0, 0, 1));
			assertEquals(List.of("kim", 3.0), cells(wb.getSheetAt(0), 1, 0, 1));
		}

		// Here columns are 0-based indices into the template, so CNT lands in column 0, before
		// NAME.
		HashMap<String, Integer> cols = new HashMap<>(Map.of("NAME", 1, "CNT", 0, "BIG", 2, "RATE", 3, "AMT", 4));
		res = FileUtilTest.bindResponse();
		fileUtil.excelBrowserDownload(list, cols, "template/contract_history_excel.xlsx", 2, "이력");
		try (Workbook wb = download(res)) {
			Sheet s = wb.getSheetAt(0);
			// Row 1 still holds the template's own UPD_DATE text, so writing starts at row 2 and
			// leaves the rows above untouched.
			assertEquals("UPD_DATE", cell(s, 1, 0));
			assertEquals(List.of(3.0, "kim", 10.0, 1.5, "12.30"), cells(s, 2, 0, 1, 2, 3, 4));
		}

		try (Workbook wb = fileUtil.listToExcelFile(list, cols, "template/contract_history_excel.xlsx", 2)) {
			Sheet s = wb.getSheetAt(0);
			assertEquals(List.of(3.0, "kim", 10.0, 1.5, "12.30"), cells(s, 2, 0, 1, 2, 3, 4));
			// The text cell is expected centred and the numeric cell right-aligned.
			assertEquals(HorizontalAlignment.CENTER, s.getRow(2).getCell(1).getCellStyle().getAlignment());
			assertEquals(HorizontalAlignment.RIGHT, s.getRow(2).getCell(0).getCellStyle().getAlignment());
		}
	}

	/** Sheets "kim" (date cell), "lee" (formulas, date as text), "park" (one column to the right) and "choi" (no date cell). */
	File workbook(String name) throws Exception {
		// The extension picks the format, so the same sheets are written as HSSF for .xls and as
		// XSSF otherwise.
		Workbook wb = name.endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
		CellStyle dateStyle = wb.createCellStyle();
		dateStyle.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
		// Each entry holds NAME, CNT, AMT, DT and a column shift; strings starting with = become
		// formulas, Integers numbers, Timestamps date cells, and null leaves the cell out.
		Object[][] sheets = {{"kim", 3, "1,234.5", WHEN, 0}, {"=\"l\"&\"ee\"", "=2*2", "10", "2024-02-03 04:05:06", 0}, {"park", 5, "7", WHEN, 1}, {"choi", 6, "8", null, 0}};
		for (Object[] data : sheets) {
			Sheet s = wb.createSheet();
			s.createRow(0).createCell(0).setCellValue("header");
			Row r = s.createRow(1);
			// A shift of 1 moves the whole data row one column to the right, as in sheet park.
			int left = (Integer) data[4];
			for (int i = 0; i < 4; i++) {
				if (data[i] == null) continue;
				org.apache.poi.ss.usermodel.Cell c = r.createCell(left + i);
				if (data[i] instanceof Integer) c.setCellValue((Integer) data[i]);
				else if (data[i] instanceof Timestamp) {
					c.setCellValue((Timestamp) data[i]);
					c.setCellStyle(dateStyle);
				} else if (((String) data[i]).startsWith("=")) c.setCellFormula(((String) data[i]).substring(1));
				else c.setCellValue((String) data[i]);
			}
		}
		File f = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			wb.write(out);
		}
		wb.close();
		return f;
	}

	static Map<String, Object> expected(String name, int cnt, String amt, String dt) {
		// AMT is a BigDecimal, whose equals also compares scale, so 1234.5 must come back with
		// exactly one decimal place.
		return Map.of("NAME", name, "CNT", cnt, "AMT", new BigDecimal(amt), "DT", dt);
	}

	@SuppressWarnings("unchecked")
	static List<Object> rows(HashMap<String, Object> result, int total) {
		// The reported total must match the number of rows the test expects in list.
		assertEquals(total, result.get("total"));
		return (List<Object>) result.get("list");
	}

	@Test
	void importsWorkbooksToLists() throws Exception {
		// The amount was stored as the text 1,234.5, so the reader must drop the thousands
		// separator to reach 1234.5.
		Map<String, Object> kim = expected("kim", 3, "1234.5", "2024-01-02 03:04:05");
		// The lee sheet holds formulas and a date typed as text; the expected values are the
		// formula results and the date text unchanged.
		Map<String, Object> lee = expected("lee", 4, "10", "2024-02-03 04:05:06");
		Map<String, Object> park = expected("park", 5, "7", "2024-01-02 03:04:05");
		for (String name : new String[] {"book.xlsx", "book.xls"}) {
			File f = workbook(name);
			// The File overload deletes its input after reading, so every later call builds a
			// fresh file.
			assertEquals(List.of(kim), rows(fileUtil.excelToListMap(f, UP, 1), 1));
			assertFalse(f.exists());
			// The trailing arguments select sheet 2 with columns shifted by one, matching park's
			// layout.
			assertEquals(List.of(park), rows(fileUtil.excelToListMap(workbook(name), UP, 1, 2, 1), 1));
			assertEquals(List.of(lee), rows(fileUtil.excelToListMap(workbook(name), UP, 1, 1), 1));
			// Sheet choi has no date cell, so DT comes back as an empty string rather than being
			// absent.
			assertEquals(List.of(expected("choi", 6, "8", "")), rows(fileUtil.excelToListMap(workbook(name), UP, 1, 3), 1));
			assertEquals(List.of(kim), rows(fileUtil.excelToListMap(workbook(name), "testExcel", 1), 1));

			// The upload overloads leave the bytes alone, so one array serves all four calls.
			byte[] bytes = java.nio.file.Files.readAllBytes(workbook(name).toPath());
			assertEquals(List.of(kim), rows(fileUtil.excelToListMap(FileUtilTest.upload(name, bytes), "testExcel", 1), 1));
			// With an upload, a trailing 2 yields the rows of the first two sheets and a total of
			// 2.
			assertEquals(List.of(kim, lee), rows(fileUtil.excelToListMap(FileUtilTest.upload(name, bytes), "testExcel", 1, 2), 2));
			assertEquals(List.of(park), rows(fileUtil.excelToListMap(FileUtilTest.upload(name, bytes), "testExcel", 1, 2, 1), 1));
			assertEquals(List.of(kim), rows(fileUtil.excelToListMap(FileUtilTest.upload(name, bytes), UP, 1), 1));
		}
	}

	@Test
	void bidListFillsTheSheetOfEachKind() throws Exception {
		List<HashMap<String, Object>> list = new ArrayList<>();
		// RPS_RPA picks the sheet: rows with 0100 go to the RPA sheet at index 0, rows with 0400
		// to the REC sheet at index 1.
		list.add(map("RPS_RPA", "0100", "BINFO_COM_NM", "rpa-co", "COM_CD", "1234567890", "CEO_TEL", "0212345678", "CONT_STATUS", "done"));
		list.add(map("RPS_RPA", "0400", "BINFO_COM_NM", "rec-co", "COM_CD", "2345678901", "CEO_MBL", "01012345678", "LAND_TYPE", "land"));

		MockHttpServletResponse res = FileUtilTest.bindResponse();
		// An empty condition map produces both sheets.
		fileUtil.excelBidDataBrowserDownload(list, "입찰", map());
		try (Workbook wb = download(res)) {
			Sheet rpa = wb.getSheetAt(0);
			Sheet rec = wb.getSheetAt(1);
			// The company code and phone numbers come out hyphenated, and column 1, with no source
			// key, is empty.
			assertEquals(List.of("rpa-co", "", "123-45-67890", "02-1234-5678", "done"),
					cells(rpa, 1, 0, 1, 3, 8, 52));
			assertEquals(List.of("rec-co", "234-56-78901", "010-1234-5678", "land"),
					cells(rec, 1, 0, 2, 8, 15));
		}

		res = FileUtilTest.bindResponse();
		// With rpsrpa set, only the sheet of the matching kind is created.
		fileUtil.excelBidDataBrowserDownload(list.subList(0, 1), "입찰", map("rpsrpa", "0100"));
		try (Workbook wb = download(res)) {
			assertEquals(1, wb.getNumberOfSheets());
			assertEquals("RPA", wb.getSheetName(0));
		}
		res = FileUtilTest.bindResponse();
		fileUtil.excelBidDataBrowserDownload(list.subList(1, 2), "입찰", map("rpsrpa", "0400"));
		try (Workbook wb = download(res)) {
			assertEquals(1, wb.getNumberOfSheets());
			assertEquals("rec-co", cell(wb.getSheet("REC"), 1, 0));
		}
	}

	@Test
	void contractHistoryMarksChecks() throws Exception {
		MockHttpServletResponse res = FileUtilTest.bindResponse();
		fileUtil.excelContractHistoryBrowserDownload(List.of(map("UPD_DATE", "20240101", "NAME", "kim",
				"SELLER_SEAL_IMG", "img/i_chk.png", "FILE_TYPE_0100", "img/other.png")), "이력");
		try (Workbook wb = download(res)) {
			Sheet s = wb.getSheetAt(0);
			// A seal path naming i_chk.png becomes a check mark, another image path becomes empty,
			// and column 26, which has no data, is empty too.
			assertEquals(List.of("20240101", "kim", "√", "", ""), cells(s, 2, 0, 1, 19, 22, 26));
		}
	}
}
