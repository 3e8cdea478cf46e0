package kr.co.mivolix.common.inf.blockchain;

import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Results come back as a HashMap; callBlockChain reports success, msg, resultCode, trscId and
 * trscKey under those keys instead of throwing for a failed call.
 */
public interface BlockHashServiceIF {
	/**
	 * 블록체인 결과리턴 값
	 * @param param
	 * @param type
	 * @return success : 성공유무
     *         msg     : 결과메시지
     *         resultCode : 결과코드
     *         trscId     : 블록체인아이디
     *         trscKey    : 블록체인key
	 * @throws Exception
	 */
	public HashMap<String, Object> callBlockChain(HashMap<String, Object> param, int type) throws Exception;
	
	public String[] getKeys(int type);
	/**
	 * Takes the key names, with the same type code as getKeys, and builds the hash payload as a
	 * JSON object.
	 */
	public JSONObject generateHash(String[] keys, int type) throws Exception;
	public HashMap<String, Object> selectData(String[] where, String[] keys, int type, JSONObject data) throws Exception;
}
