/*
 * Shows a form for adding a farm plot or, after setEdit(true) and with a plot passed in the
 * arguments under "plot_detail_info", for editing or deleting that plot. In add mode, text typed
 * into most fields and the soil-quality choice are saved as a draft through UserInfoManager, keyed
 * by each view's tag, and put back the next time the form opens. A successful add clears that
 * draft. Every tap goes through onViewClicked, which reads all fields and then starts an add,
 * update, delete, map pick or title-deed upload through one of five observers. Their results come
 * back to the onShow... callbacks, and the back, update and delete paths return to the
 * MyFarmTabFragment given by setParentFrag.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.PermissionListener;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.farm.PlotAddModel;
import com.obnomex.givb.model.farm.PlotDeleteModel;
import com.obnomex.givb.model.farm.PlotDictListModel;
import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.model.farm.PlotUpdateModel;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;
import com.obnomex.givb.observer.farm.PlotAddObserver;
import com.obnomex.givb.observer.farm.PlotDeleteObserver;
import com.obnomex.givb.observer.farm.PlotDictListObserver;
import com.obnomex.givb.observer.farm.PlotUpdateObserver;
import com.obnomex.givb.observer.farm.PlotUploadFileObserver;
import com.obnomex.givb.ui.LocationMapsActivity;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.farm.PlotAddViewModel;
import com.obnomex.givb.viewmodel.farm.PlotDeleteViewModel;
import com.obnomex.givb.viewmodel.farm.PlotDictListViewModel;
import com.obnomex.givb.viewmodel.farm.PlotUpdateViewModel;
import com.obnomex.givb.viewmodel.farm.PlotUploadFileViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Acts as the result callback for five observers. The overloaded onShowSuccessResponse methods are
 * told apart only by their model type: add, dictionary list, update and delete.
 */
public class AddPlotFragment extends GivbFragment implements PlotAddObserver.ThisInterface, PlotDictListObserver.ThisInterface, PlotUpdateObserver.ThisInterface, PlotDeleteObserver.ThisInterface, PlotUploadFileObserver.ThisInterface, FragmentBackListener {

    Unbinder unbinder;
    @BindView(R.id.etPlotName)
    EditText etPlotName;
    @BindView(R.id.etLandAreaHectares)
    EditText etLandAreaHectares;
    @BindView(R.id.etAgeOfPlot)
    EditText etAgeOfPlot;
    @BindView(R.id.actLandOwnershipStatus)
    AutoCompleteTextViewAsDropDown actLandOwnershipStatus;
    @BindView(R.id.etLandTitleDeep)
    EditText etLandTitleDeep;
    @BindView(R.id.etTenure)
    EditText etTenure;
    @BindView(R.id.rbGood)
    RadioButton rbGood;
    @BindView(R.id.rbAverage)
    RadioButton rbAverage;
    @BindView(R.id.rbBad)
    RadioButton rbBad;
    @BindView(R.id.rgSoilQuality)
    RadioGroup rgSoilQuality;
    @BindView(R.id.etNoOfTrees)
    EditText etNoOfTrees;
    @BindView(R.id.etNoOfProductiveTrees)
    EditText etNoOfProductiveTrees;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etCoordinates)
    EditText etCoordinates;
    @BindView(R.id.tiCoordinates)
    TextInputLayout tiCoordinates;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.tvYouMayAdd)
    TextView tvYouMayAdd;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.llSoilQuality)
    LinearLayout llSoilQuality;
    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.tvHeaderName)
    TextView tvHeaderName;
    @BindView(R.id.tvHeaderDes)
    TextView tvHeaderDes;
    /**
     * Picks the mode. It is read in initUI, where it sets the toolbar and button layout, and in
     * the text and radio listeners, which skip draft saving while it is true. It must therefore be
     * set before the view is created.
     */
    private boolean isEdit = false;

    /**
     * Call this before the fragment's view is created. Changing the flag afterwards does not redo
     * the layout set up in initUI, although the draft listeners read the new value at once.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * These observers are created in onViewCreated. Any click handled before then would find them
     * null.
     */
    PlotAddObserver plotAddObserver;
    PlotUpdateObserver plotUpdateObserver;

    PlotDictListObserver plotDictListObserver;
    PlotDeleteObserver plotDeleteObserver;
    PlotUploadFileObserver plotUploadFileObserver;

    List<SimpleBean> cropTypeBeans;
    SimpleObjectAdapter cropTypeAdapter;

    /**
     * Options for the land-ownership dropdown, as code and name pairs filled from the
     * "land_ownership_status" dictionary. An item click reads this list by position.
     */
    List<SimpleBean> ownerBeans;
    SimpleObjectAdapter ownerAdapter;

    /**
     * Sent with the map request. onActivityResult accepts coordinates only when this request code
     * comes back together with LOCATION_RESULT_CODE.
     */
    private static final int LOCATION_REQUEST_CODE = 1;
    private static final int LOCATION_RESULT_CODE = 3;

    /**
     * The screen shown when the user leaves through the back icon, the back listener, a successful
     * update or a successful delete. The owner supplies it through setParentFrag.
     */
    private MyFarmTabFragment parentFrag;
    private View rootView;
    /**
     * The nine text fields that take part in draft handling. Each one's tag string is its key in
     * the UserInfoManager cache. Three tags are always left out: etCoordinates,
     * actLandOwnershipStatus and etLandTitleDeep.
     */
    List<TextView> needCatchViews;
    @BindView(R.id.tiTenure)
    TextInputLayout tiTenure;
    @BindView(R.id.tiAgeOfPlot)
    TextInputLayout tiAgeOfPlot;
    @BindView(R.id.tiLandOwnershipStatus)
    TextInputLayout tiLandOwnershipStatus;
    @BindView(R.id.tiLandTitleDeep)
    TextInputLayout tiLandTitleDeep;
    @BindView(R.id.tiLandAreaHectares)
    TextInputLayout tiLandAreaHectares;
    @BindView(R.id.tiNoOfTrees)
    TextInputLayout tiNoOfTrees;
    @BindView(R.id.tiNoOfProductiveTrees)
    TextInputLayout tiNoOfProductiveTrees;
    @BindView(R.id.tiPlotName)
    TextInputLayout tiPlotName;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;

    public AddPlotFragment() {
    }

    /**
     * Empty, so general request loading shows nothing here. The ld indicator is driven only by the
     * upload callbacks further down.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onShowErrorMessage(String msg) {

    }

    @Override
    public void onShowFailResponse() {

    }

    /**
     * Runs after a title-deed image is uploaded. The field shows the name the server returns, not
     * the local file path.
     */
    @Override
    public void onShowLandSuccessResponse(PlotUpladFileNewModel model) {
        if (model != null) {
            etLandTitleDeep.setText(model.getResult().getName());
        }
    }

    @Override
    public void onShowLandFailResponse() {

    }

    /**
     * After a delete, interception on MainActivity is switched off before the parent tab is shown
     * again, the same steps as for an update.
     */
    @Override
    public void onShowSuccessResponse(PlotDeleteModel model) {
        if (model != null) {
            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();

            ((MainActivity) getActivity()).setInterception(false);

            ((MainActivity) getActivity()).setFragment(parentFrag);
        }
    }

    @Override
    public void onShowSuccessResponse(PlotUpdateModel model) {
        if (model != null) {
            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();

            ((MainActivity) getActivity()).setInterception(false);

            ((MainActivity) getActivity()).setFragment(parentFrag);
        }
    }

    /**
     * Adds each dictionary entry to ownerBeans and then refreshes the adapter. Entries are
     * appended without clearing the list first, so a second response would add them again.
     */
    @Override
    public void onShowSuccessResponse(PlotDictListModel model) {
        for (PlotDictListModel.ResultBean.ListBean bean : model.getResult().getList()) {
            ownerBeans.add(new SimpleBean(bean.getCode(), bean.getValue()));
        }
        ownerAdapter.notifyDataSetChanged();
    }

    /**
     * After an add, the saved draft is removed so the next new plot starts empty. Only cached keys
     * that are not empty are overwritten with "", and the three excluded tags are never touched.
     * The soil-quality key is reset on its own, and the form is then popped off the back stack
     * instead of switching to parentFrag.
     */
    @Override
    public void onShowSuccessResponse(PlotAddModel model) {
        if (model != null) {
            if (needCatchViews != null)
                for (TextView v : needCatchViews) {
                    if (!v.getTag().toString().equals("etCoordinates") && !v.getTag().toString().equals("actLandOwnershipStatus") && !v.getTag().toString().equals("etLandTitleDeep")) {
                        if (!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(v.getTag().toString()))) {
                            if (!v.getTag().toString().equals("etCoordinates") && !v.getTag().toString().equals("actLandOwnershipStatus") && !v.getTag().toString().equals("etLandTitleDeep")) {
                                UserInfoManager.getInstance(getContext()).saveCatchingText(v.getTag().toString(), "");
                            }
                        }
                    }
                }
            UserInfoManager.getInstance(getContext()).saveCatchingText(rgSoilQuality.getTag().toString(), "");
            Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).popBackstack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_plot, container, false);
        // Binds every @BindView field to rootView. These bindings stay valid until unbind in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters. initUI restores cached text and only then attaches the watchers.
        // initUIData runs after it, so in edit mode the plot's own values replace the cached ones
        // without being written into the cache.
        initUI();
        initUIData();

        // The owner list and its adapter are built after initUI and initUIData. Neither of those
        // touches the list, and the dictionary request that fills it is sent last in this method.
        ownerBeans = new ArrayList<>();
        ownerAdapter = new SimpleObjectAdapter<>(getActivity(), ownerBeans);
        ownerAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        ownerAdapter.setForSpinner(true);


        actLandOwnershipStatus.setAdapter(ownerAdapter);

        // The crop-type list and adapter are set up here, but no view in this method is given
        // cropTypeAdapter.
        cropTypeBeans = new ArrayList<>();
        cropTypeAdapter = new SimpleObjectAdapter<>(getActivity(), cropTypeBeans);
        cropTypeAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        cropTypeAdapter.setForSpinner(true);

        // Resets the option text colour to black both when the dropdown opens and when it closes.
        // notifyDataSetChanged then redraws the rows in that colour.
        actLandOwnershipStatus.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {

            @Override
            public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spin) {
                ownerAdapter.setTextColor(Color.BLACK);
                ownerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spin) {
                ownerAdapter.setTextColor(Color.BLACK);
                ownerAdapter.notifyDataSetChanged();
            }
        });
        // The listener returns true for every event, so this view consumes all touches itself. It
        // acts only on release: it takes focus, hides the keyboard and opens the list of options.
        actLandOwnershipStatus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(getActivity());

                    actLandOwnershipStatus.showDropDown();

                    actLandOwnershipStatus.forceFilterEmpty();
                    actLandOwnershipStatus.checkOriginalOntouch(v, event);
                }
                return true;
            }
        });

        // The index i points into ownerBeans, the list backing ownerAdapter. The field shows only
        // the option's name, and that name is what gets submitted later.
        actLandOwnershipStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Only now set the text
                actLandOwnershipStatus.setText(ownerBeans.get(i).getName());

            }
        });


        // Each observer gets its ViewModel, the fragment's lifecycle and the three shared session
        // observers from GivbFragment, and it reports back to this fragment as its ThisInterface.
        plotAddObserver = new PlotAddObserver(ViewModelProviders.of(this).get(PlotAddViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        plotUpdateObserver = new PlotUpdateObserver(ViewModelProviders.of(this).get(PlotUpdateViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        plotDictListObserver = new PlotDictListObserver(ViewModelProviders.of(this).get(PlotDictListViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        plotDeleteObserver = new PlotDeleteObserver(ViewModelProviders.of(this).get(PlotDeleteViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        plotUploadFileObserver = new PlotUploadFileObserver(ViewModelProviders.of(this).get(PlotUploadFileViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        // Loads the ownership options. The result arrives in
        // onShowSuccessResponse(PlotDictListModel).
        plotDictListObserver.callAPIPlotDictList("land_ownership_status");

    }

    private void initUI() {
        // Edit mode shows a Save action in the toolbar and a Delete button, and hides the Submit
        // button and the "you may add" hint. Add mode does the reverse.
        if (isEdit) {
            tbTitle.setText(getString(R.string.edit_plot));
            tvHeaderDes.setText(getString(R.string.edit_your_plot_information));
            tbTvRight.setVisibility(View.VISIBLE);
            tbTvRight.setText(getString(pasca.common.lib.R.string.save));
            tvYouMayAdd.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);

            btnDelete.setVisibility(View.VISIBLE);
        } else {
            tbTitle.setText(getString(R.string._add_plot));
            tvHeaderDes.setText(getString(R.string.add_your_first_plot_now));
            tbTvRight.setVisibility(View.GONE);
            tvYouMayAdd.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);

            btnDelete.setVisibility(View.GONE);
        }

        ((MainActivity) getActivity()).setBackListener(this);

        // The order of this list decides the order in which the drafts are cleared after an add.
        // The three excluded fields are still listed, so the later loops have to skip them by tag.
        needCatchViews = new ArrayList<>();
        needCatchViews.add(etPlotName);
        needCatchViews.add(etLandAreaHectares);
        needCatchViews.add(etAgeOfPlot);
        needCatchViews.add(actLandOwnershipStatus);
        needCatchViews.add(etLandTitleDeep);
        needCatchViews.add(etTenure);
        needCatchViews.add(etNoOfTrees);
        needCatchViews.add(etNoOfProductiveTrees);
        needCatchViews.add(etCoordinates);
        // readyCatch is called only for the fields kept in the draft, so only those six fields get
        // a text watcher. Coordinates, ownership status and title deed are never saved as a draft.
        for(TextView v: needCatchViews){
            // Coordinates, ownership status and title deed are not restored from the cache
            if(!v.getTag().toString().equals("etCoordinates") && !v.getTag().toString().equals("actLandOwnershipStatus") && !v.getTag().toString().equals("etLandTitleDeep")) {
                readyCatch(v);
            }
        }

        // The draft for the soil-quality group is stored under the group's tag as the chosen
        // button's label text, for example "Good". Edit mode makes no save.
        rgSoilQuality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // get selected radio button from radioGroup
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (!isEdit)
                    UserInfoManager.getInstance(getContext()).saveCatchingText(group.getTag().toString(), rb.getText().toString());

            }
        });

        // Restores the soil choice by finding the child whose label equals the cached text. The
        // listener above is already attached, so in add mode check() writes the same value back.
        // If the cache is empty, no button is checked.
        for(int i = 0; i < rgSoilQuality.getChildCount(); i++){
            if(((RadioButton)rgSoilQuality.getChildAt(i)).getText().toString().equals(UserInfoManager.getInstance(getContext()).getCatchingText(rgSoilQuality.getTag().toString()))){
                rgSoilQuality.check(rgSoilQuality.getChildAt(i).getId());
            }
        }
    }

    /**
     * Puts the cached text into the view only when the cache for its tag is not empty, and
     * attaches the watcher only after that. This order keeps the restore from rewriting the cache.
     */
    private void readyCatch(TextView v){
        if(!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(v.getTag().toString()))) {
            if (!v.getTag().toString().equals("etCoordinates") && !v.getTag().toString().equals("actLandOwnershipStatus") && !v.getTag().toString().equals("etLandTitleDeep")) {
                v.setText(UserInfoManager.getInstance(getContext()).getCatchingText(v.getTag().toString()));
            }
        }
        saveTextViewText(v);
    }

    /**
     * The watcher saves the whole current text after every change, keyed by the view's tag.
     * Clearing a field therefore saves "". Edit mode saves nothing.
     */
    private void saveTextViewText(TextView v) {

        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (!isEdit)
                    UserInfoManager.getInstance(getContext()).saveCatchingText(v.getTag().toString(), v.getText().toString());
            }
        });

    }

    /**
     * Runs only when arguments are present, and then expects a plot object under
     * "plot_detail_info". It copies the values that have a field on this form into the views. The
     * other plot properties it reads are not shown anywhere here.
     */
    private void initUIData() {
        if (getArguments() != null) {
            PlotListModel.ResultBean item = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");

            String id = item.getId();
            String user_profile_id = item.getUser_profile_id();
            String plot_name = item.getPlot_name();
            String land_area = item.getLand_area();
            String plot_age = item.getPlot_age();
            String land_ownership_status = item.getLand_ownership_status();
            String land_title_deed = item.getLand_title_deed();
            String start_year = item.getStart_year();
            String soil_quality = item.getSoil_quality();
            String tree_no = item.getTree_no();
            String produtive_trees_no = item.getProdutive_trees_no();
            String longitude = item.getLongitude();
            String latitude = item.getLatitude();
            String crop_type = item.getCrop_type();
            String plnting_cycle = item.getPlnting_cycle();
            String harvesting_cycle = item.getHarvesting_cycle();
            String crop_yield = item.getCrop_yield();
            String harvests_no = item.getHarvests_no();
            String experience_year = item.getExperience_year();
            String good_practices_years = item.getGood_practices_years();
            String rspo_certified = item.getRspo_certified();
            String rspo_certified_file = item.getRspo_certified_file();
            String seed_cost = item.getSeed_cost();
            String fertiliser_cost = item.getFertiliser_cost();
            String employees_no = item.getEmployees_no();
            String monthly_employee_salaries = item.getMonthly_employee_salaries();
            String equipment_cost = item.getEquipment_cost();
            String maintenance_cost = item.getMaintenance_cost();
            String other_costs = item.getOther_costs();
            String yearly_sales_revenue = item.getYearly_sales_revenue();
            String total_asset = item.getTotal_asset();
            String total_outstanding_debts = item.getTotal_outstanding_debts();

            etPlotName.setText(plot_name);
            etLandAreaHectares.setText(land_area);
            etAgeOfPlot.setText(plot_age);
            actLandOwnershipStatus.setText(land_ownership_status);
            etLandTitleDeep.setText(land_title_deed);
            etTenure.setText(start_year);

            // Checks the button whose label equals the stored soil_quality string. If no label
            // matches, the radio selection that initUI restored is left in place.
            for (int i = 0; i < rgSoilQuality.getChildCount(); i++) {
                if (((RadioButton) rgSoilQuality.getChildAt(i)).getText().toString().equals(soil_quality)) {
                    ((RadioButton) rgSoilQuality.getChildAt(i)).setChecked(true);
                }
            }

            etNoOfTrees.setText(tree_no);
            etNoOfProductiveTrees.setText(produtive_trees_no);

            // Written as "latitude, longitude" with a space after the comma. onViewClicked strips
            // the spaces when it splits the text.
            etCoordinates.setText(latitude + ", " + longitude);
        }
    }

    @OnClick({R.id.btnSubmit, R.id.tbIcLeft, R.id.etLandTitleDeep, R.id.btnDelete, R.id.etCoordinates, R.id.tbTvRight})
    public void onViewClicked(View view) {

        // Turns the checked button id into its label string. With no button checked,
        // getCheckedRadioButtonId returns -1, no case matches and an empty string is sent.
        String soil_quality = "";
        switch (rgSoilQuality.getCheckedRadioButtonId()) {
            case R.id.rbGood:
                soil_quality = getString(R.string.good);
                break;
            case R.id.rbAverage:
                soil_quality = getString(R.string.average);
                break;
            case R.id.rbBad:
                soil_quality = getString(R.string.bad);
                break;
        }

        // All fields are read on every click, even for actions that do not use them, such as the
        // map pick or the back icon.
        String user_profile_id = UserInfoManager.getInstance(getActivity()).getUserProfileId();
        String plot_name = etPlotName.getText().toString();
        String land_area = etLandAreaHectares.getText().toString();
        String plot_age = etAgeOfPlot.getText().toString();
        String land_ownership_status = actLandOwnershipStatus.getText().toString();
        String land_title_deed = etLandTitleDeep.getText().toString();
        String start_year = etTenure.getText().toString();

        String tree_no = etNoOfTrees.getText().toString();
        String produtive_trees_no = etNoOfProductiveTrees.getText().toString();
        // Parses text of the form "lat, lng". For example, "11.55, 104.92" splits on the comma
        // into "11.55" and " 104.92", and removing spaces gives "11.55" and "104.92". Text with no
        // comma raises an exception at index 1, which is caught. Latitude then keeps the whole
        // text and longitude stays empty.
        String latitude = "";
        String longtitude = "";
        try {
            if (!TextUtils.isEmpty(etCoordinates.getText().toString())) {
                latitude = etCoordinates.getText().toString().split(",")[0].replace(" ", "");
                longtitude = etCoordinates.getText().toString().split(",")[1].replace(" ", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (view.getId()) {
            case R.id.btnSubmit:
                // The longitude is passed before the latitude, in the same order as in the update
                // call.
                plotAddObserver.callAPIPlotAdd(user_profile_id, plot_name, land_area, plot_age, land_ownership_status, land_title_deed, start_year, soil_quality, tree_no, produtive_trees_no, longtitude, latitude);
                break;
            case R.id.tbTvRight:
                //Update
                String id = "";
                // With no arguments, the update is sent with an empty id.
                if (getArguments() != null) {
                    PlotListModel.ResultBean item = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
                    id = item.getId();
                }
                plotUpdateObserver.callAPIPlotUpdate(id, user_profile_id, plot_name, land_area, plot_age, land_ownership_status, land_title_deed, start_year, soil_quality, tree_no, produtive_trees_no, longtitude, latitude);
                break;
            case R.id.btnDelete:
                PlotListModel.ResultBean item = (PlotListModel.ResultBean) getArguments().getSerializable("plot_detail_info");
                plotDeleteObserver.callAPIPlotDelete(item.getId());
                break;
            // Opens the map screen. The picked point returns through onActivityResult.
            case R.id.etCoordinates:
                Intent i = new Intent(getActivity(), LocationMapsActivity.class);
                // Started through the fragment, so the result comes back to this fragment's
                // onActivityResult with request code 1.
                startActivityForResult(i, LOCATION_REQUEST_CODE);
                break;
            // Switches interception on MainActivity off before showing the parent tab. The back
            // listener path in onbackForward does not do this.
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).setInterception(false);
                ((MainActivity) getActivity()).setFragment(parentFrag);
                break;
            // Tapping the title-deed field lets the user pick camera or storage. Each choice first
            // registers an EasyImage callback on the host activity and only then opens the source,
            // so the picked file reaches the callback. The file is uploaded under the
            // "file_source_land_" key, and the server's name for it is filled in by
            // onShowLandSuccessResponse.
            case R.id.etLandTitleDeep:
                Helper.selectDocSource(getActivity(), new Helper.BottomSheetMediaSelectionListener() {
                    @Override
                    public void onCameraSelection() {
                        home().setEasyImageListener(new DefaultCallback() {
                            @Override
                            public void onImagePicked(File file, EasyImage.ImageSource imageSource, int i) {
                                try {
                                    String path = file.getAbsolutePath();
                                    plotUploadFileObserver.callAPIUploadPlotFile("file_source_land_", path);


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
                            public void onImagePicked(File file, EasyImage.ImageSource imageSource, int i) {
                                try {
                                    String path = file.getAbsolutePath();

                                    plotUploadFileObserver.callAPIUploadPlotFile("file_source_land_", path);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                        openGallery();
                    }
                });


                break;
        }
    }


    /**
     * Opens the EasyImage gallery picker only after READ_EXTERNAL_STORAGE is granted, whether it
     * was granted just now or earlier. A refusal shows a toast.
     */
    @Override
    public void openGallery() {
        checkPermissions(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), new PermissionListener() {

            @Override
            public void onCheckPermission(String permission, boolean isGranted) {

                if (isGranted) {
                    EasyImage.openGallery(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openGallery(getActivity(), 0);
            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_read_files), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same permission flow as openGallery, but for CAMERA, and opens the EasyImage camera
     * instead.
     */
    @Override
    public void openCamera() {
        checkPermissions(Arrays.asList(Manifest.permission.CAMERA), new PermissionListener() {


            @Override
            public void onCheckPermission(String permission, boolean isGranted) {
                if (isGranted) {
                    EasyImage.openCamera(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openCamera(getActivity(), 0);
            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings. Bound views must not be used by callbacks that arrive
        // after this point.
        unbinder.unbind();

    }

    /**
     * The ld indicator is shown and hidden only around a title-deed upload. onbackForward uses its
     * visibility to tell whether an upload is still running.
     */
    @Override
    public void showUploadLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideUploadLoading() {
        ld.hide();
    }

    @Override
    public void onShowRSPOSuccessResponse(PlotUpladFileNewModel model) {

    }

    @Override
    public void onShowRSPOFailResponse() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair of request code 1 and result code 3 is accepted. Any other result, such as
        // a cancelled pick, leaves the field unchanged. Missing extras default to 0.0, so a result
        // without coordinates fills in "0.0,0.0".
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == LOCATION_RESULT_CODE) {
            if (data != null) {
                double latitude = data.getDoubleExtra("latitude", 0.0);
                double longitude = data.getDoubleExtra("longitude", 0.0);

                // Written without a space, for example "11.55,104.92". onViewClicked accepts this
                // form as well as the spaced one.
                etCoordinates.setText(latitude + "," + longitude);
            }

        }
    }

    /**
     * While an upload is showing its indicator, back hides the indicator and cancels the upload,
     * and the form stays open. Otherwise it switches to parentFrag.
     */
    @Override
    public void onbackForward() {
        if (ld != null && ld.getVisibility() == View.VISIBLE) {
            ld.hide();
            plotUploadFileObserver.cancel();
        } else {
            ((MainActivity) getActivity()).setFragment(parentFrag);
        }
    }

    public MyFarmTabFragment getParentFrag() {
        return parentFrag;
    }

    /**
     * Must be called by the owner before the user can leave this screen, since every exit path
     * except a successful add shows this fragment.
     */
    public void setParentFrag(MyFarmTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }
}
