package com.obnomex.givb.loan.model;

/**
 * A named option with a checked state (the group-buy sorting choices).
 */
public class TextCheck {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
