/*
 * Represents one recipient as both a Gson-parsed record and a carrier of local display state.
 * Fields with @SerializedName take their values from the recipient JSON, including nested
 * ProfileImageUrl, RecipientProfileImageUrl, BankInfo, RemittanceProfile and a list of
 * CollectionInfo. The fields without it (selection, section, sort letters, avatar, photo URI, user
 * id, user type and two country and mobile-number flags) are set through setters or, for two of
 * them, directly as public fields. The whole object, nested parts included, is Java Serializable,
 * and the class adds no logic beyond defaults and plain accessors.
 */
package com.obnomex.givb.loan.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.newuserlogin.ProfileImageUrl;

import java.io.Serializable;
import java.util.List;

public class Recipient implements Serializable {
    private static final long serialVersionUID = -2330051681099803945L;
    /**
     * TYPE_NEW_RECIPIENT, TYPE_SLIDEFRIEND_KYC and TYPE_SLIDEFRIEND_NON_KYC hold lowercase codes,
     * while TYPE_FRIEND and TYPE_CONTACT hold spaced, capitalised text; typeUser defaults to
     * TYPE_FRIEND, and nothing in this class compares values against these constants.
     */
    public static final String TYPE_NEW_RECIPIENT = "non_member";
    public static final String TYPE_FRIEND = "SLIDE Friend";
    public static final String OBJ_NAME = "Recipient";
    public static final String TYPE_CONTACT = "Phone Contact";
    public static final String TYPE_SLIDEFRIEND_KYC = "kyc";
    public static final String TYPE_SLIDEFRIEND_NON_KYC = "non_kyc";

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Bound to "new_recipient"; false when the key is absent.
     */
    @SerializedName("new_recipient")
    @Expose
    private boolean isNewRecipient = false;

    @SerializedName("full_name")
    @Expose
    private String full_name;

    @SerializedName("recipient_alias")
    @Expose
    private String alias;

    @SerializedName("recipient_dialing_code")
    @Expose
    private String dialing_code;

    @SerializedName("recipient_mobile_number")
    @Expose
    private String mobile_number;

    /**
     * The JSON key photo_image_url feeds profileImageUrl, typed with ProfileImageUrl from the
     * newuserlogin package, while recipient_profile_image_url feeds a separate
     * RecipientProfileImageUrl; neither is linked to avatar or photoUri.
     */
    @SerializedName("photo_image_url")
    @Expose
    private ProfileImageUrl profileImageUrl;

    @SerializedName("recipient_profile_image_url")
    @Expose
    private RecipientProfileImageUrl recipientProfileImageUrl;

    @SerializedName("residing_address")
    @Expose
    private String residing_address;

    /**
     * Country, province, city and postal codes are all kept as raw strings; no lookup or
     * validation happens here.
     */
    @SerializedName("residing_country_code")
    @Expose
    private String residing_country_code;

    private Object residingCountryCode;

    @SerializedName("residing_province_code")
    @Expose
    private String residing_province_code;

    @SerializedName("residing_city_code")
    @Expose
    private String residing_city_code;

    @SerializedName("flag_image_url")
    @Expose
    private String flag_image_url;

    @SerializedName("residing_postal_code")
    @Expose
    private String residing_postal_code;

    /**
     * Here and in the following pairs, a display value and its id come from separate keys
     * (relationship_to_sender and relationship_to_sender_id, for example); each setter updates one
     * without the other, so a caller changing one must set both.
     */
    @SerializedName("relationship_to_sender")
    @Expose
    private String relationship_tosender;

    @SerializedName("relationship_to_sender_id")
    @Expose
    private String relationship_tosender_id;

    @SerializedName("nationality")
    @Expose
    private String nationality;

    @SerializedName("nationality_id")
    @Expose
    private String nationality_id;

    /**
     * Java names differ from the keys: identification_type_id reads id_type_id,
     * identification_type reads id_type, and identification_no further down reads id_number.
     */
    @SerializedName("id_type_id")
    @Expose
    private String identification_type_id;

    @SerializedName("id_type")
    @Expose
    private String identification_type;

    @SerializedName("income_source_id")
    @Expose
    private String income_source_id;

    @SerializedName("income_source")
    @Expose
    private String income_source;

    @SerializedName("id_number")
    @Expose
    private String identification_no;

    @SerializedName("payment_code")
    @Expose
    private String payment_code;

    @SerializedName("recipient_user_profile_id")
    @Expose
    private String recipient_user_profile_id;

    @SerializedName("bank_info")
    @Expose
    private BankInfo bankInfo;

    /**
     * Explicit null default: without the key, getCollectionInfo returns null, not an empty list.
     */
    @SerializedName("collection_info")
    @Expose
    private List<CollectionInfo> collectionInfo = null;

    /**
     * Primitive int, so an absent status_code reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("status_code")
    @Expose
    private int status_code;

    @SerializedName("transaction_id")
    @Expose
    private String transaction_id;

    @SerializedName("remittance_purpose")
    @Expose
    private String remittance_purpose;

    @SerializedName("remittance_purpose_id")
    @Expose
    private String remittance_purpose_id;

    @SerializedName("remittance_profile")
    @Expose
    private RemittanceProfile remittanceProfile;

    /**
     * removable and showInactive, declared below their accessors, default to false and carry no
     * JSON annotation.
     */
    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isShowInactive() {
        return showInactive;
    }

    public void setShowInactive(boolean showInactive) {
        this.showInactive = showInactive;
    }

    private boolean removable = false;
    private boolean showInactive = false;

    //AVATARS
    private String avatar;
    /**
     * avatar above and photoUri are unannotated strings, independent of the JSON image objects.
     */
    private String photoUri;

    private boolean isSelected = false;

    /**
     * userid is distinct from id, which is bound to the JSON "id", and from
     * recipient_user_profile_id; getUserID and setUserID touch only this field.
     */
    private String userid;

    /**
     * Starts as TYPE_FRIEND, so a recipient built without setTypeUser reports that type; typeUser
     * is separate from type, which Gson fills from recipient_type.
     */
    private String typeUser = TYPE_FRIEND;

    /**
     * Holds the recipient_type value as received; it is not checked against the TYPE_ constants.
     */
    @SerializedName("recipient_type")
    @Expose
    private String type;

    private String sortLetters;

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getTypeUser() {
        return typeUser;
    }

    public void setTypeUser(String typeUser) {
        this.typeUser = typeUser;
    }

    /**
     * These two flags are public and also have accessors, so they can change without going through
     * the setters; isSameCurrentCountry starts true and the other starts false. A field and a
     * method share the name isSameCurrentCountry, which Java allows: without parentheses the field
     * is read, with them the getter is called.
     */
    public boolean isSameCurrentCountry = true;
    public boolean iAlreadyHavePlusInFrontMobileNo = false;

    public boolean isSameCurrentCountry() {
        return isSameCurrentCountry;
    }

    public void setSameCurrentCountry(boolean isSameCurrentCountry) {
        this.isSameCurrentCountry = isSameCurrentCountry;
    }


    public boolean isiAlreadyHavePlusInFrontMobileNo() {
        return iAlreadyHavePlusInFrontMobileNo;
    }

    public void setiAlreadyHavePlusInFrontMobileNo(boolean iAlreadyHavePlusInFrontMobileNo) {
        this.iAlreadyHavePlusInFrontMobileNo = iAlreadyHavePlusInFrontMobileNo;
    }

    public void setRecipientProfileImageUrl(RecipientProfileImageUrl recipientProfileImageUrl) {
        this.recipientProfileImageUrl = recipientProfileImageUrl;
    }

    public RecipientProfileImageUrl getRecipientProfileImageUrl() {
        return recipientProfileImageUrl;
    }

    /**
     * isSection defaults to false and, like isSelected, has no JSON annotation.
     */
    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    private boolean isSection = false;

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

    public String getDialing_code() {
        return dialing_code;
    }

    /**
     * The dialing code and mobile number are returned exactly as received; nothing here joins them
     * or adds a plus sign.
     */
    public String getMobile_number() {
        return mobile_number;
    }

    public ProfileImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDialing_code(String dialing_code) {
        this.dialing_code = dialing_code;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getUserID() {
        return this.userid;
    }

    public void setUserID(String id) {
        this.userid = id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getResiding_address() {
        return residing_address;
    }

    public void setResiding_address(String residing_address) {
        this.residing_address = residing_address;
    }

    public String getResiding_country_code() {
        return residing_country_code;
    }

    public void setResiding_country_code(String residing_country_code) {
        this.residing_country_code = residing_country_code;
    }

    public String getResiding_province_code() {
        return residing_province_code;
    }

    public void setResiding_province_code(String residing_province_code) {
        this.residing_province_code = residing_province_code;
    }

    public String getResiding_city_code() {
        return residing_city_code;
    }

    public void setResiding_city_code(String residing_city_code) {
        this.residing_city_code = residing_city_code;
    }

    public String getResiding_postal_code() {
        return residing_postal_code;
    }

    public void setResiding_postal_code(String residing_postal_code) {
        this.residing_postal_code = residing_postal_code;
    }

    public String getRelationship_tosender() {
        return relationship_tosender;
    }

    public void setRelationship_tosender(String relationship_tosender) {
        this.relationship_tosender = relationship_tosender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getIdentification_type() {
        return identification_type;
    }

    public void setIdentification_type(String identification_type) {
        this.identification_type = identification_type;
    }

    public String getIdentification_no() {
        return identification_no;
    }

    public void setIdentification_no(String identification_no) {
        this.identification_no = identification_no;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRelationship_tosender_id() {
        return relationship_tosender_id;
    }

    public void setRelationship_tosender_id(String relationship_tosender_id) {
        this.relationship_tosender_id = relationship_tosender_id;
    }

    public String getNationality_id() {
        return nationality_id;
    }

    public void setNationality_id(String nationality_id) {
        this.nationality_id = nationality_id;
    }

    public String getIdentification_type_id() {
        return identification_type_id;
    }

    public void setIdentification_type_id(String identification_type_id) {
        this.identification_type_id = identification_type_id;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getRemittance_purpose() {
        return remittance_purpose;
    }

    public void setRemittance_purpose(String remittance_purpose) {
        this.remittance_purpose = remittance_purpose;
    }

    public String getRemittance_purpose_id() {
        return remittance_purpose_id;
    }

    public void setRemittance_purpose_id(String remittance_purpose_id) {
        this.remittance_purpose_id = remittance_purpose_id;
    }

    public String getIncome_source() {
        return income_source;
    }

    public void setIncome_source(String income_source) {
        this.income_source = income_source;
    }

    public String getIncome_source_id() {
        return income_source_id;
    }

    public void setIncome_source_id(String income_source_id) {
        this.income_source_id = income_source_id;
    }

    public boolean isNewRecipient() {
        return isNewRecipient;
    }

    public void setNewRecipient(boolean newRecipient) {
        isNewRecipient = newRecipient;
    }

    public String getFlag_image_url() {
        return flag_image_url;
    }

    public void setFlag_image_url(String flag_image_url) {
        this.flag_image_url = flag_image_url;
    }

    /**
     * Stays null until setSortLetters is called; nothing here derives it from the name.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getRecipient_user_profile_id() {
        return recipient_user_profile_id;
    }

    public void setRecipient_user_profile_id(String recipient_user_profile_id) {
        this.recipient_user_profile_id = recipient_user_profile_id;
    }

    public List<CollectionInfo> getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(List<CollectionInfo> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    /**
     * Returns null when the remittance_profile key was absent.
     */
    public RemittanceProfile getRemittanceProfile() {
        return remittanceProfile;
    }

    public void setRemittanceProfile(RemittanceProfile remittanceProfile) {
        this.remittanceProfile = remittanceProfile;
    }
}
