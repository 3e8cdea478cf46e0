/*
 * Lombok holder pairing DC_ID and DC_TITLE with a list of JSON objects; all three fields start
 * null.
 */
package kr.co.mivolix.common.vo;

import java.util.ArrayList;

import org.json.simple.JSONObject;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class SendFileInfo 
{
	private String DC_ID;
	private String DC_TITLE;
	
	private ArrayList<JSONObject> data;
}
