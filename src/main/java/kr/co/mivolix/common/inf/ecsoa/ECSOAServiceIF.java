package kr.co.mivolix.common.inf.ecsoa;

import java.util.HashMap;

/**
 * Contract operations on HashMap parameters, with separate update variants for spreadsheet
 * imports.
 */
public interface ECSOAServiceIF {

	//계약 목록 가져오기
	public HashMap<String,Object> selectECSOAList(HashMap<String, Object> params) throws Exception;
	//계약 상세 가져오기
	public HashMap<String,Object> selectECSOA(HashMap<String, Object> params) throws Exception;
	
	//계약 등록(생성)
	public HashMap<String,Object> insertECSOA(HashMap<String, Object> params) throws Exception;
	
	//계약 수정
	public HashMap<String,Object> updateECSOA(HashMap<String, Object> params) throws Exception;
	//계약 수정(엑셀용 - 예비심사일자 반환점검서기명날짜 타입 date로 insert)
	public HashMap<String,Object> updateECSOAMidExcel(HashMap<String, Object> params) throws Exception;
	//계약 수정(엑셀용 - 사용전검사 종단날짜 타입 date로 insert)
	public HashMap<String,Object> updateECSOAEndExcel(HashMap<String, Object> params) throws Exception;
	
	//계약 삭제
	public HashMap<String,Object> deleteECSOA(HashMap<String, Object> params) throws Exception;
}
