/*
 * Carries a single integral value as text, stored and returned unchanged; it is null until set.
 */
package com.dw.resphotograph.bean;

/**
 * The result of the daily check-in: the points it gave.
 */
public class MarkBean {
    private String integral;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
