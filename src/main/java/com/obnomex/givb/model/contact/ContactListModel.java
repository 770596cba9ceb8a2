package com.obnomex.givb.model.contact;

/**
 * Reply to the contact list request. Callers only pass it on, so it declares no fields.
 */
public class ContactListModel {
}
