/*
 * Shows the billers available for payment as a grid and opens a detail screen for the one tapped.
 * callAPI builds a BillTypeConfigObserver with this fragment as its listener, which receives
 * showLoading, hideLoading and onGetResponseSuccess. A reply is cached in billerconfig and turned
 * into grid items by populateBillPaymentList. When the view is recreated with a cached config, the
 * grid is filled from the cache at once and a new request is sent. Country and nationality
 * callbacks update the selected country and reload; the code and country set by the parent pager
 * are handed to the detail screen on tap.
 */
package com.obnomex.givb.billpayment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.adapter.PayBillAdapter;
import com.obnomex.givb.billpayment.model.BeneficiaryCountry;
import com.obnomex.givb.billpayment.model.BillPayment;
import com.obnomex.givb.billpayment.model.CountryList;
import com.obnomex.givb.billpayment.model.CountryListResult;
import com.obnomex.givb.billpayment.model.EwalletBalanceResult;
import com.obnomex.givb.billpayment.model.formal.BeneficiaryCountryModel;
import com.obnomex.givb.billpayment.model.formal.BillTypeModel;
import com.obnomex.givb.billpayment.observer.BeneficiaryCountryObserver;
import com.obnomex.givb.billpayment.observer.BillTypeConfigObserver;
import com.obnomex.givb.billpayment.viewmodel.BeneficiaryCountryViewModel;
import com.obnomex.givb.billpayment.viewmodel.BillTypeViewModel;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.HomeFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;

public class PayBillFragment extends GivbFragment implements OnCountryChangedListener, OnNationalityChangedListener, BillTypeConfigObserver.ThisInterface,
        BeneficiaryCountryObserver.ThisInterface {
    /**
     * Holds ButterKnife's bindings made in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;


    /**
     * Pager hosting this page; when it is null, the tap handler skips passing the code upward.
     */
    private MySlideBillPaymentFragment parentPager;
    private CountryListResult selectedCountry;
    /**
     * countryList is the server list searched by code in checkBeneficiaryCountryCodeAndRefresh,
     * and tempCountryList is the filtered result, which the country callbacks also search.
     */
    private CountryList tempCountryList;
    private CountryList countryList;
    private BeneficiaryCountry mBeneficiaryCountry;
    /**
     * Codes to offer: the beneficiary-country reply replaces this with an empty list, and
     * initCountryFlagAndNationalityFieldDefaultCountryTo appends to it, which needs it non-null.
     */
    private ArrayList<String> listBeneficiaryCountryCode;


    public void setParentPager(MySlideBillPaymentFragment parentPager) {
        this.parentPager = parentPager;
    }

    @BindView(R.id.tvHistory)
    TextView tvHistory;
    private HomeFragment parentFrag;
    public void setParentFrag(HomeFragment parentFrag) {
        this.parentFrag = parentFrag;
    }


    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    private PayBillAdapter adapter;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    /**
     * Shared by reference with PayBillAdapter, so populateBillPaymentList clears and refills this
     * same list; assigning a new list would leave the grid showing the old one.
     */
    private ArrayList<BillPayment> listPayBill;
    private NonSwipeableViewPager viewpager;
    private String countryCode;

    public void setViewpager(NonSwipeableViewPager viewpager) {
        this.viewpager = viewpager;
    }

    public void setSelectedBeneficiaryCountryCode(String selectedBeneficiaryCountryCode) {
        this.selectedBeneficiaryCountryCode = selectedBeneficiaryCountryCode;
    }

    /**
     * Every callAPI overwrites this with "KH", so a value set through the setter lasts only until
     * the next request.
     */
    private String selectedBeneficiaryCountryCode;


    public void setSelectedCountry(CountryListResult selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    private View v;
    /**
     * Runs after ButterKnife binding and before any data arrives, so the adapter starts on the
     * empty listPayBill.
     */
    public void initUI(){

        tbTitle.setText(getString(pasca.common.lib.R.string.billpayment));
        tbTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillStatusFragment frag = new BillStatusFragment();
                frag.setParentFrag(parentFrag);
                home().setFragment(frag);
            }
        });
        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });
        tbTvRight.setVisibility(View.GONE);
        adapter=new PayBillAdapter(getActivity(),listPayBill);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                        BillDetailFragment frag = new BillDetailFragment();
                        frag.setParentFrag(parentFrag);
                        // Position i indexes listPayBill directly, the same list the adapter
                        // draws, so it matches the tapped cell.
                        frag.setTitle(listPayBill.get(i).getName());
                        frag.setSelectedBiller(listPayBill.get(i));
                        frag.setSelectedBeneficiaryCountryCode(selectedBeneficiaryCountryCode);
                        if(parentPager!=null) {
                            parentPager.setSelectedBeneficiaryCountryCode(selectedBeneficiaryCountryCode);
                        }
                        // The customer ID hint is chosen from the biller name. 'Mobile', 'Phone'
                        // and 'Electricity' must match the whole name ignoring case, while any
                        // name containing 'Water' matches case-sensitively: 'Water Supply' matches
                        // but 'water' gets the default hint. Only the Mobile biller also receives
                        // the selected country.
                        if (listPayBill.get(i).getName().compareToIgnoreCase("Mobile") == 0) {
                            frag.setHintID(getResources().getString(pasca.common.lib.R.string.custidmobileno));
                            frag.setSelectedCountry(selectedCountry);
                        }
                        else if (listPayBill.get(i).getName().compareToIgnoreCase("Phone") == 0) {
                            frag.setHintID(getResources().getString(pasca.common.lib.R.string.custidtelno));
                        }
                        else if (listPayBill.get(i).getName().compareToIgnoreCase("Electricity") == 0) {
                            frag.setHintID(getResources().getString(pasca.common.lib.R.string.custidmeterno));

                        }else if (listPayBill.get(i).getName().contains("Water")) {
                            frag.setHintID(getResources().getString(pasca.common.lib.R.string.custidmeterno));
                        }

                        else {
                            frag.setHintID(getResources().getString(pasca.common.lib.R.string.customerid));
                        }
                        home().setFragment(frag);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

    }
    private EwalletBalanceResult activeEWallet;
    /**
     * Last biller configuration received; it lives on the fragment instance, so it outlives the
     * view and lets onViewCreated refill the grid without waiting for the network.
     */
    private BillTypeModel billerconfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.v = inflater.inflate(R.layout.bill_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        return this.v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listPayBill=new ArrayList<>();
        initUI();

        if(billerconfig==null){
                Preference.getInstance(getActivity()).getCurrencyList();
                activeEWallet = null;
                callAPI();

        }else{
            // With a cache, the grid is filled immediately and callAPI below requests a fresh
            // copy.
            populateBillPaymentList(billerconfig);
            checkBeneficiaryCountryCodeAndRefresh();
            callAPI();
        }

    }

    /**
     * Requests the beneficiary countries for "KH"; the reply arrives at
     * onGetResponseSuccess(BeneficiaryCountryModel) through this fragment as listener.
     */
    public void callBeneficiaryCountryAPI() {
        BeneficiaryCountryObserver mBeneficiaryCountryObserver = new BeneficiaryCountryObserver(
                ViewModelProviders.of(this).get(BeneficiaryCountryViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, PayBillFragment.this);
        countryCode="KH";
        mBeneficiaryCountryObserver.callAPIBeneficiaryCountry(countryCode);
    }
    /**
     * ViewModelProviders returns the same BillTypeViewModel for this fragment on every call, while
     * a new observer is built each time.
     */
    public void callAPI() {
        //BILL PAYMENT CONFIG
        final BillTypeConfigObserver billtypeconfigobserver = new BillTypeConfigObserver(
                ViewModelProviders.of(this).get(BillTypeViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, PayBillFragment.this);
        countryCode="KH";

        // Because the code is set just above, the empty check never passes and the request always
        // uses "KH" for both arguments. This replaces any code set by
        // setSelectedBeneficiaryCountryCode or onCountryChanged.
        selectedBeneficiaryCountryCode = "KH";
        if (Helper.isEmpty(selectedBeneficiaryCountryCode)) {
            billtypeconfigobserver.callAPIBillTypeConfig(countryCode, countryCode);
        } else {
            billtypeconfigobserver.callAPIBillTypeConfig(countryCode, selectedBeneficiaryCountryCode);
        }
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
    public void onGetResponseSuccess(BeneficiaryCountryModel mBeneficiaryCountry) {
        // Starts a fresh empty code list; the reply's contents are not read here.
        listBeneficiaryCountryCode = new ArrayList<>();

    }

    @Override
    public void onGetResponseFailed() {

    }

    @Override
    public void onGetResponseSuccess(BillTypeModel billerconfig) {
        this.billerconfig = billerconfig;
        // The reply is cached whatever its status, but the grid is rebuilt and the updating notice
        // shown only for status 6030; other codes leave the grid as it was.
        if (billerconfig.getStatus_code() == 6030) {
            Helper.showSnackBar(coordinatorLayout, getString(pasca.common.lib.R.string.updating),null, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color),Color.BLACK,Color.WHITE,null , -1);
            populateBillPaymentList(billerconfig);
        }
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    /**
     * Shows the message carried by the response in a snackbar over the coordinator layout.
     */
    public void checkException(HTTPRetroFitTask task, String className, Response formal) {
        Helper.showSnackBar(coordinatorLayout,formal.getMessage(),null, Color.BLACK,ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.WHITE,null, 0);
    }

    /**
     * Needs the adapter created in initUI. Each result gets the generic customer ID hint, and the
     * tap handler later picks a specific one. The logo URL chain is read before the biller check,
     * so every result needs it, but only results with a non-null biller are kept; three results
     * with one lacking a biller give a grid of two.
     */
    public void populateBillPaymentList(BillTypeModel billerconfig) {
        listPayBill.clear();
        for (BillTypeModel.ResultBean s : billerconfig.getResult()) {
            BillPayment temp = new BillPayment();
            temp.setName(s.getName());
            temp.setBillData(s);
            temp.setHintID(getResources().getString(pasca.common.lib.R.string.customerid));
            temp.setImageurl(s.getLogo_image_name().getUrl().getS());
            if (s.getBiller() != null)
                listPayBill.add(temp);

        }
        adapter.notifyDataSetChanged();

    }

    /**
     * ButterKnife attaches this in onCreateView, but initUI later calls setOnClickListener on the
     * same two views. A View holds a single click listener, so the ones set in initUI are the ones
     * that run.
     */
    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                break;
            case R.id.tbTvRight:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they are bound again on the next onCreateView.
        unbinder.unbind();
    }



    @Override
    public void onCountryChanged(Country country) {
        // selectedCountry is taken from tempCountryList, with the last match winning; callAPI
        // replaces the code set here with "KH" before the request.
        selectedBeneficiaryCountryCode = country.getCountryISO().toUpperCase();

        if(tempCountryList!=null)
        for(CountryListResult result:tempCountryList.getResult()){
            if(result.getCode().equalsIgnoreCase(country.getCountryISO())){
                selectedCountry=result;
            }
        }

        callAPI();

    }

    @Override
    public void onNationalityChanged(Country country) {
        // Only the country entry changes here; the beneficiary code is left to callAPI.
        if(tempCountryList!=null)
        for(CountryListResult result:tempCountryList.getResult()){
            if(result.getCode().equalsIgnoreCase(country.getCountryISO())){
                selectedCountry=result;
            }
        }
        callAPI();
    }

    /**
     * The consumer bodies below use tempCountryList, countryList and listBeneficiaryCountryCode,
     * which must all be non-null when they run.
     */
    public void checkBeneficiaryCountryCodeAndRefresh() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            }
        }).subscribe(new Consumer<Object>() {


            @Override
            public void accept(Object o) throws Exception {
                // Rebuilds tempCountryList in the order of listBeneficiaryCountryCode, taking the
                // first server entry whose code matches ignoring case. For example, codes "sg" and
                // "xx" checked against a server list holding "SG" give the SG entry followed by a
                // bare "xx" entry.
                tempCountryList.setResult(new ArrayList<>());
                for (String algayya : listBeneficiaryCountryCode) {
                    boolean canAdd = false;
                    for(CountryListResult fromServer:countryList.getResult()){
                        if(fromServer.getCode().compareToIgnoreCase(algayya)==0){
                            canAdd=true;
                            tempCountryList.getResult().add(fromServer);
                            break;
                        }
                    }
                    // codes unknown to the server list get a placeholder entry
                    if(!canAdd){
                        CountryListResult dummy=new CountryListResult();
                        dummy.setCode(algayya);
                        tempCountryList.getResult().add(dummy);
                    }

                }


                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        // With no code chosen, the loop assigns each entry in turn, so the code
                        // ends as the last entry's; an empty list leaves it empty.
                        if (BaseHelper.isEmpty(selectedBeneficiaryCountryCode) == true) {

                            for (CountryListResult result : tempCountryList.getResult()) {
                                selectedBeneficiaryCountryCode = result.getCode();
                            }

                        }
                    }
                }).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PayBillFragment.this.initCountryFlagAndNationalityFieldDefaultCountryTo(
                                tempCountryList,
                                v, PayBillFragment.this, PayBillFragment.this, 3, PayBillFragment.this.selectedBeneficiaryCountryCode);

                        // The spinner is reset to its first item only when there are codes to
                        // show.
                        if (PayBillFragment.this.listBeneficiaryCountryCode.size() > 0) {

                            PayBillFragment.this.mSpinner.setSelection(0);

                        }
                    }
                });


            }
        });

    }

    /**
     * Every parameter is ignored; the method only appends eight fixed lowercase codes, so each
     * call adds them again and a second call leaves each code twice. Lowercase is enough for the
     * lookups above, which ignore case.
     */
    private void initCountryFlagAndNationalityFieldDefaultCountryTo(CountryList countryList, View v, PayBillFragment payBillFragment, PayBillFragment payBillFragment1, int i, String selectedBeneficiaryCountryCode) {
        listBeneficiaryCountryCode.add("id");
        listBeneficiaryCountryCode.add("my");
        listBeneficiaryCountryCode.add("sg");
        listBeneficiaryCountryCode.add("cn");
        listBeneficiaryCountryCode.add("ph");
        listBeneficiaryCountryCode.add("mm");
        listBeneficiaryCountryCode.add("bd");
        listBeneficiaryCountryCode.add("in");

    }

}
