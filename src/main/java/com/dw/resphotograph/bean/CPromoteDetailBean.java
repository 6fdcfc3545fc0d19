/*
 * Pairs two count-like values, kept as text, with a list of detail entries. The list is stored and
 * returned by reference and stays null until setList runs.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class CPromoteDetailBean {
    private String promotionNumber;
    private String profitNumber;
    /**
     * An empty list and a null list are different states here; check for null before iterating.
     */
    private List<CPromoteDetailEntity> list;

    public String getPromotionNumber() {
        return promotionNumber;
    }

    public void setPromotionNumber(String promotionNumber) {
        this.promotionNumber = promotionNumber;
    }

    public String getProfitNumber() {
        return profitNumber;
    }

    public void setProfitNumber(String profitNumber) {
        this.profitNumber = profitNumber;
    }

    public List<CPromoteDetailEntity> getList() {
        return list;
    }

    public void setList(List<CPromoteDetailEntity> list) {
        this.list = list;
    }
}
