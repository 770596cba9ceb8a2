package com.apps.givb_lib.objects;

import java.io.Serializable;

/**
 * One entry of a drop-down list: an id that is sent to the server (a code such as "KH") and the
 * name that is shown (such as "+855").
 */
public class SimpleBean implements Serializable {

    private String id;
    private String name;

    public SimpleBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The shown name, so a list or an AutoCompleteTextView that prints the item shows the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
