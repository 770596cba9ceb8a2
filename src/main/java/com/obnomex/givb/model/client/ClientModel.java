/*
 * Empty client model class with no fields or methods.
 */
package com.obnomex.givb.model.client;

public class ClientModel {
}
