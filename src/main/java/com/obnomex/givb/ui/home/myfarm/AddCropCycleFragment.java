/*
 * Shows a form for adding a crop cycle to the plot passed in the fragment arguments, and sends it
 * to the server. When the view is created, the plot id and user profile id are read, the drop-down
 * lists are requested through CropCycleDropListObserver, and the period text field gets a watcher.
 * When the lists arrive, onGetDropDownListSuccess fills the crop, irrigation and period-type
 * adapters by their code and only then wires the drop-down listeners. The plant date comes from a
 * date picker. The estimated harvest date is recomputed from plant date, period and period type
 * whenever any of them changes. Submit validates the fields, calls callApiSubmit, and on success
 * returns to the parent fragment through MainActivity.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputEditText;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.observer.farm.CropCycleDropListObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.farm.AddCropCycleViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own back-press handler and as the callback target for the drop-list observer, so
 * list results, submit results and back presses all come back to this instance.
 */
public class AddCropCycleFragment extends GivbFragment implements FragmentBackListener, CropCycleDropListObserver.ThisInterface {

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.etPlantDate)
    TextInputEditText etPlantDate;
    @BindView(R.id.etSelectPeriod)
    TextInputEditText etSelectPeriod;
    @BindView(R.id.selectPeriodType)
    AutoCompleteTextViewAsDropDown selectPeriodTypeDropDown;
    @BindView(R.id.etEstimatedHarvestDate)
    TextInputEditText etEstimatedHarvestDate;
    @BindView(R.id.selectCrop)
    AutoCompleteTextViewAsDropDown selectCropTypeDropDown;
    @BindView(R.id.etEstimatedYieldOfHarvest)
    TextInputEditText etEstimatedYieldOfHarvest;
    @BindView(R.id.selectIrrigation)
    AutoCompleteTextViewAsDropDown selectIrrigationTypeDropDown;
    @BindView(R.id.submit)
    AppCompatButton submit;
    private Unbinder mUnbinder;
    /**
     * onFinish hands this fragment to MainActivity.setFragment, so it should be set through
     * setParent before the user can press back or submit.
     */
    private PlotInfoFragment mParentFragment;

    protected void setParent(PlotInfoFragment fragment) {
        mParentFragment = fragment;
    }

    private CropCycleDropListObserver mCropCycleDropListObserver;

    private String mPlotId;
    private String mUserProfileID;

    /**
     * Read from the "plot_detail_info" argument; it supplies the plot id and user profile id that
     * submit sends.
     */
    private PlotListModel.ResultBean mPlotInfo;

    private Date mHarvestDate;
    /**
     * Each list is passed to its adapter as is, so the index an item-click listener receives maps
     * directly to the same entry here. Entries pair the server code (id) with its display value
     * (name).
     */
    private List<SimpleBean> mPeriodTypeList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mPeriodTypeSimpleAdapter;
    private List<SimpleBean> mCropTypeList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mCropTypeSimpleAdapter;
    private List<SimpleBean> mIrrigationTypeList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mIrrigationTypeSimpleAdapter;

    /**
     * Hold the values the date picker returned, with the month zero-based. They stay 0 until a
     * date is picked, but changeHarvestDate reads them only once etPlantDate has text, which is
     * set in the same callback.
     */
    private int mCurrentYear;  //Record ui current year
    private int mCurrentMonth; //Record ui current month
    private int mCurrentDay; //Plant day choose by user
    /**
     * Both hold strings from DateUtils.local2UTC and are sent on submit. An empty mSubmitTime is
     * how checkFiles tells that no plant date was picked.
     */
    private String mSubmitTime;
    private String mSubmitHarvestDate;
    /**
     * Holds a code, not a display name; starts as the "days" entry when the server list has one.
     * checkFiles does not check it.
     */
    private String mCurrentPeriodType; //Local current select period type
    private String mCurrentCropType;
    private String mCurrentIrrigationType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_crop_cycle, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first initListener branch can run here, because the drop-down listeners need
        // the adapters that are built when the lists arrive.
        initUI();
        initObserver();
        initListener(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.add_crop_cycle));

        if (getArguments() != null) {
            // Whenever arguments are present, they must carry the plot under this key, since its
            // getters are called right away.
            mPlotInfo = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
            mPlotId = mPlotInfo.getId();
            mUserProfileID = mPlotInfo.getUser_profile_id();
        }
    }

    private void initObserver() {
        mCropCycleDropListObserver = new CropCycleDropListObserver(
                ViewModelProviders.of(this).get(AddCropCycleViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
        // Results come back to onGetDropDownListSuccess or onGetDropDownListFailed on this
        // fragment.
        mCropCycleDropListObserver.callApiDropList();
    }

    /**
     * Branch 1 runs once the view exists. Any other value wires the three drop-downs and must run
     * only after the init*Type methods have created their adapters.
     */
    private void initListener(int positon) {
        if (positon == 1) {
            home().setBackListener(this);
            etSelectPeriod.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Recomputes on every edit, so the harvest date follows the period as it is
                    // typed and is cleared when the field becomes empty.
                    changeHarvestDate();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } else {
            selectPeriodTypeDropDown.setSpinnerEventsListener(new onSpinnerEventsListener(mPeriodTypeSimpleAdapter));
            selectCropTypeDropDown.setSpinnerEventsListener(new onSpinnerEventsListener(mCropTypeSimpleAdapter));
            selectIrrigationTypeDropDown.setSpinnerEventsListener(new onSpinnerEventsListener(mIrrigationTypeSimpleAdapter));
            // Each drop-down gets its own touch listener so a tap opens that field's full list.
            selectPeriodTypeDropDown.setOnTouchListener(new onTouchListener(selectPeriodTypeDropDown));
            selectCropTypeDropDown.setOnTouchListener(new onTouchListener(selectCropTypeDropDown));
            selectIrrigationTypeDropDown.setOnTouchListener(new onTouchListener(selectIrrigationTypeDropDown));
            // Stores the selected code before recomputing, so changeHarvestDate uses the new
            // period type.
            selectPeriodTypeDropDown.setOnItemClickListener((adapterView, view, i, l) -> {
                String display = mPeriodTypeList.get(i).getName();
                mCurrentPeriodType = mPeriodTypeList.get(i).getId();
                changeHarvestDate();
                selectPeriodTypeDropDown.setText(display); //Display
            });

            //Crop type select
            selectCropTypeDropDown.setOnItemClickListener((adapterView, view, i, l) -> {
                String display = mCropTypeList.get(i).getName();
                selectCropTypeDropDown.setText(display); //Display
                mCurrentCropType = mCropTypeList.get(i).getId();
            });

            //Irrigation type select
            selectIrrigationTypeDropDown.setOnItemClickListener((adapterView, view, i, l) -> {
                String display = mIrrigationTypeList.get(i).getName();
                selectIrrigationTypeDropDown.setText(display); //Display
                mCurrentIrrigationType = mIrrigationTypeList.get(i).getId();
            });
        }
    }

    /**
     * Converts server entries to SimpleBean (code as id, value as name) and appends them, so a
     * repeated call adds duplicates. The entry coded "days" is shown and selected as the default.
     */
    private void initPeriodType(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mPeriodTypeList.add(new SimpleBean(bean.getCode(), bean.getValue()));
            if (TextUtils.equals(bean.getCode(), "days")) {
                selectPeriodTypeDropDown.setText(bean.getValue());
                mCurrentPeriodType = bean.getCode();
            }
        }

        mPeriodTypeSimpleAdapter = new SimpleObjectAdapter<>(getActivity(), mPeriodTypeList);
        mPeriodTypeSimpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mPeriodTypeSimpleAdapter.setForSpinner(true);
        selectPeriodTypeDropDown.setAdapter(mPeriodTypeSimpleAdapter);
    }

    /**
     * Builds the crop list and adapter. Unlike the period type, no entry is preselected, so
     * mCurrentCropType stays null until the user picks one.
     */
    private void initCropType(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mCropTypeList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mCropTypeSimpleAdapter = new SimpleObjectAdapter<>(getActivity(), mCropTypeList);
        mCropTypeSimpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mCropTypeSimpleAdapter.setForSpinner(true);
        selectCropTypeDropDown.setAdapter(mCropTypeSimpleAdapter);
    }

    /**
     * Builds the irrigation list the same way, with no default, leaving mCurrentIrrigationType
     * null until picked.
     */
    private void initIrrigationType(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mIrrigationTypeList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mIrrigationTypeSimpleAdapter = new SimpleObjectAdapter<>(getActivity(), mIrrigationTypeList);
        mIrrigationTypeSimpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mIrrigationTypeSimpleAdapter.setForSpinner(true);
        selectIrrigationTypeDropDown.setAdapter(mIrrigationTypeSimpleAdapter);
    }

    /**
     * Starts from the picked plant date and adds the period in the selected unit, then shows the
     * result as dd/MM/yyyy and stores a UTC string for submit. Example: plant day 28 of month
     * index 11, period "5" in "days", gives day 2 of month index 0 in the next year, shown as
     * 02/01/<next year>.
     */
    private void changeHarvestDate() {

        String spinnerResult = etSelectPeriod.getText().toString().trim();
        String choosedPlantDate = etPlantDate.getText().toString().trim();
        if (TextUtils.isEmpty(choosedPlantDate)) {
            return;
        }

        if (!TextUtils.isEmpty(spinnerResult)) {
            // Only the date fields are overwritten, so the time of day stays that of the moment of
            // the call.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, mCurrentDay);
            calendar.set(Calendar.MONTH, mCurrentMonth);
            calendar.set(Calendar.YEAR, mCurrentYear);
            // "days" adds days and "months" adds months. Any other code, including null, adds
            // years.
            if (TextUtils.equals(mCurrentPeriodType, "days")) {
                //Case day
                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(spinnerResult));
            } else if (TextUtils.equals(mCurrentPeriodType, "months")) {
                //Case months
                calendar.add(Calendar.MONTH, Integer.parseInt(spinnerResult));
            } else {
                //Case year
                calendar.add(Calendar.YEAR, Integer.parseInt(spinnerResult));
            }
            int chooseDay = calendar.get(Calendar.DAY_OF_MONTH);
            int chooseMonth = calendar.get(Calendar.MONTH);
            int chooseYear = calendar.get(Calendar.YEAR);
            // The +1 is only for display. local2UTC below gets the zero-based calendar month,
            // matching how the plant date is passed in the picker callback.
            chooseMonth += 1;
            mSubmitHarvestDate = DateUtils.local2UTC(chooseYear, calendar.get(Calendar.MONTH), chooseDay);
            String year = chooseYear + "";
            String month = chooseMonth > 9 ? chooseMonth + "" : "0" + chooseMonth;
            String day = chooseDay > 9 ? chooseDay + "" : "0" + chooseDay;
            // Example: day 5, month index 8 gives chooseMonth 9, shown as "05/09/<year>".
            etEstimatedHarvestDate.setText(String.format("%s/%s/%s", day, month, year));
            Log.e("CropDebug", "Harvest time uts is -- >" + mSubmitHarvestDate);
        } else {
            // Only the shown text is cleared. mSubmitHarvestDate keeps its last value, but
            // checkFiles rejects an empty period before it could be sent.
            etEstimatedHarvestDate.setText("");
        }
    }

    /**
     * The three ids are wired to this method by the view binding class.
     */
    @OnClick({R.id.tbIcLeft, R.id.etPlantDate, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.etPlantDate:
                showDateChoose();
                break;
            case R.id.tbIcLeft:
                onFinish();
                break;
            case R.id.submit:
                // Errors are cleared first so that only the field found by this validation run
                // shows an error.
                clearAllTextViewError();
                if (checkFiles()) {
                    // Sends the codes chosen in the drop-downs, not their display names, together
                    // with the raw trimmed text of the period and yield fields.
                    mCropCycleDropListObserver.callApiSubmit(mPlotId,
                            mUserProfileID,
                            mSubmitTime,
                            etSelectPeriod.getText().toString().trim(),
                            mCurrentPeriodType,
                            mSubmitHarvestDate,
                            mCurrentCropType,
                            etEstimatedYieldOfHarvest.getText().toString().trim(),
                            mCurrentIrrigationType
                    );
                }
                break;
        }
    }

    /**
     * Checks plant date, period, crop type, yield and irrigation type in that order. It marks only
     * the first empty one and returns false, and returns true only when all five are filled.
     */
    private boolean checkFiles() {
        if (TextUtils.isEmpty(mSubmitTime)) {
            etPlantDate.setError(getString(R.string.validator_empty));
            return false;
        }
        if (TextUtils.isEmpty(etSelectPeriod.getText().toString().trim())) {
            etSelectPeriod.setError(getString(R.string.validator_empty));
            return false;
        }
        if (TextUtils.isEmpty(mCurrentCropType)) {
            selectCropTypeDropDown.setError(getString(R.string.validator_empty));
            return false;
        }
        if (TextUtils.isEmpty(etEstimatedYieldOfHarvest.getText().toString().trim())) {
            etEstimatedYieldOfHarvest.setError(getString(R.string.validator_empty));
            return false;
        }
        if (TextUtils.isEmpty(mCurrentIrrigationType)) {
            selectIrrigationTypeDropDown.setError(getString(R.string.validator_empty));
            return false;
        }
        return true;
    }

    private void clearAllTextViewError() {
        etPlantDate.setError(null);
        etSelectPeriod.setError(null);
        selectPeriodTypeDropDown.setError(null);
        selectCropTypeDropDown.setError(null);
        etEstimatedYieldOfHarvest.setError(null);
        selectIrrigationTypeDropDown.setError(null);
    }

    /**
     * Opens a date picker capped at the current moment so future plant dates cannot be picked.
     * Both branches do the same work in their callback; the API 24+ constructor takes no initial
     * date, so the picker opens on the current date there too.
     */
    private void showDateChoose() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DatePickerDialog dialog = new DatePickerDialog(home());
            dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int chooseYaer, int chooseMonth, int chooseDay) {
                    // Stored before the display text is set, because setting the text and the call
                    // to changeHarvestDate below both depend on these fields.
                    mCurrentDay = chooseDay;
                    mCurrentMonth = chooseMonth;
                    mCurrentYear = chooseYaer;
                    mSubmitTime = DateUtils.local2UTC(chooseYaer, chooseMonth, chooseDay);
                    Log.e("CropDebug", "choose time utc is --->" + mSubmitTime);

                    String showDate;
                    int choosedMonth = chooseMonth + 1;
                    String year = chooseYaer + "";
                    String month = choosedMonth > 9 ? choosedMonth + "" : "0" + choosedMonth;
                    String day = chooseDay > 9 ? chooseDay + "" : "0" + chooseDay;
                    // Example: chooseDay 7 and chooseMonth 0 are shown as "07/01/<year>".
                    showDate = day + "/" + month + "/" + year;
                    etPlantDate.setText(showDate);
                    changeHarvestDate();
                }
            });
            // The cap is the moment showDateChoose ran, taken from the same Calendar used for the
            // default date.
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            dialog.show();
        } else {
            DatePickerDialog dialog = new DatePickerDialog(home(), (datePicker, chooseYaer, chooseMonth, chooseDay) -> {
                mCurrentDay = chooseDay;
                mCurrentMonth = chooseMonth;
                mCurrentYear = chooseYaer;
                mSubmitTime = DateUtils.local2UTC(chooseYaer, chooseMonth, chooseDay);
                Log.e("CropDebug", "choose time utc is --->" + mSubmitTime);
                String showDate;
                int choosedMonth = chooseMonth + 1;
                String year1 = chooseYaer + "";
                String month1 = choosedMonth > 9 ? choosedMonth + "" : "0" + choosedMonth;
                String day1 = chooseDay > 9 ? chooseDay + "" : "0" + chooseDay;
                showDate = day1 + "/" + month1 + "/" + year1;
                etPlantDate.setText(showDate);
                changeHarvestDate();
            }, year, month, day);
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            dialog.show();
        }
    }

    /**
     * Sets the adapter's text color to black and refreshes the list both when the drop-down opens
     * and when it closes.
     */
    private class onSpinnerEventsListener implements AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener {
        private SimpleObjectAdapter mAdapter;

        public onSpinnerEventsListener(SimpleObjectAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spinner) {
            mAdapter.setTextColor(Color.BLACK);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spinner) {
            mAdapter.setTextColor(Color.BLACK);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a tap on a drop-down field into opening its full list instead of normal text editing.
     */
    private class onTouchListener implements View.OnTouchListener {
        private AutoCompleteTextViewAsDropDown mDropDownView;

        public onTouchListener(AutoCompleteTextViewAsDropDown dropDownView) {
            mDropDownView = dropDownView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on the finger-up event. It still returns true for every event, so the
            // view's own touch handling never gets events except through checkOriginalOntouch.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.requestFocus();
                Helper.hideKeyboard(home());
                mDropDownView.showDropDown();
                //Force show all items which in adapter
                mDropDownView.forceFilterEmpty();
                mDropDownView.checkOriginalOntouch(v, event);
            }
            return true;
        }
    }

    /**
     * Assumes the host activity is MainActivity. It switches off the activity's interception and
     * shows the parent fragment again.
     */
    private void onFinish() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).setFragment(mParentFragment);
    }

    /**
     * Registered through setBackListener, so a back press leaves the form the same way as the
     * toolbar icon.
     */
    @Override
    public void onbackForward() {
        onFinish();
    }

    @Override
    public void onGetDropDownListSuccess(AddCropCycleDropDownListInfoModel model) {
        // Routes each list to its initializer by code and ignores any other code. The drop-down
        // listeners are wired only when a non-null result was received.
        if (model.getResult() != null && model.getResult().getResult() != null) {
            for (AddCropCycleDropDownListInfoModel.Result.ResultInfo info : model.getResult().getResult()) {
                if (TextUtils.equals(info.getCode(), "crop_type")) {
                    initCropType(info.getList());
                } else if (TextUtils.equals(info.getCode(), "irrigation_system")) {
                    initIrrigationType(info.getList());
                } else if (TextUtils.equals(info.getCode(), "crop_cycle_period_type")) {
                    initPeriodType(info.getList());
                }
            }
            initListener(2);
        }
    }

    /**
     * Nothing is shown on failure, so the drop-downs stay empty and have no listeners.
     */
    @Override
    public void onGetDropDownListFailed() {
    }

    /**
     * On success the form closes and the parent fragment is shown again.
     */
    @Override
    public void onSubmitSuccess() {
        onFinish();
    }

    @Override
    public void onShowErrorMessage(@Nullable String errorMsg) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Releases the bound views so this fragment holds no views after its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
