package com.obnomex.givb.billpayment.model;

/**
 * One choice in the bill detail dropdowns: a service provider (with its logo), a bill type or a
 * package plan.
 */
public class ServiceProvider {

    private String name, imgurl;
    private int imgResourceId, type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
