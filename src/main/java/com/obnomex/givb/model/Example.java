/*
 * Empty placeholder model class with no fields or behavior.
 */
package com.obnomex.givb.model;

public class Example {
}
