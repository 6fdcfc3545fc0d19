/*
 * Pairs one special's info with the list of works under it; both fields are null until their
 * setters run, and the getters return them unchanged.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class specialDetailBean {

    private SpecialWorksEntity info;
    private List<WorksEntity> worksList;

    public SpecialWorksEntity getInfo() {
        return info;
    }

    public void setInfo(SpecialWorksEntity info) {
        this.info = info;
    }

    public List<WorksEntity> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<WorksEntity> worksList) {
        this.worksList = worksList;
    }


}
