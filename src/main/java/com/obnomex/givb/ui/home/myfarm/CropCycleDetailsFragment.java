/*
 * Shows one crop cycle of a plot, read from the fragment arguments, and lets the user add or view
 * activities, or close the cycle with a close date and an actual yield. onCreateView binds the
 * views, then onViewCreated fills the read-only fields, registers this fragment as the host
 * activity's back listener, and wraps a CropCycleDetailsViewModel in an observer that reports back
 * through the callback methods. All clicks go through one handler. Picking a date sets mCloseTime
 * and reveals the yield input, and the close button sends the cycle id, plot id, close time and
 * yield through the observer; a successful update returns to the parent fragment. When the cycle
 * is already submitted, adding activities, picking a date and closing are each blocked with a
 * toast.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.utils.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.model.farm.CropCycleInfoModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.observer.farm.CropCycleDetailsObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.farm.CropCycleDetailsViewModel;

import java.util.Calendar;

public class CropCycleDetailsFragment extends GivbFragment implements FragmentBackListener, CropCycleDetailsObserver.ThisInterface {
    private Unbinder mUnbinder;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tvInitialPlantingDate)
    TextView tvInitialPlantingDate;
    @BindView(R.id.tvInitialPlantingDateValue)
    TextView tvInitialPlantingDateValue;
    @BindView(R.id.llInitialPlantingDate)
    LinearLayout llInitialPlantingDate;
    @BindView(R.id.tvPeriod)
    TextView tvPeriod;
    @BindView(R.id.tvPeriodValue)
    TextView tvPeriodValue;
    @BindView(R.id.llPeriod)
    LinearLayout llPeriod;
    @BindView(R.id.tvEstimatedHarvestDate)
    TextView tvEstimatedHarvestDate;
    @BindView(R.id.tvEstimatedHarvestDateValue)
    TextView tvEstimatedHarvestDateValue;
    @BindView(R.id.llEstimatedHarvestDate)
    LinearLayout llEstimatedHarvestDate;
    @BindView(R.id.tvCrop)
    TextView tvCrop;
    @BindView(R.id.tvCropValue)
    TextView tvCropValue;
    @BindView(R.id.llCrop)
    LinearLayout llCrop;
    @BindView(R.id.tvEstimatedYieldOfHarvest)
    TextView tvEstimatedYieldOfHarvest;
    @BindView(R.id.tvEstimatedYieldOfHarvestValue)
    TextView tvEstimatedYieldOfHarvestValue;
    @BindView(R.id.llEstimatedYieldOfHarvest)
    LinearLayout llEstimatedYieldOfHarvest;
    @BindView(R.id.btnAddActivity)
    Button btnAddActivity;
    @BindView(R.id.viewActivity)
    Button viewActivity;
    @BindView(R.id.etCloseDate)
    TextInputEditText etCloseDate;


    @BindView(pasca.common.lib.R.id.close)
    AppCompatButton close;
    @BindView(R.id.tvIrrigationValue)
    TextView tvIrrigationValue;
    @BindView(R.id.actualYieldLayout)
    TextInputLayout mActualYieldLayout;
    @BindView(R.id.etActualYieldTons)
    TextInputEditText etActualYieldTons;
    @BindView(R.id.actualLine)
    View mActualLine;

    /**
     * Both models come from the arguments and are handed on unchanged to the child fragments
     * opened from this screen.
     */
    private CropCycleInfoModel.ResultInfo.ResultBean mCropCycleDetails;
    private PlotListModel.ResultBean mPlotInfo;

    private CropCycleDetailsObserver mCropCycleDetailsObserver;
    /**
     * Set through setParent; onFinish navigates back to this fragment.
     */
    private PlotInfoFragment mParentFragment;

    /**
     * UTC string produced by the date picker; it stays null until a date is chosen, and the close
     * button refuses to send while it is empty.
     */
    private String mCloseTime;
    /**
     * True when the cycle was already submitted; it gates the add, date and close actions and is
     * forwarded to ViewActivitiesFragment.
     */
    private boolean mCurrentCropIsClose;

    protected void setParent(PlotInfoFragment fragment) {
        mParentFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_cycle_details, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after binding because initUIData writes into the bound views.
        initUIData();
        initListener();
        initObserver();
    }

    private void initUIData() {
        if (getArguments() != null) {
            // These argument keys are the same ones this fragment puts into the bundles it builds
            // for its child fragments.
            mPlotInfo = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
            mCropCycleDetails = (CropCycleInfoModel.ResultInfo.ResultBean) getArguments().getSerializable("crop_cycle_details");

            // Only the exact string "Y" marks the cycle as closed; any other value, including
            // null, leaves it open and the close date empty.
            if (TextUtils.equals("Y", mCropCycleDetails.getIs_submit())) {
                mCurrentCropIsClose = true;
                // The stored completion date is converted from UTC to local time, turned into a
                // long, and formatted with slashes for display.
                etCloseDate.setText(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLongFor24(DateUtils.utc2Local(mCropCycleDetails.getCompletion_date()))));
            }

            // The toolbar title has two centred lines: the crop type, then the local planting
            // date.
            StringBuffer stringBuffer = new StringBuffer().append(mCropCycleDetails.getCrop_type_value()).append("\n");
            stringBuffer.append(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLongFor24(DateUtils.utc2Local(mCropCycleDetails.getInitial_planting_date()))));
            tbTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tbTitle.setText(stringBuffer.toString());
            tvInitialPlantingDateValue.setText(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLongFor24(DateUtils.utc2Local(mCropCycleDetails.getInitial_planting_date()))));
            // The number and its unit are joined by two spaces, so a period_num of 3 and a
            // period_value of "months" show as "3  months".
            StringBuffer stringBuffer1 = new StringBuffer().append(mCropCycleDetails.getPeriod_num()).
                    append("  ").append(mCropCycleDetails.getPeriod_value());
            tvPeriodValue.setText(stringBuffer1);
            tvEstimatedHarvestDateValue.setText(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLongFor24(DateUtils.utc2Local(mCropCycleDetails.getEstimated_harvest_date()))));
            tvCropValue.setText(mCropCycleDetails.getCrop_type_value());
            tvEstimatedYieldOfHarvestValue.setText(mCropCycleDetails.getEstimated_yield_of_harvest());
            tvIrrigationValue.setText(mCropCycleDetails.getIrrigation_system_value());

        }
    }

    private void initListener() {
        // Back presses now reach onbackForward, which leaves through onFinish.
        home().setBackListener(this);
    }

    private void initObserver() {
        // The observer takes the fragment lifecycle, the base class's shared error observables and
        // this fragment as its result callback.
        mCropCycleDetailsObserver = new CropCycleDetailsObserver(
                ViewModelProviders.of(this).get(CropCycleDetailsViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
    }

    /**
     * Error messages are ignored here, so a failed close shows nothing and the screen stays open.
     */
    @Override
    public void onShowErrorMessage(String errorMsg) {

    }

    @Override
    public void onUpdateSuccess() {
        // A successful close leaves this screen and shows the parent fragment.
        onFinish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.btnAddActivity, pasca.common.lib.R.id.close, R.id.etCloseDate, R.id.tbIcLeft, R.id.viewActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddActivity:
                // Adding an activity to a submitted cycle is refused with a toast.
                if (showDonotAddActivityMessage()) return;
                CropCycleAddActivityFragment addActivityFragment = new CropCycleAddActivityFragment();
                addActivityFragment.setParentFragment(this);
                Bundle bundle = new Bundle();
                bundle.putSerializable("plot_detail_info", mPlotInfo);
                bundle.putSerializable("crop_cycle_details", mCropCycleDetails);
                addActivityFragment.setArguments(bundle);
                ((MainActivity) getActivity()).setFragment(addActivityFragment);
                break;
            // Viewing activities is allowed even for a closed cycle; the closed flag is passed
            // along in the arguments.
            case R.id.viewActivity:
                ViewActivitiesFragment viewActivitiesFragment = new ViewActivitiesFragment();
                viewActivitiesFragment.setParentFragment(this);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("plot_detail_info", mPlotInfo);
                bundle1.putSerializable("crop_cycle_details", mCropCycleDetails);
                bundle1.putBoolean("crop_cycle_is_close", mCurrentCropIsClose);
                viewActivitiesFragment.setArguments(bundle1);
                ((MainActivity) getActivity()).setFragment(viewActivitiesFragment);
                break;
            case R.id.etCloseDate:
                if (showDonotAddActivityMessage()) return;
                showChooseDate();
                break;
            case pasca.common.lib.R.id.close:
                if (showDonotAddActivityMessage()) return;

                // Both a picked close date and a non-blank yield are required before anything is
                // sent.
                if (TextUtils.isEmpty(mCloseTime) || TextUtils.isEmpty(etActualYieldTons.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }

                // The yield is sent as the raw field text; only the emptiness check above trimmed
                // it.
                mCropCycleDetailsObserver.callApiCloseCropCycle(mCropCycleDetails.getId(), mPlotInfo.getId(), mCloseTime, etActualYieldTons.getText().toString());
                break;
            case R.id.tbIcLeft:
                onFinish();
                break;
        }
    }

    private void showChooseDate() {

        // The current moment becomes the picker's upper bound.
        Calendar mCalendar = Calendar.getInstance();
        final int year = mCalendar.get(Calendar.YEAR);
        final int month = mCalendar.get(Calendar.MONTH);
        final int day = mCalendar.get(Calendar.DATE);

        // The planting date is multiplied by 1000 because setMinDate takes milliseconds. Unlike
        // the displayed dates, it is not passed through utc2Local.
        long minTime = DateUtils.toShortDateLong(mCropCycleDetails.getInitial_planting_date()) * 1000L;

        // On API 24 and above the context-only constructor is used, and the picker opens on today.
        // Older versions need the constructor that takes an explicit year, month and day.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog mDatePickerDialog = new DatePickerDialog(home());
            mDatePickerDialog.setOnDateSetListener((view, year1, monthOfYear, dayOfMonth) -> {
                String year2 = year1 + "";
                // monthOfYear is zero-based, so one is added and a zero is padded for indices 0 to
                // 8. For example, 8 becomes "09" and 9 becomes "10".
                String month2 = ((monthOfYear < 9) ? "0" : "") + (monthOfYear + 1);
                String day2 = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
                // The field shows day/month/year; a dayOfMonth of 5 and a monthOfYear of 2 show as
                // "05/03/" followed by the year.
                etCloseDate.setText(String.format("%s/%s/%s", day2, month2, year2));
                // local2UTC receives the zero-based month exactly as the picker delivers it.
                mCloseTime = DateUtils.local2UTC(year1, monthOfYear, dayOfMonth);
                Log.e("Quillon", "Close time utc is --->" + mCloseTime);
                showBottomActualLayout();
            });
            // These bounds keep the close date between the planting date and today.
            mDatePickerDialog.getDatePicker().setMaxDate(mCalendar.getTimeInMillis());
            mDatePickerDialog.getDatePicker().setMinDate(minTime);
            mDatePickerDialog.show();
        } else {

            DatePickerDialog mDatePickerDialog = new DatePickerDialog(home(),
                    (view, year1, monthOfYear, dayOfMonth) -> {
                        String year2 = year1 + "";
                        String month2 = ((monthOfYear < 9) ? "0" : "") + (monthOfYear + 1);
                        String day2 = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
                        etCloseDate.setText(String.format("%s/%s/%s", day2, month2, year2));
                        mCloseTime = DateUtils.local2UTC(year1, monthOfYear, dayOfMonth);
                        Log.e("Quillon", "Close time utc is --->" + mCloseTime);
                        showBottomActualLayout();
                    }, year, month, day);

            mDatePickerDialog.getDatePicker().setMaxDate(mCalendar.getTimeInMillis());
            mDatePickerDialog.getDatePicker().setMinDate(minTime);
            mDatePickerDialog.show();
        }
    }

    /**
     * Reveals the yield input and its divider after the first date is picked. Later picks leave
     * them visible, and nothing here hides them again.
     */
    private void showBottomActualLayout() {
        if(mActualYieldLayout.getVisibility() == View.GONE){
            mActualYieldLayout.setVisibility(View.VISIBLE);
            mActualLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true after showing the toast, so each caller can return at once.
     */
    private boolean showDonotAddActivityMessage() {
        if (mCurrentCropIsClose) {
            ToastUtils.showToast(getActivity(), getString(R.string.do_not_add_activity));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onbackForward() {
        onFinish();
    }

    /**
     * setInterception(false) is called on the activity before it switches back to the parent
     * fragment.
     */
    private void onFinish() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).setFragment(mParentFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null, so no view code may run after this
        // point.
        mUnbinder.unbind();
    }
}
