package com.obnomex.givb.loan.model.friend;

/**
 * A friend's home address; nothing reads its parts.
 */
public class HomeAddress {
}
