/*
 * Wraps one page of services as a list of the nested ListBean rows; the outer object has no paging
 * fields, so which page it is stays known only to whoever requested it.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * One page of the service list.
 */
public class ServiceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Shares its simple name with WalletDetailBean.ListBean, so code using both must qualify them
     * as ServiceBean.ListBean and WalletDetailBean.ListBean.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String icon;
        /**
         * price and distance are text, so any number or unit in them is shown as received and must
         * be parsed before sorting or arithmetic.
         */
        private String price;
        private String distance;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
