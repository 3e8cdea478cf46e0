/*
 * Runs RestService against a JDK HttpServer on a loopback port and checks both what the service
 * sends and how it reads the reply. The server handler records each request in a queue that the
 * test thread drains with next, so each call is followed by a check of the request the server
 * actually saw.
 */
package kr.co.mivolix.common.util.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;

import com.sun.net.httpserver.HttpServer;

@SpringBootTest
class RestServiceTest {

	@Autowired
	RestService rest;

	HttpServer server;
	String url;
	/** Each request the server received: method, content type and body. */
	BlockingQueue<String[]> received = new LinkedBlockingQueue<>();

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The blocking queue passes the records from the server's handler thread to the test
			// thread.
			received.add(new String[] {ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Content-Type"), body});
			// The reply echoes the method and the body length in characters, so a test can tell
			// which method and how much data arrived.
			byte[] reply = ("{\"method\":\"" + ex.getRequestMethod() + "\",\"size\":" + body.length() + "}").getBytes();
			ex.getResponseHeaders().add("Content-Type", "application/json");
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@AfterEach
	void stopServer() {
		// A zero delay stops the server at once, so the next test can start its own.
		server.stop(0);
	}

	String[] next() throws InterruptedException {
		// Waits up to ten seconds and returns null on timeout, which makes the caller's indexing
		// fail.
		return received.poll(10, TimeUnit.SECONDS);
	}

	@Test
	void getsAndPostsJson() throws Exception {
		// The JSON reply is parsed into a map, with size as an Integer.
		assertEquals(Map.of("method", "GET", "size", 0), rest.restPush(url));
		assertEquals("GET", next()[0]);

		assertTrue(rest.restPostPush(url).isEmpty());
		String[] posted = next();
		assertEquals("POST", posted[0]);
		// restPostPush sends an empty JSON object as its body.
		assertEquals("{}", posted[2]);

		// The map is serialised to {"a":1}, seven characters, and sent as application/json.
		assertEquals(Map.of("method", "PUT", "size", 7), rest.restForObject(HttpMethod.PUT, url, Map.of("a", 1)));
		String[] put = next();
		assertEquals("application/json", put[1]);
		assertEquals("{\"a\":1}", put[2]);
		// A null body goes out as "{}".
		rest.restForObject(HttpMethod.POST, url, null);
		assertEquals("{}", next()[2]);
	}

	@Test
	void postsFilesAsMultipart() throws Exception {
		LinkedMultiValueMap<String, Object> body = new LinkedMultiValueMap<>();
		body.add("title", "contract");
		// ByteArrayResource has no filename by default, and overriding getFilename makes the
		// multipart writer emit a file part with filename="a.pdf".
		body.add("file", new ByteArrayResource("PDF-BYTES".getBytes()) {
			@Override
			public String getFilename() {
				return "a.pdf";
			}
		});
		// The method passed is GET, yet the server sees a POST with a multipart body.
		assertTrue(rest.restForFileObject(HttpMethod.GET, url, body).isEmpty());
		String[] sent = next();
		assertEquals("POST", sent[0]);
		assertTrue(sent[1].startsWith("multipart/form-data"));
		assertTrue(sent[2].contains("name=\"title\"") && sent[2].contains("contract"));
		assertTrue(sent[2].contains("filename=\"a.pdf\"") && sent[2].contains("PDF-BYTES"));
	}
}
