/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.obnomex.givb.model.recipientlist;

public class DelectRecipient {
}
