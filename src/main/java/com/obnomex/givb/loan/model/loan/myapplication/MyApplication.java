/*
 * Holds a list result as plain data: a status code, a total, a message and a list of ResultBean
 * entries. Each entry groups one loan with its organizer, borrowers, term, statement and status
 * list. No method computes anything. Every getter returns the stored value or reference and every
 * setter overwrites it, so an object is built empty, filled field by field, then read.
 */
package com.obnomex.givb.loan.model.loan.myapplication;

import com.obnomex.givb.loan.model.loan.myloan.ItemLoanStatus;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean2;
import com.obnomex.givb.loan.model.loan.myloan.LoanTermSimple;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.ProfileImageUrl;

import java.util.List;

/**
 * The int fields default to 0 and result defaults to null until set, so a reader cannot tell an
 * unset count or status from a real zero.
 */
public class MyApplication {

    private int status_code;
    private int total;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    private List<ResultBean> result;

    /**
     * Static nested, so it can be created without an enclosing MyApplication instance. Every part
     * stays null until its setter runs.
     */
    public static class ResultBean {

        private LoanBean loan;
        private LoanOriganizer loan_organizer;
        /**
         * These borrowers use the LoanBorrowerBean shape with rating and role, unlike
         * statement.loan_borrowers, which reuses StatementBean.
         */
        private List<LoanBorrowerBean> loan_borrowers;
        private LoanTermSimple loan_term;
        private StatementBean statement;

        public List<LoanBorrowerBean> getLoan_borrowers() {
            return loan_borrowers;
        }

        public void setLoan_borrowers(List<LoanBorrowerBean> loan_borrowers) {
            this.loan_borrowers = loan_borrowers;
        }

        /**
         * The accessors are named for loanTerm while the field is loan_term. Code that binds by
         * field name sees loan_term, and code that binds by bean property name sees loanTerm.
         */
        public LoanTermSimple getLoanTerm() {
            return loan_term;
        }

        public void setLoanTerm(LoanTermSimple loanTerm) {
            this.loan_term = loanTerm;
        }

        public StatementBean getStatement() {
            return statement;
        }

        public void setStatement(StatementBean statement) {
            this.statement = statement;
        }

        /**
         * A list rather than a single value, so a loan can carry several ItemLoanStatus records in
         * whatever order the setter received.
         */
        private List<ItemLoanStatus> loan_status;

        public List<ItemLoanStatus> getLoan_status() {
            return loan_status;
        }

        public void setLoan_status(List<ItemLoanStatus> loan_status) {
            this.loan_status = loan_status;
        }

        public LoanBean getLoan() {
            return loan;
        }

        public void setLoan(LoanBean loan) {
            this.loan = loan;
        }

        public LoanOriganizer getLoan_organizer() {
            return loan_organizer;
        }

        public void setLoan_organizer(LoanOriganizer loan_organizer) {
            this.loan_organizer = loan_organizer;
        }

        /**
         * One borrower, carrying both id and borrower_user_profile_id. They are set independently,
         * and nothing here ties the two ids together.
         */
        public static class LoanBorrowerBean {

            private String borrower_user_profile_id;
            /**
             * Stored as float, so a value taken from a double keeps only about seven significant
             * digits. It reads 0.0 when unset.
             */
            private float rating;
            private ProfileImageUrl profile_image_url;
            private String full_name;
            private String id;
            private String role;

            public String getBorrower_user_profile_id() {
                return borrower_user_profile_id;
            }

            public void setBorrower_user_profile_id(String borrower_user_profile_id) {
                this.borrower_user_profile_id = borrower_user_profile_id;
            }

            public float getRating() {
                return rating;
            }

            public void setRating(float rating) {
                this.rating = rating;
            }

            public ProfileImageUrl getProfile_image_url() {
                return profile_image_url;
            }

            public void setProfile_image_url(ProfileImageUrl profile_image_url) {
                this.profile_image_url = profile_image_url;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

        }

        /**
         * Dates and repayment cycles are kept as raw Strings, so any parsing or formatting is left
         * to the caller. Amounts are doubles that read 0.0 when unset.
         */
        public static class StatementBean {
            private String due_date;
            private String full_name;
            /**
             * Typed as LoanBean2, a different type from the LoanBean held in ResultBean.loan, so
             * the two loan objects are not interchangeable.
             */
            private LoanBean2 loan;

            public LoanBean2 getLoan() {
                return loan;
            }

            public void setLoan(LoanBean2 loan) {
                this.loan = loan;
            }

            /**
             * statement_no is a double, so a statement number such as 3 comes back as 3.0 and
             * needs a cast before use as an int.
             */
            public double getStatement_no() {
                return statement_no;
            }

            public void setStatement_no(double statement_no) {
                this.statement_no = statement_no;
            }

            private double statement_no;
            private double total_amount_to_pay;
            /**
             * Each element is another StatementBean, so code walking this list should expect
             * nested loan_borrowers lists, or null, at any level.
             */
            private List<StatementBean> loan_borrowers;
            private String id;

            private String next_payment_date;
            private double total_outstanding;
            private String loan_borrower_id;
            /**
             * The explicit 0.0 equals the double default. Unlike the snake_case fields, the name
             * is camelCase, so a binding by field name looks for a camelCase key.
             */
            private double nonFormatPaidAmount= 0.0;

            public double getNonFormatPaidAmount() {
                return nonFormatPaidAmount;
            }

            public void setNonFormatPaidAmount(double nonFormatPaidAmount) {
                this.nonFormatPaidAmount = nonFormatPaidAmount;
            }

            /**
             * Also camelCase, unlike LoanBorrowerBean's profile_image_url, so a binding by field
             * name reads a different key for the same ProfileImageUrl type.
             */
            private ProfileImageUrl profileImageUrl;

            public ProfileImageUrl getProfileImageUrl() {
                return profileImageUrl;
            }

            public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
                this.profileImageUrl = profileImageUrl;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public double getTotal_amount_to_pay() {
                return total_amount_to_pay;
            }

            public void setTotal_amount_to_pay(double total_amount_to_pay) {
                this.total_amount_to_pay = total_amount_to_pay;
            }

            private double total_arrears;

            public List<StatementBean> getLoan_borrowers() {
                return loan_borrowers;
            }

            public void setLoan_borrowers(List<StatementBean> loan_borrowers) {
                this.loan_borrowers = loan_borrowers;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLoan_borrower_id() {
                return loan_borrower_id;
            }

            public void setLoan_borrower_id(String loan_borrower_id) {
                this.loan_borrower_id = loan_borrower_id;
            }

            private double total_amount;

            private double total_paid;
            private String statement_repayment_cycle;
            private double next_payment_total_amount;

            private String next_statement_repayment_cycle;

            public String getNext_statement_repayment_cycle() {
                return next_statement_repayment_cycle;
            }

            public void setNext_statement_repayment_cycle(String next_statement_repayment_cycle) {
                this.next_statement_repayment_cycle = next_statement_repayment_cycle;
            }

            public double getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(double total_amount) {
                this.total_amount = total_amount;
            }

            public double getTotal_paid() {
                return total_paid;
            }

            public void setTotal_paid(double total_paid) {
                this.total_paid = total_paid;
            }

            public String getDue_date() {
                return due_date;
            }

            public void setDue_date(String due_date) {
                this.due_date = due_date;
            }

            public String getStatement_repayment_cycle() {
                return statement_repayment_cycle;
            }

            public void setStatement_repayment_cycle(String statement_repayment_cycle) {
                this.statement_repayment_cycle = statement_repayment_cycle;
            }

            public double getNext_payment_total_amount() {
                return next_payment_total_amount;
            }

            public void setNext_payment_total_amount(double next_payment_total_amount) {
                this.next_payment_total_amount = next_payment_total_amount;
            }

            public double getTotal_arrears() {
                return total_arrears;
            }

            public void setTotal_arrears(double total_arrears) {
                this.total_arrears = total_arrears;
            }

            public String getNext_payment_date() {
                return next_payment_date;
            }

            public void setNext_payment_date(String next_payment_date) {
                this.next_payment_date = next_payment_date;
            }

            public double getTotal_outstanding() {
                return total_outstanding;
            }

            public void setTotal_outstanding(double total_outstanding) {
                this.total_outstanding = total_outstanding;
            }
        }

    }
}
