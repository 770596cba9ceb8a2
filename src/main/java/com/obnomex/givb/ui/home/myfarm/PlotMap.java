/*
 * Declares a class holding one private GoogleMap field, mMap.
 */
package com.obnomex.givb.ui.home.myfarm;

import com.google.android.gms.maps.GoogleMap;

public class PlotMap {

    private GoogleMap mMap;
}
