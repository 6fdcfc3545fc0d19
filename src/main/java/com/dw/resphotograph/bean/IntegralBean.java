/*
 * Pairs my point total with one page of point records. The total is a string set on its own, not
 * recomputed from the list, so it need not equal the sum of the records shown.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * My points and one page of point records.
 */
public class IntegralBean {
    private String integral;
    private List<ListBean> list;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One point record, with id, title, points and addtime all as strings. integral is kept
     * exactly as received, sign and format included, and the class is static so it needs no outer
     * instance.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String integral;
        private String addtime;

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

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
