/*
 * Declares a receiver for JSONObject payloads keyed by interfaceId, plus one int-returning method
 * per NRS_INNF identifier. None of these methods declares a checked exception.
 */
package kr.co.mivolix.common.inf.ingw;

import org.json.simple.JSONObject;

public interface InterfaceServiceIF
{
    public void receiveInterfaceData(String interfaceId, JSONObject param);

    /**
     * updateNRS_INNF_003 is the only update, the rest are inserts, and 006 comes in two suffixed
     * forms.
     */
    public int updateNRS_INNF_003(JSONObject param);

    public int insertNRS_INNF_005(JSONObject param);

    public int insertNRS_INNF_006_01(JSONObject param);

    public int insertNRS_INNF_006_02(JSONObject param);

    public int insertNRS_INNF_008(JSONObject param);

    public int insertNRS_INNF_009(JSONObject param);

    public int insertNRS_INNF_010(JSONObject param);

    public int insertNRS_INNF_011(JSONObject param);

    public int insertNRS_INNF_013(JSONObject param);
}
