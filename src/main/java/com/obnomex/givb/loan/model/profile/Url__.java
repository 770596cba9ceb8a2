package com.obnomex.givb.loan.model.profile;

/**
 * The s/m/o image addresses of a profile picture (same shape as userlogin.Url).
 */
public class Url__ extends com.obnomex.givb.loan.model.userlogin.Url {
}
