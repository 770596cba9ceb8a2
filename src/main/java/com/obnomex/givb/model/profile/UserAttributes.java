/*
 * Declares an empty class with no fields or methods.
 */
package com.obnomex.givb.model.profile;

public class UserAttributes {
}
