/*
 * Starts the full Spring Boot context and checks that scanning the library yields its beans wired
 * together: FileUtil and RestService must hold the very singletons the context hands out, the bean
 * named execQuery must run a task, and EurekaUtil must answer a lookup.
 */
package kr.co.mivolix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.URI;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.client.RestTemplate;

import kr.co.mivolix.common.util.EurekaUtil;
import kr.co.mivolix.common.util.FileUtil;
import kr.co.mivolix.common.util.PDFUtil;
import kr.co.mivolix.common.util.SessionUtils;
import kr.co.mivolix.common.util.StringUtils;
import kr.co.mivolix.common.util.ZipUtils;
import kr.co.mivolix.common.util.http.RestService;

@SpringBootTest
class ContextTest {

	@Autowired
	ApplicationContext ctx;

	@Test
	void wiresTheLibraryAsAServiceScansIt() throws Exception {
		FileUtil fileUtil = ctx.getBean(FileUtil.class);
		// assertSame compares identity, so a second StringUtils instance injected into the private
		// field would fail here even if it were equal.
		assertSame(ctx.getBean(StringUtils.class), ReflectionTestUtils.getField(fileUtil, "sUtil"));
		assertSame(ctx.getBean(SessionUtils.class), ReflectionTestUtils.getField(fileUtil, "seUtils"));
		assertSame(ctx.getBean(ZipUtils.class), ReflectionTestUtils.getField(fileUtil, "zUtil"));
		assertSame(ctx.getBean(PDFUtil.class), ReflectionTestUtils.getField(fileUtil, "pUtil"));
		assertSame(ctx.getBean(RestTemplate.class), ReflectionTestUtils.getField(ctx.getBean(RestService.class), "restTemplate"));

		Executor exec = ctx.getBean("execQuery", Executor.class);
		// The ten-second bound turns an executor that never runs the task into a failure instead
		// of a hung test.
		assertEquals("ran", CompletableFuture.supplyAsync(() -> "ran", exec).get(10, TimeUnit.SECONDS));

		// get(0) throws when nothing is listed for billing, so an empty lookup fails the test as
		// surely as a wrong address.
		assertEquals(URI.create("http://localhost:8081"), ctx.getBean(EurekaUtil.class).getInstances("billing").get(0).getUri());
	}
}
