/*
 * Drives PropertyEncryptionUtil.main through swapped System.in and System.out: it types a value
 * and exit, then checks that the printed cipher text decrypts back with a separately configured
 * Jasypt encryptor and that the loop stops at exit.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.junit.jupiter.api.Test;

class PropertyEncryptionUtilTest {

	/** A keyboard: each read hands over one typed line, as a terminal does. */
	static InputStream typed(String... lines) {
		Deque<byte[]> queue = new ArrayDeque<>();
		for (String l : lines) queue.add((l + "\n").getBytes(StandardCharsets.UTF_8));
		return new InputStream() {
			public int read() {
				// Only bulk reads are supported, so every read hands over exactly one line.
				throw new UnsupportedOperationException();
			}
			public int read(byte[] b, int off, int len) {
				if (queue.isEmpty()) return -1;
				byte[] line = queue.poll();
				// Each read returns a whole line, which needs the caller's buffer to be at least
				// that long; these short lines keep that true.
				System.arraycopy(line, 0, b, off, line.length);
				return line.length;
			}
		};
	}

	@Test
	void encryptsEachLineUntilExit() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(typed("db-password", "exit", "never read"));
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			PropertyEncryptionUtil.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		Matcher enc = Pattern.compile("enc => (\\S+)").matcher(text);
		enc.find();
		StandardPBEStringEncryptor dec = new StandardPBEStringEncryptor();
		dec.setAlgorithm("PBEWithMD5AndDES");
		dec.setPassword("CHANGE_ME_ENCRYPTION_PASSWORD");
		assertEquals("db-password", dec.decrypt(enc.group(1)));
		// The decrypted value must be echoed exactly once.
		assertEquals(1, Arrays.stream(text.split("\n")).filter(l -> l.contains("des => db-password")).count());
		// split with limit -1 keeps trailing pieces, so the pieces minus one count the prompts:
		// two, one before each typed line, and none after exit.
		assertEquals(2, text.split("대상 문장을 입력해주세요", -1).length - 1);
	}
}
