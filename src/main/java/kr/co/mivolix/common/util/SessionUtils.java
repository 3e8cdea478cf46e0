package kr.co.mivolix.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Request, response and session are always looked up from the current thread's request context, so
 * every method here works only while a request is being handled on the calling thread.
 */
@Component
public class SessionUtils {
    
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    private HashMap<String, Object>   EMPTY_MAP = new HashMap<String, Object>();

    /**
     * Session lifetime in seconds: 24 * 60 * 60 = 86400, one day. getSession applies it to every
     * session it hands out.
     */
    private int    TIMEOUT = (24 * 60 * 60);

    public SessionUtils() {
    }

    /**
     * The change applies only to sessions obtained after this call, one getSession call at a time.
     * There is no range check, so the value is passed through to setMaxInactiveInterval as given.
     */
    public void setSessionTimeout(int seconds) {
        TIMEOUT = seconds;
    }

    /**
     * 현재 servlet request 객체를 반환
     * 
     * @return HttpServletRequest
     */
    public HttpServletRequest getRequest() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread, for example in a scheduled task.
        ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
        return attr.getRequest();
    }

    /**
     * 현재 servlet request 객체의 Parameter 를 sorted map 으로 반환
     * 
     * @return SortedMap<String, String[]>
     */
    public SortedMap<String, String[]> getRequestMap() {
        // The TreeMap copy orders parameter names alphabetically. Changes to the returned map do
        // not reach the request.
        return Collections.synchronizedSortedMap(new TreeMap<String, String[]>(getRequest().getParameterMap()));
    }

    /**
     * 현재 servlet response 객체를 반환
     * 
     * @return HttpServletResponse
     */
    public HttpServletResponse getResponse() {
        ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
        return attr.getResponse();
    }

    /**
     * request session 객체 반환
     * 
     * @return HttpSession
     */
    public HttpSession getSession() {
        // getSession() creates a session when none exists, so every session accessor in this class
        // may start a new session.
        HttpSession session = getRequest().getSession();
        // Resets the idle timeout only when it differs, so a session created elsewhere with
        // another interval is pulled back to TIMEOUT on first use here.
        if (session.getMaxInactiveInterval() != TIMEOUT) {
            session.setMaxInactiveInterval(TIMEOUT);
        }
        return session;
    }

    /**
     * request servlet 의 context 객체 반환
     * 
     * @return ServletContext
     */
    public ServletContext getServletContext() {
        return getSession().getServletContext();
    }

    /**
     * Session 의 Key 가 존재 여부
     * 
     * @param key
     * @return boolean
     */
    public boolean containsKey(String key) {
        boolean f = false;
        Enumeration<String> e = getSession().getAttributeNames();
        while (e.hasMoreElements()) {
            String k = e.nextElement();
            if (k.equals(key)) {
                f = true;
                break;
            }
        }
        return f;
    }

    /**
     * request parameter 값을 문자열로 반환
     * 지정한 key 가 존재하지 않는다면 빈공간을 반환
     * 
     * @param key
     * @return String
     */
    public String getRequestDataToString(String key) {
        // A missing parameter yields "" rather than null, which stringToInteger then turns into 0.
        return getRequest().getParameter(key) == null ? "" : getRequest().getParameter(key).toString();
    }

    /**
     * request parameter 값을 숫자로 반환
     * 지정한 key 가 존재하지 않으면 파라미터를 0 으로 반환한다.
     * 숫자형식이 아닌 key 에 대해 숫자로 변환을 시도하는 경우 파라미터를 0 으로 반환한다.
     * 
     * @param key
     * @return int
     */
    public int getRequestDataToInteger(String key) {
        return stringToInteger(getRequestDataToString(key));
    }

    /**
     * 세션에 저장되어 있는 지정 key 의 value 값 반환.
     * key 가 없는 경우에는 빈공간을 반환한다.
     * 
     * @param key
     * @return Object
     */
    public Object getSessionDataToObject(String key) {
        // Stored values come back as their toString() text, not the original object. A missing key
        // yields "".
        return getSession().getAttribute(key) == null ? "" : getSession().getAttribute(key).toString();
    }

    /**
     * 세션에 저장되어 있는 지정 key 의 value 값을 문자열로 반환
     * 
     * @param key
     * @return String
     */
    public String getSessionDataToString(String key) {
        return getSessionDataToObject(key).toString();
    }

    /**
     * 세션에 저장되어 있는 지정 key 의 value 값을 숫자로 반환
     * 값이 숫자가 아닌경우는 0 으로 반환한다.
     * 
     * @param key
     * @return int
     */
    public int getSessionDataToInteger(String key) {
        return stringToInteger(getSessionDataToString(key));
    }

    /**
     * 세션에 저장되어 있는 지정 key 의 value 값을 HashMap 객체로 변환하여 반환
     * 객체로 변환할 수 없는 경우에는 Exception 발생
     * 
     * @param key
     * @return HashMap<String, Object>
     * @throws Exception
     */
    public HashMap<String, Object> getSessionDataToHashMap(String key) throws Exception {
        JSONParser parser = new JSONParser();
        // The parse works only if the stored value's toString() is JSON object text. An empty or
        // absent value makes the parser throw, and a non-object JSON value fails the JSONObject
        // cast.
        Object obj = parser.parse(getSessionDataToString(key));
        JSONObject json = (JSONObject) obj;
        return new ObjectMapper().readValue(json.toJSONString(), new HashMap<String, Object>().getClass());
    }

    /**
     * Session 에 key 값으로 value 값을 바인딩 한다.
     * 
     * @param key
     * @param value
     */
    public void setSessionData(String key, Object value) {
        getSession().setAttribute(key, value);
    }

    /**
     * Session 의 생성되어 있는 key 값에 대해 value 값을 제거한다.
     * 
     * @param field
     */
    public void removeSessionData(String field) {
        getSession().removeAttribute(field);
    }

    /**
     * Session 의 생성되어 있는 key 값에 대해 value 값을 제거한다. (array)
     * 
     * @param fields
     */
    public void removeSessionDataList(String[] fields) {
        for (String key : fields) {
            // getSession is called per key, and a null array or list throws NullPointerException
            // before any removal.
            getSession().removeAttribute(key);
        }
    }

    /**
     * Session 의 생성되어 있는 key 값에 대해 value 값을 제거한다. (ArrayList)
     * 
     * @param fields
     */
    public void removeSessionDataList(ArrayList<String> fields) {
        for (String key : fields) {
            getSession().removeAttribute(key);
        }
    }

    /**
     * request 사용자 IP 를 반환 한다.
     * 
     * @return String
     * @throws UnknownHostException
     */
    public String getRequestIp() throws UnknownHostException {
        // Headers are tried in a fixed order and the first non-null wins, even an empty one.
        // X-Forwarded-For may hold a comma-separated chain, which is returned whole.
        String ip = getRequest().getHeader("X-Forwarded-For");

        if (ip == null) ip = getRequest().getHeader("Proxy-Client-IP");
        if (ip == null) ip = getRequest().getHeader("WL-Proxy-Client-IP");
        if (ip == null) ip = getRequest().getHeader("HTTP_CLIENT_IP");
        if (ip == null) ip = getRequest().getHeader("HTTP_X_FORWARDED_FOR");
        if (ip == null) ip = getRequest().getRemoteAddr();

        // The IPv6 loopback is replaced by this host's IPv4 address, so local requests report a
        // usable address.
        if("0:0:0:0:0:0:0:1".equals(ip)) {
            ip = Inet4Address.getLocalHost().getHostAddress();
        }
        return ip;
    }

    /**
     * request 사용자 GATEWAY 를 반환 한다.
     * 
     * @return String
     */
    public String getRequestAgent() {
        // A request without a User-Agent header is read as an empty agent.
        String header = getRequest().getHeader("User-Agent") == null ? "" : getRequest().getHeader("User-Agent").toLowerCase();
        logger.info("User-Agent : \r\n{}\r\n",header);
        // This check runs before the mobile checks, so an agent matching both returns "0300".
        if (header.indexOf("kospo") > -1) {
            return "0300";
        }
        if (header.indexOf("mobi") > -1 ||
            header.indexOf("android") > -1 ||
            header.indexOf("iphone") > -1 ||
            header.indexOf("ipad") > -1 ||
            header.indexOf("ipod") > -1) {
            return "0100";
        }  
        return "0200";
    }

    /**
     * request 주소의 Context 경로를 반환 한다.
     * 
     * @return String
     */
    public String getContextPath() {
        return getRequest().getContextPath();
    }

    /**
     * request 요청주소를 반환 한다.
     * 
     * @return String
     */
    public String getRequestURI() {
        return getRequest().getRequestURI();
    }

    /**
     * URI 에 Context 경로가 포함된 문자열을 제거하고 반환한다
     * 
     * @return String
     */
    public String getRequestReplaceURI() {
        // Only the leading context path is removed, and then the first "/" is dropped. For example,
        // with context "/app", "/app/user/list" becomes "user/list".
        return getRequest().getRequestURI().replaceFirst(Pattern.quote(getContextPath()), "").replaceFirst("/", "");
    }

    /**
     * 지정한 Context 경로에 대해 redirect 기능을 제공한다.
     * 
     * @param path
     * @param init
     */
    public void sendRedirect(String path, boolean init) {
        // Invalidation happens before the redirect is sent, so the next request starts without the
        // old session.
        if(init) initSession();
        try {
            getResponse().sendRedirect(getContextPath() + "/" + path);
        } catch (IOException e) {
            logger.error("{}", e);
        }
    }

    /**
     * 세션을 제거한다.
     * remove 수행후 invalidate 를 사용하여 인증정보 을 즉시 제거함
     */
    public void initSession() {
        // Each getSession call here goes through getRequest().getSession(). Removing attributes
        // first lets session-attribute listeners fire before invalidate.
        Enumeration<String> itor = getSession().getAttributeNames();
        while (itor.hasMoreElements()) {
            getSession().removeAttribute(itor.nextElement());
        }
        getSession().invalidate();
    }

    /**
     * 권한이 부여되지 않았을경우 500 에러페이지로 이동한다.
     * 
     * @throws Exception
     */
    public void noAuth() throws Exception {
        initSession();
        try {
            // Redirect relative to the current URI. Ajax callers get a JSON 500 body instead,
            // since a redirect would not reach the page.
            if(! isAjax()) getResponse().sendRedirect("500");
            else {
                reponseAjaxMessage();
            }
        } catch (IOException e) {
            logger.error("{}", e);
        }
    }

    /**
     * json 포맷형태의 Post 데이터를 수신하여 HashMap 객체로 반환한다
     * 객체로 변환할 수 없는 경우 Empty HashMap 반환
     * 
     * @param data
     * @return HashMap<String, Object>
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getPostData(String data) {
        try {
            // On any parse failure a new empty map is returned, so callers may write into it.
            return new ObjectMapper().readValue(data, EMPTY_MAP.getClass());
        } catch (JsonMappingException e) {
            logger.error("{}", e);
        } catch (JsonProcessingException e) {
            logger.error("{}", e);
        } catch (IOException e) {
            logger.error("{}", e);
        }
        return new HashMap<String, Object>();
    }
    public HashMap<String, Object> getPostData(HashMap<String, Object> hashmap) {
        // Throws NullPointerException when the map has no "json" entry, and likewise for a missing
        // field in the overload below.
        return getPostData(hashmap.get("json").toString());
    }
    public HashMap<String, Object> getPostData(HashMap<String, Object> hashmap, String field) {
        return getPostData(hashmap.get(field).toString());
    }


    public HashMap<String, Object> unwindData(Object obj){
        HashMap<String, Object> retMap = new HashMap<String, Object>();
        unwindData(retMap, obj, null);
        return retMap;
    }

    /**
     * Map / List / 배열 / json 문자열을 재귀적으로 풀어
     * 점(.)으로 연결된 key 의 평면 map 에 담는다.
     * 
     * @param ret
     * @param obj
     * @param pre
     */
    @SuppressWarnings("unchecked")
    public void unwindData(HashMap<String, Object> ret, Object obj, String pre) {
        if(obj == null) {
            return;
        }
        // Dispatch is by simple class name, so only the exact types listed are unwound. Any other
        // Map or List implementation falls to the default branch and is logged, not stored.
        String type = obj.getClass().getSimpleName().toLowerCase();
        switch(type) {
            case "hashmap" :
            case "linkedtreemap" :
            case "linkedhashmap" :
            case "synchronizedsortedmap" :
                Map<String, Object> map = (Map<String, Object>) obj;
                for ( String key : map.keySet() ) {
                    // Nested keys are joined with dots. For example, {"a":{"b":1}} becomes "a.b" →
                    // 1, and a list under "x" becomes "x.0", "x.1".
                    String keys = (pre != null) ? pre + "." + key : key;
                    unwindData(ret, map.get(key), keys);
                }
                break;
            case "arraylist" :
                ArrayList<?> list = (ArrayList<?>) obj;
                for (int i = 0; i < list.size(); ++i) {
                    String keys = (pre != null) ? pre + "." + i : i + "";
                    Object o = list.get(i);
                    unwindData(ret, o, keys);
                }
                break;
            case "string[]"  :
                String[] arr = (String[]) obj;
                for (int i = 0; i < arr.length; ++i) {
                    String keys = (pre != null) ? pre + "." + i : i + "";
                    Object o = arr[i];
                    unwindData(ret, o, keys);
                }
                break;
            case "string"  :
                // Each string is first tried as a JSON object. Gson returns null for an empty
                // string, and text that is not a JSON object makes fromJson throw; both leave
                // convert null, so the string is stored as a plain value.
                HashMap<String, Object> convert = null;
                try {
                    convert = new Gson().fromJson(obj.toString(), new HashMap().getClass());
                } catch (JsonParseException e) {
                    logger.debug("not a json object : {}", pre);
                }
                if(convert == null) {
                    // Top-level scalars and empty strings are dropped because they have no key to
                    // store under.
                    if(pre != null && ! "".equals(obj) ) {
                        ret.put(pre, obj);
                    }
                } else {
                    for ( String key : convert.keySet() ) {
                        String keys = (pre != null) ? pre + "." + key : key;
                        unwindData(ret, convert.get(key), keys);
                    }
                }
                break;
            case "integer"   :
            case "double"    :
            case "boolean"   :
                if(pre != null) {
                    ret.put(pre, obj);
                }
                break;
            default :
                logger.error("=======================================================================================");
                logger.error("type : {}, pre : {} , obj : {}", type, pre, obj);
                logger.error("=======================================================================================");
                break;
        }
    }

    /**
     * 문자열 데이터에 대해 숫자 치환이 가능한지 판단
     * 치환이 가능한 경우 해당 숫자값을 반환
     * 불가능 하다면 0 을 반환
     * 
     * @param value
     * @return int
     */
    private int stringToInteger(String value) {
        // Decimals pass isNumeric but make Integer.parseInt throw, and so do values outside the int
        // range; both return 0.
        if(isNumeric(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                logger.debug("not an integer : {}", value);
            }
        }
        return 0;
    }

    /**
     * 문자열 데이터에 대해 숫자 치환이 가능한지 판단
     * 
     * @param value
     * @return boolean
     */
    private boolean isNumeric(String value) {
        return (value.matches("-?\\d+(\\.\\d+)?"));
    }

    /**
     * Ajax 형태의 통신인지 판별
     * 
     * @return boolean
     */
    public boolean isAjax() throws Exception {
        return "XMLHttpRequest".equals(getRequest().getHeader("X-Requested-With"));
    }

    /**
     * Ajax 형태의 통신에 대해 메시지를 강제 출력함
     * content 형태는 application/json, 통신 상태값은 500 으로 설정된다.
     */
    public void reponseAjaxMessage() {
        printMessage(null);
    }
    public void reponseAjaxMessage(String msg) {
        printMessage(msg);
        
    }
    public void reponseAjaxMessage(Object obj) {
        printMessage(obj);        
    }
    private void printMessage(Object obj) {
        String msg = "";
        if(obj == null)  {
            msg = "{\"result\":\"common.session.error\"}";
        } else {
            String type = obj.getClass().getSimpleName().toLowerCase();
            // Strings are written as they are, and callers must pass valid JSON. Any other object
            // is serialised with Gson.
            if ("string".equals(type)) {
                msg = obj.toString();
            } else {
                msg = new Gson().toJson(obj);
            }
        }
        
        HttpServletResponse res = getResponse();
        res.setContentType("application/json");
        res.setCharacterEncoding("utf-8");
        // Status 500 is always set, even for messages passed in by callers, so the client error
        // handler is what receives them.
        res.setStatus(500);
        try (PrintWriter out = res.getWriter()) {
            out.print(msg);
            out.flush();
        } catch (Exception e) {
            logger.error("{}", e);
        }
    }

    /**
     * Session USER_ID getting
     * 
     * @return String
     */
    public String getUserId() {
        return getSessionDataToString("USER_ID");
    }

    /**
     * 세션의 USER_ID 를 BRNO 로 넣고 주어진 map 의 값을 합쳐 반환
     * 
     * @param map
     * @return HashMap
     */
    public HashMap<String, Object> getCheckMap(HashMap<String, Object> map) {
        // Entries from map are copied after BRNO, so a "BRNO" key in map overrides the session
        // value.
        HashMap<String, Object> retMap = new HashMap<String, Object>();
        String BRNO = getSessionDataToString("USER_ID");
        retMap.put("BRNO", BRNO);
        for(String key : map.keySet()) {
            retMap.put(key, map.get(key));
        }
        return retMap;
    }
}
