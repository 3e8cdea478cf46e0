/*
 * Declares the payment and settlement service contract that callers use to look up, insert, update
 * and delete payments, accounting slips, approvals and tax records. Almost every method takes a
 * HashMap of named parameters and returns a HashMap of results, so the real contract lies in the
 * map keys, which the implementation fixes and the types do not. Every method declares Exception,
 * so callers must handle or propagate any failure. Three members break the map-in, map-out
 * pattern: one takes no argument, one returns boolean and one returns int.
 */
package kr.co.mivolix.common.inf.payment;

import java.util.HashMap;

/**
 * @FileName : PaymentServiceIF.java
 * @프로그램설명 : 정산금 관련 서비스 interface
 */
public interface PaymentServiceIF {

    HashMap<String, Object> selectPaymentList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentTransferList(HashMap<String, Object> data) throws Exception;

    /**
     * Read counterpart of insertPaymentAccountingSlip, insertPaymentAccountingSlipSelf and
     * insertPaymentAccountingSlipList below; all four take the same single-map shape.
     */
    HashMap<String, Object> selectPaymentAccountingSlip(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPayment(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentAcerAplcnYn(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentAcerSelfBuildAplcnYn(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectTxbAtchList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectTxbAtch(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectTax(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentRfrStaCd(HashMap<String, Object> data) throws Exception;

    /**
     * The four selectGiveIdFrom methods differ only in the value named by their suffix, which the
     * caller supplies under a key inside the map; each returns its result as a map.
     */
    HashMap<String, Object> selectGiveIdFromAcno(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectGiveIdFromFctsMngIdWithAplyYm(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectGiveIdFromSplyAcerId(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectGiveIdFromSmpKospo(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentUpdateSmpKospo(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentCancelList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentCareerAtchList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentCareerAtch(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentSmsInfo(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectAcnoUpdateList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentKpxSmpUpdate(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentRftStacdStatus(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPayment(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentAuthorize(HashMap<String, Object> data) throws Exception;

    /**
     * List-suffixed counterpart of insertPaymentAuthorize with the same single-map parameter, so a
     * batch of rows has to travel inside that map rather than as a separate argument.
     */
    HashMap<String, Object> insertPaymentAuthorizeList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentAccountingSlip(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentAccountingSlipSelf(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentAccountingSlipList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentUrl(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentAcer(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentAcerSelfBuild(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertTxbAtch(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentCareerAtch(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentAcerAplcnYn(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePayment(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentApproval(HashMap<String, Object> data) throws Exception;

    /**
     * Like the other List-suffixed methods here, it takes one map, so the caller packs its whole
     * batch into that map under whatever key the implementation reads.
     */
    HashMap<String, Object> updatePaymentApprovalList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentCancelList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentSplyAmt(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentSlip(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentRfrStaCd(HashMap<String, Object> data) throws Exception;

    /**
     * Self-suffixed variant of updatePaymentRfrStaCd, and updatePaymentRfrStaCdAll further down
     * covers the same status code with no arguments; the caller chooses among the three by method,
     * not by a flag.
     */
    HashMap<String, Object> updatePaymentRfrStaCdSelf(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentRepublish(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updateAcnoUpdateList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentKpxSmpUpdate(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updateSelfAcerIssuYmd(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentUpdateSmpKospo(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentRemoveAccounts(HashMap<String, Object> data) throws Exception;

    /**
     * The only method with no parameter, so callers cannot narrow its scope; whatever rows it
     * touches are chosen entirely by the implementation.
     */
    HashMap<String, Object> updatePaymentRfrStaCdAll() throws Exception;

    HashMap<String, Object> deletePayment(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> deleteTxbAtch(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> deleteApprovalList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> deleteSlipList(HashMap<String, Object> data) throws Exception;

    /**
     * Has the same map-in, map-out shape as selectMemberShipTotalOwnershipTransferList in
     * OwnershipTransferServiceIF.
     */
    HashMap<String, Object> selectMemberShipTotalPaymentList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentForDashboard(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectSmsSendToAugdtCreatedList(HashMap<String, Object> data) throws Exception;

    /**
     * Paired with selectSmsSendToAugdtCreatedList above; nothing in the interface links the two
     * calls, so a caller that reads the list and then updates must make both calls itself.
     */
    HashMap<String, Object> updateSmsSendToAugdtCreated(HashMap<String, Object> data) throws Exception;

    /**
     * deletePaymentTax and deletePaymentTaxAtch are separate calls, and the interface enforces no
     * order or pairing between them; a caller removing both must invoke each.
     */
    HashMap<String, Object> deletePaymentTax(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> deletePaymentTaxAtch(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectPaymentAtchSap(HashMap<String, Object> data) throws Exception;

    /**
     * Returns a plain boolean instead of a result map, so the caller gets only yes or no, and any
     * failure detail comes solely through the thrown Exception.
     */
    boolean selectPaymentAtchSapValid(HashMap<String, Object> data) throws Exception;

    /**
     * Returns a primitive int, so there is no null to signal a missing value, and a caller working
     * in maps must wrap the number itself.
     */
    int selectPaymentGruAvgPrc(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectTaxNtsMappingList(HashMap<String, Object> data) throws Exception;

    /**
     * Paired with updatePaymentTaxNtsAplcnN; the two differ only by the Y or N in their names, so
     * callers select the value by method instead of passing it.
     */
    HashMap<String, Object> updatePaymentTaxNtsAplcnY(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentTaxNtsAplcnN(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> insertPaymentTaxToGiveId(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> updatePaymentTaxPblncYmd(HashMap<String, Object> data) throws Exception;

}
