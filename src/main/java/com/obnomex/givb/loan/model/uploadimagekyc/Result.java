/*
 * Holds three image entries of an upload response (photo, ID back and ID front), each parsed by
 * Gson into the same PhotoImageUrl shape under its own key. Any entry whose key is absent stays
 * null.
 */
package com.obnomex.givb.loan.model.uploadimagekyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Explicit no-argument constructor that Gson calls before writing the fields, so all three
     * entries start as null.
     */
    public Result() {
    }


    @SerializedName("photo_image_url")
    @Expose
    private PhotoImageUrl photoImageUrl;

    public PhotoImageUrl getPhotoImageUrl() {
        return photoImageUrl;
    }

    public void setPhotoImageUrl(PhotoImageUrl photoImageUrl) {
        this.photoImageUrl = photoImageUrl;
    }

    @SerializedName("id_back_image_url")
    @Expose
    private PhotoImageUrl idBackImageUrl;

    public PhotoImageUrl getIdBackImageUrl() {
        return idBackImageUrl;
    }

    public void setIdBackImageUrl(PhotoImageUrl idBackImageUrl) {
        this.idBackImageUrl = idBackImageUrl;
    }

    @SerializedName("id_front_image_url")
    @Expose
    private PhotoImageUrl idFrontImageUrl;

    public PhotoImageUrl getIdFrontImageUrl() {
        return idFrontImageUrl;
    }

    public void setIdFrontImageUrl(PhotoImageUrl idFrontImageUrl) {
        this.idFrontImageUrl = idFrontImageUrl;
    }

}
