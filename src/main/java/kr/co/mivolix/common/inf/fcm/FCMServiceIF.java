/*
 * Declares Firebase Cloud Messaging sending through two send_FCM overloads, one taking loose
 * strings and one taking a PushSendInfo, plus builders for Android and APNs Message objects.
 */
package kr.co.mivolix.common.inf.fcm;

import com.google.firebase.messaging.Message;

import kr.co.mivolix.common.vo.PushSendInfo;

public interface FCMServiceIF {

	void send_FCM(String token, String smgTitle, String smgCnts, String flag);

	void send_FCM(PushSendInfo pushSendInfo);

	Message androidMessage(String token, String smgTitle, String smgCnts) throws Exception;

	Message  apnsMessage(String token, String smgTitle, String smgCnts) throws Exception;
	
}
