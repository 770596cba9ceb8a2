package com.obnomex.givb.loan.model.investor.listing;

/**
 * Read with the listing; the app uses none of its fields.
 */
public class TermsAndConditionUrl {
}
