/*
 * Holds one borrower-form question as Gson reads it from JSON, each field bound to its snake_case
 * key by @SerializedName and marked @Expose, so a Gson that requires @Expose still maps it. Every
 * value, including identifiers and the encryption flag, is kept as the String sent, with no
 * parsing or checking. A key missing from the JSON leaves its field null.
 */
package com.obnomex.givb.loan.model.loan.view_borrower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BorrowerQuestion {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("field_code")
    @Expose
    private String fieldCode;
    @SerializedName("field_template")
    @Expose
    private String fieldTemplate;
    @SerializedName("is_encrypted")
    @Expose
    private String isEncrypted;
    @SerializedName("country_language_code")
    @Expose
    private String countryLanguageCode;
    @SerializedName("form_value")
    @Expose
    private String formValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldTemplate() {
        return fieldTemplate;
    }

    public void setFieldTemplate(String fieldTemplate) {
        this.fieldTemplate = fieldTemplate;
    }

    public String getIsEncrypted() {
        return isEncrypted;
    }

    public void setIsEncrypted(String isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public String getCountryLanguageCode() {
        return countryLanguageCode;
    }

    public void setCountryLanguageCode(String countryLanguageCode) {
        this.countryLanguageCode = countryLanguageCode;
    }

    public String getFormValue() {
        return formValue;
    }

    public void setFormValue(String formValue) {
        this.formValue = formValue;
    }

}
