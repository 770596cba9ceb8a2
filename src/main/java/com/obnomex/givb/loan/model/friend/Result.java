/*
 * Maps one person's profile record. Gson binds each field to the JSON key in its annotation and
 * builds nested MobileNo, HomeIdentity, HomeAddress, HostIdentity, HostAddress and ProfileImageUrl
 * objects from the matching sub-objects. Most fields are typed Object, so their runtime type
 * follows the JSON: String for text, Double for numbers, Boolean, a map for objects, or null. Only
 * id, name, full_name and avatar are fixed as strings. The class validates nothing and links no
 * field to another; it only stores what was parsed.
 */
package com.obnomex.givb.loan.model.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The audit fields below are Object. A timestamp sent as text arrives as a String and is not
     * converted to a date type, so the caller must parse it.
     */
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("created_by")
    @Expose
    private Object createdBy;
    @SerializedName("updated_at")
    @Expose
    private Object updatedAt;
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    /**
     * deleted_at and deleted_by stay null whether the JSON omits them or sends null, so a null
     * check cannot tell those two cases apart.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("deleted_by")
    @Expose
    private Object deletedBy;
    @SerializedName("created_by_name")
    @Expose
    private Object createdByName;
    /**
     * This key is accountID rather than snake_case. Renaming the annotation to match the others
     * would stop Gson from finding the value.
     */
    @SerializedName("accountID")
    @Expose
    private Object accountID;
    /**
     * A numeric code for user_type or user_status arrives as a Double; for example, 2 becomes 2.0.
     * Comparing it with an Integer through equals is therefore false, so convert it with
     * Number.intValue first.
     */
    @SerializedName("user_type")
    @Expose
    private Object userType;
    @SerializedName("user_status")
    @Expose
    private Object userStatus;
    /**
     * This is null when mobile_no is absent; otherwise it is a MobileNo with its own string
     * fields. Read it only after a null check.
     */
    @SerializedName("mobile_no")
    @Expose
    private MobileNo mobileNo;
    @SerializedName("mobile_verified_at")
    @Expose
    private Object mobileVerifiedAt;
    /**
     * A JSON string gives a String here, but null or any other JSON type passes through as it is.
     * Cast only after an instanceof check.
     */
    @SerializedName("email")
    @Expose
    private Object email;
    @SerializedName("email_verified_at")
    @Expose
    private Object emailVerifiedAt;
    @SerializedName("salutation")
    @Expose
    private Object salutation;
    /**
     * name and full_name are separate keys, and this class does not derive one from the other.
     * Either may be null while the other is set.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    /**
     * Like the other dates, dob is left in whatever form the JSON sends. It needs parsing before
     * any age or comparison logic.
     */
    @SerializedName("dob")
    @Expose
    private Object dob;
    @SerializedName("gender")
    @Expose
    private Object gender;
    /**
     * home_identity and host_identity have the same field layout but map to separate classes. Code
     * that handles one cannot take the other without a conversion.
     */
    @SerializedName("home_identity")
    @Expose
    private HomeIdentity homeIdentity;
    @SerializedName("home_address")
    @Expose
    private HomeAddress homeAddress;
    @SerializedName("host_identity")
    @Expose
    private HostIdentity hostIdentity;
    @SerializedName("host_address")
    @Expose
    private HostAddress hostAddress;
    /**
     * A code sent as a JSON number arrives as a Double, not a String.
     */
    @SerializedName("host_country_code")
    @Expose
    private Object hostCountryCode;
    /**
     * profile_image_url is a nested object, while the other image URL fields below are Object. A
     * plain string under profile_image_url makes Gson fail with a JsonSyntaxException.
     */
    @SerializedName("profile_image_url")
    @Expose
    private ProfileImageUrl profileImageUrl;
    @SerializedName("photo_image_url")
    @Expose
    private Object photoImageUrl;
    @SerializedName("id_front_image_url")
    @Expose
    private Object idFrontImageUrl;
    @SerializedName("id_back_image_url")
    @Expose
    private Object idBackImageUrl;
    @SerializedName("verified_at")
    @Expose
    private Object verifiedAt;
    @SerializedName("verified_by")
    @Expose
    private Object verifiedBy;
    @SerializedName("channel")
    @Expose
    private Object channel;
    @SerializedName("guest_profile_id")
    @Expose
    private Object guestProfileId;
    /**
     * If the JSON sends a boolean or a number here, Gson stores its text form. An object or an
     * array causes a parse failure.
     */
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Object getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
    }

    public Object getAccountID() {
        return accountID;
    }

    public void setAccountID(Object accountID) {
        this.accountID = accountID;
    }

    public Object getUserType() {
        return userType;
    }

    public void setUserType(Object userType) {
        this.userType = userType;
    }

    public Object getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Object userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * This returns the stored MobileNo instance itself, so changes made through it show up in this
     * Result.
     */
    public MobileNo getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(MobileNo mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Object getMobileVerifiedAt() {
        return mobileVerifiedAt;
    }

    public void setMobileVerifiedAt(Object mobileVerifiedAt) {
        this.mobileVerifiedAt = mobileVerifiedAt;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getEmailVerifiedAt() {
        return emailVerifiedAt;
    }

    public void setEmailVerifiedAt(Object emailVerifiedAt) {
        this.emailVerifiedAt = emailVerifiedAt;
    }

    public Object getSalutation() {
        return salutation;
    }

    public void setSalutation(Object salutation) {
        this.salutation = salutation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Object getDob() {
        return dob;
    }

    public void setDob(Object dob) {
        this.dob = dob;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public HomeIdentity getHomeIdentity() {
        return homeIdentity;
    }

    public void setHomeIdentity(HomeIdentity homeIdentity) {
        this.homeIdentity = homeIdentity;
    }

    public HomeAddress getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(HomeAddress homeAddress) {
        this.homeAddress = homeAddress;
    }

    public HostIdentity getHostIdentity() {
        return hostIdentity;
    }

    public void setHostIdentity(HostIdentity hostIdentity) {
        this.hostIdentity = hostIdentity;
    }

    public HostAddress getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(HostAddress hostAddress) {
        this.hostAddress = hostAddress;
    }

    public Object getHostCountryCode() {
        return hostCountryCode;
    }

    public void setHostCountryCode(Object hostCountryCode) {
        this.hostCountryCode = hostCountryCode;
    }

    public ProfileImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public Object getPhotoImageUrl() {
        return photoImageUrl;
    }

    public void setPhotoImageUrl(Object photoImageUrl) {
        this.photoImageUrl = photoImageUrl;
    }

    public Object getIdFrontImageUrl() {
        return idFrontImageUrl;
    }

    public void setIdFrontImageUrl(Object idFrontImageUrl) {
        this.idFrontImageUrl = idFrontImageUrl;
    }

    public Object getIdBackImageUrl() {
        return idBackImageUrl;
    }

    public void setIdBackImageUrl(Object idBackImageUrl) {
        this.idBackImageUrl = idBackImageUrl;
    }

    public Object getVerifiedAt() {
        return verifiedAt;
    }

    public void setVerifiedAt(Object verifiedAt) {
        this.verifiedAt = verifiedAt;
    }

    public Object getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(Object verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public Object getChannel() {
        return channel;
    }

    public void setChannel(Object channel) {
        this.channel = channel;
    }

    public Object getGuestProfileId() {
        return guestProfileId;
    }

    public void setGuestProfileId(Object guestProfileId) {
        this.guestProfileId = guestProfileId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
