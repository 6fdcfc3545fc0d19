/*
 * Wraps a single int alert value, which reads 0 until set.
 */
package com.dw.resphotograph.bean;

public class AlertBean {

    private int alert;

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }
}
