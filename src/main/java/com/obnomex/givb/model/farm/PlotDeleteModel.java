package com.obnomex.givb.model.farm;

/**
 * Reply to deleting a plot. Only the server message is shown.
 */
public class PlotDeleteModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
