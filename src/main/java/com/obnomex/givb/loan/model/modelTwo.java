package com.obnomex.givb.loan.model;

public class modelTwo {
    private String left;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }
}
