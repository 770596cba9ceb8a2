// Stand-in for the Leku location picker (com.schibstedspain.android:leku), NOT the real library:
// a map and places service is a device service, so this plain activity shows the start location
// in editable latitude/longitude/address fields and hands back the location the user confirms
// (extras "latitude", "longitude", "location_address" and "address").
package com.schibstedspain.leku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class LocationPickerActivity extends Activity {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String ADDRESS = "address";
    private static final String RETURN_OK_ON_BACK = "return_ok_on_back";

    private EditText latitude;
    private EditText longitude;
    private EditText address;

    public static class Builder {
        private LatLng location;
        private boolean returnOkOnBack;

        // This stand-in has no map, places search or voice search and calls no Google service:
        // the key and those switches are taken and have nothing to act on.
        public Builder withGeolocApiKey(String apiKey) {
            return this;
        }

        public Builder withSatelliteViewHidden() {
            return this;
        }

        public Builder withGooglePlacesEnabled() {
            return this;
        }

        public Builder withVoiceSearchHidden() {
            return this;
        }

        /** Back answers RESULT_OK with the shown location instead of cancelling. */
        public Builder shouldReturnOkOnBackPressed() {
            returnOkOnBack = true;
            return this;
        }

        public Builder withLocation(LatLng location) {
            this.location = location;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, LocationPickerActivity.class);
            if (location != null) {
                intent.putExtra(LATITUDE, location.latitude);
                intent.putExtra(LONGITUDE, location.longitude);
            }
            intent.putExtra(RETURN_OK_ON_BACK, returnOkOnBack);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent start = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        latitude = field(root, "Latitude", String.valueOf(start.getDoubleExtra(LATITUDE, 0.0)), true);
        longitude = field(root, "Longitude", String.valueOf(start.getDoubleExtra(LONGITUDE, 0.0)), true);
        address = field(root, "Address", "", false);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> returnLocation());
        root.addView(ok);
        setContentView(root);
    }

    private EditText field(LinearLayout root, String hint, String text, boolean number) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setText(text);
        if (number) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        root.addView(field);
        return field;
    }

    private static double parse(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Answers RESULT_OK with the location; the address is the typed one, else the coordinates. */
    private void returnLocation() {
        double lat = parse(latitude), lng = parse(longitude);
        String line = address.getText().toString().trim();
        if (line.isEmpty()) line = String.format(Locale.US, "%.6f, %.6f", lat, lng);
        Address result = new Address(Locale.getDefault());
        result.setLatitude(lat);
        result.setLongitude(lng);
        result.setAddressLine(0, line);
        Intent data = new Intent();
        data.putExtra(LATITUDE, lat);
        data.putExtra(LONGITUDE, lng);
        data.putExtra(LOCATION_ADDRESS, line);
        data.putExtra(ADDRESS, result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(RETURN_OK_ON_BACK, false)) {
            returnLocation();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
