/*
 * Wraps one page of notices as a list of ListBean entries; the outer type adds nothing but the
 * list, which stays null until set and is returned as the same reference.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * One page of the casting notice list.
 */
public class NoticeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One list row; its fields overlap NoticeDetailBean's, but that class is not reused here.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String icon;
        private String address;
        /**
         * Every field, including price, start_date and join_num, is a String, so sorting or
         * totalling them needs parsing; NoticeDetailBean keeps join_num as an int instead.
         */
        private String price;
        private String start_date;
        private String join_num;
        /**
         * A single category_name, where the service detail carries two category levels.
         */
        private String category_name;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getJoin_num() {
            return join_num;
        }

        public void setJoin_num(String join_num) {
            this.join_num = join_num;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
