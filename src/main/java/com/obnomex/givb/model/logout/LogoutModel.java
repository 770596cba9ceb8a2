package com.obnomex.givb.model.logout;

/**
 * Reply to the logout. Callers only pass it on, so it declares no fields.
 */
public class LogoutModel {
}
