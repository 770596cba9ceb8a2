/*
 * Plain mutable model for one row of a list display, holding text fields, two forms of amount,
 * image and button values, a type code and several flags. Unlike the models around it, it has no
 * JSON annotations, so code fills it through setters. Each getter returns its field as stored and
 * each setter overwrites it without checks. No field is derived from or kept in step with another.
 * Android's Spanned carries styled text, and the library's R class supplies the default color
 * resource.
 */
package com.obnomex.givb.loan.model.salary.attributes;

import android.text.Spanned;

import pasca.common.lib.R;

public class SalaryService {
	/**
	 * Equals the simple class name as a string; renaming the class does not change it.
	 */
	public static final String OBJ_NAME = "SalaryService";

	private String date;
	private String section;
	private String detail;
	/**
	 * amount keeps the value as text while amt holds a double that starts at 0.0. They are
	 * separate fields, so setting one leaves the other as it was.
	 */
	private String amount;
	private String trxID;
	private String desc;
	private String desc1;
	private String desc2;
	private String descright;
	private String name;
	private String datedesc;
	private String alias;
	private String mobileno;
	private String dialingcode;
	private String userprofileID;
	private String sortLetters;// 显示数据拼音的首字母
	/**
	 * Starts false. Its setter is named setisSection because setSection already sets the section
	 * string.
	 */
	private boolean isSection = false;
	private double amt;

	/**
	 * imgRes is an int that stays 0 until set, and imgUrl is a separate string. Both can be set at
	 * once, and nothing here chooses between them.
	 */
	private int imgRes;

	private String imgUrl;

	private String detailLeftSide;
	private String detailRightSide;
	/**
	 * btnyes, btnno and type are ints that stay 0 until set.
	 */
	private int btnyes;
	/**
	 * The needChangeBackground field this pair reads is declared further down; instance field
	 * order does not matter to methods.
	 */
	public boolean isNeedChangeBackground() {
		return needChangeBackground;
	}

	public void setNeedChangeBackground(boolean needChangeBackground) {
		this.needChangeBackground = needChangeBackground;
	}


	private int btnno;
	private int type;
	/**
	 * Starts false; isCheck and getCheck both return this same field.
	 */
	private boolean check=false;
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	private boolean needChangeBackground = false;
	/**
	 * Holds an Android color resource ID rather than a packed color value. Every new instance
	 * starts with BlackGray, and setColor replaces it.
	 */
	private int color= R.color.BlackGray;
	/**
	 * Styled text kept apart from the plain detail string; neither is derived from the other.
	 */
	private Spanned textdetail;
	public String getName() {
		return name;
	}
	
	public String getDatedesc() {
		return datedesc;
	}

	public void setDatedesc(String datedesc) {
		this.datedesc = datedesc;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getDescright() {
		return descright;
	}

	public void setDescright(String descright) {
		this.descright = descright;
	}
	
	
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getDesc2() {
		return desc2;
	}

	public void setDesc2(String desc2) {
		this.desc2 = desc2;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTrxID() {
		return trxID;
	}

	public void setTrxID(String trxID) {
		this.trxID = trxID;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDetailLeftSide() {
		return detailLeftSide;
	}

	public void setDetailLeftSide(String detailLeftSide) {
		this.detailLeftSide = detailLeftSide;
	}

	public String getDetailRightSide() {
		return detailRightSide;
	}

	public void setDetailRightSide(String detailRightSide) {
		this.detailRightSide = detailRightSide;
	}

	public int getImgRes() {
		return imgRes;
	}

	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	
	
	public int getBtnyes() {
		return btnyes;
	}

	public void setBtnyes(int btnyes) {
		this.btnyes = btnyes;
	}

	public int getBtnno() {
		return btnno;
	}

	public void setBtnno(int btnno) {
		this.btnno = btnno;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
	public boolean getCheck() {
		return check;
	}

	public Spanned getTextdetail() {
		return textdetail;
	}

	public void setTextdetail(Spanned textdetail) {
		this.textdetail = textdetail;
	}
	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getMobileno() {
		return mobileno;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}
	public String getDialingcode() {
		return dialingcode;
	}

	public void setDialingcode(String dialingcode) {
		this.dialingcode = dialingcode;
	}
	public String getUserprofileID() {
		return userprofileID;
	}

	public void setUserprofileID(String userprofileID) {
		this.userprofileID = userprofileID;
	}	
	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public boolean isSection() {
        return isSection;
    }

    public void setisSection(boolean isSection) {
        this.isSection = isSection;
    }
    
    public double getAmt() {
		return amt;
	}
	public void setAmt(double amt) {
		this.amt = amt;
	}
}
