/*
 * Shows the details of one borrower on a loan and links to that borrower's three profile sections.
 * Once the view exists, it reads the cached currency list and sends a GET request for the
 * borrower. The borrower id comes from `loanDetail` at index `selectedPosBorrower`. A successful
 * response fills the header views and a three-row list, and tapping a row pushes the matching
 * profile fragment through `parentFrag`. The setters must run before the view is created, because
 * `callApi` reads `loanDetail` and the row clicks use `parentFrag` and `isEditable`. A failed
 * request shows an error on the loading view with a retry that sends the same request again.
 */
package com.obnomex.givb.loan.myloan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanItemCompleteNotAdapter;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myloan.ItemLoanBorrower;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.myprofile.LoanBusinessProfileFragment;
import com.obnomex.givb.loan.myprofile.LoanHouseHoldFinancesFragment;
import com.obnomex.givb.loan.myprofile.PersonalInformationFragment;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class BorrowerDetailsFragment extends SuperRootFragment {
    private HomeTabFragment parentFrag;
    /**
     * Request code checked in `callApi`. It is the only request this fragment makes, and the retry
     * listener reuses it.
     */
    private int API_GET_LOAN_BORROWER = 100;
    /**
     * Index into `loanDetail`'s borrower list. It defaults to 0, the first borrower.
     */
    private int selectedPosBorrower = 0;
    private View rootView;
    private LoadingCompound ld;
    private RatingBar ratingBar;
    private ItemLoanBorrower loanBorrower;
    private TextView tvLoanName, tvUsername, tvLoanAMountLable, tvLoanAmount;
    private ImageView photoImg;
    private ExpandedListView lv;
    private LoanDetail loanDetail;

    private CountryCurrency countryCurrency;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_borrowers;
    /**
     * When true, each row shows a completion hint and the server's fully-filled flag, and the
     * value is passed on to every child fragment.
     */
    private boolean isEditable;

    public void setSelectedPosBorrower(int selectedPosBorrower) {
        this.selectedPosBorrower = selectedPosBorrower;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private void initUI() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        tvLoanName = rootView.findViewById(R.id.tv_loan_name);
        tvUsername = rootView.findViewById(R.id.tv_user_name);
        tvLoanAMountLable = rootView.findViewById(R.id.tv_loan_amount_lable);
        tvLoanAmount = rootView.findViewById(R.id.tv_amount);
        photoImg = rootView.findViewById(R.id.img_photo);
        ld = rootView.findViewById(R.id.ld);
        ratingBar = rootView.findViewById(R.id.ratingbar);
        lv = rootView.findViewById(R.id.lv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Loaded before the request goes out so that `initData` can look up the borrower's
        // currency when the response arrives.
        countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();
        callApi(API_GET_LOAN_BORROWER);
    }

    /**
     * Needs `loanBorrower` and `countryCurrency` to be set. The currency code is split on "-" and
     * its second part labels the amount, so "XX-YYY" gives the label "YYY". A code without "-"
     * makes index 1 throw.
     */
    private void initData() {
        try {
            String[] countryCurrencyCode = loanBorrower.getResult().getCountry_currency_code().split("-");
            // Matches the whole code, ignoring case, against the cached list. If nothing matches,
            // `thisCountryCurrency` keeps its earlier value.
            for (com.obnomex.givb.loan.model.countrycurrency.Result rs : countryCurrency.getResult()) {
                if (rs.getCode().equalsIgnoreCase(loanBorrower.getResult().getCountry_currency_code())) {
                    thisCountryCurrency = rs;
                    break;
                }
            }
            tvLoanName.setText(loanBorrower.getResult().getLoan_alias());
            tvUsername.setText(loanBorrower.getResult().getBorrower().getUser().getName());
            tvLoanAMountLable.setText(String.format(getString(pasca.common.lib.R.string.loan_amount_), countryCurrencyCode[1]));
            tvLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanBorrower.getResult().getLoan_amount()));
            ratingBar.setStar(loanBorrower.getResult().getBorrower().getRating());
            Helper.logMessage(getActivity(), "" + loanBorrower.getResult().getBorrower().getRating());
            // Wrapped in its own try so that a missing image field or a failed image load does not
            // stop the list from being built. Any error here is ignored.
            try {
                BaseUIHelper.loadImageRounded(getActivity(),
                        loanBorrower.getResult().getBorrower().getUser().
                                getProfile_image_url().getUrl().getS(), photoImg);
            } catch (Exception e) {
            }

            setListDraft();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds three rows in a fixed order: personal information, household finance, business
     * profile. The click handler below relies on positions 0, 1 and 2, so reordering the rows
     * means changing both places. When the fragment is not editable, each row carries only its
     * name and colour.
     */
    private void setListDraft() {
        ArrayList<LoanService> listLoanService = new ArrayList<>();
        LoanService ls = new LoanService();
        ls.setName(getString(pasca.common.lib.R.string.personal_information));
        if (isEditable) {
            ls.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));
            ls.setCompleted(loanBorrower.getResult().getBorrower_personal_information().isFully_filled());
        }
        ls.setNameColor(R.color.Black);
        listLoanService.add(ls);
        LoanService ls2 = new LoanService();
        ls2.setName(getString(pasca.common.lib.R.string.household_finance));
        ls2.setNameColor(R.color.Black);
        if (isEditable) {
            ls2.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));
            ls2.setCompleted(loanBorrower.getResult().getBorrower_household_finance().isFully_filled());
        }
        listLoanService.add(ls2);
        LoanService ls4 = new LoanService();
        ls4.setName(getString(pasca.common.lib.R.string.business_profile));
        ls4.setNameColor(R.color.Black);
        if (isEditable) {
            ls4.setCompleted(loanBorrower.getResult().getBorrower_business_profile().isFully_filled());
            ls4.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));
        }
        listLoanService.add(ls4);
        LoanItemCompleteNotAdapter adp = new LoanItemCompleteNotAdapter(getActivity(), listLoanService);
        lv.setAdapter(adp);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    PersonalInformationFragment personal = new PersonalInformationFragment();
                    personal.setParentFrag(parentFrag);
                    personal.setFromMyprofile(false);
                    // Each child fragment receives the borrower record id. Only the household
                    // fragment also receives the whole parsed `loanBorrower` object.
                    personal.setId(loanBorrower.getResult().getId());
                    personal.setEditable(isEditable);
                    parentFrag.switchNextFarg(personal);
                } else if (position == 1) {
                    LoanHouseHoldFinancesFragment householdFinance = new LoanHouseHoldFinancesFragment();
                    householdFinance.setParentFrag(parentFrag);
                    householdFinance.setId(loanBorrower.getResult().getId());
                    householdFinance.setEditable(isEditable);
                    householdFinance.setLoanBorrower(loanBorrower);
                    parentFrag.switchNextFarg(householdFinance);
                } else if (position == 2) {
                    LoanBusinessProfileFragment business = new LoanBusinessProfileFragment();
                    business.setParentFrag(parentFrag);
                    business.setFromMyprofile(false);
                    business.setEditable(isEditable);
                    business.setId(loanBorrower.getResult().getId());
                    parentFrag.switchNextFarg(business);
                }
            }
        });
    }

    /**
     * Builds the borrower-detail GET request and sends it, with the app language added as a
     * header. It also serves as the retry action, so it can run again after a failure and resend
     * the same request.
     */
    private void callApi(int api) {
        if (api == API_GET_LOAN_BORROWER) {
            getBorrowerDetailTask apiM = new getBorrowerDetailTask();
            apiM.setAct(getActivity());
            apiM.setUrl(getApi().getBorrowerDetail(), home());
            apiM.setMethod("get");
            // Throws if `loanDetail` was not set or `selectedPosBorrower` is outside its borrower
            // list.
            apiM.setGetParams("loan_borrower_id", loanDetail.getResult().getLoan_borrower().get(selectedPosBorrower).getId());
            apiM.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            apiM.execute();
        }
    }

    /**
     * Runs a single request. `onPreExecute` shows the loading view, and `onPostExecute` either
     * binds the data or switches the loading view into an error or hidden state.
     */
    private class getBorrowerDetailTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String message = null;
            try {
                // The message is read before anything else so that every later failure path,
                // including a bad status code, can show it.
                message = Helper.getErrorMessage(getActivity(), response);
                // If the auth check fails, it returns without parsing the response or changing the
                // loading view.
                if (!Helper.isValidOauth(response, getActivity(), BorrowerDetailsFragment.this)) {
                    return;
                }
                Gson gs = new GsonBuilder().create();
                loanBorrower = gs.fromJson(response.oricontent, ItemLoanBorrower.class);
                // 16016 is the success status code for this request
                if (loanBorrower.getStatus_code() == StatusCode.GET_LOAN_BORROWER_SUCESS) {
                    try {
                        initData();
                    } catch (RuntimeException ex) {
                        // The generic error text replaces the server message, and the rethrow
                        // sends control into the outer catch, which shows that text with a retry.
                        message = getString(pasca.common.lib.R.string.show_error);
                        throw ex;
                    }
                    // The loading view is hidden only after `initData` has bound all the data
                    // without error.
                    ld.hide();
                } else {
                    // Any status other than success becomes an exception carrying the server
                    // message, so it follows the same retry path as a parse failure.
                    throw new Exception(message);
                }
            } catch (Exception e) {
                // With no activity attached, `getString` and a retry are not usable, so the
                // loading view is simply hidden.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                // A non-empty message shows an error whose retry calls `callApi` again. An empty
                // message only hides the loading view, which leaves no retry.
                if (!Helper.isEmpty(message)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_GET_LOAN_BORROWER);
                        }
                    });
                    ld.showError("", message);
                } else {
                    ld.hide();
                }
            }
        }
    }

}
