/*
 * Declares the ownership-transfer operations: three lookups and two deletions. Each takes a
 * string-keyed map of parameters and returns a string-keyed map, and any failure reaches the
 * caller as a checked Exception.
 */
package kr.co.mivolix.common.inf.ownershiptransfer;

import java.util.HashMap;

/**
 * @FileName : OwnershipTransferServiceIF.java
 * @프로그램설명 : 소유권 이전 서비스 interface
 */
public interface OwnershipTransferServiceIF {

    HashMap<String, Object> selectOwnershipTransferList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectOwnershipTransfer(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> selectMemberShipTotalOwnershipTransferList(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> deleteSlip(HashMap<String, Object> data) throws Exception;

    HashMap<String, Object> deleteGiveApproval(HashMap<String, Object> data) throws Exception;

}
