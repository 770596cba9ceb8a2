/*
 * Shows a form for a new transfer recipient with an alias, a mobile number and a dialing-code
 * dropdown, and sends it through an add-recipient observer. When the view is created, the dropdown
 * is filled from Helper's cached country list if there is one. The country list is then requested
 * in either case, and its results replace the entries. Each observer reports back through the
 * interface callbacks this class implements. The dropdown adapter and those callbacks all share
 * the beans list. A successful add opens the pay screen for the first recipient returned.
 */
package com.obnomex.givb.ui.home.transfer;

import android.graphics.Color;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.recipientlist.AddRecipient;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.model.remittance_service.RemittanceService;
import com.obnomex.givb.model.remittance_service.Result;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.observer.country.CountryListObserver;
import com.obnomex.givb.observer.recipient.AddRecipientObserver;
import com.obnomex.givb.observer.remittance.RemittancePurchaseObserver;
import com.obnomex.givb.observer.remittance.RemittanceServiceObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;
import com.obnomex.givb.viewmodel.recipient.AddRecipientViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddRecipientLocalFragment extends GivbFragment implements CountryListObserver.ThisInterface, AddRecipientObserver.ThisInterface, RemittancePurchaseObserver.ThisInterface, RemittanceServiceObserver.ThisInterface{
    private View v;
    Unbinder unbinder;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.ivBgAvatar)
    ImageView ivBgAvatar;
    @BindView(R.id.LLAvatar)
    LinearLayout LLAvatar;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.etAlias)
    EditText etAlias;
    @BindView(R.id.tiAlias)
    TextInputLayout tiAlias;
    @BindView(R.id.country_code)
    AutoCompleteTextViewAsDropDown countryDrop;
    @BindView(R.id.mobileET)
    EditText mobileET;
    @BindView(R.id.mobile_layout)
    TextInputLayout mobileLayout;
    @BindView(R.id.btnAdd)
    AppCompatButton btnAdd;
    @BindView(R.id.ld)
    LoadingCompound ld;
    @BindView(R.id.RLRoot)
    RelativeLayout RLRoot;
    private TransferTabFragment parentFrag;
    /**
     * Filled from the form when Add is pressed. initUI replaces a null value with a new Recipient,
     * so setRecipient only pre-fills the form when it is called before the view is created.
     */
    private Recipient recipient;
    private String remittanceConfigId;
    /**
     * The dropdown adapter is built over this list in initUI. Every update clears and refills it
     * in place and then calls notifyDataSetChanged.
     */
    List<SimpleBean> beans = new ArrayList<>();
    /**
     * Raw entries from the last country-list response; beans holds the dropdown form derived from
     * them.
     */
    List<CountryListModel.ResultBean> countryList = new ArrayList<>();

    public void setParentFrag(TransferTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }
    /**
     * Set together with remittanceConfigId from the first remittance service result that passes
     * the currency-code check.
     */
    private double displayrate;
    SimpleObjectAdapter simpleAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_add_recipient_local, container, false);
        // Binding here fills the @BindView fields; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs first because it creates simpleAdapter, which the cache callback below
        // notifies.
        initUI();
        setListener();
        // Created before the cache subscription because both the onNext and onComplete callbacks
        // call callAPICountryList on it.
        countryListObserver=new CountryListObserver(ViewModelProviders.of(this).get(CountryListViewModel.class),getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
        // In both branches one request follows. With a cache the emitter sends finishInit and
        // never completes, so only onNext calls the API; without a cache only onComplete does.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The cache is checked on an io thread. The list is filled and the adapter refreshed
                // on the main thread, where the dropdown reads them.
                if (Helper.getCountryList() != null) {
                    emitter.onNext("finishInit");
                } else {
                    emitter.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                if (s.equals("finishInit")) {
                    // Shows the cached countries at once; the request that follows replaces them
                    // when onGetResponseSuccess runs.
                    beans.clear();
                    beans.addAll(Helper.getCountryList());
                    simpleAdapter.notifyDataSetChanged();
                    countryListObserver.callAPICountryList();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                countryListObserver.callAPICountryList();
            }
        });
        // The Add button listener set in setListener uses this field; it is assigned here, before
        // this method returns and any click can be handled.
        addRecipientObserver=new AddRecipientObserver(ViewModelProviders.of(this).get(AddRecipientViewModel.class),getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);

        remittancePurchaseObserver=new RemittancePurchaseObserver(ViewModelProviders.of(this).get(RemittancePurchaseViewModel.class),getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);

    }
    private void initUI() {
        tbTitle.setText(getString(pasca.common.lib.R.string.recipient_details));
        // An existing recipient pre-fills alias and mobile. Otherwise a blank one is made, so the
        // Add handler has an object to fill.
        if (recipient!=null){
            etAlias.setText(recipient.getAlias());
            mobileET.setText(recipient.getMobile_number());
        }
        else
            recipient=new Recipient();


        simpleAdapter = new SimpleObjectAdapter(getActivity(), beans);
        simpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        simpleAdapter.setForSpinner(true);
        // Default dialing code shown before any selection. On submit the plus is stripped, so
        // "+855" is sent as "855".
        countryDrop.setText("+855");
        countryDrop.setAdapter(simpleAdapter);
        // Both opening and closing reset the item text colour to black and redraw the list.
        countryDrop.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spin) {
                simpleAdapter.setTextColor(Color.BLACK);
                simpleAdapter.notifyDataSetChanged();
            }
            @Override
            public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spin) {
                simpleAdapter.setTextColor(Color.BLACK);
                simpleAdapter.notifyDataSetChanged();
            }
        });

        // Returning true consumes every touch. On lift the handler itself focuses the field, hides
        // the keyboard, shows the dropdown, calls forceFilterEmpty and passes the event to
        // checkOriginalOntouch; other actions are consumed with no effect.
        countryDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(getActivity());
                    countryDrop.showDropDown();
                    countryDrop.forceFilterEmpty();
                    countryDrop.checkOriginalOntouch(v, event);
                }
                return true;
            }
        });
        // listen to click item
        countryDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes beans, the list the adapter was given. The chosen bean's name
                // replaces the field text and becomes the dialing code on submit.
                String selected = beans.get(position).getName();

                // display selected item
                countryDrop.setText(selected);
            }
        });
    }
    private void setListener(){
        // The back icon casts the host activity to MainActivity, so this fragment must be hosted
        // there.
        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).onBackPressed();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads all three fields at click time and removes every plus sign from the
                // dialing code before the request; no field is checked for being empty here.
                recipient.setAlias(etAlias.getText().toString());
                recipient.setMobile_number(mobileET.getText().toString());
                recipient.setDialing_code(countryDrop.getText().toString().replace("+",""));
                addRecipientObserver.callAPIAddRecipient(recipient);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
    CountryListObserver countryListObserver;
    @Override
    public void showLoading() {
        // Loading callbacks from the observer interfaces, delegated to the ld view.
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }


    AddRecipientObserver addRecipientObserver;

    /**
     * Left empty, so error messages from the observers are not shown on this screen.
     */
    @Override
    public void onShowErrorMessage(String errorMessage) {

    }

    @Override
    public void onShowSuccess(AddRecipient model) {
        // A null model does nothing. Otherwise the first entry of getRecipients goes to the pay
        // screen, so the response must hold at least one recipient.
        if (model!=null){
            ReipientPayFragment reipientPayFragment=new ReipientPayFragment();
            reipientPayFragment.setRecipient(model.getRecipients().get(0));
            home().setFragment(reipientPayFragment);
        }

    }
    RemittancePurchaseObserver remittancePurchaseObserver;
    @Override
    public void onShowSuccess(RemittancePurchase model) {

    }

    @Override
    public void onShowFail() {

    }




    @Override
    public void onGetResponseSuccess(CountryListModel model) {
        if (model!=null){
            // Replaces both lists in place. Each country becomes a bean of its country code and
            // its dialing code with a plus prefix, so a dialing code of 855 is listed as "+855".
            countryList.clear();
            countryList.addAll(model.getResult());
            beans.clear();
            for (CountryListModel.ResultBean countryBeen:countryList){
                beans.add(new SimpleBean(countryBeen.getCountry_code(),"+"+countryBeen.getDialing_code()));
            }
            simpleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetResponseFailed() {

    }
    RemittanceServiceObserver remittanceServiceObserver;
    @Override
    public void onShowSuccess(RemittanceService response) {
        // Scans results in order, splitting each from and to code at hyphens and comparing the
        // second part of each.
        if (response != null) {
            for (final Result result : response.getResult()) {
                if ((("KH-KHR").equals(result.getFromCountryCurrencyCode().split("-")[1])) && (("KH").equals(result.getToCountryCurrencyCode().split("-")[1]))) {
                    // first matching config wins
                    remittanceConfigId = result.getId();
                    // If reading the display rate throws, the config id taken just above is
                    // cleared, and the loop still stops at this result.
                    try {
                        displayrate = result.getDisplayRate();

                    } catch (Exception e) {
                        remittanceConfigId = null;
                    }
                    break;
                }

            }

        }
    }
}
