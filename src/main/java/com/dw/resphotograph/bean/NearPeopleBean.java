/*
 * Holds the nearby-members result as two independent lists: GroupListBean entries give a map point
 * with a count and a portrait, and ListBean entries describe individual members. Accessors store
 * and return the lists as given, so either list stays null when never set and callers must check
 * before iterating.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * Members near the user: map clusters (group_list) and the people list.
 */
public class NearPeopleBean {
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
         * Latitude and longitude are text, so placing a marker needs them parsed to numbers first;
         * num, the count for the point, is also a String.
         */
        private String latitude;
        private String longitude;
        private String num;
        private String portrait;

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

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }
    }

    public static class ListBean {
        private String id;
        private String name;
        private String portrait;
        /**
         * is_member is a String here, unlike the int in the publisher beans, so a check against it
         * compares text rather than numbers.
         */
        private String is_member;
        /**
         * Identity entries of this member; null until set, and the getter returns the same list
         * instance.
         */
        private List<UserIdentityBean> identity;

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

        public String getIs_member() {
            return is_member;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public List<UserIdentityBean> getIdentity() {
            return identity;
        }

        public void setIdentity(List<UserIdentityBean> identity) {
            this.identity = identity;
        }
    }
}
