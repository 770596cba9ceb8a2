/*
 * Empty contact upload model class with no fields or methods.
 */
package com.obnomex.givb.model.contact;

public class ContactUploadModel {
}
