/*
 * Formats and compares dates using SimpleDateFormat patterns supplied by the caller, mostly
 * relative to the current time in the JVM's default time zone. Each call creates its own
 * SimpleDateFormat and Calendar, so concurrent calls never share a formatter, and the bean's only
 * field is its logger. The comparison methods format the current time with the caller's pattern
 * and parse it back, which truncates now to that pattern's precision before comparing.
 * setDateAddTime is the one method that starts from a supplied date string, and the three-argument
 * comapreDate builds on it.
 */
package kr.co.mivolix.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DateUtil {

    private Logger logger = LoggerFactory.getLogger(DateUtil.class);

    public String currentTime(String format) {
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);

        Calendar cal = Calendar.getInstance();
        String dateStr = sdfformat.format(cal.getTime());

        return dateStr;
    }

    public String addTime(String format, int day) {
        Date date = new Date();
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add normalises overflow, so adding 3 days to the 30th of a 31-day month lands
        // on the 2nd of the next month; a negative day moves backwards.
        cal.add(Calendar.DATE, day);
        String dayStr = sdfformat.format(cal.getTime());

        return dayStr;
    }

    /**
     * Adds month to the month field, so despite the name only a negative argument moves back.
     * Calendar.add clamps the day, so the 31st moved by -1 into a 30-day month becomes the 30th.
     */
    public String minusMonth(String format, int month) {
        Date date = new Date();
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, month);
        String dayStr = sdfformat.format(cal.getTime());

        return dayStr;
    }

    /**
     * field must be a Calendar field constant such as Calendar.HOUR, and amount may be negative.
     */
    public String addTime(String format, int field, int amount) {
        Date date = new Date();
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(field, amount);
        String dayStr = sdfformat.format(cal.getTime());

        return dayStr;
    }

    public String setDateAddTime(String dateStr, String format, int day) throws ParseException {

        Date date = new Date();
        // SimpleDateFormat is lenient by default, so an out-of-range value such as day 32 rolls
        // into the next month instead of failing the parse.
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);
        try {
            System.out.println("dateStr :: " + dateStr + " ==> " + format + " :: " + day);

            // If parsing fails the error is logged and thrown to the caller.
            date = sdfformat.parse(dateStr);
        } catch (ParseException e) {
            logger.error("{}", e);
            throw e;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        System.out.println("dayStr :: " + sdfformat.format(cal.getTime()));
        cal.add(Calendar.DATE, day);
        String dayStr = sdfformat.format(cal.getTime());
        System.out.println("dayStr :: " + dayStr);
        return dayStr;
    }

    public boolean comapreDate(String dateStr, String format, int day) throws ParseException {
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);
        Date date1 = new Date();
        Date date2 = new Date();
        // If dateStr fails to parse, setDateAddTime throws here, before the try block, so the
        // exception reaches the caller instead of the catch below.
        String dateStr2 = setDateAddTime(dateStr, format, day);
        try {
            Date currentTime = new Date();
            String current = sdfformat.format(currentTime);
            // Round-tripping now through the pattern truncates it: with yyyyMMdd the time of day
            // is dropped, so both sides are compared at midnight.
            date1 = sdfformat.parse(current);
            date2 = sdfformat.parse(dateStr2);
        } catch (ParseException e) {
            logger.error("{}", e);
        }
        int compare = date1.compareTo(date2);
        // Strictly after only: with yyyyMMdd and day 7, the result is false through the 7th day
        // after dateStr and true from the 8th onward.
        if (compare > 0) {
            return true;
        } else {
            return false;
        }
    }

    public int comapreDate(String dateStr, String format) throws ParseException {
        SimpleDateFormat sdfformat = new SimpleDateFormat(format);
        Date now = new Date();
        Date chkDate = new Date();
        try {
            Date currentTime = new Date();
            String current = sdfformat.format(currentTime);
            now = sdfformat.parse(current);
            chkDate = sdfformat.parse(dateStr);
        } catch (ParseException e) {
            logger.error("{}", e);
            throw e;
        }
        // Only the sign matters: negative when now is before dateStr, zero when they are equal at
        // the pattern's precision, positive when now is after.
        int compare = now.compareTo(chkDate);
        return compare;
    }
}
