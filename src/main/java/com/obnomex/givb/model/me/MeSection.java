package com.obnomex.givb.model.me;

/**
 * One tile of the Me tab's grid: its label, icon and the section id MeFragment branches on.
 */
public class MeSection {

    private String name;
    private int imgResourceId;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
