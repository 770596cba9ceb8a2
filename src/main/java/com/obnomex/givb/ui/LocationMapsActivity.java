/*
 * Lets the user pick a point on a Google map and returns it, with reverse-geocoded address parts,
 * to the calling activity. When the map is ready, the fine-location permission is checked or
 * requested. Once it is held, the device's last known location centres the map and becomes the
 * first marker. Each map tap replaces the marker, and every marker placement starts a background
 * geocoder lookup that fills five address views. markerLatLng is shared by these paths: Done
 * refuses while it is null, stale lookups are dropped by comparing against it, and it is sent back
 * as latitude and longitude extras.
 */
package com.obnomex.givb.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.obnomex.cambodia.R;
import com.obnomex.givb.fragments.farm.PermissionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationMapsActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleMap.OnMapClickListener {

    /**
     * Passed to setResult as the result code, not used as a request code, so the caller sees 3 as
     * resultCode alongside the extras built in onViewClicked.
     */
    private static final int LOCATION_RESULT_CODE = 3;
    /**
     * Request code for the prompt issued from onMapReady. Granting it turns on the my-location
     * layer and goes on to fetch the device location.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    /**
     * Request code used by getLocationPermission. A grant under it is handled in
     * onRequestPermissionsResult by fetching the device location, without touching the my-location
     * layer.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;

    @BindView(R.id.tbTitle)
    TextView tbTitle;

    @BindView(R.id.tbTvRight)
    TextView tbTvRight;

    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;

    @BindView(R.id.addressTV)
    TextView addressTV;

    @BindView(R.id.villageTV)
    TextView villageTV;

    @BindView(R.id.districtTV)
    TextView districtTV;

    @BindView(R.id.subDistrictTV)
    TextView subDistrictTV;

    @BindView(R.id.provinceTV)
    TextView provinceTV;

    @BindView(R.id.addressLL)
    LinearLayout addressLL;


    /**
     * Zoom level for both camera moves in getDeviceLocation, to the device location or to the
     * fixed fallback point.
     */
    private static final int DEFAULT_ZOOM = 15;

    /**
     * Null until onMapReady runs. addMarker and the location callback dereference it, so they must
     * only run after the map is ready.
     */
    private GoogleMap mMap;
    private Location mLastKnownLocation;

    /**
     * Set to true only after the permission is confirmed; getDeviceLocation does nothing while it
     * is false.
     */
    private boolean mLocationPermissionGranted;
    private FusedLocationProviderClient mFusedLocationProviderClient;


    /**
     * Position of the current marker, or null before the first one. It is the same object that was
     * passed to addMarker, which lets showLocation discard a lookup whose point has since been
     * replaced.
     */
    private LatLng markerLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_maps);
        ButterKnife.bind(this);
        // getMapAsync hands the map to onMapReady later, so nothing here may use mMap yet.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Created here so it exists before onMapReady can reach getDeviceLocation.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        tbTitle.setText(getString(R.string.choose_location));
        // The right toolbar text serves as the Done button handled in onViewClicked.
        tbTvRight.setText(getString(pasca.common.lib.R.string.done));
        tbTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.mMap = googleMap;
        // Every map tap goes to onMapClick, which moves the single marker there.
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerClickListener(null);


        // When permission is missing, only this call asks for it (request code 2), as a second
        // request at the same time would be refused; its grant goes on to getLocationPermission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission(this, LOCATION_PERMISSION_REQUEST_CODE, Manifest.permission
                    .ACCESS_FINE_LOCATION, true);
            return;
        } else if (mMap != null) {
            // Access to the location has been granted to the app.
            mMap.setMyLocationEnabled(true);
        }
        // Reached only with the permission held, so getLocationPermission takes its granted branch
        // and fetches the device location.
        getLocationPermission();
    }


    @Override
    public void onMapClick(LatLng latLng) {
        addMarker(latLng);
    }


    public void addMarker(LatLng latLng) {
        // clear removes everything drawn on the map, so only the marker added next remains.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(latLng));
        // Stored before showLocation starts, so the lookup's answer can be matched against this
        // exact object.
        markerLatLng = latLng;
        // Asks the geocoder for at most one result.
        showLocation(latLng, 1);
    }

    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        // The view ids come from the click bindings set up in LocationMapsActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.tbIcLeft:
                finish();
                break;
            case R.id.tbTvRight:

                // Done is refused with a toast until a marker has been placed, either by a tap or
                // from the device location.
                if (markerLatLng == null) {
                    Toast.makeText(this, getString(R.string.please_choose_location), Toast.LENGTH_SHORT).show();
                    break;
                }

                // Text is read straight from the views. Each lookup empties them first, so a field
                // that the latest lookup lacked, or a failed or unanswered lookup, is returned as "".
                LocationInfo locationInfo = new LocationInfo(markerLatLng, addressTV.getText().toString(), villageTV
                        .getText().toString(), districtTV.getText().toString(), subDistrictTV.getText().toString(),
                        provinceTV.getText().toString());

                // The extra keys are what the calling activity reads back; latitude and longitude
                // are put as doubles.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("residential_address", locationInfo.getAddress());
                returnIntent.putExtra("village", locationInfo.getVillage());
                returnIntent.putExtra("district", locationInfo.getDistrict());
                returnIntent.putExtra("sub_district", locationInfo.getSubDistrict());
                returnIntent.putExtra("province", locationInfo.getProvince());
                returnIntent.putExtra("latitude", locationInfo.getLatLng().latitude);
                returnIntent.putExtra("longitude", locationInfo.getLatLng().longitude);

                // finish follows straight away, which delivers this result to the caller.
                setResult(LOCATION_RESULT_CODE, returnIntent);
                finish();
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {

        try {
            // Without the flag no request is made, and the map keeps its initial camera with no
            // marker.
            if (mLocationPermissionGranted) {
                // getLastLocation returns the cached fix and does not request a new one.
                Task<Location> locationResult = mFusedLocationProviderClient.getLastLocation();
                // The listener runs on the main thread, where the map calls below must be made.
                locationResult.addOnCompleteListener(task -> {
                    try {
                        if (task.isSuccessful()) {
                            mLastKnownLocation = task.getResult();
                            LatLng deviceLocation = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());

                            // The camera moves before addMarker so that the new marker is in view
                            // while its address is looked up.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLocation, DEFAULT_ZOOM));
                            addMarker(deviceLocation);

                        } else {
                            // When the task fails, a fixed coordinate is used instead and the
                            // my-location button is hidden. The marker and lookup still happen, so
                            // Done has a point to return.
                            LatLng deviceLocation = new LatLng(-6.123155, 106.504416);
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(deviceLocation, DEFAULT_ZOOM));
                            mMap.getUiSettings().setMyLocationButtonEnabled(false);
                            addMarker(deviceLocation);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Reverse-geocodes latLng and fills the five address views, hiding each one whose value is
     * empty. showLocationType is the maximum result count, and only the first result is used. The
     * views are emptied first, so on an IOException or an empty result list they stay empty.
     */
    private void showLocation(LatLng latLng, int showLocationType) {
        // The panel is shown at once with all five views emptied, so it stays blank until an
        // answer arrives.
        addressLL.setVisibility(View.VISIBLE);
        addressTV.setText("");
        villageTV.setText("");
        districtTV.setText("");
        subDistrictTV.setText("");
        provinceTV.setText("");

        // The geocoder uses the device's default locale, so returned names follow the user's
        // language setting.
        Geocoder geocoder = new Geocoder(LocationMapsActivity.this, Locale.getDefault());
        // The lookup goes over the network, so it runs on a thread of its own, and its answer fills
        // the views on the main thread, unless another point has been picked meanwhile.
        new Thread(() -> {
            try {
                // getFromLocation blocks until the lookup finishes, which is why it runs off the
                // main thread.
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, showLocationType);
                runOnUiThread(() -> {
                    // The check compares references, not coordinates. addMarker stores a new
                    // LatLng on every tap, so even a second tap at the same spot makes this older
                    // answer stale, and it is dropped.
                    if (latLng == markerLatLng && addresses != null && addresses.size() > 0) {

                        Address address = addresses.get(0);

                        String addr;
                        // Street number and street are joined, so a sub-thoroughfare of 12 and a
                        // thoroughfare of Main Street give "12, Main Street". Without a number,
                        // only the street is used.
                        if (!TextUtils.isEmpty(address.getSubThoroughfare())) {
                            addr = address.getSubThoroughfare() + ", " + address.getThoroughfare();
                        } else
                            addr = address.getThoroughfare();

                        // These map to the views as sub-locality to village, locality to district,
                        // sub-admin area to sub-district and admin area to province.
                        String subLocality = address.getSubLocality();
                        String locality = address.getLocality();
                        String subAdminArea = address.getSubAdminArea();
                        String adminArea = address.getAdminArea();

                        // A view hidden here stays hidden for later markers until one of their
                        // results has a value for it. Its text is still the empty string set
                        // above, which Done then returns.
                        if (TextUtils.isEmpty(addr))
                            addressTV.setVisibility(View.GONE);
                        else {
                            addressTV.setVisibility(View.VISIBLE);
                            addressTV.setText(addr);
                        }

                        if (TextUtils.isEmpty(subLocality))
                            villageTV.setVisibility(View.GONE);
                        else {
                            villageTV.setVisibility(View.VISIBLE);
                            villageTV.setText(subLocality);
                        }

                        if (TextUtils.isEmpty(locality))
                            districtTV.setVisibility(View.GONE);
                        else {
                            districtTV.setVisibility(View.VISIBLE);
                            districtTV.setText(locality);
                        }

                        if (TextUtils.isEmpty(subAdminArea))
                            subDistrictTV.setVisibility(View.GONE);
                        else {
                            subDistrictTV.setVisibility(View.VISIBLE);
                            subDistrictTV.setText(subAdminArea);
                        }

                        if (TextUtils.isEmpty(adminArea))
                            provinceTV.setVisibility(View.GONE);
                        else {
                            provinceTV.setVisibility(View.VISIBLE);
                            provinceTV.setText(adminArea);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void getLocationPermission() {
         /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Records the grant so that getDeviceLocation will go ahead.
            mLocationPermissionGranted = true;
            getDeviceLocation();
        } else {
            // The answer arrives in onRequestPermissionsResult under request code 1.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // On a grant, both request codes lead to getDeviceLocation. A denial, or a cancelled
        // prompt with empty arrays, does nothing further.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                    getDeviceLocation();
                }
                break;
            }
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // The permission is checked again because setMyLocationEnabled throws a
                // SecurityException when it is not held.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (mMap != null) {
                        mMap.setMyLocationEnabled(true);
                    }
                    // With the permission now held, this goes straight to getDeviceLocation.
                    getLocationPermission();
                }
                break;
            }
        }

    }

    /**
     * Holds the chosen point and the five address strings just long enough for onViewClicked to
     * copy them into the result intent. As an inner class, each instance keeps a reference to the
     * activity.
     */
    public class LocationInfo {
        private LatLng latLng;
        private String address;
        private String village;
        private String district;
        private String subDistrict;
        private String province;

        public LocationInfo(LatLng latLng, String address, String village, String district, String subDistrict, String province) {
            this.latLng = latLng;
            this.address = address;
            this.village = village;
            this.district = district;
            this.subDistrict = subDistrict;
            this.province = province;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getSubDistrict() {
            return subDistrict;
        }

        public void setSubDistrict(String subDistrict) {
            this.subDistrict = subDistrict;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
