/*
 * Model of an organizer profile, read as part of the loan overview result. No field carries an
 * annotation, so each JSON key must match the snake_case field name exactly, and renaming a field
 * stops it from being filled. Nested objects hold the corporate image, a terms link and
 * performance figures, while a list holds generic loan attributes.
 */
package com.obnomex.givb.loan.model.loan.myapplication;

import com.obnomex.givb.loan.model.loan.LoanAttribute;

import java.util.List;

public class LoanOriganizer {
    private String id;
    private String created_by_name;
    /**
     * A primitive, so an absent key reads as false.
     */
    private boolean fully_filled;
    /**
     * Filled independently of the currency code on LoanOverView.ResultBean, each from its own key;
     * nothing here keeps the two equal.
     */
    private String country_currency_code;
    private String alias;
    private String service_provider_id;
    /**
     * Null when the key is absent, and reaching the image goes through two levels, so each must be
     * null-checked.
     */
    private CorporateInfo corporate_info;
    private String loan_organizer_story;
    private String loan_organizer_mission;
    private String reason_for_collaboration;
    private TermsAndConditionUrl terms_and_condition_url;
    private PerformanceMetrics performance_metrics;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<LoanAttribute> loan_organizer_attributes;
    /**
     * Held as raw text; nothing here parses or checks it as a zone identifier.
     */
    private String timezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public boolean isFully_filled() {
        return fully_filled;
    }

    public void setFully_filled(boolean fully_filled) {
        this.fully_filled = fully_filled;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getService_provider_id() {
        return service_provider_id;
    }

    public void setService_provider_id(String service_provider_id) {
        this.service_provider_id = service_provider_id;
    }

    public String getLoan_organizer_story() {
        return loan_organizer_story;
    }

    public void setLoan_organizer_story(String loan_organizer_story) {
        this.loan_organizer_story = loan_organizer_story;
    }

    public String getLoan_organizer_mission() {
        return loan_organizer_mission;
    }

    public void setLoan_organizer_mission(String loan_organizer_mission) {
        this.loan_organizer_mission = loan_organizer_mission;
    }

    public String getReason_for_collaboration() {
        return reason_for_collaboration;
    }

    public void setReason_for_collaboration(String reason_for_collaboration) {
        this.reason_for_collaboration = reason_for_collaboration;
    }

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public void setCountry_currency_code(String country_currency_code) {
        this.country_currency_code = country_currency_code;
    }

    public TermsAndConditionUrl getTerms_and_condition_url() {
        return terms_and_condition_url;
    }

    public void setTerms_and_condition_url(TermsAndConditionUrl terms_and_condition_url) {
        this.terms_and_condition_url = terms_and_condition_url;
    }

    public PerformanceMetrics getPerformance_metrics() {
        return performance_metrics;
    }

    public void setPerformance_metrics(PerformanceMetrics performance_metrics) {
        this.performance_metrics = performance_metrics;
    }

    public CorporateInfo getCorporate_info() {
        return corporate_info;
    }

    public void setCorporate_info(CorporateInfo corporate_info) {
        this.corporate_info = corporate_info;
    }

    public List<LoanAttribute> getLoan_organizer_attributes() {
        return loan_organizer_attributes;
    }

    public void setLoan_organizer_attributes(List<LoanAttribute> loan_organizer_attributes) {
        this.loan_organizer_attributes = loan_organizer_attributes;
    }
}
