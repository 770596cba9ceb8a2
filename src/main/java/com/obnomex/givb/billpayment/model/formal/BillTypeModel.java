package com.obnomex.givb.billpayment.model.formal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bill types (SLIDE Bills configuration). Each type lists its billers and each biller its
 * products. Status code 6030 means success.
 */
public class BillTypeModel {

    private int status_code;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private LogoImageNameBean logo_image_name;
        /**
         * Null for types without billers, which callers leave out.
         */
        private List<BillerBean> biller;

        public String getName() {
            return name;
        }

        public LogoImageNameBean getLogo_image_name() {
            return logo_image_name;
        }

        public List<BillerBean> getBiller() {
            return biller;
        }

        public static class BillerBean {

            private String name;
            private LogoImageNameBean logo_image_name;
            private List<ProductBean> product;

            public String getName() {
                return name;
            }

            public LogoImageNameBean getLogo_image_name() {
                return logo_image_name;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public static class ProductBean {

                private String id;
                private String name;
                /**
                 * HTML shown in a web view.
                 */
                private String description;
                /**
                 * "prepaid" or "postpaid".
                 */
                @SerializedName("transaction_type_code")
                private String transactionTypeCode;
                @SerializedName("country_currency_code")
                private String countryCurrencyCode;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public String getTransactionTypeCode() {
                    return transactionTypeCode;
                }

                public String getCountryCurrencyCode() {
                    return countryCurrencyCode;
                }
            }
        }
    }

    /**
     * Logo of a bill type or biller.
     */
    public static class LogoImageNameBean {

        private UrlBean url;

        public UrlBean getUrl() {
            return url;
        }
    }

    public static class UrlBean {

        private String s;

        public String getS() {
            return s;
        }
    }
}
