/*
 * Plain holder for one identity certification's review record. Its fields are strings except
 * auth_status, which is an int, and the list of image strings.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * The review state of one identity certification: status 1 none, 2 reviewing, 3 passed, 4 refused.
 */
public class AuthIdentityInfoBean {
    private String identity_id;
    private String name;
    /**
     * As a primitive int, auth_status is 0 when never set, a value outside the 1 to 4 codes, so
     * callers need a default branch.
     */
    private int auth_status;
    private String auth_description;
    /**
     * auth_fail_remarks is stored independently of auth_status, and nothing here clears it when
     * the status changes.
     */
    private String auth_fail_remarks;
    /**
     * Null when not set, not an empty list.
     */
    private List<String> auth_yimage;

    public String getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(String identity_id) {
        this.identity_id = identity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getAuth_description() {
        return auth_description;
    }

    public void setAuth_description(String auth_description) {
        this.auth_description = auth_description;
    }

    public String getAuth_fail_remarks() {
        return auth_fail_remarks;
    }

    public void setAuth_fail_remarks(String auth_fail_remarks) {
        this.auth_fail_remarks = auth_fail_remarks;
    }

    public List<String> getAuth_yimage() {
        return auth_yimage;
    }

    public void setAuth_yimage(List<String> auth_yimage) {
        this.auth_yimage = auth_yimage;
    }
}
