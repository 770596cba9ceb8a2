// Part of the stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), NOT the
// real library (see GoogleMap): the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {
    /** The stand-in shows no my-location button, so there is nothing to turn on or off. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
