/*
 * Declares the facility information service as selects, inserts, updates and one delete. Every
 * method takes and returns a String-to-Object HashMap and declares throws Exception. Several names
 * come in single and List-suffixed pairs, such as Unit, Change and Career, with identical
 * signatures. Nothing in a signature says which keys the maps must hold, so callers and
 * implementations must agree on them outside this interface.
 */
package kr.co.mivolix.common.inf.facilityInfo;

import java.util.HashMap;

public interface FacilityInfoServiceIF
{
    HashMap<String, Object> selectFacilityInfoList(HashMap<String, Object> param) throws Exception;

    /**
     * The SMS and email target lists have exactly the same map-in, map-out shape as the plain
     * facility list.
     */
    HashMap<String, Object> selectSMSTargetList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectEmailTargetList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfo(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoAccounts(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoUnit(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoChange(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoSmpList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoCtrt(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoUnitCfdcCtrt(HashMap<String, Object> param) throws Exception;

    /**
     * The existence check returns a map, not a boolean, so callers must read the answer out of the
     * returned entries.
     */
    HashMap<String, Object> selectFacilityInfoExists(HashMap<String, Object> param) throws Exception;

    /**
     * insertFacilityInfo and insertFacilityInfoUserRegist have identical signatures, and nothing
     * in the types tells them apart.
     */
    HashMap<String, Object> insertFacilityInfo(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertFacilityInfoUserRegist(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertFacilityInfoList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertFacilityInfoCareerList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfo(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoChrp(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoSpcSelf(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoMemberShip(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoCompletion(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoEssContribution(HashMap<String, Object> param) throws Exception;
    
    HashMap<String, Object> updateFacilityInfoElectricSalesOffice(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoWeightValue(HashMap<String, Object> param) throws Exception;

    /**
     * deleteFacilityInfo is the only method named as a delete here, and every other write is named
     * as an insert or update.
     */
    HashMap<String, Object> deleteFacilityInfo(HashMap<String, Object> param) throws Exception;

    /**
     * insertFacilityInfoCareer stands apart from insertFacilityInfoCareerList, yet both take the
     * same map shape, so passing a single record or a batch is not enforced by the types.
     */
    HashMap<String, Object> insertFacilityInfoCareer(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectMemberShipTotalFacilityInfoList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoKemcoList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertFacilityInfoKemcoList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> selectFacilityInfoChangeDivisionList(HashMap<String, Object> param) throws Exception;
    
    /**
     * The NoCmcn variant copies the signature of selectFacilityInfoChangeDivisionList exactly, so
     * only the name selects between them.
     */
    HashMap<String, Object> selectFacilityInfoChangeDivisionListNoCmcn(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertFacilityInfoChangeList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> insertFacilityInfoUnitList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoUnit(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoUnitList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoKemcoList(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoChange(HashMap<String, Object> param) throws Exception;

    HashMap<String, Object> updateFacilityInfoChangeList(HashMap<String, Object> param) throws Exception;
    
}
