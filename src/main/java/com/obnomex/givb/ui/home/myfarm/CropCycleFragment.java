/*
 * Shows the list of crop cycles for one plot and opens the add or details screen from it. The plot
 * is read from the "plot_detail_info" argument in onViewCreated, which then builds the adapter,
 * the observer and the row listener, in that order. Every onResume asks CropCycleObserver for the
 * plot's cycles. The observer calls back into this class (showLoading, hideLoading,
 * onGetListInfoSuccess), which refills the list shared with the adapter. Both child screens get
 * the same plot bundle and the parent PlotInfoFragment.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.farm.CropCycleInfoModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.observer.farm.CropCycleObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.myfarm.adapter.CropCycleAdapter;
import com.obnomex.givb.viewmodel.farm.CropCycleViewModel;

import java.util.ArrayList;
import java.util.List;

public class CropCycleFragment extends GivbFragment implements CropCycleObserver.ThisInterface {
    @BindView(R.id.btnAddPlot)
    Button btnAddPlot;
    @BindView(R.id.rvCropCycle)
    ExpandedRecyclerView rvCropCycle;
    @BindView(R.id.ld)
    LoadingCompound ld;
    /**
     * Read from the "plot_detail_info" argument; its id and user profile id are the keys for the
     * list request, and the whole bean is handed on to both child screens.
     */
    private PlotListModel.ResultBean mPlotInfo;
    private String mPlotId;
    private String mUserProfileID;

    private Unbinder mUnbinder;
    private CropCycleAdapter mAdapter;
    /**
     * The same list object is given to the adapter, so it is only cleared and refilled in place,
     * never replaced.
     */
    private List<CropCycleInfoModel.ResultInfo.ResultBean> mStrings = new ArrayList<>();
    private CropCycleObserver mCropCycleObserver;

    /**
     * Set by the caller before display and handed to each child fragment through its setParent.
     */
    private PlotInfoFragment mParentFragment;

    public CropCycleFragment() {
    }

    public void setParentFrag(PlotInfoFragment plotInfoFragment) {
        this.mParentFragment = plotInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_cycle, container, false);

        // Kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListener uses mAdapter, so initRecyclerView must run before it.
        initUIDate();
        initRecyclerView();
        initObserver();
        initListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is fetched again whenever the
        // fragment returns to the foreground.
        mCropCycleObserver.callApiCropCycleList(mPlotId, mUserProfileID);
    }

    @OnClick(R.id.btnAddPlot)
    public void onViewClicked() {
        AddCropCycleFragment addCropCycleFragment = new AddCropCycleFragment();
        addCropCycleFragment.setParent(mParentFragment);
        Bundle bundle = new Bundle();
        // Uses the same key as initUIData reads, so the add screen can read the plot the same way.
        bundle.putSerializable("plot_detail_info", mPlotInfo);
        addCropCycleFragment.setArguments(bundle);
        ((MainActivity) getActivity()).setFragment(addCropCycleFragment);
    }

    private void initUIDate() {
        if (getArguments() != null) {
            mPlotInfo = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
            mPlotId = mPlotInfo.getId();
            mUserProfileID = mPlotInfo.getUser_profile_id();
        }

    }

    private void initRecyclerView() {
        mAdapter = new CropCycleAdapter(getActivity(), mStrings);
        rvCropCycle.setAdapter(mAdapter);
    }

    private void initObserver() {
        // The ViewModel is scoped to this fragment, and the three shared observers from the base
        // fragment handle expired auth, lost connection and outdated version; this fragment
        // receives the list callbacks.
        mCropCycleObserver = new CropCycleObserver(ViewModelProviders.of(this).get(CropCycleViewModel.class),
                getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
    }

    private void initListener() {

        mAdapter.setItemClickListener((view, position) -> {
            // The position indexes mStrings, the very list the adapter shows, so the row and the
            // bean match.
            CropCycleInfoModel.ResultInfo.ResultBean resultBean = mStrings.get(position);

            CropCycleDetailsFragment cropCycleDetailsFragment = new CropCycleDetailsFragment();
            cropCycleDetailsFragment.setParent(mParentFragment);

            Bundle bundle = new Bundle();
            bundle.putSerializable("plot_detail_info", mPlotInfo);
            bundle.putSerializable("crop_cycle_details", resultBean);

            cropCycleDetailsFragment.setArguments(bundle);
            ((MainActivity) getActivity()).setFragment(cropCycleDetailsFragment);
        });

    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onGetListInfoSuccess(CropCycleInfoModel cropCycleInfoModel) {
        // Clearing first means that a response with any other status code, or with a null result,
        // leaves an empty list; status 11018 with three beans shows three rows.
        mStrings.clear();
        if (cropCycleInfoModel.getStatus_code() == 11018) {
            if (cropCycleInfoModel.getResult() != null) {
                mStrings.addAll(cropCycleInfoModel.getResult().getResult());
            }
        }
        // Needed because the list changed in place, so the adapter would not otherwise redraw.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListInfoFailed() {

    }

    @Override
    public void onShowErrorMessage(String error) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are null after this, and the observer is cancelled next so no callback
        // touches them.
        mUnbinder.unbind();

        if (mCropCycleObserver != null) {
            mCropCycleObserver.cancel();
        }
    }
}
