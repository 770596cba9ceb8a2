/*
 * Shows the read-only details of one plot, taken from the "plot_detail_info" argument, in the
 * views that ButterKnife binds in onCreateView. onViewCreated then calls initUIData, which copies
 * each field of the PlotListModel.ResultBean into its TextView and, when both coordinates parse as
 * numbers, hosts a FarmMapsFragment for that single point. Tapping the land-title value opens a
 * CardImageFragment for the stored photo URL. The views are valid only between ButterKnife.bind in
 * onCreateView and unbinder.unbind in onDestroyView.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;
import com.obnomex.cambodia.R;
import com.obnomex.givb.fragments.farm.FarmMapsFragment;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.ui.CardImageFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;

import java.util.ArrayList;
import java.util.List;

public class PlotDetailsFragment extends GivbFragment {
    @BindView(R.id.tvHeaderName)
    TextView tvHeaderName;
    @BindView(R.id.tvPlotNameText)
    TextView tvPlotNameText;
    @BindView(R.id.tvPlotName)
    TextView tvPlotName;
    @BindView(R.id.llPlotName)
    LinearLayout llPlotName;
    @BindView(R.id.tvLandAreaHectaresText)
    TextView tvLandAreaHectaresText;
    @BindView(R.id.tvLandAreaHectares)
    TextView tvLandAreaHectares;
    @BindView(R.id.llLandAreaHectares)
    LinearLayout llLandAreaHectares;
    @BindView(R.id.tvAgeOfPlotText)
    TextView tvAgeOfPlotText;
    @BindView(R.id.tvAgeOfPlot)
    TextView tvAgeOfPlot;
    @BindView(R.id.llAgeOfPlot)
    LinearLayout llAgeOfPlot;
    @BindView(R.id.tvLandOwnershipStatusText)
    TextView tvLandOwnershipStatusText;
    @BindView(R.id.tvLandOwnershipStatus)
    TextView tvLandOwnershipStatus;
    @BindView(R.id.llLandOwnershipStatus)
    LinearLayout llLandOwnershipStatus;
    @BindView(R.id.tvLandTitleDeepText)
    TextView tvLandTitleDeepText;
    @BindView(R.id.tvLandTitleDeep)
    TextView tvLandTitleDeep;
    @BindView(R.id.llLandTitleDeep)
    LinearLayout llLandTitleDeep;
    @BindView(R.id.tvTenureText)
    TextView tvTenureText;
    @BindView(R.id.tvTenure)
    TextView tvTenure;
    @BindView(R.id.llTenure)
    LinearLayout llTenure;
    @BindView(R.id.tvSoilQualityText)
    TextView tvSoilQualityText;
    @BindView(R.id.tvSoilQuality)
    TextView tvSoilQuality;
    @BindView(R.id.llSoilQuality)
    LinearLayout llSoilQuality;
    @BindView(R.id.tvNoOfTreesText)
    TextView tvNoOfTreesText;
    @BindView(R.id.tvNoOfTrees)
    TextView tvNoOfTrees;
    @BindView(R.id.llNoOfTrees)
    LinearLayout llNoOfTrees;
    @BindView(R.id.tvNoOfProductiveTreesText)
    TextView tvNoOfProductiveTreesText;
    @BindView(R.id.tvNoOfProductiveTrees)
    TextView tvNoOfProductiveTrees;
    @BindView(R.id.llNoOfProductiveTrees)
    LinearLayout llNoOfProductiveTrees;
    @BindView(R.id.tvCoordinatesText)
    TextView tvCoordinatesText;
    @BindView(R.id.tvCoordinates)
    TextView tvCoordinates;
    @BindView(R.id.llCoordinates)
    LinearLayout llCoordinates;
    @BindView(R.id.map_layout)
    FrameLayout mapLayout;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    /**
     * Returned by ButterKnife.bind and held only so that onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    private View rootView;

    /**
     * Written by initUIData and read by onViewClicked, so the click handler opens the same URL the
     * screen shows.
     */
    private String mPhotoUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_plot_details, container, false);
        // Binding has to happen here, before onViewCreated, because initUIData writes straight
        // into the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the view hierarchy and its bindings are already in place.
        initUIData();
    }

    /**
     * Without arguments nothing is filled in and no map is added; the layout keeps whatever its
     * XML sets.
     */
    private void initUIData() {
        if (getArguments() != null) {
            // The value must be a Serializable PlotListModel.ResultBean stored under
            // "plot_detail_info"; PlotInfoFragment forwards the same key when it opens the edit
            // screen.
            PlotListModel.ResultBean plotInfo = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
            String plot_name = plotInfo.getPlot_name();
            String land_area = plotInfo.getLand_area();
            String age_of_plot = plotInfo.getPlot_age();
            String land_ownership_status = plotInfo.getLand_ownership_status();
            String start_year = plotInfo.getStart_year();
            String soil_quality = plotInfo.getSoil_quality();
            String tree_no = plotInfo.getTree_no();
            String produtive_trees_no = plotInfo.getProdutive_trees_no();
            String longitude = plotInfo.getLongitude();
            String latitude = plotInfo.getLatitude();
            try {
                // If getUrl() returns null, the dereference throws and the catch sets mPhotoUrl to
                // "", so the rest of the screen still fills in.
                mPhotoUrl = plotInfo.getUrl().getS();
            } catch (Exception e) {
                mPhotoUrl = "";
            }


            tvHeaderName.setText(plot_name);

            tvPlotName.setText(plot_name);
            tvLandAreaHectares.setText(land_area);
            tvAgeOfPlot.setText(age_of_plot);
            tvLandOwnershipStatus.setText(land_ownership_status);

            // The land-title row shows the photo URL string itself, which is also the text that
            // onViewClicked later tests.
            tvLandTitleDeep.setText(mPhotoUrl);


            tvTenure.setText(start_year);
            tvSoilQuality.setText(soil_quality);
            tvNoOfTrees.setText(tree_no);
            tvNoOfProductiveTrees.setText(produtive_trees_no);
            // Latitude comes first, for example "11.55, 104.92".
            tvCoordinates.setText(latitude + ", " + longitude);

            // ORs the underline bit into the paint's existing flags, so any flags already set,
            // such as anti-aliasing, are kept.
            tvLandTitleDeep.getPaint().setFlags(tvLandTitleDeep.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            try {
                // The map is only built when Helper.isEmpty rejects neither coordinate string.
                if (!Helper.isEmpty(latitude) && !Helper.isEmpty(longitude)) {
                    FarmMapsFragment farmMapsFragment = new FarmMapsFragment();

                    Bundle bundle = new Bundle();
                    List<LatLng> latLngList = new ArrayList<>();
                    // Double.parseDouble throws NumberFormatException for text such as "11.5N";
                    // the catch below then skips the map, and llMap is not made visible.
                    LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    latLngList.add(latLng);

                    // The cast holds because latLngList was created as an ArrayList;
                    // FarmMapsFragment reads the list under "plot_LatLng_list".
                    bundle.putParcelableArrayList("plot_LatLng_list", (ArrayList<? extends Parcelable>) latLngList);

                    farmMapsFragment.setArguments(bundle);

                    ((MainActivity) getActivity()).setFragmentInFragment(R.id.map_layout, farmMapsFragment, "mapFragment");
                    // Made visible only after the map fragment has been handed to R.id.map_layout.
                    llMap.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick(R.id.tvLandTitleDeep)
    public void onViewClicked(View view) {
        // Reads the displayed text, which initUIData set from mPhotoUrl, so an empty URL makes the
        // tap do nothing.
        String landTitle = tvLandTitleDeep.getText().toString();
        if (!Helper.isEmpty(landTitle)) {
            Log.e("JiaYang", "图片路径是 --- 》" + mPhotoUrl);
            CardImageFragment cardImageFragment = new CardImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("land_title_deed_new", mPhotoUrl);
            cardImageFragment.setArguments(bundle);

            // Uses the child fragment manager, so the shown fragment belongs to this one, under
            // the tag "identityFrontDialog".
            cardImageFragment.show(getChildFragmentManager(), "identityFrontDialog");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
