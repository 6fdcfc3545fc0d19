/*
 * Carries what an order payment needs: the order code and amounts, what is being paid for, and the
 * data each pay channel takes. Both the outer class and WechatBean implement Serializable, so the
 * whole object, nested WeChat data included, can pass through Java serialization. Accessors store
 * and return values unchanged.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

/**
 * The payment of an order: what is paid (p_id, p_number, p_type: 2 service, 4 activity, 6
 * membership) and the pay data for Alipay (alipay) and WeChat (wechat).
 */
public class OrderCommitBean implements Serializable {
    private String code;
    /**
     * amount and balance are text; any sum or comparison between them needs parsing first.
     */
    private String amount;
    private String balance;
    private String p_id;
    /**
     * p_number and p_type are ints that read 0 when unset, and 0 is none of the listed p_type
     * codes.
     */
    private int p_number;
    private int p_type;
    /**
     * alipay is one opaque String whereas wechat is a structured object; either may be null when
     * that channel is not filled.
     */
    private String alipay;
    private WechatBean wechat;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public int getP_number() {
        return p_number;
    }

    public void setP_number(int p_number) {
        this.p_number = p_number;
    }

    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public void setWechat(WechatBean wechat) {
        this.wechat = wechat;
    }

    /**
     * Must stay Serializable, or serializing the outer bean throws NotSerializableException
     * whenever wechat is non-null.
     */
    public static class WechatBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is kept as a String, like every field here, so no number formatting happens in
         * this class.
         */
        private String timestamp;
        private String paysign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPaysign() {
            return paysign;
        }

        public void setPaysign(String paysign) {
            this.paysign = paysign;
        }
    }
}
