// Part of the stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), NOT the
// real library (see GoogleMap): where a camera move puts the map's centre, and at which zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
