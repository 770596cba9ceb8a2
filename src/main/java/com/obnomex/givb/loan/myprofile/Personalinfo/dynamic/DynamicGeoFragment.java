/*
 * Shows a tappable location row with a place address, and lets the user choose a new place through
 * LocationPickerActivity started for a result. onViewCreated builds the label, shows the address
 * from a host-supplied ViewModel and makes the row open the picker at the stored coordinates.
 * onActivityResult builds a new ViewModel from the returned latitude, longitude and address and
 * marks it as picked. If the view is created again, onViewCreated then shows that address without
 * URL decoding. The field never fails validation.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.schibstedspain.leku.LocationPickerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pasca.common.lib.helper.AutoResizeTextView;

public class DynamicGeoFragment extends SuperRootFragment {
    private View v;
    private final int DYNAMICGEOFRAGMENT_LAYOUT = R.layout.loan_dynamicgeofragment_layout;

    private LinearLayout LLGeo;
    private TextView tv;
    private AutoResizeTextView atv;
    private String hint;
    private boolean isEditable;
    private String code;

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private ViewModel object;

    /**
     * Last ViewModel built from a picker result; onViewCreated compares it by identity with object
     * to tell picked addresses from stored ones.
     */
    private ViewModel pickedObject;

    private boolean isRequiredForValidation = false;

    public DynamicGeoFragment() {
        super();
    }

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean requiredForValidation) {
        isRequiredForValidation = requiredForValidation;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    public void initUI() {
        LLGeo = (LinearLayout) v.findViewById(R.id.LLGeo);
        tv = (TextView) v.findViewById(R.id.tv);
        atv = (AutoResizeTextView) v.findViewById(R.id.atv);

        // The click listener also checks isEditable, so a read-only field never opens the picker.
        LLGeo.setEnabled(isEditable);
        atv.setEnabled(isEditable);

        // The asterisk is added only when isRequiredForValidation is set. A null hint shows as empty.
        String label = (hint == null ? "" : hint) + (isRequiredForValidation ? "<font color='#FF0000'>" + "*" + "</font>" : "");
        tv.setText(Html.fromHtml(label));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICGEOFRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        // A stored address that did not come from the picker is URL-decoded before display, so
        // '+' becomes a space and %XX sequences become characters. A picked address is shown
        // as returned, and so is a stored one that is not URL-encoded (a stray '%').
        if(object!=null){
            try {
                if(object.getPlaceAddressLocation()!=null){
                    // For example, a stored "Main+St%2C+5" is shown as "Main St, 5".
                    atv.setText(object == pickedObject ? object.getPlaceAddressLocation()
                            : URLDecoder.decode(object.getPlaceAddressLocation(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                atv.setText(object.getPlaceAddressLocation());
            }
        }

        LLGeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isEditable){
                    return;
                }
                try {
                    SuperMainActivity activity = ((SuperMainActivity) getActivity());
                    LocationPickerActivity.Builder builder = SuperMainActivity.getBuilder();

                    // With a stored ViewModel the picker starts at its coordinates; without one
                    // the builder's own start is used.
                    if (object != null) {
                        builder.withLocation(new LatLng(object.getLatitude(), object.getLongitude()));
                    }

                    Intent intent = builder.build(getActivity());

                    // The request code is not checked in onActivityResult, so any OK result with
                    // data is taken as a pick.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    // Any failure here, including a host activity that is not a SuperMainActivity,
                    // is logged and the tap does nothing.
                    Helper.logException(getActivity(), "DynamicGeoFragment.LLGeo.setOnClickListener", e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if(data!=null){
                // Missing coordinates fall back to 0.0.
                double latitude = data.getDoubleExtra("latitude", 0.0);
                double longitude = data.getDoubleExtra("longitude", 0.0);
                String addressList = data.getStringExtra("location_address");
                Address address = (Address) data.getParcelableExtra("address");
                // When a returned Address has a first line, it replaces the location_address text;
                // for example, with both present, only the Address line is shown.
                if (address != null && address.getAddressLine(0) != null) {
                    addressList = address.getAddressLine(0);
                }

                // A new ViewModel replaces the host's, so getObject now returns the picked place;
                // results that are not OK, or have no data, leave the old value.
                this.object = new ViewModel();
                this.object.setLatitude(latitude);
                this.object.setLongitude(longitude);
                this.object.setPlaceAddressLocation(addressList);
                this.pickedObject = this.object;
                this.atv.setText(addressList);
            }
        }
    }

    public void requireFocus(){
        LLGeo.requestFocus();
    }

    /**
     * Always passes, even when isRequiredForValidation is set; that flag only adds the asterisk to
     * the label.
     */
    public boolean validateThisField() {
        return true;
    }

    /**
     * Coordinates default to 0.0 and are handed to the picker as its start point even when only an
     * address was stored.
     */
    public static class ViewModel {
        private double latitude;
        private double longitude;
        private String placeAddressLocation;

        public String getPlaceAddressLocation() {
            return placeAddressLocation;
        }

        public void setPlaceAddressLocation(String placeAddressLocation) {
            this.placeAddressLocation = placeAddressLocation;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
