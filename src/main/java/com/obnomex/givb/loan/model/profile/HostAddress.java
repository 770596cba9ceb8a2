package com.obnomex.givb.loan.model.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's address of residence in the profile reply.
 */
public class HostAddress implements Serializable {

	@SerializedName("address")
	private String address;
	@SerializedName("city")
	private String city;
	@SerializedName("province")
	private String province;
	@SerializedName("country")
	private String country;
	@SerializedName("postal_code")
	private String postalCode;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public String getPostalCode() {
		return postalCode;
	}
}
