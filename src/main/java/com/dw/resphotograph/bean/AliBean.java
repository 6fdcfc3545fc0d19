/*
 * Plain holder of two strings, account and name, set and read through getters and setters with no
 * checks.
 */
package com.dw.resphotograph.bean;

/**
 * The Alipay account a withdrawal is paid to.
 */
public class AliBean {
    private String account;
    private String name;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
