package com.obnomex.givb.loan.model;

/**
 * One choice of a drop-down list: its id (what is sent) and its name (what is shown).
 */
public class SimpleData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
