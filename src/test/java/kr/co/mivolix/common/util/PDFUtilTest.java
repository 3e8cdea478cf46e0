/*
 * Renders HTML to PDF through PDFUtil and FileUtil.convertHtmlToFile, then reads each result back
 * with PDFBox to check its text and orientation. PDFUtil returns a map with the written file's
 * full path and name, while convertHtmlToFile takes the template path and the values in one map,
 * picks the document kind by number and returns the name and the PDF bytes.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.jsoup.Jsoup;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/** The PDF jobs: PDFUtil and FileUtil.convertHtmlToFile, with wkhtmltopdf on the PATH. */
@SpringBootTest
class PDFUtilTest {

	static final String TEMPLATE = "templates/pdf/testDocument.html";

	@Autowired
	PDFUtil pdfUtil;

	@Autowired
	FileUtil fileUtil;

	@Autowired
	StringUtils sUtil;

	static String text(PDDocument pdf) throws Exception {
		// Collapsing whitespace lets assertions match phrases that the PDF text splits across
		// lines.
		return new PDFTextStripper().getText(pdf).replaceAll("\\s+", " ");
	}

	static boolean landscape(PDDocument pdf) {
		PDRectangle box = pdf.getPage(0).getMediaBox();
		// The first page's media box decides orientation: wider than tall counts as landscape.
		return box.getWidth() > box.getHeight();
	}

	@Test
	void generatesPdfsAndPageImages() throws Exception {
		HashMap<String, Object> portrait = pdfUtil.generatePDF(Jsoup.parse("<p>page one</p>"), "unit_", "P_A4");
		File pdf = new File(portrait.get("fullPath").toString());
		assertEquals(pdf.getName(), portrait.get("fileName"));
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertTrue(text(doc).contains("page one"));
			assertFalse(landscape(doc));
		}
		// One image path is returned per page, so this single-page PDF gives one.
		List<String> images = pdfUtil.convertPDFToIMG(new FileInputStream(pdf), "unit");
		assertEquals(1, images.size());
		// The page image must be 2480 pixels wide, within a tolerance of 5.
		assertEquals(2480, ImageIO.read(new File(images.get(0))).getWidth(), 5);
		// The image sits two levels below the folder made for the job, which is deleted whole.
		fileUtil.deleteWidthSubThings(new File(images.get(0)).getParentFile().getParentFile());
		pdf.delete();

		HashMap<String, Object> wide = pdfUtil.generatePDF(Jsoup.parse("<p>tax</p>"), "unit_", "L_TAX");
		File widePdf = new File(wide.get("fullPath").toString());
		try (PDDocument doc = PDDocument.load(widePdf)) {
			assertTrue(landscape(doc));
		}
		widePdf.delete();

		// A PDFUtil built with new rather than by the context must return an empty map instead of
		// writing a file.
		assertTrue(new PDFUtil(sUtil).generatePDF(Jsoup.parse("<p>x</p>"), "unit_", "P_A4").isEmpty());

		// Pictures that are not there: wkhtmltopdf writes a warning line for each to its error stream.
		StringBuilder missing = new StringBuilder();
		for (int i = 0; i < 1500; i++) missing.append("<img src='missing/").append(i).append(".png'>");
		// 1500 broken images produce that many warning lines, yet the call must finish within 60
		// seconds and still write its file.
		HashMap<String, Object> noisy = assertTimeoutPreemptively(Duration.ofSeconds(60),
				() -> pdfUtil.generatePDF(Jsoup.parse(missing.toString()), "unit_", "P_A4"));
		assertTrue(new File(noisy.get("fullPath").toString()).delete());
	}

	static String pdfText(HashMap<String, Object> result) throws Exception {
		try (PDDocument doc = PDDocument.load((byte[]) result.get("data"))) {
			return text(doc);
		}
	}

	static final String FCTS = "{\"I\":[{\"MFCP_NM\":\"INVCO\",\"CPT\":\"100\",\"MDL_NM\":\"I1\",\"VLM\":\"1\"}],"
			+ "\"M\":[{\"MFCP_NM\":\"MODCO\",\"CPT\":\"200\",\"MDL_NM\":\"M1\",\"VLM\":\"2\"}]}";

	@Test
	void contractPdf() throws Exception {
		// The amount carries a fraction, .4, which must not reach the printed amount; kind 1 is
		// the contract.
		HashMap<String, Object> map = StringUtilsTest.map("path", TEMPLATE, "CTRT_WARR_AMT", 1000000.4, "BUY_BRNO", "1234567890",
				"SEL_BRNO", "2345678901", "ESS_YN", "Y", "GTAM_DVN_CD", "N", "FCTS_DTA", FCTS, "TCOL_DVN_CD", "0100", "CTRT_DVN_CD", "0100");
		HashMap<String, Object> result = fileUtil.convertHtmlToFile(map, 1);
		assertEquals("계약서.pdf", result.get("name"));
		// The amount in Korean words is written back into the caller's map under
		// CTRT_WARR_AMT_HAN, with the fraction dropped.
		assertEquals("일백만", map.get("CTRT_WARR_AMT_HAN"));
		String text = pdfText(result);
		// Each phrase driven by a flag must be shown and its opposite, checked in the next loop,
		// removed, so ESS_YN Y and GTAM_DVN_CD N each keep one variant.
		for (String shown : new String[] {"amount 1,000,000", "buyer 123-45-67890", "ess-yes", "pay-no", "meter-on", "INVCO", "MODCO"}) {
			assertTrue(text.contains(shown), shown + " in " + text);
		}
		for (String removed : new String[] {"ess-no", "pay-yes", "meter-off", "spc-check"}) {
			assertFalse(text.contains(removed), removed + " in " + text);
		}
	}

	@Test
	void facilityConfirmationPdf() throws Exception {
		HashMap<String, Object> map = StringUtilsTest.map("path", TEMPLATE, "BRNO", "1234567890", "ELT_ALEOF_CD", "0100",
				"FCTS_DTA", FCTS.replace("\"", ""),
				"CHG_INFO", "[{\"CHG_YMD\":\"20240105\",\"CHG_PVS\":\"capacity\",\"CHG_BF\":\"100kW\",\"CHG_AFT\":\"200kW\"}]");
		HashMap<String, Object> result = fileUtil.convertHtmlToFile(map, 2);
		assertEquals("설비확인서.pdf", result.get("name"));
		String text = pdfText(result);
		for (String shown : new String[] {"brno 123-45-67890", "ea-on", "INVCO", "MODCO", "20240105", "capacity", "200kW"}) {
			assertTrue(text.contains(shown), shown + " in " + text);
		}
		assertFalse(text.contains("ea-off"));

		// With FCTS_DTA alone, and no business number or change history, the document must still
		// list both entries.
		map = StringUtilsTest.map("path", TEMPLATE, "FCTS_DTA", FCTS);
		text = pdfText(fileUtil.convertHtmlToFile(map, 2));
		assertTrue(text.contains("INVCO") && text.contains("MODCO"), text);
	}

	@Test
	void taxInvoicePdf() throws Exception {
		HashMap<String, Object> result = fileUtil.convertHtmlToFile(StringUtilsTest.map("path", TEMPLATE, "INVOICE_NO", "INV-2024-001"), 3);
		assertEquals("전자세금계산서.pdf", result.get("name"));
		try (PDDocument doc = PDDocument.load((byte[]) result.get("data"))) {
			assertTrue(text(doc).contains("invoice INV-2024-001"));
			// Kind 3 must come out landscape.
			assertTrue(landscape(doc));
		}
	}
}
