package com.obnomex.givb.loan.model.userprofilelist;

/** Same shape as the remittance company list's logo. */
public class Logo extends com.obnomex.givb.loan.model.remittancecompany.Logo {
}
