/*
 * Pairs a status id and name with a count. num is the only numeric field and reads 0 when never
 * set, so an absent count and a real zero look the same.
 */
package com.dw.resphotograph.bean;

/**
 * The number of service orders in one status.
 */
public class COrderStatusNumBean {
    private String id;
    private String name;
    private int num;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
