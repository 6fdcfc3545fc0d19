/*
 * Nests service previews under a category: the outer object carries the category's id and name,
 * and list holds one ListBean per service. The list is kept and returned as given, may be null,
 * and has no size limit set here.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * A recommended service category with a few of its services.
 */
public class HomeSuggestBean {
    private String id;
    private String name;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested row of id, title, icon and price, all strings. price stays unparsed, and
     * instances need no outer HomeSuggestBean.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String icon;
        private String price;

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
    }
}
