package com.obnomex.givb.model.recipientlist;

import java.io.Serializable;

/**
 * Image of a recipient as uploaded by the sender. No caller reads it, so it declares no fields; it
 * stays Serializable because Recipient is.
 */
public class RecipientProfileImageUrl implements Serializable {

    private static final long serialVersionUID = 1L;
}
