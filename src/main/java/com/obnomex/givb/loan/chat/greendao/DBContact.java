package com.obnomex.givb.loan.chat.greendao;

/**
 * Entity mapped to table "DBCONTACT": A phone contact of the signed-in account, matched by its number.
 */
public class DBContact {

    private Long id;
    private String my_userId;
    private String contact_id;
    private String name;
    private String mobile_number;

    public DBContact() {
    }

    public DBContact(Long id, String my_userId, String contact_id, String name, String mobile_number) {
        this.id = id;
        this.my_userId = my_userId;
        this.contact_id = contact_id;
        this.name = name;
        this.mobile_number = mobile_number;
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

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}
