/*
 * Describes one media item attached to a loan and mixes two kinds of state. id, reference_id,
 * media_type, media_name and media_url come from JSON through Gson. uriPath, fileGenericUrl, the
 * loading and error flags, and the MediaListing link have no @SerializedName or @Expose. A Gson
 * that requires @Expose skips those fields, and a default Gson matches them only by their Java
 * names, so they are normally set by application code.
 */
package com.obnomex.givb.loan.model.medialisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanMedium {

    @SerializedName("id")
    @Expose
    private String id;

    private String uriPath, fileGenericUrl;
    /**
     * Both flags start false and change only through setLoading and setError, and setting one
     * never clears the other.
     */
    private boolean isLoading = false;
    private boolean isError = false;

    @SerializedName("reference_id")
    @Expose
    private String referenceId;
    @SerializedName("media_type")
    @Expose
    private String mediaType;
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives, such as a String or a map,
     * and callers must check the type before casting.
     */
    @SerializedName("media_name")
    @Expose
    private Object mediaName;
    @SerializedName("media_url")
    @Expose
    private MediaUrl mediaUrl;

    /**
     * Not bound to any JSON key and set only through setMediaListing.
     */
    private MediaListing mediaListing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Object getMediaName() {
        return mediaName;
    }

    public void setMediaName(Object mediaName) {
        this.mediaName = mediaName;
    }

    public MediaUrl getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(MediaUrl mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getFileGenericUrl() {
        return fileGenericUrl;
    }

    public void setFileGenericUrl(String fileGenericUrl) {
        this.fileGenericUrl = fileGenericUrl;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public void setError(boolean error) {
        this.isError = error;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isError() {
        return isError;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public MediaListing getMediaListing() {
        return mediaListing;
    }

    public void setMediaListing(MediaListing mediaListing) {
        this.mediaListing = mediaListing;
    }

}
