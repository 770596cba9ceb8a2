package com.obnomex.givb.loan.model.loan.myloan;

import java.util.ArrayList;

public class StatementGroup {
    private String year;
    private ArrayList<Statement.StatementResultBean> statementArrayList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public ArrayList<Statement.StatementResultBean> getStatementArrayList() {
        return statementArrayList;
    }

    public void setStatementArrayList(ArrayList<Statement.StatementResultBean> statementArrayList) {
        this.statementArrayList = statementArrayList;
    }
}
