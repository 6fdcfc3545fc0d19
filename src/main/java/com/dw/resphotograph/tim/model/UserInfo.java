/*
 * A single shared holder, created on the first getInstance call; its id and userSig stay null
 * until they are set, and every caller sees the same values.
 */
package com.dw.resphotograph.tim.model;

/**
 * The IM identity of the signed-in user: the identifier and the signature the IM login uses.
 */
public class UserInfo {

    private static UserInfo instance;

    private String id;
    private String userSig;

    /**
     * Creates the instance lazily on first use and returns that same instance afterwards.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
