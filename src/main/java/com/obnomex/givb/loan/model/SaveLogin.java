/*
 * Serializable holder for a login identifier and a country code, both plain strings set through
 * setters and returned unchanged.
 */
package com.obnomex.givb.loan.model;

import java.io.Serializable;

public class SaveLogin implements Serializable {

    public static final String OBJ_NAME = "SaveLogin";

    /**
     * A fixed version id. Changing it makes Java deserialization of previously saved instances
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4184569129041624136L;

    private String emailormobileno;

    private String countrycode;

    public String getEmailormobileno() {
        return emailormobileno;
    }

    public void setEmailormobileno(String emailormobileno) {
        this.emailormobileno = emailormobileno;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }
}
