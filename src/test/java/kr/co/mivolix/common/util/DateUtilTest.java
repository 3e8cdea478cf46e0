/*
 * Checks DateUtil's string dates against java.time values computed for the same day, using the
 * yyyyMMdd pattern throughout.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class DateUtilTest {

	static final String F = "yyyyMMdd";

	@Autowired
	DateUtil dateUtil;

	static String day(LocalDate d) {
		// BASIC_ISO_DATE renders a LocalDate as yyyyMMdd, the same shape as F, so the two strings
		// compare directly.
		return d.format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	@Test
	void currentAndShiftedTimes() throws Exception {
		LocalDate today = LocalDate.now();
		assertEquals(day(today), dateUtil.currentTime(F));
		assertEquals(day(today.plusDays(1)), dateUtil.addTime(F, 1));
		assertEquals(day(today.plusYears(1)), dateUtil.addTime(F, Calendar.YEAR, 1));
		// The expected value is today minus one month, so minusMonth takes a signed amount and -1
		// moves backwards.
		assertEquals(day(today.minusMonths(1)), dateUtil.minusMonth(F, -1));
		// Adding one day to 20240131 must roll over into February, giving 20240201.
		assertEquals("20240201", dateUtil.setDateAddTime("20240131", F, 1));
	}

	@Test
	void comparesWithToday() throws Exception {
		String past = "20000101";
		String future = day(LocalDate.now().plusDays(2));
		assertTrue(dateUtil.comapreDate(past, F, 3));
		assertFalse(dateUtil.comapreDate(future, F, 0));
		// A date exactly one day back with a limit of 1 gives false, which pins the boundary of
		// the three-argument form.
		assertFalse(dateUtil.comapreDate(day(LocalDate.now().minusDays(1)), F, 1));

		// The two-argument form gives a positive number for a past date, a negative one for a
		// future date and zero for today.
		assertTrue(dateUtil.comapreDate(past, F) > 0);
		assertTrue(dateUtil.comapreDate(future, F) < 0);
		assertEquals(0, dateUtil.comapreDate(day(LocalDate.now()), F));
	}
}
