package com.obnomex.givb.loan.model.loan.myloan.group_receipt;

import java.util.List;

public class GroupReceipt {
    private List<LoanBorrower> loanBorrowers;

    public List<LoanBorrower> getLoanBorrowers() {
        return loanBorrowers;
    }
}
