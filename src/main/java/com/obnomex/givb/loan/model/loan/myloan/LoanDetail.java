package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myapplication.LoanOriganizer;

public class LoanDetail {
    private int status_code;
    private LoanDetailResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public LoanDetailResultBean getResult() {
        return result;
    }

    public void setResult(LoanDetailResultBean result) {
        this.result = result;
    }

    public static class LoanDetailResultBean {
        private LoanBean loan;
        private List<LoanBorrower> loan_borrower;
        private List<ItemLoanStatus> loan_status;
        private MyApplication.ResultBean.StatementBean statement;
        private LoanOriganizer loan_organizer;
        private LoanInformationBean loan_information;
        private LoanTermSimple loan_term;

        public LoanBean getLoan() {
            return loan;
        }

        public void setLoan(LoanBean loan) {
            this.loan = loan;
        }

        public List<LoanBorrower> getLoan_borrower() {
            return loan_borrower;
        }

        public void setLoan_borrower(List<LoanBorrower> loan_borrower) {
            this.loan_borrower = loan_borrower;
        }

        public List<ItemLoanStatus> getLoan_status() {
            return loan_status;
        }

        public MyApplication.ResultBean.StatementBean getStatement() {
            return statement;
        }

        public LoanOriganizer getLoan_organizer() {
            return loan_organizer;
        }

        public LoanInformationBean getLoan_information() {
            return loan_information;
        }

        public LoanTermSimple getLoan_term() {
            return loan_term;
        }

        public static class LoanInformationBean {
            private String id;
            private String reference_id;
            private String loan_category_id;
            private String loan_information_type;
            private boolean fully_filled;

            public String getId() {
                return id;
            }

            public String getReference_id() {
                return reference_id;
            }

            public String getLoan_category_id() {
                return loan_category_id;
            }

            public String getLoan_information_type() {
                return loan_information_type;
            }

            public boolean isFully_filled() {
                return fully_filled;
            }
        }

        public static class LoanBorrower {
            private String id;
            private String loan_amount;
            private String total_repayment_amount;
            private String total_paid;
            private boolean fully_filled;
            private BorrowerDetail.BorrowerBean borrower;
            private List<LoanStatementsBean> loan_statements;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLoan_amount() {
                return loan_amount;
            }

            public String getTotal_repayment_amount() {
                return total_repayment_amount;
            }

            public String getTotal_paid() {
                return total_paid;
            }

            public boolean isFully_filled() {
                return fully_filled;
            }

            public BorrowerDetail.BorrowerBean getBorrower() {
                return borrower;
            }

            public void setBorrower(BorrowerDetail.BorrowerBean borrower) {
                this.borrower = borrower;
            }

            public List<LoanStatementsBean> getLoan_statements() {
                return loan_statements;
            }

            public void setLoan_statements(List<LoanStatementsBean> loan_statements) {
                this.loan_statements = loan_statements;
            }

            public static class LoanStatementsBean {
                private String id;
                private String is_current;
                private String statement_repayment_cycle;
                private String due_date;
                private String total_paid;
                private double total_amount_to_pay;
                private double total_amount;
                private boolean choose;
                private List<LoanStatementItemsBean> loan_statement_items;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIs_current() {
                    return is_current;
                }

                public void setIs_current(String is_current) {
                    this.is_current = is_current;
                }

                public String getStatement_repayment_cycle() {
                    return statement_repayment_cycle;
                }

                public String getDue_date() {
                    return due_date;
                }

                public String getTotal_paid() {
                    return total_paid;
                }

                public double getTotal_amount_to_pay() {
                    return total_amount_to_pay;
                }

                public double getTotal_amount() {
                    return total_amount;
                }

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }

                public List<LoanStatementItemsBean> getLoan_statement_items() {
                    return loan_statement_items;
                }

                public static class LoanStatementItemsBean {
                    private String description;
                    private String amount;
                    private String paid;

                    public String getDescription() {
                        return description;
                    }

                    public String getAmount() {
                        return amount;
                    }

                    public String getPaid() {
                        return paid;
                    }
                }
            }
        }
    }
}
