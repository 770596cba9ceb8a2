/*
 * Shows a toolbar with a Save label above a Google Map, and once the map is ready draws one
 * clickable polyline and one clickable filled polygon from fixed coordinates. onCreateView
 * inflates the layout, asks the MapFragment with id map in the activity's fragment manager for its
 * map, then binds the toolbar views. onMapReady later receives the map, draws the shapes,
 * positions the camera and registers this fragment for shape clicks. Only the left toolbar icon
 * has an action, and it hands off to the activity's back handling.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;

public class PlotCoordinatesFragment extends GivbFragment implements OnMapReadyCallback, GoogleMap.OnPolygonClickListener, GoogleMap.OnPolylineClickListener {
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    Unbinder unbinder;
    private View v;
    /**
     * Null until onMapReady runs; nothing in this class reads it before then.
     */
    private GoogleMap mMap;
    /**
     * Used only as the polygon's fill color, a packed ARGB int as setFillColor expects.
     */
    private static final int COLOR_BLUE_ARGB = 0xfff9a825;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup vg, Bundle b) {
        // The next statement looks up the map in the activity's fragment manager, not in this
        // fragment's child manager, so a MapFragment with id map must already be reachable there;
        // getMapAsync then calls onMapReady later on the main thread.
        v = inf.inflate(R.layout.fragment_plot_coordinates, vg, false);

        ((MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI needs the toolbar views bound in onCreateView.
        initUI();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.plot_coordinates));
        // tbTvRight is made visible here; its clicks reach onViewClicked, where only tbIcLeft has
        // a case.
        tbTvRight.setText(getString(pasca.common.lib.R.string.save));
        tbTvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so the map stays reachable after this callback; the shapes below are drawn on it.
        mMap = googleMap;

        // clickable(true) is what lets onPolylineClick fire for this line, and the tag set below
        // lets a click handler tell shapes apart.
        Polyline polyline1 = mMap.addPolyline(new PolylineOptions()
                .clickable(true)
                .add(
                        new LatLng(-35.016, 143.321),
                        new LatLng(-34.747, 145.592),
                        new LatLng(-34.364, 147.891),
                        new LatLng(-33.501, 150.217),
                        new LatLng(-32.306, 149.248),
                        new LatLng(-32.491, 147.309)));
        // Store a data object with the polyline, used here to indicate an arbitrary type.
        polyline1.setTag("PLOT1");



        // Add a polygon
        Polygon polygon1 = mMap.addPolygon(new PolygonOptions()
                .clickable(true)
                .add(
                        new LatLng(-27.457, 153.040),
                        new LatLng(-33.852, 151.211),
                        new LatLng(-37.813, 144.962),
                        new LatLng(-34.928, 138.599)));
        // Store a data object with the polygon, used here to indicate an arbitrary type.
        polygon1.setTag("alpha");
        // Style the polygon.
        polygon1.setFillColor(COLOR_BLUE_ARGB);

        // Position the map's camera near Alice Springs in the center of Australia,
        // and set the zoom factor so most of Australia shows on the screen.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-23.684, 133.903), 4));

        // Set listeners for click events.
        mMap.setOnPolylineClickListener(this);
        // Both listeners are set after the shapes exist; the handlers below receive the clicked
        // Polyline or Polygon with its tag.
        mMap.setOnPolygonClickListener(this);
    }

    /**
     * Receives clicks only for shapes created with clickable(true), such as polyline1.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    @Override
    public void onPolygonClick(Polygon polygon) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four toolbar fields; mMap is left as it is.
        unbinder.unbind();
    }
}
