package com.obnomex.givb.loan.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdBackImageURL {

	@SerializedName("name")
	@Expose
	private String name;
	/**
	 * Typed Url__ while the front image uses Url_, so the two image classes are not
	 * interchangeable.
	 */
	@SerializedName("url")
	@Expose
	private Url__ url;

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
	public Url__ getUrl() {
		return url;
	}

	/**
	 * 
	 * @param url
	 *     The url
	 */
	public void setUrl(Url__ url) {
		this.url = url;
	}

}
