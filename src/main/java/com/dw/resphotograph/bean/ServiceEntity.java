/*
 * Holds one service row as flat strings: id, title, category name, icon, price, sale count,
 * status, and the cent and limit values also found on ServiceDetailBean. Because everything is
 * text, sale_num and the cent values need parsing before arithmetic. In the sample, price already
 * carries a unit and status is display text rather than a code, so checks on status compare
 * strings. No accessor validates or transforms its value.
 */
package com.dw.resphotograph.bean;

public class ServiceEntity {
    /**
     * id : 2
     * title : 服务B1
     * category_name : 商拍
     * icon : https://img.photoapp.example/system/w180/service/p787619977782064146.jpg
     * price : 490.00元
     * sale_num : 0
     * status : 草稿
     */

    private String id;
    private String title;
    private String category_name;
    private String icon;
    private String price;
    private String sale_num;
    private String status;
    /**
     * These four fields go beyond the sample. They have the same names as in ServiceDetailBean,
     * and are also text.
     */
    private String buy_cent;
    private String ask_cent;
    private String min_hour;
    private String max_number;


    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBuy_cent(String buy_cent) {
        this.buy_cent = buy_cent;
    }

    public void setAsk_cent(String ask_cent) {
        this.ask_cent = ask_cent;
    }

    public void setMin_hour(String min_hour) {
        this.min_hour = min_hour;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getStatus() {
        return status;
    }

    public String getBuy_cent() {
        return buy_cent;
    }

    public String getAsk_cent() {
        return ask_cent;
    }

    public String getMin_hour() {
        return min_hour;
    }

    public String getMax_number() {
        return max_number;
    }
}
