/*
 * Holds one club's id, icon, name, abstract text, member and works counts, and two flags. Counts
 * read 0 and flags read false until set.
 */
package com.dw.resphotograph.bean;

import com.google.gson.annotations.SerializedName;

public class ClubEntity {
    private String id;
    private String icon;
    private String name;
    @SerializedName("abstract")
    private String abstractX;
    /**
     * An int, so a count absent from the input reads 0 and cannot be told apart from a real count
     * of 0.
     */
    private int memberNumber;
    private int worksNumber;
    /**
     * The accessors are named isIsJoin and isIsManager, so reflection-based tools that infer
     * property names from accessors will see them under those names.
     */
    private boolean isJoin;
    private boolean isManager;

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public void setWorksNumber(int worksNumber) {
        this.worksNumber = worksNumber;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public int getWorksNumber() {
        return worksNumber;
    }

    public boolean isIsJoin() {
        return isJoin;
    }

    public boolean isIsManager() {
        return isManager;
    }
}
