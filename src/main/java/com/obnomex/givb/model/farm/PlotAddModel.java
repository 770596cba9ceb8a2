package com.obnomex.givb.model.farm;

/**
 * Reply to adding a plot. Only the server message is shown.
 */
public class PlotAddModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
