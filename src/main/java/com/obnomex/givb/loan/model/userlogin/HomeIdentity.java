/*
 * Gson model for the JSON number and expiry_date fields; both are typed Object, so Gson keeps
 * whatever JSON type arrives, for example a string as String or a number as Double.
 */
package com.obnomex.givb.loan.model.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeIdentity {
@SerializedName("number")
@Expose
private Object number;
@SerializedName("expiry_date")
@Expose
private Object expiryDate;

public Object getNumber() {
return number;
}

public void setNumber(Object number) {
this.number = number;
}

public Object getExpiryDate() {
return expiryDate;
}

public void setExpiryDate(Object expiryDate) {
this.expiryDate = expiryDate;
}
}
