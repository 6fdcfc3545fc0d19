/*
 * Carries one promotion-detail row as six independent strings that are never checked or converted.
 * Both row kinds share this shape, so a field that one kind does not fill stays null.
 */
package com.dw.resphotograph.bean;

/**
 * One row of the promotion details: an invited member or an earning.
 */
public class CPromoteDetailEntity {
    private String id;
    private String name;
    private String portrait;
    private String title;
    /**
     * amount is text, not a number. Summing or comparing amounts needs parsing first, and an unset
     * amount is null rather than zero.
     */
    private String amount;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
