/*
 * Declares four map-returning user lookups and one boolean authority check, each taking a
 * parameter map and throwing Exception.
 */
package kr.co.mivolix.common.inf.facilityInfo;

import java.util.HashMap;

public interface FacilityInfoUserServiceIF {
	
	HashMap<String, Object> selectFacilityInfoUserList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectFacilityInfoUserCtrtList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectFacilityInfoUserPaymentList(HashMap<String, Object> param) throws Exception;

	HashMap<String, Object> selectFacilityInfoUser(HashMap<String, Object> param) throws Exception;

	/**
	 * Returns a primitive boolean, so the result can never be null.
	 */
	boolean selectFacilityInfoAuthority(HashMap<String, Object> param) throws Exception;

}
