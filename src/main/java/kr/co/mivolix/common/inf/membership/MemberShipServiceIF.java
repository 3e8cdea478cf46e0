/*
 * Declares member account operations over String-to-Object maps. These cover member and career
 * selects, inserts and updates, password reset and change, withdrawal, and a duplicate-password
 * check. Every method declares throws Exception.
 */
package kr.co.mivolix.common.inf.membership;

import java.util.HashMap;

public interface MemberShipServiceIF {

	HashMap<String, Object> selectMemberShipList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectMemberShip(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectMemberShipCareerList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectMemberShipCareer(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> insertMemberShip(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> insertMemberShipCareer(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> insertMemberShipCareerList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> insertMemberShipList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShipList(HashMap<String, Object> param) throws Exception;

	/**
	 * Resetting a password and setting a new one are separate calls with the same map signature.
	 */
	HashMap<String, Object> updateMemberShipResetPassword(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShipNewPwd(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShip(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShipCompanyKOSPO(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShipUser(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShipDID(HashMap<String, Object> param) throws Exception;

	/**
	 * The only method here named as a delete, since every other write is named as an insert or
	 * update.
	 */
	HashMap<String, Object> deleteMemberShipCareerNotChangeInfo(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> updateMemberShipWithdrawal(HashMap<String, Object> param) throws Exception;

	/**
	 * One of two methods that return a boolean instead of a map, giving a direct yes or no for
	 * withdrawal.
	 */
	boolean selectMemberShipWithdrawalAllow(HashMap<String, Object> param) throws Exception;

	/**
	 * The two privacy career selects sit beside the ordinary career selects and have identical
	 * signatures.
	 */
	HashMap<String, Object> selectPrivacyDeleteCareerList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectPrivacyCareerList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectMemberShipForPassword(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectMemberShipAppPushList(HashMap<String, Object> param) throws Exception;

	/**
	 * The other boolean method, which, like selectMemberShipWithdrawalAllow, gives its answer with
	 * no map to unpack.
	 */
	boolean checkMemberShipPasswordDuplicate(HashMap<String, Object> param) throws Exception;
}
