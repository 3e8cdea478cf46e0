/*
 * An empty interface, so implementing it adds no methods.
 */
package kr.co.mivolix.common.inf.socket;

public interface WebSocketMessageReceiveIF {
}
