/*
 * Holds the values that come back with a login: a session id, a push code, an identity-selection
 * flag, the mobile number, an upload token, an error code, a pay-password flag and a user
 * signature. It is Serializable, and its fields are Strings and booleans.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

	private String sessionid;
	private String jpush_code;
	/**
	 * Defaults to false; its getter is isIsselect_identity, a name built from the full field name.
	 */
	private boolean isselect_identity;
	private String mobile;
	private String uploadToken;
	/**
	 * Stored as text, so a caller must test for null or compare strings; this class never reads it
	 * itself.
	 */
	private String error_code;
	/**
	 * Because the setter and getter are named setPayPassword and isPayPassword, the property they
	 * expose is payPassword even though the field is isPayPassword.
	 */
	private boolean isPayPassword;
	private String userSign;
	public String getUserSign()
	{
		return userSign;

	}

	public void setUserSign(String userSign)
	{
		this.userSign = userSign;
	}
	public boolean isPayPassword() {
		return isPayPassword;
	}

	public void setPayPassword(boolean payPassword) {
		isPayPassword = payPassword;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isIsselect_identity() {
		return isselect_identity;
	}

	public void setIsselect_identity(boolean isselect_identity) {
		this.isselect_identity = isselect_identity;
	}

	public String getUploadToken() {
		return uploadToken;
	}

	public void setUploadToken(String uploadToken) {
		this.uploadToken = uploadToken;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getJpush_code() {
		return jpush_code;
	}

	public void setJpush_code(String jpush_code) {
		this.jpush_code = jpush_code;
	}

}
