/*
 * Turns a jsoup HTML document into a PDF by writing it to a temporary HTML file under
 * pdf.target.server.path and running the external wkhtmltopdf command on it. It also renders each
 * page of an incoming PDF to a 300 DPI PNG under the same root. Both methods depend on
 * pdfServerPath, which Spring injects after construction. generatePDF returns the PDF's name and
 * absolute path in a map, or an empty map when the path is blank. convertPDFToIMG returns the
 * written image paths in page order.
 */
package kr.co.mivolix.common.util;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.tools.imageio.ImageIOUtil;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * @FileName : PDFUtil.java
 * @프로그램설명 : html 문서의 PDF 변환 및 PDF의 이미지 변환
 */
@Component
public class PDFUtil {

	private Logger logger = LoggerFactory.getLogger(getClass());

	private final StringUtils sUtil;
	
	/**
	 * generatePDF builds paths by plain concatenation, so this value needs a trailing separator
	 * there; convertPDFToIMG inserts its own slash.
	 */
	@Value("${pdf.target.server.path}")
	private String pdfServerPath = "";

	public PDFUtil(final StringUtils sUtil) {
		this.sUtil = sUtil;
	}

	/**=html 문서를 wkhtmltopdf로 PDF 파일 생성=**/
	public HashMap<String, Object> generatePDF(Document doc, String fileName, String type) throws Exception {

		HashMap<String, Object> retMap = new HashMap<>();


		// The same suffix goes on both the temp HTML and the PDF, so the two files from one call
		// share it.
		String curDate = sUtil.curDate(2);
		String target = pdfServerPath;

		if(!"".equals(target)) {
			String tempFile = target + "temp_" + curDate + ".html";
			String pdfFile = target + fileName + curDate + ".pdf";

			File targetDir = new File(target);
			if(!targetDir.exists()) {
				// Unlike the mkdirs in convertPDFToIMG, mkdir creates only the last level of the
				// path.
				targetDir.mkdir();
			}

			File tmp = new File(tempFile);
			File pdf = new File(pdfFile);

			logger.debug("pdf file exists check");

			// Any earlier PDF with the same name is removed first, so a leftover file is not
			// mistaken for this run's output.
			if(pdf.exists()) {
				logger.debug("delete {}.pdf", fileName);
				if(!pdf.delete()) {
					logger.error("File delete failed!");
				}
			}

			// Write failures are only logged; wkhtmltopdf still runs, and the temp file may then
			// be missing or partial.
			try (FileWriter fw = new FileWriter(tmp)) {
				fw.write(doc.toString());
			} catch (FileNotFoundException e) {
				logger.error("{}", e);
			} catch (IOException e) {
				logger.error("{}", e);
			}

			ProcessBuilder pb = new ProcessBuilder();

			logger.debug("generate pdf command builder");
			logger.debug("sample : wkhtmltopdf --enable-local-file-access --disable-external-links -d 300 {path}/temp.html {path}/temp.pdf");

			// Only P_A4 (portrait) and L_TAX (landscape) set a command. Any other type leaves it
			// empty, and pb.start then throws IndexOutOfBoundsException, which neither catch below
			// handles.
			switch (type) {
			case "P_A4":
				pb.command("wkhtmltopdf", "--enable-local-file-access", "--disable-external-links", "-d", "300", tmp.getAbsolutePath(), pdf.getAbsolutePath());
				break;
			case "L_TAX":
				pb.command("wkhtmltopdf", "--enable-local-file-access", "--disable-external-links", "-O", "landscape", "-d", "300", tmp.getAbsolutePath(), pdf.getAbsolutePath());
				break;
			default :
				break;
			}


			// The error stream, where wkhtmltopdf writes its progress and warnings, is merged into the
			// output stream, so both are drained below.
			pb.redirectErrorStream(true);

			try {
				logger.debug("execution start");
				Process p = pb.start();

				String line;
				try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
					// Reading to the end of the stream before waitFor keeps the child process from
					// blocking on a full output pipe.
					while ((line = br.readLine()) != null) {
						logger.debug(line);
					}
				}
				p.waitFor();

				logger.debug("execution end");

				if(!tmp.delete()) {
					logger.error("File delete failed!");
				}


				// These entries are set once the process ends, whatever its exit code, which is
				// never read.
				retMap.put("fileName", pdf.getName());
				retMap.put("fullPath", pdf.getAbsolutePath());

			} catch (IOException e) {
				logger.error("{}", e);
			} catch (InterruptedException e) {
				logger.error("{}", e);
				// Restores the interrupt flag so code further up the stack still sees the
				// interruption.
				Thread.currentThread().interrupt();
			}
		}
		return retMap;
	}


	/**
	 * @title : 스캔 이미지 PDF를 IMG로 저장하는 함수
	 * @param is: pdf input stream
	 * @param uniqueId: 이미지 저장 하위 디렉토리 이름
     * @throws Exception
     */
	public List<String> convertPDFToIMG(InputStream is, String uniqueId) throws Exception {
		List<String> savedImgList = new ArrayList<>();
		// try-with-resources closes the loaded document once rendering ends or fails.
		try (PDDocument pdfDoc =  PDDocument.load(is)) {
			PDFRenderer pdfRenderer = new PDFRenderer(pdfDoc);
			String tempPath = pdfServerPath; 
			String resultImgPath = tempPath + "/makeImg/" + uniqueId ;
			
			File dir = new File(resultImgPath);
	        // 디렉토리 생성
	        if (!dir.exists()) dir.mkdirs();
			
			String imgFileName = "";
			BufferedImage bim;
			for (int i = 0; i < pdfDoc.getPages().getCount(); i++) {
				// Pages are numbered from zero, so a three-page PDF gives 0.png, 1.png and 2.png.
				imgFileName = resultImgPath + "/" + i+ ".png";
				bim = pdfRenderer.renderImageWithDPI(i, 300, ImageType.RGB);
				ImageIOUtil.writeImage(bim, imgFileName, 300);
				savedImgList.add(imgFileName);
			}
		} catch (FileNotFoundException e) {
			logger.error("{}", e);
		} catch (IOException e) {
			// On an I/O error the returned list holds only the pages written before it, and no
			// exception reaches the caller.
			logger.error("{}", e);
		}
		return savedImgList;
	}

}
