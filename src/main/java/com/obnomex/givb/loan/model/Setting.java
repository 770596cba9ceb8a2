/*
 * Mutable holder for one row of a settings list. It carries a label, an optional switch, an image
 * int, a position, and an optional language or country choice with a language code. Fields are set
 * and read back unchanged, with no checks.
 */
package com.obnomex.givb.loan.model;

import com.obnomex.givb.loan.model.countrylist.Language;
import com.obnomex.givb.loan.model.countrylist.Result;

public class Setting {

    public static final String OBJ_NAME = "Setting";

    private String name;
    /**
     * Both this flag and isChecked start false, so a row has no switch and is unchecked until a
     * setter changes them.
     */
    private boolean haveSwitch = false;
    private int imgRes;
    private int pos;
    private Language lang;
    private Result country;
    private String langcode;
    private boolean isChecked=false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHaveSwitch() {
        return haveSwitch;
    }

    public void setHaveSwitch(boolean haveSwitch) {
        this.haveSwitch = haveSwitch;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Language getLang() {
        return lang;
    }

    public void setLang(Language lang) {
        this.lang = lang;
    }

    public Result getCountry() {
        return country;
    }

    public void setCountry(Result country) {
        this.country = country;
    }

    public String getLangcode() {
        return langcode;
    }

    public void setLangcode(String langcode) {
        this.langcode = langcode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
