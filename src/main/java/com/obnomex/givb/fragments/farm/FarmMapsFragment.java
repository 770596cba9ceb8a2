/*
 * Shows a map with one marker per point passed in the fragment's arguments, then centres the
 * camera on the first point. The map is requested in onCreate and filled once it reports ready.
 */
package com.obnomex.givb.fragments.farm;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * A map with a marker on each plot point given under "plot_LatLng_list", the camera on the first.
 */
public class FarmMapsFragment extends SupportMapFragment implements OnMapReadyCallback {

    private static final int DEFAULT_ZOOM = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onMapReady runs only after this request completes.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The arguments must hold this list before the map is ready.
        List<LatLng> points = getArguments().getParcelableArrayList("plot_LatLng_list");
        for (LatLng point : points) {
            googleMap.addMarker(new MarkerOptions().position(point));
        }
        // The list needs at least one point, because an empty one throws at get(0).
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), DEFAULT_ZOOM));
    }
}
