/*
 * Groups a moderator flag with three lists: categories, recommended special works and works. Each
 * list is returned by the same reference that was set and is null until then.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class CategoryPlateBean {

    /**
     * Reads false until setModerator runs.
     */
    private boolean isModerator;
    private List<CategroyEntity> categoryList;
    private List<SpecialWorksEntity> recommendList;
    private List<WorksEntity> worksList;

    public boolean isModerator() {
        return isModerator;
    }

    public void setModerator(boolean moderator) {
        // The parameter is named moderator, so the field can be assigned without this; the
        // accessors follow the boolean isX/setX pattern for a property named moderator.
        isModerator = moderator;
    }

    public List<CategroyEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategroyEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public List<SpecialWorksEntity> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<SpecialWorksEntity> recommendList) {
        this.recommendList = recommendList;
    }

    public List<WorksEntity> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<WorksEntity> worksList) {
        this.worksList = worksList;
    }
}
