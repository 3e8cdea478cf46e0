/*
 * Boots the library's context without a web server, fetches a few beans and prints one sample
 * result from each to standard output, then closes the context through try-with-resources.
 */
package kr.co.mivolix.common;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

import kr.co.mivolix.common.util.DateUtil;
import kr.co.mivolix.common.util.EurekaUtil;
import kr.co.mivolix.common.util.StringUtils;

/**
 * A service's start in miniature: it scans kr.co.mivolix.common with the settings of
 * application.properties and prints what a few of the library's beans return.
 */
@SpringBootApplication
public class Example {

	public static void main(String[] args) throws Exception {
		try (ConfigurableApplicationContext ctx = new SpringApplicationBuilder(Example.class)
				.web(WebApplicationType.NONE).run(args)) {
			StringUtils sUtil = ctx.getBean(StringUtils.class);
			System.out.println("phoneFormatter(01012345678) : " + sUtil.phoneFormatter("01012345678", 1));
			System.out.println("moneyToString(150000000)    : " + sUtil.moneyToString("150000000"));
			System.out.println("currentTime(yyyy-MM-dd)     : " + ctx.getBean(DateUtil.class).currentTime("yyyy-MM-dd"));
			// get(0) throws when no billing instance is listed, ending the run with an exception.
			System.out.println("getInstances(billing)       : " + ctx.getBean(EurekaUtil.class).getInstances("billing").get(0).getUri());
		}
	}
}
