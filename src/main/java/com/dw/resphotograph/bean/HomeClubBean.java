/*
 * Holds two separate lists of ClubEntity. Both are null until set and are returned by the same
 * reference that was stored.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class HomeClubBean {

    private List<ClubEntity> joinList;
    /**
     * The same club may appear in both lists, because this class does not check for overlap.
     */
    private List<ClubEntity> groupList;

    public List<ClubEntity> getJoinList() {
        return joinList;
    }

    public void setJoinList(List<ClubEntity> joinList) {
        this.joinList = joinList;
    }

    public List<ClubEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ClubEntity> groupList) {
        this.groupList = groupList;
    }
}
