package kr.co.mivolix.common.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.stereotype.Component;

/**
 * @FileName : ZipUtils.java
 * @프로그램설명 : 디렉토리 압축
 */
@Component
public class ZipUtils {

	/**
	 * 디렉토리 하위의 모든 파일을 zip 으로 압축하여 os 에 기록한 뒤 스트림을 닫는다.
	 * @param dir 압축할 디렉토리
	 * @param os 압축 결과를 기록할 스트림
	 * @param charsetName entry 이름의 문자셋
	 * @param includeSrc true 이면 디렉토리 이름을 entry 의 최상위 경로로 사용
	 */
	public void zip(File dir, OutputStream os, String charsetName, boolean includeSrc) throws IOException {
		// Closing the ZipOutputStream also closes os, so the caller's stream is finished when this
		// returns. charsetName sets the encoding of entry names only.
		try (ZipOutputStream zos = new ZipOutputStream(os, Charset.forName(charsetName))) {
			addEntries(zos, dir, includeSrc ? dir.getName() + "/" : "");
		}
	}

	/**
	 * Walks depth-first and adds an entry only for regular files, so an empty directory leaves no
	 * trace in the archive.
	 */
	private void addEntries(ZipOutputStream zos, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		// listFiles gives null when dir is not a directory or cannot be read; that directory then
		// adds nothing.
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) {
				addEntries(zos, f, prefix + f.getName() + "/");
			} else {
				zos.putNextEntry(new ZipEntry(prefix + f.getName()));
				Files.copy(f.toPath(), zos);
				zos.closeEntry();
			}
		}
	}
}
