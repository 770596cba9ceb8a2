/*
 * Gson model with number and expiry_date held as Object, so Gson stores any JSON type (a string as
 * String, a number as Double) without failing on type mismatch.
 */
package com.obnomex.givb.loan.model.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HostIdentity {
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
