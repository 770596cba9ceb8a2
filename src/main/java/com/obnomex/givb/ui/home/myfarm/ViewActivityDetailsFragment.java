/*
 * Shows a read-only detail screen for one crop-cycle activity that arrives as a serialized
 * argument, and builds a title plus a column of label/value rows from it. initUI runs first. It
 * turns the activity's untyped payload into a JSONObject through Gson and adds rows chosen by the
 * activity type. initObserver then asks for the drop-down options and the fresh activity details.
 * Their callbacks fill the soil-condition grid and add the photo rows along with the image URLs
 * those rows open. The back arrow, the system back press and the edit button all navigate through
 * MainActivity, either to the parent list fragment or to the add-activity form in edit mode.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.utils.ToastUtils;
import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.farm.AddActivitySoilConditionInfoBean;
import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;
import com.obnomex.givb.observer.farm.ViewActivityDetailsObserver;
import com.obnomex.givb.ui.CardImageFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.myfarm.adapter.AddActivitySoilConditionAdapter;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.farm.ViewActivityDetailsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are appended to llRootForContent in call order, so the order of the
 * addLayoutForActivityType calls is the on-screen order. State is shared between the synchronous
 * setup and the later observer callbacks: mSoilOptionCode, mAdapter and mSoilConditionString are
 * prepared in initUI and consumed when the drop-down list arrives.
 */
public class ViewActivityDetailsFragment extends GivbFragment implements FragmentBackListener, ViewActivityDetailsObserver.ThisInterface {

    private Unbinder mUnbinder;
    private ViewActivityDetailsObserver mViewActivityDetailsObserver;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    /**
     * Set by setParentFragment, and used as the navigation target for back and as the list
     * reference handed to the edit form. It has to be set before either of those is used.
     */
    private ViewActivitiesFragment mParentFragment;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.tvPlotName)
    TextView tvPlotName;
    @BindView(R.id.tvPlotNameValue)
    TextView tvPlotNameValue;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDateValue)
    TextView tvDateValue;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    @BindView(R.id.tvTypeOfActivity)
    TextView tvTypeOfActivity;
    @BindView(R.id.tvTypeOfActivityValue)
    TextView tvTypeOfActivityValue;
    @BindView(R.id.llRootForContent)
    LinearLayout llRootForContent;
    @BindView(R.id.llPlotName)
    LinearLayout llPlotName;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llTypeOfActivity)
    LinearLayout llTypeOfActivity;
    /**
     * Starts as the object from the "crop_cycle_activity_details" argument and is swapped for the
     * first server result once the details call succeeds. The edit button serializes whichever one
     * is current at that moment.
     */
    private CropCycleViewActivityInfoModel.Result.ResultInfo mResultInfo;
    private AddActivitySoilConditionAdapter mAdapter;
    /**
     * The same list instance is handed to AddActivitySoilConditionAdapter, so the drop-down
     * callback adding entries here and calling notifyDataSetChanged is enough to update the grid.
     */
    private List<AddActivitySoilConditionInfoBean> mSoilConditionString = new ArrayList<>();
    /**
     * Read from the "crop_cycle_is_close" argument. When it is true, the edit action in the
     * toolbar is hidden.
     */
    private boolean mCropCycleIsClose;
    /**
     * Filled from the nested "s" field of photo_url_0/1/2 in addPhotoView, during the same key
     * scan that creates the photo rows. They stay null until the details response is parsed.
     */
    private String mPhotosUrlOneString, mPhotosUrlTwoString, mPhotosUrlThreeString;
    /**
     * Read with contains() rather than equality, so one string can mark several soil options, and
     * the others option, as chosen.
     */
    private String mSoilOptionCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_crop_cycle_view_activity_details, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected void setParentFragment(ViewActivitiesFragment fragment) {
        mParentFragment = fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initObserver reads the ids from mResultInfo, and the drop-list
        // callback expects mSoilOptionCode and mAdapter to exist already, so initUI has to run
        // first.
        initUI();
        initObserver();
        initListener();
    }

    private void initUI() {
        // All rendering depends on arguments. Without them, no header text or rows are set.
        if (getArguments() != null) {
            mResultInfo = (CropCycleViewActivityInfoModel.Result.ResultInfo) getArguments().getSerializable("crop_cycle_activity_details");
            // The title is two lines: the activity type label, then the date. The date is produced
            // by converting the UTC stamp to local time, reducing it with toShortDateLongFor24,
            // and formatting it with slashes.
            StringBuffer stringBuffer = new StringBuffer().append(mResultInfo.getActivity_type_value()).append("\n").append(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLongFor24(DateUtils.utc2Local(mResultInfo.getActivity_add_date()))));
            tbTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tbTitle.setText(stringBuffer.toString());
            mCropCycleIsClose = getArguments().getBoolean("crop_cycle_is_close");
            tbTvRight.setVisibility(mCropCycleIsClose ? View.GONE : View.VISIBLE);
            tbTvRight.setText(getString(pasca.common.lib.R.string.edit));
            tvPlotNameValue.setText(mResultInfo.getPlot_name());
            // The date row reduces with toShortDateLong, while the title uses
            // toShortDateLongFor24. Both come from the same add date.
            tvDateValue.setText(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLong(DateUtils.utc2Local(mResultInfo.getActivity_add_date()))));
            long startTime = DateUtils.toShortDateLongFor24(DateUtils.utc2Local(mResultInfo.getActivity_add_date()));
            // The toShortDateLongFor24 value is multiplied by 1000 before it goes to the AM/PM
            // formatter. For example, 1,700,000,000 becomes 1,700,000,000,000.
            tvTimeValue.setText(DateUtils.formatDateForAMORPM(startTime * 1000));
            tvTypeOfActivityValue.setText(mResultInfo.getActivity_type_value());

            // If getString hits a missing key, it throws JSONException and the catch stops all
            // remaining rows. Any rows already added stay on screen.
            try {
                Object activity = mResultInfo.getActivity();
                Gson gson = new Gson();
                // The payload is an untyped Object. Serializing it back to JSON text and parsing
                // it as a JSONObject lets the type-specific code read fields by key.
                String obj2Str = gson.toJson(activity);
                JSONObject object = new JSONObject(obj2Str);
                addTypeOfActivityView(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initObserver() {
        mViewActivityDetailsObserver = new ViewActivityDetailsObserver(
                ViewModelProviders.of(this).get(ViewActivityDetailsViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this);
        // Both requests report back through the ThisInterface callbacks below. The drop list feeds
        // the soil grid, and the details response feeds the photo rows.
        mViewActivityDetailsObserver.callApiActivityDropList();
        mViewActivityDetailsObserver.callApiActivityDetails(mResultInfo.getCrop_cycle_id(), mResultInfo.getId(), mResultInfo.getPlot_id());
    }

    private void addLayoutForActivityType(String left, String right, boolean isPhoto, String photoType) {
        // The row is inflated with a null parent and only attached at the end of the method
        // through llRootForContent.addView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_crop_cycle_activity_details, null);
        ((TextView) view.findViewById(R.id.tvName)).setText(left);
        ((TextView) view.findViewById(R.id.tvValue)).setText(right);
        TextView tvValue = view.findViewById(R.id.tvValue);
        // A photo row shows its stored value in blue on a single line, 10 ems wide and ellipsized
        // in the middle. It is tagged with photoType so the click handler can pick the matching
        // URL.
        if (isPhoto) {
            tvValue.setEms(10);
            tvValue.setSingleLine();
            tvValue.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.blue));  // 字体颜色
            tvValue.setEllipsize(TextUtils.TruncateAt.MIDDLE);  // 从中间开始省略
            tvValue.setTag(photoType);
        }
        // On tap, the tag selects one of the three stored URLs. A tag other than photo_0/1/2
        // leaves imgUrl as an empty string. The row tags use "photo_N", while the JSON keys are
        // "photos_N".
        if (isPhoto) tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgUrl = "";
                Bundle bundle = new Bundle();
                if (TextUtils.equals((String) tvValue.getTag(), "photo_0")) {
                    Log.e("MarkoLind", "图片路径是 --- 》" + mPhotosUrlOneString);
                    imgUrl = mPhotosUrlOneString ;
                } else if (TextUtils.equals((String) tvValue.getTag(), "photo_1")) {
                    Log.e("MarkoLind", "图片路径是 --- 》" + mPhotosUrlTwoString);
                    imgUrl = mPhotosUrlTwoString ;
                } else if (TextUtils.equals((String) tvValue.getTag(), "photo_2")) {
                    Log.e("MarkoLind", "图片路径是 --- 》" + mPhotosUrlThreeString);
                    imgUrl = mPhotosUrlThreeString;
                }
                // The chosen URL is passed to CardImageFragment under this key, and the fragment
                // is shown as a child dialog.
                bundle.putString("land_title_deed_new", imgUrl);
                CardImageFragment frag = new CardImageFragment();
                frag.setArguments(bundle);
                frag.show(getChildFragmentManager(), "identityFrontDialog");
            }
        });
        llRootForContent.addView(view);
    }

    /**
     * Makes a single pass over the payload keys. A photos_N key adds a photo row whose text is
     * that key's value. A photo_url_N key stores the nested "s" string for the matching row. An
     * exception stops the scan, so keys not yet visited produce nothing.
     */
    private void addPhotoView(Iterator<String> keys, JSONObject object) {
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.equals("photos_0", key)) {
                    addLayoutForActivityType(getString(pasca.common.lib.R.string.photo), object.getString("photos_0"), true, "photo_0");
                } else if (TextUtils.equals("photos_1", key)) {
                    addLayoutForActivityType(getString(pasca.common.lib.R.string.photo), object.getString("photos_1"), true, "photo_1");
                } else if (TextUtils.equals("photos_2", key)) {
                    addLayoutForActivityType(getString(pasca.common.lib.R.string.photo), object.getString("photos_2"), true, "photo_2");
                }
                if (TextUtils.equals("photo_url_0", key)) {
                    mPhotosUrlOneString = object.getJSONObject("photo_url_0").getString("s");
                } else if (TextUtils.equals("photo_url_1", key)) {
                    mPhotosUrlTwoString = object.getJSONObject("photo_url_1").getString("s");
                } else if (TextUtils.equals("photo_url_2", key)) {
                    mPhotosUrlThreeString = object.getJSONObject("photo_url_2").getString("s");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the rows to show from the activity type. A type not listed adds no rows. A null type
     * makes the string switch throw NullPointerException, which the catch in initUI absorbs.
     */
    private void addTypeOfActivityView(JSONObject object) throws JSONException {
        String activityType = mResultInfo.getActivity_type();
        switch (activityType) {
            case "crop_activity_type_plant_growth": // 植物生长
                addLayoutForActivityType(getString(R.string.dry_weather_since_last_activity), object.getString("dry_weather_days"), false, null);
                addLayoutForActivityType(getString(R.string.wet_weather_since_last_activity), object.getString("wet_weather_days"), false, null);
                addLayoutForActivityType(getString(R.string.plant_condition), object.getString("plant_conditions_value"), false, null);
                // The reason rows appear only when the condition code is exactly the bad-condition
                // code.
                if (TextUtils.equals(object.getString("plant_conditions_code"), "crop_activity_plant_condition_bad")) {
                    addLayoutForActivityType(getString(R.string.reasons), object.getString("plant_bad_reasons_value"), false, null);
                    String plantBadReasonCode = object.getString("plant_bad_reasons_code");
                    // contains() is used because the reasons code can hold more than one code. Any
                    // string that includes the others code gets the free-text row.
                    if (plantBadReasonCode.contains("crop_activity_plant_bad_reason_others")) {
                        addLayoutForActivityType(getString(R.string.others_please_specify), object.getString("plant_bad_reasons_other"), false, null);
                    }
                }
                // The number and its unit are joined with two spaces. For example, "3" and
                // "Months" give "3  Months".
                addLayoutForActivityType(getString(R.string.plant_age), object.getString("plant_age_num") + "  " + object.getString("plant_age_type_value"), false, null);
                addLayoutForActivityType(getString(R.string.plant_height), object.getString("plant_height"), false, null);
                addLayoutForActivityType(getString(R.string.estimated_plant_population), object.getString("estimated_plant_population"), false, null);
                break;
            case "crop_activity_type_soil_preparation": // 整地
                // Layout order for soil preparation: the soil-condition row, then the pH row, then
                // the two-column option grid, then an optional others row.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recyclerview, null);
                ExpandedRecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                // The shared list is cleared before the adapter wraps it, so the grid only shows
                // entries that onGetDropListSuccess adds later.
                mSoilConditionString.clear();
                mAdapter = new AddActivitySoilConditionAdapter(getActivity(), mSoilConditionString);
                recyclerView.setAdapter(mAdapter);
                addLayoutForActivityType(getString(R.string.select_soil_condition), object.getString("soil_conditions_value"), false, null);
                addLayoutForActivityType(getString(R.string.ph), object.getString("ph_value"), false, null);
                // The keys are scanned for soil_option_code instead of calling getString directly.
                // If the key is absent, no exception is thrown and mSoilOptionCode keeps its
                // previous value.
                Iterator<String> keys = object.keys();
                llRootForContent.addView(view);
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (TextUtils.equals("soil_option_code", key)) {
                        mSoilOptionCode = object.getString("soil_option_code");
                        // The others row is added after the grid. It only appears when the stored
                        // code is non-empty and includes the others option code.
                        if (!TextUtils.isEmpty(mSoilOptionCode) && mSoilOptionCode.contains("crop_activity_soil_condition_option_others")) {
                            addLayoutForActivityType(getString(pasca.common.lib.R.string.others), object.getString("preparation_other_reason"), false, null);
                        }
                    }
                }

                break;
            case "crop_activity_type_planting": // 种植
                addLayoutForActivityType(getString(R.string.what_kind_of_seed), object.getString("kind_of_seed"), false, null);
                // The seed amount is shown as weight_of_seed followed by seed_weight_value,
                // separated by two spaces.
                addLayoutForActivityType(getString(R.string.how_many_seeds_are_planted), object.getString("weight_of_seed") + "  " + object.getString("seed_weight_value"), false, null);
                break;
            case "crop_activity_type_irrigation": // 灌溉
                addLayoutForActivityType(getString(R.string.how_much_water_is_used), object.getString("water_used_num") + "  " + object.getString("water_used_type_value"), false, null);
                break;
            case "crop_activity_type_add_fertilizers": // 加肥料
                addLayoutForActivityType(getString(R.string.amount_added), object.getString("fertilizer_amount"), false, null);
                addLayoutForActivityType(getString(R.string.what_kind_of_fertilizer_used), object.getString("fertilizer_name"), false, null);
                break;
            case "crop_activity_type_crop_protection": // 保护作物
                addLayoutForActivityType(getString(R.string.select_type), object.getString("protection_type_value"), false, null);
                // The protection code decides the extra rows. The same pesticide_used field
                // appears as pesticide, herbicide or product depending on that code. Any other
                // code shows only the type row.
                String protectionCode = object.getString("protection_type_code");
                if (TextUtils.equals(protectionCode, "crop_activity_protection_type_pests")) {
                    addLayoutForActivityType(getString(R.string.what_kind_of_pests), object.getString("pests_value"), false, null);
                    addLayoutForActivityType(getString(R.string.pesticide_used), object.getString("pesticide_used"), false, null);
                } else if (TextUtils.equals(protectionCode, "crop_activity_protection_type_weeds")) {
                    addLayoutForActivityType(getString(R.string.what_kind_of_weeds), object.getString("kind_of_weeds"), false, null);
                    addLayoutForActivityType(getString(R.string.herbicide_used), object.getString("pesticide_used"), false, null);
                } else if (TextUtils.equals(protectionCode, "crop_activity_protection_type_others")) {
                    addLayoutForActivityType(getString(pasca.common.lib.R.string.name), object.getString("protection_name"), false, null);
                    addLayoutForActivityType(getString(R.string.purpose_reason), object.getString("protection_type_reason"), false, null);
                    addLayoutForActivityType(getString(R.string.product_used), object.getString("pesticide_used"), false, null);
                }
                break;
            case "crop_activity_type_harvesting_and_storage": // 收获和存储产品
                addLayoutForActivityType(getString(R.string.crop_yield), object.getString("crop_yield"), false, null);
                addLayoutForActivityType(getString(R.string.no_of_workers), object.getString("number_of_work"), false, null);
                addLayoutForActivityType(getString(R.string.type_of_equipment_used), object.getString("equipment_value"), false, null);
                // equipment_code only changes the label for the same equipment_used value. A code
                // other than machinery or tools adds no row for it.
                if (TextUtils.equals(object.getString("equipment_code"), "crop_activity_equipment_type_machinery")) {
                    addLayoutForActivityType(getString(R.string.machinery_used), object.getString("equipment_used"), false, null);
                } else if (TextUtils.equals(object.getString("equipment_code"), "crop_activity_equipment_type_tools")) {
                    addLayoutForActivityType(getString(R.string.tools_uesd), object.getString("equipment_used"), false, null);
                }
                break;
            case "crop_activity_type_disturbances": // 灾难
                addLayoutForActivityType(getString(R.string.what_kind_of_disturbances), object.getString("disturbances_value"), false, null);
                addLayoutForActivityType(getString(R.string.disturbance_encountered), object.getString("disturbances_other_reason"), false, null);
                break;
        }
    }

    private void initListener() {
        // Registers this fragment with the host so that a system back press calls onbackForward.
        home().setBackListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never bound views.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                onFinish();
                break;
            case R.id.tbTvRight:
                // Opens the add-activity form in edit mode (type 1) with the current mResultInfo.
                // It also passes references to this fragment and to the parent list fragment.
                CropCycleAddActivityFragment activityFragment = new CropCycleAddActivityFragment();
                activityFragment.setActivityDetailsFragment(this);
                activityFragment.setActivityListFragment(mParentFragment);
                Bundle bundle = new Bundle();
                bundle.putSerializable("crop_cycle_activity_details", mResultInfo);
                bundle.putInt("type", 1);
                activityFragment.setArguments(bundle);
                ((MainActivity) getActivity()).setFragment(activityFragment);
                break;
        }
    }

    /**
     * Navigates back by swapping the parent list fragment in through MainActivity. This needs a
     * MainActivity host and a parent that has already been set.
     */
    private void onFinish() {
        ((MainActivity) getActivity()).setFragment(mParentFragment);
    }

    @Override
    public void onbackForward() {
        onFinish();
    }

    /**
     * No error text is shown for observer errors.
     */
    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void showLoading() {
        // Loading state is driven by the observer around its API calls.
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onGetDropListSuccess(AddCropCycleDropDownListInfoModel model) {
        // Only the group with code crop_activity_soil_condition_option is used. Each option is
        // marked selected when mSoilOptionCode contains its code. For example, a stored string
        // containing crop_activity_soil_condition_option_others marks the others option as
        // selected.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo resultInfo : model.getResult().getResult()) {
            if (TextUtils.equals(resultInfo.getCode(), "crop_activity_soil_condition_option")) {
                for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList resultInfoList : resultInfo.getList()) {
                    mSoilConditionString.add(new AddActivitySoilConditionInfoBean(resultInfoList.getValue(), resultInfoList.getCode(), !TextUtils.isEmpty(mSoilOptionCode) && mSoilOptionCode.contains(resultInfoList.getCode())));
                }
            }
        }
        // mAdapter exists only after the soil-preparation branch has run. For other types the list
        // still grows, but nothing displays it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed drop-list request leaves the soil grid empty.
     */
    @Override
    public void onGetDropListFailed() {

    }

    @Override
    public void onGetActivityDetailsSuccess(CropCycleViewActivityInfoModel model) {
        // Only status 11026 is processed. Status 11021 shows the server message as a toast, and
        // any other code is ignored.
        if (model.getStatus_code() == 11026) {
            if (model.getResult() != null && model.getResult().getResult() != null) {
                try {
                    // Only the first result is used. An empty list makes get(0) throw, which the
                    // catch absorbs, and the old mResultInfo is kept.
                    CropCycleViewActivityInfoModel.Result.ResultInfo resultInfo = model.getResult().getResult().get(0);
                    Object activity = resultInfo.getActivity();
                    Gson gson = new Gson();
                    String obj2Str = gson.toJson(activity);
                    JSONObject object = new JSONObject(obj2Str);
                    // Only photo rows are added from this response. They are appended below the
                    // rows initUI built from the argument copy.
                    addPhotoView(object.keys(), object);
                    // mResultInfo is assigned only after parsing succeeds, so the edit button
                    // sends either the previous object or this fully parsed server copy.
                    mResultInfo = resultInfo;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (model.getStatus_code() == 11021) {
            ToastUtils.showToast(getActivity(), model.getMessage());
        }
    }

    @Override
    public void onGetActivityDetailsError() {

    }
}
