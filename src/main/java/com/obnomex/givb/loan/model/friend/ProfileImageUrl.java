package com.obnomex.givb.loan.model.friend;

/**
 * A friend's profile image addresses; nothing reads its parts.
 */
public class ProfileImageUrl {
}
