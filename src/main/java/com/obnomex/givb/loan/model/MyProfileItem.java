package com.obnomex.givb.loan.model;

/**
 * One row of a details list (EditAccountAdapter): its label, value, row type and icon.
 */
public class MyProfileItem {

    private int type;
    private String profile;
    private String detailprofile;
    private String detail;
    private int imgResourceId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getDetailprofile() {
        return detailprofile;
    }

    public void setDetailprofile(String detailprofile) {
        this.detailprofile = detailprofile;
    }

    public String getDetail() {
        return detail;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }
}
