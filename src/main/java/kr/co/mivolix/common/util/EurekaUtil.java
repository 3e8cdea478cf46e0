/*
 * Spring bean that looks up the registered instances of a named service through the injected
 * DiscoveryClient and returns the client's list as it comes.
 */
package kr.co.mivolix.common.util;

import java.util.List;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.stereotype.Component;

@Component
public class EurekaUtil {

	private final DiscoveryClient discoveryClient;
 
    public EurekaUtil(final DiscoveryClient discoveryClient) {
        this.discoveryClient = discoveryClient;
    }
	/**= 유레카 인스턴스 정보 가져오기 =**/ 
	public List<ServiceInstance> getInstances(String serviceName) throws Exception {  
		// No filtering or caching: each call asks the discovery client again.
		List<ServiceInstance> list = discoveryClient.getInstances(serviceName); 
		return list;
	}
}
