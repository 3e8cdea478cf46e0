/*
 * Spring configuration that registers one default-constructed RestTemplate bean for other
 * components to inject.
 */
package kr.co.mivolix.common.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class BeanConfig {

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

}
