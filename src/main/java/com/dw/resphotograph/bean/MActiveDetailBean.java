/*
 * Feeds an activity's detail screen: the activity's own strings, a collection flag, contact and
 * location values, and its list of sessions. Only ItemsBean implements Serializable, so a single
 * session can pass through Java serialization while the whole detail cannot. selected on each item
 * is the only view state. Nothing enforces a single choice, so selecting one session means setting
 * its flag and clearing the others.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An activity's detail page with its sessions (items); is_collection 2 means collected.
 */
public class MActiveDetailBean {
    private String id;
    private String title;
    private String icon;
    private String address;
    /**
     * The activity's price and each item's price are separate strings, and nothing derives one
     * from the other.
     */
    private String price;
    private String description_url;
    /**
     * Any value other than 2, including 0 from an unset field, does not mean collected.
     */
    private int is_collection;
    private String mobile;
    /**
     * jpush_code is kept as text beside mobile, and nothing in this class reads either one.
     */
    private String jpush_code;
    /**
     * Both coordinates are strings, so map code must parse them, e.g.
     * Double.parseDouble("116.40"). A null value throws NullPointerException, and a blank one
     * throws NumberFormatException.
     */
    private String longitude;
    private String latitude;
    /**
     * Stored and returned without copying, and may be null, so check for null before iterating.
     */
    private List<ItemsBean> items;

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

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJpush_code() {
        return jpush_code;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Serializable on its own and static, so one chosen session can be passed along without the
     * enclosing activity.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String name;
        private String start_time;
        private String end_time;
        private String price;
        /**
         * number and join_number are text counts, so any arithmetic needs both parsed. For
         * example, "10" and "7" give a difference of 3, and nothing here checks one against the
         * other.
         */
        private String number;
        private String join_number;
        /**
         * time_status is a raw string code with no values fixed here. It is a separate field from
         * the status that FieldEntity carries.
         */
        private String time_status;
        /**
         * Defaults to false, so no session starts selected. Because the field is not transient, it
         * is also written when an item is serialized.
         */
        private boolean selected;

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

        public String getTime_status() {
            return time_status;
        }

        public void setTime_status(String time_status) {
            this.time_status = time_status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
