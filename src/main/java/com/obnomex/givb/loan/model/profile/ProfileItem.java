package com.obnomex.givb.loan.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The user profile reply (account_service/user/profile/get).
 */
public class ProfileItem {

	@SerializedName("status_code")
	private int statusCode;
	@SerializedName("message")
	private String message;
	@SerializedName("result")
	private Result result;

	public int getStatusCode() {
		return statusCode;
	}

	public String getMessage() {
		return message;
	}

	public Result getResult() {
		return result;
	}
}
