/*
 * Gathers the five lists the works home page shows (adverts, categories, plates, special works and
 * works) into one object. Each list has a plain getter and setter and stays null until set.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class WorksCommunionBean {
    /**
     * 作品首页的bean
     */

    private List<AdvertEntity> advertList;
    /**
     * No list is copied on set or get, so changes a caller makes to a returned list show through
     * this bean.
     */
    private List<CategroyEntity> categoryList;
    private List<PlateWorksEntity> plateList;
    private List<SpecialWorksEntity> specialList;
    /**
     * Plain works entries, the same WorksEntity type that specialDetailBean lists under one
     * special.
     */
    private List<WorksEntity> worksList;

    public List<AdvertEntity> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<AdvertEntity> advertList) {
        this.advertList = advertList;
    }

    public List<CategroyEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategroyEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public List<PlateWorksEntity> getPlateList() {
        return plateList;
    }

    public void setPlateList(List<PlateWorksEntity> plateList) {
        this.plateList = plateList;
    }

    public List<SpecialWorksEntity> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<SpecialWorksEntity> specialList) {
        this.specialList = specialList;
    }

    public List<WorksEntity> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<WorksEntity> worksList) {
        this.worksList = worksList;
    }

}
