package kr.co.mivolix.common.vo;

import java.sql.Date;

/** 연동 객체 */
public class INFCommonInfo {

	/**
	 * IF_YN starts empty rather than null, so a fresh object has neither "Y" nor "N" until set.
	 */
	private String IF_YN = "";			// 연동 상태 (Y: 연동, N: 미연동)
	/**
	 * java.sql.Date keeps only a date, so any time of day is dropped.
	 */
	private Date IF_CREATEDT;			// 연동 일 (초기값: null)
	private Date IF_READDT;				// 연동 확인일 (초기값: null)

	public String getIF_YN() {
		return IF_YN;
	}
	public Date getIF_CREATEDT() {
		return IF_CREATEDT;
	}
	public Date getIF_READDT() {
		return IF_READDT;
	}
	public void setIF_YN(String iF_YN) {
		IF_YN = iF_YN;
	}
	public void setIF_CREATEDT(Date iF_CREATEDT) {
		IF_CREATEDT = iF_CREATEDT;
	}
	public void setIF_READDT(Date iF_READDT) {
		IF_READDT = iF_READDT;
	}
}
