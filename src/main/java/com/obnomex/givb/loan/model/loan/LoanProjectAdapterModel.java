/*
 * Carries the data for one row that a list adapter draws, holding loan, statement, payment and
 * display fields side by side, with no JSON annotations. A caller fills only the fields that a
 * given row needs through the setters and reads them back through the getters; nothing is derived,
 * checked or kept in step between fields. The type and action ints let a reader choose how to draw
 * the row and what a tap should do. Lists and bean objects are stored and returned as the same
 * references, so a change made through one holder shows in every other.
 */
package com.obnomex.givb.loan.model.loan;

import com.obnomex.givb.loan.model.PaymentList;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class LoanProjectAdapterModel {

    /**
     * Equals the simple class name; nothing in this class reads it.
     */
    public static final String OBJ_NAME = "LoanProjectAdapterModel";

    /**
     * The ACTION_ codes are the values meant for the action field: 0 means no action and 1 to 5
     * each name one selection or change step. setAction does not restrict its argument to this
     * range.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_SELECT_RECIPIENT = 1;
    public static final int ACTION_SELECT_CASH_OUT_MODE = 2;
    public static final int ACTION_CHANGE_AMOUNT_INTL = 3;
    public static final int ACTION_SELECT_CASH_OUT_BANK_ACCOUNT_MODE = 4;
    public static final int ACTION_SELECT_PAYMENT_MODE = 5;

    /**
     * No constants for type are defined here, so the code that reads it decides what each value
     * means.
     */
    private int type;
    /**
     * Reached through getDetailX and setDetailX, with a capital X that the field name lacks.
     */
    private ArrayList<PaymentList> detailx;

    private String id;
    private String country_currency_code;
    private String imgurl;
    private int color;
    private String section;
    private String repaid;
    private String repayment;
    /**
     * Progress and maximum are kept as strings, so whoever drives a progress bar must parse both,
     * and text that is not a number fails there, not when it is set.
     */
    private String seekBarProgress;
    private String seekBarMax;
    private String daysLeft;
    private String amount;

    private String nextPaymentData;

    /**
     * These three doubles default to 0.0 and are independent; no percentage or remaining amount is
     * calculated from them in this class.
     */
    private double loanAmount;
    private double minLoanPercentage;
    private double fundrRaisedAmount;

    private MyApplication.ResultBean beanLoan;

    private String detail;
    private String detailLeftSide;
    private String detailRightSide;
    private String title;

    private String trxid;
    private String trxid2;

    private String date;
    private String receipt;
    private String oriStatue;


    /**
     * This Result comes from the countrycurrency package, not the return_schedule Result in the
     * same app, so the import decides which class is meant.
     */
    private Result thisCountryCurrency;
    /**
     * bean and statement share a type but are separate fields with their own accessors; setting
     * one leaves the other untouched.
     */
    private MyApplication.ResultBean.StatementBean bean;
    private boolean isPaid;
    private String dateOfRiskOfDefaulting;
    private String desc;
    private String lateStatusName;

    /**
     * The explicit false matches Java's default and documents the starting state for these row
     * flags.
     */
    private boolean isPendingDisburse = false;
    private boolean isFundraising = false;
    private boolean needChangeBackground = false;
    private MyApplication.ResultBean.StatementBean statement;
    private List<MyApplication.ResultBean.LoanBorrowerBean> loanBorrowers;

    /**
     * A new row starts with ACTION_NONE (0) until setAction gives it another code.
     */
    private int action = ACTION_NONE;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<PaymentList> getDetailX() {
        return detailx;
    }

    public void setDetailX(ArrayList<PaymentList> detailx) {
        this.detailx = detailx;
    }

    /**
     * groupDetail and imgResourceId are ordinary instance fields despite sitting between methods;
     * they start as null and 0.
     */
    private ArrayList<PaymentList> groupDetail;

    private int imgResourceId;


    public MyApplication.ResultBean getBeanLoan() {
        return beanLoan;
    }

    public void setBeanLoan(MyApplication.ResultBean beanLoan) {
        this.beanLoan = beanLoan;
    }

    public double getMinLoanPercentage() {
        return minLoanPercentage;
    }

    public void setMinLoanPercentage(double minLoanPercentage) {
        this.minLoanPercentage = minLoanPercentage;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public double getFundrRaisedAmount() {
        return fundrRaisedAmount;
    }

    public void setFundrRaisedAmount(double fundrRaisedAmount) {
        this.fundrRaisedAmount = fundrRaisedAmount;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(String daysLeft) {
        this.daysLeft = daysLeft;
    }

    public boolean isPendingDisburse() {
        return isPendingDisburse;
    }

    /**
     * The setter drops the "is" prefix of the field, as setFundraising and setPaid also do, so the
     * bean property name is pendingDisburse.
     */
    public void setPendingDisburse(boolean pendingDisburse) {
        isPendingDisburse = pendingDisburse;
    }

    public boolean isFundraising() {
        return isFundraising;
    }

    public void setFundraising(boolean fundraising) {
        isFundraising = fundraising;
    }

    public Result getThisCountryCurrency() {
        return thisCountryCurrency;
    }

    public void setThisCountryCurrency(Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public MyApplication.ResultBean.StatementBean getStatement() {
        return statement;
    }

    public void setStatement(MyApplication.ResultBean.StatementBean statement) {
        this.statement = statement;
    }

    public List<MyApplication.ResultBean.LoanBorrowerBean> getLoanBorrowers() {
        return loanBorrowers;
    }

    public void setLoanBorrowers(List<MyApplication.ResultBean.LoanBorrowerBean> loanBorrowers) {
        this.loanBorrowers = loanBorrowers;
    }

    public String getNextPaymentData() {
        return nextPaymentData;
    }

    public void setNextPaymentData(String nextPaymentData) {
        this.nextPaymentData = nextPaymentData;
    }

    public String getSeekBarProgress() {
        return seekBarProgress;
    }

    public void setSeekBarProgress(String seekBarProgress) {
        this.seekBarProgress = seekBarProgress;
    }

    public String getSeekBarMax() {
        return seekBarMax;
    }

    public void setSeekBarMax(String seekBarMax) {
        this.seekBarMax = seekBarMax;
    }


    public String getDateOfRiskOfDefaulting() {
        return dateOfRiskOfDefaulting;
    }

    public void setDateOfRiskOfDefaulting(String dateOfRiskOfDefaulting) {
        this.dateOfRiskOfDefaulting = dateOfRiskOfDefaulting;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLateStatusName() {
        return lateStatusName;
    }

    public void setLateStatusName(String lateStatusName) {
        this.lateStatusName = lateStatusName;
    }

    public MyApplication.ResultBean.StatementBean getBean() {
        return bean;
    }

    public void setBean(MyApplication.ResultBean.StatementBean bean) {
        this.bean = bean;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public String getOriStatue() {
        return oriStatue;
    }

    public void setOriStatue(String oriStatue) {
        this.oriStatue = oriStatue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public void setCountry_currency_code(String country_currency_code) {
        this.country_currency_code = country_currency_code;
    }

    public boolean isNeedChangeBackground() {
        return needChangeBackground;
    }

    public void setNeedChangeBackground(boolean needChangeBackground) {
        this.needChangeBackground = needChangeBackground;
    }

    public String getRepaid() {
        return repaid;
    }

    public void setRepaid(String repaid) {
        this.repaid = repaid;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetailRightSide() {
        return detailRightSide;
    }

    public void setDetailRightSide(String detailRightSide) {
        this.detailRightSide = detailRightSide;
    }

    public String getDetailLeftSide() {
        return detailLeftSide;
    }

    public void setDetailLeftSide(String detailLeftSide) {
        this.detailLeftSide = detailLeftSide;
    }


    public int getAction() {
        return action;
    }

    /**
     * Stores any int, including values outside the ACTION_ codes, so the reader of action must
     * handle unknown codes.
     */
    public void setAction(int action) {
        this.action = action;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrxid() {
        return trxid;
    }

    public void setTrxid(String trxid) {
        this.trxid = trxid;
    }

    public String getTrxid2() {
        return trxid2;
    }

    public void setTrxid2(String trxid2) {
        this.trxid2 = trxid2;
    }

    public ArrayList<PaymentList> getGroupDetail() {
        return groupDetail;
    }

    public void setGroupDetail(ArrayList<PaymentList> groupDetail) {
        this.groupDetail = groupDetail;
    }

}
