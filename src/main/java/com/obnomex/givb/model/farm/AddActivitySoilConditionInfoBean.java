package com.obnomex.givb.model.farm;

/**
 * One soil condition option of an activity, with whether it is ticked.
 */
public class AddActivitySoilConditionInfoBean {

    private String value;
    private String code;
    private boolean check;

    public AddActivitySoilConditionInfoBean(String value, String code, boolean check) {
        this.value = value;
        this.code = code;
        this.check = check;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
