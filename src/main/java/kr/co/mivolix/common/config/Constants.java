/*
 * Central table of fixed values shared across the application: business and board codes, menu
 * system codes, upload limits and allowed extensions, file error messages, paths of PDF and Excel
 * templates, and code arrays used for SMS steps, blockchain hash types and system alerts. Every
 * member is a public static final field, so callers read them directly without creating an
 * instance. Array constants are positional: each element's meaning depends on its index, so
 * callers rely on the element order kept here.
 */
package kr.co.mivolix.common.config;

public class Constants {

    /** 사업자번호 */
    public static final String KOSPO_BRNO = "1208619165";

    /** 공지사항 게시판 코드 */
    public static final String BOARD_TYPE_NOTICE = "0100";
    /** QnA 게시판 코드 */
    public static final String BOARD_TYPE_QNA = "0200";
    /** FAQ 게시판 코드 */
    public static final String BOARD_TYPE_FAQ = "0300";

    /** 테이블 부모 게시판 */
    public static final int BOARD_DEPNUM_1 = 1;
    /** 테이블 자식 게시판 */
    public static final int BOARD_DEPNUM_2 = 2;

    /** 메뉴코드(어드민) */
    public static final String MENU_SYS_CD_ADMIN = "0100";
    /** 메뉴코드(모바일) */
    public static final String MENU_SYS_CD_MOBILE = "0200";
    /** 메뉴코드(블록체인) */
    public static final String MENU_SYS_CD_BLOCKCHAIN = "0300";

    /** 첨부파일 최대 크기(20MB) */
    public static final int FILE_MAX_FILE_SIZE = 20 * 1024 * 1024;
    /** 첨부파일 확장자 허용 목록 */
    public static final String[] FILE_ALLOW_LIST = {"pdf", "doc", "docx", "xlsx", "xls", "jpg", "jpeg", "png", "gif", "hwp"} ;

    /** 파일등록실패(리네임) */
    public static final String FILE_RENAME_FAILED = "File rename failed!";
    /** 파일등록실패(삭제) */
    public static final String FILE_DELETE_FAILED = "File delete failed!";
    /** 파일등록실패(생성) */
    public static final String FILE_CREATE_FAILED = "File create failed!";
    /** 파일정보 DB저장 완료 */
    public static final String FILE_DATA_DB_SAVED = "파일 데이터 DB 저장!";

    /** pdf 계약서 템플릿 */
    public static final String TEMPLATE_CONTRACT_REC = "templates/pdf/recContract.html";
    /**
     * The other two contract kinds use HTML templates in the same templates/pdf folder as the REC
     * contract template.
     */
    public static final String TEMPLATE_CONTRACT_REP = "templates/pdf/repContract.html";
    public static final String TEMPLATE_CONTRACT_RPA = "templates/pdf/rpaContract.html";

    /** pdf 설비 확인서 템플릿 */
    public static final String TEMPLATE_UNIT_REC = "templates/pdf/recFacilityConfirm.html";
    /**
     * Only REC and RPA have facility confirmation templates; there is no REP variant, unlike the
     * contract templates above.
     */
    public static final String TEMPLATE_UNIT_RPA = "templates/pdf/rpaFacilityConfirm.html";

    /** pdf 세금계산서 템플릿 */
    public static final String TEMPLATE_TAX_INVOICE = "templates/pdf/taxInvoice.html";



    /** 계약서 excel다운로드 */
    public static final String DOWNLOAD_EXCEL_COLUMN = "static/json/contractExcel.json";
    /**
     * Excel template paths are stored without a file extension, unlike the .html PDF templates.
     * The suffixes 0100_y, 0100_n and 0900 separate the contract template variants.
     */
    public static final String TEMPLATE_EXCEL_ALL = "templates/excel/contract_all";
    public static final String TEMPLATE_EXCEL_0100_Y = "templates/excel/contract_0100_y";
    public static final String TEMPLATE_EXCEL_0100_N = "templates/excel/contract_0100_n";
    public static final String TEMPLATE_EXCEL_0900 = "templates/excel/contract_0900";

    /** 유지보수 excel다운로드 */
    public static final String DOWNLOAD_MAINTAIN_COLUMN = "static/json/maintainExcel.json";
    public static final String TEMPLATE_PAYMENT_TOTAL = "templates/excel/payment_total";

    /**
     * Two ECSOA Excel template variants, also kept under templates/excel without an extension.
     */
    public static final String TEMPLATE_ECSOA_ALL = "templates/excel/ecsoa_all";
    public static final String TEMPLATE_ECSOA_REQUEST = "templates/excel/ecsoa_request";

    /** (SMS) 계약 단계 및 문자열 */
    public static final String[] SMS_CTRT_REG_SPC_SELF = {"0100","0100","0101"};
    /**
     * Each SMS entry is a three-code array. The first code groups the step: 0100 for contracts,
     * 0200 for accounts and 0300 for the V4, C5 and NU steps. The second code is a subgroup, and
     * the third is distinct in every SMS entry.
     */
    public static final String[] SMS_CTRT_REG_SLCTN_FIT = {"0100","0100","0102"};
    public static final String[] SMS_CTRT_REG_REP = {"0100","0100","0106"};
    public static final String[] SMS_CTRT_INFC = {"0100","0100","0107"};

    /** (SMS) 계좌 단계 및 문자열 */
    public static final String[] SMS_BAT_REG = {"0200","0100","0201"};
    /**
     * The account entries use group 0200, subgroup 0100 and message codes 0201 to 0203.
     */
    public static final String[] SMS_BAT_RJCT = {"0200","0100","0202"};
    public static final String[] SMS_BAT_APRV = {"0200","0100","0203"};

    /** (SMS) V4 단계 및 문자열 */
    public static final String[] SMS_V4_LCNT_INFC_1 = {"0300","0100","0301"};
    /**
     * The V4 entries use subgroup 0100 and message codes 0301 to 0305.
     */
    public static final String[] SMS_V4_LCNT_INFC_2 = {"0300","0100","0302"};
    public static final String[] SMS_V4_TAX_INFC = {"0300","0100","0303"};
    public static final String[] SMS_V4_ATRZ = {"0300","0100","0304"};
    public static final String[] SMS_V4_AUG_INFC = {"0300","0100","0305"};


    /** (SMS) C5 단계 및 문자열 */
    public static final String[] SMS_C5_LCNT_INFC_1 = {"0300","0200","0306"};
    /**
     * The C5 entries use subgroup 0200 and message codes 0306 to 0310.
     */
    public static final String[] SMS_C5_LCNT_INFC_2 = {"0300","0200","0307"};
    public static final String[] SMS_C5_TAX_REG = {"0300","0200","0308"};
    public static final String[] SMS_C5_ATRZ = {"0300","0200","0309"};
    public static final String[] SMS_C5_AUG_INFC = {"0300","0200","0310"};

    /** (SMS) NU 단계 및 문자열 */
    public static final String[] SMS_NU_LCNT_INFC_1 = {"0300","0300","0311"};
    /**
     * The NU entries use subgroup 0300 and message codes 0311 to 0315.
     */
    public static final String[] SMS_NU_LCNT_INFC_2 = {"0300","0300","0312"};
    public static final String[] SMS_NU_OFDC_REG = {"0300","0300","0313"};
    public static final String[] SMS_NU_ATRZ = {"0300","0300","0314"};
    public static final String[] SMS_NU_AUG_INFC = {"0300","0300","0315"};
    
    /** (SMS) 재발행 */
    public static final String[] SMS_V4_REPUB = {"0300","0100","0316"};
    /**
     * The reissue entries for all three kinds share group 0300 and subgroup 0100. Only the third
     * code, 0316 to 0318, tells them apart.
     */
    public static final String[] SMS_C5_REPUB = {"0300","0100","0317"};
    public static final String[] SMS_NU_REPUB = {"0300","0100","0318"};
    
    /** (SMS) 자체부여 */
    public static final String[] SMS_V4_SELF_GIVE = {"0300","0100","0319"};
    /**
     * The self-give entries likewise share 0300 and 0100, and differ only by the third code, 0319
     * to 0321.
     */
    public static final String[] SMS_C5_SELF_GIVE = {"0300","0100","0320"};
    public static final String[] SMS_NU_SELF_GIVE = {"0300","0100","0321"};

    /** ECSOA excel업로드 */
    public static final String TEMPLATE_UPLOAD_ECSOA = "templates/excel/uploadExcelEcsoaTemplate";
    
    /** 계좌 및 사용인감 템플릿 다운로드 */
    public static final String TEMPLATE_DOWNLOAD_BANKACCOUNT = "templates/pdf2/bankAccountTemplate";
    /**
     * Like the bank account template, this is stored under templates/pdf2 without an extension.
     */
    public static final String TEMPLATE_DOWNLOAD_USESIGNET = "templates/pdf2/usesignet";
    
    /** 회원가입 메뉴얼 */
    public static final String MEMBERSHIP_MENUAL = "templates/pdf2/membership_menual";

    /** Block Hash Data Type - ACER */
    public static final String[] BLOCK_HASH_ACER = {"NRS_ACER", "SPLY_ACER_ID|FCTS_MNG_ID|SPLY_ACER_NO","인증서"};
    /** Block Hash Data Type - GIVE */
    public static final String[] BLOCK_HASH_GIVE = {"NRS_GIVE", "GIVE_ID","대금지급"};
    /** Block Hash Data Type - FCTS */
    public static final String[] BLOCK_HASH_ADVN_FCTS = {"NRS_ADVN_FCTS", "FCTS_MNG_ID|FCTS_CRE_NO","설비정보"};
    /** Block Hash Data Type - ACNO */
    public static final String[] BLOCK_HASH_BAT_MNG = {"NRS_BAT_MNG", "ACNO|FCTS_MNG_ID","계좌"};
    /** Block Hash Data Type - CTRT */
    public static final String[] BLOCK_HASH_CTRT = {"NRS_CTRT", "CTRT_ID|CTRT_CRE_NO","계약"};

    /**
     * Each alert array holds a code, the alert message and a list identifier. The contract alerts
     * all use code 0200, and the first four point to contractList.
     */
    public static final String[] SYSTEM_ALERT_CTRT1 = {"0200","계약변경 대상 건이 있습니다.", "contractList"};
    public static final String[] SYSTEM_ALERT_CTRT2 = {"0200","계약만료 대상 계약 건이 있습니다.", "contractList"};
    public static final String[] SYSTEM_ALERT_CTRT3 = {"0200","계약체결대상이 배분되었습니다.", "contractList"};
    public static final String[] SYSTEM_ALERT_CTRT4 = {"0200","설비정보 변경 사항이 있습니다.", "contractList"};
    /**
     * The official-document alert keeps code 0200 but points to officialDocumentList instead of
     * contractList.
     */
    public static final String[] SYSTEM_ALERT_CTRT5 = {"0200","새로운 공문이 접수되었습니다.", "officialDocumentList"};

    /**
     * The account and EC alerts also use code 0200, each with its own list identifier.
     */
    public static final String[] SYSTEM_ALERT_ACNO1 = {"0200","새로운 계좌가 신청되었습니다.", "accountList"};

    public static final String[] SYSTEM_ALERT_EC1 = {"0200","정산 대기 중인 실적 제출건이 있습니다.", "ecHistory"};
    
    /**
     * The Q&A and survey alerts use code 0300 rather than 0200.
     */
    public static final String[] SYSTEM_ALERT_CONS1 = {"0300","새로운 Q&A가 등록되었습니다.", "qnaList"};
    public static final String[] SYSTEM_ALERT_CONS2 = {"0300","종료된 설문조사가 있습니다.", "researchList"};

}
