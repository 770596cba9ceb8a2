package com.obnomex.givb.loan.chat.greendao;

/**
 * Entity mapped to table "DBFRIEND": A friend of the signed-in account as the server sends it (address is the JSON of host_address).
 */
public class DBFriend {

    private Long id;
    private String my_userId;
    private String friend_userId;
    private String name;
    private String full_name;
    private String dob;
    private String gender;
    private String avatar;
    private String dialing_code;
    private String mobile_number;
    private String email;
    private String address;
    private String postal_code;
    private String city;
    private String province;
    private String country;
    private String verified_at;

    public DBFriend() {
    }

    public DBFriend(Long id, String my_userId, String friend_userId, String name, String full_name, String dob, String gender, String avatar, String dialing_code, String mobile_number, String email, String address, String postal_code, String city, String province, String country) {
        this.id = id;
        this.my_userId = my_userId;
        this.friend_userId = friend_userId;
        this.name = name;
        this.full_name = full_name;
        this.dob = dob;
        this.gender = gender;
        this.avatar = avatar;
        this.dialing_code = dialing_code;
        this.mobile_number = mobile_number;
        this.email = email;
        this.address = address;
        this.postal_code = postal_code;
        this.city = city;
        this.province = province;
        this.country = country;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMy_userId() {
        return my_userId;
    }

    public void setMy_userId(String my_userId) {
        this.my_userId = my_userId;
    }

    public String getFriend_userId() {
        return friend_userId;
    }

    public void setFriend_userId(String friend_userId) {
        this.friend_userId = friend_userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDialing_code() {
        return dialing_code;
    }

    public void setDialing_code(String dialing_code) {
        this.dialing_code = dialing_code;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getVerified_at() {
        return verified_at;
    }

    public void setVerified_at(String verified_at) {
        this.verified_at = verified_at;
    }
}
