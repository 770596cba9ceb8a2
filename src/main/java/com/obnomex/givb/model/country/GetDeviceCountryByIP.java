package com.obnomex.givb.model.country;

/**
 * Country of the device found from its IP. Callers only pass it on, so it declares no fields.
 */
public class GetDeviceCountryByIP {
}
