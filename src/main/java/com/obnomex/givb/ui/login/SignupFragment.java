/*
 * Runs the sign-up screen: it collects name, mobile number, birth date, password and country
 * dialing code, checks password length and match as the user types, and sends the form through
 * RegisterObserver when Next is tapped. The country drop-down is backed by the beans list shared
 * with simpleAdapter. That list is first filled from Helper's cached country list, if there is
 * one, and is then rebuilt from the API result that CountryListObserver delivers to
 * onGetResponseSuccess. Both observers call back into this fragment for loading state and results.
 * A successful registration stores the guest id through UserInfoManager and moves on to
 * OTPFragment with the entered number and code.
 */
package com.obnomex.givb.ui.login;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.register.RegisterModel;
import com.obnomex.givb.observer.country.CountryListObserver;
import com.obnomex.givb.observer.register.RegisterObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.WebViewFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;
import com.obnomex.givb.viewmodel.register.RegisterViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The callbacks below serve both observers: the register reply arrives in onShowSuccessResponse
 * and the country list in onGetResponseSuccess, told apart by their result types.
 */
public class SignupFragment extends GivbFragment implements RegisterObserver.ThisInterface, CountryListObserver
        .ThisInterface {

     @BindView(R.id.etName)
     TextInputEditText etName;
     @BindView(R.id.etMobileNo)
     TextInputEditText etMobileNo;
     @BindView(R.id.etDateBirth)
     TextInputEditText etDateBirth;
     @BindView(R.id.etPwd)
     TextInputEditText etPwd;
     @BindView(R.id.etRePwd)
     TextInputEditText etRePwd;
    @BindView(R.id.country_code)
    AutoCompleteTextViewAsDropDown countryDrop;
     @BindView(R.id.tiPassword)
     TextInputLayout tiPassword;
     @BindView(R.id.tiRePassword)
     TextInputLayout tiRePassword;
     @BindView(R.id.ld)
     LoadingCompound ld;
     @BindView(R.id.tbTitle)
     TextView tbTitle;

     /**
      * Birth date as year-month-day for the register call; it stays null until a date is picked,
      * and that null is what btnNext then sends.
      */
     private String dob;
     /**
      * Set in onCreateView and released in onDestroyView; it must be unbound once per bind,
      * because a second unbind throws.
      */
     Unbinder unbind;
     View rootView;
     private RegisterObserver registerObserver;
    /**
     * Latest country list from the API; only onGetResponseSuccess fills it.
     */
    List<CountryListModel.ResultBean> countryList;
    /**
     * Rows shown by simpleAdapter. This same list object is changed in place, so each change must
     * be followed by notifyDataSetChanged on the adapter.
     */
    List<SimpleBean> beans;
    SimpleObjectAdapter simpleAdapter;

    CountryListObserver countryListObserver;

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // The lists and adapter are made here rather than with the view, so they outlive view
          // recreation; onViewCreated attaches the adapter to each new drop-down.
          beans = new ArrayList<>();
          countryList = new ArrayList<>();
          simpleAdapter = new SimpleObjectAdapter(getActivity(), beans);
     }

     @Nullable
     @Override
     public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
             savedInstanceState) {
          rootView = inflater.inflate(R.layout.frg_sign_up, container, false);
          // Fills the bound fields; initUI and the listeners set in onViewCreated rely on them
          // already being set.
          unbind = ButterKnife.bind(this, rootView);
          return rootView;
     }

     @Override
     public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          initUI();
          // Both observers are built after initUI and share the base fragment's handlers for an
          // expired session, no connection and an outdated app version.
          registerObserver = new RegisterObserver(ViewModelProviders.of(this).get(RegisterViewModel.class), getLifecycle(),
                  obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

          countryListObserver = new CountryListObserver(ViewModelProviders.of(this).get(CountryListViewModel.class), getLifecycle(),
                  obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

          // Checks the cached country list off the main thread. A non-null cache emits
          // "finishInit" but never completes, and a null cache completes without emitting, so the
          // country API call runs exactly once on either path.
          Observable.create(new ObservableOnSubscribe<String>() {
               @Override
               public void subscribe(ObservableEmitter<String> e) throws Exception {
                    if(Helper.getCountryList() != null){
                         e.onNext("finishInit");

                    } else {
                         e.onComplete();
                    }

               }
          })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<String>() {
                       @Override
                       public void onSubscribe(Disposable d) {

                       }

                       @Override
                       public void onNext(String s) {
                            if(s.equals("finishInit")){
                                 // Shows the cached countries at once; the API result later
                                 // replaces them in onGetResponseSuccess.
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
          // Default code shown before any pick; btnNext and the OTP bundle strip the "+", so
          // "+855" is sent as "855".
          countryDrop.setText("+855");
          countryDrop.setAdapter(simpleAdapter);
          countryDrop.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {
               @Override
               public void onSpinnerOpened(AutoCompleteTextViewAsDropDown autoCompleteTextViewAsDropDown) {
                    // Text colour is reset to black whether the list opens or closes.
                    simpleAdapter.setTextColor(Color.BLACK);
                    simpleAdapter.notifyDataSetChanged();
               }

               @Override
               public void onSpinnerClosed(AutoCompleteTextViewAsDropDown autoCompleteTextViewAsDropDown) {
                    simpleAdapter.setTextColor(Color.BLACK);
                    simpleAdapter.notifyDataSetChanged();
               }
          });
          // Consumes every touch by returning true. On finger-up it focuses the field, hides the
          // keyboard and opens the list with an empty filter, so every code appears and not only
          // those matching the current text.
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

          countryDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes beans, which lines up with the adapter rows because the
                    // adapter wraps that same list.
                    String name = beans.get(position).getName();
                    countryDrop.setText(name);
               }
          });
     }

     private void initUI() {
          tbTitle.setText(getString(R.string.sign_up));

          etPwd.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Error shows only for 1 to 7 characters; an empty field or 8 or more
                    // characters clears it, so nothing is flagged before the user types.
                    if (s.length() > 0 && s.length() < 8) {
                         tiPassword.setError(getString(R.string.password_should_be_min_eight_alphanumeric));
                    } else {
                         tiPassword.setError("");
                    }
               }

               @Override
               public void afterTextChanged(Editable s) {

               }
          });

          etRePwd.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Length is checked before the match, and the match against etPwd only at 8 or
                    // more characters: 5 characters gives the length error, 9 differing characters
                    // give the mismatch. The check runs when this field changes, not when etPwd
                    // does.
                    if (s.length() > 0 && s.length() < 8) {
                         tiRePassword.setError(getString(R.string.password_should_be_min_eight_alphanumeric));
                    } else if (s.length() >= 8 && !s.toString().equals(etPwd.getText().toString())) {
                         tiRePassword.setError(getString(R.string.passwords_do_not_match));
                    } else {
                         tiRePassword.setError("");
                    }
               }

               @Override
               public void afterTextChanged(Editable s) {

               }
          });
     }

     @Override
     public void onDestroyView() {
          super.onDestroyView();
          // Releases the bound views and their click listeners so the fragment does not hold them
          // after its view is gone.
          unbind.unbind();
     }

     /**
      * Dispatches all six bound click targets by view id; the terms icon and the terms text share
      * one case.
      */
     @OnClick({R.id.btnNext, R.id.etDateBirth, R.id.tbIcLeft, R.id.ivPrivacy, R.id.ivTerms, R.id.tvTermsAndConditions})
     public void onViewClicked(View view) {
          switch (view.getId()) {
               case R.id.btnNext:
                    // Sends the raw field text and dob as they stand; the live password errors
                    // above do not block this call. The dialing code has its "+" removed first.
                    registerObserver.callAPIRegister(etName.getText().toString(), etMobileNo.getText().toString(), dob,
                            etPwd.getText().toString(),
                            etRePwd.getText().toString(),
                            countryDrop.getText().toString().replace("+", ""));
                    break;
               case R.id.etDateBirth:
                    final Date date = new Date();
                    final Calendar calendar = Calendar.getInstance();

                    // From API 24 the one-argument constructor is used and the listener is set
                    // afterwards; older versions take the listener and an initial date, here today
                    // from calendar, in the constructor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                         DatePickerDialog datePickerDialog = new DatePickerDialog(getContext());
                         datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                              @Override
                              public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                   String y = year + "";
                                   // month is 0-based: month 2 becomes "03" and dayOfMonth 7
                                   // becomes "07", giving dob year-03-07 and the field text
                                   // 07/03/year; month 9 and up needs no padding and gives "10" to
                                   // "12".
                                   String m = month < 9 ? "0" + (month + 1) : (month + 1) + "";
                                   String d = dayOfMonth < 10 ? "0" + (dayOfMonth) : dayOfMonth + "";

                                   dob = y + "-" + m + "-" + d;
                                   etDateBirth.setText(d + "/" + m + "/" + y);
                              }
                         });

                         // latest selectable birth date is 15 years before today
                         Calendar maxDate = Calendar.getInstance();
                         maxDate.set(maxDate.get(Calendar.YEAR)-15, maxDate.get(Calendar.MONTH),
                                 maxDate.get(Calendar.DAY_OF_MONTH));
                         DatePicker datePicker = datePickerDialog.getDatePicker();
                         // setMaxDate takes epoch milliseconds; day and month stay today's, so the
                         // limit is today's day and month exactly 15 years back.
                         datePicker.setMaxDate(maxDate.getTime().getTime());
                         datePickerDialog.show();
                    } else {
                         DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog
                                 .OnDateSetListener() {
                              @Override
                              public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                   String y = year + "";
                                   String m = month < 9 ? "0" + (month + 1) : (month + 1) + "";
                                   String d = dayOfMonth < 10 ? "0" + (dayOfMonth) : dayOfMonth + "";

                                   dob = y + "-" + m + "-" + d;
                                   etDateBirth.setText(d + "/" + m + "/" + y);
                              }
                         }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar
                                 .DAY_OF_MONTH));

                         // Same 15-year limit as the API 24 branch.
                         Calendar maxDate = Calendar.getInstance();
                         maxDate.set(maxDate.get(Calendar.YEAR)-15, maxDate.get(Calendar.MONTH),
                                 maxDate.get(Calendar.DAY_OF_MONTH));
                         DatePicker datePicker = datePickerDialog.getDatePicker();
                         datePicker.setMaxDate(maxDate.getTime().getTime());
                         datePickerDialog.show();
                    }
                    break;
               // getActivity() is cast to MainActivity here and below, so this fragment must be
               // hosted by that activity.
               case R.id.tbIcLeft:
                    ((MainActivity) getActivity()).onBackPressed();
                    break;

               // Opens the privacy page in a WebViewFragment whose title comes from resources.
               case R.id.ivPrivacy:
                    ((MainActivity) getActivity()).setFragment(new WebViewFragment(
                            "https://vendor.example/privacy", getString(R.string.privacy_policy)));
                    break;
               case R.id.tvTermsAndConditions:
               case R.id.ivTerms:
                    ((MainActivity) getActivity()).setFragment(new WebViewFragment(
                            "https://vendor.example/terms/", getString(pasca.common.lib.R.string.terms_and_conditions)));
                    break;
          }
     }

     @Override
     public void showLoading() {
          // Overlay shown by the observers while a request runs and hidden by hideLoading.
          ld.showLoadingV2();
     }

     @Override
     public void hideLoading() {
          ld.hide();
     }

     @Override
     public void onGetResponseFailed() {

     }

     @Override
     public void onShowErrorMessage(String message) {

     }

     @Override
     public void onShowFailResponse() {

     }

     @Override
     public void onShowSuccessResponse(RegisterModel result) {
          // A null result leaves the user on this screen.
          if (result != null) {
               OTPFragment nextFrag = new OTPFragment();
               Bundle bundle = new Bundle();
               // OTPFragment reads these keys; "otp_action_register" marks the flow as
               // registration, while guest_id and otp_type come from the server reply.
               bundle.putString("otp_action", "otp_action_register");
               bundle.putString("country_code", countryDrop.getText().toString().replace("+", ""));
               bundle.putString("mobile_number", etMobileNo.getText().toString());
               bundle.putString("guest_id",result.getResult().getGuest().getId());
               bundle.putString("otp_type",result.getResult().getOtp_type().getOtp_type());
               nextFrag.setArguments(bundle);

               // The same guest id is also kept in UserInfoManager as the user profile id.
               UserInfoManager.getInstance(getContext()).saveUserProfileId(result.getResult().getGuest().getId());

               ((MainActivity) getActivity()).setFragment(nextFrag);
          }
     }

    @Override
    public void onGetResponseSuccess(CountryListModel result) {
        // Replaces both lists wholesale. Each country becomes a SimpleBean of its country code and
        // its dialing code with a "+" prefix, so dialing code 855 shows as "+855".
        countryList.clear();
        countryList.addAll(result.getResult());
        beans.clear();
        for(CountryListModel.ResultBean resultBean : countryList){
            beans.add(new SimpleBean(resultBean.getCountry_code(), "+"+resultBean.getDialing_code()));
        }

        simpleAdapter.notifyDataSetChanged();

    }
}
