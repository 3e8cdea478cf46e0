/*
 * Runs a JavaScript function whose source lines sit under attr.function in a Gson-parsed map; the
 * named function receives the value, and an unknown name yields an empty string.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;

class JavaScriptUtilTest {

	@Test
	void runsTheDataFormatsFunction() throws Exception {
		HashMap<String, Object> format = new Gson().fromJson(
				"{\"attr\":{\"function\":[\"function unit(v) {\",\"  return v + ' kWh';\",\"}\"]}}", HashMap.class);
		JavaScriptUtil js = new JavaScriptUtil();
		assertEquals("12 kWh", js.scriptData("unit", "12", format));
		assertEquals("", js.scriptData("missing", "12", format));
	}
}
