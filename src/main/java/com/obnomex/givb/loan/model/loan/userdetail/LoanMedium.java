package com.obnomex.givb.loan.model.loan.userdetail;

public class LoanMedium extends com.obnomex.givb.loan.model.medialisting.LoanMedium {
}
