/*
 * Declares connect and disconnnect callbacks, each given a user string.
 */
package kr.co.mivolix.common.inf.socket;

public interface WebSocketConnectIF {
    /* connect 후 조건 */
    void connect(String seUsr);
    void disconnnect(String seUsr);
}
