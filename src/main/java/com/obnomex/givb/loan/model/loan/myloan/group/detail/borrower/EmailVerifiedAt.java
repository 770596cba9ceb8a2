/*
 * Has no fields, so Gson drops every key given for it.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

public class EmailVerifiedAt {

}
