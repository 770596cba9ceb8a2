package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

public class LoanBorrower extends com.obnomex.givb.loan.model.loan.myloan.group.detail.LoanBorrower {
}
