/*
 * Models one identity with its review status and a selection flag, and defines equality by id so
 * lists and hash sets of identities can be searched by id alone.
 */
package com.dw.resphotograph.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An identity (role); authStatus 1 none, 2 reviewing, 3 passed, 4 refused; isselect is the
 * screen's pick state. Two identities are equal when their ids are.
 */
public class UserIdentityBean implements Serializable {
    private String id;
    private String name;
    /**
     * Gson reads and writes this field under the key "abstract", a word Java reserves, which is
     * why the field itself carries another name.
     */
    @SerializedName("abstract")
    private String abstractX;
    private int authStatus;
    private boolean isAuth;
    /**
     * Not part of equals or hashCode, so toggling it on an identity held in a HashSet leaves it
     * findable.
     */
    private boolean isselect;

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

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, ignoring name, status and flags; when this id is null the result is
        // false.
        return o instanceof UserIdentityBean && id != null && id.equals(((UserIdentityBean) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
