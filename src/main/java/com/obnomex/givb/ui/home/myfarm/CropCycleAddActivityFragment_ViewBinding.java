/*
 * Binds the crop-cycle activity form's widgets to a CropCycleAddActivityFragment's fields by
 * resource id, looking each one up in a given root view and failing at once when an id is missing
 * or has an unexpected class. Twenty-nine of those widgets get a click listener that forwards to
 * the fragment's single onViewClicked. These are tbIcLeft, submit, the good and bad condition
 * views, the four reason views and the three etUploadPhotoFor fields of each of seven sections.
 * The constructor does every lookup in one pass. unbind undoes the work once: it nulls the
 * fragment's fields, then detaches each listener, and a second call throws.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;

/**
 * Has two states: bound while target is non-null, and unbound after unbind sets it to null. For
 * each click-bound widget it keeps the exact View that received a listener.
 */
public class CropCycleAddActivityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. unbind reads it into a local, clears it,
     * and relies on its null value to reject a repeated call.
     */
    private CropCycleAddActivityFragment target;

    /**
     * Kept apart from target.tbIcLeft because unbind nulls the fragment's fields before it
     * detaches listeners, so it needs its own reference to reach the view again. Each ...View
     * field below serves the same purpose for its widget.
     */
    private View tbIcLeftView;

    /**
     * First of three soil upload views. The soil, plant, add-fertilizers, growth, protection,
     * harvest and disturbances groups each keep three such references, 21 in all; with tbIcLeft,
     * submit and the six condition and reason views that makes 29.
     */
    private View etUploadPhotoForSoilView;

    private View etUploadPhotoForSoilTwoView;

    private View etUploadPhotoForSoilThreeView;

    private View etUploadPhotoForPlantView;

    private View etUploadPhotoForPlantTwoView;

    private View etUploadPhotoForPlantThreeView;

    private View etUploadPhotoForAddFertilizersView;

    private View etUploadPhotoForAddFertilizersTwoView;

    private View etUploadPhotoForAddFertilizersThreeView;

    /**
     * The good and bad condition views and the four reason views after them are text views rather
     * than upload fields. They still route to the same handler through the same kind of listener.
     */
    private View tvPlantConditionGoodView;

    private View tvPlantConditionBadView;

    private View tvReasonsPestsView;

    private View tvReasonsTooWetView;

    private View tvReasonsTooDryView;

    private View tvReasonsOthersView;

    /**
     * Growth and protection upload views follow the same three-per-section rule. The growth group
     * is bound right after the plant age, height and population inputs.
     */
    private View etUploadPhotoForGrowthView;

    private View etUploadPhotoForGrowthTwoView;

    private View etUploadPhotoForGrowthThreeView;

    private View etUploadPhotoForProtectionView;

    private View etUploadPhotoForProtectionTwoView;

    private View etUploadPhotoForProtectionThreeView;

    /**
     * Declared among the upload references, but the constructor binds submit only after the
     * equipment and machinery inputs, and unbind detaches it in this declaration order.
     */
    private View submitView;

    /**
     * Harvest and disturbances upload views get the last six listeners. If one of these ids is
     * missing, the constructor throws after every earlier listener is already attached to its
     * view.
     */
    private View etUploadPhotoForHarvestView;

    private View etUploadPhotoForHarvestTwoView;

    private View etUploadPhotoForHarvestThreeView;

    private View etUploadPhotoForDisturbancesView;

    private View etUploadPhotoForDisturbancesTwoView;

    private View etUploadPhotoForDisturbancesThreeView;

    /**
     * Runs every lookup eagerly against source. If a required id is absent or of the wrong class,
     * the library throws IllegalStateException, with a message built from the description string.
     * Fields already assigned on target stay set, because no binding object is returned that could
     * undo them.
     */
    public CropCycleAddActivityFragment_ViewBinding(CropCycleAddActivityFragment target, View source) {
        this.target = target;

        // Reused for each clickable widget to hold the raw View across lookup, cast, storing and
        // listener setup.
        View view;
        // Looks up without a type check, so the same View can be cast for the fragment's field and
        // also remembered for listener removal. The description string only shapes the error text
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.tbIcLeft, "field 'tbIcLeft' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws IllegalStateException
        // naming the field otherwise. A layout change to another widget class therefore fails here
        // rather than at a later use.
        target.tbIcLeft = Utils.castView(view, R.id.tbIcLeft, "field 'tbIcLeft'", ImageView.class);
        tbIcLeftView = view;
        // The library's debouncing listener lets a click through only while its shared enabled
        // flag is set. It then clears the flag and posts a task to set it again. A second tap on
        // any debounced control before that task runs is dropped instead of reaching onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the constructor parameter, not this.target, so the listener keeps the
                // fragment reachable until unbind detaches it. All 29 listeners call this one
                // method with the clicked view, so the fragment must tell them apart from v
                // itself.
                target.onViewClicked(v);
            }
        });
        // A typed lookup in one call is enough where no listener is needed and no View reference
        // has to outlive the fragment's field.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tbTitle, "field 'tbTitle'", TextView.class);
        target.tbTvRight = Utils.findRequiredViewAsType(source, R.id.tbTvRight, "field 'tbTvRight'", TextView.class);
        target.tbIcRight = Utils.findRequiredViewAsType(source, R.id.tbIcRight, "field 'tbIcRight'", ImageView.class);
        target.tvPlotName = Utils.findRequiredViewAsType(source, R.id.tvPlotName, "field 'tvPlotName'", TextView.class);
        target.tvPlotNameValue = Utils.findRequiredViewAsType(source, R.id.tvPlotNameValue, "field 'tvPlotNameValue'", TextView.class);
        target.llPlotName = Utils.findRequiredViewAsType(source, R.id.llPlotName, "field 'llPlotName'", LinearLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tvDateValue, "field 'tvDateValue'", TextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
        target.selectActivityType = Utils.findRequiredViewAsType(source, R.id.selectActivityType, "field 'selectActivityType'", AutoCompleteTextViewAsDropDown.class);
        target.etSelectSoilCondition = Utils.findRequiredViewAsType(source, R.id.etSelectSoilCondition, "field 'etSelectSoilCondition'", AutoCompleteTextViewAsDropDown.class);
        // Bound as the TextInputLayout container, not the edit text inside it. The inner field
        // comes from etSoilConditionOther a few lines below, so the layout must provide both ids.
        target.llSoilConditionOther = Utils.findRequiredViewAsType(source, R.id.llSoilConditionOther, "field 'llSoilConditionOther'", TextInputLayout.class);
        target.etSoilConditionPH = Utils.findRequiredViewAsType(source, R.id.etSoilConditionPH, "field 'etSoilConditionPH'", TextInputEditText.class);
        // Field name and id differ here: the lookup uses rvSoilCondition. Renaming the id in the
        // layout means changing this line, while the error message keeps naming mSoilConditionRv.
        target.mSoilConditionRv = Utils.findRequiredViewAsType(source, R.id.rvSoilCondition, "field 'mSoilConditionRv'", ExpandedRecyclerView.class);
        target.etSoilConditionOther = Utils.findRequiredViewAsType(source, R.id.etSoilConditionOther, "field 'etSoilConditionOther'", TextInputEditText.class);
        // The field name carries a capital L that the id lacks. Lookup and cast both use the id;
        // the description string only feeds error messages.
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForSoil, "field 'etUpLoadPhotoForSoil' and method 'onViewClicked'");
        target.etUpLoadPhotoForSoil = Utils.castView(view, R.id.etUploadPhotoForSoil, "field 'etUpLoadPhotoForSoil'", EditText.class);
        etUploadPhotoForSoilView = view;
        // Each upload field gets a fresh listener object. The instances are not shared, but all of
        // them pass through the library's single debounce flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second and third soil upload fields sit beside RelativeLayout containers bound by
        // snake_case ids. The same pattern repeats for planting, fertilizers, growth and
        // protection.
        target.raSoilPhotoTwo = Utils.findRequiredViewAsType(source, R.id.ra_soil_photo_two, "field 'raSoilPhotoTwo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForSoilTwo, "field 'etUpLoadPhotoForSoilTwo' and method 'onViewClicked'");
        target.etUpLoadPhotoForSoilTwo = Utils.castView(view, R.id.etUploadPhotoForSoilTwo, "field 'etUpLoadPhotoForSoilTwo'", EditText.class);
        etUploadPhotoForSoilTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.raSoilPhotoThree = Utils.findRequiredViewAsType(source, R.id.ra_soil_photo_three, "field 'raSoilPhotoThree'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForSoilThree, "field 'etUpLoadPhotoForSoilThree' and method 'onViewClicked'");
        target.etUpLoadPhotoForSoilThree = Utils.castView(view, R.id.etUploadPhotoForSoilThree, "field 'etUpLoadPhotoForSoilThree'", EditText.class);
        etUploadPhotoForSoilThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any widget class under soilRvLine is accepted.
        // plantOtherLine, line and llDisturbancesLine below are bound the same way.
        target.mSoilLine = Utils.findRequiredView(source, R.id.soilRvLine, "field 'mSoilLine'");
        // Seed and planted-seed inputs are typed lookups with no listener; in this section only
        // the three upload fields react to clicks.
        target.etSeed = Utils.findRequiredViewAsType(source, R.id.etSeed, "field 'etSeed'", TextInputEditText.class);
        target.etPlantedOfSeeds = Utils.findRequiredViewAsType(source, R.id.etPlantedOfSeeds, "field 'etPlantedOfSeeds'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForPlant, "field 'etUploadPhotoForPlant' and method 'onViewClicked'");
        target.etUploadPhotoForPlant = Utils.castView(view, R.id.etUploadPhotoForPlant, "field 'etUploadPhotoForPlant'", EditText.class);
        etUploadPhotoForPlantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up by the id selectPlantSeedsUnit but stored in selectSeedsUnit, so the two names
        // must be kept in step by hand.
        target.selectSeedsUnit = Utils.findRequiredViewAsType(source, R.id.selectPlantSeedsUnit, "field 'selectSeedsUnit'", AutoCompleteTextViewAsDropDown.class);
        // Both planting containers are bound before the second and third planting upload fields.
        // The order only changes which missing id is reported first; every id must exist either
        // way.
        target.raPlantingTwo = Utils.findRequiredViewAsType(source, R.id.ra_planting_photo_two, "field 'raPlantingTwo'", RelativeLayout.class);
        target.raPlantingThree = Utils.findRequiredViewAsType(source, R.id.ra_planting_photo_three, "field 'raPlantingThree'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForPlantTwo, "field 'etUploadPhotoForPlantTwo' and method 'onViewClicked'");
        target.etUploadPhotoForPlantTwo = Utils.castView(view, R.id.etUploadPhotoForPlantTwo, "field 'etUploadPhotoForPlantTwo'", EditText.class);
        etUploadPhotoForPlantTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForPlantThree, "field 'etUploadPhotoForPlantThree' and method 'onViewClicked'");
        target.etUploadPhotoForPlantThree = Utils.castView(view, R.id.etUploadPhotoForPlantThree, "field 'etUploadPhotoForPlantThree'", EditText.class);
        etUploadPhotoForPlantThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAmountAdded = Utils.findRequiredViewAsType(source, R.id.etAmountAdded, "field 'etAmountAdded'", TextInputEditText.class);
        target.etFertilizer = Utils.findRequiredViewAsType(source, R.id.etFertilizer, "field 'etFertilizer'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForAddFertilizers, "field 'etUploadPhotoForAddFertilizers' and method 'onViewClicked'");
        target.etUploadPhotoForAddFertilizers = Utils.castView(view, R.id.etUploadPhotoForAddFertilizers, "field 'etUploadPhotoForAddFertilizers'", EditText.class);
        etUploadPhotoForAddFertilizersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForAddFertilizersTwo, "field 'etUploadPhotoForAddFertilizersTwo' and method 'onViewClicked'");
        target.etUploadPhotoForAddFertilizersTwo = Utils.castView(view, R.id.etUploadPhotoForAddFertilizersTwo, "field 'etUploadPhotoForAddFertilizersTwo'", EditText.class);
        etUploadPhotoForAddFertilizersTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForAddFertilizersThree, "field 'etUploadPhotoForAddFertilizersThree' and method 'onViewClicked'");
        target.etUploadPhotoForAddFertilizersThree = Utils.castView(view, R.id.etUploadPhotoForAddFertilizersThree, "field 'etUploadPhotoForAddFertilizersThree'", EditText.class);
        etUploadPhotoForAddFertilizersThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.raAddFertilizerTwo = Utils.findRequiredViewAsType(source, R.id.ra_add_fertilizer_two, "field 'raAddFertilizerTwo'", RelativeLayout.class);
        target.raAddFertilizerThree = Utils.findRequiredViewAsType(source, R.id.ra_add_fertilizer_three, "field 'raAddFertilizerThree'", RelativeLayout.class);
        // Dry and wet weather inputs come before the condition views and carry no listener.
        target.etDryWeather = Utils.findRequiredViewAsType(source, R.id.etDryWeather, "field 'etDryWeather'", TextInputEditText.class);
        target.etWetWeather = Utils.findRequiredViewAsType(source, R.id.etWetWeather, "field 'etWetWeather'", TextInputEditText.class);
        // First of six clickable text views in the plant-growth area. Like the upload fields, each
        // stores its View for unbind and forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tvPlantConditionGood, "field 'tvPlantConditionGood' and method 'onViewClicked'");
        target.tvPlantConditionGood = Utils.castView(view, R.id.tvPlantConditionGood, "field 'tvPlantConditionGood'", TextView.class);
        tvPlantConditionGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound between the good and bad views without a listener, so clicks on it do not reach
        // onViewClicked through this binding.
        target.llPlantGrowthBadReason = Utils.findRequiredViewAsType(source, R.id.llPlantGrowthBadReason, "field 'llPlantGrowthBadReason'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPlantConditionBad, "field 'tvPlantConditionBad' and method 'onViewClicked'");
        target.tvPlantConditionBad = Utils.castView(view, R.id.tvPlantConditionBad, "field 'tvPlantConditionBad'", TextView.class);
        tvPlantConditionBadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four reason views, pests, too wet, too dry and others, each get their own listener
        // instance and stored View, so unbind can detach them one by one.
        view = Utils.findRequiredView(source, R.id.tvReasonsPests, "field 'tvReasonsPests' and method 'onViewClicked'");
        target.tvReasonsPests = Utils.castView(view, R.id.tvReasonsPests, "field 'tvReasonsPests'", TextView.class);
        tvReasonsPestsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReasonsTooWet, "field 'tvReasonsTooWet' and method 'onViewClicked'");
        target.tvReasonsTooWet = Utils.castView(view, R.id.tvReasonsTooWet, "field 'tvReasonsTooWet'", TextView.class);
        tvReasonsTooWetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReasonsTooDry, "field 'tvReasonsTooDry' and method 'onViewClicked'");
        target.tvReasonsTooDry = Utils.castView(view, R.id.tvReasonsTooDry, "field 'tvReasonsTooDry'", TextView.class);
        tvReasonsTooDryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReasonsOthers, "field 'tvReasonsOthers' and method 'onViewClicked'");
        target.tvReasonsOthers = Utils.castView(view, R.id.tvReasonsOthers, "field 'tvReasonsOthers'", TextView.class);
        tvReasonsOthersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llPlantOtherReason, plantOtherLine and etOtherPleaseSpecify are bound with no listener;
        // only the reason views above are click-bound.
        target.llPlantOtherReason = Utils.findRequiredViewAsType(source, R.id.llPlantOtherReason, "field 'llPlantOtherReason'", LinearLayout.class);
        target.plantOtherLine = Utils.findRequiredView(source, R.id.plantOtherLine, "field 'plantOtherLine'");
        target.etOtherPleaseSpecify = Utils.findRequiredViewAsType(source, R.id.etOtherPleaseSpecify, "field 'etOtherPleaseSpecify'", TextInputEditText.class);
        // The age, age type, height and population inputs are typed lookups. selectPlantAgeType
        // must be an AutoCompleteTextViewAsDropDown, or the cast fails.
        target.etPlantAge = Utils.findRequiredViewAsType(source, R.id.etPlantAge, "field 'etPlantAge'", TextInputEditText.class);
        target.selectPlantAgeType = Utils.findRequiredViewAsType(source, R.id.selectPlantAgeType, "field 'selectPlantAgeType'", AutoCompleteTextViewAsDropDown.class);
        target.etPlantHeight = Utils.findRequiredViewAsType(source, R.id.etPlantHeight, "field 'etPlantHeight'", TextInputEditText.class);
        target.etEstimatedPlantPopulation = Utils.findRequiredViewAsType(source, R.id.etEstimatedPlantPopulation, "field 'etEstimatedPlantPopulation'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForGrowth, "field 'etUploadPhotoForGrowth' and method 'onViewClicked'");
        target.etUploadPhotoForGrowth = Utils.castView(view, R.id.etUploadPhotoForGrowth, "field 'etUploadPhotoForGrowth'", EditText.class);
        etUploadPhotoForGrowthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.raPlantGrowthTwo = Utils.findRequiredViewAsType(source, R.id.ra_plant_growth_two, "field 'raPlantGrowthTwo'", RelativeLayout.class);
        target.raPlantGrowthThree = Utils.findRequiredViewAsType(source, R.id.ra_plant_growth_three, "field 'raPlantGrowthThree'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForGrowthTwo, "field 'etUploadPhotoForGrowthTwo' and method 'onViewClicked'");
        target.etUploadPhotoForGrowthTwo = Utils.castView(view, R.id.etUploadPhotoForGrowthTwo, "field 'etUploadPhotoForGrowthTwo'", EditText.class);
        etUploadPhotoForGrowthTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForGrowthThree, "field 'etUploadPhotoForGrowthThree' and method 'onViewClicked'");
        target.etUploadPhotoForGrowthThree = Utils.castView(view, R.id.etUploadPhotoForGrowthThree, "field 'etUploadPhotoForGrowthThree'", EditText.class);
        etUploadPhotoForGrowthThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etUsedWater = Utils.findRequiredViewAsType(source, R.id.etUsedWater, "field 'etUsedWater'", TextInputEditText.class);
        target.selectUsedWaterType = Utils.findRequiredViewAsType(source, R.id.selectUsedWaterType, "field 'selectUsedWaterType'", AutoCompleteTextViewAsDropDown.class);
        // The id etSelectType is stored in the field selectType, so the field name and the layout
        // id differ, as with mSoilConditionRv.
        target.selectType = Utils.findRequiredViewAsType(source, R.id.etSelectType, "field 'selectType'", AutoCompleteTextViewAsDropDown.class);
        target.selectPestsType = Utils.findRequiredViewAsType(source, R.id.selectPestsType, "field 'selectPestsType'", AutoCompleteTextViewAsDropDown.class);
        // llKindOfPests and laCropProtection are cast to TextInputLayout, while llKindOfWeeds and
        // llKindOfOther are cast to LinearLayout. A mismatch between these classes and the layout
        // is caught by the cast.
        target.llKindOfPests = Utils.findRequiredViewAsType(source, R.id.llKindOfPests, "field 'llKindOfPests'", TextInputLayout.class);
        target.etKindOfWeeds = Utils.findRequiredViewAsType(source, R.id.etKindOfWeeds, "field 'etKindOfWeeds'", TextInputEditText.class);
        target.llKindOfWeeds = Utils.findRequiredViewAsType(source, R.id.llKindOfWeeds, "field 'llKindOfWeeds'", LinearLayout.class);
        target.etKindOfName = Utils.findRequiredViewAsType(source, R.id.etKindOfName, "field 'etKindOfName'", TextInputEditText.class);
        target.laCropProtection = Utils.findRequiredViewAsType(source, R.id.laCropProtection, "field 'laCropProtection'", TextInputLayout.class);
        target.etKindOfOther = Utils.findRequiredViewAsType(source, R.id.etKindOfOther, "field 'etKindOfOther'", TextInputEditText.class);
        target.llKindOfOther = Utils.findRequiredViewAsType(source, R.id.llKindOfOther, "field 'llKindOfOther'", LinearLayout.class);
        // Bound as plain Views without a type check, like mSoilLine.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.llDisturbancesLine = Utils.findRequiredView(source, R.id.llDisturbancesLine, "field 'llDisturbancesLine'");
        target.etUsedPesticide = Utils.findRequiredViewAsType(source, R.id.etUsedPesticide, "field 'etUsedPesticide'", TextInputEditText.class);
        // Protection binds the first upload slot, then both containers, then slots two and three,
        // the same order as the planting section.
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForProtection, "field 'etUploadPhotoForProtection' and method 'onViewClicked'");
        target.etUploadPhotoForProtection = Utils.castView(view, R.id.etUploadPhotoForProtection, "field 'etUploadPhotoForProtection'", EditText.class);
        etUploadPhotoForProtectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.raCropProtectionTwo = Utils.findRequiredViewAsType(source, R.id.ra_crop_protection_two, "field 'raCropProtectionTwo'", RelativeLayout.class);
        target.raCropProtectionThree = Utils.findRequiredViewAsType(source, R.id.ra_crop_protection_three, "field 'raCropProtectionThree'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForProtectionTwo, "field 'etUploadPhotoForProtectionTwo' and method 'onViewClicked'");
        target.etUploadPhotoForProtectionTwo = Utils.castView(view, R.id.etUploadPhotoForProtectionTwo, "field 'etUploadPhotoForProtectionTwo'", EditText.class);
        etUploadPhotoForProtectionTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForProtectionThree, "field 'etUploadPhotoForProtectionThree' and method 'onViewClicked'");
        target.etUploadPhotoForProtectionThree = Utils.castView(view, R.id.etUploadPhotoForProtectionThree, "field 'etUploadPhotoForProtectionThree'", EditText.class);
        etUploadPhotoForProtectionThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id selectTypeForDisturbances is stored in selectDisturbancesType. mInputDisturbance
        // and mEtDisturbanceEncountered likewise come from ids that differ from their field names.
        target.selectDisturbancesType = Utils.findRequiredViewAsType(source, R.id.selectTypeForDisturbances, "field 'selectDisturbancesType'", AutoCompleteTextViewAsDropDown.class);
        target.mInputDisturbance = Utils.findRequiredViewAsType(source, R.id.inputDisturbanceEncountered, "field 'mInputDisturbance'", TextInputLayout.class);
        target.mEtDisturbanceEncountered = Utils.findRequiredViewAsType(source, R.id.etDisturbanceEncountered, "field 'mEtDisturbanceEncountered'", TextInputEditText.class);
        target.etCropYield = Utils.findRequiredViewAsType(source, R.id.etCropYield, "field 'etCropYield'", TextInputEditText.class);
        target.etKindOfWorkers = Utils.findRequiredViewAsType(source, R.id.etKindOfWorkers, "field 'etKindOfWorkers'", TextInputEditText.class);
        target.selectEquipmentUsedType = Utils.findRequiredViewAsType(source, R.id.selectEquipmentUsedType, "field 'selectEquipmentUsedType'", AutoCompleteTextViewAsDropDown.class);
        target.etMachineryUsed = Utils.findRequiredViewAsType(source, R.id.etMachineryUsed, "field 'etMachineryUsed'", TextInputEditText.class);
        // Cast to AppCompatButton, so the layout must declare that class or a subclass of it for
        // the cast to pass.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatButton.class);
        submitView = view;
        // Debounced like the others: a quick double tap forwards once, provided the posted
        // re-enable task has not yet run between the taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Eight section containers are bound without listeners: soil preparation, planting, add
        // fertilizers, plant growth, irrigation, crop protection, disturbances, and harvest and
        // storage.
        target.llSoilPreparation = Utils.findRequiredViewAsType(source, R.id.llSoilPreparation, "field 'llSoilPreparation'", LinearLayout.class);
        target.llPlanting = Utils.findRequiredViewAsType(source, R.id.llPlanting, "field 'llPlanting'", LinearLayout.class);
        target.llAddFertilizers = Utils.findRequiredViewAsType(source, R.id.llAddFertilizers, "field 'llAddFertilizers'", LinearLayout.class);
        target.llPlantGrowth = Utils.findRequiredViewAsType(source, R.id.llPlantGrowth, "field 'llPlantGrowth'", LinearLayout.class);
        target.llIrrigation = Utils.findRequiredViewAsType(source, R.id.llIrrigation, "field 'llIrrigation'", LinearLayout.class);
        target.llCropProtection = Utils.findRequiredViewAsType(source, R.id.llCropProtection, "field 'llCropProtection'", LinearLayout.class);
        target.llDisturbances = Utils.findRequiredViewAsType(source, R.id.llDisturbances, "field 'llDisturbances'", LinearLayout.class);
        target.llHarvestAndStorage = Utils.findRequiredViewAsType(source, R.id.llHarvestAndStorage, "field 'llHarvestAndStorage'", LinearLayout.class);
        // Cast to TextInputLayout despite the ll prefix that the LinearLayout fields share. The
        // cast, not the name, decides the class the layout must use.
        target.llWhatKindOfHarvest = Utils.findRequiredViewAsType(source, R.id.llWhatKindOfHarvest, "field 'llWhatKindOfHarvest'", TextInputLayout.class);
        // Three harvest upload fields come first, then three disturbances ones. Their
        // RelativeLayout containers are bound only after all six listeners are set.
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForHarvest, "field 'etUploadPhotoForHarvest' and method 'onViewClicked'");
        target.etUploadPhotoForHarvest = Utils.castView(view, R.id.etUploadPhotoForHarvest, "field 'etUploadPhotoForHarvest'", EditText.class);
        etUploadPhotoForHarvestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForHarvestTwo, "field 'etUploadPhotoForHarvestTwo' and method 'onViewClicked'");
        target.etUploadPhotoForHarvestTwo = Utils.castView(view, R.id.etUploadPhotoForHarvestTwo, "field 'etUploadPhotoForHarvestTwo'", EditText.class);
        etUploadPhotoForHarvestTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForHarvestThree, "field 'etUploadPhotoForHarvestThree' and method 'onViewClicked'");
        target.etUploadPhotoForHarvestThree = Utils.castView(view, R.id.etUploadPhotoForHarvestThree, "field 'etUploadPhotoForHarvestThree'", EditText.class);
        etUploadPhotoForHarvestThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForDisturbances, "field 'etUploadPhotoForDisturbances' and method 'onViewClicked'");
        target.etUploadPhotoForDisturbances = Utils.castView(view, R.id.etUploadPhotoForDisturbances, "field 'etUploadPhotoForDisturbances'", EditText.class);
        etUploadPhotoForDisturbancesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForDisturbancesTwo, "field 'etUploadPhotoForDisturbancesTwo' and method 'onViewClicked'");
        target.etUploadPhotoForDisturbancesTwo = Utils.castView(view, R.id.etUploadPhotoForDisturbancesTwo, "field 'etUploadPhotoForDisturbancesTwo'", EditText.class);
        etUploadPhotoForDisturbancesTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.etUploadPhotoForDisturbancesThree, "field 'etUploadPhotoForDisturbancesThree' and method 'onViewClicked'");
        target.etUploadPhotoForDisturbancesThree = Utils.castView(view, R.id.etUploadPhotoForDisturbancesThree, "field 'etUploadPhotoForDisturbancesThree'", EditText.class);
        etUploadPhotoForDisturbancesThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Harvest and disturbances bind a container for slot one as well. The soil, planting,
        // fertilizer, growth and protection sections bind containers for slots two and three only.
        target.raCropHarvest = Utils.findRequiredViewAsType(source, R.id.raCropHarvest, "field 'raCropHarvest'", RelativeLayout.class);
        target.raCropHarvestTwo = Utils.findRequiredViewAsType(source, R.id.raCropHarvestTwo, "field 'raCropHarvestTwo'", RelativeLayout.class);
        target.raCropHarvestThree = Utils.findRequiredViewAsType(source, R.id.raCropHarvestThree, "field 'raCropHarvestThree'", RelativeLayout.class);
        // These containers follow the disturbances upload views bound just above; their field
        // names and ids use Disburse as they stand.
        target.raCropDisburse = Utils.findRequiredViewAsType(source, R.id.raCropDisburse, "field 'raCropDisburse'", RelativeLayout.class);
        target.raCropDisburseTwo = Utils.findRequiredViewAsType(source, R.id.raCropDisburseTwo, "field 'raCropDisburseTwo'", RelativeLayout.class);
        target.raCropDisburseThree = Utils.findRequiredViewAsType(source, R.id.raCropDisburseThree, "field 'raCropDisburseThree'", RelativeLayout.class);
        // The last lookup. If this id is absent, every field above is already set on target and
        // the constructor still throws.
        target.ld = Utils.findRequiredViewAsType(source, R.id.ld, "field 'ld'", LoadingCompound.class);
    }

    /**
     * Releases the bindings once. It takes target into a local and clears the field, nulls the
     * fragment's widget fields, and then detaches each listener through the stored Views.
     */
    @Override
    public void unbind() {
        CropCycleAddActivityFragment target = this.target;
        // A second call finds target null and throws IllegalStateException instead of doing
        // nothing, so each binding may be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the guard above.
        this.target = null;

        // After these assignments, fragment code that reads a bound widget gets null. Such code
        // must not run after unbind, or it fails with a NullPointerException.
        target.tbIcLeft = null;
        target.tbTitle = null;
        target.tbTvRight = null;
        target.tbIcRight = null;
        target.tvPlotName = null;
        target.tvPlotNameValue = null;
        target.llPlotName = null;
        target.tvDate = null;
        target.tvDateValue = null;
        target.llDate = null;
        target.tvTime = null;
        target.tvTimeValue = null;
        target.llTime = null;
        target.selectActivityType = null;
        target.etSelectSoilCondition = null;
        target.llSoilConditionOther = null;
        target.etSoilConditionPH = null;
        target.mSoilConditionRv = null;
        target.etSoilConditionOther = null;
        target.etUpLoadPhotoForSoil = null;
        target.raSoilPhotoTwo = null;
        target.etUpLoadPhotoForSoilTwo = null;
        target.raSoilPhotoThree = null;
        target.etUpLoadPhotoForSoilThree = null;
        target.mSoilLine = null;
        target.etSeed = null;
        target.etPlantedOfSeeds = null;
        target.etUploadPhotoForPlant = null;
        target.selectSeedsUnit = null;
        target.raPlantingTwo = null;
        target.raPlantingThree = null;
        target.etUploadPhotoForPlantTwo = null;
        target.etUploadPhotoForPlantThree = null;
        target.etAmountAdded = null;
        target.etFertilizer = null;
        target.etUploadPhotoForAddFertilizers = null;
        target.etUploadPhotoForAddFertilizersTwo = null;
        target.etUploadPhotoForAddFertilizersThree = null;
        target.raAddFertilizerTwo = null;
        target.raAddFertilizerThree = null;
        target.etDryWeather = null;
        target.etWetWeather = null;
        target.tvPlantConditionGood = null;
        target.llPlantGrowthBadReason = null;
        target.tvPlantConditionBad = null;
        target.tvReasonsPests = null;
        target.tvReasonsTooWet = null;
        target.tvReasonsTooDry = null;
        target.tvReasonsOthers = null;
        target.llPlantOtherReason = null;
        target.plantOtherLine = null;
        target.etOtherPleaseSpecify = null;
        target.etPlantAge = null;
        target.selectPlantAgeType = null;
        target.etPlantHeight = null;
        target.etEstimatedPlantPopulation = null;
        target.etUploadPhotoForGrowth = null;
        target.raPlantGrowthTwo = null;
        target.raPlantGrowthThree = null;
        target.etUploadPhotoForGrowthTwo = null;
        target.etUploadPhotoForGrowthThree = null;
        target.etUsedWater = null;
        target.selectUsedWaterType = null;
        target.selectType = null;
        target.selectPestsType = null;
        target.llKindOfPests = null;
        target.etKindOfWeeds = null;
        target.llKindOfWeeds = null;
        target.etKindOfName = null;
        target.laCropProtection = null;
        target.etKindOfOther = null;
        target.llKindOfOther = null;
        target.line = null;
        target.llDisturbancesLine = null;
        target.etUsedPesticide = null;
        target.etUploadPhotoForProtection = null;
        target.raCropProtectionTwo = null;
        target.raCropProtectionThree = null;
        target.etUploadPhotoForProtectionTwo = null;
        target.etUploadPhotoForProtectionThree = null;
        target.selectDisturbancesType = null;
        target.mInputDisturbance = null;
        target.mEtDisturbanceEncountered = null;
        target.etCropYield = null;
        target.etKindOfWorkers = null;
        target.selectEquipmentUsedType = null;
        target.etMachineryUsed = null;
        target.submit = null;
        target.llSoilPreparation = null;
        target.llPlanting = null;
        target.llAddFertilizers = null;
        target.llPlantGrowth = null;
        target.llIrrigation = null;
        target.llCropProtection = null;
        target.llDisturbances = null;
        target.llHarvestAndStorage = null;
        target.llWhatKindOfHarvest = null;
        target.etUploadPhotoForHarvest = null;
        target.etUploadPhotoForHarvestTwo = null;
        target.etUploadPhotoForHarvestThree = null;
        target.etUploadPhotoForDisturbances = null;
        target.etUploadPhotoForDisturbancesTwo = null;
        target.etUploadPhotoForDisturbancesThree = null;
        target.raCropHarvest = null;
        target.raCropHarvestTwo = null;
        target.raCropHarvestThree = null;
        target.raCropDisburse = null;
        target.raCropDisburseTwo = null;
        target.raCropDisburseThree = null;
        target.ld = null;

        // Listeners are removed last and through the stored Views, because the fragment's fields
        // were nulled above. Removing them drops the anonymous listeners, each of which holds the
        // fragment through the captured constructor parameter.
        tbIcLeftView.setOnClickListener(null);
        tbIcLeftView = null;
        etUploadPhotoForSoilView.setOnClickListener(null);
        etUploadPhotoForSoilView = null;
        etUploadPhotoForSoilTwoView.setOnClickListener(null);
        etUploadPhotoForSoilTwoView = null;
        etUploadPhotoForSoilThreeView.setOnClickListener(null);
        etUploadPhotoForSoilThreeView = null;
        etUploadPhotoForPlantView.setOnClickListener(null);
        etUploadPhotoForPlantView = null;
        etUploadPhotoForPlantTwoView.setOnClickListener(null);
        etUploadPhotoForPlantTwoView = null;
        etUploadPhotoForPlantThreeView.setOnClickListener(null);
        etUploadPhotoForPlantThreeView = null;
        etUploadPhotoForAddFertilizersView.setOnClickListener(null);
        etUploadPhotoForAddFertilizersView = null;
        etUploadPhotoForAddFertilizersTwoView.setOnClickListener(null);
        etUploadPhotoForAddFertilizersTwoView = null;
        etUploadPhotoForAddFertilizersThreeView.setOnClickListener(null);
        etUploadPhotoForAddFertilizersThreeView = null;
        tvPlantConditionGoodView.setOnClickListener(null);
        tvPlantConditionGoodView = null;
        tvPlantConditionBadView.setOnClickListener(null);
        tvPlantConditionBadView = null;
        tvReasonsPestsView.setOnClickListener(null);
        tvReasonsPestsView = null;
        tvReasonsTooWetView.setOnClickListener(null);
        tvReasonsTooWetView = null;
        tvReasonsTooDryView.setOnClickListener(null);
        tvReasonsTooDryView = null;
        tvReasonsOthersView.setOnClickListener(null);
        tvReasonsOthersView = null;
        etUploadPhotoForGrowthView.setOnClickListener(null);
        etUploadPhotoForGrowthView = null;
        etUploadPhotoForGrowthTwoView.setOnClickListener(null);
        etUploadPhotoForGrowthTwoView = null;
        etUploadPhotoForGrowthThreeView.setOnClickListener(null);
        etUploadPhotoForGrowthThreeView = null;
        etUploadPhotoForProtectionView.setOnClickListener(null);
        etUploadPhotoForProtectionView = null;
        etUploadPhotoForProtectionTwoView.setOnClickListener(null);
        etUploadPhotoForProtectionTwoView = null;
        etUploadPhotoForProtectionThreeView.setOnClickListener(null);
        etUploadPhotoForProtectionThreeView = null;
        // The submit view is detached the same way as the other 28. Its place in this sequence
        // follows the field declarations, not the constructor's binding order.
        submitView.setOnClickListener(null);
        submitView = null;
        etUploadPhotoForHarvestView.setOnClickListener(null);
        etUploadPhotoForHarvestView = null;
        etUploadPhotoForHarvestTwoView.setOnClickListener(null);
        etUploadPhotoForHarvestTwoView = null;
        etUploadPhotoForHarvestThreeView.setOnClickListener(null);
        etUploadPhotoForHarvestThreeView = null;
        etUploadPhotoForDisturbancesView.setOnClickListener(null);
        etUploadPhotoForDisturbancesView = null;
        etUploadPhotoForDisturbancesTwoView.setOnClickListener(null);
        etUploadPhotoForDisturbancesTwoView = null;
        etUploadPhotoForDisturbancesThreeView.setOnClickListener(null);
        // After this, the binding holds neither the fragment nor any of the 29 Views, and each
        // listener it set has been replaced with null.
        etUploadPhotoForDisturbancesThreeView = null;
    }
}
