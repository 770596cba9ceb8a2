/*
 * Shows the list of activities recorded for one crop cycle inside MainActivity, with a toolbar
 * back icon. onViewCreated runs initUI, initListener and initObserver in that order. initUI builds
 * the adapter over the shared mStrings list and reads the plot, the crop cycle and the closed flag
 * from the arguments. initObserver then uses those ids to request the activity list, and the
 * observer reports back through showLoading, hideLoading and onGetListInfoSuccess, which refills
 * mStrings in place. Tapping a row opens ViewActivityDetailsFragment, and both the toolbar back
 * icon and the back listener return to the parent fragment.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.ToastUtils;
import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.farm.CropCycleInfoModel;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.observer.farm.CropCycleViewActivityObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.myfarm.adapter.ViewActivitiesAdapter;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.farm.CropCycleViewActivityViewModel;

import java.util.ArrayList;
import java.util.List;

public class ViewActivitiesFragment extends GivbFragment implements FragmentBackListener,
        CropCycleViewActivityObserver.ThisInterface
{

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.rvViewActivities)
    ExpandedRecyclerView mRecyclerView;
    @BindView(R.id.ld)
    LoadingCompound ld;

    /**
     * onFinish shows this fragment again, so it must be set through setParentFragment before the
     * user goes back; otherwise setFragment is handed null.
     */
    private CropCycleDetailsFragment        mParentFragment;
    private PlotListModel.ResultBean        mPlotInfo;
    private CropCycleInfoModel.ResultInfo.ResultBean mCropCycleDetails;
    /**
     * This flag is not used here; it is passed on unchanged to the details fragment.
     */
    private boolean                         mCropCycleIsClose;

    private Unbinder mUnbinder;
    private ViewActivitiesAdapter          mAdapter;
    /**
     * This is the one list instance handed to the adapter, so onGetListInfoSuccess clears and
     * refills it instead of replacing it, and then notifies the adapter.
     */
    private List<CropCycleViewActivityInfoModel.Result.ResultInfo> mStrings = new ArrayList<>();
    private CropCycleViewActivityObserver  mViewActivityObserver;

    protected void setParentFragment(CropCycleDetailsFragment parentFragment) {
        mParentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_cycle_view_activities, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initListener();
        initObserver();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.view_activity));

        mAdapter = new ViewActivitiesAdapter(getActivity(), mStrings);
        mRecyclerView.setAdapter(mAdapter);

        // Without arguments, mPlotInfo and mCropCycleDetails stay null and mCropCycleIsClose stays
        // false.
        if (getArguments() != null) {
            mPlotInfo         = (PlotListModel.ResultBean)  getArguments().getSerializable("plot_detail_info");
            mCropCycleDetails = (CropCycleInfoModel.ResultInfo.ResultBean) getArguments().getSerializable("crop_cycle_details");
            mCropCycleIsClose = getArguments().getBoolean("crop_cycle_is_close");
        }
    }

    private void initListener() {
        // Registering with home() routes back presses to onbackForward.
        home().setBackListener(this);

        mAdapter.setItemClickListener((view, position) -> {
            ViewActivityDetailsFragment details = new ViewActivityDetailsFragment();
            details.setParentFragment(ViewActivitiesFragment.this);
            Bundle bundle = new Bundle();
            // The clicked position indexes mStrings directly, so it relies on the adapter showing
            // the items in list order.
            bundle.putSerializable("crop_cycle_activity_details", mStrings.get(position));
            bundle.putBoolean("crop_cycle_is_close", mCropCycleIsClose);
            details.setArguments(bundle);
            ((MainActivity) getActivity()).setFragment(details);
        });
    }

    private void initObserver() {
        // The ViewModel is scoped to this fragment, and the observer gets the OAuth-expired,
        // no-internet and outdated-version handlers plus this fragment as the callback target.
        mViewActivityObserver = new CropCycleViewActivityObserver(ViewModelProviders.of(ViewActivitiesFragment.this).get(CropCycleViewActivityViewModel.class), getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                ViewActivitiesFragment.this);
        // This call depends on initUI having already run, because both ids come from the models it
        // read from the arguments.
        mViewActivityObserver.callApiCropCycleActivityListApi(mPlotInfo.getId(), mCropCycleDetails.getId());
    }

    @OnClick({R.id.tbIcLeft})
    public void onViewClicked() {
        onFinish();
    }

    private void onFinish() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).setFragment(mParentFragment);
    }

    @Override
    public void onbackForward() {
        onFinish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the bindings are released; calling unbind a second time throws.
        mUnbinder.unbind();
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
    public void onGetListInfoSuccess(CropCycleViewActivityInfoModel resultBean) {
        // The list is cleared for every response, so only status 11026 with a non-null nested
        // result refills it. For example, a response with status 11021 leaves the list empty,
        // shows its message as a toast, and the adapter is still notified, so it redraws with no
        // rows.
        mStrings.clear();
        if(resultBean.getStatus_code() == 11026 && resultBean.getResult() != null && resultBean.getResult().getResult() != null) {
            mStrings.addAll(resultBean.getResult().getResult());
        } else if(resultBean.getStatus_code() == 11021) {
            ToastUtils.showToast(getActivity(), resultBean.getMessage());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListInfoFailed() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }
}
