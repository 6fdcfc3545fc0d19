/*
 * Pairs the balance with one page of wallet records held as the nested ListBean; the records carry
 * no balance of their own, and nothing here sums them into the outer balance.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * My balance and one page of its records.
 */
public class WalletDetailBean {
    /**
     * Text, not a number, so parse it before arithmetic.
     */
    private String balance;
    private List<ListBean> list;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Same simple name as ServiceBean.ListBean; qualify it as WalletDetailBean.ListBean when both
     * are in use.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String amount;
        private String addtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
}
