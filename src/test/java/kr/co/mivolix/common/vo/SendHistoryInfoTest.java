/*
 * Reuses one SendHistoryInfo across its setters and checks that each call overwrites the send type
 * code, the automatic flag, the title, the message and the files left by the call before it.
 */
package kr.co.mivolix.common.vo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

class SendHistoryInfoTest {

	@Test
	void composesSmsAndEmailRecords() {
		SendHistoryInfo info = new SendHistoryInfo();
		MultipartFile[] files = {new MockMultipartFile("f", "a.pdf", "application/pdf", new byte[] {1})};
		info.setMenualEmail("제목", "본문", "kim@example.com", files);
		// Email is coded "0200" and SMS "0100", and the manual setters set the flag to "N" where
		// the automatic ones set "Y".
		assertEquals("0200", info.getSndng_dvn_cd());
		assertEquals("N", info.getAuto_sndng_yn());
		assertEquals("제목", info.getSndng_tit());
		assertArrayEquals(files, info.getFiles());

		info.setAutoEmailCertificaionNum(123456, "10:30", "kim@example.com");
		assertEquals("Y", info.getAuto_sndng_yn());
		assertEquals("[이메일인증]", info.getSndng_tit());
		// The message puts the code and the expiry on separate CRLF-terminated lines.
		assertTrue(info.getMsg().contains("○ 승인번호 : 123456\r\n○ 유효기간 : ~ 10:30"));
		// The certification email clears the attachments left by the manual email.
		assertNull(info.getFiles());

		info.setMenualSMS("안내", "01012345678");
		assertEquals("0100", info.getSndng_dvn_cd());
		assertEquals("N", info.getAuto_sndng_yn());
		assertEquals("01012345678", info.getSndng_info());

		info.setAutoSMSCertificaionNum(654321, "11:00", "01012345678");
		assertEquals("Y", info.getAuto_sndng_yn());
		// The SMS message is a single line carrying the code and the expiry.
		assertEquals("[가나다에너지] SMS OTP: 654321, 유효기간 : ~ 11:00", info.getMsg());

		info.setAutoEmail("t", "m", "x@example.com", null);
		assertEquals("0200", info.getSndng_dvn_cd());
		assertEquals("Y", info.getAuto_sndng_yn());
		info.setAutoSMS("m", "010");
		assertEquals("0100", info.getSndng_dvn_cd());
		assertEquals("Y", info.getAuto_sndng_yn());
	}
}
