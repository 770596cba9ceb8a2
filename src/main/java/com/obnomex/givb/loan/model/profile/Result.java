package com.obnomex.givb.loan.model.profile;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.newuserlogin.PhotoImageUrl;

/**
 * The profile reply's user: status, address of residence, mobile number and ID/profile photos.
 */
public class Result {

	@SerializedName("user_status")
	private String userStatus;
	@SerializedName("host_address")
	private HostAddress hostAddress;
	@SerializedName("mobile_no")
	private MobileNo mobileNo;
	@SerializedName("id_front_image_url")
	private IdFrontImageUrl idFrontImageUrl;
	@SerializedName("id_back_image_url")
	private IdBackImageURL idBackImageUrl;
	@SerializedName("photo_image_url")
	private PhotoImageUrl photoImageUrl;

	public String getUserStatus() {
		return userStatus;
	}

	public HostAddress getHostAddress() {
		return hostAddress;
	}

	public MobileNo getMobileNo() {
		return mobileNo;
	}

	public IdFrontImageUrl getIdFrontImageUrl() {
		return idFrontImageUrl;
	}

	public IdBackImageURL getIdBackImageUrl() {
		return idBackImageUrl;
	}

	public PhotoImageUrl getPhotoImageUrl() {
		return photoImageUrl;
	}
}
