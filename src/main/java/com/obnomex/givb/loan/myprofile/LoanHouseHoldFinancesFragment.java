/*
 * Shows a borrower's household finance page as a form whose fields are built from a server
 * response, and lets the user edit and save it. After the view is created, the stored user login
 * and loan profile are read on a background thread. The borrower header is filled when a borrower
 * was handed in, and the page's field definitions are requested; the response becomes child
 * fragments added to one container. Once the fields exist, two mapping requests run in turn,
 * income then debts, and matching editable fields are prefilled and locked. Save validates the
 * generated fields and posts their values with the page code and borrower id, while a
 * ThisClassObject holder keeps the field lists so a second load can carry entered values into
 * regenerated fields.
 */
package com.obnomex.givb.loan.myprofile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.model.SimpleResult;
import com.obnomex.givb.loan.model.loan.LoanProfile;
import com.obnomex.givb.loan.model.loan.attributes.Attributes;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.model.loan.myloan.ItemLoanBorrower;
import com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicCurrencyAmountFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicDropDownFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicNumericFieldFragment;
import com.obnomex.givb.loan.observer.LoanDataMappingObserver;
import com.obnomex.givb.loan.viewmodel.LoanDataMappingViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * The setters must be called before the view is created: isEditable, id, loanBorrower and
 * parentFrag are all read during onViewCreated or by the requests it starts.
 */
@SuppressWarnings("FieldCanBeLocal")
public class LoanHouseHoldFinancesFragment extends SuperRootFragment implements LoanDataMappingObserver.ThisInterface {

    /**
     * Prefix of the tags given to the generated field fragments when they are added.
     */
    private final String TAG = "HouseHold";
    private HomeTabFragment parentFrag;
    /**
     * These request ids only pick a branch in callApi; they are compared, never sent.
     */
    private int API_POST_VIEW_BORROWER_INFORMATION = 100, API_POST_SAVE_PERSONAL_INFO_DYNAMIC = 101;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_householdfinance;
    private View v;
    private ThisClassObject thisClassObject;
    /**
     * Sent as loan_borrower_id by both requests, so it stays null if setId was never called.
     */
    private String id;
    private LoanProfile profile;
    private LoadingCompound ld;
    private ScrollView scroll;
    private ImageView imgPhoto;
    private TextView tvName;
    private RatingBar ratingBar;
    /**
     * Read once in initUI to hide Save and passed to field generation, so changing it after the
     * view exists does not update the form.
     */
    private boolean isEditable;
    private LoanDataMappingObserver loanDataMappingObserver;
    private ItemLoanBorrower loanBorrower;
    private LinearLayout LLRoot;


    public LoanHouseHoldFinancesFragment() {
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoanBorrower(ItemLoanBorrower loanBorrower) {
        this.loanBorrower = loanBorrower;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public ThisClassObject getThisClassObject() {
        return thisClassObject;
    }

    /**
     * A holder passed in here survives into onViewCreated; if its fragmentArrayList is already
     * filled, the next load takes the rebuild path and restores the entered values instead of
     * starting fresh.
     */
    public void setThisClassObject(ThisClassObject thisClassObject) {
        this.thisClassObject = thisClassObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in v because initUI looks up every view through it.
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs first so the loader, container and header views exist before any request or
        // callback touches them.
        initUI();

        // A holder is created only when none was handed in through setThisClassObject.
        if (thisClassObject == null) {
            thisClassObject = new ThisClassObject();
        }

        // Preferences are read on an IO thread. The observable emits no items, only completion,
        // and onError does nothing, so a failed read means neither the header nor the request
        // below runs.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                thisClassObject.newUserLogin = Preference.getInstance(getActivity()).getUserLogin();
                profile = Preference.getInstance(getActivity()).getLoanProfile();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The header needs the borrower handed over; my profile opens the form without one.
                        if (loanBorrower != null) initUserData();
                        try {
                            // Requests the page's field definitions; the result is handled in
                            // GetBorrowerInfoViewTask.onPostExecute.
                            callApi(API_POST_VIEW_BORROWER_INFORMATION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Assigned here, before the completion posted to the main thread can start the view
        // request whose result calls callAPILoanDataMapping on it; this fragment receives the
        // mapping callbacks.
        loanDataMappingObserver = new LoanDataMappingObserver(ViewModelProviders.of(this).get(LoanDataMappingViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion,this);
    }

    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        TextView tvSave = v.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save posts only when validateThis returns true, and it returns false when
                // validation throws.
                if (validateThis()) {
                    callApi(API_POST_SAVE_PERSONAL_INFO_DYNAMIC);
                }
            }
        });
        ld = v.findViewById(R.id.ld);
        scroll = v.findViewById(R.id.scroll);
        LLRoot = v.findViewById(R.id.LLRoot);

        imgPhoto = v.findViewById(R.id.img_photo);
        tvName = v.findViewById(R.id.tv_user_name);
        ratingBar = v.findViewById(R.id.ratingbar);

        // A read-only form hides Save, so the save request can only start in editable mode.
        if (!isEditable) {
            tvSave.setVisibility(View.GONE);
        }

    }

    /**
     * Only called when loanBorrower is non-null. A failure anywhere in the image URL chain is
     * swallowed, so the name and rating below are still set.
     */
    private void initUserData() {
        try {
            String imgUrl = null;
            imgUrl = loanBorrower.getResult().getBorrower().getUser().getProfile_image_url().getUrl().getS();
            BaseUIHelper.loadImageRounded(getActivity(), imgUrl, imgPhoto);
        } catch (Exception e) {

        }

        tvName.setText(loanBorrower.getResult().getBorrower().getUser().getName());
        ratingBar.setStar(loanBorrower.getResult().getBorrower().getRating());
    }

    /**
     * The parameter picks the request and shadows the borrower id field, which is why this.id is
     * used. Both branches send page_code household_finance and the borrower id, plus a language
     * header built from the stored app language code.
     */
    private void callApi(int id) {

        if (id == API_POST_VIEW_BORROWER_INFORMATION) {
            GetBorrowerInfoViewTask api = new GetBorrowerInfoViewTask();
            api.setAct(getActivity());
            api.setUrl(getApi().postBorrowerInfoView(), home());
            api.setMethod("post");
            api.setPostParams("page_code","household_finance");
            api.setPostParams("loan_borrower_id", this.id);
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            api.execute();
        } else if (id == API_POST_SAVE_PERSONAL_INFO_DYNAMIC) {
            PostSavePersonalInfoDynamicTask api = new PostSavePersonalInfoDynamicTask();
            api.setAct(getActivity());
            api.setUrl(Api.getInstance(getActivity()).postBorrowerPersonlDynamic(), home());
            api.setPostParams("loan_borrower_id", this.id);
            api.setPostParams("page_code","household_finance");
            // Adds the values of the fields in notStaticFragmentArrayList. The cast requires the
            // helper to return a PostSavePersonalInfoDynamicTask, or a ClassCastException is
            // thrown.
            api = (PostSavePersonalInfoDynamicTask) getParamsForDynamicFields(api);
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            api.execute();
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class PostSavePersonalInfoDynamicTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {

            // The loader is hidden before any parsing, so it comes down whatever the outcome.
            ld.hide();
            String errMsg = "";

            try {
                // The error text is computed before parsing so the catch block can still show it
                // when the body fails to parse.
                errMsg = Helper.getErrorMessage(getActivity(), result);
                SimpleResult response = new Gson().fromJson(result.oricontent, SimpleResult.class);
                // Status code 16303 leaves the screen through the host's back press; any other
                // code shows the server message and keeps the form open.
                if (response.getStatusCode() == 16303) {
                    home().onBackPressed();
                } else {
                    Helper.showAlert(getActivity(), response.getMessage());
                }
            } catch (Exception e) {
                Helper.showAlert(getActivity(), errMsg);
                Helper.pascaLog(getActivity(), "E.PostSavePersonalInfoDynamicTask", Helper.getStackTrace(e));
            }


        }
    }

    /**
     * Starts false so an exception in validation blocks the save. Validation runs over
     * fragmentArrayList, which stays null until the first view response has built the fields.
     */
    public boolean validateThis() {
        boolean ifNoError = false;

        try {
            ifNoError = Helper.validateFields(thisClassObject.fragmentArrayList, ld);
        } catch (Exception e) {
            Helper.pascaLog(getActivity(), "E.MePersonalInformationFragment.validateThis", Helper.getStackTrace(e));
        }

        return ifNoError;
    }

    /**
     * Used by the save request. Both load paths fill notStaticFragmentArrayList with the same
     * instances as fragmentArrayList.
     */
    public HTTPRetroFitTask getParamsForDynamicFields(HTTPRetroFitTask api) {

        api = Helper.populateAPIParamsForDynamicFields(getActivity(), api, thisClassObject.notStaticFragmentArrayList);

        return api;
    }

    public HTTPRetroFitTask getParamsForStaticFields(HTTPRetroFitTask api) {

        api = Helper.populateAPIParamsForDynamicFields(getActivity(), api, thisClassObject.staticFragmentArrayList);

        return api;
    }


    @SuppressLint("StaticFieldLeak")
    private class GetBorrowerInfoViewTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {

            // errMsg stays null if getErrorMessage throws, and Helper.isEmpty on it decides below
            // whether an error page with retry is shown.
            String errMsg = null;
            try {
                errMsg = Helper.getErrorMessage(getActivity(), result);


                // When the OAuth check fails, nothing below runs, so no fields are built and no
                // mapping is requested.
                if (Helper.isValidOauth(result, getActivity(), LoanHouseHoldFinancesFragment.this)) {
                    // Gives the container a fixed id so every add transaction below targets it by
                    // that id.
                    LLRoot.setId(R.id.dynamicIdHousehold);

                    if (thisClassObject.fragmentArrayList == null) {
                        thisClassObject.fragmentArrayList = new ArrayList<>();
                        thisClassObject.notStaticFragmentArrayList = new ArrayList<>();
                        thisClassObject.staticFragmentArrayList = new ArrayList<>();

                        // Fields are built from the raw response text; parentFrag, this fragment
                        // and the loader are handed over so generated fields can reach them.
                        ArrayList<Fragment> listOfFragment = Helper.generateDynamicFields(getActivity(), result.oricontent, parentFrag, LoanHouseHoldFinancesFragment.this, ld, isEditable);

                        for (Fragment baseSuperFragment : listOfFragment) {
                            thisClassObject.fragmentArrayList.add(baseSuperFragment);
                        }

                        for (Fragment baseSuperFragment : listOfFragment) {
                            thisClassObject.notStaticFragmentArrayList.add(baseSuperFragment);
                        }

                        // Each field is added in its own transaction with TAG plus its index, so
                        // three fields get HouseHold0, HouseHold1 and HouseHold2, in the order the
                        // helper returned them.
                        int i = 0;
                        for (Fragment baseSuperFragment : thisClassObject.fragmentArrayList) {
                            home().getSupportFragmentManager().beginTransaction().add(LLRoot.getId(), baseSuperFragment, TAG + i).commit();
                            i++;
                        }
                    } else {
                        // Keep the entered values so they can be restored into the regenerated fields
                        thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);

                        // The capture above must run before the old instances are removed and the
                        // list is cleared below, because it reads them from this list.
                        thisClassObject.staticFragmentArrayList = new ArrayList<>();

                        // The old fields are removed in one transaction and the list is cleared,
                        // so the regenerated fields are appended to an empty list.
                        if (thisClassObject.fragmentArrayList.size() > 0) {
                            FragmentTransaction ft = home().getSupportFragmentManager().beginTransaction();
                            for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                ft.remove(fragment);
                            }

                            thisClassObject.fragmentArrayList.clear();
                            ft.commit();
                        }

                        ArrayList<Fragment> listOfFragment = Helper.generateDynamicFields(getActivity(), result.oricontent, parentFrag, LoanHouseHoldFinancesFragment.this, ld, isEditable);

                        for (Fragment baseSuperFragment : listOfFragment) {
                            thisClassObject.fragmentArrayList.add(baseSuperFragment);
                        }

                        // On the reload path this list holds the instances from the previous
                        // build. It is emptied here and refilled with the regenerated fields below.
                        if (thisClassObject.notStaticFragmentArrayList.size() > 0) {
                            FragmentTransaction ft = home().getSupportFragmentManager().beginTransaction();
                            for (Fragment fragment : thisClassObject.notStaticFragmentArrayList) {
                                ft.remove(fragment);
                            }

                            thisClassObject.notStaticFragmentArrayList.clear();
                            ft.commit();
                        }


                        // Captured values are written into the new fields before they are added,
                        // and the result replaces fragmentArrayList; notStaticFragmentArrayList
                        // then holds the same instances.
                        thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(thisClassObject.fragmentArrayList, thisClassObject.objectArrayList);
                        thisClassObject.notStaticFragmentArrayList.addAll(thisClassObject.fragmentArrayList);

                        // Tags restart at HouseHold0, so regenerated fields reuse the tags of the
                        // fields they replace.
                        int i = 0;
                        for (Fragment baseSuperFragment : thisClassObject.fragmentArrayList) {
                            home().getSupportFragmentManager().beginTransaction().add(LLRoot.getId(), baseSuperFragment, TAG + i).commit();
                            i++;
                        }
                    }


                    Helper.scrollUpWrapper(scroll, ld);

                    // Mapping starts only after the fields exist, because its responses are
                    // applied to fragmentArrayList. The income page code goes first, and
                    // onGetResponseSuccess chains the debts request.
                    loanDataMappingObserver.callAPILoanDataMapping(UserInfoManager.getInstance(home()).getUserProfileId(),"household_finance_household_income");




                }
            } catch (Exception e) {
                // With no host activity, the loader is hidden and nothing is logged or shown.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                Helper.pascaLog(getActivity(), "E.PostViewBorrowerInformationTask", Helper.getStackTrace(e));

                // Show error page
                if (!Helper.isEmpty(errMsg)) {
                    // The loader switches to an error state whose retry start runs the view
                    // request again; with no error text it is simply hidden.
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_POST_VIEW_BORROWER_INFORMATION);
                        }
                    });
                    ld.showError("", errMsg);
                } else {
                    ld.hide();
                }
            }


        }
    }


    /**
     * Holds form state that can outlive one load: the generated field fragments, the list used for
     * save parameters, and the values captured during a rebuild. objectArrayList is only filled on
     * the rebuild path.
     */
    public class ThisClassObject {
        private Attributes attributesData;
        private Header personalInformationData;
        private ViewBorrowerInformation viewBorrowerInformationData;
        private NewUserLogin newUserLogin;
        private ArrayList<Fragment> fragmentArrayList, notStaticFragmentArrayList, staticFragmentArrayList;
        private ArrayList<Object> objectArrayList;
        private com.obnomex.givb.loan.model.loan.attributes.Result nationalityAttr;
        private ArrayList<String> nationalityList;

    }


    /**
     * Every successful mapping response is offered to every generated field. fillData picks the fields it
     * knows by page code and field code and ignores the rest.
     */
    @Override
    public void onGetResponseSuccess(String code,LoanMappingModel loanMappingModel) {
        // When the status is not 11007, fillData toasts for the first field and the loop stops, so
        // a failed mapping gives one toast, not one per field; with no fields at all, nothing is
        // shown.
        for (Fragment fragment : thisClassObject.fragmentArrayList){
            fillData(code,fragment,loanMappingModel);
            if (loanMappingModel.getStatus_code() != 11007) break;
        }
        // Income mapping is loaded first, then the debts mapping
        if (code.equals("household_finance_household_income")){
            // The debts response triggers no further request, so each view load runs this pair
            // once.
            loanDataMappingObserver.callAPILoanDataMapping(UserInfoManager.getInstance(home()).getUserProfileId(),"household_finance_household_debts");
        }
    }

    /**
     * Fills one field from one mapping response. Only fields that are still editable are touched,
     * and a non-empty mapped value is set and locks the field with setEditable(false), so later
     * responses skip it. For example, an editable currency field with code earning_3month and
     * mapped value 1500 gets amount 1500 and turns read-only, while an empty value leaves it
     * editable with its amount unchanged.
     */
    private void fillData(String pageCode,Fragment fragment, LoanMappingModel loanMappingModel) {
        if (loanMappingModel.getStatus_code() == 11007) {

            if (pageCode.equals("household_finance_household_income")){
                LoanMappingModel.ResultBean.HouseholdFinanceHouseholdIncomeBean householdFinanceHouseholdIncome = loanMappingModel.getResult().getHousehold_finance_household_income();
                if (fragment instanceof DynamicCurrencyAmountFragment){
                    DynamicCurrencyAmountFragment.ViewModel viewModel;
                    DynamicCurrencyAmountFragment fragment1 = (DynamicCurrencyAmountFragment) fragment;
                    if (fragment1.isEditable()){
                        // Reuses the field's existing view model so values it already holds are
                        // kept; a new one is made only when the field has none.
                        if (fragment1.getObject() == null){
                            viewModel = new DynamicCurrencyAmountFragment.ViewModel();
                        } else {
                            viewModel = fragment1.getObject();
                        }
                        String amount = "";
                        switch (fragment1.getCode()){
                            case "earning_3month":
                                amount = householdFinanceHouseholdIncome.getEarning_3month().getValue();
                                if (!Helper.isEmpty(amount)) {
                                    viewModel.setAmount(amount);
                                    fragment1.setEditable(false);
                                }
                                break;
                            case "earning_12month":
                                amount = householdFinanceHouseholdIncome.getEarning_12month().getValue();
                                if (!Helper.isEmpty(amount)) {
                                    viewModel.setAmount(amount);
                                    fragment1.setEditable(false);
                                }
                                break;
                        }
                        // setObject and setValue run for every editable field of this type, even
                        // when its code matches no case or the value is empty; the model is then
                        // written back unchanged.
                        fragment1.setObject(viewModel);
                        fragment1.setValue();
                    }

                } else if (fragment instanceof DynamicNumericFieldFragment){
                    DynamicNumericFieldFragment.ViewModel viewModel;
                    DynamicNumericFieldFragment fragment1 = (DynamicNumericFieldFragment) fragment;
                    if (fragment1.isEditable()){
                        if (fragment1.getObject() == null){
                            viewModel = new DynamicNumericFieldFragment.ViewModel();
                        } else {
                            viewModel = fragment1.getObject();
                        }
                        String data = "";
                        // For numeric fields on the income page, only the dependent code is
                        // mapped.
                        switch (fragment1.getCode()){
                            case "dependent":
                                data = householdFinanceHouseholdIncome.getDependent().getValue();
                                if (!Helper.isEmpty(data)) {
                                    viewModel.setText(data);
                                    fragment1.setEditable(false);
                                }
                                break;
                        }
                        fragment1.setObject(viewModel);
                        fragment1.setValue();
                    }
                } else if (fragment instanceof DynamicDropDownFragment){
                    DynamicDropDownFragment.ViewModel viewModel;
                    DynamicDropDownFragment fragment1 = (DynamicDropDownFragment) fragment;
                    if (fragment1.isEditable()){
                        if (fragment1.getObject() == null){
                            viewModel = new DynamicDropDownFragment.ViewModel();
                        } else {
                            viewModel = fragment1.getObject();
                        }
                        String data = "";
                        // Only family_health is mapped, and its value becomes the selected item.
                        switch (fragment1.getCode()){
                            case "family_health":
                                data = householdFinanceHouseholdIncome.getFamily_health().getValue();
                                if (!Helper.isEmpty(data)) {
                                    viewModel.setSelectedItem(data);
                                    fragment1.setEditable(false);
                                }
                                break;
                        }
                        fragment1.setObject(viewModel);
                        fragment1.setValue();
                    }
                }
            } else if (pageCode.equals("household_finance_household_debts")){
                LoanMappingModel.ResultBean.HouseholdFinanceHouseholdDebtsBean householdFinanceHouseholdDebts = loanMappingModel.getResult().getHousehold_finance_household_debts();
                if (fragment instanceof DynamicCurrencyAmountFragment){
                    DynamicCurrencyAmountFragment.ViewModel viewModel;
                    DynamicCurrencyAmountFragment fragment1 = (DynamicCurrencyAmountFragment) fragment;
                    if (fragment1.isEditable()){
                        if (fragment1.getObject() == null){
                            viewModel = new DynamicCurrencyAmountFragment.ViewModel();
                        } else {
                            viewModel = fragment1.getObject();
                        }
                        String amount = "";
                        // Four debt codes are mapped the same way: a non-empty value sets the
                        // amount and locks the field.
                        switch (fragment1.getCode()){
                            case "monthly_mortgage":
                                amount = householdFinanceHouseholdDebts.getMonthly_mortgage().getValue();
                                if (!Helper.isEmpty(amount)) {
                                    viewModel.setAmount(amount);
                                    fragment1.setEditable(false);
                                }
                                break;
                            case "outstanding_credit":
                                amount = householdFinanceHouseholdDebts.getOutstanding_credit().getValue();
                                if (!Helper.isEmpty(amount)) {
                                    viewModel.setAmount(amount);
                                    fragment1.setEditable(false);
                                }
                                break;

                            case "monthly_credit_card":
                                amount = householdFinanceHouseholdDebts.getMonthly_credit_card().getValue();
                                if (!Helper.isEmpty(amount)) {
                                    viewModel.setAmount(amount);
                                    fragment1.setEditable(false);
                                }
                                break;

                            case "debt_90days_late":
                                amount = householdFinanceHouseholdDebts.getDebt_90days_late().getValue();
                                if (!Helper.isEmpty(amount)) {
                                    viewModel.setAmount(amount);
                                    fragment1.setEditable(false);
                                }
                                break;
                        }
                        fragment1.setObject(viewModel);
                        fragment1.setValue();
                    }

                }
            }



        } else {
            // Any status other than 11007 shows the server message as a short toast, and the loop
            // in onGetResponseSuccess stops after this first one.
            Toast.makeText(home(),loanMappingModel.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShowErrorMessage(String errMessage) {

    }

    @Override
    public void onGetResponseFailed() {

    }

}
