package kr.co.mivolix.common.inf.rabbit;

/**
 * @FileName : RabbitRcvIF.java
 * @프로그램설명 : rabbit mq 메시지 받기 객체 interface
 */
public interface RabbitRcvIF {
	/**
	 * Receives a message body as a String along with the name of the queue it came from.
	 */
	void accept(String obj, String queueName);
}
