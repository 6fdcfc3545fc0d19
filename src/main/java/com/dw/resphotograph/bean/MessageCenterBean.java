/*
 * Wraps one UnreadNumberBean holding two unread counters, smunReadNumber and omunReadNumber. Both
 * are ints that default to 0. unreadNumber itself stays null until set, so readers must check it
 * before reading either count.
 */
package com.dw.resphotograph.bean;

public class MessageCenterBean {
    private UnreadNumberBean unreadNumber;

    public UnreadNumberBean getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(UnreadNumberBean unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    public static class UnreadNumberBean {
        private int smunReadNumber;

        public int getSmunReadNumber() {
            return smunReadNumber;
        }

        public void setSmunReadNumber(int smunReadNumber) {
            this.smunReadNumber = smunReadNumber;
        }

        public int getOmunReadNumber() {
            return omunReadNumber;
        }

        public void setOmunReadNumber(int omunReadNumber) {
            this.omunReadNumber = omunReadNumber;
        }

        private int omunReadNumber;
    }

}
