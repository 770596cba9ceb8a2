package com.obnomex.givb.model.country;

/**
 * Country looked up by its code. Callers only use the nested result type.
 */
public class CountryCodeModel {

    /**
     * Callers only pass it on, so it declares no fields.
     */
    public static class ResultBean {
    }
}
