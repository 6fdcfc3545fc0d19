/*
 * Bundles everything one order screen needs: the order's own figures as strings, a grouped-order
 * section, the two parties as nested MemberBean objects, and sharing values. Values go in only
 * through setters and come out only through getters, and nothing here computes, checks or copies
 * them. getCollageOrderList therefore returns the stored list itself, so a change made through it
 * is seen by every holder. Unset object fields stay null and unset int fields read 0.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * A service order's detail, for buyer and seller alike.
 */
public class CSaleServiceOrderDetailBean {
    private String id;
    private String code;
    private String title;
    private String icon;
    /**
     * price, unitPrice and number are independent strings. Nothing here derives a total from a
     * unit price and a count, so the three agree only if whoever fills them makes them agree.
     */
    private String price;
    private String unitPrice;
    private String number;
    /**
     * integral, income and refundAmount are also raw text. An absent value is null, not zero, so
     * arithmetic needs a null check and a parse first.
     */
    private String integral;
    private String income;
    private String refundAmount;
    private String payTypeName;
    /**
     * status and statusName are set separately, and nothing keeps the code and its name in step.
     */
    private String status;
    private String statusName;
    private String msg;
    private String addtime;
    /**
     * isCollage is an int flag with no values fixed here. An unset flag reads 0, which cannot be
     * told apart from an explicit 0.
     */
    private int isCollage;
    /**
     * collageOrderNum is an int while collageOrderTotalNum is a String. Comparing them, e.g. 2
     * against "3", means parsing the total first; their unset values are 0 and null.
     */
    private int collageOrderNum;
    private String collageOrderTotalNum;
    /**
     * The list is stored and returned exactly as given and may be null. Its size need not equal
     * collageOrderNum, because nothing links the two.
     */
    private List<CollageOrderBean> collageOrderList;
    /**
     * buyer and publish share the MemberBean type, so the same code can render either party.
     * Either one may be null.
     */
    private MemberBean buyer;
    private MemberBean publish;
    /**
     * share_title, share_desc and share_icon are plain strings passed through unchanged, with no
     * link to the order fields above.
     */
    private String share_title;
    private String share_desc;
    private String share_icon;
    private String url;
    /**
     * xcxAppId and xcxPagePath are set separately, and nothing checks that both are filled
     * together.
     */
    private String xcxAppId;
    private String xcxPagePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIsCollage() {
        return isCollage;
    }

    public void setIsCollage(int isCollage) {
        this.isCollage = isCollage;
    }

    public int getCollageOrderNum() {
        return collageOrderNum;
    }

    public void setCollageOrderNum(int collageOrderNum) {
        this.collageOrderNum = collageOrderNum;
    }

    public String getCollageOrderTotalNum() {
        return collageOrderTotalNum;
    }

    public void setCollageOrderTotalNum(String collageOrderTotalNum) {
        this.collageOrderTotalNum = collageOrderTotalNum;
    }

    public List<CollageOrderBean> getCollageOrderList() {
        return collageOrderList;
    }

    public void setCollageOrderList(List<CollageOrderBean> collageOrderList) {
        this.collageOrderList = collageOrderList;
    }

    public MemberBean getBuyer() {
        return buyer;
    }

    public void setBuyer(MemberBean buyer) {
        this.buyer = buyer;
    }

    public MemberBean getPublish() {
        return publish;
    }

    public void setPublish(MemberBean publish) {
        this.publish = publish;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getXcxAppId() {
        return xcxAppId;
    }

    public void setXcxAppId(String xcxAppId) {
        this.xcxAppId = xcxAppId;
    }

    public String getXcxPagePath() {
        return xcxPagePath;
    }

    public void setXcxPagePath(String xcxPagePath) {
        this.xcxPagePath = xcxPagePath;
    }

    /**
     * A member summary used for both buyer and publish. It is static, so it can be built without
     * an enclosing order instance.
     */
    public static class MemberBean {
        private String id;
        private String name;
        private String portrait;
        private String mobile;
        /**
         * jpush_code is carried as text, and nothing in this class reads it.
         */
        private String jpush_code;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJpush_code() {
            return jpush_code;
        }

        public void setJpush_code(String jpush_code) {
            this.jpush_code = jpush_code;
        }
    }

    /**
     * One participant listed in collageOrderList. Like MemberBean it is static, and its addtime is
     * kept as unparsed text.
     */
    public static class CollageOrderBean {
        private String id;
        private String name;
        private String portrait;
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

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
