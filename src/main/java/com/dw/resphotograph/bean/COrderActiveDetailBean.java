/*
 * Holds the full details of one order-like record tied to an item: its code, the member and the
 * sending member with their contacts, title, price, time, payment type, status code and display
 * text, message, an official flag, the item's id, name, start and end times, address and a push
 * code. Every field is a String, so flags, money and times are all text that the caller must
 * interpret. The setters overwrite their field without checks, and fields that were never set read
 * as null. Nothing in the class links related fields, such as status with status_name or the two
 * item times.
 */
package com.dw.resphotograph.bean;

public class COrderActiveDetailBean {

    /**
     * Order code as text; compare it with equals, not ==.
     */
    private String code;
    private String member_id;
    private String member_name;
    private String member_mobile;
    private String title;
    /**
     * Price is text: parse it before doing sums or comparisons, and expect null or non-numeric
     * content to make that parse fail.
     */
    private String price;
    private String addtime;
    /**
     * pay_type is stored as raw text, and this class never maps it to any meaning.
     */
    private String pay_type;
    /**
     * status keeps the code value and status_name the display text; each has its own setter, so
     * the two can drift apart.
     */
    private String status;
    private String status_name;
    private String msg;
    /**
     * The four send_member_* fields describe a different party from the three member_* fields, and
     * the sending side alone has a portrait.
     */
    private String send_member_id;
    private String send_member_name;
    private String send_member_portrait;
    private String send_member_mobile;
    /**
     * A String, not a boolean: a check must compare the text against the expected value, and null
     * is a possible value.
     */
    private String is_official;
    private String item_id;
    private String item_name;
    /**
     * Start and end times are text, so ordering them needs parsing first; a plain string
     * comparison orders by characters and is correct only when both use the same fixed-width
     * format.
     */
    private String item_start_time;
    private String item_end_time;
    private String address;
    private String jpush_code;

    public String getJpush_code() {
        return jpush_code;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSend_member_id(String send_member_id) {
        this.send_member_id = send_member_id;
    }

    public void setSend_member_name(String send_member_name) {
        this.send_member_name = send_member_name;
    }

    public void setSend_member_portrait(String send_member_portrait) {
        this.send_member_portrait = send_member_portrait;
    }

    public void setSend_member_mobile(String send_member_mobile) {
        this.send_member_mobile = send_member_mobile;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_start_time(String item_start_time) {
        this.item_start_time = item_start_time;
    }

    public void setItem_end_time(String item_end_time) {
        this.item_end_time = item_end_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getSend_member_id() {
        return send_member_id;
    }

    public String getSend_member_name() {
        return send_member_name;
    }

    public String getSend_member_portrait() {
        return send_member_portrait;
    }

    public String getSend_member_mobile() {
        return send_member_mobile;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getItem_start_time() {
        return item_start_time;
    }

    public String getItem_end_time() {
        return item_end_time;
    }

    public String getAddress() {
        return address;
    }
}
