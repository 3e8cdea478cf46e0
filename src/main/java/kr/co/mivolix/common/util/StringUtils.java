package kr.co.mivolix.common.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.simple.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class StringUtils {

	private final Logger logger = LoggerFactory.getLogger(StringUtils.class);

	private SecureRandom rd = null;

	/** Java 비밀 번호 생성하기 start **/

	/**
	 * 비밀번호 자동생성하는 메소드
	 *
	 * @param cNum
	 *            자릿수
	 * @param sNum
	 *            특수문자 갯수
	 * @return String
	 */
	public String generatePassword(int cNum, int sNum) throws Exception {
		int len = cNum + sNum;
		// A negative length, or fewer than 6 characters (2 each of lowercase, uppercase and
		// digits), returns empty. A negative sNum alone still reaches RandomStringUtils.
		if (len < 0 || cNum < 6) {
			return "";
		}
		// 대문자, 소문자, 숫자가 최소 2개 이상
		String cText = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		String sText = "!@#$%&*-+";
		// Pattern.matches needs the string to hold, in any order, 2+ lowercase, 2+ uppercase and
		// 2+ digits. The loop below only exits on such a draw.
		String regex = "(?=(.*[a-z]){2})(?=(.*[A-Z]){2})(?=(.*[0-9]){2}).*";
		char[] suffleArr = new char[len];
		String tPwd = "";
		String dPwd = "";
		// getInstanceStrong may block while waiting for entropy, depending on the platform.
		rd = SecureRandom.getInstanceStrong();
		do {
			tPwd = RandomStringUtils.random(cNum, 0, cText.length(), false, false, cText.toCharArray(), rd);
			String sPwd = RandomStringUtils.random(sNum, 0, sText.length(), false, false, sText.toCharArray(), rd);
			// The special characters come first here and are mixed in by the swap loop below.
			dPwd = sPwd + tPwd;
		} while (!Pattern.matches(regex, tPwd));

		suffleArr = dPwd.toCharArray();
		// This does 100 random swaps of positions.
		for (int i = 0; i < 100; i++) {
			int r1 = rd.nextInt(len);
			int r2 = rd.nextInt(len);
			char c1 = suffleArr[r1];
			char c2 = suffleArr[r2];
			suffleArr[r1] = c2;
			suffleArr[r2] = c1;
		}
		return new String(suffleArr);
	}

	/**
	 * 숫자 비밀번호 자동생성하는 메소드
	 *
	 * @param cNum
	 *            자릿수
	 * @param cnt
	 *            같은 숫자의 최대 허용 갯수
	 * @return String
	 */
	public String generateNumberPassword(int cNum, int cnt) throws Exception {
		// This requires 1 <= cnt < cNum, otherwise it returns empty. cnt is then raised to the
		// forbidden repeat count.
		if (!(cnt >= 1 && cnt < cNum)) {
			return "";
		}
		cnt++;
		String cText = "0123456789";
		String[] f1 = new String[cText.length()];
		for (int i = 0; i < cText.length(); i++) {
			String[] f2 = new String[cnt];
			for (int j = 0; j < cnt; j++) {
				f2[j] = i + "";
			}
			// Each digit d becomes d(.*)?d(.*)?d... repeated cnt+1 times, so a match means a digit
			// occurs more than the allowed cnt times.
			f1[i] = String.join("(.*)?", f2);
		}
		String regex = String.join("|", f1);
		Pattern p = Pattern.compile(regex);
		String tPwd = "";
		SecureRandom sr = new SecureRandom();
		do {
			// Two extra digits are drawn and cut off with substring, so only the first cNum
			// characters count.
			tPwd = RandomStringUtils.random(cNum + 2, 0, cText.length(), false, false, cText.toCharArray(), sr);
			tPwd = tPwd.substring(0, cNum);
		} while (p.matcher(tPwd).find());
		return tPwd;
	}

	/**
	 * 변경할 비밀번호 유효성체크 (영문, 숫자 최소 1건 이상씩 + 특수문자 1건 + 8자리 이상)
	 *
	 * @param p 비교할 패스워드
	 * @return boolean
	 */
	public boolean checkPasswordPattern(String p) {
		// The lookaheads require at least 8 characters, a digit, a Latin letter, and a character
		// that is not a digit, Latin letter or Hangul.
		String tr = "^.*(?=.{8,})(?=.*[0-9]){1,}(?=.*[a-zA-Z]){1,}(?=.*[^0-9a-zA-Z\u3131-\u314e\uac00-\ud7a3]){1,}.*$"; // 영문, 숫자
		String sr = "[\u3131-\u314e\uac00-\ud7a30-9a-zA-Z]";

		if (!Pattern.matches(tr, p)) {
			return false;
		}
		// This rejects p when nothing remains after removing Hangul, digits and Latin letters.
		if (p.replaceAll(sr, "").length() < 1) {
			return false;
		}
		return true;
	}

	/** Java 비밀 번호 생성하기 end **/

	/** String 날짜 처리 관련 start **/
	/**
	 * 현재 날짜를 지정 포맷으로 리턴
	 *
	 * @param dateType  SimpleDateFormat 포맷 값
	 * @return String
	 */
	public String curDate(int dateType) throws Exception {
		return getDateFormat(dateType).format(new Date());
	}
	public String dateToString(int dateType, Date val) throws Exception {
		return getDateFormat(dateType).format(val);
	}
	public Date stringToDate(int dateType, String val) throws Exception {
		return getDateFormat(dateType).parse(val);
	}
	/**
	 * 전달받은 날짜값에서 년도만 추출
	 *
	 * @param dt 날짜
	 * @return String
	 */
	public String getYear(String dt) {
		return dt.substring(0, 4);
	}

	/**
	 * 전달받은 날짜값에서 월만 추출
	 *
	 * @param dt 날짜
	 * @return String
	 */
	public String getMonth(String dt) {
		return dt.substring(4, 6);
	}

	/**
	 * 전달받은 날짜값에서 일만 추출
	 *
	 * @param dt 날짜
	 * @return String
	 */
	public String getDay(String dt) {
		return dt.substring(6, 8);
	}

	/**
	 * 전달받은 날짜값에서 년도만 추출
	 *
	 * @param dt 날짜
	 * @return int
	 */
	public int getYearToInt(String dt) {
		return Integer.parseInt(dt.substring(0, 4));
	}

	/**
	 * 전달받은 날짜값에서 월만 추출
	 *
	 * @param dt 날짜
	 * @return int
	 */
	public int getMonthToInt(String dt) {
		return Integer.parseInt(dt.substring(4, 6));
	}

	/**
	 * 전달받은 날짜값에서 일만 추출
	 *
	 * @param dt 날짜
	 * @return int
	 */
	public int getDayToInt(String dt) {
		return Integer.parseInt(dt.substring(6, 8));
	}

	/**
	 * 전달받은 날짜값의 첫번째 일자 getting
	 *
	 * @param dt 날짜 (yyyyMMdd)
	 * @return String
	 */
	public String getFirstDay(String dt) {
		Calendar c = Calendar.getInstance();
		int y = getYearToInt(dt);
		int m = getMonthToInt(dt);
		int d = getDayToInt(dt);

		// Calendar months start at 0. Time fields keep the current time, which does not affect the
		// day-of-month bounds.
		c.set(y, m - 1, d);

		String month = m + "";
		String first = c.getActualMinimum(Calendar.DAY_OF_MONTH) + "";

		if (month.length() == 1) {
			month = "0" + month;
		}
		if (first.length() == 1) {
			first = "0" + first;
		}

		return y + "" + month + "" + first + "";
	}

	/**
	 * 전달받은 날짜값의 마지막 일자 getting
	 *
	 * @param dt 날짜 (yyyyMMdd)
	 * @return String
	 *
	 */
	public String getLastDay(String dt) {
		Calendar c = Calendar.getInstance();
		int y = getYearToInt(dt);
		int m = getMonthToInt(dt);
		int d = getDayToInt(dt);

		// Month-end example: for "20240215" the result is "20240229".
		c.set(y, m - 1, d);

		String month = m + "";
		String last = c.getActualMaximum(Calendar.DAY_OF_MONTH) + "";

		if (month.length() == 1) {
			month = "0" + month;
		}
		if (last.length() == 1) {
			last = "0" + last;
		}

		return y + "" + month + "" + last + "";
	}

	/**
	 * 전달받은 날짜에 개월 수를 더한 날짜 (yyyyMMdd)
	 *
	 * @param dt  날짜
	 * @param mth 더할 개월 수
	 * @return String
	 */
	public String getAfterDay(String dt, int mth) throws Exception {
		Calendar c = Calendar.getInstance();
		int y = getYearToInt(dt);
		int m = getMonthToInt(dt);
		int d = getDayToInt(dt);

		c.set(y, m - 1, d);
		// Adding months clamps to the month end, so "20240131" plus 1 gives "20240229".
		c.add(Calendar.MONTH, mth);

		return dateToString(5, c.getTime());
	}
	/** String 날짜 처리 관련 end **/

	/**
	 * 숫자값을 천단위 콤마 처리
	 *
	 * @param value 변환할 숫자값
	 * @param num  콤마가 표기될 숫자
	 * @return String
	 */
	public String stringAddComma(String value, int num) throws Exception {
		String retStr = "";
		int cnt = 0;
		value = value.replaceAll(" ", "");
		value = value.replaceAll(",", "");

		Pattern p = Pattern.compile("^[0-9]*$"); // 숫자 정규식
		Matcher m = p.matcher(value);

		int len = value.length();
		// Values no longer than num digits are returned unchanged. Empty and non-numeric values
		// are returned stripped of spaces and commas.
		if (num >= len) {
			return value;
		}
		if ("".equals(value)) {
			return value;
		}
		if (!m.find()) {
			return value;
		}

		for (int i= len -1; i >= 0; i--) {
			if (cnt == num) {
				retStr = retStr + ",";
				cnt = 0;
			}
			retStr = retStr + value.charAt(i);
			cnt++;
		}
		// Digits and commas were collected from the right, so the string is reversed back. For
		// example, "1234567" with num 3 gives "1,234,567".
		return new StringBuffer(retStr).reverse().toString();
	}

	/**
	 * 금액설정 입력시 숫자를 한글 금액형식으로 변환.
	 *
	 * @param value 컴마를 제거한 문자열
	 * @return String 한글 금액단위 형식
	 */
	public String moneyToString(String value) throws Exception {
		String[] han1 = new String[] { "", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구" };
		String[] han2 = new String[] { "", "십", "백", "천" };
		String[] han3 = new String[] { "", "만", "억", "조", "경" };
		value = value.replaceAll(" ", "");
		value = value.replaceAll(",", "");

		Pattern p = Pattern.compile("^[0-9]*$"); // 숫자 정규식
		Matcher m = p.matcher(value);

		if ("".equals(value)) {
			return value;
		}
		if (!m.find()) {
			return value;
		}

		StringBuffer result = new StringBuffer();
		int len = value.length();
		for (int i = len - 1; i >= 0; i--) {
			// This takes the digit at position len-i-1, and i is its power of ten. For "12345",
			// "1" has i=4, so it gets "만" from han3 and no han2 unit, giving "일만이천삼백사십오". Inputs
			// over 20 digits overrun han3.
			int posi = Integer.parseInt(value.substring(len - i - 1, len - i));
			result.append(han1[posi]);
			// Zero digits add no 십/백/천 unit, and the 만/억/조/경 group word is added only when its
			// four-digit group holds a non-zero digit, so "100000000" gives "일억".
			if (posi > 0) {
				result.append(han2[i % 4]);
			}
			if (i % 4 == 0 && value.substring(Math.max(0, len - i - 4), len - i).matches(".*[1-9].*")) {
				result.append(han3[i / 4]);
			}
		}

		return result.toString();
	}

	/**
	 * Map에서 문자값 추출하는 메소드
	 *
	 * @param key 추출할 값
	 * @return String
	 */
	public String mapToString(HashMap<String, Object> map, String key) throws Exception {
		if (map == null) {
			return "";
		}
		return map.get(key) == null ? "" : map.get(key).toString();
	}

	/**
	 * Map에서 정수값 추출하는 메소드
	 *
	 * @param key 추출할 값
	 * @return int
	 */
	public int mapToInteger(HashMap<String, Object> map, String key) throws Exception {
		if (map == null) {
			return 0;
		}
		return map.get(key) == null ? 0 : Integer.parseInt(map.get(key).toString());
	}

	/**
	 * Map의 BigDecimal을 정수값으로 추출하는 메소드
	 *
	 * @param map Map 객체
	 * @param key 컬럼
	 * @return int
	 */
	public int decimalToInt(HashMap<String, Object> map, String key) throws Exception {
		if (map == null) {
			return 0;
		}
		if (map.get(key) == null) {
			return 0;
		}
		// Only a BigDecimal gets converted. Any other type, such as Integer or Long, gives 0.
		if (!map.get(key).getClass().getSimpleName().toLowerCase().equals("bigdecimal")) {
			return 0;
		}
		BigDecimal v = (BigDecimal) map.get(key);
		BigDecimal MAX_INT = new BigDecimal(Integer.MAX_VALUE);

		// Values above Integer.MAX_VALUE become 0. Values below Integer.MIN_VALUE are not clamped
		// and wrap in intValue. Fractions are truncated.
		if (v.compareTo(MAX_INT) > 0) {
			v = BigDecimal.ZERO;
		}
		return v.intValue();
	}

	/**
	 * Map에서 BigDecimal을 추출하는 메소드
	 *
	 * @param key 추출할 값
	 * @return BigDecimal
	 */
	public BigDecimal mapToDecimal(HashMap<String, Object> map, String key) throws Exception {
		if (map == null) {
			return BigDecimal.ZERO;
		}
		return map.get(key) == null ? BigDecimal.ZERO : (BigDecimal) map.get(key);
	}
	public double mapToDouble(HashMap<String, Object> map, String key) throws Exception {
		if (map == null) {
			return 0D;
		}
		return map.get(key) == null ? 0D : Double.parseDouble(String.valueOf(map.get(key)));
	}
	/**
	 * 쿼리용 SORT, ORDER 셋팅메소드(맵전달시 정렬추가필요에 의해서)
	 *
	 * @param map Map 객체
	 * @param def 기본값
	 * @return HashMap 객체
	 */
	public HashMap<String, Object> setSortOrder(HashMap<String, Object> map, String def) throws Exception {
		String sort = this.mapToString(map, "sort");
		String order = this.mapToString(map, "order");

		try {
			// The thrown exception is caught below, and sort falls back to def with an empty
			// ORDER.
			if (this.checkSort(sort)) throw new RuntimeException("SQL Injection");
			// ORDER is only ASC or DESC, and it is empty when sort is empty. The map's SORT/ORDER
			// keys are upper case, unlike the sort/order input keys.
			if (!"".equals(sort))
				order = "ASC".equals(order) ? "ASC" : "DESC";
			else
				order = "";
			sort = "".equals(sort) ? def : sort;
		} catch (Exception e) {
			logger.error("{}", e);
			sort = def;
			order = "";
		}

		// This writes into the given map and returns it. A null map throws here after the lookups
		// returned "".
		map.put("SORT", sort);
		map.put("ORDER", order);

		return map;
	}

	/**
	 * String(sort) 값에 SQL Injection 체크용 메소드
	 *
	 * @param sort
	 * @return true 위험쿼리 포함 | false 위험쿼리 존재X
	 */
	public boolean checkSort(String sort) throws Exception {
		boolean retFlag = false;

		int origin = "".equals(sort) ? 0 : sort.length();

		// Any quote, comment marker, operator, parenthesis or semicolon flags the value as risky.
		Pattern SpecialChars = Pattern.compile("['\"\\-#=()*/+<>&|%@;\\\\]");
		sort = SpecialChars.matcher(sort).replaceAll("");
		int repl = "".equals(sort) ? 0 : sort.length();

		// 특수문자가 제거되었으면 위험값으로 판단
		if (origin > repl) {
			retFlag = true;
		}

		// The words match whole, between word boundaries, so a column such as "fromDate" or
		// "category" is not flagged.
		String regex = "\\b(union|select|drop|update|from|where|join|substr|user_tables|user_table_columns|insert|if|declare|and|or|column_name|table_name|openrowset|substr|substring|xp_\\w*|syscolumns|information_schema|sysobject|table_schema|declare|dual)\\b";
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(sort);

		if (matcher.find()) {
			retFlag = true;
		}

		return retFlag;
	}

	/**
	 * 바이트 사이즈 단위 변환 xxx Byte -> xx KB | MB | GB
	 *
	 * @param bytes 변환 대상 Long 값
	 * @return String
	 */
	public String bytesToString(long bytes) throws Exception {
		String retStr = "";
		String[] sizes = new String[] { "Bytes", "KB", "MB", "GB", "TB" };

		if (bytes == 0 || bytes < 0) {
			return "0 Byte";
		}
		// Here i is the power of 1024 below bytes. For 1536 bytes, i=1 and 1536/1024 rounds to 2
		// decimals, giving "1.5 KB". From 1024^5 (i=5) up, it returns empty.
		int i = (int) Math.floor(Math.log(bytes) / Math.log(1024));
		if (i > 4) {
			return retStr;
		}
		retStr = Math.round((bytes / Math.pow(1024, i)) * 100) / (double) 100 + " " + sizes[i];
		return retStr;
	}

	/**
	 * 전화번호를 하이픈 형식으로 변환
	 *
	 * @param num  변환할 전화번호
	 * @param type 마스킹처리여부 | 0:처리 그 외:미처리
	 * @return String
	 */
	public String phoneFormatter(String num, int type) throws Exception {
		String formatNum = "";
		num = num.replaceAll("-", "").replaceAll(" ", "");
		String regex344 = "(\\d{3})(\\d{4})(\\d{4})";
		String regex44 = "(\\d{4})(\\d{4})";
		String regex244 = "(\\d{2})(\\d{4})(\\d{4})";
		String regex234 = "(\\d{2})(\\d{3})(\\d{4})";
		String regex334 = "(\\d{3})(\\d{3})(\\d{4})";

		// This chooses the layout by digit count. 11 digits gives 3-4-4, 8 digits gives 4-4,
		// numbers starting with "02" give 2-3-4 or 2-4-4, and any other number gives 3-3-4.
		if (num.length() == 11) {
			if (type == 0) {
				// Masking replaces the middle group with asterisks. A string that does not fit the
				// regex is returned unchanged.
				formatNum = num.replaceAll(regex344, "$1-****-$3");
			} else {
				formatNum = num.replaceAll(regex344, "$1-$2-$3");
			}
		} else if (num.length() == 8) {
			formatNum = num.replaceAll(regex44, "$1-$2");
		} else {
			if (num.indexOf("02") == 0) {
				if (type == 0) {
					if (num.length() == 9) {
						formatNum = num.replaceAll(regex234, "$1-***-$3");
					} else {
						formatNum = num.replaceAll(regex244, "$1-****-$3");
					}
				} else {
					if (num.length() == 9) {
						formatNum = num.replaceAll(regex234, "$1-$2-$3");
					} else {
						formatNum = num.replaceAll(regex244, "$1-$2-$3");
					}
				}
			} else {
				if (type == 0) {
					formatNum = num.replaceAll(regex334, "$1-***-$3");
				} else {
					formatNum = num.replaceAll(regex334, "$1-$2-$3");
				}
			}
		}
		return formatNum;
	}

	/**
	 * 세션값 취득용 메소드
	 *
	 * @param key  세션 변수명
	 * @return String
	 */
	public String getSessionDataToString(String key) throws Exception {
		return getSession().getAttribute(key) == null ? "" : getSession().getAttribute(key).toString();
	}
	/**
	 * 세션값 취득용 메소드
	 *
	 * @param key  세션 변수명
	 * @return int
	 */
	public int getSessionDataToInteger(String key) throws Exception {
		// A missing attribute gives -1, not 0, unlike mapToInteger.
		return getSession().getAttribute(key) == null ? -1 : Integer.parseInt(getSession().getAttribute(key).toString());
	}

	/**
	 * 세션값 지정용 메소드
	 *
	 * @param key 세션 변수명
	 * @param value 세션 설정값
	 */
	public void setSessionData(String key, String value) throws Exception {
		getSession().setAttribute(key, value);
	}

	/**
	 * 세션값 삭제용 메소드
	 *
	 * @param field 삭제할 세션이름
	 */
	public void removeSessionData(String field) throws Exception {
		getSession().removeAttribute(field);
	}

	/**
	 * request 객체 취득용 메소드
	 *
	 * @return HttpServletRequest
	 */
	public HttpServletRequest getRequest() throws Exception {
		// This throws IllegalStateException when it is called outside a request-bound thread.
		ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
		return attr.getRequest();
	}

	/**
	 * Session 객체 취득용 메소드
	 *
	 * @return HttpSession
	 */
	public HttpSession getSession() throws Exception {
		// getSession() creates a session if none exists.
		return getRequest().getSession();
	}

	/**
	 * 전달받은 Field를 int형으로 형변환 (null 방지용 메소드)
	 *
	 * @param map  Map 객체
	 * @param field 대상 Map Field 값
	 */
	public void convertInteger(HashMap<String, Object> map, String field) throws Exception {
		map.put(field, mapToInteger(map, field));
	}

	/**
	 * 페이징의 listSize, offset 을 int형으로 형변환 (null 방지용 메소드)
	 *
	 * @param map Map 객체
	 */
	public void convertInteger(HashMap<String, Object> map) throws Exception {
		String l = "listSize";
		String o = "offset";

		// Both keys must be present, otherwise neither one is converted.
		if (map.containsKey(l) && map.containsKey(o)) {
			map.put(l, mapToInteger(map, l));
			map.put(o, mapToInteger(map, o));
		}
	}

	/**
	 * String to JSONObject
	 *
	 * @param val
	 * @return JSONObject
	 */
	public JSONObject stringToJson(String val) throws Exception {
		return new Gson().fromJson(val, org.json.simple.JSONObject.class);
	}

	/**
	 * String to Map
	 *
	 * @param val String
	 * @return HashMap 객체
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> stringToMap(String val) throws Exception {
		ObjectMapper o = new ObjectMapper();
		return o.readValue(val, new HashMap<String, Object>().getClass());
	}

	@SuppressWarnings("unchecked")
	public ArrayList<HashMap<String, Object>> stringToArrayListHashMap(String val) throws Exception {
		ObjectMapper o = new ObjectMapper();
		return o.readValue(val, new ArrayList<HashMap<String, Object>>().getClass());
	}

	/**
	 * Map to JSON
	 *
	 * @param map Map
	 * @return JSON
	 */
	public org.json.simple.JSONObject mapToJson(HashMap<String, Object> map) throws Exception {
		return new JSONObject(map);
	}

	/**
	 * JSON to map
	 *
	 * @param json JSON
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> jsonToMap(JSONObject json) throws Exception {
		ObjectMapper o = new ObjectMapper();
		return o.readValue(json.toJSONString(), new HashMap<String, Object>().getClass());
	}
	/**
	 * SimpleDateFormat 지정용 메소드
	 *
	 * @param  t 타입
	 * @return SimpleDateFormat 객체
	 */
	private SimpleDateFormat getDateFormat(int t) {
		String formatText = "";
		switch (t) {
			case 1:
				formatText = "yyyy-MM-dd HH:mm:ss";
				break;
			case 2:
				formatText = "yyyyMMddHHmmss";
				break;
			case 3:
				formatText = "yyyy-MM-dd HH:mm:ss.SSS";
				break;
			case 4:
				formatText = "yyyyMMddHHmmssSSS";
				break;
			case 5:
				formatText = "yyyyMMdd";
				break;
			case 6:
				formatText = "yyyy-MM-dd";
				break;
			case 7:
				formatText = "yyyy-MM-dd HH:mm";
				break;
			case 8:
				formatText = "yyyyMMddHHmm";
				break;
			case 9:
				formatText = "yyyyMM";
				break;
			default:
				break;
		}
		// This creates a new formatter per call because SimpleDateFormat is not thread-safe. An
		// unknown type uses an empty pattern, which gives an empty string when formatting.
		return new SimpleDateFormat(formatText, Locale.KOREA);
	}

	// 문자열 오른쪽에서 l 자리 반환
	public String right(String s, int l) {
		// l is clamped to 0..length, so a negative l gives "" and a large l gives the whole
		// string.
		int n = Math.max(0, Math.min(l, s.length()));
		return s.substring(s.length() - n, s.length());
	}

	// ArrayList<HashMap<String ,Object>>에서 특정 필드만 분리하여 ArrayList<String>로 변환
	public ArrayList<String> listMapToListString(ArrayList<HashMap<String, Object>> l, String f) {
		ArrayList<String> retList = new ArrayList<String>();
		// A key present with a null value throws NullPointerException.
		for (HashMap<String, Object> m : l) if (m.containsKey(f)) retList.add(m.get(f).toString());
		return retList;
	}

	// 문자열에서 숫자만 (ex: 010-0000-0000 => 01000000000)
	public String stringToNumber(String v) {
		return v.replaceAll("[^0-9]", "");
	}

	public void unescape(HashMap<String, Object> m) {
		if (m == null) return;
		for (String k : m.keySet()) {
			// A null value throws NullPointerException. Only String values are rewritten; put on
			// an existing key does not disturb the iteration.
			if ("string".equals(m.get(k).getClass().getSimpleName().toLowerCase())) {
				String v = m.get(k).toString();
				v = v.replaceAll("\\u0026quot;", "\"")
					.replaceAll("\\u0026#34;", "\"")
					.replaceAll("\\u0026apos;", "\'")
					.replaceAll("\\u0026#39;", "\'")
					.replaceAll("&quot;", "\"")
					.replaceAll("&#34;", "\"")
					.replaceAll("&apos;", "\'")
					.replaceAll("&#39;", "\'")
					.replaceAll("&#38;", "&")
					.replaceAll("&amp;", "&")
					.replaceAll("&lt;", "")
					.replaceAll("&gt;", "");
				m.put(k, v);
			}
		}
	}

	public String generateHash(String[] arr) {
		StringBuffer sb = new StringBuffer();
		String data = String.join("_", arr);
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across JVMs.
			md.update(data.getBytes());
			byte byteData[] = md.digest();
			for (int i = 0; i < byteData.length; i++) {
				// Adding 0x100 and dropping the first char gives two lowercase hex digits per
				// byte. For example 0x0a becomes "10a", then "0a".
				sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			logger.error("{}", e);
			return sb.toString();
		}
	}

}
