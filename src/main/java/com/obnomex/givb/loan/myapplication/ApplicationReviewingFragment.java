/*
 * Shows a read-only summary of a loan application that is under review, loaded by loan id.
 * onViewCreated binds the views, reads cached currency and login data from Preference, and starts
 * the loan-detail request. The request's result is parsed into loanDetail, and initData fills the
 * screen from it. initData then calls setListReview, which builds a four-row list whose clicks
 * push detail fragments through parentFrag. A rejected status makes the screen pop itself and push
 * ApplicationRejectedFragment instead. setLoanID and setParentFrag must be called before the view
 * is created.
 */
package com.obnomex.givb.loan.myapplication;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanCountryAdapter;
import com.obnomex.givb.loan.adapter.LoanItemCompleteNotAdapter;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.LoanCountryCurrenyList;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myloan.BorrowerDetailsFragment;
import com.obnomex.givb.loan.myloan.LoansInformationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class ApplicationReviewingFragment extends SuperRootFragment {
    /**
     * Action codes that callAPI compares against to choose which request to build and run.
     */
    private final int API_LOAN_DETAIL = 100;
    private final int API_GET_CURRENCY_LOAN = 101;
    private final int API_GET_NEW_REPAYMETN = 104;
    /**
     * Container whose switchNextFarg pushes every follow-up screen. initData and the list click
     * handler use it without a null check, so it must be set before the loan detail arrives.
     */
    private HomeTabFragment parentFrag;
    /**
     * Sent as the loan_id query parameter of the detail request that onViewCreated starts.
     */
    private String loanID;
    private ScrollView scroll;
    private LoadingCompound ld;
    private ExpandedListView lv;

    private View rootView;
    private EditText edtLoanAmount, edtLoanAmountGroup;
    private TextView tvTotalRepayment, tv_logo_name, tv_time, tvCurrency, tvloan_name, tv_status, tv_purpose, tvCurrencyGroup, tvMember;
    private ImageView image_logo, ivCountryFlag, ivCountryFlagGroup;
    private Spinner spCountry, spCountryLong;
    private LinearLayout llTotalGroupLoanContainer;
    private GroupCircleImageSmallView gci;
    private TextInputLayout tiLoanAmount;

    /**
     * Index into the sorted currency list. The long spinner's listener and the currency task both
     * write it, and both spinners are set from it.
     */
    private int CountrySelection = 0;

    /**
     * Cached currency entry whose code matches the organizer's country_currency_code. All amount
     * formatting uses it, and it stays null when no cached entry matches.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

    private CountryCurrency countryCurrency;
    private NewUserLogin userLogin;
    private LoanDetail loanDetail;
    /**
     * Flag image URL of the loan's country, passed to LoansInformationFragment. It stays null when
     * the country list has no matching code.
     */
    private String currencyflag;
    private String timeZone;
    private String currency;

    private boolean isComplete;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_applicationdetails;

    public ApplicationReviewingFragment() {

    }

    /**
     * Must be set before onViewCreated, because that method immediately requests the loan detail
     * with this id.
     */
    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Binds every view field from rootView, so it needs onCreateView to have run first. It hides
     * the submit and delete buttons and shows the review info block, which leaves the screen
     * read-only.
     */
    private void initUI() {
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this,
                false);

        llTotalGroupLoanContainer = rootView.findViewById(R.id.llTotalGroupLoanContainer);
        edtLoanAmountGroup = rootView.findViewById(R.id.edtLoanAmountGroup);
        ivCountryFlagGroup = rootView.findViewById(R.id.ivCountryFlagGroup);
        tvCurrencyGroup = rootView.findViewById(R.id.tvCurrencyGroup);

        scroll = rootView.findViewById(R.id.scroll);
        ld = rootView.findViewById(R.id.ld);
        spCountry = rootView.findViewById(R.id.spCountry);
        spCountryLong = rootView.findViewById(R.id.spCountryLong);
        // Only the short spinner's background is tinted. The long spinner is opened through it
        // (see setListener).
        spCountry.getBackground().setColorFilter(getResources().getColor(R.color.slide_primary_color), PorterDuff.Mode.SRC_ATOP);
        edtLoanAmount = rootView.findViewById(R.id.edtLoanAmount);
        tvTotalRepayment = rootView.findViewById(R.id.tvTotalRepayment);
        lv = rootView.findViewById(R.id.lv);
        tvloan_name = rootView.findViewById(R.id.tvloan_name);
        tv_status = rootView.findViewById(R.id.tv_status);
        tv_purpose = rootView.findViewById(R.id.tv_purpose);
        tv_logo_name = rootView.findViewById(R.id.tv_logo_name);
        tv_time = rootView.findViewById(R.id.tv_time);
        image_logo = rootView.findViewById(R.id.image_logo);
        ivCountryFlag = rootView.findViewById(R.id.ivCountryFlag);
        tvCurrency = rootView.findViewById(R.id.tvCurrency);
        gci = rootView.findViewById(R.id.gci);
        tvMember = rootView.findViewById(R.id.tvMember);

        // Both action buttons are looked up only to be hidden, so they are not kept as fields.
        AppCompatButton btnSubmitHideit = (AppCompatButton) rootView.findViewById(R.id.btnSubmit);
        AppCompatButton btnDelete = (AppCompatButton) rootView.findViewById(R.id.btnDelete);
        btnSubmitHideit.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        LinearLayout LLInfoReview = rootView.findViewById(R.id.LLInfoReview);
        LLInfoReview.setVisibility(View.VISIBLE);
        tiLoanAmount = rootView.findViewById(R.id.tiLoanAmount);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because initUI looks up all views from it later, in onViewCreated.
        rootView = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before anything else here, because the listeners and the response
        // handling use the fields it sets.
        initUI();

        // The cached currency list is read before the request starts, so initData can match the
        // organizer's currency when the response arrives.
        countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();
        userLogin = Preference.getInstance(getActivity()).getUserLogin();
        // The request runs asynchronously, so setListener attaches the spinner listeners before
        // any loan data is shown.
        callAPI(API_LOAN_DETAIL);
        setListener();
    }

    /**
     * Fills the screen from loanDetail; getLoanDetail calls it only after a successful status
     * code. Exceptions from the photo block are logged, while exceptions from the later steps go
     * back to getLoanDetail's catch.
     */
    private void initData() {
        if (loanDetail != null) {
            try {
                // Clears the group images and member text first, so a failure later in this block
                // leaves them blank.
                gci.setImageResources(getActivity(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
                tvMember.setText("");
                String BorrowerPhoto = null;
                String CoBorrowerPhoto = null;
                String CoBorrowerPhoto2 = null;
                // Three passes pick the first borrower whose Helper.getRole is 0, 1 and 2 in turn.
                // Each borrower has its own try, so a missing photo chain is logged and the scan
                // moves on to the next borrower.
                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(borrower) == 0) {
                            BorrowerPhoto = borrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(borrower) == 1) {
                            CoBorrowerPhoto = borrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(borrower) == 2) {
                            CoBorrowerPhoto2 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }

                // The borrower count picks the image layout. One borrower shows only the borrower.
                // Two show the co-borrower, then the borrower. Three or more show two
                // co-borrowers, then the borrower. An empty list shows the default avatar and no
                // member text. For example, four borrowers give "4 members" and three images.
                if (loanDetail.getResult().getLoan_borrower().size() == 1) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), BorrowerPhoto);
                } else if (loanDetail.getResult().getLoan_borrower().size() == 2) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), CoBorrowerPhoto, BorrowerPhoto);
                } else if (loanDetail.getResult().getLoan_borrower().size() >= 3) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), CoBorrowerPhoto, CoBorrowerPhoto2, BorrowerPhoto);
                } else {
                    gci.setImageResources(getActivity(), R.drawable.slide_image_avatar);
                }

            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            // Used to convert the submission date below and passed on to LoanTermFragment.
            timeZone = loanDetail.getResult().getLoan_organizer().getTimezone();

            // Case-insensitive linear search; the first matching code wins.
            for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                if (result.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())) {
                    thisCountryCurrency = result;
                    break;
                }
            }

            LoanBean loan = loanDetail.getResult().getLoan();
            // Takes the part after the first hyphen, so "AA-BBB" gives "BBB". A code with no
            // hyphen throws here, and getLoanDetail's catch turns that into its error display.
            currency = loan.getCountry_currency_code().split("-")[1];
            tvloan_name.setText(loan.getLoan_alias());
            String status = loan.getStatus();
            // The submission date is taken from the first entry of the loan_status list.
            String dateCreated = loanDetail.getResult().getLoan_status().get(0).getCreated_at();

            // The timestamp is shifted into the organizer's timezone, then reformatted from
            // "yyyy-MM-dd HH:mm:ss" to the "dd MMM yyyy" style.
            String DateConverted = Helper.convertDateWithThisTimezone(dateCreated, "yyyy-MM-dd HH:mm:ss", timeZone);
            String TimeCreated = BaseHelper.formatDateTime(BaseHelper.parseDateTime(DateConverted, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
            // A pending_publish status becomes the reviewing label. The submitted-on text is set
            // again just after, so tv_time is filled whatever the status.
            if ("pending_publish".equalsIgnoreCase(status)) {
                status = getString(R.string.reviewing);
                tv_time.setText(getString(R.string.submitted_on) + " " + TimeCreated);
            }
            tv_time.setText(getString(R.string.submitted_on) + " " + TimeCreated);
            // A rejected loan replaces this screen. The back press pops it, and the rejected
            // screen for the same loan id is pushed. The return stops the rest of the filling for
            // the popped screen.
            if ("rejected_application".equalsIgnoreCase(status) || "rejected".equalsIgnoreCase(status)) {
                ApplicationRejectedFragment fr = new ApplicationRejectedFragment();
                fr.setParentFrag(parentFrag);
                fr.setLoanID(loan.getId());
                home().onBackPressed();
                parentFrag.switchNextFarg(fr);
                return;
            }
            // The status label is always the reviewing string with its first letter uppercased,
            // for example "reviewing" becomes "Reviewing". It does not depend on the loan's actual
            // status.
            tv_status.setText(getString(R.string.reviewing).substring(0, 1).toUpperCase() + getString(R.string.reviewing).substring(1));
            tv_purpose.setText(loan.getLoan_sector());
            tv_logo_name.setText(loanDetail.getResult().getLoan_organizer().getAlias());
            // The amount string is parsed with Double.valueOf. A non-numeric value throws
            // NumberFormatException, which is handled by getLoanDetail's catch.
            edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.valueOf(loan.getLoan_amount())));
            edtLoanAmount.setEnabled(false);
            tvTotalRepayment.setText(getString(R.string.total_repayment) + ": " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.valueOf(loan.getRepayment_amount())));

            // A missing organizer logo leaves image_logo as it is and does not stop the filling.
            try {
                BaseUIHelper.loadImage(getActivity(), loanDetail.getResult().getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl().getS(), image_logo);
            } catch (Exception ignored) {
            }


            // With more than one borrower, the screen shows the current user's own share next to
            // the group totals. This replaces the single amounts set above.
            if (loanDetail.getResult().getLoan_borrower().size() > 1) {
                llTotalGroupLoanContainer.setVisibility(View.VISIBLE);

                String LoanAmount = null, Repayment = null;

                // Find the current user's share of the group loan
                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    // Matches the logged-in profile id against each borrower's profile id,
                    // ignoring case; the first match gives the share.
                    if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id())) {
                        LoanAmount = borrower.getLoan_amount();
                        Repayment = borrower.getTotal_repayment_amount();
                        break;
                    }
                }

                // If the user is not among the borrowers, both share values fall back to "0", so
                // the formatted amounts show zero.
                if (LoanAmount == null) {
                    LoanAmount = "0";
                }
                if (Repayment == null) {
                    Repayment = "0";
                }
                tiLoanAmount.setHint("My Loan Amount");
                edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, LoanAmount));
                edtLoanAmount.setEnabled(false);
                tvTotalRepayment.setText(getString(R.string.total_repayment) + ": " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Repayment));
                edtLoanAmountGroup.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.valueOf(loanDetail.getResult().getLoan().getGroup_loan_amount())));
                edtLoanAmountGroup.setEnabled(false);
                // Replaces the text set a few lines above with the user's repayment, a blank line,
                // then the group repayment total.
                tvTotalRepayment.setText(getString(R.string.my_repayment) +
                        " " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Repayment)
                        + "\n\nTotal Group Repayment " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.valueOf(loanDetail.getResult().getLoan().getGroup_repayment_amount())));
            } else {
                // Single-borrower loans keep the full loan amount and grey out both amount fields'
                // text.
                tiLoanAmount.setHint(getString(R.string.total_loan_amount));
                edtLoanAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent_grey));
                edtLoanAmountGroup.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent_grey));
            }

            // Both currency labels show the uppercased code taken from country_currency_code.
            tvCurrency.setText(currency.toUpperCase());

            tvCurrencyGroup.setText(currency.toUpperCase());

            // The country part, before the hyphen, is matched against the cached country list. The
            // flag is loaded into both flag views, and currencyflag is kept for the information
            // screen.
            List<com.obnomex.givb.loan.model.countrylist.Result> ListCountry = Preference
                    .getInstance(getActivity()).getCountryList().getResult();
            for (com.obnomex.givb.loan.model.countrylist.Result aListCountry : ListCountry) {
                if (aListCountry.getCode().equalsIgnoreCase(loan.getCountry_currency_code().split("-")[0])) {
                    try {
                        currencyflag = aListCountry.getFlagImageUrl().getUrl().getS();
                        BaseUIHelper.loadImage(getActivity(), aListCountry.getFlagImageUrl().getUrl().getS(), ivCountryFlag);
                        BaseUIHelper.loadImage(getActivity(), aListCountry.getFlagImageUrl().getUrl().getS(), ivCountryFlagGroup);
                    } catch (Exception ignored) {
                    }
                    break;
                }
            }
        }
        // Runs after the if block, so the review list is built whenever initData is called.
        setListReview();
    }

    private void setListener() {
        // A touch-down on the short spinner opens the long spinner instead. Returning true
        // consumes the event, so the short spinner's own dropdown does not open.
        spCountry.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    spCountryLong.performClick();
                    return true;
                }
                return false;
            }
        });

        // A choice in the long spinner is mirrored into the short one at the same index and stored
        // in CountrySelection. This works because both are built on the same sorted list.
        spCountryLong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                try {
                    spCountry.setSelection(position);
                    CountrySelection = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Helper.hideSoftKeyboard(getActivity());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds four rows in a fixed order: information, term, borrowers, terms and conditions. The
     * click handler below picks the target screen by this same index, so reordering the rows means
     * changing both. For group loans, rows 0, 1 and 3 are marked not completed, and the terms row
     * uses a lighter grey.
     */
    private void setListReview() {
        final ArrayList<LoanService> listloanrejected = new ArrayList<>();
        LoanService product = new LoanService();
        product.setName(getString(R.string.loan_information));
        product.setNameColor(R.color.Gray);
        if (loanDetail.getResult().getLoan_borrower().size() > 1) {
            product.setCompleted(false);
            product.setNameColor(R.color.Gray);
        }
        listloanrejected.add(product);

        LoanService product1 = new LoanService();
        product1.setName(getString(R.string.loan_term));
        product1.setNameColor(R.color.Gray);
        if (loanDetail.getResult().getLoan_borrower().size() > 1) {
            product1.setCompleted(false);
            product1.setNameColor(R.color.Gray);
        }
        listloanrejected.add(product1);

        LoanService product2 = new LoanService();
        // The label is plural when the loan has more than one borrower.
        if (loanDetail.getResult().getLoan_borrower().size() > 1) {
            product2.setName(getString(R.string.borrowers));
        } else {
            product2.setName(getString(R.string.borrower));
        }
        product2.setNameColor(R.color.Gray);
        listloanrejected.add(product2);

        LoanService product3 = new LoanService();
        product3.setName(getString(R.string.terms_and_conditions));
        product3.setNameColor(R.color.Gray);
        // The terms URL is stored on the row and read back by the click handler for position 3.
        product3.setWebViewUrl(loanDetail.getResult().getLoan_organizer().getTerms_and_condition_url());
        if (loanDetail.getResult().getLoan_borrower().size() > 1) {
            product3.setCompleted(false);
            product3.setNameColor(R.color.transparent_grey);
        }
        listloanrejected.add(product3);

        LoanItemCompleteNotAdapter adapter = new LoanItemCompleteNotAdapter(getActivity(),
                listloanrejected);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each click builds a new fragment, hands it the already loaded loanDetail, and
                // pushes it through parentFrag, so no new request is made.
                if (position == 1) {
                    LoanTermFragment loanTerm = new LoanTermFragment();
                    loanTerm.setParentFrag(parentFrag);
                    loanTerm.setLoanDetail(loanDetail);
                    loanTerm.setThisCountryCurrency(thisCountryCurrency);
                    loanTerm.setTimeZone(timeZone);
                    parentFrag.switchNextFarg(loanTerm);
                } else if (position == 0) {
                    LoansInformationFragment loansInformationFragment = new LoansInformationFragment();
                    loansInformationFragment.setParentFrag(parentFrag);
                    loansInformationFragment.setLoanDetail(loanDetail);
                    loansInformationFragment.setCurrencyFlag(currencyflag);
                    // Opens the information screen without editing, which matches this screen
                    // being read-only.
                    loansInformationFragment.setReadOnly(true);
                    parentFrag.switchNextFarg(loansInformationFragment);
                } else if (position == 2) {
                    BorrowerDetailsFragment fr = new BorrowerDetailsFragment();
                    fr.setParentFrag(parentFrag);
                    fr.setLoanDetail(loanDetail);
                    parentFrag.switchNextFarg(fr);
                } else if (position == 3) {
                    TermsConditionsFragment fr = new TermsConditionsFragment();
                    fr.setParentFrag(parentFrag);
                    fr.setLoanDetail(loanDetail);
                    fr.setLoanID(loanDetail.getResult().getLoan().getId());
                    fr.setWebViewUrl(listloanrejected.get(position).getWebViewUrl());
                    parentFrag.switchNextFarg(fr);
                }
            }
        });

    }


    /**
     * Builds a fresh HTTPRetroFitTask for the given action code and sends the app language as a
     * request header. Codes other than the two handled here do nothing.
     */
    private void callAPI(int action) {
        if (action == API_LOAN_DETAIL) {
            getLoanDetail task = new getLoanDetail();
            task.setUrl(getApi().getLoanDetail(), this.home());
            task.setAct(getActivity());
            task.setMethod("get");
            task.setGetParams("loan_id", loanID);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        } else if (action == API_GET_CURRENCY_LOAN) {
            getCurrencyList task = new getCurrencyList();
            task.setUrl(getApi().getCurrencyListLoan(), this.home());
            task.setAct(getActivity());
            // The currency response is cached under "getCountryList" with a length of 60 * 60 * 24
            // * 7 = 604800.
            task.setCache(getActivity(), true, "getCountryList", 60 * 60 * 24 * 7);
            task.setMethod("get");
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        }
    }

    /**
     * Shows the loader, then on a valid result parses the currency list, sorts it by currency code
     * and fills both spinners. Nothing happens to the spinners when the status code is not the
     * success code.
     */
    private class getCurrencyList extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            ld.hide();
            // A failed OAuth check stops here after the loader is hidden, leaving the spinners as
            // they were.
            if (!Helper.isValidOauth(result, getActivity(), ApplicationReviewingFragment.this))
                return;

            Gson gson = new GsonBuilder().create();
            LoanCountryCurrenyList loanCurrency = gson.fromJson(result.oricontent, LoanCountryCurrenyList.class);
            if (loanCurrency.getStatus_code() == StatusCode.GET_COUNTRY_LIST_SUCCESS) {
                List<LoanCountryCurrenyList.ResultBean> listLoanCountry = loanCurrency.getResult();
                // Sorts by lowercased currency code. If either code is null or comparing fails,
                // the pair counts as equal (0) and keeps its relative order.
                Collections.sort(listLoanCountry, new Comparator<LoanCountryCurrenyList.ResultBean>() {
                    @Override
                    public int compare(LoanCountryCurrenyList.ResultBean o1, LoanCountryCurrenyList.ResultBean o2) {
                        try {
                            return o1.getCurrency_code().toLowerCase().compareTo(o2.getCurrency_code().toLowerCase());
                        } catch (Exception ignored) {
                        }
                        return 0;
                    }
                });

                try {
                    // Selects the entry matching the active e-wallet's country currency code. The
                    // loop has no break, so a later match overrides an earlier one. If the
                    // e-wallet lookup throws, CountrySelection keeps its previous value.
                    for (LoanCountryCurrenyList.ResultBean model : listLoanCountry) {
                        if (Helper.getActiveEWallet(getActivity()).getCountryCurrencyCode().equalsIgnoreCase(model.getCode())) {
                            CountrySelection = listLoanCountry.indexOf(model);
                        }
                    }
                } catch (Exception ignored) {
                }
                LoanCountryAdapter loanCountryCurrency = new LoanCountryAdapter(getActivity(), listLoanCountry);
                loanCountryCurrency.setShortVersion(true);
                // Each spinner gets its own adapter over the same list, short and long versions,
                // so one index means the same entry in both.
                spCountry.setAdapter(loanCountryCurrency);
                loanCountryCurrency = new LoanCountryAdapter(getActivity(), listLoanCountry);
                loanCountryCurrency.setShortVersion(false);
                spCountryLong.setAdapter(loanCountryCurrency);
                spCountry.setSelection(CountrySelection);
                spCountryLong.setSelection(CountrySelection);
            }

        }
    }


    /**
     * Loads the loan detail for loanID, showing the loader while the request runs. On success it
     * fills the screen; on failure it shows a retryable error or just hides the loader.
     */
    private class getLoanDetail extends HTTPRetroFitTask {
        @Override
        protected void onPostExecute(Response result) {
            // The error message is read before parsing so the catch block below can still use it.
            String msg = null;
            try {
                msg = Helper.getErrorMessage(getActivity(), result);
                if (!Helper.isValidOauth(result, getActivity(), ApplicationReviewingFragment.this))
                    return;

                Gson gson = new GsonBuilder().create();
                loanDetail = gson.fromJson(result.oricontent, LoanDetail.class);
                // Any status other than the success code is thrown as an exception, so it shares
                // the catch's error display.
                if (loanDetail.getStatus_code() == StatusCode.GET_LOAN_DETAIL_SECUSS) {
                    initData();
                    // Called after initData, so the scroll view is scrolled up once the views are
                    // filled.
                    Helper.scrollUpWrapper(scroll, ld);
                } else {
                    throw new Exception(msg);
                }

            } catch (Exception e) {
                // No activity means the fragment is detached, so only the loader is hidden and no
                // error UI is built.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                // With a message, a retry listener that repeats the detail request is attached
                // before the error is shown. Without one, the loader is simply hidden.
                if (!Helper.isEmpty(msg)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callAPI(API_LOAN_DETAIL);
                        }
                    });
                    ld.showError("", msg);
                } else {
                    ld.hide();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }
    }
}
