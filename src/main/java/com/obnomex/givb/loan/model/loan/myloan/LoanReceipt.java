package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;

public class LoanReceipt {
    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private LoanBean loan;
        private HoaBean hoa;
        private List<PaymentBean> payment;
        private TransactionBean transaction;
        private List<TransactionItemsBean> transaction_items;

        public LoanBean getLoan() {
            return loan;
        }

        public HoaBean getHoa() {
            return hoa;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public TransactionBean getTransaction() {
            return transaction;
        }

        public List<TransactionItemsBean> getTransaction_items() {
            return transaction_items;
        }

        public static class RequestBean {
            private String display_rate;
            private String payment_info;
            private String to_amount;

            public String getDisplay_rate() {
                return display_rate;
            }

            public String getPayment_info() {
                return payment_info;
            }

            public String getTo_amount() {
                return to_amount;
            }
        }

        public static class HoaBean {
            private RequestBean request;

            public RequestBean getRequest() {
                return request;
            }
        }

        public static class LoanBean {
            private String receipt_no;
            private com.obnomex.givb.loan.model.loan.myloan.LoanBean loan;
            private LoanBorrower loan_borrower;
            private RequestBean request;

            public String getReceipt_no() {
                return receipt_no;
            }

            public com.obnomex.givb.loan.model.loan.myloan.LoanBean getLoan() {
                return loan;
            }

            public LoanBorrower getLoan_borrower() {
                return loan_borrower;
            }

            public RequestBean getRequest() {
                return request;
            }

            public static class LoanBorrower {
                private String deposit;

                public String getDeposit() {
                    return deposit;
                }
            }
        }

        public static class PaymentBean {
            private String payment_code;
            private String description1;
            private String payment_mode_name;
            private String country_currency_code;
            private String amount;

            public String getPayment_code() {
                return payment_code;
            }

            public String getDescription1() {
                return description1;
            }

            public String getPayment_mode_name() {
                return payment_mode_name;
            }

            public String getCountry_currency_code() {
                return country_currency_code;
            }

            public String getAmount() {
                return amount;
            }
        }

        public static class TransactionBean {
            private double total_amount;
            private String transaction_type_desc;
            private String transaction_type_code;
            private String country_currency_code;
            private String created_at;
            private String transactionID;
            private List<ItemsBean> items;

            public double getTotal_amount() {
                return total_amount;
            }

            public String getTransaction_type_desc() {
                return transaction_type_desc;
            }

            public String getTransaction_type_code() {
                return transaction_type_code;
            }

            public String getCountry_currency_code() {
                return country_currency_code;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getTransactionID() {
                return transactionID;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private String item_type;
                private String net_amount;
                private String description;

                public String getItem_type() {
                    return item_type;
                }

                public String getNet_amount() {
                    return net_amount;
                }

                public String getDescription() {
                    return description;
                }
            }
        }

        public static class TransactionItemsBean {
            private String net_amount;
            private String item_type;
            private String description;

            public String getNet_amount() {
                return net_amount;
            }

            public String getItem_type() {
                return item_type;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
