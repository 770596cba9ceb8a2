/*
 * Gson model whose only field maps the JSON key "media_url" to a nested MediaUrl_ object, marked
 * @Expose so Gson instances that only read exposed fields still include it.
 */
package com.obnomex.givb.loan.model.MediaUploadSave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaUrl {

    @SerializedName("media_url")
    @Expose
    private MediaUrl_ mediaUrl;

    public MediaUrl_ getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(MediaUrl_ mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

}
