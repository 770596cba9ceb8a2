package com.obnomex.givb.model.farm;

/**
 * Reply to editing a household member. Callers only check whether it arrived, so it declares no
 * fields.
 */
public class HouseholdEditModel {
}
