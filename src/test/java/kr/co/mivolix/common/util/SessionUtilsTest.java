/*
 * Exercises SessionUtils against a mock servlet request bound to Spring's request context, so each
 * utility call reads the path, headers, parameters and session of the request built in
 * bindRequest. The tests cover session storage and its typed getters, reading request parameters
 * and headers, redirects and JSON error replies, and parsing and flattening posted JSON. A test
 * calls bindRequest again whenever it needs a clean request, because headers and parameters added
 * earlier stay on the current one.
 */
package kr.co.mivolix.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@SpringBootTest
class SessionUtilsTest {

	@Autowired
	SessionUtils su;

	MockHttpServletRequest req;
	MockHttpServletResponse res;

	@BeforeEach
	void bindRequest() {
		// The URI starts with the context path set on the next line, which is what lets
		// getRequestReplaceURI cut "/app/user/list" down to "user/list".
		req = new MockHttpServletRequest("GET", "/app/user/list");
		req.setContextPath("/app");
		res = new MockHttpServletResponse();
		// The utility finds the current request and response through RequestContextHolder, and the
		// redirect and body assertions read back from res.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(req, res));
	}

	MockHttpSession session() {
		// getSession() creates the session when none exists, and the cast holds because a
		// MockHttpServletRequest hands out MockHttpSession instances, which expose isInvalid.
		return (MockHttpSession) req.getSession();
	}

	@Test
	void sessionData() throws Exception {
		su.setSessionData("USER_ID", "1234567890");
		su.setSessionData("N", 7);
		su.setSessionData("M", "{\"a\":1}");
		// Values come back as strings even when stored as an Integer, and a missing key yields ""
		// rather than null.
		assertEquals("7", su.getSessionDataToObject("N"));
		assertEquals("", su.getSessionDataToObject("none"));
		assertEquals("7", su.getSessionDataToString("N"));
		assertEquals(7, su.getSessionDataToInteger("N"));
		// A missing key reads as 0 here, unlike StringUtils.getSessionDataToInteger, which returns
		// -1.
		assertEquals(0, su.getSessionDataToInteger("none"));
		assertEquals(Map.of("a", 1), su.getSessionDataToHashMap("M"));
		assertEquals("1234567890", su.getUserId());
		// getCheckMap adds the stored USER_ID under "BRNO" and keeps the caller's entries, so
		// {x=1} becomes {x=1, BRNO=1234567890}.
		assertEquals(Map.of("BRNO", "1234567890", "x", 1), su.getCheckMap(new HashMap<>(Map.of("x", 1))));

		assertTrue(su.containsKey("N"));
		su.removeSessionData("N");
		assertFalse(su.containsKey("N"));
		// Both overloads are exercised, array and list, and once all three keys are removed the
		// session must have no attributes left.
		su.removeSessionDataList(new String[] {"M"});
		su.removeSessionDataList(new ArrayList<>(List.of("USER_ID")));
		assertFalse(session().getAttributeNames().hasMoreElements());
	}

	@Test
	void sessionTimeoutAndInit() {
		// The finally block puts back a one-day timeout, 24 * 60 * 60 seconds, even when the
		// assertion fails.
		su.setSessionTimeout(60);
		try {
			assertEquals(60, su.getSession().getMaxInactiveInterval());
		} finally {
			su.setSessionTimeout(24 * 60 * 60);
		}
		su.setSessionData("USER_ID", "kim");
		MockHttpSession old = session();
		su.initSession();
		// initSession invalidates the session it replaces, so the reference held from before
		// reports invalid.
		assertTrue(old.isInvalid());
	}

	@Test
	void requestValues() throws Exception {
		req.addParameter("b", "2");
		req.addParameter("a", "x");
		req.addParameter("d", "1.5");
		req.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 14) KOSPO-App");
		req.addHeader("X-Requested-With", "XMLHttpRequest");
		// Parameters were added as b, a, d but come back as a, b, d, so getRequestMap orders its
		// keys.
		assertEquals(List.of("a", "b", "d"), new ArrayList<>(su.getRequestMap().keySet()));
		assertEquals("x", su.getRequestDataToString("a"));
		assertEquals("", su.getRequestDataToString("none"));
		assertEquals(2, su.getRequestDataToInteger("b"));
		assertEquals(0, su.getRequestDataToInteger("none"));
		// "1.5" is not an integer and reads as 0, the same as a missing parameter.
		assertEquals(0, su.getRequestDataToInteger("d"));
		// An Android user agent is expected to give "0300", and requestAgents covers the "0100"
		// and "0200" cases.
		assertEquals("0300", su.getRequestAgent());
		assertEquals("/app", su.getContextPath());
		assertEquals("/app/user/list", su.getRequestURI());
		assertEquals("user/list", su.getRequestReplaceURI());
		assertTrue(su.isAjax());

		// Headers accumulate, so each assertion shows the newest header outranking the earlier
		// ones: remote address, then HTTP_CLIENT_IP, then Proxy-Client-IP, then X-Forwarded-For,
		// whose whole comma list comes back unsplit.
		req.setRemoteAddr("198.51.100.9");
		assertEquals("198.51.100.9", su.getRequestIp());
		req.addHeader("HTTP_CLIENT_IP", "198.51.100.3");
		assertEquals("198.51.100.3", su.getRequestIp());
		req.addHeader("Proxy-Client-IP", "198.51.100.2");
		assertEquals("198.51.100.2", su.getRequestIp());
		req.addHeader("X-Forwarded-For", "203.0.113.7, 198.51.100.1");
		assertEquals("203.0.113.7, 198.51.100.1", su.getRequestIp());
	}

	@Test
	void requestAgents() {
		req.addHeader("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0)");
		assertEquals("0100", su.getRequestAgent());
		// Rebinding drops the first User-Agent header; without it the request would carry two
		// values.
		bindRequest();
		req.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64)");
		assertEquals("0200", su.getRequestAgent());
	}

	@Test
	void redirects() throws Exception {
		su.setSessionData("USER_ID", "kim");
		su.sendRedirect("login", false);
		// The target is resolved against the context path, and passing false leaves the session
		// valid.
		assertEquals("/app/login", res.getRedirectedUrl());
		assertFalse(session().isInvalid());
		bindRequest();
		su.setSessionData("USER_ID", "kim");
		MockHttpSession old = session();
		su.sendRedirect("login", true);
		assertTrue(old.isInvalid());

		bindRequest();
		// With no X-Requested-With header, noAuth redirects to "500" instead of writing JSON.
		su.noAuth();
		assertEquals("500", res.getRedirectedUrl());
	}

	@Test
	void ajaxMessages() throws Exception {
		req.addHeader("X-Requested-With", "XMLHttpRequest");
		su.noAuth();
		// For an AJAX request the same call writes a 500 status and a JSON body holding the
		// message key.
		assertEquals(500, res.getStatus());
		assertEquals("application/json;charset=utf-8", res.getContentType());
		assertEquals("{\"result\":\"common.session.error\"}", res.getContentAsString());

		bindRequest();
		su.reponseAjaxMessage("{\"msg\":\"done\"}");
		// A String argument is written as it stands, while the Object overload below serialises
		// its argument, turning the list into a JSON array.
		assertEquals("{\"msg\":\"done\"}", res.getContentAsString());
		bindRequest();
		su.reponseAjaxMessage((Object) List.of("a", 1));
		assertEquals("[\"a\",1]", res.getContentAsString());
		assertEquals(500, res.getStatus());
	}

	@Test
	void postData() {
		assertEquals(Map.of("a", 1), su.getPostData("{\"a\":1}"));
		// The single-map overload reads the JSON from the "json" entry, and the two-argument form
		// names the entry to read.
		assertEquals(Map.of("a", 1), su.getPostData(new HashMap<>(Map.of("json", "{\"a\":1}"))));
		assertEquals(Map.of("b", "c"), su.getPostData(new HashMap<>(Map.of("data", "{\"b\":\"c\"}")), "data"));

		// Unparseable text still yields a map that accepts put, while malformed JSON on the next
		// line yields an empty one.
		su.getPostData("not json").put("USER_ID", "kim");
		assertTrue(su.getPostData("{broken").isEmpty());
	}

	@Test
	void unwindsNestedData() {
		// Nested keys are joined with dots and list items take their index, so
		// {"a":{"b":1},"x":[1,2]} becomes a.b, x.0 and x.1, with numbers parsed from the string
		// arriving as Double.
		assertEquals(Map.of("a.b", 1.0, "x.0", 1.0, "x.1", 2.0), su.unwindData("{\"a\":{\"b\":1},\"x\":[1,2]}"));

		HashMap<String, Object> inner = new HashMap<>(Map.of("n", 3, "ok", true));
		HashMap<String, Object> nested = new HashMap<>(Map.of("m", inner, "l", new ArrayList<>(List.of("p", 1.5)),
				"arr", new String[] {"q"}, "blank", ""));
		// Starting from a map, leaf values keep their types, arrays are indexed like lists, and
		// the empty "blank" entry is dropped.
		assertEquals(Map.of("m.n", 3, "m.ok", true, "l.0", "p", "l.1", 1.5, "arr.0", "q"), su.unwindData(nested));

		req.addParameter("name", "kim");
		req.addParameter("data", "{\"a\":1}");
		// Request parameters are String arrays, hence the ".0" suffix, and an element holding JSON
		// is parsed and flattened further.
		assertEquals(Map.of("name.0", "kim", "data.0.a", 1.0), su.unwindData(su.getRequestMap()));
	}
}
