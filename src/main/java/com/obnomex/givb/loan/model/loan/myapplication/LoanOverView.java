/*
 * Gson model for a whole loan overview response, where a status code and a message wrap a
 * ResultBean. That bean gathers the organizer, repayment figures, category, attribute option
 * lists, holding-account options, return sharing and statement rows. Gson fills fields by
 * reflection and does not call these setters, which serve code that builds or edits instances by
 * hand. Most fields use snake_case names that match their keys directly, except the repayment
 * amounts, whose keys contain spaces and are mapped by annotation. Primitive numbers read zero
 * when keys are missing, and object or list fields read null.
 */
package com.obnomex.givb.loan.model.loan.myapplication;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.loan.LoanAttribute;
import com.obnomex.givb.loan.model.loan.myloan.IDCountryCodeValue;
import com.obnomex.givb.loan.model.loan.myloan.OverviewLoanStatement;
import com.obnomex.givb.loan.model.loan.myloan.ReturnShare;

import java.util.List;

public class LoanOverView {

    /**
     * An int, so a missing key reads as 0, which callers cannot tell apart from a real code of 0.
     */
    private int status_code;
    /**
     * Null when the key is absent or JSON null, so check it before reaching into any nested part.
     */
    private ResultBean result;

    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an enclosing LoanOverView.
     */
    public static class ResultBean {

        private LoanOriganizer loan_organizer;
        private RepaymentOvewView repayment_overview;
        private LoanCategory loan_category;

        private AttributeBean attribute;
        /**
         * Independent of LoanOriganizer's country_currency_code; each comes from its own key and
         * they may differ.
         */
        private String country_currency_code;

        /**
         * The element type is declared at the outer level as
         * LoanOverView.HoldingAccountOptionBean, not inside ResultBean.
         */
        private List<HoldingAccountOptionBean> holding_account_option;
        private List<ReturnShare> return_sharing;
        private List<OverviewLoanStatement> overview_loan_statement;

        public LoanOriganizer getLoan_organizer() {
            return loan_organizer;
        }

        public void setLoan_organizer(LoanOriganizer loan_organizer) {
            this.loan_organizer = loan_organizer;
        }

        public RepaymentOvewView getRepayment_overview() {
            return repayment_overview;
        }

        public void setRepayment_overview(RepaymentOvewView repayment_overview) {
            this.repayment_overview = repayment_overview;
        }

        public LoanCategory getLoan_category() {
            return loan_category;
        }

        public void setLoan_category(LoanCategory loan_category) {
            this.loan_category = loan_category;
        }

        public String getCountry_currency_code() {
            return country_currency_code;
        }

        public void setCountry_currency_code(String country_currency_code) {
            this.country_currency_code = country_currency_code;
        }

        public AttributeBean getAttribute() {
            return attribute;
        }

        public void setAttribute(AttributeBean attribute) {
            this.attribute = attribute;
        }

        public List<HoldingAccountOptionBean> getHolding_account_option() {
            return holding_account_option;
        }

        public void setHolding_account_option(List<HoldingAccountOptionBean> holding_account_option) {
            this.holding_account_option = holding_account_option;
        }


        public List<ReturnShare> getReturn_sharing() {
            return return_sharing;
        }

        public void setReturn_sharing(List<ReturnShare> return_sharing) {
            this.return_sharing = return_sharing;
        }

        public List<OverviewLoanStatement> getOverview_loan_statement() {
            return overview_loan_statement;
        }

        public void setOverview_loan_statement(List<OverviewLoanStatement> overview_loan_statement) {
            this.overview_loan_statement = overview_loan_statement;
        }


        /**
         * Each list holds the option set for one loan setting. Seven use LoanAttribute and three
         * use IDCountryCodeValue, so code that walks them must use the element type declared for
         * that list. Any list is null when its key is absent.
         */
        public static class AttributeBean {
            private List<LoanAttribute> loan_sector;
            private List<LoanAttribute> loan_period;
            private List<LoanAttribute> loan_repayment_type;
            private List<LoanAttribute> fundraising_period;
            private List<LoanAttribute> loan_frequency;
            private List<LoanAttribute> loan_organizer_default_fee;
            /**
             * Shares the fundraising prefix with fundraising_period but holds IDCountryCodeValue
             * elements, not LoanAttribute.
             */
            private List<IDCountryCodeValue> fundraising_period_type;
            private List<IDCountryCodeValue> loan_admin_charge_cycle;
            private List<IDCountryCodeValue> loan_charge_cycle;
            private List<LoanAttribute> loan_frozen_deposit;


            public List<LoanAttribute> getLoan_sector() {
                return loan_sector;
            }

            public void setLoan_sector(List<LoanAttribute> loan_sector) {
                this.loan_sector = loan_sector;
            }

            public List<LoanAttribute> getLoan_period() {
                return loan_period;
            }

            public void setLoan_period(List<LoanAttribute> loan_period) {
                this.loan_period = loan_period;
            }

            public List<LoanAttribute> getLoan_repayment_type() {
                return loan_repayment_type;
            }

            public void setLoan_repayment_type(List<LoanAttribute> loan_repayment_type) {
                this.loan_repayment_type = loan_repayment_type;
            }

            public List<LoanAttribute> getFundraising_period() {
                return fundraising_period;
            }

            public void setFundraising_period(List<LoanAttribute> fundraising_period) {
                this.fundraising_period = fundraising_period;
            }

            public List<IDCountryCodeValue> getFundraising_period_type() {
                return fundraising_period_type;
            }

            public void setFundraising_period_type(List<IDCountryCodeValue> fundraising_period_type) {
                this.fundraising_period_type = fundraising_period_type;
            }

            public List<LoanAttribute> getLoan_organizer_default_fee() {
                return loan_organizer_default_fee;
            }

            public void setLoan_organizer_default_fee(List<LoanAttribute> loan_organizer_default_fee) {
                this.loan_organizer_default_fee = loan_organizer_default_fee;
            }

            public List<IDCountryCodeValue> getLoan_charge_cycle() {
                return loan_charge_cycle;
            }

            public void setLoan_charge_cycle(List<IDCountryCodeValue> loan_charge_cycle) {
                this.loan_charge_cycle = loan_charge_cycle;
            }

            public List<LoanAttribute> getLoan_frozen_deposit() {
                return loan_frozen_deposit;
            }

            public void setLoan_frozen_deposit(List<LoanAttribute> loan_frozen_deposit) {
                this.loan_frozen_deposit = loan_frozen_deposit;
            }

            public List<IDCountryCodeValue> getLoan_admin_charge_cycle() {
                return loan_admin_charge_cycle;
            }

            public void setLoan_admin_charge_cycle(List<IDCountryCodeValue> loan_admin_charge_cycle) {
                this.loan_admin_charge_cycle = loan_admin_charge_cycle;
            }

            public List<LoanAttribute> getLoan_frequency() {
                return loan_frequency;
            }

            public void setLoan_frequency(List<LoanAttribute> loan_frequency) {
                this.loan_frequency = loan_frequency;
            }
        }
    }

    /**
     * Nested in LoanOverView directly rather than in ResultBean, though
     * ResultBean.holding_account_option is where it is referenced.
     */
    public static class HoldingAccountOptionBean {

        private String id;
        private String module_code;
        /**
         * Held as a String, not a boolean, so callers compare its text rather than test it as a
         * flag; a missing key gives null.
         */
        private String is_supported;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModule_code() {
            return module_code;
        }

        public void setModule_code(String module_code) {
            this.module_code = module_code;
        }

        public String getIs_supported() {
            return is_supported;
        }

        public void setIs_supported(String is_supported) {
            this.is_supported = is_supported;
        }
    }


    /**
     * Repayment breakdown with every amount as a double. The first five fields take JSON keys
     * containing spaces through SerializedName, and the last three take their field names. A
     * missing key leaves 0.0, so an absent fee reads the same as a zero fee.
     */
    public static class RepaymentOvewView {
        public double getPrincipalRepayment() {
            return principalRepayment;
        }

        public void setPrincipalRepayment(double principalRepayment) {
            this.principalRepayment = principalRepayment;
        }

        public double getInterestRepayment() {
            return interestRepayment;
        }

        public void setInterestRepayment(double interestRepayment) {
            this.interestRepayment = interestRepayment;
        }

        public double getLoanAdministrationFee() {
            return loanAdministrationFee;
        }

        public void setLoanAdministrationFee(double loanAdministrationFee) {
            this.loanAdministrationFee = loanAdministrationFee;
        }

        public double getSecuredLoanFee() {
            return securedLoanFee;
        }

        public void setSecuredLoanFee(double securedLoanFee) {
            this.securedLoanFee = securedLoanFee;
        }

        /**
         * The getter and setter keep the field's leading underscore, so they do not match the
         * usual bean names for a property called frozenSavingsDeposit.
         */
        public double get_frozenSavingsDeposit() {
            return _frozenSavingsDeposit;
        }

        public void set_frozenSavingsDeposit(double _frozenSavingsDeposit) {
            this._frozenSavingsDeposit = _frozenSavingsDeposit;
        }

        public double getAmount_disbursed() {
            return amount_disbursed;
        }

        public void setAmount_disbursed(double amount_disbursed) {
            this.amount_disbursed = amount_disbursed;
        }

        /**
         * Stored as a double even though it counts cycles, so callers that need a whole number
         * must convert it.
         */
        public double getTotal_repayment_cycle() {
            return total_repayment_cycle;
        }

        public void setTotal_repayment_cycle(double total_repayment_cycle) {
            this.total_repayment_cycle = total_repayment_cycle;
        }

        public double getTotal_repayment() {
            return total_repayment;
        }

        /**
         * Overload taking an int, whose value widens into the same double field; for example,
         * setTotal_repayment(1200) stores 1200.0. An int argument picks this overload and a double
         * picks the next, and both leave the same state.
         */
        public void setTotal_repayment(int total_repayment) {
            this.total_repayment = total_repayment;
        }

        public void setTotal_repayment(double total_repayment) {
            this.total_repayment = total_repayment;
        }

        /**
         * The annotation values are the exact JSON keys, spaces and capitals included. Renaming
         * the Java field is harmless, but changing a string stops that value from being read.
         */
        @SerializedName("Principal Repayment")
        private double principalRepayment;
        @SerializedName("Interest Repayment")
        private double interestRepayment;
        @SerializedName("Loan Administration Fee")
        private double loanAdministrationFee;
        @SerializedName("Secured Loan Fee")
        private double securedLoanFee;
        @SerializedName("Frozen Savings Deposit")
        private double _frozenSavingsDeposit;
        /**
         * These three have no annotation, so their JSON keys are the field names.
         */
        private double amount_disbursed;
        private double total_repayment_cycle;
        private double total_repayment;


    }
}
