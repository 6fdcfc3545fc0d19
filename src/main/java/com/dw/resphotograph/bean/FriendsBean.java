/*
 * Holds one member of a fans or following list as four strings plus a mutual-follow flag.
 */
package com.dw.resphotograph.bean;

/**
 * A fan or a followed member; isMutual is true when both follow each other.
 */
public class FriendsBean {
    private String memberId;
    private String name;
    private String portrait;
    private String signature;
    /**
     * The field is named isMutual, but its accessors are isMutual() and setMutual(). A
     * JavaBeans-style mapper therefore sees a property called mutual, and renaming either the
     * field or the accessors changes what gets filled.
     */
    private boolean isMutual;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isMutual() {
        return isMutual;
    }

    public void setMutual(boolean isMutual) {
        this.isMutual = isMutual;
    }
}
