package com.obnomex.givb.model.profile;

/**
 * Reply to the profile setup. Callers only check whether it arrived, so it declares no fields.
 */
public class SetUpProfileModel {
}
