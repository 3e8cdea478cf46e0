/*
 * Carries a push message's type, token id, title and content. The fields are filled one by one, by
 * the four-argument constructor, or by copying entries from a map.
 */
package kr.co.mivolix.common.vo;

import java.util.LinkedHashMap;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class PushSendInfo extends CommonInfo 
{
	private String type;
	private String tokenId;
	private String title;
	private String content;
	
	public PushSendInfo() 
	{
		
	}
	
	public PushSendInfo(LinkedHashMap<String, Object> pushMap) 
	{
		// Appending "" turns a missing key or null value into the text "null" rather than a null
		// field; other values take their toString form.
		this.type = pushMap.get("type") + "";
		this.tokenId = pushMap.get("tokenId") + "";
		this.title = pushMap.get("title") + "";
		this.content = pushMap.get("content") + "";		
	}

	
	public PushSendInfo(String type, String tokenId, String title, String content) 
	{
		this.type = type;
		this.tokenId = tokenId;
		this.title = title;
		this.content = content;
	}
	
}
