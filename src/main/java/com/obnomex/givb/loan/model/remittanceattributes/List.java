/*
 * Gson-mapped holder for a JSON object with three arrays under the keys "none", "ID" and "SG",
 * each read into a list of Value. The class itself is named List, so every field and accessor
 * spells out java.util.List to reach the collection interface.
 */
package com.obnomex.givb.loan.model.remittanceattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class List implements Serializable{

	private static final long serialVersionUID = 4884102571041530202L;

	/**
	 * Each list starts as an empty ArrayList, so a fresh instance returns empty lists. The setters
	 * store any reference they are given, null included.
	 */
	@SerializedName("none")
	@Expose
	private java.util.List<Value> none = new ArrayList<Value>();

	@SerializedName("ID")
	@Expose
	private java.util.List<Value> ID = new ArrayList<Value>();

	@SerializedName("SG")
	@Expose
	private java.util.List<Value> SG = new ArrayList<Value>();

	/**
	 * 
	 * @return
	 * The none
	 */
	public java.util.List<Value> getNone() {
		return none;
	}

	/**
	 * 
	 * @param none
	 * The none
	 */
	public void setNone(java.util.List<Value> none) {
		this.none = none;
	}

	/**
	 * 
	 * @return
	 * The ID
	 */
	public java.util.List<Value> getID() {
		return ID;
	}

	/**
	 * 
	 * @param ID
	 * The ID
	 */
	public void setID(java.util.List<Value> ID) {
		this.ID = ID;
	}

	/**
	 * 
	 * @return
	 * The SG
	 */
	public java.util.List<Value> getSG() {
		return SG;
	}

	/**
	 * 
	 * @param SG
	 * The SG
	 */
	public void setSG(java.util.List<Value> SG) {
		this.SG = SG;
	}

}
