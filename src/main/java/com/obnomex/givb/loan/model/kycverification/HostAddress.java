package com.obnomex.givb.loan.model.kycverification;

/**
 * The address of residence in the KYC and transaction replies: the profile's HostAddress.
 */
public class HostAddress extends com.obnomex.givb.loan.model.profile.HostAddress {
}
