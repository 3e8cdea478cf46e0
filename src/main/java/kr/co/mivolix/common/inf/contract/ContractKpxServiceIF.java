package kr.co.mivolix.common.inf.contract;

import java.util.HashMap;

/**
 * 계약 관련 서비스 항목
 */
public interface ContractKpxServiceIF {	
	//상세작업:상세 정보 변경 신청 조회(KPX)
	public HashMap<String,Object> selectFacilityInfoChangeListKpx(HashMap<String, Object> params) throws Exception;
	//상세작업:상세 정보 변경 신청 조회(KPX) - 고객계약상태내부코드 = 변경
	public HashMap<String,Object> selectFacilityInfoChangeListKpxNoCmcn(HashMap<String, Object> params) throws Exception;
	//상세작업:계약정보 이력(KPX)
	public HashMap<String,Object> selectContractChangeKpxMbco(HashMap<String, Object> params) throws Exception;

	//상세작업:상세 정보 변경 신청 등록(KPX)
	public HashMap<String,Object> insertFacilityInfoChangeListKpx(HashMap<String, Object> params) throws Exception;
	//상세작업:상세 정보 변경 신청 등록 셀프(자동)(KPX)
	public HashMap<String,Object> insertFacilityInfoChangeKpxSelf(HashMap<String, Object> params) throws Exception;

	//상세작업:계약정보 이력(KPX)
	public HashMap<String,Object> updateContractChangeKpx(HashMap<String, Object> params) throws Exception;
	//상세작업:상세 정보 변경 신청(KPX) - 적용여부 업데이트
	public HashMap<String,Object> updateContractChangeKpxAplcnYn(HashMap<String, Object> params) throws Exception;
}
