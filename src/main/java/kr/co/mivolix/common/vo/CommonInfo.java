package kr.co.mivolix.common.vo;

/** 공통 VO 의 상위 클래스 */
public class CommonInfo {
}
