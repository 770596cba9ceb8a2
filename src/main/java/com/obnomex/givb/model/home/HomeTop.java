package com.obnomex.givb.model.home;

/**
 * One entry of HomeAdapter's grid: a title and the drawable shown above it.
 */
public class HomeTop {

    private final String name;
    private final int imgResourceId;

    public HomeTop(String name, int imgResourceId) {
        this.name = name;
        this.imgResourceId = imgResourceId;
    }

    public String getName() {
        return name;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }
}
