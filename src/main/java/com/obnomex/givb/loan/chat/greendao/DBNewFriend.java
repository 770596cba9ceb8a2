package com.obnomex.givb.loan.chat.greendao;

/**
 * Entity mapped to table "DBNEW_FRIEND": A friend request (from/to) with its contact name, remark and status.
 */
public class DBNewFriend {

    private Long id;
    private String my_userId;
    private String from;
    private String to;
    private String avatar;
    private String name;
    private String contact_name;
    private String remark;
    private boolean is_contact;
    private String mobile_number;
    private String status;

    public DBNewFriend() {
    }

    public DBNewFriend(Long id, String my_userId, String from, String to, String avatar, String name, String contact_name, String remark, boolean is_contact, String mobile_number, String status) {
        this.id = id;
        this.my_userId = my_userId;
        this.from = from;
        this.to = to;
        this.avatar = avatar;
        this.name = name;
        this.contact_name = contact_name;
        this.remark = remark;
        this.is_contact = is_contact;
        this.mobile_number = mobile_number;
        this.status = status;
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(boolean is_contact) {
        this.is_contact = is_contact;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
