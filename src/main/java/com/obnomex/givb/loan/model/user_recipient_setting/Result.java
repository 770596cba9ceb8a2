/*
 * Holds two string values that Gson reads from the JSON keys max_recipient and
 * max_collection_info; the class is Serializable, so an instance can also be passed through Java
 * serialization.
 */
package com.obnomex.givb.loan.model.user_recipient_setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable after changes to the class, as long as this
	 * value is left unchanged.
	 */
	private static final long serialVersionUID = -3204010925902444361L;
	@SerializedName("max_recipient")
@Expose
private String maxRecipient;
@SerializedName("max_collection_info")
@Expose
private String maxCollectionInfo;

public String getMaxRecipient() {
return maxRecipient;
}

public void setMaxRecipient(String maxRecipient) {
this.maxRecipient = maxRecipient;
}

public String getMaxCollectionInfo() {
return maxCollectionInfo;
}

public void setMaxCollectionInfo(String maxCollectionInfo) {
this.maxCollectionInfo = maxCollectionInfo;
}
}
