package com.obnomex.givb.model.me;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Avatar of a recipient who is a member. Serializable because Recipient holds it.
 */
public class ProfileImageUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * URL of the image in its original size.
     */
    @SerializedName("o")
    @Expose
    private String o;

    public String getO() {
        return o;
    }
}
