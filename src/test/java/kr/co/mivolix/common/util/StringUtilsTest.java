/*
 * Exercises StringUtils across password generators, date conversions, number and phone formatting,
 * map and JSON conversions, sort-order checks and session access. Each test builds its inputs with
 * the map helper and checks exact outputs, so a change to any format or default value fails here.
 * sessionValues binds its own mock request because this class has no per-test setup.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@SpringBootTest
class StringUtilsTest {

	@Autowired
	StringUtils sUtil;

	/**
	 * Counts the characters of s that appear anywhere in chars.
	 */
	static long count(String s, String chars) {
		return s.chars().filter(c -> chars.indexOf(c) >= 0).count();
	}

	/**
	 * Takes alternating key and value arguments; keys must be Strings, and an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static HashMap<String, Object> map(Object... kv) {
		HashMap<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	@Test
	void passwords() throws Exception {
		String pwd = sUtil.generatePassword(8, 2);
		// The total length is the first argument plus the second, 8 + 2 = 10, with exactly 2
		// characters from the special set and at least 2 of each other class.
		assertEquals(10, pwd.length());
		assertTrue(count(pwd, "abcdefghijklmnopqrstuvwxyz") >= 2);
		assertTrue(count(pwd, "ABCDEFGHIJKLMNOPQRSTUVWXYZ") >= 2);
		assertTrue(count(pwd, "0123456789") >= 2);
		assertEquals(2, count(pwd, "!@#$%&*-+"));
		// The preemptive timeouts fail the test instead of letting it hang if generation never
		// finishes, and a length of 4 with 1 special character returns "".
		assertEquals(22, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> sUtil.generatePassword(20, 2)).length());
		assertEquals("", assertTimeoutPreemptively(Duration.ofSeconds(20), () -> sUtil.generatePassword(4, 1)));

		String num = sUtil.generateNumberPassword(6, 2);
		assertTrue(num.matches("[0-9]{6}"));
		// Six digits in which no digit appears more than twice; a repeat limit of 0 or 6 returns
		// "".
		for (char d = '0'; d <= '9'; d++) assertTrue(count(num, String.valueOf(d)) <= 2, num);
		assertEquals("", sUtil.generateNumberPassword(6, 0));
		assertEquals("", sUtil.generateNumberPassword(6, 6));

		assertTrue(sUtil.checkPasswordPattern("abcd1234!"));
		assertFalse(sUtil.checkPasswordPattern("abcd1234"));
		// A value with no special character fails, and so does a five-character value.
		assertFalse(sUtil.checkPasswordPattern("ab12!"));
	}

	@Test
	void dates() throws Exception {
		String[] samples = {"2024-02-29 13:45:10", "20240229134510", "2024-02-29 13:45:10.123", "20240229134510123",
				"20240229", "2024-02-29", "2024-02-29 13:45", "202402291345", "202402"};
		// Type codes 1 to 9 each pair a parse format with the same output format, so every sample
		// must survive the round trip unchanged.
		for (int t = 1; t <= 9; t++) {
			assertEquals(samples[t - 1], sUtil.dateToString(t, sUtil.stringToDate(t, samples[t - 1])));
		}
		// Type 5 is the eight-digit yyyyMMdd form, matching BASIC_ISO_DATE.
		assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), sUtil.curDate(5));

		assertEquals("2024", sUtil.getYear("20240215"));
		assertEquals("02", sUtil.getMonth("20240215"));
		assertEquals("15", sUtil.getDay("20240215"));
		assertEquals(2024 + 2 + 15, sUtil.getYearToInt("20240215") + sUtil.getMonthToInt("20240215") + sUtil.getDayToInt("20240215"));
		assertEquals("20240201", sUtil.getFirstDay("20240215"));
		// 2024 is a leap year, so February ends on the 29th.
		assertEquals("20240229", sUtil.getLastDay("20240215"));
		// The second argument moves by months: January 31 plus 1 lands on the clamped last day of
		// February, 20240229.
		assertEquals("20240229", sUtil.getAfterDay("20240131", 1));
	}

	@Test
	void numbersAndText() throws Exception {
		// Spaces are dropped before grouping, and a value of three digits or fewer gets no comma.
		assertEquals("1,234,567", sUtil.stringAddComma("1 234567", 3));
		assertEquals("123", sUtil.stringAddComma("123", 3));

		assertEquals("일만이천삼백사십오", sUtil.moneyToString("12345"));
		assertEquals("일억", sUtil.moneyToString("100000000"));
		// A billion is written with the leading one before the tens unit, and the zero group in
		// 100010000 is skipped.
		assertEquals("일십억", sUtil.moneyToString("1000000000"));
		assertEquals("일억일만", sUtil.moneyToString("100010000"));

		assertEquals("0 Byte", sUtil.bytesToString(0));
		// 1536 / 1024 = 1.5, which gives "1.5 KB".
		assertEquals("1.5 KB", sUtil.bytesToString(1536));

		// Mode 0 masks the middle group with one asterisk per digit, and mode 1 inserts dashes.
		assertEquals("010-****-5678", sUtil.phoneFormatter("010-1234-5678", 0));
		assertEquals("010-1234-5678", sUtil.phoneFormatter("01012345678", 1));
		assertEquals("1588-1234", sUtil.phoneFormatter("15881234", 1));
		// After a two-digit area code the middle group has three or four digits depending on total
		// length, and three-digit area codes split the same way.
		assertEquals("02-123-4567", sUtil.phoneFormatter("021234567", 1));
		assertEquals("02-***-4567", sUtil.phoneFormatter("021234567", 0));
		assertEquals("02-1234-5678", sUtil.phoneFormatter("0212345678", 1));
		assertEquals("031-123-4567", sUtil.phoneFormatter("0311234567", 1));

		assertEquals("ef", sUtil.right("abcdef", 2));
		assertEquals("01000001111", sUtil.stringToNumber("010-0000-1111"));

		HashMap<String, Object> m = map("a", "&quot;x&#39; &amp; &lt;b&gt;", "n", 1);
		sUtil.unescape(m);
		// Entities in String values are decoded in place and the decoded <b> tag is removed, while
		// non-string values stay untouched.
		assertEquals("\"x' & b", m.get("a"));
		assertEquals(1, m.get("n"));

		// The fixed digest pins the output for the inputs "a" and "b", so any change to the
		// algorithm or to how the inputs are joined fails.
		assertEquals("648fa9b31bc7ff7eb914e7a7180f07e0df0f8467839b1af8902da1d0bead03a2", sUtil.generateHash(new String[] {"a", "b"}));
	}

	@Test
	void mapsAndJson() throws Exception {
		HashMap<String, Object> m = map("s", "txt", "i", "12", "big", new BigDecimal("12.7"), "int", 5,
				"huge", new BigDecimal("3000000000"), "d", "1.5");
		assertEquals("txt", sUtil.mapToString(m, "s"));
		assertEquals("", sUtil.mapToString(m, "none"));
		assertEquals(12, sUtil.mapToInteger(m, "i"));
		assertEquals(0, sUtil.mapToInteger(null, "i"));
		// 12.7 truncates to 12, while a plain Integer reads as 0, and so does 3000000000, which is
		// beyond the int range.
		assertEquals(12, sUtil.decimalToInt(m, "big"));
		assertEquals(0, sUtil.decimalToInt(m, "int"));
		assertEquals(0, sUtil.decimalToInt(m, "huge"));
		assertEquals(new BigDecimal("12.7"), sUtil.mapToDecimal(m, "big"));
		assertEquals(BigDecimal.ZERO, sUtil.mapToDecimal(m, "none"));
		assertEquals(1.5, sUtil.mapToDouble(m, "d"));

		sUtil.convertInteger(m, "i");
		assertEquals(12, m.get("i"));
		HashMap<String, Object> paging = map("listSize", "10", "offset", "20");
		sUtil.convertInteger(paging);
		assertEquals(map("listSize", 10, "offset", 20), paging);
		HashMap<String, Object> half = map("listSize", "10");
		sUtil.convertInteger(half);
		// Without a key, convertInteger converts listSize and offset only when both are present;
		// with listSize alone nothing changes.
		assertEquals("10", half.get("listSize"));

		// stringToJson keeps numbers as Double, while stringToMap below yields Integer 1.
		assertEquals(1.0, sUtil.stringToJson("{\"a\":1}").get("a"));
		assertEquals(map("a", 1), sUtil.stringToMap("{\"a\":1}"));
		assertEquals(List.of(map("a", 1)), sUtil.stringToArrayListHashMap("[{\"a\":1}]"));
		assertEquals("{\"a\":\"b\"}", sUtil.mapToJson(map("a", "b")).toJSONString());
		assertEquals(map("a", "b"), sUtil.jsonToMap(sUtil.mapToJson(map("a", "b"))));
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>(List.of(map("id", 1), map("x", 2), map("id", "b")));
		// Rows without the key are skipped, and the values are turned into strings.
		assertEquals(List.of("1", "b"), sUtil.listMapToListString(rows, "id"));
	}

	@Test
	void sortOrderForQueries() throws Exception {
		// setSortOrder copies sort and order into uppercase SORT and ORDER next to the originals.
		assertEquals(Map.of("sort", "NAME", "order", "ASC", "SORT", "NAME", "ORDER", "ASC"),
				sUtil.setSortOrder(map("sort", "NAME", "order", "ASC"), "REG_DT"));
		// Only "ASC" is kept, and any other order value becomes "DESC".
		assertEquals("DESC", sUtil.setSortOrder(map("sort", "NAME", "order", "asc"), "REG_DT").get("ORDER"));
		// With no sort value the default column is used and ORDER is left empty.
		assertEquals(Map.of("SORT", "REG_DT", "ORDER", ""), sUtil.setSortOrder(map(), "REG_DT"));
		// A sort value containing a semicolon is rejected, which falls back to the default column
		// with an empty order.
		HashMap<String, Object> attack = sUtil.setSortOrder(map("sort", "NAME;drop", "order", "ASC"), "REG_DT");
		assertEquals("REG_DT", attack.get("SORT"));
		assertEquals("", attack.get("ORDER"));

		// checkSort returns true for a value it rejects, such as one with a quote or a UNION
		// clause, yet "fromDate" passes although it starts with a SQL keyword.
		assertFalse(sUtil.checkSort("NAME"));
		assertTrue(sUtil.checkSort("NAME'"));
		assertTrue(sUtil.checkSort("1 UNION SELECT"));
		assertFalse(sUtil.checkSort("fromDate"));
	}

	@Test
	void sessionValues() throws Exception {
		// Binds a fresh request so that getRequest and getSession resolve to this mock.
		MockHttpServletRequest req = new MockHttpServletRequest();
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(req, new MockHttpServletResponse()));
		assertEquals(req, sUtil.getRequest());
		assertEquals(req.getSession(), sUtil.getSession());

		sUtil.setSessionData("PAGE", "5");
		assertEquals("5", sUtil.getSessionDataToString("PAGE"));
		assertEquals(5, sUtil.getSessionDataToInteger("PAGE"));
		sUtil.removeSessionData("PAGE");
		assertEquals("", sUtil.getSessionDataToString("PAGE"));
		// After removal the string getter gives "" but the integer getter gives -1.
		assertEquals(-1, sUtil.getSessionDataToInteger("PAGE"));
	}
}
