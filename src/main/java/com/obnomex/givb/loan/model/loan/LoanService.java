package com.obnomex.givb.loan.model.loan;

import java.util.List;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myapplication.TermsAndConditionUrl;
import com.obnomex.givb.loan.model.countrycurrency.Result;

public class LoanService {
    private String id;
    private String name;
    private String detail;
    private String info;
    private String status;
    private String imgUrl;
    private String time;
    private String percen;
    private String symbol;
    private String amount;
    private String title;
    private String purpose;
    private String by;
    private int nameColor;
    private int imgRes;
    private boolean completed;
    private boolean checked;
    private TermsAndConditionUrl webViewUrl;
    private Result thisCountryCurrency;
    private List<MyApplication.ResultBean.LoanBorrowerBean> loanBorrower;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPercen() {
        return percen;
    }

    public void setPercen(String percen) {
        this.percen = percen;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public TermsAndConditionUrl getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(TermsAndConditionUrl webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public Result getThisCountryCurrency() {
        return thisCountryCurrency;
    }

    public void setThisCountryCurrency(Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public List<MyApplication.ResultBean.LoanBorrowerBean> getLoanBorrower() {
        return loanBorrower;
    }

    public void setLoanBorrower(List<MyApplication.ResultBean.LoanBorrowerBean> loanBorrower) {
        this.loanBorrower = loanBorrower;
    }
}
