/*
 * Signs a user in either with a phone number, dialing code and password or through Facebook, then
 * stores the returned session and moves to the main screen or to the profile set-up guide.
 * onCreate builds the shared country adapter and the Facebook callback, and skips the form when a
 * session already exists. onCreateView binds the views and wires the dialing-code dropdown.
 * onViewCreated creates the observers that call the API and report back through the callbacks
 * implemented here. The beans list is shared by the adapter, the Facebook callback and the
 * country-list callback, so refilling it changes what the other two read.
 */
package com.obnomex.givb.ui.login;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.client.ClientModel;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.login.FacebookLoginModel;
import com.obnomex.givb.model.login.FacebookModel;
import com.obnomex.givb.model.login.LoginModel;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.observer.client.ClientObserver;
import com.obnomex.givb.observer.country.CountryByCodeObserver;
import com.obnomex.givb.observer.country.CountryListObserver;
import com.obnomex.givb.observer.login.FacebookObserver;
import com.obnomex.givb.observer.login.LoginObserver;
import com.obnomex.givb.observer.profile.ProfileObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;
import com.obnomex.givb.viewmodel.client.ClientViewModel;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;
import com.obnomex.givb.viewmodel.login.FacebookViewModel;
import com.obnomex.givb.viewmodel.login.LoginViewModel;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the callback interface of all five observers, so each observer reports loading state
 * and results straight to this fragment; the onGetResponseSuccess overloads are told apart only by
 * their model type.
 */
public class LoginFragment extends GivbFragment implements LoginObserver.ThisInterface,
        CountryListObserver.ThisInterface, FacebookObserver.ThisInterface,
        ProfileObserver.ThisInterface, ClientObserver.ThisInterface {

    /**
     * Shows the chosen dialing code as text such as +855; both login paths read this text back,
     * not a selected position.
     */
    @BindView(R.id.country_code)
    AutoCompleteTextViewAsDropDown countryDrop;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.btnFaceBook)
    LoginButton btnFB;
    @BindView(R.id.ld)
    LoadingCompound ld;
    View v;
    /**
     * Returned by the binding in onCreateView and released in onDestroyView.
     */
    Unbinder unbind;


    ProfileObserver profileObserver;
    private LoginObserver loginObserver;
    private FacebookObserver facebookObserver;
    private CountryListObserver countryListObserver;
    private CountryByCodeObserver countryByCodeObserver;
    /**
     * Latest country results from the API; cleared and refilled on each country-list response.
     */
    private List<CountryListModel.ResultBean> countryList;
    /**
     * Receives the Facebook login result that onActivityResult forwards and passes it to the
     * callback registered in onCreate.
     */
    CallbackManager callbackManager;
    /**
     * Dropdown rows: each id is a country code and each name a dialing code with a leading plus.
     * This is the list handed to the adapter, and the code only clears and refills it and then
     * calls notifyDataSetChanged.
     */
    private List<SimpleBean> beans;
    SimpleObjectAdapter simpleAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryList = new ArrayList<>();
        callbackManager = CallbackManager.Factory.create();
        beans = new ArrayList<>();
        // The adapter is made once per fragment instance and reused each time onCreateView binds a
        // new view.
        simpleAdapter = new SimpleObjectAdapter<SimpleBean>(getActivity(), beans);
        // With a stored session the token is copied into the header store and the main screen is
        // shown at once; the rest of onCreate still runs afterwards.
        if (UserInfoManager.getInstance(getContext()).isLogin()) {
            String access_token = UserInfoManager.getInstance(getContext()).getAccessToken();
            SPHeaderUtils.put(home(), "x-authorization",access_token );
            ((MainActivity) getActivity()).clearFragment();
            ((MainActivity) getActivity()).setFragment(new MainFragment());
        }
        // The LoginButton's result reaches this callback through callbackManager, so it must be
        // registered before the button is used.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = AccessToken.getCurrentAccessToken();
                Bundle params = new Bundle();
                params.putString("fields", "picture,name,id,email,permissions");
                // Fetches the user's Graph profile (/me) with the listed fields. The server login
                // waits for this response, because the avatar URL comes from it.
                GraphRequest request = new GraphRequest(token, "/me", params, HttpMethod.GET, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // The raw JSON body is parsed into FacebookModel; the picture data URL
                        // becomes the avatar sent to the server.
                        FacebookModel objectBean = new Gson().fromJson(response.getRawResponse(), FacebookModel.class);
                        // The Facebook token itself is the credential sent to the server.
                        String accessToken = loginResult.getAccessToken().getToken();
                        String avatar = objectBean.getPicture().getData().getUrl();
                        // The dropdown is read when the Graph response arrives, so the code sent
                        // matches whatever is showing then. Unlike phone login, which sends the
                        // dialing digits, this path sends the matching bean id, that is the
                        // country code.
                        String phone_country_codee = countryDrop.getText().toString();
                        String phone_country_code = "";
                        // The dialing-code text ("+855") is looked up by bean name. With no match
                        // the code stays an empty string. With several matches the last one wins.
                        for (SimpleBean bean : beans) {
                            if (bean.getName().equals(phone_country_codee)) {
                                phone_country_code = bean.getId();
                            }
                        }
                        // The server's answer arrives in onGetResponseSuccess(FacebookLoginModel).
                        facebookObserver.callApiFacebookLogin(accessToken, avatar, phone_country_code);
                    }
                });
                // Runs the Graph request asynchronously; onCompleted is called later, after this
                // method has returned.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                ApplicationInfo info = null;
                try {
                    info = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                info.metaData.getString("com.facebook.sdk.ApplicationId");
                // Shows the SDK's error message as a short toast.
                Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_login, container, false);
        // Views must be bound before the button and dropdown set-up below touches them.
        unbind = ButterKnife.bind(this, v);
        CallbackManager.Factory.create();
        // Asks only for the email permission; the Graph request in onCreate lists email among its
        // fields.
        btnFB.setReadPermissions("email");
        // Sends the login activity result to this fragment's onActivityResult, which passes it to
        // callbackManager.
        btnFB.setFragment(this);
        btnFB.setLoginText(getResources().getString(R.string.log_in_with_facebook));
        btnFB.setLogoutText(getString(R.string.log_out));


        simpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        simpleAdapter.setForSpinner(true);
        // Default dialing code. It is what phone login sends if the user never opens the list.
        countryDrop.setText("+855");
        countryDrop.setAdapter(simpleAdapter);
        // Opening and closing the list both set the row text to black and redraw the rows.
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
        countryDrop.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The dropdown opens once per tap. Returning true consumes every touch event, so
                // the view's own handling runs only through checkOriginalOntouch.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.requestFocus();
                    Helper.hideKeyboard(getActivity());
                    countryDrop.showDropDown();
                    countryDrop.forceFilterEmpty();
                    countryDrop.checkOriginalOntouch(view, motionEvent);
                }
                return true;
            }
        });
        countryDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i from the adapter is used as an index into beans; the field then shows
                // the dialing code, such as +855, not the country code.
                String phone_country_code = beans.get(i).getName();
                countryDrop.setText(phone_country_code);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer gets its view model, this lifecycle, the base class's expiry, offline and
        // outdated-version handlers, and this fragment as its callback. They must exist before the
        // country refresh below calls countryListObserver.
        loginObserver = new LoginObserver(ViewModelProviders.of(this).get(LoginViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        countryListObserver = new CountryListObserver(ViewModelProviders.of(this).get(CountryListViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        facebookObserver = new FacebookObserver(ViewModelProviders.of(this).get(FacebookViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        profileObserver = new ProfileObserver(ViewModelProviders.of(this).get(ProfileViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // Kept only as a local; its call is made once and its success callback here does nothing.
        ClientObserver c = new ClientObserver(ViewModelProviders.of(this).get(ClientViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        c.callApiClient();
        // Fill the country spinner from the cached list first, then refresh it from the API
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The cache check runs on an io thread. A cached list emits finishInit, and
                // otherwise the stream completes. onNext never completes the stream, so in either
                // case the API is called exactly once, on the main thread.
                if (Helper.getCountryList() != null) {
                    emitter.onNext("finishInit");
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s.equals("finishInit")) {
                            beans.clear();
                            // Cached rows are shown at once and are replaced when the fresh list
                            // arrives in onGetResponseSuccess(CountryListModel).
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

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView, so callbacks that
        // touch ld or countryDrop need a live view.
        unbind.unbind();
    }

    /**
     * One handler for the three clickable views, told apart by id.
     */
    @OnClick({R.id.tvForgetPwd, R.id.btnLogin, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPwd:
                ((MainActivity) getActivity()).setFragment(new ForgotPasswordFragment());
                break;
            case R.id.btnLogin:
                // A request is made only when both phone and password are filled.
                if (!Helper.isEmpty(etPhone) && !Helper.isEmpty(etPwd)) {

                    String phone = etPhone.getText().toString();
                    String password = etPwd.getText().toString();
                    // The plus is stripped, so +855 is sent as 855.
                    String phone_country_code = countryDrop.getText().toString().replace("+", "");
                    loginObserver.callApiLogin(phone, password, phone_country_code);}
                break;
            case R.id.tvRegister:
                ((MainActivity) getActivity()).setFragment(new SignupFragment());
                break;

        }

    }

    // Forwards the Facebook login result to the callback manager
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        // Called by the observers while a request is running.
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onShowSuccessResponse(MyProfileModel objectBean) {
        // A stored profile leads straight to the main screen. Otherwise the back stack is cleared,
        // the main screen is added, and the set-up guide is then set.
        if (objectBean != null) {
            if (UserInfoManager.getInstance(getActivity()).hasProfile()) {
                ((MainActivity) getActivity()).clearFragment();
                MainFragment fragment = new MainFragment();
                ((MainActivity) getActivity()).setFragment(fragment);
            } else {
                ((MainActivity) getActivity()).clearFragment();
                MainFragment fragment = new MainFragment();
                ((MainActivity) getActivity()).addFragment(fragment);
                ((MainActivity) getActivity()).setFragment(new SetUpGuideFragment());
            }
        }
    }

    @Override
    public void onShowFailResponse() {
        ((MainActivity) getActivity()).clearFragment();
        MainFragment fragment = new MainFragment();
        ((MainActivity) getActivity()).addFragment(fragment);
        ((MainActivity) getActivity()).setFragment(new SetUpGuideFragment());
    }

    @Override
    public void onShowErrorMessage(String errorMsg) {

    }

    @Override
    public void onGetResponseSuccess(FacebookLoginModel objectBean) {
        if (objectBean != null) {
            // Facebook login stores the same session fields as phone login. Chat info is optional.
            SPHeaderUtils.put(getContext(), "x-authorization", objectBean.getResult().getAccess().getToken());
            UserInfoManager.getInstance(getContext()).saveUserProfileId(objectBean.getResult().getUser_profile().getId());
            UserInfoManager.getInstance(getContext()).saveAccessToken(objectBean.getResult().getAccess().getToken());
            // has_profile from this response, not the stored value, decides the route below.
            UserInfoManager.getInstance(getContext()).saveHasProfile(objectBean.getResult().isHas_profile());
            UserInfoManager.getInstance(getContext()).saveIsLogin(true);
            if (objectBean.getResult().getChat_info() != null) {
                UserInfoManager.getInstance(getContext()).saveUserChatName(objectBean.getResult().getChat_info().getUsername());
                UserInfoManager.getInstance(getContext()).saveUserChatPassword(objectBean.getResult().getChat_info().getPassword());
                UserInfoManager.getInstance(getContext()).saveUserChatHost(objectBean.getResult().getChat_info().getServer_host());
            }
            // Reads back the token just saved and writes the header again, so the header holds
            // what UserInfoManager stored.
            String access_token = UserInfoManager.getInstance(getContext()).getAccessToken();
            SPHeaderUtils.put(getContext(), "x-authorization", access_token);
            if (objectBean.getResult().isHas_profile()) {
                MainFragment fragment = new MainFragment();
                ((MainActivity) getActivity()).clearFragment();
                ((MainActivity) getActivity()).setFragment(fragment);
            } else {
                ((MainActivity) getActivity()).clearFragment();
                MainFragment fragment = new MainFragment();
                ((MainActivity) getActivity()).addFragment(fragment);
                ((MainActivity) getActivity()).setFragment(new SetUpGuideFragment());
            }
        }
    }

    @Override
    public void onGetResponseSuccess(CountryListModel objectBean) {
        countryList.clear();
        Gson gson = new Gson();
        String json = gson.toJson(objectBean);
        UserInfoManager.getInstance(getContext()).setLocalConuntryList(json);
        countryList.addAll(objectBean.getResult());
        beans.clear();
        for (CountryListModel.ResultBean bean : countryList) {
            beans.add(new SimpleBean(bean.getCountry_code(), "+" + bean.getDialing_code()));
        }
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetResponseFailed() {

    }

    @Override
    public void onGetResponseSuccess(LoginModel objectBean) {
        if (objectBean != null) {
            SPHeaderUtils.put(getContext(), "x-authorization", objectBean.getResult().getAccess().getToken());
            UserInfoManager.getInstance(getContext()).saveUserProfileId(objectBean.getResult().getUser().getId());
            UserInfoManager.getInstance(getContext()).saveAccessToken(objectBean.getResult().getAccess().getToken());
            UserInfoManager.getInstance(getContext()).saveHasProfile(objectBean.getResult().isHas_profile());
            // Chat details are saved inside a try, so a failure there is only printed and
            // saveIsLogin still runs.
            try {
                if (objectBean.getResult().getChat_info() != null) {
                    UserInfoManager.getInstance(getContext()).saveUserChatName(objectBean.getResult().getChat_info().getUsername());
                    UserInfoManager.getInstance(getContext()).saveUserChatPassword(objectBean.getResult().getChat_info().getPassword());
                    UserInfoManager.getInstance(getContext()).saveUserChatHost(objectBean.getResult().getChat_info().getServer_host());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserInfoManager.getInstance(getContext()).saveIsLogin(true);
            String access_token = UserInfoManager.getInstance(getContext()).getAccessToken();
            SPHeaderUtils.put(getContext(), "x-authorization", access_token);
            // Unlike the Facebook path, the route here is chosen by reading hasProfile back from
            // UserInfoManager.
            if (UserInfoManager.getInstance(getActivity()).hasProfile()) {
                ((MainActivity) getActivity()).clearFragment();
                MainFragment fragment = new MainFragment();
                ((MainActivity) getActivity()).setFragment(fragment);
            } else {
                ((MainActivity) getActivity()).clearFragment();
                MainFragment fragment = new MainFragment();
                ((MainActivity) getActivity()).addFragment(fragment);
                ((MainActivity) getActivity()).setFragment(new SetUpGuideFragment());
            }
        }
    }

    @Override
    public void onGetResponseSuccess(ClientModel response) {

    }
}
