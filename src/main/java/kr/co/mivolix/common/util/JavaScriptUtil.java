/*
 * Runs a JavaScript function defined inside a data-format map. The function sources listed under
 * attr.function are joined into one script and evaluated in a fresh engine, and then the named
 * function is invoked with one string argument. The result comes back as a string, and any script
 * failure yields an empty string.
 */
package kr.co.mivolix.common.util;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @FileName : JavaScriptUtil.java
 * @프로그램설명 : javascript parser 
 */
public class JavaScriptUtil {
	
    private Logger logger = LoggerFactory.getLogger(getClass());
    
    /**=js의 function parse=**/ 
    public String scriptData(String callFunction, String value, HashMap<String, Object> dataformat) {

        ScriptEngineManager manager = new ScriptEngineManager();
        // getEngineByName returns null when no JavaScript engine is installed; the
        // NullPointerException at eval is then caught below, and the method returns an empty
        // result.
        ScriptEngine engine = manager.getEngineByName("JavaScript");
        StringBuffer strBuf = new StringBuffer();
        
        //data format에서 function 정보 parse START
        LinkedTreeMap<String, Object> attrObj = (LinkedTreeMap<String, Object>)dataformat.get("attr");
        // attr is read and cast just above, outside the try. A missing attr throws
        // NullPointerException here, and a value that is not a LinkedTreeMap throws
        // ClassCastException; both go to the caller. Without a function key the script is empty.
        if(attrObj.containsKey("function")) {
        	ArrayList<String> functions = (ArrayList<String>)attrObj.get("function");
        	
        	for(String f: functions) {
        		strBuf.append(f);
        		strBuf.append("\n");
        	}
        }        
        //data format에서 function 정보 parse END
        
        String returnData = "";
        try {
            engine.eval(strBuf.toString());

            // The result of the invocation below is converted with + "", so a null return becomes
            // the string null rather than the empty default.
            Invocable inv = (Invocable) engine;

            //inv의 메소드(function, value)를 실행함
            returnData = inv.invokeFunction(callFunction, value) + "";

        } catch(Exception e) {
        	logger.error("{}", e);
        }
        return returnData;

    }

    /* test code START */

    public static void main(String[] args) {
    }
    /* test code END */
    
}
