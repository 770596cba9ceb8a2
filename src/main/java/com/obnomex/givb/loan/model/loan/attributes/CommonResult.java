package com.obnomex.givb.loan.model.loan.attributes;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CommonResult implements Serializable {

    @SerializedName("attribute")
    private AttributeBean attribute;
    @SerializedName("list")
    private ListBean list;

    public AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeBean attribute) {
        this.attribute = attribute;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }
    public static class AttributeBean implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    public static class ListBean implements Serializable {

        @SerializedName("none")
        private java.util.List<NoneBean> none;

        public java.util.List<NoneBean> getNone() {
            return none;
        }

        public void setNone(java.util.List<NoneBean> none) {
            this.none = none;
        }
        public static class NoneBean implements Serializable {

            @SerializedName("code")
            private String code;
            @SerializedName("value")
            private String value;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
