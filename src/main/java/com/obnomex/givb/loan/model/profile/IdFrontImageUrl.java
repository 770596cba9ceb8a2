package com.obnomex.givb.loan.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdFrontImageUrl {

	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Typed Url_, unlike Url__ in the back image class, so code handling both needs separate
	 * paths.
	 */
	@SerializedName("url")
	@Expose
	private Url_ url;

	/**
	 * 
	 * @return
	 *     The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *     The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return
	 *     The url
	 */
	public Url_ getUrl() {
		return url;
	}

	/**
	 * 
	 * @param url
	 *     The url
	 */
	public void setUrl(Url_ url) {
		this.url = url;
	}

}
