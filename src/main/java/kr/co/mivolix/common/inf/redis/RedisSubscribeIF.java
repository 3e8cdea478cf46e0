package kr.co.mivolix.common.inf.redis;

import org.json.simple.JSONObject;

/**
 * @FileName : RedisSubscribeIF.java
 * @프로그램설명 : redis subscribe 객체 interface
 */
public interface RedisSubscribeIF {

    /**
     * The message arrives already parsed as a JSONObject, paired with its channel name.
     */
    void receiveMessage(String channel, JSONObject message);

}
