package com.obnomex.givb.model.history;

/**
 * One entry of the history's type filter: the label shown and the module code sent (null: all).
 */
public class FilterType {

    private String name;
    private String type;

    public FilterType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
