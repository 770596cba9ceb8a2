/*
 * Pairs a photo's name with a Url object from the userlogin model, both read by Gson from the
 * "name" and "url" keys.
 */
package com.obnomex.givb.loan.model.newuserlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.userlogin.Url;

import java.io.Serializable;

public class PhotoImageUrl implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds, but the referenced
	 * Url must also be Serializable for a non-null url to serialize.
	 */
	private static final long serialVersionUID = -4493583172688579781L;
	
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("url")
	@Expose
	private Url url;
	
	
	public String getName() {
	return name;
	}
	
	public void setName(String name) {
	this.name = name;
	}
	
	public Url getUrl() {
	return url;
	}
	
	public void setUrl(Url url) {
	this.url = url;
	}
}
