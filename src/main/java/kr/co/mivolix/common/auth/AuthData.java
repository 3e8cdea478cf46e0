/*
 * Holds four values that travel together, a state string, an integer type, a raw keyword and a
 * data hash, set only by the constructor and read through getters.
 */
package kr.co.mivolix.common.auth;

public class AuthData {

    private String state;
    private int type;
    private String rawKeyword;
    private String dataHash;

    public AuthData (String state, int type, String rawKeyword, String dataHash) {
        this.state = state;
        this.type = type;
        this.rawKeyword = rawKeyword;
        this.dataHash = dataHash;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getDataHash() {
        return dataHash;
    }

    public String getRawKeyword() {
        return rawKeyword;
    }
}
