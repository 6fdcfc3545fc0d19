/*
 * Holds two integral values as Strings that are stored and returned without parsing or checks.
 */
package com.dw.resphotograph.bean;

public class LikeResultBean {
    private String giveIntegral;
    private String integral;

    public String getGiveIntegral() {
        return giveIntegral;
    }

    public void setGiveIntegral(String giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
