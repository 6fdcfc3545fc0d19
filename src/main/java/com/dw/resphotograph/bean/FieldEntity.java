/*
 * Describes one activity session with every value held as a string, including counts, times and
 * price. It implements Serializable, so a session can pass whole through Java serialization as
 * long as its fields stay serializable.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

/**
 * One session (item) of an activity and its sign-up counts; status "2" enabled, "3" stopped.
 */
public class FieldEntity implements Serializable {
    private String id;
    private String name;
    /**
     * status must be compared as text, e.g. "2".equals(getStatus()). A null status, or any other
     * string, matches neither documented value.
     */
    private String status;
    /**
     * number and join_number are counts held as text, so any arithmetic needs both parsed first.
     * For example, "20" and "15" give a difference of 5. Nothing here checks one against the
     * other.
     */
    private String number;
    private String join_number;
    private String start_time;
    private String end_time;
    private String price;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getJoin_number() {
        return join_number;
    }

    public void setJoin_number(String join_number) {
        this.join_number = join_number;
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
}
