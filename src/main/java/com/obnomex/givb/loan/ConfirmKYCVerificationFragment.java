/*
 * Declares a SuperRootFragment subclass that adds no fields or methods.
 */
package com.obnomex.givb.loan;

public class ConfirmKYCVerificationFragment extends SuperRootFragment {


}
