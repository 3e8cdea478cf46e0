/*
 * Describes one SMS or email dispatch. A fresh instance defaults to a single manual email, and
 * both timestamps are set to the construction time. Every public set helper ends in setSMS or
 * setEmail, which fix the channel code and the auto flag. The certification helpers first build
 * the message text from a numeric code and a timeout string. Each helper overwrites msg,
 * sndng_info and auto_sndng_yn, so the last one called decides the channel.
 */
package kr.co.mivolix.common.vo;

import java.util.Date;

import org.springframework.web.multipart.MultipartFile;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class SendHistoryInfo extends CommonInfo 
{
	// 발송 ID
	private String	sndng_id = "";
	// 발송구분 코드 ( 0100 : sms, 0200 : email )
	private String	sndng_dvn_cd = "0200";
	// 자동 발송 여부
	private String	auto_sndng_yn = "N";  // 디폴트 수동발송
	// 발송 제목( email 제목 )
	private String	sndng_tit = "";
	// 발송 메시지 본문
	private String	msg = "";
	// 발송 메뉴명
	private String 	send_menu = "";    
	// 발송처  
	private String 	sndng_info = "";
	// 발송 count
	private int	   	sndng_cnt = 1;  
	// 등록자
	private String	rgs_id  = "";
	// 수정자
	private String	amd_id  = "";    
	// 시스템 구분번호
	private String 	system_number = "";   
	// 시스템 ID
	private String 	system_id = ""; 
	// 첨부파일
	private MultipartFile[] files;
	// 등록일시
	private Date 	reg_dt = new Date();
	// 수정일시
	private Date	mdfcn_dt  = new Date();	
	
	
	public void setAutoSMS(String msg, String sndng_info)
	{
		this.setSMS("Y", msg, sndng_info);
	}
	
	/**
	 * For example, code 123456 with timeout "10:30" makes the text end in "OTP: 123456, 유효기간 : ~
	 * 10:30", which is then stored as an automatic SMS.
	 */
	public void setAutoSMSCertificaionNum(int certificaionNum, String timeout,  String sndng_info)
	{
		String msg = "[가나다에너지] SMS OTP: " + certificaionNum + ", 유효기간 : ~ "+ timeout;
		this.setSMS("Y", msg, sndng_info);
	}
	
	public void setAutoEmail( String sndng_tit, String msg, String sndng_info, MultipartFile[] files)
	{
		this.setEmail("Y", sndng_tit , msg, sndng_info, files);
	}

	public void setAutoEmailCertificaionNum(int certificaionNum, String timeout, String sndng_info)
	{
		String sndng_tit = "[이메일인증]";
		String msg = "안녕하세요, 가나다에너지입니다.\r\n"
				+ "요청하신 SAMPLE New REC 종합관리시스템 승인번호를 안내드립니다.\r\n"
				+ "\r\n"
				+ "○ 승인번호 : "+ certificaionNum
				+ "\r\n"
				+ "○ 유효기간 : ~ " + timeout
				+ "\r\n"
				+ "\r\n"
				+ "문의사항은 고객지원센터 ☎0000-0000로 연락하시기 바랍니다.\r\n"
				+ "고맙습니다. 좋은 하루 보내십시오!";
		// Passing null files clears any attachments set by an earlier call.
		this.setEmail("Y", sndng_tit , msg, sndng_info, null);
	}
	
	
	public void setMenualSMS(String msg, String sndng_info)
	{
		this.setSMS("N", msg, sndng_info);
	}

	public void setMenualEmail(String sndng_tit, String msg, String sndng_info, MultipartFile[] files)
	{
		this.setEmail("N", sndng_tit , msg, sndng_info, files);
	}

	
	/**
	 * Only these four fields change; sndng_tit and files keep whatever an earlier setEmail stored.
	 */
	public void setSMS(String auto_sndng_yn, String msg, String sndng_info)
	{
		this.sndng_dvn_cd = "0100";
		this.auto_sndng_yn = auto_sndng_yn;
		this.msg = msg;
		this.sndng_info = sndng_info;
	}
	
	/**
	 * Replaces the files array outright, so a null argument removes attachments.
	 */
	public void setEmail(String auto_sndng_yn, String sndng_tit, String msg, String sndng_info, MultipartFile[] files)
	{
		this.sndng_dvn_cd = "0200";
		this.auto_sndng_yn = auto_sndng_yn;
		this.sndng_tit = sndng_tit;
		this.msg = msg;
		this.sndng_info = sndng_info;
		this.files = files;
	}
}
