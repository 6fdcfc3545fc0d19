/*
 * Holds a list of ListBean rows, each a plain holder of string fields with getters and setters;
 * nothing is computed or checked here.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * One page of the activity list; the rows are in list.
 */
public class ActiveBean {
    /**
     * Stays null unless set, so callers must tell an unset list apart from an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A single activity row; being static, it can be created without an enclosing ActiveBean.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String icon;
        private String address;
        /**
         * start_time and end_time are kept as text in whatever format they arrive; no date parsing
         * happens here.
         */
        private String start_time;
        private String end_time;
        /**
         * price is a string, so any sum or comparison needs parsing by the caller; a missing value
         * stays null.
         */
        private String price;
        private String category_name;
        /**
         * join_number is text as well, so it must be shown or parsed by the caller.
         */
        private String join_number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getJoin_number() {
            return join_number;
        }

        public void setJoin_number(String join_number) {
            this.join_number = join_number;
        }
    }
}
