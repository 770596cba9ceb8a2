package com.obnomex.givb.loan.model.userlogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An uploaded image's addresses by size, as the server sends them under "url": s (small), m
 * (medium) and o (original). Serializable because PhotoImageUrl is stored in serialized form.
 */
public class Url implements Serializable {

private static final long serialVersionUID = 1L;

@SerializedName("s")
@Expose
private String s;
@SerializedName("m")
@Expose
private String m;
@SerializedName("o")
@Expose
private String o;

public String getS() {
return s;
}

public void setS(String s) {
this.s = s;
}

public String getM() {
return m;
}

public void setM(String m) {
this.m = m;
}

public String getO() {
return o;
}

public void setO(String o) {
this.o = o;
}
}
