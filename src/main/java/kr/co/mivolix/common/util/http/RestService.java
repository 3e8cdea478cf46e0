/*
 * Calls HTTP endpoints through Spring's RestTemplate and returns JSON replies as JSONObject.
 * restPush sends a GET and returns the body. restPostPush queues a POST with an empty JSON body on
 * a shared thread pool and returns at once. restForObject sends a JSON body with the caller's
 * method and keeps the body only on 200. restForFileObject POSTs multipart form data with a fresh
 * default RestTemplate and discards the reply.
 */
package kr.co.mivolix.common.util.http;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.simple.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Service
public class RestService 
{
	/**
	 * Static, so every instance shares these 10 threads; when all 10 are busy, further submitted
	 * POSTs wait in the pool's queue.
	 */
	static ExecutorService executorService = Executors.newFixedThreadPool(10);
	
	private final RestTemplate restTemplate;
	
	public RestService(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	public JSONObject restPush(String url) throws Exception 
	{
		URI uri = new URI(url);
		ResponseEntity<JSONObject> result = this.restTemplate.getForEntity(uri, JSONObject.class);
		return result.getBody();
	}
	
	/**
	 * The empty JSONObject is returned before the background POST runs, so the caller never sees
	 * its response; failures are only printed to stderr.
	 */
	public JSONObject restPostPush(String url) throws Exception 
	{
		// 별도 thread로 구성
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				try {
					URI uri = new URI(url);
		
					HttpHeaders headers = new HttpHeaders();
					headers.setContentType(MediaType.APPLICATION_JSON);
		
					HttpEntity<Object> entity = new HttpEntity<Object>(new JSONObject(), headers);
					restTemplate.exchange(uri, HttpMethod.POST, entity, JSONObject.class);
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		return new JSONObject();
	}
	
	public JSONObject restForObject(HttpMethod method, String url, Object reqObj) throws Exception 
	{
        URI uri = new URI(url);
        
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        
        // A null request body is replaced with an empty JSON object, so a JSON object body is
        // always sent.
        if (reqObj == null)
        	reqObj = new JSONObject();
        
        HttpEntity<Object> entity = new HttpEntity<Object>(reqObj, headers);
        ResponseEntity<JSONObject> resEntity = restTemplate.exchange(uri, method, entity, JSONObject.class);
        
        
        // Only exactly 200 returns the body; other statuses that reach this check, such as 201 or
        // 204, yield an empty JSONObject.
        if (resEntity.getStatusCode() == HttpStatus.OK) 
        {
        	JSONObject retData = resEntity.getBody();
            return retData;
        }
        else
        {
        	JSONObject returnObj = new JSONObject();
        	return returnObj;
        }
	}
	
	public JSONObject restForFileObject(HttpMethod method, String fullUrl, MultiValueMap<String, Object> bodyMap) throws Exception 
	{
        // multipart/form-data
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        
        HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(bodyMap, headers);
        

        // This local RestTemplate shadows the injected field, so this call uses default settings
        // rather than the injected bean's configuration.
        RestTemplate restTemplate = new RestTemplate();
        
        // 에러 발생하면  예외처리      
        restTemplate.exchange(fullUrl, HttpMethod.POST, requestEntity, String.class);
        
    	// The String response is thrown away; callers only get an empty object back.
    	JSONObject returnObj = new JSONObject();
        return returnObj;
	}
}
