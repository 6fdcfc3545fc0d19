/*
 * Groups the three parts of a club screen: the club record, its managers, and its works, each
 * settable on its own. Both lists are held and returned as given, without copying. A caller that
 * appends another page to the list from getWorksList therefore changes the list this bean holds,
 * and either list may be null.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * A club page: the club itself (info), its managers and one page of its works.
 */
public class ClubDetailBean {
    private ClubEntity info;
    private List<ManagerBean> managerList;
    private List<WorksEntity> worksList;

    public ClubEntity getInfo() {
        return info;
    }

    public void setInfo(ClubEntity info) {
        this.info = info;
    }

    public List<ManagerBean> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<ManagerBean> managerList) {
        this.managerList = managerList;
    }

    public List<WorksEntity> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<WorksEntity> worksList) {
        this.worksList = worksList;
    }

    /**
     * A minimal manager summary of id, name and portrait, all strings. It is static, so instances
     * need no ClubDetailBean.
     */
    public static class ManagerBean {
        private String id;
        private String name;
        private String portrait;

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
    }
}
