/*
 * Plain holder for four string values: message id, order status, relation id and type. Each has a
 * getter and a setter. The field names keep their underscores, so any name-based mapper that fills
 * this class needs keys spelled the same way.
 */
package com.dw.resphotograph.utils.jpush;

public class JpushBean {

    private String message_id;
    private String order_status;
    private String relation_id;
    private String type;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
