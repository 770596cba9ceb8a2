package com.obnomex.givb.fcm;

/**
 * Reply to registering or removing the push token. Callers only pass it on, so it declares no
 * fields.
 */
public class FcmModel {
}
