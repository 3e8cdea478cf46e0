package kr.co.mivolix.common.inf.contract;

import java.util.HashMap;

/**
 * 계약 관련 서비스 항목
 */
public interface ContractServiceIF {
	
	//계약 목록 조회
	public HashMap<String,Object> selectContractList(HashMap<String, Object> params) throws Exception;
	//계약 다운로드 엑셀 목록 조회
	public HashMap<String,Object> selectContracDownloadtAllExcelList(HashMap<String, Object> params) throws Exception;
	//계약 KPX 업로드 엑셀 목록 조회
	public HashMap<String,Object> selectContracKpxUploadtExcelList(HashMap<String, Object> params) throws Exception;
	//계약 목록 조회(KEMCO용)
	public HashMap<String,Object> selectContracKemcoList(HashMap<String, Object> params) throws Exception;
	//계약 상세 조회
	public HashMap<String,Object> selectContract(HashMap<String, Object> params) throws Exception;
	//계약 상세 조회
	public HashMap<String,Object> selectContractCre(HashMap<String, Object> params) throws Exception;
	// 계약 경력변경 목록 조회
	public HashMap<String, Object> selectContractCareerChangeList(HashMap<String, Object> param) throws Exception;
	//서명할 html 가져오기
	public HashMap<String,Object> selectContractHtml(HashMap<String, Object> params) throws Exception;
	//서명할 html 가져오기(고객용)
	public HashMap<String,Object> selectContractHtmlCre(HashMap<String, Object> params) throws Exception;
	//계약 설비정보 조회
	public HashMap<String,Object> selectContractFacilityInfo(HashMap<String, Object> params) throws Exception;
	//계약 첨부파일 목록 조회
	public HashMap<String,Object> selectContractAtchList(HashMap<String, Object> params) throws Exception;
	//계약 첨부파일 가져오기
	public HashMap<String,Object> selectContractAtch(HashMap<String, Object> params) throws Exception;
	//설비정보ID를 이용하여 계약 ID SEQ 조회
	public HashMap<String,Object> selectContractIdFromFctsIdCtrtList(HashMap<String, Object> params) throws Exception;
	//태양광 적합성 평가 조회
	public HashMap<String,Object> selectContractSlctnFit(HashMap<String, Object> param) throws Exception;
	
	//계약 등록(자동생성용)
	public HashMap<String,Object> insertContract(HashMap<String, Object> params) throws Exception;
	//계약 등록(자동생성용)
	public HashMap<String,Object> insertContractHnd(HashMap<String, Object> params) throws Exception;
	//정보설비 등록(자동생성용)
	public HashMap<String,Object> insertContractFacilityInfo(HashMap<String, Object> params) throws Exception;
	//계약 경력변경 등록
	public HashMap<String,Object> insertContractCareer(HashMap<String, Object> param) throws Exception;
	//계약서 등록(PDF)
	public HashMap<String,Object> insertContractAtch(HashMap<String, Object> params) throws Exception;
	//계약서 등록(KEMCO 종단 업체용)
	public HashMap<String,Object> insertContractAtchKemco(HashMap<String, Object> params) throws Exception;
	//계약서 첨부파일 목록 등록
	public HashMap<String,Object> insertContractAtchList(HashMap<String, Object> params) throws Exception;
	//계약 경력변경 첨부파일 추가
	public HashMap<String,Object> insertContractCareerAtchList(HashMap<String, Object> params) throws Exception;
	//계약 일괄 등록(자동생성용)
	public HashMap<String, Object> insertContractList(HashMap<String, Object> params) throws Exception;
	//정보설비 일괄 등록(자동생성용)
	public HashMap<String, Object> insertContractFacilityInfoList(HashMap<String, Object> params) throws Exception;
	//계약 경력변경 일괄 등록
	public HashMap<String, Object> insertContractCareerList(HashMap<String, Object> params) throws Exception;
	//계약 경력변경 첨부파일 복사 등록
	public HashMap<String,Object> insertContractCopyCareerAtchList(HashMap<String, Object> params) throws Exception;
	// 계약 요약 등록(자동생성용) - 전력중개
	public HashMap<String,Object> insertContractCtrbY(HashMap<String, Object> params) throws Exception;
	// 계약 경력변경 요약 등록(자동생성용) - 전력중개
	public HashMap<String,Object> insertContractCareerCtrbY(HashMap<String, Object> params) throws Exception;
	// 계약 설비요약 등록(자동생성용) - 전력중개
	public HashMap<String,Object> insertContractFacilityCtrbY(HashMap<String, Object> params) throws Exception;
	// 계약 첨부파일 요약 등록(자동생성용) - 전력중개
	public HashMap<String,Object> insertContractAtchCtrbY(HashMap<String, Object> params) throws Exception;

	//계약 수정
	public HashMap<String,Object> updateContract(HashMap<String, Object> params) throws Exception;
	//계약 수정(여러개 계약서일 때)
	public HashMap<String,Object> updateContractHnd(HashMap<String, Object> params) throws Exception;
	//설비정보 단위로 계약상태 수정
	public HashMap<String,Object> updateContractStatusFromFacilityInfoUnit(HashMap<String, Object> params) throws Exception;
	//KEMCO 통신사업자 해지 신청 처리완료 업데이트
	public HashMap<String,Object> updateContractKemcoAplcn(HashMap<String, Object> params) throws Exception;
	//평가계약의 경우 적합성 여부 및 시작현황 상태비트 수정
	public HashMap<String,Object> updateContractSlctnFitStaCd(HashMap<String, Object> params) throws Exception;
	
	//계약 경력변경 첨부파일 목록 삭제
	public HashMap<String,Object> deleteContractCareerAtchList(HashMap<String, Object> param) throws Exception;
	

	//통합회원 총 계약목록 조회
	public HashMap<String, Object> selectMemberShipTotalContractList(HashMap<String, Object> param) throws Exception;

	/**
	 * 사업자 등록증 첨부파일 조회
	 * @param param 계약 고유번호
	 * @return 첨부파일 아이디
	 * @throws Exception
	 */
	public HashMap<String, Object> selectContractAtchBusinessRegistration(HashMap<String, Object> param) throws Exception;

	/**
	 * 계약서 첨부파일 조회
	 * @param param 계약 고유번호
	 * @return 첨부파일 아이디
	 * @throws Exception
	 */
	public HashMap<String, Object> selectConctractAtch(HashMap<String, Object> param) throws Exception;

	/**
	 * 계약서 첨부파일 조회 HTML
	 * @param param 계약 고유번호
	 * @return 첨부파일 아이디
	 * @throws Exception
	 */
	public HashMap<String, Object> selectConctractAtchHtml(HashMap<String, Object> param) throws Exception;

	/**
	 * 조건별 계약서 파일 조회
	 * @param param 조건
	 * @return 첨부파일 아이디
	 * @throws Exception
	 */
	public HashMap<String, Object> selectConctractAtchCondition(HashMap<String, Object> param) throws Exception;

	/**
	 * 계약 권한 조회
	 * @param param 조건
	 * @return 권한 여부
	 * @throws Exception
	 */
	public boolean selectContractAuth(HashMap<String, Object> param) throws Exception;
}
