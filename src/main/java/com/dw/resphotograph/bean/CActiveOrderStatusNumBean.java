/*
 * Carries six independent int counters: five per-status counts and a total. All read 0 until set.
 * The code never derives total from the others, so a total of 10 can sit beside status counts of
 * 2, 3, 1, 0, 0 with nothing flagging the gap.
 */
package com.dw.resphotograph.bean;

public class CActiveOrderStatusNumBean {
    /**
     * The numeric suffix is the only thing telling the five counters apart.
     */
    private int status_1;
    private int status_2;
    private int status_3;
    private int status_4;
    private int status_5;
    private int total;

    public void setStatus_1(int status_1) {
        this.status_1 = status_1;
    }

    public void setStatus_2(int status_2) {
        this.status_2 = status_2;
    }

    public void setStatus_3(int status_3) {
        this.status_3 = status_3;
    }

    public void setStatus_4(int status_4) {
        this.status_4 = status_4;
    }

    public void setStatus_5(int status_5) {
        this.status_5 = status_5;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus_1() {
        return status_1;
    }

    public int getStatus_2() {
        return status_2;
    }

    public int getStatus_3() {
        return status_3;
    }

    public int getStatus_4() {
        return status_4;
    }

    public int getStatus_5() {
        return status_5;
    }

    public int getTotal() {
        return total;
    }
}
