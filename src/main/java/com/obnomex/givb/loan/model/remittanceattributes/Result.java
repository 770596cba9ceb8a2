/*
 * Gson-mapped result that pairs an "attribute" object with a "list" object; both stay null until
 * deserialized or set.
 */
package com.obnomex.givb.loan.model.remittanceattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable{

	private static final long serialVersionUID = 3709018381195978998L;

	@SerializedName("attribute")
	@Expose
	private Attribute attribute;
	
	/**
	 * This List is the same package's model of keyed Value arrays, not java.util.List, which is
	 * not imported here.
	 */
	@SerializedName("list")
	@Expose
	private List list;

	/**
	 * 
	 * @return
	 * The attribute
	 */
	public Attribute getAttribute() {
		return attribute;
	}

	/**
	 * 
	 * @param attribute
	 * The attribute
	 */
	public void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	/**
	 * 
	 * @return
	 * The list
	 */
	public List getList() {
		return list;
	}

	/**
	 * 
	 * @param list
	 * The list
	 */
	public void setList(List list) {
		this.list = list;
	}

}
