// Stand-in for the Google Maps SDK's GoogleMap (com.google.android.gms:play-services-maps), NOT the
// real library: a map is a renderer and a Google service, so this plain map keeps the markers,
// polygons and lines the app adds (getMarkers, getPolygons and getPolylines read them back) and
// its camera, and its view (MapSurface) turns a tap into the point under it for the click
// listener: the camera's target at the view's centre, 360 / 2^zoom degrees across its width and
// as many degrees per pixel up and down.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener onMapClickListener;
    /** The view showing this map, redrawn on each change; null until a fragment's view is made. */
    View view;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options.getPoints());
        polygons.add(polygon);
        redraw();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints());
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Removes every marker, polygon and line. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws no device location, so there is no layer to turn on. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The stand-in's markers, polygons and lines take no taps: a tap goes to the map-click listener. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** A tap at (x, y) of the view: the listener, if any, gets the point under it. */
    void click(float x, float y) {
        if (onMapClickListener != null) {
            float perPixel = degreesPerPixel();
            onMapClickListener.onMapClick(new LatLng(target.latitude - (y - view.getHeight() / 2f) * perPixel,
                    target.longitude + (x - view.getWidth() / 2f) * perPixel));
        }
    }

    /** Where the point shows on the view. */
    PointF screenPoint(LatLng point) {
        float perPixel = degreesPerPixel();
        return new PointF(view.getWidth() / 2f + (float) (point.longitude - target.longitude) / perPixel,
                view.getHeight() / 2f - (float) (point.latitude - target.latitude) / perPixel);
    }

    private float degreesPerPixel() {
        return (float) (360 / Math.pow(2, zoom) / Math.max(1, view.getWidth()));
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }
}
