package com.obnomex.givb.loan.model.salary.attributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the remittanceattributes Result of the same shape, this class is not Serializable.
 */
public class Result {

	@SerializedName("attribute")
	@Expose
	private Attribute attribute;
	/**
	 * List_ is this package's class, while the JSON key stays "list".
	 */
	@SerializedName("list")
	@Expose
	private List_ list;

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
	public List_ getList() {
		return list;
	}

	/**
	 * 
	 * @param list
	 * The list
	 */
	public void setList(List_ list) {
		this.list = list;
	}

}
