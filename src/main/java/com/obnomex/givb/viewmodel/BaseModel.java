/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.obnomex.givb.viewmodel;

public class BaseModel {
}
