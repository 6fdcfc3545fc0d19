/*
 * Holds a user's real name, an authentication status code, and the identification details, face
 * image, remarks and upload token that go with it. It implements Serializable so a whole instance
 * can pass through Java serialization; its fields are Strings and an int, which serialize as well.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

public class AuthInfoBean implements Serializable {

	/**
	 * These four int values give names to the possible contents of auth_status.
	 */
	public static final int UN_AUTH = 1;// 未认证
	public static final int ING_AUTH = 2;// 认证中
	public static final int CERTIFIED_AUTH = 3;// 已认证
	public static final int FILURE_AUTH = 4;// 认证失败

	private String real_name;
	/**
	 * Reads 0 until set, which matches none of the four constants; the setter stores any int
	 * unchecked, so a switch over the constants falls to its default branch for 0 or any other
	 * value.
	 */
	private int auth_status;// 1-未认证 2-认证中 3-已认证 4-认证失败

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public int getAuth_status() {
		return auth_status;
	}

	public void setAuth_status(int auth_status) {
		this.auth_status = auth_status;
	}

	private String identification_code;
	private String identificationimage;
	private String face_image;
	private String auth_remarks;
	/**
	 * Kept beside the identification fields and returned as stored; this class does nothing else
	 * with it.
	 */
	private String uploadToken;

	public String getIdentification_code() {
		return identification_code;
	}

	public void setIdentification_code(String identification_code) {
		this.identification_code = identification_code;
	}

	public String getIdentificationimage() {
		return identificationimage;
	}

	public void setIdentificationimage(String identificationimage) {
		this.identificationimage = identificationimage;
	}

	public String getFace_image() {
		return face_image;
	}

	public void setFace_image(String face_image) {
		this.face_image = face_image;
	}

	public String getAuth_remarks() {
		return auth_remarks;
	}

	public void setAuth_remarks(String auth_remarks) {
		this.auth_remarks = auth_remarks;
	}

	public String getUploadToken() {
		return uploadToken;
	}

	public void setUploadToken(String uploadToken) {
		this.uploadToken = uploadToken;
	}
}
