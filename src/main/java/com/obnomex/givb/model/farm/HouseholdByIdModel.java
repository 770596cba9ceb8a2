package com.obnomex.givb.model.farm;

/**
 * One household member looked up by id. No caller reads it, so it declares no fields.
 */
public class HouseholdByIdModel {
}
