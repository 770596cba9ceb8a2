package com.obnomex.givb.topup.model;

/** The profile answer TopUpModeFragment parses; none of its fields are read. */
public class ProfileItem {
}
