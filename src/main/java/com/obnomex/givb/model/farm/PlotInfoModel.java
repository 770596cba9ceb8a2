package com.obnomex.givb.model.farm;

/**
 * One plot looked up by id. No caller reads it, so it declares no fields.
 */
public class PlotInfoModel {
}
