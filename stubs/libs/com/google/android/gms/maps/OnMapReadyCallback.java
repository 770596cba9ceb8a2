// Part of the stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps), NOT the
// real library (see GoogleMap): what a map fragment hands its map to once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
