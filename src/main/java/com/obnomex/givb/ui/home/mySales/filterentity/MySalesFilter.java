package com.obnomex.givb.ui.home.mySales.filterentity;

import java.io.Serializable;

/**
 * The date range that narrows the sales list.
 */
public class MySalesFilter implements Serializable {

    private String from;
    private String till;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTill(String till) {
        this.till = till;
    }
}
