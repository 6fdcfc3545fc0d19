/*
 * Mirrors the nearby-members shape for works: group_list carries map clusters and list carries
 * works, each accessor storing and returning the list as given. The cluster type here exposes icon
 * where the member cluster exposes portrait, so the two GroupListBean types are distinct and not
 * interchangeable.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * Works near the user: map clusters (group_list) and the works list.
 */
public class NearProductBean {
    private List<GroupListBean> group_list;
    private List<ListBean> list;

    public List<GroupListBean> getGroup_list() {
        return group_list;
    }

    public void setGroup_list(List<GroupListBean> group_list) {
        this.group_list = group_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class GroupListBean {
        /**
         * The coordinates and the cluster count num are Strings and need parsing before any
         * numeric use.
         */
        private String latitude;
        private String longitude;
        private String num;
        private String icon;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * One nearby work with only an id, an icon and description text, all Strings that stay null
     * until set.
     */
    public static class ListBean {
        private String id;
        private String icon;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
