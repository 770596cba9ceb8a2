/*
 * Gson model for one personal-information record read from snake_case JSON keys named in the
 * annotations. It holds scalar identity fields, a nested Identity and Address, three image
 * references and a list of extra attributes. Completion is tracked twice: as a single fully_filled
 * flag and as a SectionFilled object with one flag per section. Nothing here validates or derives
 * values, and each getter returns exactly what was parsed or last set.
 */
package com.obnomex.givb.loan.model.loan.header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    /**
     * section_filled and fully_filled carry no annotations, so their JSON keys are the field names
     * themselves. If the Gson instance is built with excludeFieldsWithoutExposeAnnotation, both
     * are skipped and keep their defaults of null and false.
     */
    private SectionFilled section_filled;
    /**
     * A primitive, so a missing key reads as false, the same as an explicit false.
     */
    private boolean fully_filled;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("reference_id")
    @Expose
    private String referenceId;
    @SerializedName("personal_information_type")
    @Expose
    private String personalInformationType;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("identity")
    @Expose
    private Identity identity;
    @SerializedName("address")
    @Expose
    private Address address;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a string stays a String, a
     * number becomes a Double, and an object becomes a map. JSON null or an absent key leaves
     * null, so callers must check the type before casting.
     */
    @SerializedName("country_code")
    @Expose
    private Object countryCode;
    @SerializedName("selfie_image_url")
    @Expose
    private SelfieImageUrl selfieImageUrl;
    @SerializedName("id_front_image_url")
    @Expose
    private IdFrontImageUrl idFrontImageUrl;
    @SerializedName("id_back_image_url")
    @Expose
    private IdBackImageUrl idBackImageUrl;
    /**
     * Starts as null and stays null when the key is absent, so callers must null-check before
     * iterating rather than expect an empty list.
     */
    @SerializedName("borrower_personal_information_attributes")
    @Expose
    private List<BorrowerPersonalInformationAttribute> borrowerPersonalInformationAttributes = null;

    public boolean isFully_filled() {
        return fully_filled;
    }

    public void setFully_filled(boolean fully_filled) {
        this.fully_filled = fully_filled;
    }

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

    public String getPersonalInformationType() {
        return personalInformationType;
    }

    public void setPersonalInformationType(String personalInformationType) {
        this.personalInformationType = personalInformationType;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Object getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Object countryCode) {
        this.countryCode = countryCode;
    }

    public SelfieImageUrl getSelfieImageUrl() {
        return selfieImageUrl;
    }

    public void setSelfieImageUrl(SelfieImageUrl selfieImageUrl) {
        this.selfieImageUrl = selfieImageUrl;
    }

    public IdFrontImageUrl getIdFrontImageUrl() {
        return idFrontImageUrl;
    }

    public void setIdFrontImageUrl(IdFrontImageUrl idFrontImageUrl) {
        this.idFrontImageUrl = idFrontImageUrl;
    }

    public IdBackImageUrl getIdBackImageUrl() {
        return idBackImageUrl;
    }

    public void setIdBackImageUrl(IdBackImageUrl idBackImageUrl) {
        this.idBackImageUrl = idBackImageUrl;
    }

    public List<BorrowerPersonalInformationAttribute> getBorrowerPersonalInformationAttributes() {
        return borrowerPersonalInformationAttributes;
    }

    public void setBorrowerPersonalInformationAttributes(List<BorrowerPersonalInformationAttribute> borrowerPersonalInformationAttributes) {
        this.borrowerPersonalInformationAttributes = borrowerPersonalInformationAttributes;
    }

    /**
     * Returns null when the response had no section_filled key, so check it before reading any
     * section flag.
     */
    public SectionFilled getSection_filled() {
        return section_filled;
    }

    public void setSection_filled(SectionFilled section_filled) {
        this.section_filled = section_filled;
    }

    /**
     * A non-static inner class, so code that creates one with new needs an enclosing Result, as in
     * result.new SectionFilled(). Each flag is a primitive and reads false when its key is
     * missing.
     */
    public class SectionFilled {
        @SerializedName("personal_information_me")
        @Expose
        private boolean personalInformationMe;
        @SerializedName("personal_information_family")
        @Expose
        private boolean personalInformationFamily;
        @SerializedName("personal_information_finance")
        @Expose
        private boolean personalInformationFinance;

        public boolean isPersonalInformationMe() {
            return personalInformationMe;
        }

        public void setPersonalInformationMe(boolean personalInformationMe) {
            this.personalInformationMe = personalInformationMe;
        }

        public boolean isPersonalInformationFamily() {
            return personalInformationFamily;
        }

        public void setPersonalInformationFamily(boolean personalInformationFamily) {
            this.personalInformationFamily = personalInformationFamily;
        }

        public boolean isPersonalInformationFinance() {
            return personalInformationFinance;
        }

        public void setPersonalInformationFinance(boolean personalInformationFinance) {
            this.personalInformationFinance = personalInformationFinance;
        }
    }
}
