/*
 * Adds two buyer fields, name and portrait, to everything OrderServiceBean carries, so it can be
 * used wherever that type is expected.
 */
package com.dw.resphotograph.bean;

/**
 * An order for one of my services, as the seller sees it: the order's fields plus the buyer.
 */
public class CMyServiceSaleOrderEntity extends OrderServiceBean {
    private String buyer_name;
    private String buyer_portrait;

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_portrait() {
        return buyer_portrait;
    }

    public void setBuyer_portrait(String buyer_portrait) {
        this.buyer_portrait = buyer_portrait;
    }
}
