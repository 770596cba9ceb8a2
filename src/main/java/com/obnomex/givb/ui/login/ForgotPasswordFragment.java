/*
 * Lets a user request a password reset by mobile number. The user picks a dialing code from a
 * country dropdown, the number goes out through ForgotObserver, and OTPFragment then opens with
 * the action, the country code and the number. The country entries live in beans, which the
 * adapter displays. beans is created once in onCreate, filled first from Helper's cached list when
 * one exists, and then replaced by the API result in onGetResponseSuccess(CountryListModel). Views
 * are bound in onCreateView and released in onDestroyView, and the observers and listeners set up
 * in onViewCreated depend on that binding.
 */
package com.obnomex.givb.ui.login;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.login.ForgotModel;
import com.obnomex.givb.observer.country.CountryListObserver;
import com.obnomex.givb.observer.login.ForgotObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;
import com.obnomex.givb.viewmodel.login.ForgotViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordFragment extends GivbFragment implements ForgotObserver.ThisInterface, CountryListObserver.ThisInterface {
    Unbinder binder;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.mobileET)
    EditText mobileET;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.country_code)
    AutoCompleteTextViewAsDropDown countryDrop;
    @BindView(R.id.ld)
    LoadingCompound ld;
    ForgotObserver forgotObserver;
    CountryListObserver countryListObserver;
    /**
     * Holds the raw country entries from the last API response; beans is rebuilt from this list.
     */
    List<CountryListModel.ResultBean> countryList;
    List<SimpleBean> beans;
    SimpleObjectAdapter simpleAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists and the adapter are made here and not with the view, so they survive the view
        // being destroyed and recreated while the fragment lives.
        beans = new ArrayList<>();
        countryList = new ArrayList<>();
        simpleAdapter = new SimpleObjectAdapter(getActivity(),beans);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.forgot_password_fragment, container, false);
        binder = ButterKnife.bind(this,view);


        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers get the fragment's lifecycle and the inherited obsOAuthExpired,
        // obsNoInternet and obsOutdatedVersion values. They report back through this fragment's
        // ThisInterface methods.
        forgotObserver = new ForgotObserver(ViewModelProviders.of(this).get(ForgotViewModel.class), getLifecycle(),obsOAuthExpired,
                obsNoInternet,obsOutdatedVersion, this);
        tbTitle.setText(getString(pasca.common.lib.R.string.forgot_password));
        // Next starts disabled, and the watcher below enables it only while the number field holds
        // at least one character.
        btnNext.setEnabled(false);
        mobileET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length() >= 1){
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setEnabled(false);
                }
            }
        });

        countryListObserver = new CountryListObserver(ViewModelProviders.of(this).get(CountryListViewModel.class), getLifecycle(),obsOAuthExpired,
                obsNoInternet,obsOutdatedVersion, this);
        // Both paths end in exactly one country API call. onNext fires when there is a cached list
        // for beans, and onComplete fires when there is no cache.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (Helper.getCountryList() != null){
                    emitter.onNext("finishInit");

                }else{
                    emitter.onComplete();
                }




            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                if(s.equals("finishInit")){
                    // The cached list is shown at once, and the API call replaces it when its
                    // response arrives.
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

        simpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        simpleAdapter.setForSpinner(true);
        // "+855" is preset as the dialing code until the user picks another.
        countryDrop.setText("+855");
        countryDrop.setAdapter(simpleAdapter);
        countryDrop.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AutoCompleteTextViewAsDropDown view) {
                simpleAdapter.setTextColor(Color.BLACK);
                simpleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onSpinnerClosed(AutoCompleteTextViewAsDropDown view) {
                simpleAdapter.setTextColor(Color.BLACK);
                simpleAdapter.notifyDataSetChanged();

            }
        });
        countryDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every touch, so the field's normal handling runs only
                // through checkOriginalOntouch. That happens only on release, after the keyboard
                // is hidden and the dropdown is shown.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(getActivity());
                    countryDrop.showDropDown();
                    countryDrop.forceFilterEmpty();
                    countryDrop.checkOriginalOntouch(v,event);
                }

                return true;
            }
        });

        countryDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry's name from beans replaces the field text; position indexes
                // beans, which is the list the adapter shows.
                String name = beans.get(position).getName();
                countryDrop.setText(name);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; they must not be touched after this call.
        binder.unbind();
    }

    @OnClick({R.id.btnNext, R.id.tbIcLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).popBackstack();
                break;
            case R.id.btnNext:
                // The dropdown text is sent without its plus sign, so "+855" goes out as "855".
                if(!TextUtils.isEmpty(mobileET.getText().toString())) {
                    forgotObserver.callApiForgot(mobileET.getText().toString(),countryDrop.getText().toString().replace("+",""));
                }else {
                    Toast.makeText(getContext(), getString(R.string.please_enter_your_mobile_number), Toast.LENGTH_SHORT).show();
                }
                break;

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
    public void onShowErrorMessage(String str) {

    }

    @Override
    public void onGetResponseSuccess(CountryListModel model) {
        // The response replaces the list instead of adding to it, so a repeated response does not
        // duplicate entries.
        countryList.clear();
        countryList.addAll(model.getResult());

            beans.clear();

        for (CountryListModel.ResultBean bean : countryList){
            // Each entry pairs the country code with its dialing code prefixed by a plus. A
            // dialing code of 855 becomes "+855", the same form the preset text uses.
            beans.add(new SimpleBean(
                    bean.getCountry_code(),
                    "+"+bean.getDialing_code()
            ));

        }
        simpleAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetResponseSuccess(ForgotModel model) {
        // A null model leaves the user on this screen. Otherwise OTPFragment receives the forgot
        // action, the country code without its plus and the number as typed.
        if (model != null){
            OTPFragment fragment = new OTPFragment();
            Bundle bundle = new Bundle();
            bundle.putString("otp_action","otp_action_forgot");
            bundle.putString("country_code",countryDrop.getText().toString().replace("+",""));
            bundle.putString("mobile_number",mobileET.getText().toString());
            fragment.setArguments(bundle);
            ((MainActivity) getActivity()).setFragment(fragment);
        }
    }

    @Override
    public void onGetResponseFailed() {
        // Failure opens the same OTPFragment with the same arguments as success, so the user
        // reaches the code step either way.
        OTPFragment fragment = new OTPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("otp_action","otp_action_forgot");
        bundle.putString("country_code",countryDrop.getText().toString().replace("+",""));
        bundle.putString("mobile_number",mobileET.getText().toString());
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).setFragment(fragment);
    }
}
