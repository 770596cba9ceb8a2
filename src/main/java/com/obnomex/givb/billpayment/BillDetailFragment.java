/*
 * A screen that takes the user through a chain of choices drawn from the biller data passed in
 * through the setters: service provider, then bill type (postpaid or prepaid), then package plan,
 * then a customer ID. It then validates the form and requests a bill check. Choosing a provider
 * rebuilds the bill type list, and choosing a bill type rebuilds the plan list. Choosing a plan
 * shows that product's HTML description in the WebView. The listeners share selectedBillerBiller,
 * the havePostPaid and havePrePaid flags, packagePlanList and selectedProduct. A check result with
 * status code 6035 opens BillPaymentFragment. The last submitted choices are kept in billDetails,
 * and onViewCreated replays them when the view is created again.
 */
package com.obnomex.givb.billpayment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.givb.billpayment.adapter.BillTypeAdapter;
import com.obnomex.givb.billpayment.adapter.PackagePlanAdapter;
import com.obnomex.givb.billpayment.adapter.ServiceProviderAdapter;
import com.obnomex.givb.billpayment.model.BillDetails;
import com.obnomex.givb.billpayment.model.BillPayment;
import com.obnomex.givb.billpayment.model.BillerData;
import com.obnomex.givb.billpayment.model.CheckBill;
import com.obnomex.givb.billpayment.model.CountryList;
import com.obnomex.givb.billpayment.model.CountryListResult;
import com.obnomex.givb.billpayment.model.EwalletBalanceResult;
import com.obnomex.givb.billpayment.model.PackagePlan;
import com.obnomex.givb.billpayment.model.ServiceProvider;
import com.obnomex.givb.billpayment.model.formal.BillTypeModel;
import com.obnomex.givb.billpayment.observer.CheckBillObserver;
import com.obnomex.givb.billpayment.viewmodel.CheckBillViewModel;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.HomeFragment;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pasca.common.lib.R;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;

public class BillDetailFragment  extends GivbFragment implements OnCountryChangedListener, OnNationalityChangedListener, CheckBillObserver.ThisInterface{
    private String selectedBeneficiaryCountryCode;

    public void setSelectedBeneficiaryCountryCode(String selectedBeneficiaryCountryCode) {
        this.selectedBeneficiaryCountryCode = selectedBeneficiaryCountryCode;
    }

    /**
     * Shown as the toolbar title in initUI, so it must be set before the view is created.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the ID field's hint, but only when BaseHelper.isEmpty reports it as not empty.
     */
    private String hintID;

    public void setHintID(String hintID) {
        this.hintID = hintID;
    }

    /**
     * Supplies the biller list that onViewCreated and spItemClickListener read. It must be set
     * before onViewCreated, which dereferences it directly.
     */
    private BillPayment selectedBiller;

    public void setSelectedBiller(BillPayment selectedBiller) {
        this.selectedBiller = selectedBiller;
    }

    private CountryListResult selectedCountry;
    private CountryList countrylist;

    /**
     * Keeps the country and also wraps it as the single entry of a new CountryList.
     * validationBeforeCallingAPI uses its dialing code as the ID prefix when no code came from the
     * country callbacks.
     */
    public void setSelectedCountry(CountryListResult selectedCountry) {
        this.selectedCountry = selectedCountry;
        this.countrylist = new CountryList();
        this.countrylist.setResult(new ArrayList<CountryListResult>());
        this.countrylist.getResult().add(selectedCountry);

    }

    /**
     * Not used on this screen; it is handed on to BillPaymentFragment when the bill check
     * succeeds.
     */
    private HomeFragment parentFrag;

    public void setParentFrag(HomeFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private ClearableAutoCompleteTextViewAsDropDown etServiceProvider, etPackagePlan;
    private ClearableAutoCompleteTextViewAsDropDown etBillType;
    private ClearableEditText etID;
    private TextInputLayout tiID;
    private Toolbar toolbar;
    private View rootView;
    private LinearLayout LLDummyFocusView, LLPhoneCode, LLPhoneCodeContainer, LLRoot;
    private LoadingCompound ld;
    private RelativeLayout RLButton, RLPhoneCode;

    /**
     * Set by validationBeforeCallingAPI just before callAPI sends them.
     */
    private String customer_id, product_id;

    private ArrayList<ServiceProvider> serviceProviderList;
    private TextView tbTitle, tvDesc;
    private ImageView tbIcLeft;
    /**
     * Written by onCountryChanged and onNationalityChanged. When not empty, it takes precedence
     * over selectedCountry's dialing code.
     */
    private String countryDialingCodeStr;

    private Spinner spinner, spinner2;
    private ArrayList<PackagePlan> packagePlanList;
    /**
     * Index into packagePlanList of the chosen plan. ppItemClickListener sets it, and it defaults
     * to 0.
     */
    private int selectedProduct = 0;
    /**
     * The ID as sent, with any dialing code prefix. It becomes customer_id and the payment
     * screen's reference number.
     */
    private String id;
    private WebView wv;
    /**
     * Set to true after the payment screen is opened. The next provider selection then shows the
     * current plan's description instead of hiding the WebView, and clears the flag.
     */
    private boolean isShowWebview = false;
    private EwalletBalanceResult activeEWallet;
    /**
     * Null until the first valid submit. After that, it holds the submitted provider, bill type,
     * plan and raw ID, which onViewCreated uses to refill the fields.
     */
    private BillDetails billDetails;

    /**
     * Looks up the views under rootView, so it must run after onCreateView has inflated it. It
     * also configures the WebView that displays plan descriptions as HTML.
     */
    public void initUI() {
        toolbar = rootView.findViewById(com.obnomex.cambodia.R.id.toolbar);
        LLDummyFocusView = rootView.findViewById(com.obnomex.cambodia.R.id.LLDummyFocusView);
        LLRoot = rootView.findViewById(com.obnomex.cambodia.R.id.LLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot, LLDummyFocusView);

        ld = rootView.findViewById(com.obnomex.cambodia.R.id.ld);
        RLButton = rootView.findViewById(com.obnomex.cambodia.R.id.RLButton);
        etServiceProvider = rootView.findViewById(com.obnomex.cambodia.R.id.etServiceProvider);
        etBillType = rootView.findViewById(com.obnomex.cambodia.R.id.etBillType);
        etPackagePlan = rootView.findViewById(com.obnomex.cambodia.R.id.etPackagePlan);
        etID = rootView.findViewById(com.obnomex.cambodia.R.id.etID);
        tiID = rootView.findViewById(com.obnomex.cambodia.R.id.tiID);
        tbTitle = rootView.findViewById(com.obnomex.cambodia.R.id.tbTitle);
        tbIcLeft = rootView.findViewById(com.obnomex.cambodia.R.id.tbIcLeft);
        tvDesc = rootView.findViewById(com.obnomex.cambodia.R.id.tvDesc);
        spinner = rootView.findViewById(com.obnomex.cambodia.R.id.spinner);

        tbTitle.setText(title);
        wv =  rootView.findViewById(com.obnomex.cambodia.R.id.wv);

        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);
        // JavaScript, DOM storage and database storage are enabled, and caching is turned off, so
        // descriptions are rendered with scripts and loaded fresh each time.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);

        WebSettings webSettings = wv.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setScrollbarFadingEnabled(false);
        wv.getSettings().setUseWideViewPort(false);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.setBackgroundColor(Color.TRANSPARENT);
        // Link clicks inside a description are loaded into this same WebView. Returning true stops
        // the WebView from handling the navigation itself.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                wv.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading view whenever a page finishes, including HTML loaded with
                // loadDataWithBaseURL.
                ld.hide(true);
            }

        });




        spinner2 = rootView.findViewById(com.obnomex.cambodia.R.id.spinner2);
        LLPhoneCode = rootView.findViewById(com.obnomex.cambodia.R.id.LLPhoneCode);
        RLPhoneCode = rootView.findViewById(com.obnomex.cambodia.R.id.RLPhoneCode);
        activeEWallet = null;
    }

    /**
     * Opens the provider dropdown on every resume. onViewCreated has already bound
     * etServiceProvider by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        etServiceProvider.showDropDown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment container adds the returned view
        // itself.
        rootView = inflater.inflate(com.obnomex.cambodia.R.layout.bill_fragment_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        if (!BaseHelper.isEmpty(hintID)) {
            tiID.setHint(hintID);
        }

        // One entry per biller, with its name, a fixed drawable and a logo URL. The list is sorted
        // before the adapter is built, so dropdown positions and the indices used in
        // spItemClickListener refer to the same order.
        serviceProviderList = new ArrayList<>();
        ServiceProvider item;
        for (BillTypeModel.ResultBean.BillerBean bi : selectedBiller.getBillData().getBiller()) {
            item = new ServiceProvider();
            item.setName(bi.getName());
            item.setImgResourceId(R.drawable.slide_icn_mobile_p);
            item.setImgurl(bi.getLogo_image_name().getUrl().getS());
            item.setType(ServiceProviderAdapter.TYPE_SERVICE_PROVIDER);

            serviceProviderList.add(item);
        }

        // Case-insensitive name order; for example "alpha" sorts before "Beta".
        Collections.sort(serviceProviderList, new Comparator<ServiceProvider>() {
            @Override
            public int compare(ServiceProvider serviceProvider, ServiceProvider t1) {
                return serviceProvider.getName().compareToIgnoreCase(t1.getName());
            }
        });

        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home().onBackPressed();
            }
        });

        ServiceProviderAdapter serviceProviderAdapter = new ServiceProviderAdapter(getActivity(), serviceProviderList);
        etServiceProvider.setAdapter(serviceProviderAdapter);
        // Moves focus to the dummy view and hides the keyboard, then opens the dropdown before
        // passing the event to checkOriginalOntouch. Returning true consumes the touch, so the
        // field's default touch handling does not run.
        etServiceProvider.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LLDummyFocusView.requestFocus();
                Helper.hideSoftKeyboard(getActivity());
                etServiceProvider.showDropDown();
                etServiceProvider.checkOriginalOntouch(view, motionEvent);
                return true;
            }
        });
        // Does the same when focus arrives by other means, such as keyboard navigation.
        etServiceProvider.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    etServiceProvider.showDropDown();
                }
            }
        });
        etServiceProvider.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The last argument is the number of characters just inserted. Bill type is
                // enabled when text was typed or set, and disabled when the change only removed
                // text (count 0), for example when the field is cleared.
                if (i2 > 0) {
                    etBillType.setEnabled(true);
                }else{
                    etBillType.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etServiceProvider.setOnItemClickListener(spItemClickListener);
        // With a single provider, the choice is made automatically: the click handler builds the
        // bill type list, then setText fills the field and its watcher enables etBillType.
        if (serviceProviderList.size() == 1) {
            spItemClickListener.onItemClick(null, null, 0, 0);
            etServiceProvider.setText(serviceProviderList.get(0).getName());
        }


        etID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluates the submit button's visibility after every change to the ID.
                checkCustomerIDField();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etID.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter submits, and it is consumed so no newline is added.
                // Other keys, and the key-up, return false for normal handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            validationBeforeCallingAPI();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        RLButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validationBeforeCallingAPI();
            }
        });

        // Restores the saved provider when billDetails exists. It finds the first adapter entry
        // whose name matches, ignoring case, replays its click and fills the text. Any exception
        // is printed and the restore continues.
        try{
            for (int i = 0; i < etServiceProvider.getAdapter().getCount(); i++){
                if (billDetails != null && ((ServiceProvider)etServiceProvider.getAdapter().getItem(i)).getName().compareToIgnoreCase(billDetails.getServiceProvider()) == 0) {
                    spItemClickListener.onItemClick(null, null, i, 0);
                    etServiceProvider.setText(billDetails.getServiceProvider());
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Restores the bill type the same way. If billDetails is null, or no bill type adapter has
        // been set yet, the exception skips this step.
        try{
            for (int i = 0; i < etBillType.getAdapter().getCount(); i++){
                if (((ServiceProvider)etBillType.getAdapter().getItem(i)).getName().compareToIgnoreCase(billDetails.getBillType()) == 0) {
                    btItemClickListener.onItemClick(null, null, i, 0);
                    etBillType.setText(billDetails.getBillType());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The adapter was built from packagePlanList, so indexing that list up to the adapter's
        // count stays within its size. Failures here are ignored silently.
        try{
            for (int i = 0; i < etPackagePlan.getAdapter().getCount(); i++){
                if (packagePlanList.get(i).getColumnFieldLeft().compareToIgnoreCase(billDetails.getPackagePlan()) == 0) {
                    ppItemClickListener.onItemClick(null, null, i, 0);
                    etPackagePlan.setText(billDetails.getPackagePlan());
                }
            }
        }catch (Exception e){

        }

        // Refills the raw ID and enables the field. With no billDetails, the exception is
        // swallowed and the field is left as it is.
        try {
            if(!BaseHelper.isEmpty(billDetails.getId())) {
                etID.setEnabled(true);
                etID.setText(billDetails.getId());
            }
        }catch (Exception e){

        }
    }



    /**
     * position indexes the sorted serviceProviderList. The listener resets the type flags, then
     * finds the matching biller and records which transaction types its products offer. It builds
     * the bill type list from those types and selects one automatically when the choice is clear.
     */
    private AdapterView.OnItemClickListener spItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            havePostPaid = false;
            havePrePaid = false;
            // A new provider invalidates the plan, so the description and the button are hidden.
            // The exception is right after returning from the payment screen, when the description
            // of the plan at selectedProduct is shown once instead.
            if(! isShowWebview) {
                wv.setVisibility(View.GONE);
                RLButton.setVisibility(View.GONE);
            }
            else {
                isShowWebview = false;
                try {
                    wv.getSettings().setLoadWithOverviewMode(false);
                    wv.loadDataWithBaseURL("", packagePlanList.get(selectedProduct).getProduct().getDescription(), "text/html", "UTF-8", "");
                    wv.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    wv.setVisibility(View.GONE);
                }
            }

            // The first biller whose name matches, ignoring case, wins. If none matches,
            // selectedBillerBiller keeps its previous value.
            for (BillTypeModel.ResultBean.BillerBean biller : selectedBiller.getBillData().getBiller()) {
                if (serviceProviderList.get(position).getName().compareToIgnoreCase(biller.getName()) == 0) {
                    selectedBillerBiller = biller;
                    break;
                }
            }

            ArrayList<ServiceProvider> arrData = new ArrayList<>();
            ServiceProvider item;
            try {
                // Transaction type codes are compared to "postpaid" and "prepaid" ignoring case,
                // and any other code is skipped. An exception leaves the flags as set so far.
                for (BillTypeModel.ResultBean.BillerBean.ProductBean bp : selectedBillerBiller.getProduct()) {
                    if (bp.getTransactionTypeCode().compareToIgnoreCase("postpaid") == 0) {
                        havePostPaid = true;
                    }
                    if (bp.getTransactionTypeCode().compareToIgnoreCase("prepaid") == 0) {
                        havePrePaid = true;
                    }
                }
            } catch (Exception e) {

            }

            // Labels come from string resources, so the displayed names follow the app's language.
            if (havePostPaid) {
                item = new ServiceProvider();
                item.setName(getString(R.string.postpaid));
                item.setImgResourceId(R.drawable.slide_icn_mobile_p);
                arrData.add(item);
            }

            if (havePrePaid) {
                item = new ServiceProvider();
                item.setName(getString(R.string.prepaid));
                item.setImgResourceId(R.drawable.slide_icn_mobile_p);
                arrData.add(item);
            }

            // btItemClickListener and the restore branch below treat index 0 as postpaid and index
            // 1 as prepaid when both exist. This sort must therefore leave the postpaid label
            // first.
            Collections.sort(arrData, new Comparator<ServiceProvider>() {
                @Override
                public int compare(ServiceProvider serviceProvider, ServiceProvider t1) {
                    return (serviceProvider.getName().compareToIgnoreCase(t1.getName()));
                }
            });

            BillTypeAdapter billTypeAdapter = new BillTypeAdapter(getActivity(), arrData);
            etBillType.setAdapter(billTypeAdapter);
            etBillType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    etBillType.showDropDown();
                    etBillType.checkOriginalOntouch(view, motionEvent);
                    return true;
                }
            });
            etBillType.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());
                        etBillType.showDropDown();
                    }
                }
            });
            etBillType.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same rule as the provider field: inserted text enables the plan field, and a
                    // removal disables it.
                    if (i2 > 0) {
                        etPackagePlan.setEnabled(true);
                    }else{
                        etPackagePlan.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            etBillType.setOnItemClickListener(btItemClickListener);

            // With a single type, index 0 is the only entry. With both types and saved details, a
            // saved type equal to "prepaid" (ignoring case) picks index 1 and anything else picks
            // index 0. With both types and nothing saved, the user must choose.
            if (havePostPaid && !havePrePaid) {
                etBillType.setText(arrData.get(0).getName());
                btItemClickListener.onItemClick(null, null, 0, 0);
            } else if (!havePostPaid && havePrePaid) {
                etBillType.setText(arrData.get(0).getName());
                btItemClickListener.onItemClick(null, null, 0, 0);
            } else if (havePostPaid && havePrePaid && billDetails!=null) {
                if(billDetails.getBillType().compareToIgnoreCase("prepaid") == 0) {
                    havePrePaid = true;
                    havePostPaid = false;
                    etBillType.setText(arrData.get(1).getName());
                    btItemClickListener.onItemClick(null, null, 1, 0);
                }else{
                    havePrePaid = false;
                    havePostPaid = true;
                    etBillType.setText(arrData.get(0).getName());
                    btItemClickListener.onItemClick(null, null, 0, 0);
                }

            }
        }
    };

    /**
     * Shared between the provider and bill type listeners. Once a bill type is chosen, at most one
     * of them is true, and that one decides which products become plans.
     */
    boolean havePostPaid = false, havePrePaid = false;
    /**
     * The biller matching the chosen provider. It is the source of the plans and is passed on in
     * BillerData.
     */
    private BillTypeModel.ResultBean.BillerBean selectedBillerBiller;
    /**
     * Re-derives which types the biller offers, narrows them to the chosen position, and builds
     * and natural-sorts the plan list for that type. It attaches the list to etPackagePlan and
     * picks the plan automatically when only one exists.
     */
    private AdapterView.OnItemClickListener btItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Any earlier plan text is cleared because the plan list is about to be rebuilt.
            etPackagePlan.setText("");
            try {

                // The rescan is needed because an earlier choice may have set one flag to false.
                // For example, if both types exist and postpaid was picked first, choosing prepaid
                // next would otherwise still see only postpaid.
                for (BillTypeModel.ResultBean.BillerBean.ProductBean bp : selectedBillerBiller.getProduct()) {
                    if (bp.getTransactionTypeCode().compareToIgnoreCase("postpaid") == 0) {
                        havePostPaid = true;
                    }
                    if (bp.getTransactionTypeCode().compareToIgnoreCase("prepaid") == 0) {
                        havePrePaid = true;
                    }
                }
            } catch (Exception e) {

            }

            try{
                // position 0 means postpaid and any other position means prepaid, matching the
                // sorted bill type list.
                if(havePostPaid && havePrePaid) {
                    if(position == 0) {
                        havePrePaid =false;
                        havePostPaid =true;
                    }
                    else {
                        havePrePaid =true;
                        havePostPaid =false;
                    }
                }

            }
            catch (Exception e) {

            }

            // Each plan keeps the product name as its display text together with the product
            // itself. Prepaid is checked first, but the flags allow only one type at this point.
            packagePlanList = new ArrayList<>();
            PackagePlan item;

            try {
                for (BillTypeModel.ResultBean.BillerBean.ProductBean bp : selectedBillerBiller.getProduct()) {
                    if (havePrePaid) {
                        if (bp.getTransactionTypeCode().compareToIgnoreCase("prepaid") == 0) {
                            item = new PackagePlan();
                            item.setColumnFieldLeft(bp.getName());
                            item.setProduct(bp);
                            packagePlanList.add(item);
                        }
                    } else if (havePostPaid) {
                        if (bp.getTransactionTypeCode().compareToIgnoreCase("postpaid") == 0) {
                            item = new PackagePlan();
                            item.setColumnFieldLeft(bp.getName());
                            item.setProduct(bp);
                            packagePlanList.add(item);
                        }
                    }
                }
            } catch (Exception e) {

            }

            etPackagePlan.setText("");
            // Natural sort on the lowercased names: runs of digits are compared as numbers and
            // other runs as text. For example, "plan 10" and "plan 2" share the chunk "plan ",
            // then 2 is less than 10, so "plan 2" comes first. A plain string comparison would put
            // "plan 10" first.
            Collections.sort(packagePlanList, new Comparator<PackagePlan>() {
                @Override
                public int compare(PackagePlan packagePlan, PackagePlan t1) {
                    String s1 = packagePlan.getColumnFieldLeft().toLowerCase();
                    String s2  = t1.getColumnFieldLeft().toLowerCase();
                    if (s2 == null || s1 == null) {
                        return 0;
                    }
                    // Each marker is the read position in its string. Both markers advance by one
                    // chunk per loop.
                    int thisMarker = 0;
                    int compareMarker = 0;
                    int thisLen = s1.length();
                    int compareLen = s2.length();
                    while (thisMarker < thisLen && compareMarker < compareLen) {
                        char thisCh = s1.charAt(thisMarker);
                        char thatCh = s2.charAt(compareMarker);
                        // Each chunk buffer is as long as the whole string; only the filled part
                        // is compared, so a shorter text run that is a prefix sorts first.
                        char[] thisChunk = new char[thisLen];
                        char[] compareChunk = new char[compareLen];

                        // take the next run of digits or of non-digits from each string
                        int thisIndex = 0;
                        // Takes the next run from s1, stopping at the end of the string or where
                        // digit and non-digit switch relative to the run's first character.
                        while (true) {
                            thisChunk[thisIndex++] = thisCh;
                            if (++thisMarker >= thisLen) {
                                break;
                            }
                            thisCh = s1.charAt(thisMarker);
                            if (Character.isDigit(thisCh) != Character.isDigit(thisChunk[0])) {
                                break;
                            }
                        }

                        // Takes the next run from s2 in the same way.
                        int compareIndex = 0;
                        while (true) {
                            compareChunk[compareIndex++] = thatCh;
                            if (++compareMarker >= compareLen) {
                                break;
                            }
                            thatCh = s2.charAt(compareMarker);
                            if (Character.isDigit(thatCh) != Character.isDigit(compareChunk[0])) {
                                break;
                            }
                        }

                        String thisStr = new String(thisChunk, 0, thisIndex);
                        String compareStr = new String(compareChunk, 0, compareIndex);

                        // Both chunks must start with a digit to be compared as numbers. A digit
                        // run against a text run falls back to text order.
                        int result = 0;
                        //now compare the chunks
                        if (Character.isDigit(thisChunk[0]) && Character.isDigit(compareChunk[0])) {
                            //for numbers
                            Integer thisInt = new Integer(Integer.parseInt(thisStr.trim()));
                            // A digit run beyond int range, above 2147483647, makes parseInt throw
                            // NumberFormatException. This method does not catch it, so the sort
                            // ends with that exception.
                            Integer thatInt = new Integer(Integer.parseInt(compareStr.trim()));
                            result = thisInt.compareTo(thatInt);
                        } else {
                            // Text runs are compared by char code, for example "a" before "b".
                            result = thisStr.compareTo(compareStr);
                        }

                        if (result != 0) {
                            return result;
                        }
                    }
                    // Reached when every compared chunk was equal. The shorter string then sorts
                    // first: for "01" and "1", both parse to 1, and the result is 2 − 1, so "1"
                    // comes first.
                    return thisLen - compareLen;

                }
            });
            PackagePlanAdapter packagePlanAdapter = new PackagePlanAdapter(getActivity(), packagePlanList);
            etPackagePlan.setAdapter(packagePlanAdapter);
            etPackagePlan.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    etPackagePlan.showDropDown();
                    etPackagePlan.checkOriginalOntouch(view, motionEvent);
                    return true;
                }
            });
            etPackagePlan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());
                        etPackagePlan.showDropDown();
                    }
                }
            });
            etPackagePlan.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Typing or setting a plan enables the ID field, and a removal disables it.
                    if (i2 > 0) {
                        etID.setEnabled(true);
                    }else{
                        etID.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            etPackagePlan.setOnItemClickListener(ppItemClickListener);

            // With one plan, its description is loaded first and then its name is filled into the
            // field, which enables etID.
            if (packagePlanList.size() == 1) {
                ppItemClickListener.onItemClick(null, null, 0, 0);
                etPackagePlan.setText(packagePlanList.get(0).getColumnFieldLeft());
            }
        }
    };

    /**
     * position indexes packagePlanList, from which the adapter was built. The chosen product's
     * description is loaded as HTML with an empty base URL. If anything fails, such as a missing
     * product, the WebView is hidden.
     */
    private AdapterView.OnItemClickListener ppItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            selectedProduct = position;
            try {
                wv.getSettings().setLoadWithOverviewMode(false);
                wv.loadDataWithBaseURL("", packagePlanList.get(selectedProduct).getProduct().getDescription(), "text/html", "UTF-8", "");
                wv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                wv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The ID-length check runs last, so its result is the one that remains: a non-empty ID shows
     * the button and an empty ID hides it.
     */
    public void checkCustomerIDField() {
        if (!BaseHelper.isEmpty(etServiceProvider) && !BaseHelper.isEmpty(etBillType) && !BaseHelper.isEmpty(etPackagePlan)) {
            RLButton.setVisibility(View.VISIBLE);
        }else{
            RLButton.setVisibility(View.GONE);
        }

        if (this.etID.length() > 0) {
            this.RLButton.setVisibility(View.VISIBLE);
        } else {
            this.RLButton.setVisibility(View.GONE);
        }
    }


    /**
     * Expects customer_id and product_id to be set already, as validationBeforeCallingAPI does.
     * The ViewModel is scoped to this fragment, and results come back through the callbacks below.
     */
    public void callAPI() {
        CheckBillViewModel viewModel = ViewModelProviders.of(this).get(CheckBillViewModel.class);
        CheckBillObserver observer = new CheckBillObserver(viewModel, this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        observer.callAPICheckBill(customer_id, product_id);
    }


    /**
     * All four fields must be non-empty for the form to pass. Only then are the request values and
     * billDetails set and the API called.
     */
    public void validationBeforeCallingAPI() {
        Validate mServiceProvider = new Validate(etServiceProvider);
        mServiceProvider.addValidator(new NotEmptyValidator(getActivity()));

        Validate mBillType = new Validate(etBillType);
        mBillType.addValidator(new NotEmptyValidator(getActivity()));

        Validate mPackagePlan = new Validate(etPackagePlan);
        mPackagePlan.addValidator(new NotEmptyValidator(getActivity()));

        Validate mID = new Validate(etID);
        mID.addValidator(new NotEmptyValidator(getActivity()));

        Form mForm = new Form();
        mForm.addValidates(mServiceProvider);
        mForm.addValidates(mBillType);
        mForm.addValidates(mPackagePlan);
        mForm.addValidates(mID);
        if (mForm.validate()) {
            // The product sent is the plan at selectedProduct.
            product_id = packagePlanList.get(selectedProduct).getProduct().getId();

            billDetails = new BillDetails();
            billDetails.setServiceProvider(etServiceProvider.getText().toString());
            billDetails.setBillType(etBillType.getText().toString());
            billDetails.setPackagePlan(etPackagePlan.getText().toString());

            // The dialing code prefix is added only while the spinner is visible. A code from the
            // country callbacks wins over selectedCountry's. For example, code "12" with ID "3456"
            // gives "123456", while a hidden spinner keeps "3456".
            try {
                if (!BaseHelper.isEmpty(this.countryDialingCodeStr)) {
                    if (spinner.getVisibility() == View.GONE) {
                        id = etID.getText().toString();
                    } else {
                        id = countryDialingCodeStr + etID.getText().toString();
                    }

                } else if (selectedCountry != null) {
                    if (spinner.getVisibility() == View.GONE) {
                        id = etID.getText().toString();
                    } else {
                        id = selectedCountry.getDialingCode() + etID.getText().toString();
                    }
                } else {
                    id = etID.getText().toString();
                }
            } catch (Exception e) {
                // Any failure while building the prefix falls back to the raw typed ID.
                id = etID.getText().toString();
            }

            // The request carries the prefixed ID, but billDetails keeps the raw text so a later
            // restore refills the field without the prefix.
            customer_id = id;
            billDetails.setId(etID.getText().toString());
            callAPI();
        }
    }

    /**
     * Both country callbacks write the same field, so whichever fires last decides the prefix.
     */
    @Override
    public void onCountryChanged(Country country) {
        countryDialingCodeStr = country.getCountryCodeStr();
    }

    @Override
    public void onNationalityChanged(Country country) {
        countryDialingCodeStr = country.getCountryCodeStr();
    }

    /**
     * Called by CheckBillObserver around the request.
     */
    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    /**
     * A null result is ignored. Status code 6035 bundles the check result, biller and chosen
     * product and opens the payment screen with the sent ID as reference. Any other code shows the
     * result's message as a toast.
     */
    @Override
    public void onShowSuccessResponse(CheckBill result) {
        if (null != result) {
            if (result.getStatusCode() == 6035) {
                BillerData billerData = new BillerData();
                billerData.setCheckbill(result);
                billerData.setBiller(selectedBillerBiller);
                billerData.setProduct(packagePlanList.get(selectedProduct).getProduct());
                BillPaymentFragment billPaymentFragment = new BillPaymentFragment();
                billPaymentFragment.setParentFrag(parentFrag);
                billPaymentFragment.setReferenceNumber(id);
                billPaymentFragment.setBillerData(billerData);
                home().setFragment(billPaymentFragment);
                // Makes the next provider selection, such as the one replayed by onViewCreated's
                // restore, show the plan description instead of hiding it.
                isShowWebview = true;
            }
            else {
                Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onShowErrorMessage(String error) {

    }

    @Override
    public void onShowFailResponse() {

    }

}
