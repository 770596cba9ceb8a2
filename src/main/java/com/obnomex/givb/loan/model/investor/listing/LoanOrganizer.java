/*
 * Describes the organizer of a loan listing as Gson decodes it: identifiers, currency, status and
 * timezone as text, plus nested TermsAndConditionUrl and CorporateInfo objects. Accessors read and
 * write the fields directly with no validation, so any value, nested ones included, may be null
 * when its key is absent.
 */
package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanOrganizer {

    /**
     * id, alias and service_provider_id come from separate keys; nothing here links the organizer
     * to a Loan record.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    /**
     * This currency code is text, kept separately from the Loan's own country_currency_code.
     */
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("terms_and_condition_url")
    @Expose
    private TermsAndConditionUrl termsAndConditionUrl;
    /**
     * Timezone stays a raw string; nothing here converts it or applies it to the Loan timestamps.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;
    /**
     * Reaching the profile image goes from organizer to CorporateInfo to ProfileImageUrl, and each
     * step can be null.
     */
    @SerializedName("corporate_info")
    @Expose
    private CorporateInfo corporateInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TermsAndConditionUrl getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public void setTermsAndConditionUrl(TermsAndConditionUrl termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public CorporateInfo getCorporateInfo() {
        return corporateInfo;
    }

    public void setCorporateInfo(CorporateInfo corporateInfo) {
        this.corporateInfo = corporateInfo;
    }

}
