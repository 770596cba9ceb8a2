/*
 * Shows a form that records one crop cycle activity and sends it either as a new activity or as an
 * update, chosen by the "type" argument. onViewCreated sets things up in order: initUI fills in
 * the plot, the date and any stored values, then it builds the soil option grid, the listeners and
 * the observer, whose drop-down request answers in onGetDropListSuccess. Picking an activity type
 * through changeBottomLayout shows one section and sets the code that goToSubmit switches on.
 * Photo fields are filled by upload results, which land in the photo field tapped last. goToSubmit
 * checks the visible section, builds one request bean and hands it to the observer, whose success
 * callback navigates away.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.utils.ToastUtils;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.farm.AddActivitySoilConditionInfoBean;
import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.CropCycleAddActivityRequestBean;
import com.obnomex.givb.model.farm.CropCycleInfoModel;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;
import com.obnomex.givb.observer.farm.CropCycleAddActivityObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.myfarm.adapter.AddActivitySoilConditionAdapter;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.farm.CropCycleAddActivityViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Implements the observer's callback interface, so results for loading, drop lists, uploads and
 * saves come back into the methods below. FragmentBackListener routes the host's back action to
 * the same onFinish that the toolbar back icon uses.
 */
public class CropCycleAddActivityFragment extends GivbFragment implements FragmentBackListener, CropCycleAddActivityObserver.ThisInterface {

    /**
     * Free text describing the disturbance. goToSubmit requires both this text and a chosen
     * disturbance type before it sends a disturbances activity.
     */
    @BindView(R.id.etDisturbanceEncountered)
    TextInputEditText mEtDisturbanceEncountered;
    @BindView(R.id.inputDisturbanceEncountered)
    TextInputLayout mInputDisturbance;
    @BindView(R.id.etAmountAdded)
    TextInputEditText etAmountAdded;
    @BindView(R.id.etCropYield)
    TextInputEditText etCropYield;
    @BindView(R.id.etDryWeather)
    TextInputEditText etDryWeather;
    @BindView(R.id.etEstimatedPlantPopulation)
    TextInputEditText etEstimatedPlantPopulation;
    @BindView(R.id.etFertilizer)
    TextInputEditText etFertilizer;
    @BindView(R.id.etKindOfName)
    TextInputEditText etKindOfName;
    @BindView(R.id.etKindOfOther)
    TextInputEditText etKindOfOther;
    @BindView(R.id.etKindOfWeeds)
    TextInputEditText etKindOfWeeds;
    @BindView(R.id.etKindOfWorkers)
    TextInputEditText etKindOfWorkers;
    @BindView(R.id.etMachineryUsed)
    TextInputEditText etMachineryUsed;
    @BindView(R.id.etOtherPleaseSpecify)
    TextInputEditText etOtherPleaseSpecify;
    @BindView(R.id.etPlantAge)
    TextInputEditText etPlantAge;
    @BindView(R.id.etPlantHeight)
    TextInputEditText etPlantHeight;
    @BindView(R.id.etPlantedOfSeeds)
    TextInputEditText etPlantedOfSeeds;
    /**
     * Drop-down for the soil condition. The code of the picked item is kept in mSoilConditionID,
     * which a soil preparation submit requires; the displayed name itself is never sent.
     */
    @BindView(R.id.etSelectSoilCondition)
    AutoCompleteTextViewAsDropDown etSelectSoilCondition;
    @BindView(R.id.etSoilConditionOther)
    TextInputEditText etSoilConditionOther;
    @BindView(R.id.etSoilConditionPH)
    TextInputEditText etSoilConditionPH;
    @BindView(R.id.etSeed)
    TextInputEditText etSeed;
    /**
     * Each section has three photo slots. The rows that hold slots two and three are revealed by
     * code, one at a time, as the slot before them receives an uploaded file name, either from
     * onShowLandSuccessResponse or from the stored photos when editing.
     */
    @BindView(R.id.etUploadPhotoForSoil)
    EditText etUpLoadPhotoForSoil;
    @BindView(R.id.etUploadPhotoForSoilTwo)
    EditText etUpLoadPhotoForSoilTwo;
    @BindView(R.id.etUploadPhotoForSoilThree)
    EditText etUpLoadPhotoForSoilThree;
    @BindView(R.id.etUsedPesticide)
    TextInputEditText etUsedPesticide;
    @BindView(R.id.etUsedWater)
    TextInputEditText etUsedWater;
    @BindView(R.id.etWetWeather)
    TextInputEditText etWetWeather;
    /**
     * The hint on this field is switched by changeCropProtectionLayout between pesticide,
     * herbicide and product wording, depending on the protection sub-type.
     */
    @BindView(R.id.laCropProtection)
    TextInputLayout laCropProtection;
    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llAddFertilizers)
    LinearLayout llAddFertilizers;
    @BindView(R.id.llCropProtection)
    LinearLayout llCropProtection;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.llDisturbances)
    LinearLayout llDisturbances;
    @BindView(R.id.llDisturbancesLine)
    View llDisturbancesLine;
    @BindView(R.id.llHarvestAndStorage)
    LinearLayout llHarvestAndStorage;
    @BindView(R.id.llIrrigation)
    LinearLayout llIrrigation;
    @BindView(R.id.llKindOfOther)
    LinearLayout llKindOfOther;
    @BindView(R.id.llKindOfPests)
    TextInputLayout llKindOfPests;
    @BindView(R.id.llKindOfWeeds)
    LinearLayout llKindOfWeeds;
    @BindView(R.id.llPlantGrowth)
    LinearLayout llPlantGrowth;
    /**
     * Shown only while the plant condition is bad. changePlantCondition controls it, and the
     * reason toggles inside it are read by goToSubmit only in that state.
     */
    @BindView(R.id.llPlantGrowthBadReason)
    LinearLayout llPlantGrowthBadReason;
    @BindView(R.id.llPlantOtherReason)
    LinearLayout llPlantOtherReason;
    @BindView(R.id.plantOtherLine)
    View plantOtherLine;
    @BindView(R.id.llPlanting)
    LinearLayout llPlanting;
    @BindView(R.id.llPlotName)
    LinearLayout llPlotName;
    /**
     * goToSubmit checks whether this layout is visible to decide if the other-reason text is sent.
     * That keeps it in step with the others option in the soil grid, which shows and hides it.
     */
    @BindView(R.id.llSoilConditionOther)
    TextInputLayout llSoilConditionOther;
    @BindView(R.id.soilRvLine)
    View mSoilLine;
    @BindView(R.id.llSoilPreparation)
    LinearLayout llSoilPreparation;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    /**
     * Revealed once an equipment type is known, either picked or loaded from the stored activity.
     * Its hint switches between machinery and tools wording.
     */
    @BindView(R.id.llWhatKindOfHarvest)
    TextInputLayout llWhatKindOfHarvest;
    @BindView(R.id.etUploadPhotoForAddFertilizers)
    EditText etUploadPhotoForAddFertilizers;
    @BindView(R.id.etUploadPhotoForAddFertilizersTwo)
    EditText etUploadPhotoForAddFertilizersTwo;
    @BindView(R.id.etUploadPhotoForAddFertilizersThree)
    EditText etUploadPhotoForAddFertilizersThree;
    @BindView(R.id.etUploadPhotoForGrowth)
    EditText etUploadPhotoForGrowth;
    @BindView(R.id.etUploadPhotoForGrowthTwo)
    EditText etUploadPhotoForGrowthTwo;
    @BindView(R.id.etUploadPhotoForGrowthThree)
    EditText etUploadPhotoForGrowthThree;
    @BindView(R.id.etUploadPhotoForPlant)
    EditText etUploadPhotoForPlant;
    @BindView(R.id.etUploadPhotoForPlantTwo)
    EditText etUploadPhotoForPlantTwo;
    @BindView(R.id.etUploadPhotoForPlantThree)
    EditText etUploadPhotoForPlantThree;
    // for Crop protection
    @BindView(R.id.etUploadPhotoForProtection)
    EditText etUploadPhotoForProtection;
    @BindView(R.id.etUploadPhotoForProtectionTwo)
    EditText etUploadPhotoForProtectionTwo;
    @BindView(R.id.etUploadPhotoForProtectionThree)
    EditText etUploadPhotoForProtectionThree;
    @BindView(R.id.etUploadPhotoForDisturbances)
    EditText etUploadPhotoForDisturbances;
    @BindView(R.id.etUploadPhotoForDisturbancesTwo)
    EditText etUploadPhotoForDisturbancesTwo;
    @BindView(R.id.etUploadPhotoForDisturbancesThree)
    EditText etUploadPhotoForDisturbancesThree;
    @BindView(R.id.etUploadPhotoForHarvest)
    EditText etUploadPhotoForHarvest;
    @BindView(R.id.etUploadPhotoForHarvestTwo)
    EditText etUploadPhotoForHarvestTwo;
    @BindView(R.id.etUploadPhotoForHarvestThree)
    EditText etUploadPhotoForHarvestThree;
    /**
     * Grid of soil condition options. Each option carries a checked flag that a tap toggles, and
     * all checked codes are sent together.
     */
    @BindView(R.id.rvSoilCondition)
    ExpandedRecyclerView mSoilConditionRv;
    @BindView(R.id.ra_crop_protection_two)
    RelativeLayout raCropProtectionTwo;
    @BindView(R.id.ra_crop_protection_three)
    RelativeLayout raCropProtectionThree;
    @BindView(R.id.ra_plant_growth_two)
    RelativeLayout raPlantGrowthTwo;
    @BindView(R.id.ra_plant_growth_three)
    RelativeLayout raPlantGrowthThree;
    @BindView(R.id.ra_soil_photo_two)
    RelativeLayout raSoilPhotoTwo;
    @BindView(R.id.ra_soil_photo_three)
    RelativeLayout raSoilPhotoThree;
    @BindView(R.id.raCropDisburse)
    RelativeLayout raCropDisburse;
    @BindView(R.id.raCropDisburseTwo)
    RelativeLayout raCropDisburseTwo;
    @BindView(R.id.raCropDisburseThree)
    RelativeLayout raCropDisburseThree;
    @BindView(R.id.raCropHarvest)
    RelativeLayout raCropHarvest;
    @BindView(R.id.raCropHarvestTwo)
    RelativeLayout raCropHarvestTwo;
    @BindView(R.id.raCropHarvestThree)
    RelativeLayout raCropHarvestThree;
    @BindView(R.id.ra_add_fertilizer_two)
    RelativeLayout raAddFertilizerTwo;
    @BindView(R.id.ra_add_fertilizer_three)
    RelativeLayout raAddFertilizerThree;
    @BindView(R.id.ra_planting_photo_two)
    RelativeLayout raPlantingTwo;
    @BindView(R.id.ra_planting_photo_three)
    RelativeLayout raPlantingThree;
    @BindView(R.id.submit)
    AppCompatButton submit;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    /**
     * Picking an item here drives changeBottomLayout. When editing, the touch listener swallows
     * taps on this field, so the stored type cannot be reopened.
     */
    @BindView(R.id.selectActivityType)
    AutoCompleteTextViewAsDropDown selectActivityType;
    @BindView(R.id.selectTypeForDisturbances)
    AutoCompleteTextViewAsDropDown selectDisturbancesType;
    @BindView(R.id.selectEquipmentUsedType)
    AutoCompleteTextViewAsDropDown selectEquipmentUsedType;
    @BindView(R.id.selectPestsType)
    AutoCompleteTextViewAsDropDown selectPestsType;
    @BindView(R.id.selectPlantAgeType)
    AutoCompleteTextViewAsDropDown selectPlantAgeType;
    @BindView(R.id.selectPlantSeedsUnit)
    AutoCompleteTextViewAsDropDown selectSeedsUnit;
    @BindView(R.id.etSelectType)
    AutoCompleteTextViewAsDropDown selectType;
    @BindView(R.id.selectUsedWaterType)
    AutoCompleteTextViewAsDropDown selectUsedWaterType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDateValue)
    TextView tvDateValue;
    /**
     * Good and bad act as a pair: changePlantCondition selects exactly one of the two views.
     */
    @BindView(R.id.tvPlantConditionBad)
    TextView tvPlantConditionBad;
    @BindView(R.id.tvPlantConditionGood)
    TextView tvPlantConditionGood;
    @BindView(R.id.tvPlotName)
    TextView tvPlotName;
    @BindView(R.id.tvPlotNameValue)
    TextView tvPlotNameValue;
    /**
     * The bad-condition reasons are independent toggles that use the view's selected state.
     * goToSubmit reads these states to build a comma-joined list of reason codes.
     */
    @BindView(R.id.tvReasonsOthers)
    TextView tvReasonsOthers;
    @BindView(R.id.tvReasonsPests)
    TextView tvReasonsPests;
    @BindView(R.id.tvReasonsTooDry)
    TextView tvReasonsTooDry;
    @BindView(R.id.tvReasonsTooWet)
    TextView tvReasonsTooWet;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    private Unbinder mUnbinder;
    // plotInfo
    private PlotListModel.ResultBean mPlotInfo;
    /**
     * Set only on the add path. initTypeOfActivityDrop reads its irrigation code, and that method
     * is only reached when not editing.
     */
    private CropCycleInfoModel.ResultInfo.ResultBean mCropCycleDetails;
    /**
     * Crop type code of the cycle. It is sent with the drop-down request and is appended to the
     * pest group code, so the pest list matches this crop.
     */
    private String mCurrentCropCycleCode;
    private String mCurrentPlotId;
    private String mCurrentPlotName;
    private String mCurrentCropCycleID;
    private String mCurrentLocalUtcTime;
    /**
     * Activity time sent with the request. When adding it is a fresh UTC string; when editing it
     * is the stored activity_add_date, kept unchanged.
     */
    private String mCurrentTimeStr;
    /**
     * Code of the activity type currently shown. It stays empty until a type is picked or loaded,
     * and goToSubmit refuses to send while it is empty.
     */
    private String mCurrentTypeOfActivityID;
    // activityDrop
    private List<SimpleBean> mTypeOfActivityList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfActivityAdapter;
    // soilDrop
    private List<SimpleBean> mTypeOfSoilPreparationList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfSoilPreparationAdapter;
    // plantAge
    private List<SimpleBean> mTypeOfPlantAgeList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfPlantAgeAdapter;
    // irrigation
    private List<SimpleBean> mTypeOfIrrigationUnitList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfIrrigationUnitAdapter;
    // Disturbances
    private List<SimpleBean> mTypeOfDisturbancesList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfDisturbancesAdapter;
    // Equipment
    private List<SimpleBean> mTypeOfEquipmentList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfEquipmentAdapter;
    // Protection
    private List<SimpleBean> mTypeOfCropProtectionSelectList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfCropProtectionAdapter;
    // Protection Pests
    private List<SimpleBean> mTypeOfCropProtectionPestsSelectList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfCropProtectionPestsAdapter;
    /**
     * Codes chosen in the matching drop-downs, or loaded from the stored activity when editing.
     * These codes, not the displayed names, go into the request.
     */
    private String mCropProtectionID;
    private String mCropProtectionPestsID;
    private String mEquipmentBeanId;
    private String mDisturbancesBeanId;
    private String mIrrigationUnitBeanId;
    private String mPlantAgeBeanId;

    // Plant growth
    private int mPlantConditionType;
    // cropProtection
    private int mCropProtectionType;

    /**
     * Upload target shared by uploadImage and onShowLandSuccessResponse. The returned file name
     * goes into this field and mNextView is revealed, so a result always fills the photo field
     * tapped last.
     */
    private EditText mCurrentUploadView;
    private CropCycleAddActivityObserver mAddActivityObserver;
    /**
     * The stored activity being edited. It is set only when editing, and initDetailsContent and
     * goToSubmit read it, the latter for the activity id.
     */
    private CropCycleViewActivityInfoModel.Result.ResultInfo mActivityDetailsResultInfo;
    // planting
    private List<SimpleBean> mTypeOfPlantingUnitList = new ArrayList<>();
    private SimpleObjectAdapter<SimpleBean> mTypeOfPlantingUnitAdapter;
    private String mPlantingSeedsUnitID;
    // soil
    private String mSoilConditionID;
    /**
     * True on the edit path. It decides which drop-downs get default values, whether the activity
     * type can be reopened, which API call goToSubmit makes, and where navigation returns to.
     */
    private boolean mCurrentIsEdit;
    // 将要跳转的fragment
    private CropCycleDetailsFragment mParentFragment;
    /**
     * Navigation targets that the host provides through the setters. Back goes to the details
     * screen when editing or to the parent when adding; a successful save goes to the activity
     * list when editing or to the parent when adding.
     */
    private ViewActivitiesFragment mActivityListFragment;

    private RelativeLayout mNextView;

    private ViewActivityDetailsFragment mActivityDetailsFragment;

    /**
     * Soil option codes from the stored activity. initSoilRvList tests each listed option against
     * this string with contains to decide whether it starts checked.
     */
    private String mSoilOptionCode;

    /**
     * Backing list of the soil option grid. The adapter is built over it, and each change to a
     * flag or to the contents is followed by notifyDataSetChanged so the grid redraws.
     */
    private List<AddActivitySoilConditionInfoBean> mSoilConditionString = new ArrayList<>();

    private AddActivitySoilConditionAdapter mSoilConditionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_crop_cycle_add_activity, container, false);
        // The bindings must exist before onViewCreated runs, since its very first step reads the
        // bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The host must call these setters before the screen is used, because the navigation fields
     * are not assigned anywhere else and onFinish passes them straight to the activity.
     */
    public void setActivityDetailsFragment(ViewActivityDetailsFragment fragment) {
        mActivityDetailsFragment = fragment;
    }

    public void setActivityListFragment(ViewActivitiesFragment fragment) {
        mActivityListFragment = fragment;
    }

    public void setParentFragment(CropCycleDetailsFragment mParentFragment) {
        this.mParentFragment = mParentFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initUI sets mCurrentIsEdit, mSoilOptionCode and
        // mCurrentCropCycleCode, which the later steps and the drop-down callback read.
        // initSoilRecyclerView must create mSoilConditionAdapter before initListener attaches its
        // click listener.
        initUI();
        initSoilRecyclerView();
        initListener();
        initObserver();
    }

    private void initSoilRecyclerView() {
        // Lays out the soil options two per row.
        mSoilConditionRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mSoilConditionAdapter = new AddActivitySoilConditionAdapter(getActivity(), mSoilConditionString);
        mSoilConditionRv.setAdapter(mSoilConditionAdapter);
    }

    private void initUI() {
        if (getArguments() != null) {
            // A missing "type" argument reads as 0, the add path. Any value other than 0 or 1
            // leaves the form without plot, date or stored values.
            int type = getArguments().getInt("type", 0);
            //0 = new Add Activity
            //1 = Edit Activity
            if (type == 0) {
                tbTitle.setText(getString(R.string.crop_cycle_add_activity));
                mCurrentIsEdit = false;
                // Both serializable arguments must be present on the add path, because their
                // getters are called without any null checks.
                mPlotInfo = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
                // cropCycleInfo
                mCropCycleDetails = (CropCycleInfoModel.ResultInfo.ResultBean) getArguments().getSerializable("crop_cycle_details");
                tvPlotNameValue.setText(mPlotInfo.getPlot_name());
                // date
                long currentTime = System.currentTimeMillis();
                // The same instant is shown in two ways. The date formatter takes seconds, hence
                // the division by 1000, while the time formatter takes the raw milliseconds.
                tvDateValue.setText(DateUtils.formatDateFullSLASH(currentTime / 1000));
                // The value that gets sent is a separate UTC string, not the local time shown on
                // screen.
                mCurrentTimeStr = DateUtils.local2UTC();
                Log.e("DevTag", "mCurrentTimeStr --- >" + mCurrentTimeStr);
                String timeStr = DateUtils.formatDateForAMORPM(currentTime);
                tvTimeValue.setText(timeStr);
                mCurrentCropCycleCode = mCropCycleDetails.getCrop_type_code();
                mCurrentPlotId = mPlotInfo.getId();
                mCurrentPlotName = mPlotInfo.getPlot_name();
                mCurrentCropCycleID = mCropCycleDetails.getId();
            } else if (type == 1) {
                mCurrentIsEdit = true;
                tbTitle.setText(getString(R.string.crop_cycle_edit_activity));
                mActivityDetailsResultInfo = (CropCycleViewActivityInfoModel.Result.ResultInfo) getArguments().getSerializable("crop_cycle_activity_details");
                tvPlotNameValue.setText(mActivityDetailsResultInfo.getPlot_name());
                // The stored date is UTC and is converted to local time before display. The parsed
                // value is in seconds, so it is multiplied by 1000 for the time formatter,
                // matching the units used on the add path.
                String time = DateUtils.utc2Local(mActivityDetailsResultInfo.getActivity_add_date());
                tvDateValue.setText(DateUtils.formatDateFullSLASH(DateUtils.toShortDateLongFor24(time)));
                // The original UTC value is kept for submit, so editing an activity does not
                // change its recorded time.
                mCurrentTimeStr = mActivityDetailsResultInfo.getActivity_add_date();
                String timeStr = DateUtils.formatDateForAMORPM(DateUtils.toShortDateLongFor24(time) * 1000L);
                Log.e("DevTag", "mCurrentTimeStr --- >" + mCurrentTimeStr);
                tvTimeValue.setText(timeStr);
                // On this path the identifiers come from the stored activity itself, because the
                // plot and cycle arguments used by the add path are not read here.
                mCurrentCropCycleCode = mActivityDetailsResultInfo.getCrop_cycle_code();
                mCurrentPlotId = mActivityDetailsResultInfo.getPlot_id();
                mCurrentPlotName = mActivityDetailsResultInfo.getPlot_name();
                mCurrentCropCycleID = mActivityDetailsResultInfo.getCrop_cycle_id();
                // A key missing from the payload leaves only its own field empty. The screen still
                // opens if the payload cannot be read at all.
                try {
                    initDetailsContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initListener() {
        // Registers this fragment with the host, so the host's back handling reaches
        // onbackForward.
        home().setBackListener(this);
        mSoilConditionAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap toggles the option's checked flag and redraws the grid. goToSubmit later
                // sends every checked code.
                AddActivitySoilConditionInfoBean bean = mSoilConditionString.get(position);
                bean.setCheck(!bean.isCheck());
                mSoilConditionAdapter.notifyDataSetChanged();
                // Only the others option controls the extra text field and its divider. Unchecking
                // it hides the field, and because goToSubmit checks visibility, this also stops
                // its text from being sent.
                if (TextUtils.equals(bean.getCode(), "crop_activity_soil_condition_option_others")) {
                    llSoilConditionOther.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
                    mSoilLine.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void initObserver(){
        // The observer receives the view model, this lifecycle, the shared error observers and
        // this fragment as its callback target. The drop-list request is sent immediately
        // afterwards using the crop code set by initUI.
        mAddActivityObserver = new CropCycleAddActivityObserver(ViewModelProviders.of(this).get(CropCycleAddActivityViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // 读取下拉列表
        mAddActivityObserver.callApiActivityDropList(mCurrentCropCycleCode);
    }

    /**
     * 初始化一些默认显示的内容
     */
    private void initDetailsContent() throws Exception {
        // Calling changeBottomLayout with the stored type shows the right section and sets
        // mCurrentTypeOfActivityID. Submit therefore passes its type check even though the
        // activity type list is never loaded when editing.
        selectActivityType.setText(mActivityDetailsResultInfo.getActivity_type_value());
        selectActivityType.setEnabled(true);
        changeBottomLayout(mActivityDetailsResultInfo.getActivity_type());
        // 底部的一些具体参数展示
        Object activityObj = mActivityDetailsResultInfo.getActivity();
        // The activity payload is untyped, so it is converted through Gson into a JSONObject to
        // read its fields by name. An absent key reads as "", so only its own field stays empty.
        String json = new Gson().toJson(activityObj);
        JSONObject object = new JSONObject(json) {
            @Override
            public String getString(String name) {
                return optString(name);
            }
        };

        // Each case fills one section from the payload. Codes are written into the same fields
        // that the drop-down listeners use, so submit sends the stored codes unless the user picks
        // again.
        switch (mActivityDetailsResultInfo.getActivity_type()) {
            case "crop_activity_type_soil_preparation":
                etSelectSoilCondition.setText(object.getString("soil_conditions_value"));
                mSoilConditionID = object.getString("soil_conditions_code");
                etSoilConditionPH.setText(object.getString("ph_value"));
                // The photos and the soil option code are read only when their keys exist. Each
                // photo found reveals the row of the next slot, so having both photos_0 and
                // photos_1 shows all three rows.
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("soil_option_code", key)) {
                        mSoilOptionCode = object.getString("soil_option_code");
                        // contains is used because goToSubmit writes the soil options as one
                        // comma-joined string, so the others code can appear anywhere in that
                        // list.
                        if (mSoilOptionCode.contains("crop_activity_soil_condition_option_others")) {
                            etSoilConditionOther.setText(object.getString("preparation_other_reason"));
                            llSoilConditionOther.setVisibility(View.VISIBLE);
                            mSoilLine.setVisibility(View.VISIBLE);
                        }
                    }
                    if (TextUtils.equals("photos_0", key)) {
                        etUpLoadPhotoForSoil.setText(object.getString("photos_0"));
                        raSoilPhotoTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUpLoadPhotoForSoilTwo.setText(object.getString("photos_1"));
                        raSoilPhotoThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUpLoadPhotoForSoilThree.setText(object.getString("photos_2"));
                    }
                }
                break;
            case "crop_activity_type_add_fertilizers":
                // Fertilizer amount and name are loaded back into the two text fields that
                // goToSubmit requires for this type.
                etAmountAdded.setText(object.getString("fertilizer_amount"));
                etFertilizer.setText(object.getString("fertilizer_name"));
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("photos_0", key)) {
                        etUploadPhotoForAddFertilizers.setText(object.getString("photos_0"));
                        raAddFertilizerTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUploadPhotoForAddFertilizersTwo.setText(object.getString("photos_1"));
                        raAddFertilizerThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUploadPhotoForAddFertilizersThree.setText(object.getString("photos_2"));
                    }
                }
                break;
            case "crop_activity_type_plant_growth":
                etDryWeather.setText(object.getString("dry_weather_days"));
                etWetWeather.setText(object.getString("wet_weather_days"));
                // A bad condition restores each reason toggle by a substring match on the
                // comma-joined reason codes. Any other condition code, including an empty one,
                // selects good.
                if (TextUtils.equals(object.getString("plant_conditions_code"), "crop_activity_plant_condition_bad")) {
                    // 不良的情况下需要展示额外的原因
                    changePlantCondition(2);
                    tvReasonsPests.setSelected(object.getString("plant_bad_reasons_code").contains("crop_activity_plant_bad_reason_pests"));
                    tvReasonsTooWet.setSelected(object.getString("plant_bad_reasons_code").contains("crop_activity_plant_bad_reason_too_wet"));
                    tvReasonsTooDry.setSelected(object.getString("plant_bad_reasons_code").contains("crop_activity_plant_bad_reason_too_dry"));
                    if (object.getString("plant_bad_reasons_code").contains("crop_activity_plant_bad_reason_others")) {
                        tvReasonsOthers.setSelected(true);
                        llPlantOtherReason.setVisibility(View.VISIBLE);
                        etOtherPleaseSpecify.setText(object.getString("plant_bad_reasons_other"));
                    }
                } else {
                    changePlantCondition(1);
                }
                // Plant age, its unit code, height and population are restored. The unit code goes
                // into mPlantAgeBeanId, so submit keeps the stored unit.
                etPlantAge.setText(object.getString("plant_age_num"));
                selectPlantAgeType.setText(object.getString("plant_age_type_value"));
                mPlantAgeBeanId = object.getString("plant_age_type_code");
                etPlantHeight.setText(object.getString("plant_height"));
                etEstimatedPlantPopulation.setText(object.getString("estimated_plant_population"));
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("photos_0", key)) {
                        etUploadPhotoForGrowth.setText(object.getString("photos_0"));
                        raPlantGrowthTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUploadPhotoForGrowthTwo.setText(object.getString("photos_1"));
                        raPlantGrowthThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUploadPhotoForGrowthThree.setText(object.getString("photos_2"));
                    }
                }
                break;
            case "crop_activity_type_planting":
                // The seed unit code is restored into mPlantingSeedsUnitID, which takes priority
                // over the kg default because defaults are only applied when adding.
                etSeed.setText(object.getString("kind_of_seed"));
                etPlantedOfSeeds.setText(object.getString("weight_of_seed"));
                selectSeedsUnit.setText(object.getString("seed_weight_value"));
                mPlantingSeedsUnitID = object.getString("seed_weight_code");
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("photos_0", key)) {
                        etUploadPhotoForPlant.setText(object.getString("photos_0"));
                        raPlantingTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUploadPhotoForPlantTwo.setText(object.getString("photos_1"));
                        raPlantingThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUploadPhotoForPlantThree.setText(object.getString("photos_2"));
                    }
                }
                break;
            case "crop_activity_type_irrigation":
                // Irrigation has no photos, so only the unit, its code and the amount are
                // restored.
                selectUsedWaterType.setText(object.getString("water_used_type_value"));
                mIrrigationUnitBeanId = object.getString("water_used_type_code");
                etUsedWater.setText(object.getString("water_used_num"));
                break;
            case "crop_activity_type_crop_protection":
                selectType.setText(object.getString("protection_type_value"));
                mCropProtectionID = object.getString("protection_type_code");
                // The protection sub-layout is chosen from the stored code. An unknown code leaves
                // mCropProtectionType at 0, so submit then sends none of the sub-type fields.
                if (TextUtils.equals(object.getString("protection_type_code"), "crop_activity_protection_type_pests")) {
                    changeCropProtectionLayout(1);
                    selectPestsType.setText(object.getString("pests_value"));
                    mCropProtectionPestsID = object.getString("pests_code");
                } else if (TextUtils.equals(object.getString("protection_type_code"), "crop_activity_protection_type_weeds")) {
                    changeCropProtectionLayout(2);
                    etKindOfWeeds.setText(object.getString("kind_of_weeds"));
                } else if (TextUtils.equals(object.getString("protection_type_code"), "crop_activity_protection_type_others")) {
                    changeCropProtectionLayout(3);
                    etKindOfName.setText(object.getString("protection_name"));
                    etKindOfOther.setText(object.getString("protection_type_reason"));
                }
                // The amount of product used belongs to all three sub-types, so it is restored
                // whichever branch ran.
                etUsedPesticide.setText(object.getString("pesticide_used"));
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("photos_0", key)) {
                        etUploadPhotoForProtection.setText(object.getString("photos_0"));
                        raCropProtectionTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUploadPhotoForProtectionTwo.setText(object.getString("photos_1"));
                        raCropProtectionThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUploadPhotoForProtectionThree.setText(object.getString("photos_2"));
                    }
                }
                break;
            case "crop_activity_type_disturbances":
                // The disturbance type code and its free-text description are both restored, since
                // submit requires both.
                selectDisturbancesType.setText(object.getString("disturbances_value"));
                mDisturbancesBeanId = object.getString("disturbances_code");
                mEtDisturbanceEncountered.setText(object.getString("disturbances_other_reason"));
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("photos_0", key)) {
                        etUploadPhotoForDisturbances.setText(object.getString("photos_0"));
                        raCropDisburseTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUploadPhotoForDisturbancesTwo.setText(object.getString("photos_1"));
                        raCropDisburseThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUploadPhotoForDisturbancesThree.setText(object.getString("photos_2"));
                    }
                }
                break;
            case "crop_activity_type_harvesting_and_storage":
                etCropYield.setText(object.getString("crop_yield"));
                etKindOfWorkers.setText(object.getString("number_of_work"));
                selectEquipmentUsedType.setText(object.getString("equipment_value"));
                mEquipmentBeanId = object.getString("equipment_code");
                etMachineryUsed.setText(object.getString("equipment_used"));
                // The harvest detail field is shown even when the code matches neither machinery
                // nor tools; in that case its hint is left unchanged.
                llWhatKindOfHarvest.setVisibility(View.VISIBLE);
                if (TextUtils.equals(mEquipmentBeanId, "crop_activity_equipment_type_machinery")) {
                    llWhatKindOfHarvest.setHint(getString(R.string.what_kind_of_harvest_machinery));
                } else if (TextUtils.equals(mEquipmentBeanId, "crop_activity_equipment_type_tools")) {
                    llWhatKindOfHarvest.setHint(getString(R.string.what_kind_of_harvest_Tools));
                }
                for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    if (TextUtils.equals("photos_0", key)) {
                        etUploadPhotoForHarvest.setText(object.getString("photos_0"));
                        raCropHarvestTwo.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_1", key)) {
                        etUploadPhotoForHarvestTwo.setText(object.getString("photos_1"));
                        raCropHarvestThree.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals("photos_2", key)) {
                        etUploadPhotoForHarvestThree.setText(object.getString("photos_2"));
                    }
                }
                break;
        }
    }

    /**
     * One handler serves every photo slot, the submit and back buttons, and the plant condition
     * toggles. Each photo slot passes the row of the next slot to reveal, and the third slot
     * passes null.
     */
    @OnClick({R.id.etUploadPhotoForSoil, R.id.etUploadPhotoForSoilTwo, R.id.etUploadPhotoForSoilThree, R.id.etUploadPhotoForAddFertilizers, R.id.etUploadPhotoForAddFertilizersTwo, R.id.etUploadPhotoForAddFertilizersThree, R.id.etUploadPhotoForGrowth, R.id.etUploadPhotoForGrowthTwo, R.id.etUploadPhotoForGrowthThree, R.id.etUploadPhotoForPlant, R.id.etUploadPhotoForPlantTwo, R.id.etUploadPhotoForPlantThree, R.id.etUploadPhotoForProtection, R.id.etUploadPhotoForProtectionTwo, R.id.etUploadPhotoForProtectionThree, R.id.etUploadPhotoForDisturbances, R.id.etUploadPhotoForDisturbancesTwo, R.id.etUploadPhotoForDisturbancesThree, R.id.etUploadPhotoForHarvest, R.id.etUploadPhotoForHarvestTwo, R.id.etUploadPhotoForHarvestThree, R.id.submit, R.id.tbIcLeft, R.id.tvPlantConditionGood, R.id.tvPlantConditionBad, R.id.tvReasonsPests, R.id.tvReasonsTooWet, R.id.tvReasonsTooDry, R.id.tvReasonsOthers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                //返回
                onFinish();
                break;
            case R.id.submit:
                //提交
                goToSubmit();
                break;
            case R.id.etUploadPhotoForSoil:
                //Soil photo
                uploadImage(etUpLoadPhotoForSoil, raSoilPhotoTwo);
                break;
            case R.id.etUploadPhotoForSoilTwo:
                //Soil photo
                uploadImage(etUpLoadPhotoForSoilTwo, raSoilPhotoThree);
                break;
            case R.id.etUploadPhotoForSoilThree:
                //Soil photo
                uploadImage(etUpLoadPhotoForSoilThree, null);
                break;
            case R.id.etUploadPhotoForAddFertilizers:
                //add Fertilizers
                uploadImage(etUploadPhotoForAddFertilizers, raAddFertilizerTwo);
                break;
            case R.id.etUploadPhotoForAddFertilizersTwo:
                //add Fertilizers
                uploadImage(etUploadPhotoForAddFertilizersTwo, raAddFertilizerThree);
                break;
            case R.id.etUploadPhotoForAddFertilizersThree:
                //add Fertilizers
                uploadImage(etUploadPhotoForAddFertilizersThree, null);
                break;
            case R.id.etUploadPhotoForGrowth:
                //plant growth
                uploadImage(etUploadPhotoForGrowth, raPlantGrowthTwo);
                break;
            case R.id.etUploadPhotoForGrowthTwo:
                //plant growth
                uploadImage(etUploadPhotoForGrowthTwo, raPlantGrowthThree);
                break;
            case R.id.etUploadPhotoForGrowthThree:
                //plant growth
                uploadImage(etUploadPhotoForGrowthThree, null);
                break;
            case R.id.etUploadPhotoForPlant:
                //plant
                uploadImage(etUploadPhotoForPlant, raPlantingTwo);
                break;
            case R.id.etUploadPhotoForPlantTwo:
                //plant
                uploadImage(etUploadPhotoForPlantTwo, raPlantingThree);
                break;
            case R.id.etUploadPhotoForPlantThree:
                //plant
                uploadImage(etUploadPhotoForPlantThree, null);
                break;
            case R.id.etUploadPhotoForProtection:
                //Crop protecttion
                uploadImage(etUploadPhotoForProtection, raCropProtectionTwo);
                break;
            case R.id.etUploadPhotoForProtectionTwo:
                //Crop protecttion
                uploadImage(etUploadPhotoForProtectionTwo, raCropProtectionThree);
                break;
            case R.id.etUploadPhotoForProtectionThree:
                //Crop protecttion
                uploadImage(etUploadPhotoForProtectionThree, null);
                break;
            case R.id.etUploadPhotoForDisturbances:
                //disturbances
                uploadImage(etUploadPhotoForDisturbances, raCropDisburseTwo);
                break;
            case R.id.etUploadPhotoForDisturbancesTwo:
                //disturbances
                uploadImage(etUploadPhotoForDisturbancesTwo, raCropDisburseThree);
                break;
            case R.id.etUploadPhotoForDisturbancesThree:
                //disturbances
                uploadImage(etUploadPhotoForDisturbancesThree, null);
                break;
            case R.id.etUploadPhotoForHarvest:
                uploadImage(etUploadPhotoForHarvest, raCropHarvestTwo);
                break;
            case R.id.etUploadPhotoForHarvestTwo:
                uploadImage(etUploadPhotoForHarvestTwo, raCropHarvestThree);
                break;
            case R.id.etUploadPhotoForHarvestThree:
                uploadImage(etUploadPhotoForHarvestThree, null);
                break;
            // Good and bad both go through changePlantCondition, which ignores a tap on the choice
            // that is already current.
            case R.id.tvPlantConditionGood:
                changePlantCondition(1);
                break;
            case R.id.tvPlantConditionBad:
                changePlantCondition(2);
                break;
            case R.id.tvReasonsPests:
                // Each reason toggle flips the view's selected state, and that state is exactly
                // what goToSubmit reads.
                tvReasonsPests.setSelected(!tvReasonsPests.isSelected());
                break;
            case R.id.tvReasonsTooWet:
                tvReasonsTooWet.setSelected(!tvReasonsTooWet.isSelected());
                break;
            case R.id.tvReasonsTooDry:
                tvReasonsTooDry.setSelected(!tvReasonsTooDry.isSelected());
                break;
            case R.id.tvReasonsOthers:
                tvReasonsOthers.setSelected(!tvReasonsOthers.isSelected());
                // Others also shows the specify field and its divider. goToSubmit reads the
                // toggle, not the field's visibility, to decide whether to send the text.
                llPlantOtherReason.setVisibility(tvReasonsOthers.isSelected() ? View.VISIBLE : View.GONE);
                plantOtherLine.setVisibility(tvReasonsOthers.isSelected() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * 改变图片植物状态的类型
     * @param type 1=良好 2=不良
     */
    private void changePlantCondition(int type){
        // mPlantConditionType starts at 0, so neither button is selected at first and a plant
        // growth submit is refused until one is chosen. Returning on a repeat keeps the current
        // layout as it is.
        if (mPlantConditionType == type) return;
        mPlantConditionType = type;
        tvPlantConditionGood.setSelected(type == 1);
        tvPlantConditionBad.setSelected(type == 2);
        // Any type other than 1 shows the reasons layout, so bad shows it and good hides it.
        llPlantGrowthBadReason.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 添加上传图片的view
     * @param uploadView
     * @param nextView
     */
    private void uploadImage(EditText uploadView, RelativeLayout nextView){
        // Both values are stored in fields because the upload answer arrives later in
        // onShowLandSuccessResponse. That method writes into this field and reveals this row.
        mCurrentUploadView = uploadView;
        mNextView = nextView;
        Helper.selectDocSource(getActivity(), new Helper.BottomSheetMediaSelectionListener() {
            @Override
            public void onCameraSelection() {
                // The image callback is registered on the host before the camera opens, so the
                // picked file is sent to this upload. The gallery branch below does the same
                // before opening the gallery.
                home().setEasyImageListener(new DefaultCallback() {
                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        try {
                            // 上传文件接口调用
                            String path = imageFile.getAbsolutePath();
                            // Every section uploads with the same source prefix, and the picked
                            // file's absolute path is handed to the observer.
                            mAddActivityObserver.callAPIUploadPlotFile("file_source_land_",path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                openCamera();
            }

            @Override
            public void onMediaStorageSelection() {
                home().setEasyImageListener(new DefaultCallback() {
                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        try {
                            String path = imageFile.getAbsolutePath();
                            // 上传文件接口调用
                            mAddActivityObserver.callAPIUploadPlotFile("file_source_land_",path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                openGallery();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set only in onCreateView, so this check covers a view that was never bound.
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    @Override
    public void onbackForward() {
        onFinish();
    }

    /**
     * Opens a drop-down when the finger lifts instead of letting the field accept typing. It
     * focuses the view, hides the keyboard, shows the list with an empty filter, then passes the
     * event on to the view's own checkOriginalOntouch.
     */
    private class onTouchListener implements View.OnTouchListener {
        private AutoCompleteTextViewAsDropDown mDropDownView;

        public onTouchListener(AutoCompleteTextViewAsDropDown autoCompleteTextView) {
            mDropDownView = autoCompleteTextView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mDropDownView.getId() == R.id.selectActivityType){
                    // When editing, the activity type field does not open, since its list is never
                    // built on that path.
                    if (mCurrentIsEdit){
                        // 如果选择类型被禁止 则无法选择
                        return true;
                    }
                }
                v.requestFocus();
                Helper.hideKeyboard(home());
                mDropDownView.showDropDown();
                mDropDownView.forceFilterEmpty();
                mDropDownView.checkOriginalOntouch(v, event);
            }
            // Returning true for every event consumes the touch, so the view's default text-entry
            // handling never runs.
            return true;
        }
    }

    /**
     * Back navigation goes to the activity details screen when editing and to the parent screen
     * when adding. The hosting activity must be a MainActivity for the cast to hold.
     */
    private void onFinish() {
        ((MainActivity) getActivity()).setFragment(mCurrentIsEdit ? mActivityDetailsFragment : mParentFragment);
    }

    /**
     * Navigation after a successful save goes to the activity list when editing and to the parent
     * screen when adding.
     */
    private void onFinish(boolean isEdit) {
        ((MainActivity) getActivity()).setFragment(isEdit ? mActivityListFragment : mParentFragment);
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
    public void onAddActivitySuccess() {
        // On a successful save, mCurrentIsEdit picks the destination, and the form is left without
        // resetting its fields.
        onFinish(mCurrentIsEdit);
    }

    /**
     * Nothing happens here: the form keeps its contents and stays open, so the user can try again.
     */
    @Override
    public void onShowErrorMessage(String result) {
    }

    /**
     * 图片上传成功展示
     * @param mPlotUpladFileNewModel
     */
    @Override
    public void onShowLandSuccessResponse(PlotUpladFileNewModel mPlotUpladFileNewModel) {
        // A null result leaves both the current slot and the next row unchanged.
        if (mPlotUpladFileNewModel == null) {
            return;
        }
        // Writes the returned file name, not the local path, into the slot tapped last. goToSubmit
        // sends these names.
        mCurrentUploadView.setText(mPlotUpladFileNewModel.getResult().getName());
        // 如果下一个view是隐藏 则显示出来
        if (mNextView != null && mNextView.getVisibility() == View.GONE) {
            mNextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowLandFailResponse() {
        // 没啥操作
    }

    @Override
    public void onGetDropListSuccess(AddCropCycleDropDownListInfoModel result) {
        // Each group in the response is routed by its code to the builder for one drop-down.
        // Groups with any other code are skipped.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo resultInfo : result.getResult().getResult()) {
            if (TextUtils.equals("crop_activity_type", resultInfo.getCode())) {
                // When editing, the activity type list is left unbuilt, which keeps the type fixed
                // to the stored one.
                if (!mCurrentIsEdit){
                    initTypeOfActivityDrop(resultInfo.getList());
                }
            } else if (TextUtils.equals("crop_activity_soil_condition", resultInfo.getCode())) {
                initTypeOfSoilDrop(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_plat_age_period", resultInfo.getCode())) {
                initTypeOfPlantAgeDrop(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_irrigation_flow_rate", resultInfo.getCode())) {
                initTypeOfIrrigationUnit(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_disturbances", resultInfo.getCode())) {
                initTypeOfDisturbancesDrop(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_equipment_type", resultInfo.getCode())) {
                initTypeOfEquipmentDrop(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_protection_type", resultInfo.getCode())) {
                initTypeOfProtectionDrop(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_protection_" + mCurrentCropCycleCode, resultInfo.getCode())) {
                initTypeOfProtectionPestsDrop(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_seeds_num_type", resultInfo.getCode())) {
                initTypeOfPlantingSeedsUnit(resultInfo.getList());
            } else if (TextUtils.equals("crop_activity_soil_condition_option", resultInfo.getCode())) {
                initSoilRvList(resultInfo.getList());
            }
            // Runs inside the loop, once after each group, so the listeners are attached again on
            // every pass and each pass wraps whichever adapters exist at that point.
            initTypeDropListener();

        }
    }

    @Override
    public void onGetDropListFailed() {

    }

    /**
     * When editing, an option starts checked if its code occurs in mSoilOptionCode, which
     * initDetailsContent set earlier in onViewCreated. When adding, every option starts unchecked.
     */
    private void initSoilRvList(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            if (mCurrentIsEdit){
                boolean check = false;
                if (!TextUtils.isEmpty(mSoilOptionCode) && mSoilOptionCode.contains(bean.getCode())){
                    check = true;
                }
                mSoilConditionString.add(new AddActivitySoilConditionInfoBean(bean.getValue(), bean.getCode(), check));
            } else {
                mSoilConditionString.add(new AddActivitySoilConditionInfoBean(bean.getValue(), bean.getCode(), false));
            }
        }
        mSoilConditionAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化加载活动类型的下拉列表
     */
    private void initTypeOfActivityDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        // A cycle whose irrigation system code is no_irrigation gets no irrigation activity type,
        // so that section can never be chosen for it.
        boolean isRemoveIrrigation = TextUtils.equals(mCropCycleDetails.getIrrigation_system_code(), "no_irrigation");
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            if (isRemoveIrrigation){
                if (TextUtils.equals(bean.getCode(), "crop_activity_type_irrigation")){
                    // 如果没有灌溉设置则不需要添加灌溉的activity
                    continue;
                }
            }
            mTypeOfActivityList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        // The adapter is built over the list just filled, so the positions given to the click
        // listener match this list.
        mTypeOfActivityAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfActivityList);
        mTypeOfActivityAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfActivityAdapter.setForSpinner(true);
        selectActivityType.setAdapter(mTypeOfActivityAdapter);
    }

    /**
     * 初始化加载土壤的下拉列表
     */
    private void initTypeOfSoilDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        // Soil conditions have no default, so the user must pick one before a soil preparation
        // activity can be sent.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfSoilPreparationList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mTypeOfSoilPreparationAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfSoilPreparationList);
        mTypeOfSoilPreparationAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfSoilPreparationAdapter.setForSpinner(true);
        etSelectSoilCondition.setAdapter(mTypeOfSoilPreparationAdapter);
    }

    /**
     * 初始化加载植物的下拉列表
     */
    private void initTypeOfPlantAgeDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfPlantAgeList.add(new SimpleBean(bean.getCode(), bean.getValue()));
            // When adding, the days option becomes the preset if the server lists it. When
            // editing, the stored unit set by initDetailsContent is kept.
            if (TextUtils.equals(bean.getCode(), "crop_activity_plat_age_period_days") && !mCurrentIsEdit){
                selectPlantAgeType.setText(bean.getValue());
                mPlantAgeBeanId = "crop_activity_plat_age_period_days";
            }
        }
        mTypeOfPlantAgeAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfPlantAgeList);
        mTypeOfPlantAgeAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfPlantAgeAdapter.setForSpinner(true);
        selectPlantAgeType.setAdapter(mTypeOfPlantAgeAdapter);
    }

    /**
     * 初始化加载灌溉单位的下拉列表
     */
    private void initTypeOfIrrigationUnit(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfIrrigationUnitList.add(new SimpleBean(bean.getCode(), bean.getValue()));
            // When adding, litres per second becomes the preset unit if listed, so an irrigation
            // submit then needs only the amount.
            if (TextUtils.equals(bean.getCode(), "crop_activity_irrigation_flow_rate_litre_sec") && !mCurrentIsEdit){
                selectUsedWaterType.setText(bean.getValue());
                mIrrigationUnitBeanId = "crop_activity_irrigation_flow_rate_litre_sec";
            }
        }
        mTypeOfIrrigationUnitAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfIrrigationUnitList);
        mTypeOfIrrigationUnitAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfIrrigationUnitAdapter.setForSpinner(true);
        selectUsedWaterType.setAdapter(mTypeOfIrrigationUnitAdapter);
    }

    /**
     * 初始化加载干扰的下拉列表
     */
    private void initTypeOfDisturbancesDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        // Disturbance types have no default; a submit needs one to be picked or loaded.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfDisturbancesList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mTypeOfDisturbancesAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfDisturbancesList);
        mTypeOfDisturbancesAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfDisturbancesAdapter.setForSpinner(true);
        selectDisturbancesType.setAdapter(mTypeOfDisturbancesAdapter);
    }

    /**
     * 初始化加载设备的下拉列表
     */
    private void initTypeOfEquipmentDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        // Equipment types have no default, and the harvest detail field stays hidden until one is
        // picked or loaded.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfEquipmentList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mTypeOfEquipmentAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfEquipmentList);
        mTypeOfEquipmentAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfEquipmentAdapter.setForSpinner(true);
        selectEquipmentUsedType.setAdapter(mTypeOfEquipmentAdapter);
    }

    /**
     * 初始化加载保护作物的下拉列表
     */
    private void initTypeOfProtectionDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        // Protection types have no default. Picking one also sets the sub-layout and
        // mCropProtectionType.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfCropProtectionSelectList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mTypeOfCropProtectionAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfCropProtectionSelectList);
        mTypeOfCropProtectionAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfCropProtectionAdapter.setForSpinner(true);
        selectType.setAdapter(mTypeOfCropProtectionAdapter);
    }

    /**
     * 初始化加载保护作物Pests的下拉列表
     */
    private void initTypeOfProtectionPestsDrop(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        // Filled from the crop-specific pest group. With no matching group, this list stays empty
        // and its adapter is not created.
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfCropProtectionPestsSelectList.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        mTypeOfCropProtectionPestsAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfCropProtectionPestsSelectList);
        mTypeOfCropProtectionPestsAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfCropProtectionPestsAdapter.setForSpinner(true);
        selectPestsType.setAdapter(mTypeOfCropProtectionPestsAdapter);
    }

    /**
     * 初始化加载种子单位的下拉列表
     */
    private void initTypeOfPlantingSeedsUnit(List<AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList> list) {
        for (AddCropCycleDropDownListInfoModel.Result.ResultInfo.ResultInfoList bean : list) {
            mTypeOfPlantingUnitList.add(new SimpleBean(bean.getCode(), bean.getValue()));
            // When adding, kg becomes the preset seed unit if listed, and it is sent unless the
            // user picks another unit.
            if (TextUtils.equals(bean.getCode(), "crop_activity_seeds_num_type_kg") && !mCurrentIsEdit){
                mPlantingSeedsUnitID = "crop_activity_seeds_num_type_kg";
                selectSeedsUnit.setText(bean.getValue());
            }
        }
        mTypeOfPlantingUnitAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), mTypeOfPlantingUnitList);
        mTypeOfPlantingUnitAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        mTypeOfPlantingUnitAdapter.setForSpinner(true);
        selectSeedsUnit.setAdapter(mTypeOfPlantingUnitAdapter);
    }

    /**
     * 添加各个AutoCompleteTextView的事件
     */
    private void initTypeDropListener() {
        // Each selector gets three listeners: a spinner events listener that keeps its adapter's
        // text black, a touch listener that opens the list, and an item listener that stores the
        // code of the picked item.
        selectActivityType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfActivityAdapter));
        etSelectSoilCondition.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfSoilPreparationAdapter));
        selectPlantAgeType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfPlantAgeAdapter));
        selectUsedWaterType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfIrrigationUnitAdapter));
        selectDisturbancesType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfDisturbancesAdapter));
        selectEquipmentUsedType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfEquipmentAdapter));
        selectType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfCropProtectionAdapter));
        selectPestsType.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfCropProtectionPestsAdapter));
        selectSeedsUnit.setSpinnerEventsListener(new onSpinnerEventsListener(mTypeOfPlantingUnitAdapter));

        selectActivityType.setOnTouchListener(new onTouchListener(selectActivityType));
        etSelectSoilCondition.setOnTouchListener(new onTouchListener(etSelectSoilCondition));
        selectPlantAgeType.setOnTouchListener(new onTouchListener(selectPlantAgeType));
        selectUsedWaterType.setOnTouchListener(new onTouchListener(selectUsedWaterType));
        selectDisturbancesType.setOnTouchListener(new onTouchListener(selectDisturbancesType));
        selectEquipmentUsedType.setOnTouchListener(new onTouchListener(selectEquipmentUsedType));
        selectType.setOnTouchListener(new onTouchListener(selectType));
        selectPestsType.setOnTouchListener(new onTouchListener(selectPestsType));
        selectSeedsUnit.setOnTouchListener(new onTouchListener(selectSeedsUnit));

        // 添加点击事件
        selectActivityType.setOnItemClickListener((parent, view, position, id) -> {
            // The picked type's code decides which section is visible and which checks goToSubmit
            // runs.
            String content = mTypeOfActivityList.get(position).getName();
            selectActivityType.setText(content);
            mCurrentTypeOfActivityID = mTypeOfActivityList.get(position).getId();
            changeBottomLayout(mCurrentTypeOfActivityID);
        });
        etSelectSoilCondition.setOnItemClickListener((parent, view, position, id) -> {
            String content = mTypeOfSoilPreparationList.get(position).getName();
            etSelectSoilCondition.setText(content);
            mSoilConditionID = mTypeOfSoilPreparationList.get(position).getId();
        });
        selectPlantAgeType.setOnItemClickListener((parent, view, position, id) -> {
            SimpleBean bean = mTypeOfPlantAgeList.get(position);
            String content = bean.getName();
            selectPlantAgeType.setText(content);
            mPlantAgeBeanId = bean.getId();
        });
        selectUsedWaterType.setOnItemClickListener((parent, view, position, id) -> {
            SimpleBean bean = mTypeOfIrrigationUnitList.get(position);
            String content = bean.getName();
            selectUsedWaterType.setText(content);
            mIrrigationUnitBeanId = bean.getId();
        });
        selectDisturbancesType.setOnItemClickListener((parent, view, position, id) -> {
            SimpleBean bean = mTypeOfDisturbancesList.get(position);
            String content = bean.getName();
            selectDisturbancesType.setText(content);
            mDisturbancesBeanId = bean.getId();
        });
        selectEquipmentUsedType.setOnItemClickListener((parent, view, position, id) -> {
            SimpleBean bean = mTypeOfEquipmentList.get(position);
            String content = bean.getName();
            selectEquipmentUsedType.setText(content);
            mEquipmentBeanId = bean.getId();
            // The harvest detail field appears on the first equipment pick, and its hint follows
            // the machinery or tools code.
            if (llWhatKindOfHarvest.getVisibility() == View.GONE) {
                llWhatKindOfHarvest.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(mEquipmentBeanId, "crop_activity_equipment_type_machinery")) {
                llWhatKindOfHarvest.setHint(getString(R.string.what_kind_of_harvest_machinery));
            } else if (TextUtils.equals(mEquipmentBeanId, "crop_activity_equipment_type_tools")) {
                llWhatKindOfHarvest.setHint(getString(R.string.what_kind_of_harvest_Tools));
            }
        });
        selectType.setOnItemClickListener((parent, view, position, id) -> {
            SimpleBean bean = mTypeOfCropProtectionSelectList.get(position);
            String content = bean.getName();
            selectType.setText(content);
            // A protection code other than pests, weeds or others leaves the previous sub-layout
            // and mCropProtectionType unchanged.
            mCropProtectionID = bean.getId();
            if (TextUtils.equals(mCropProtectionID, "crop_activity_protection_type_pests")) {
                changeCropProtectionLayout(1);
            } else if (TextUtils.equals(mCropProtectionID, "crop_activity_protection_type_weeds")) {
                changeCropProtectionLayout(2);
            } else if (TextUtils.equals(mCropProtectionID, "crop_activity_protection_type_others")) {
                changeCropProtectionLayout(3);
            }
        });
        selectPestsType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleBean bean = mTypeOfCropProtectionPestsSelectList.get(position);
                String content = bean.getName();
                selectPestsType.setText(content);
                mCropProtectionPestsID = bean.getId();
            }
        });
        selectSeedsUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleBean bean = mTypeOfPlantingUnitList.get(position);
                String content = bean.getName();
                selectSeedsUnit.setText(content);
                mPlantingSeedsUnitID = bean.getId();
            }
        });
    }

    /**
     * 选择活动类型更改下方布局 使用已有的view
     */
    private void changeBottomLayout(String code) {
        // When the code matches a known type, exactly one section becomes visible. An unknown code
        // hides all eight sections but is still stored, and goToSubmit then sends only the base
        // fields.
        mCurrentTypeOfActivityID = code;
        llSoilPreparation.setVisibility(TextUtils.equals("crop_activity_type_soil_preparation", code) ? View.VISIBLE : View.GONE);
        llPlanting.setVisibility(TextUtils.equals("crop_activity_type_planting", code) ? View.VISIBLE : View.GONE);
        llAddFertilizers.setVisibility(TextUtils.equals("crop_activity_type_add_fertilizers", code) ? View.VISIBLE : View.GONE);
        llPlantGrowth.setVisibility(TextUtils.equals("crop_activity_type_plant_growth", code) ? View.VISIBLE : View.GONE);
        llIrrigation.setVisibility(TextUtils.equals("crop_activity_type_irrigation", code) ? View.VISIBLE : View.GONE);
        llCropProtection.setVisibility(TextUtils.equals("crop_activity_type_crop_protection", code) ? View.VISIBLE : View.GONE);
        llDisturbances.setVisibility(TextUtils.equals("crop_activity_type_disturbances", code) ? View.VISIBLE : View.GONE);
        llHarvestAndStorage.setVisibility(TextUtils.equals("crop_activity_type_harvesting_and_storage", code) ? View.VISIBLE : View.GONE);
    }

    /**
     * 改变protect的下方布局
     *
     * @param type 1=pest 2=weeds 3=others
     */
    private void changeCropProtectionLayout(int type) {
        // Types 1 and 2 get the pesticide and herbicide hints, and any other value, 3 included,
        // gets the product hint.
        mCropProtectionType = type;
        llKindOfPests.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llKindOfWeeds.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        llKindOfOther.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        laCropProtection.setHint(getString(type == 1 ? R.string.pesticide_used : (type == 2 ? R.string.herbicide_used : R.string.product_used)));
        // The divider is revealed on the first call, and nothing in this class hides it again.
        if (line.getVisibility() == View.GONE) {
            line.setVisibility(View.VISIBLE);
        }
    }

    private void goToSubmit() {
        // Without an activity type there is no section to check, so submit stops with a toast.
        if (TextUtils.isEmpty(mCurrentTypeOfActivityID)) {
            ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
            return;
        }
        // base
        CropCycleAddActivityRequestBean bean = new CropCycleAddActivityRequestBean();
        // Base fields shared by every activity type, taken from initUI on either path.
        bean.setCrop_cycle_id(mCurrentCropCycleID);
        bean.setPlot_id(mCurrentPlotId);
        bean.setPlot_name(mCurrentPlotName);
        bean.setActivity_add_date(mCurrentTimeStr);
        bean.setActivity_type(mCurrentTypeOfActivityID);
        // Only updates carry the id of the stored activity.
        if (mCurrentIsEdit){
            // 添加修改的activityId
            bean.setActivity_id(mActivityDetailsResultInfo.getId());
        }

        // Each case checks its section's required fields, shows a toast and returns before any
        // request at the first gap, then copies that section into the bean.
        switch (mCurrentTypeOfActivityID) {
            case "crop_activity_type_soil_preparation":
                if (TextUtils.isEmpty(mSoilConditionID)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setSoil_conditions_code(mSoilConditionID);
                String phValue = etSoilConditionPH.getText().toString();
                // pH is optional and is sent as empty text when left blank.
                bean.setSoil_ph(TextUtils.isEmpty(phValue) ? "" : phValue);

                // Checked option codes are joined with commas and the last comma is cut off. For
                // example, checking codes A and B gives "A,B", and checking none gives an empty
                // string.
                StringBuffer soilOption = new StringBuffer();
                for (AddActivitySoilConditionInfoBean soilBean : mSoilConditionString) {
                    if (soilBean.isCheck()) {
                        soilOption.append(soilBean.getCode());
                        soilOption.append(",");
                    }
                }
                bean.setSoil_option(TextUtils.isEmpty(soilOption) ? "" : soilOption.substring(0, soilOption.length() - 1));

                // The other-reason text is sent only while its field is visible, which means only
                // while the others option is checked.
                if (llSoilConditionOther.getVisibility() == View.VISIBLE) {
                    String soilConditionOtherContent = etSoilConditionOther.getText().toString();
                    bean.setPreparation_other_reason(TextUtils.isEmpty(soilConditionOtherContent) ? "" : soilConditionOtherContent);
                }
                // The first photo slot must hold a file name; getUploadStr then gathers all three
                // slots.
                if (TextUtils.isEmpty(etUpLoadPhotoForSoil.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                bean.setSoil_photos(getUploadStr(etUpLoadPhotoForSoil));
                break;
            case "crop_activity_type_add_fertilizers":
                String amount = etAmountAdded.getText().toString().trim();
                // The fertilizer entry is free text, and it is sent in the fertilizer code field.
                String code = etFertilizer.getText().toString().trim();
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setFertilizer_amount(amount);
                bean.setFertilizer_code(code);
                if (TextUtils.isEmpty(etUploadPhotoForAddFertilizers.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                bean.setPhotos_add_fertilizers(getUploadStr(etUploadPhotoForAddFertilizers));
                break;
            case "crop_activity_type_plant_growth":
                // A value of 0 means neither good nor bad has been chosen yet.
                if (mPlantConditionType != 1 && mPlantConditionType != 2) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setDry_weather_days(etDryWeather.getText().toString().trim());
                bean.setWet_weather_days(etWetWeather.getText().toString().trim());
                bean.setPlant_conditions_code(mPlantConditionType == 1 ? "crop_activity_plant_condition_good" : "crop_activity_plant_condition_bad");
                // Reasons are joined the same way as the soil options. For example, pests and too
                // dry give
                // "crop_activity_plant_bad_reason_pests,crop_activity_plant_bad_reason_too_dry".
                // With no reason selected, the field is left unset.
                if (mPlantConditionType == 2) {
                    // 如果是不良，则需要选择理由
                    StringBuffer buffer = new StringBuffer();
                    if (tvReasonsPests.isSelected()) {
                        buffer.append("crop_activity_plant_bad_reason_pests");
                        buffer.append(",");
                    }
                    if (tvReasonsTooWet.isSelected()) {
                        buffer.append("crop_activity_plant_bad_reason_too_wet");
                        buffer.append(",");
                    }
                    if (tvReasonsTooDry.isSelected()) {
                        buffer.append("crop_activity_plant_bad_reason_too_dry");
                        buffer.append(",");
                    }
                    if (tvReasonsOthers.isSelected()) {
                        buffer.append("crop_activity_plant_bad_reason_others");
                        buffer.append(",");
                        bean.setPlant_bad_reasons_other(etOtherPleaseSpecify.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(buffer))
                        bean.setPlant_bad_reasons_code(buffer.substring(0, buffer.length() - 1));
                }
                // Plant age, height and population are not checked here; they are sent trimmed, as
                // typed.
                bean.setPlant_age_type(mPlantAgeBeanId);
                bean.setPlant_age_num(etPlantAge.getText().toString().trim());
                bean.setPlant_height(etPlantHeight.getText().toString().trim());
                bean.setEstimated_plant_population(etEstimatedPlantPopulation.getText().toString().trim());
                if (TextUtils.isEmpty(etUploadPhotoForGrowth.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                bean.setPhotos_plant_growth(getUploadStr(etUploadPhotoForGrowth));
                break;
            case "crop_activity_type_planting":
                String kindOfSeed = etSeed.getText().toString().trim();
                String weightOfSeed = etPlantedOfSeeds.getText().toString().trim();
                if (TextUtils.isEmpty(kindOfSeed) || TextUtils.isEmpty(weightOfSeed)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setKind_of_seed(kindOfSeed);
                bean.setWeight_of_seed(weightOfSeed);
                if (TextUtils.isEmpty(etUploadPhotoForPlant.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                // The seed unit code is the kg preset when adding unless changed, and the stored
                // code when editing.
                bean.setSeed_weight_code(mPlantingSeedsUnitID);
                bean.setPhotos_planting(getUploadStr(etUploadPhotoForPlant));
                break;
            case "crop_activity_type_irrigation":
                String usedWaterStr = etUsedWater.getText().toString().trim();
                // Both the unit and the amount are needed. When adding, the unit is preset if the
                // server listed litres per second.
                if (TextUtils.isEmpty(mIrrigationUnitBeanId) || TextUtils.isEmpty(usedWaterStr)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setWater_used_type(mIrrigationUnitBeanId);
                bean.setWater_used_num(usedWaterStr);
                break;
            case "crop_activity_type_crop_protection":
                if (TextUtils.isEmpty(mCropProtectionID)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setProtection_type(mCropProtectionID);
                // The sub-type fields follow mCropProtectionType. A value of 1 sends the pest code
                // as chosen, 2 requires weed text, 3 requires both name and reason, and 0 sends
                // none of them.
                if (mCropProtectionType == 1) {
                    // pest
                    bean.setPests_code(mCropProtectionPestsID);
                } else if (mCropProtectionType == 2) {
                    // weeds
                    if (TextUtils.isEmpty(etKindOfWeeds.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                        return;
                    }
                    bean.setProtection_weeds(etKindOfWeeds.getText().toString());
                } else if (mCropProtectionType == 3) {
                    // others
                    if (TextUtils.isEmpty(etKindOfOther.getText().toString()) || TextUtils.isEmpty(etKindOfName.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                        return;
                    }
                    bean.setOther_name(etKindOfName.getText().toString());
                    bean.setProtection_other(etKindOfOther.getText().toString());
                }
                // The amount of product used is required whichever sub-type is active.
                if (TextUtils.isEmpty(etUsedPesticide.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                bean.setPesticide_used_num(etUsedPesticide.getText().toString().trim());
                if (TextUtils.isEmpty(etUploadPhotoForProtection.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                bean.setPhotos(getUploadStr(etUploadPhotoForProtection));
                break;
            case "crop_activity_type_disturbances":
                String disturbancesOther = mEtDisturbanceEncountered.getText().toString().trim();
                if (TextUtils.isEmpty(mDisturbancesBeanId) || TextUtils.isEmpty(disturbancesOther)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                if (TextUtils.isEmpty(etUploadPhotoForDisturbances.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                bean.setDisturbances_code(mDisturbancesBeanId);
                bean.setDisturbances_other_reason(disturbancesOther);
                bean.setPhotos_plant_disturbances(getUploadStr(etUploadPhotoForDisturbances));
                break;
            case "crop_activity_type_harvesting_and_storage":
                String cropYieldStr = etCropYield.getText().toString().trim();
                String kindOfWorkers = etKindOfWorkers.getText().toString().trim();
                String machineryUsed = etMachineryUsed.getText().toString().trim();
                // All four harvest values are required, including the equipment code.
                if (TextUtils.isEmpty(cropYieldStr)
                        || TextUtils.isEmpty(kindOfWorkers)
                        || TextUtils.isEmpty(machineryUsed)
                        || TextUtils.isEmpty(mEquipmentBeanId)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_edit_file));
                    return;
                }
                if (TextUtils.isEmpty(etUploadPhotoForHarvest.getText().toString().trim())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.please_send_photo));
                    return;
                }
                bean.setCrop_yield(etCropYield.getText().toString().trim());
                bean.setNumber_of_work(etKindOfWorkers.getText().toString().trim());
                bean.setEquipment_code(mEquipmentBeanId);
                bean.setEquipment_used(etMachineryUsed.getText().toString().trim());
                bean.setPhotos_plant_haverst(getUploadStr(etUploadPhotoForHarvest));
                break;
        }
        // Editing sends an update and adding sends a new activity. Both calls also receive the
        // protection sub-type and whether the others reason is selected.
        if (mCurrentIsEdit){
            mAddActivityObserver.callApiUpdateActivity(bean, mCropProtectionType, tvReasonsOthers.isSelected());
        } else {
            mAddActivityObserver.callApiAddActivity(bean, mCropProtectionType, tvReasonsOthers.isSelected());
        }
    }

    /**
     * 获取上传文件的内容
     */
    private String getUploadStr(EditText editText) {
        // Every call passes the first slot of a section, and its id picks the section. The
        // non-empty slots of that section are joined with commas in slot order, so names a and c
        // with an empty middle slot give "a,c". Any other id gives an empty string.
        StringBuffer buffer = new StringBuffer();
        if (editText.getId() == R.id.etUploadPhotoForPlant) {
            if (!TextUtils.isEmpty(etUploadPhotoForPlant.getText())){
                buffer.append(etUploadPhotoForPlant.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForPlantTwo.getText())){
                buffer.append(etUploadPhotoForPlantTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForPlantThree.getText())){
                buffer.append(etUploadPhotoForPlantThree.getText());
                buffer.append(",");
            }
        } else if (editText.getId() == R.id.etUploadPhotoForAddFertilizers) {
            if (!TextUtils.isEmpty(etUploadPhotoForAddFertilizers.getText())){
                buffer.append(etUploadPhotoForAddFertilizers.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForAddFertilizersTwo.getText())){
                buffer.append(etUploadPhotoForAddFertilizersTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForAddFertilizersThree.getText())){
                buffer.append(etUploadPhotoForAddFertilizersThree.getText());
                buffer.append(",");
            }
        } else if (editText.getId() == R.id.etUploadPhotoForGrowth) {
            if (!TextUtils.isEmpty(etUploadPhotoForGrowth.getText())){
                buffer.append(etUploadPhotoForGrowth.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForGrowthTwo.getText())){
                buffer.append(etUploadPhotoForGrowthTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForGrowthThree.getText())){
                buffer.append(etUploadPhotoForGrowthThree.getText());
                buffer.append(",");
            }
        } else if (editText.getId() == R.id.etUploadPhotoForProtection) {
            if (!TextUtils.isEmpty(etUploadPhotoForProtection.getText())){
                buffer.append(etUploadPhotoForProtection.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForProtectionTwo.getText())){
                buffer.append(etUploadPhotoForProtectionTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForProtectionThree.getText())){
                buffer.append(etUploadPhotoForProtectionThree.getText());
                buffer.append(",");
            }
        } else if (editText.getId() == R.id.etUploadPhotoForSoil) {
            if (!TextUtils.isEmpty(etUpLoadPhotoForSoil.getText())){
                buffer.append(etUpLoadPhotoForSoil.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUpLoadPhotoForSoilTwo.getText())){
                buffer.append(etUpLoadPhotoForSoilTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUpLoadPhotoForSoilThree.getText())){
                buffer.append(etUpLoadPhotoForSoilThree.getText());
                buffer.append(",");
            }
        } else if (editText.getId() == R.id.etUploadPhotoForDisturbances) {
            if (!TextUtils.isEmpty(etUploadPhotoForDisturbances.getText())){
                buffer.append(etUploadPhotoForDisturbances.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForDisturbancesTwo.getText())){
                buffer.append(etUploadPhotoForDisturbancesTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForDisturbancesThree.getText())){
                buffer.append(etUploadPhotoForDisturbancesThree.getText());
                buffer.append(",");
            }
        } else if (editText.getId() == R.id.etUploadPhotoForHarvest) {
            if (!TextUtils.isEmpty(etUploadPhotoForHarvest.getText())){
                buffer.append(etUploadPhotoForHarvest.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForHarvestTwo.getText())){
                buffer.append(etUploadPhotoForHarvestTwo.getText());
                buffer.append(",");
            }
            if (!TextUtils.isEmpty(etUploadPhotoForHarvestThree.getText())){
                buffer.append(etUploadPhotoForHarvestThree.getText());
                buffer.append(",");
            }
        }
        // Cuts the trailing comma. An empty buffer returns empty text instead of reaching
        // substring with a negative end.
        return TextUtils.isEmpty(buffer) ? "" : buffer.substring(0, buffer.length() - 1);
    }

    /**
     * Sets the adapter's text colour to black and redraws the list each time its drop-down opens
     * or closes.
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
}
