package kr.co.mivolix.common.inf.contract;

import java.util.HashMap;

/**
 * 계약 설정 서비스 항목
 */
public interface ContractSettingServiceIF {
	/**
	 * 계약설정 조회
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> selectContractSetting(HashMap<String, Object> params)  throws Exception;
	
	/**
	 * 요금제 조회
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> selectContracSettingSmpList(HashMap<String, Object> params) throws Exception;
	
	/**
	 * 태양광 설정 조회
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> selectContractInfoSmpUseY(HashMap<String, Object> params) throws Exception;

	/**
	 * 첨부파일 리스트 가져오기
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> selectConditionAtchList(HashMap<String, Object> params) throws Exception;
	
	/**
	 * 계약설정 등록
	 * @param params(결제프로모션ID엔 파일 SEQ가 등록되고, 결제프로모션WOX개수엔 전도금 금액이 저장됨)
	 * @return
	 */
	public HashMap<String, Object> insertContractSetting(HashMap<String, Object> params) throws Exception;
	
	/**
	 * 요금제 등록
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> insertContractSettingSmp(HashMap<String, Object> params) throws Exception;
	
	/**
	 * 요금제 등록(리스트)
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> insertContractSettingSmpList(HashMap<String, Object> params) throws Exception;

	/**
	 * 계약상세조건 첨부파일 리스트 등록
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> insertContractSettingAtchList(HashMap<String, Object> params) throws Exception;
	
	/**
	 * 계약설정 수정
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> updateContractSetting(HashMap<String, Object> params) throws Exception;
	/**
	 * 계약설정 변경모드 삭제
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, Object> deleteContractSetting(HashMap<String, Object> params) throws Exception;
	
	/**
	 * 요금제 삭제
	 * @param params
	 * @return
	 */
	public HashMap<String, Object> deleteContractSettingSmpList(HashMap<String, Object> params)  throws Exception;
	
	/**
	 * 파일ID 리스트로 파일 데이터 목록 삭제
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, Object> deleteAccountsAtchFromFileIdList(HashMap<String, Object> params) throws Exception;
}
