/*
 * Holds one entry of a recipient's status list as Gson parses it: an id, a recipient_status string
 * and a nested RemittanceCompany from this package. Accessors only read and write the fields.
 */
package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statu {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("recipient_status")
    @Expose
    private String recipientStatus;
    /**
     * The face-to-face verification fields are typed Object, so Gson stores null, a String, a
     * Double, a map or a list depending on the JSON value; read them with instanceof checks rather
     * than casting.
     */
    @SerializedName("face_to_face_verified_by")
    @Expose
    private Object faceToFaceVerifiedBy;
    @SerializedName("face_to_face_verified_at")
    @Expose
    private Object faceToFaceVerifiedAt;
    /**
     * Stays null when the key is missing or null in the JSON.
     */
    @SerializedName("remittance_company")
    @Expose
    private RemittanceCompany remittanceCompany;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipientStatus() {
        return recipientStatus;
    }

    public void setRecipientStatus(String recipientStatus) {
        this.recipientStatus = recipientStatus;
    }

    public Object getFaceToFaceVerifiedBy() {
        return faceToFaceVerifiedBy;
    }

    public void setFaceToFaceVerifiedBy(Object faceToFaceVerifiedBy) {
        this.faceToFaceVerifiedBy = faceToFaceVerifiedBy;
    }

    public Object getFaceToFaceVerifiedAt() {
        return faceToFaceVerifiedAt;
    }

    public void setFaceToFaceVerifiedAt(Object faceToFaceVerifiedAt) {
        this.faceToFaceVerifiedAt = faceToFaceVerifiedAt;
    }

    public RemittanceCompany getRemittanceCompany() {
        return remittanceCompany;
    }

    public void setRemittanceCompany(RemittanceCompany remittanceCompany) {
        this.remittanceCompany = remittanceCompany;
    }

}
