/*
 * Shows the totals from a PlotOverviewModel passed in the fragment arguments: land area, ownership
 * status, tree count, productive tree count and plot count. When any plot carries coordinates, it
 * also embeds a FarmMapsFragment that lists those points. onCreateView inflates and binds the
 * layout. onViewCreated then sets the toolbar, registers this fragment as the activity's back
 * listener and fills in the data. Both the toolbar's left icon and the back callback turn off the
 * activity's interception and pass parentFrag to setFragment, so setParentFrag has to be called
 * before the user navigates back.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.obnomex.givb.model.farm.PlotOverviewModel;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;

import java.util.ArrayList;
import java.util.List;

public class OverviewDetailsFragment extends GivbFragment implements FragmentBackListener {
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tvHeaderName)
    TextView tvHeaderName;
    @BindView(R.id.tvViewMapText)
    TextView tvViewMapText;
    @BindView(R.id.tvViewMap)
    TextView tvViewMap;
    @BindView(R.id.llViewMap)
    LinearLayout llViewMap;
    @BindView(R.id.map_layout)
    FrameLayout mapLayout;
    @BindView(R.id.tvLandAreaHectaresText)
    TextView tvLandAreaHectaresText;
    @BindView(R.id.tvLandAreaHectares)
    TextView tvLandAreaHectares;
    @BindView(R.id.llLandAreaHectares)
    LinearLayout llLandAreaHectares;
    @BindView(R.id.tvLandOwnershipStatusText)
    TextView tvLandOwnershipStatusText;
    @BindView(R.id.tvLandOwnershipStatus)
    TextView tvLandOwnershipStatus;
    @BindView(R.id.llLandOwnershipStatus)
    LinearLayout llLandOwnershipStatus;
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
    @BindView(R.id.tvTotalPlotsText)
    TextView tvTotalPlotsText;
    @BindView(R.id.tvTotalPlots)
    TextView tvTotalPlots;
    @BindView(R.id.llTotalPlots)
    LinearLayout llTotalPlots;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls all
     * the bound view fields.
     */
    Unbinder unbinder;
    private View v;
    /**
     * Fragment to return to on back; it is assigned only through setParentFrag and stays null
     * until then.
     */
    private MyFarmTabFragment parentFrag;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup vg, Bundle b) {
        v = inf.inflate(R.layout.fragment_overview_details, vg, false);
        // Binding right after inflation fills every @BindView field and attaches the @OnClick
        // handler to the two toolbar views; they stay null until this runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Both calls need the fields bound in onCreateView, which is why they run here rather than
        // earlier.
        initUI();
        initUIData();
    }

    private void initUI() {
        // The title comes from a string resource in a shared library's R class; registering this
        // fragment as the FragmentBackListener lets the activity call onbackForward.
        tbTitle.setText(getString(pasca.common.lib.R.string.overview));
        ((MainActivity) getActivity()).setBackListener(this);
    }

    private void initUIData() {
        Bundle bundle = getArguments();
        // Without arguments the text views keep their layout defaults and no map is added.
        if (bundle != null) {
            // The model is read back as a Serializable under "plot_detail_info", so the caller
            // must store it under that same key; only its result part is used.
            PlotOverviewModel plotOverviewModel = (PlotOverviewModel) bundle.getSerializable("plot_detail_info");
            PlotOverviewModel.ResultBean result = plotOverviewModel.getResult();
            String total_land_area = result.getTotal_land_area();
            String total_land_ownership_status = result.getTotal_land_ownership_status();
            String total_tree_no = result.getTotal_tree_no();
            String total_produtive_trees_no = result.getTotal_produtive_trees_no();
            String total_plot = result.getTotal_plot();
            // Copied into a fresh list before iterating; ArrayList.addAll throws
            // NullPointerException if getAll_plot returns null.
            List<PlotOverviewModel.ResultBean.AllPlotBean> all_plot = new ArrayList<>();
            all_plot.addAll(result.getAll_plot());

            // The totals arrive as strings and are shown exactly as received, with no formatting
            // or unit added.
            tvLandAreaHectares.setText(total_land_area);
            tvLandOwnershipStatus.setText(total_land_ownership_status);
            tvNoOfTrees.setText(total_tree_no);
            tvNoOfProductiveTrees.setText(total_produtive_trees_no);
            tvTotalPlots.setText(total_plot);

            // Only NumberFormatException is caught here. A single non-numeric latitude or
            // longitude aborts the whole map step, so no map is attached and llMap is not made
            // visible, while the text totals set above stay in place.
            try {

                FarmMapsFragment farmMapsFragment = new FarmMapsFragment();
                Bundle bundle1 = new Bundle();

                List<LatLng> mPlotCoordinates = new ArrayList<>();  //all plot lat, lng

                for (PlotOverviewModel.ResultBean.AllPlotBean re : all_plot) {
                    // Plots missing either coordinate are skipped rather than failing. For
                    // example, of three plots where one has an empty longitude, two points reach
                    // the map.
                    if (!Helper.isEmpty(re.getLatitude()) && !Helper.isEmpty(re.getLongitude())) {
                        mPlotCoordinates.add(new LatLng(Double.parseDouble(re.getLatitude()), Double.parseDouble(re.getLongitude())));
                    }
                }
                // With no usable coordinates the map fragment is never attached and llMap keeps
                // whatever visibility the layout gives it.
                if (mPlotCoordinates.size() > 0) {
                    // The cast holds because mPlotCoordinates was created as an ArrayList and
                    // LatLng is Parcelable; "plot_LatLng_list" is the key under which
                    // FarmMapsFragment receives the points.
                    bundle1.putParcelableArrayList("plot_LatLng_list", (ArrayList<? extends Parcelable>) mPlotCoordinates);
                    // Arguments are set before the fragment goes to the activity's
                    // setFragmentInFragment along with the map_layout container id and the tag
                    // "mapFragment".
                    farmMapsFragment.setArguments(bundle1);
                    ((MainActivity) getActivity()).setFragmentInFragment(R.id.map_layout, farmMapsFragment, "mapFragment");
                    llMap.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        // Both toolbar views route here, but only the left icon has a case; it leaves the screen
        // by the same steps as onbackForward.
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).setInterception(false);
                ((MainActivity) getActivity()).setFragment(parentFrag);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields so they do not outlive the destroyed layout.
        unbinder.unbind();
    }

    public MyFarmTabFragment getParentFrag() {
        return parentFrag;
    }

    public void setParentFrag(MyFarmTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Called by the activity through the back listener registered in initUI; it turns interception
     * off before switching to parentFrag, like the toolbar's left icon.
     */
    @Override
    public void onbackForward() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).setFragment(parentFrag);
    }


}
