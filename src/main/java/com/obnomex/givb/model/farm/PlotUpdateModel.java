package com.obnomex.givb.model.farm;

/**
 * Reply to updating a plot. Only the server message is shown.
 */
public class PlotUpdateModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
