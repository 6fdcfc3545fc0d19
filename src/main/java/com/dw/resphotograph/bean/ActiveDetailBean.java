/*
 * Carries one activity's editable fields as strings, plus two lists that reuse types from
 * elsewhere: the description blocks use EditGoodsDetailsAdapter.Data and the sessions use
 * MActiveDetailBean.ItemsBean. Nothing is validated or derived; every getter returns exactly what
 * was set, or null if nothing was.
 */
package com.dw.resphotograph.bean;

import com.dw.resphotograph.adapter.EditGoodsDetailsAdapter;

import java.util.List;

/**
 * An activity as loaded for editing: the form fields, its sessions (items) and its text/image
 * description blocks.
 */
public class ActiveDetailBean {
    private String id;
    /**
     * category_id and category_name are kept side by side, so changing the category needs both
     * updated together.
     */
    private String category_id;
    private String category_name;
    private String title;
    private String icon;
    private String address;
    /**
     * area_id and area_name pair up the same way as the category fields.
     */
    private String area_id;
    private String area_name;
    /**
     * Coordinates are strings; parse them before any map or distance use, and expect null when no
     * location was set.
     */
    private String longitude;
    private String latitude;
    /**
     * description_url sits beside the description blocks, and nothing here keeps the two in step.
     */
    private String description_url;
    /**
     * Typed with the adapter's Data class, so changing that inner class also changes this bean's
     * shape.
     */
    private List<EditGoodsDetailsAdapter.Data> description;
    /**
     * Sessions reuse MActiveDetailBean.ItemsBean, which ties this bean's item shape to that class.
     */
    private List<MActiveDetailBean.ItemsBean> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public List<EditGoodsDetailsAdapter.Data> getDescription() {
        return description;
    }

    public void setDescription(List<EditGoodsDetailsAdapter.Data> description) {
        this.description = description;
    }

    public List<MActiveDetailBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<MActiveDetailBean.ItemsBean> items) {
        this.items = items;
    }
}
