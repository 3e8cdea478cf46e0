/*
 * Contract for account services. Every operation takes a HashMap of named parameters, returns a
 * HashMap result and may throw a checked Exception. The methods cover listing, reading, inserting,
 * updating, rejecting and deleting accounts, setting their use flag, and reading or writing their
 * attachments. Other methods read related facility, give and membership lists. Because the keys
 * are untyped, callers and implementations must agree on the parameter and result key names.
 */
package kr.co.mivolix.common.inf.account;

import java.util.HashMap;

public interface AccountsServiceIF {

	public HashMap<String, Object> selectAccountsList(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsBankList(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsMbcoList(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccounts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsFromFacilityInfo(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsFromFacilityInfoAccounts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsFromBrnoRecent(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectGiveListFromFcts(HashMap<String, Object> params) throws Exception;

	/**
	 * Even write operations return a HashMap rather than a count, so their results reach callers
	 * only as map entries chosen by the implementation.
	 */
	public HashMap<String, Object> insertAccounts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> insertAccountsFromAccounts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> insertAccountsFromAccountsAtchList(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> insertAccountsAtch(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> updateAccounts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> updateAccountsReject(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> updateAccountsUseYn(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> deleteAccounts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> deleteAccountsAtchFromFileIdList(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsAtchList(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsFacilityInfoAtchList(HashMap<String, Object> params) throws Exception;

	/**
	 * This attachment list query is a separate method from selectAccountsAtchList; what it adds is
	 * left to the implementation.
	 */
	public HashMap<String, Object> selectAccountsAtchListWithAuth(HashMap<String, Object> params) throws Exception;
	
	public HashMap<String, Object> selectAccountsAtchListAcnoFcts(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectAccountsAtch(HashMap<String, Object> params) throws Exception;

	public HashMap<String, Object> selectMemberShipTotalAccountsList(HashMap<String, Object> params) throws Exception;

}
