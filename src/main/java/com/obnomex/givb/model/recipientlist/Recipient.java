/*
 * Holds one recipient record that Gson reads from and writes to JSON, plus client-side flags that
 * no @SerializedName key maps to. Gson sets and reads the fields directly and never calls the
 * getters or setters, so the key string, not the Java field or accessor name, decides what
 * matches. Nested data comes from BankInfo, ProfileImageUrl, RecipientProfileImageUrl, a list of
 * CollectionInfo and a RemittanceProfile. Because the class is Serializable, Java serialization
 * writes every non-transient field, the unannotated ones included, and any non-null nested object
 * that is not Serializable makes writing fail with NotSerializableException.
 */
package com.obnomex.givb.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.model.me.ProfileImageUrl;

import java.io.Serializable;
import java.util.List;

/**
 * The class has only the implicit no-arg constructor, which Gson calls, so field initializers run
 * first and any key missing from the JSON keeps them. For example, JSON without new_recipient
 * leaves isNewRecipient false, and typeUser stays TYPE_FRIEND.
 */
public class Recipient implements Serializable {
    public final static String OBJ_NAME = "Recipient";
    /**
     * These public string constants are labels. TYPE_FRIEND is also the starting value of typeUser
     * below.
     */
    public final static String TYPE_FRIEND = "SLIDE Friend";
    public final static String TYPE_CONTACT = "Phone Contact";
    public final static String TYPE_NEW_RECIPIENT = "non_member";

    /**
     * Changing this value makes earlier serialized Recipient objects fail to read back with
     * InvalidClassException. Keep it when fields are added.
     */
    private static final long serialVersionUID = -2330051681099803945L;

    public final static String TYPE_SLIDEFRIEND_KYC = "kyc";
    public final static String TYPE_SLIDEFRIEND_NON_KYC = "non_kyc";

    /**
     * The JSON key recipient_mobile_number differs from the field name. Renaming the field does
     * not affect Gson, but editing the key string stops it matching existing JSON.
     */
    @Expose @SerializedName("recipient_mobile_number") private String mobile_number;

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("recipient_alias")
    private String alias;
    @Expose
    @SerializedName("income_source")
    private String income_source;
    @Expose
    @SerializedName("income_source_id")
    private String income_source_id;
    /**
     * This is a primitive int, so a missing status_code key leaves it 0. Because a JSON null is
     * not stored into a primitive either, it also stays 0. A status of 0 therefore cannot be told
     * apart from no status.
     */
    @Expose
    @SerializedName("status_code")
    private int status_code;
    @Expose
    @SerializedName("full_name")
    private String full_name;
    @Expose
    @SerializedName("nationality_id")
    private String nationality_id;
    @Expose
    @SerializedName("nationality")
    private String nationality;
    @Expose
    @SerializedName("residing_address")
    private String residing_address;
    @Expose
    @SerializedName("residing_country_code")
    private String residing_country_code;
    @Expose
    @SerializedName("residing_province_code")
    private String residing_province_code;
    @Expose
    @SerializedName("residing_city_code")
    private String residing_city_code;
    @Expose
    @SerializedName("residing_postal_code")
    private String residing_postal_code;
    /**
     * The key relationship_to_sender_id maps to a field spelled relationship_tosender_id. Keep the
     * annotation string when renaming.
     */
    @Expose
    @SerializedName("relationship_to_sender_id")
    private String relationship_tosender_id;
    @Expose
    @SerializedName("relationship_to_sender")
    private String relationship_tosender;
    /**
     * The keys id_type_id, id_type and id_number map to the identification_type_id,
     * identification_type and identification_no fields.
     */
    @Expose
    @SerializedName("id_type_id")
    private String identification_type_id;
    @Expose
    @SerializedName("id_type")
    private String identification_type;
    @Expose
    @SerializedName("id_number")
    private String identification_no;
    @Expose
    @SerializedName("transaction_id")
    private String transaction_id;
    /**
     * This stays null when bank_info is absent. Callers of getBankInfo must check for null before
     * using it.
     */
    @Expose
    @SerializedName("bank_info")
    private BankInfo bankInfo;
    @Expose
    @SerializedName("remittance_purpose_id")
    private String remittance_purpose_id;
    @Expose
    @SerializedName("remittance_purpose")
    private String remittance_purpose;
    @Expose
    @SerializedName("payment_code")
    private String payment_code;
    private String avatar;
    @Expose
    @SerializedName("recipient_user_profile_id")
    private String recipient_user_profile_id;
    /**
     * Filled from recipient_type. It is a different field from typeUser, so getType and
     * getTypeUser can return different values.
     */
    @Expose
    @SerializedName("recipient_type")
    private String type;
    @Expose
    @SerializedName("recipient_dialing_code")
    private String dialing_code;
    /**
     * photo_image_url and recipient_profile_image_url fill two independent image objects. Setting
     * one leaves the other unchanged.
     */
    @Expose
    @SerializedName("photo_image_url")
    private ProfileImageUrl profileImageUrl;
    /**
     * Filled from new_recipient and false by default. The field and the accessor isNewRecipient()
     * share a name, which Java allows.
     */
    @Expose
    @SerializedName("new_recipient")
    private boolean isNewRecipient = false;
    @Expose
    @SerializedName("flag_image_url")
    private String flag_image_url;
    /**
     * This is explicitly null, not an empty list. When collection_info is absent,
     * getCollectionInfo returns null, so callers must check before iterating.
     */
    @Expose
    @SerializedName("collection_info")
    private List<CollectionInfo> collectionInfo = null;
    @Expose
    @SerializedName("recipient_profile_image_url")
    private RecipientProfileImageUrl recipientProfileImageUrl;


    public void setRecipientProfileImageUrl(RecipientProfileImageUrl recipientProfileImageUrl_) {
        this.recipientProfileImageUrl = recipientProfileImageUrl_;
    }

    public RecipientProfileImageUrl getRecipientProfileImageUrl() {
        return this.recipientProfileImageUrl;
    }

    private boolean isSection = false;

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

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

    private boolean removable = false;

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    private boolean showInactive = false;

    public boolean isShowInactive() {
        return showInactive;
    }

    public void setShowInactive(boolean showInactive) {
        this.showInactive = showInactive;
    }

    private String photoUri;

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    /**
     * Starts as TYPE_FRIEND, so getTypeUser returns that constant until setTypeUser is called.
     */
    private String typeUser = TYPE_FRIEND;

    public String getTypeUser() {
        return typeUser;
    }

    public void setTypeUser(String typeUser) {
        this.typeUser = typeUser;
    }

    /**
     * This field is public, so code can assign it directly and skip setSameCurrentCountry. It
     * defaults to true when nothing sets it.
     */
    public boolean isSameCurrentCountry = true;

    public boolean isSameCurrentCountry() {
        return isSameCurrentCountry;
    }

    public void setSameCurrentCountry(boolean sameCurrentCountry) {
        isSameCurrentCountry = sameCurrentCountry;
    }

    /**
     * Also public, so it can be changed without the setter. It starts false.
     */
    public boolean iAlreadyHavePlusInFrontMobileNo = false;

    public boolean isiAlreadyHavePlusInFrontMobileNo() {
        return iAlreadyHavePlusInFrontMobileNo;
    }

    public void setiAlreadyHavePlusInFrontMobileNo(boolean iAlreadyHavePlusInFrontMobileNo) {
        this.iAlreadyHavePlusInFrontMobileNo = iAlreadyHavePlusInFrontMobileNo;
    }

    /**
     * Returns userid, which is declared below. No JSON key maps to it, and it is separate from the
     * id field filled from the id key.
     */
    public String getUserID() {
        return userid;
    }

    public void setUserID(String userid) {
        this.userid = userid;
    }

    private String userid;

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
     * Null until setSortLetters is called, because no initializer or JSON key sets it.
     */
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * False until setSelected(true) is called.
     */
    private boolean isSelected = false;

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

    /**
     * Returns the stored list reference itself, or null when none was parsed. Adding to or
     * removing from the returned list changes this object's data.
     */
    public List<CollectionInfo> getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(List<CollectionInfo> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    /**
     * Filled from remittance_profile and null when that key is absent. Its place at the end of the
     * class does not affect Gson key matching.
     */
    @Expose
    @SerializedName("remittance_profile")
    private RemittanceProfile remittanceProfile;

    public RemittanceProfile getRemittanceProfile() {
        return remittanceProfile;
    }

    public void setRemittanceProfile(RemittanceProfile remittanceProfile) {
        this.remittanceProfile = remittanceProfile;
    }
}
