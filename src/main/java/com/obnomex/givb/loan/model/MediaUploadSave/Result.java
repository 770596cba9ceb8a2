/*
 * Gson model for one upload result, pairing the raw file name with a MediaUrl wrapper.
 */
package com.obnomex.givb.loan.model.MediaUploadSave;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("raw_filename")
    @Expose
    private String rawFilename;
    /**
     * MediaUrl itself holds a "media_url" key, so the JSON nests that key twice:
     * result.media_url.media_url.
     */
    @SerializedName("media_url")
    @Expose
    private MediaUrl mediaUrl;

    public String getRawFilename() {
        return rawFilename;
    }

    public void setRawFilename(String rawFilename) {
        this.rawFilename = rawFilename;
    }

    public MediaUrl getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(MediaUrl mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

}
