/*
 * Exercises FileUtil's file checks, image resizing, downloads, zip packaging, resource and
 * configuration readers, and upload conversion. Download output lands in the response of the
 * request bound to the current thread, so each such call is preceded by bindResponse. Uploads pass
 * through a real multipart request, so FileUtil receives the same MultipartFile type a controller
 * would.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPart;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.StandardMultipartHttpServletRequest;

@SpringBootTest
class FileUtilTest {

	@Autowired
	FileUtil fileUtil;

	@Value("${pdf.target.server.path}")
	String pdfPath;

	@TempDir
	File dir;

	/** Binds a new request to the thread, as the servlet container does, and returns its response. */
	static MockHttpServletResponse bindResponse() {
		MockHttpServletResponse res = new MockHttpServletResponse();
		// Download output lands in this response only because the request is bound to the thread
		// here.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest(), res));
		return res;
	}

	/** An uploaded file as a service receives it from a multipart request. */
	static MultipartFile upload(String name, byte[] data) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/upload");
		// The boundary parameter makes the content type a valid multipart type for the request
		// wrapper.
		req.setContentType("multipart/form-data; boundary=b");
		req.addPart(new MockPart("file", name, data));
		return new StandardMultipartHttpServletRequest(req).getFile("file");
	}

	static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image of the given size, encoded as PNG in memory, gives real image bytes
		// without a file on disk.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	File file(String name, byte[] data) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), data);
		return f;
	}

	@Test
	void checksFiles() throws Exception {
		byte[] png = png(4, 4);
		// The upper-case extension checks that image detection does not depend on a lower-case
		// suffix.
		File image = file("a.PNG", png);
		File text = file("a.exe", "hello".getBytes());
		File pdf = new File(dir, "a.pdf");
		try (PDDocument d = new PDDocument()) {
			d.addPage(new PDPage());
			d.save(pdf);
		}
		assertTrue(fileUtil.isImageFile(image));
		assertFalse(fileUtil.isImageFile(text));
		assertTrue(fileUtil.isImageFile(upload("a.png", png)));
		// The same PNG bytes are accepted as a File, an upload, a stream and raw bytes, while text
		// is rejected in each form tried.
		assertTrue(fileUtil.isImageFile(new ByteArrayInputStream(png)));
		assertFalse(fileUtil.isImageFile("hello".getBytes()));
		assertTrue(fileUtil.isPDFFile(pdf));
		assertFalse(fileUtil.isPDFFile(image));

		assertEquals("image/png", fileUtil.getMimeType(image));
		// The upload is named x.bin but holds PDF bytes, so the type must be detected from content
		// rather than from the name.
		assertEquals("application/pdf", fileUtil.getMimeType(upload("x.bin", Files.readAllBytes(pdf.toPath()))));
		assertEquals("image/png", fileUtil.getMimeType(png));
		assertEquals("PNG", fileUtil.getExtension(image));
		// Extensions keep their case and lose any directory part of the name.
		assertEquals("pdf", fileUtil.getExtension(upload("dir/b.pdf", png)));

		File big = new File(dir, "big.pdf");
		try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
			// 20971521 bytes is 20 × 1048576 + 1, one byte over 20 MiB, set by length alone so no
			// data has to be written.
			raf.setLength(20971521L);
		}
		// A true result means rejection: the small PNG passes, the .exe fails on its extension and
		// big.pdf fails on its size.
		assertFalse(fileUtil.chkFileIntegrity(image));
		assertTrue(fileUtil.chkFileIntegrity(text));
		assertTrue(fileUtil.chkFileIntegrity(big));
		assertFalse(fileUtil.chkFileIntegrity(upload("a.hwp", png)));
		assertTrue(fileUtil.chkFileIntegrity(upload("a.exe", png)));
		assertTrue(fileUtil.chkFileIntegrity(upload("a.pdf", new byte[20971521])));
		// The Ext and Size variants each test one rule, so big.pdf passes the extension check and
		// the small .exe passes the size check.
		assertTrue(fileUtil.chkFileIntegrityExt(text));
		assertFalse(fileUtil.chkFileIntegrityExt(big));
		assertTrue(fileUtil.chkFileIntegritySize(big));
		assertFalse(fileUtil.chkFileIntegritySize(text));

		// true also means rejection here: empty names, a bare slash, .. alone and names starting
		// with .. and either slash are refused.
		assertTrue(fileUtil.pathTraversalFilter(""));
		assertTrue(fileUtil.pathTraversalFilter(".."));
		assertTrue(fileUtil.pathTraversalFilter("/"));
		assertFalse(fileUtil.pathTraversalFilter("a.pdf"));
		assertTrue(fileUtil.pathTraversalFilter("../a.pdf"));
		assertTrue(fileUtil.pathTraversalFilter("..\\a.pdf"));
	}

	@Test
	void shrinksImagesOverOneMegabyte() throws Exception {
		// At 2000000 bytes, over one megabyte, the 500×250 image must shrink to 200×100, keeping
		// its 2:1 ratio.
		HashMap<String, Object> map = StringUtilsTest.map("FILE", png(500, 250), "FILE_BULK_VAL", 2000000,
				"OGN_FILE_NM", new File(dir, "photo.png").getPath(), "MIME_TP", "image/png");
		fileUtil.resizeImage(map);
		BufferedImage small = ImageIO.read(new ByteArrayInputStream((byte[]) map.get("FILE")));
		assertEquals(200, small.getWidth());
		assertEquals(100, small.getHeight());

		// At exactly 1048576 bytes the width must stay at 200.
		map.put("FILE_BULK_VAL", 1048576);
		fileUtil.resizeImage(map);
		assertEquals(200, ImageIO.read(new ByteArrayInputStream((byte[]) map.get("FILE"))).getWidth());
	}

	@Test
	void downloadsFilesAndBlobs() throws Exception {
		MockHttpServletResponse res = bindResponse();
		fileUtil.browserDownload(file("r.txt", "report".getBytes()), "보고서.txt");
		assertEquals("application/octet-stream", res.getContentType());
		// The Korean name is percent-encoded in the header, which for this method ends with a
		// semicolon.
		assertEquals("attachment;filename=\"%EB%B3%B4%EA%B3%A0%EC%84%9C.txt\";", res.getHeader("Content-Disposition"));
		assertEquals("report", res.getContentAsString());

		res = bindResponse();
		fileUtil.browserDownload(new ByteArrayInputStream("stream".getBytes()), "s.txt");
		assertEquals("stream", res.getContentAsString());

		res = bindResponse();
		fileUtil.browserDownloadFromBlob("b.txt", "blob".getBytes(), "text/plain");
		assertEquals("text/plain", res.getContentType());
		assertEquals("binary", res.getHeader("Content-Transfer-Encoding"));
		assertEquals("blob", res.getContentAsString());

		res = bindResponse();
		// A blob named none is skipped entirely: nothing is written and no content type is set.
		fileUtil.browserDownloadFromBlob("none", "blob".getBytes(), "text/plain");
		assertEquals(0, res.getContentAsByteArray().length);
		assertNull(res.getContentType());
	}

	static Map<String, String> unzip(byte[] zip) throws Exception {
		Map<String, String> entries = new TreeMap<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			// Each entry is decoded as UTF-8 text, and map equality ignores the order entries had
			// in the zip.
			for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.put(e.getName(), new String(in.readAllBytes(), "UTF-8"));
		}
		return entries;
	}

	static HashMap<String, Object> blob(String name, String data) {
		return StringUtilsTest.map("name", name, "data", data.getBytes(), "type", "text/plain");
	}

	@Test
	void zipsBlobsForDownload() throws Exception {
		// mkdirs makes sure list() returns an array rather than null when the directory did not
		// exist yet.
		new File(pdfPath).mkdirs();
		// The listings before and after must match, so zipping may not leave files behind in the
		// PDF directory.
		List<String> before = List.of(new File(pdfPath).list());

		MockHttpServletResponse res = bindResponse();
		fileUtil.browserDownloadFromBlobList("계약서", new ArrayList<>(List.of(blob("a.pdf", "A"), blob("한글.pdf", "B"))));
		assertEquals("attachment;filename=\"%EA%B3%84%EC%95%BD%EC%84%9C.zip\";", res.getHeader("Content-Disposition"));
		// The Korean entry name must survive, read back here with ZipInputStream's default UTF-8.
		assertEquals(Map.of("a.pdf", "A", "한글.pdf", "B"), unzip(res.getContentAsByteArray()));

		res = bindResponse();
		// Blobs named none are dropped from both lists, leaving only a.pdf and seal.png.
		fileUtil.browserDownloadFromBlobListAddFiles("docs", new ArrayList<>(List.of(blob("a.pdf", "A"), blob("none", "-"))),
				new ArrayList<>(List.of(blob("seal.png", "S"), blob("none", "-"))));
		assertEquals(Map.of("a.pdf", "A", "seal.png", "S"), unzip(res.getContentAsByteArray()));

		assertEquals(before, List.of(new File(pdfPath).list()));
	}

	@Test
	void readsResourcesAndConfiguration() throws Exception {
		try (java.io.InputStream in = fileUtil.getInputStream("static/json/testExcel.json")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"down\""));
		}
		assertTrue(fileUtil.getFile("static/json/testExcel.json").isFile());
		// A missing resource raises IllegalArgumentException from both lookups rather than
		// returning null.
		assertThrows(IllegalArgumentException.class, () -> fileUtil.getInputStream("static/json/none.json"));
		assertThrows(IllegalArgumentException.class, () -> fileUtil.getFile("static/json/none.json"));
		assertTrue(new File(fileUtil.getRootResourcePath(), "static/json/testExcel.json").isFile());
		// The up entry of testExcel is the same layout FileUtilExcelTest uses as UP.
		assertArrayEquals(new String[] {"NAME|1", "CNT|2", "AMT|3", "DT|4"}, fileUtil.headers("testExcel", "up"));

		// YAML comes back as nested maps and lists with typed scalars, so b is the integer 1.
		assertEquals(Map.of("a", Map.of("b", 1)), fileUtil.getYmlToJson("a:\n  b: 1\n"));
		assertEquals(Map.of("a", List.of("x")), fileUtil.getYmlToJson(new ByteArrayInputStream("a: [x]".getBytes())));

		String xml = "<r><a>1</a><b>t</b></r>";
		// The root element becomes the only top-level key, and numeric element text is converted,
		// so a is the integer 1.
		Map<String, Object> parsed = Map.of("r", Map.of("a", 1, "b", "t"));
		File xmlFile = file("c.xml", xml.getBytes());
		assertEquals(parsed, fileUtil.getXmlToMap(xmlFile.getPath()));
		assertEquals(parsed, fileUtil.getXmlToMap(xmlFile));
		assertEquals(parsed, fileUtil.getXmlToMap(new FileInputStream(xmlFile)));
		assertEquals(parsed, fileUtil.getXmlToMap(new StringReader(xml)));
		// A missing XML file yields null rather than an exception.
		assertNull(fileUtil.getXmlToMap(new File(dir, "none.xml")));

		// The name ../up.txt loses its directory part; the result is a relative path of a
		// 36-character UUID, an underscore and the bare name.
		File conv = fileUtil.multipartToFile(upload("../up.txt", "up".getBytes()));
		// A second upload with the same bare name must not overwrite the first, as the separate
		// contents show.
		File other = fileUtil.multipartToFile(upload("up.txt", "other".getBytes()));
		try {
			assertTrue(conv.getPath().matches("[0-9a-f-]{36}_up\\.txt"), conv.getPath());
			assertEquals("up", Files.readString(conv.toPath()));
			assertEquals("other", Files.readString(other.toPath()));
		} finally {
			conv.delete();
			other.delete();
		}

		File tree = new File(dir, "tree");
		new File(tree, "sub").mkdirs();
		file("tree/sub/a.txt", new byte[1]);
		file("tree/b.txt", new byte[1]);
		// The directory and everything under it, files and subdirectories alike, must be gone
		// after the call.
		fileUtil.deleteWidthSubThings(tree);
		assertFalse(tree.exists());
	}
}
