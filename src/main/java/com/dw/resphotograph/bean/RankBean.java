/*
 * Holds one ranking row as four Strings with plain accessors and no logic; one type serves both
 * rankings.
 */
package com.dw.resphotograph.bean;

/**
 * A member on the points or popularity ranking.
 */
public class RankBean {
    private String member_id;
    private String name;
    private String portrait;
    /**
     * Serves either score; as text, "9" sorts after "10", so parse it before ordering numerically.
     */
    private String number;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
