package com.obnomex.givb.topup.model;

import com.google.gson.annotations.SerializedName;

/** One payment attribute (e.g. bank_code) with its values per country. */
public class PaymentAttributesResult {
    @SerializedName("attribute")
    private com.obnomex.givb.topup.model.paymentattributes.newattributes.Attribute attribute;
    @SerializedName("list")
    private List list;

    public com.obnomex.givb.topup.model.paymentattributes.newattributes.Attribute getAttribute() {
        return attribute;
    }

    public List getList() {
        return list;
    }

    public static class List {
        @SerializedName("ID")
        private java.util.List<ID> ids;

        public java.util.List<ID> getID() {
            return ids;
        }

        public static class ID {
            @SerializedName("code")
            private String code;
            @SerializedName("value")
            private String value;

            public String getCode() {
                return code;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
