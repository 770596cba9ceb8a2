/*
 * Shows one draft loan application and lets the user change the requested amount, submit the draft
 * for review, or delete it. After the view is created, the stored user login and currency list are
 * read from preferences on an io thread; back on the main thread the loan detail request is sent.
 * Its response fills loanDetail, and initData then renders the header, borrower avatars, amounts,
 * flags and the checklist built by setListDraft. callAPI picks one of the inner HTTPRetroFitTask
 * subclasses by integer id, and each task shows the shared LoadingCompound before its request and
 * updates fields and views afterwards. Loans with more than one borrower are shown read-only, with
 * the user's own share beside the group totals; a single-borrower draft can edit its amount, which
 * asks the server for a new repayment.
 */
package com.obnomex.givb.loan.myapplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.obnomex.givb.loan.LoanMainViewPagerFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanCountryAdapter;
import com.obnomex.givb.loan.adapter.LoanItemCompleteNotAdapter;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.LoanCountryCurrenyList;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.SaveNewLoan;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myloan.BorrowerDetailsFragment;
import com.obnomex.givb.loan.myloan.GroupBorrowerProjectDetailFragment;
import com.obnomex.givb.loan.myloan.LoansInformationFragment;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import org.joda.time.DateTime;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * setLoanID and setParentFrag must be called before the fragment is shown. The loan id goes into
 * the detail, submit, delete and repayment requests, and parentFrag performs every navigation to
 * sub-screens and to the screen shown after submitting.
 */
public class ApplicationDraftFragment extends SuperRootFragment {


    /**
     * Request ids passed to callAPI to choose which task to build; only their distinctness matters
     * to the dispatch.
     */
    private final int API_LOAN_DETAIL = 100;
    private final int API_GET_CURRENCY_LOAN = 101;
    private final int API_SUBMITE_NEW_LOAN = 102;
    private final int API_DELETE_LOAN = 103;
    private final int API_GET_NEW_REPAYMETN = 104;

    /**
     * Layout inflated in onCreateView; initUI looks up every view inside it.
     */
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_applicationdetails;
    private ImageView image_logo,ivCountryFlag,ivCountryFlagGroup;
    private TextView tv_logo_name,tv_time,tv_purpose,tv_status, tvloan_name,tvCurrency,tvMember,tvCurrencyGroup;
    private LoadingCompound ld;
    private EditText edtLoanAmount,edtLoanAmountGroup;
    private TextInputLayout tiLoanAmount;
    /**
     * Raw, unformatted amount string. The amount field shows it while focused and a formatted copy
     * otherwise, and it is the loan_amount sent by the repayment request.
     */
    private String edtAmount;
    private TextView tvTotalRepayment;
    private AppCompatButton btnSubmit, btnDelete;
    private ExpandedListView lv;
    /**
     * Set through setLoanID and sent as loan_id; the detail request in onViewCreated reads it, so
     * it must be set before the view is created.
     */
    private String loanID;
    /**
     * Parsed detail response; null until GetLoanDetail parses one, and initData does nothing while
     * it is null. GetNewRepayment writes the new loan and repayment amounts into it in place.
     */
    private LoanDetail loanDetail;
    /**
     * Organizer timezone from the detail, used to convert the creation date and handed on to
     * LoanTermFragment.
     */
    private String timeZone;
    private HomeTabFragment parentFrag;
    private ScrollView scroll;
    private NewUserLogin userLogin;
    /**
     * Currency list read from preferences in onViewCreated before the detail request is sent;
     * initData walks its result list.
     */
    private CountryCurrency countryCurrency;
    /**
     * Entry of the currency list whose code matches the organizer's country_currency_code; every
     * amount on screen is formatted with it. If no entry matches, it keeps its earlier value.
     */
    private Result thisCountryCurrency;
    private View v;
    private Spinner spCountry,spCountryLong;
    /**
     * Part after the '-' of the loan's country_currency_code, so a code of the form "abc-xyz"
     * gives "xyz", shown uppercased next to both amount fields.
     */
    private String currency;
    private GroupCircleImageSmallView gci;
    /**
     * Set in setListDraft to true only when loan information, the first borrower entry and the
     * terms acceptance are all complete; it decides whether submit is enabled.
     */
    private boolean isComplete;
    /**
     * Flag image URL of the loan's country, found in initData and passed to
     * LoansInformationFragment.
     */
    private String currencyflag;
    /**
     * Index shared by both country spinners; set from the active e-wallet when the currency list
     * arrives and from each selection in the long spinner.
     */
    private int CountrySelection = 0;
    /**
     * Holds the group amount field; made visible only for loans with more than one borrower.
     */
    private LinearLayout llTotalGroupLoanContainer ;

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Binds every view field from v, so it must run after onCreateView has stored v and before
     * setListener attaches listeners to these views. The short spinner's background is tinted with
     * the library's primary colour.
     */
    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        llTotalGroupLoanContainer = v.findViewById(R.id.llTotalGroupLoanContainer);
        edtLoanAmountGroup = v.findViewById(R.id.edtLoanAmountGroup);
        ivCountryFlagGroup = v.findViewById(R.id.ivCountryFlagGroup);
        tvCurrencyGroup = v.findViewById(R.id.tvCurrencyGroup);
        ld = v.findViewById(R.id.ld);
        scroll = v.findViewById(R.id.scroll);
        spCountry = v.findViewById(R.id.spCountry);
        spCountryLong = v.findViewById(R.id.spCountryLong);
        spCountry.getBackground().setColorFilter(getResources().getColor(pasca.common.lib.R.color.slide_primary_color), PorterDuff.Mode.SRC_ATOP);
        edtLoanAmount = v.findViewById(R.id.edtLoanAmount);
        tvTotalRepayment = (TextView)v.findViewById(R.id.tvTotalRepayment);
        btnSubmit = (AppCompatButton) v.findViewById(R.id.btnSubmit);
        btnDelete =  (AppCompatButton) v.findViewById(R.id.btnDelete);
        lv = (ExpandedListView)v.findViewById(R.id.lv);
        tvloan_name =  (TextView)v.findViewById(R.id.tvloan_name);
        tv_status = (TextView)v.findViewById(R.id.tv_status);
        tv_purpose= (TextView)v.findViewById(R.id.tv_purpose);
        tv_logo_name = (TextView)v.findViewById(R.id.tv_logo_name);
        tv_time = (TextView)v.findViewById(R.id.tv_time);
        image_logo = (ImageView)v.findViewById(R.id.image_logo);
        ivCountryFlag = v.findViewById(R.id.ivCountryFlag);
        tvCurrency = v.findViewById(R.id.tvCurrency);
        tvMember = v.findViewById(R.id.tvMember);
        gci = v.findViewById(R.id.gci);
        tiLoanAmount = v.findViewById(R.id.tiLoanAmount);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();


        // Both preference reads run on an io thread and then emit a single value; onNext runs on
        // the main thread. Sending the detail request only from onNext guarantees that
        // countryCurrency is loaded before initData walks it.
        Observable.create(new ObservableOnSubscribe < String > () {

                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();

                    e.onNext("onNext");
                }

            }).

            subscribeOn(Schedulers.io()).

            observeOn(AndroidSchedulers.mainThread()).

            subscribe(new Observer< String > () {
                @Override
                public void onSubscribe(Disposable d) {
                    // The loader appears as soon as the subscription starts and covers the
                    // preference read.
                    ld.showLoadingV2();

                }

                @Override
                public void onNext(String response) {
                    ld.hide();
                    // The emitter never completes, so onNext is the only place the detail request
                    // is started.
                    callAPI(API_LOAN_DETAIL);
                }

                @Override
                public void onError(Throwable e) {

                    // If reading preferences fails, the loader is hidden and no detail is
                    // requested, so the screen stays unfilled.
                    ld.hide();
                }

                @Override
                public void onComplete() {
                    ld.hide();

                }
            });

        setListener();
    }

    /**
     * Renders the loaded detail into the views; called by GetLoanDetail after a successful
     * response. Any exception that escapes, such as an amount that does not parse as a number,
     * propagates to that task's catch block.
     */
    private void initData(){

        if( loanDetail != null){

            // More than one borrower marks a group loan: submit and delete are hidden, and both
            // amount fields and both spinners are locked.
            if (loanDetail.getResult().getLoan_borrower().size() > 1) {
                btnSubmit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);

                edtLoanAmount.setEnabled(false);
                edtLoanAmountGroup.setEnabled(false);
                spCountry.setEnabled(false);
                spCountryLong.setEnabled(false);

            }

            try {

                // Avatars are reset to transparent and the member text is cleared first, so a
                // reload does not leave stale images or counts.
                gci.setImageResources(getActivity(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
                tvMember.setText("");


                // b1, b2 and b3 hold the avatar URL of the first borrower with role 0, 1 and 2
                // respectively. A borrower whose image chain throws is logged and skipped, and the
                // search goes on to the next borrower.
                String b1 = null;
                String b2 = null;
                String b3 = null;
                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(borrower) == 0) {
                            b1 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(borrower) == 1) {
                            b2 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(borrower) == 2) {
                            b3 = borrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }

                // The avatar layout follows the borrower count: 1 shows b1; 2 shows b2 then b1; 3
                // or more shows b2, b3, b1. Five borrowers still show three avatars with the text
                // "5 members". An empty list shows the default avatar and no member text.
                if (loanDetail.getResult().getLoan_borrower().size() == 1) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), b1);
                } else if (loanDetail.getResult().getLoan_borrower().size() == 2) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), b2, b1);
                } else if (loanDetail.getResult().getLoan_borrower().size() >= 3) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), b2, b3, b1);
                } else {
                    gci.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar);
                }

            } catch (Exception ee) {
                Helper.logException(getActivity(), ee );
            }

            // Stored for date conversion here and for LoanTermFragment when row 1 of the checklist
            // is opened.
            timeZone = loanDetail.getResult().getLoan_organizer().getTimezone();

            // Only the first entry whose code matches, ignoring case, is taken.
            for( Result r: countryCurrency.getResult()){
                if( r.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())){
                    thisCountryCurrency = r;
                    break;
                }
            }

            LoanBean data = loanDetail.getResult().getLoan();

            // Index 1 of the split is the currency part; a code without a '-' throws here and
            // aborts initData.
            currency = data.getCountry_currency_code().split("-")[1];

            tvloan_name.setText(data.getLoan_alias());
            // Uppercases only the first character of the draft string, so a string "draft" would
            // show as "Draft".
            tv_status.setText(getString(pasca.common.lib.R.string.draft).substring(0,1).toUpperCase()+getString(pasca.common.lib.R.string.draft).substring(1));
            tv_purpose.setText(data.getLoan_sector());
            tv_logo_name.setText(getString(pasca.common.lib.R.string.by) +" "+ loanDetail.getResult().getLoan_organizer().getAlias());

            // The creation time of the first loan status entry is converted into the organizer's
            // timezone, then reparsed and formatted as day, short month name and year.
            DateTime d = BaseHelper.parseDateTime( Helper.convertDateWithThisTimezone( loanDetail.getResult().getLoan_status().get(0).getCreated_at(), "yyyy-MM-dd HH:mm:ss", timeZone  ), "yyyy-MM-dd HH:mm:ss");
            String date = BaseHelper.formatDateTime(d, "dd MMM yyyy");

            tv_time.setText(getString(pasca.common.lib.R.string.create_on) + " " + date);
            String aa = data.getLoan_amount();

            // The raw amount is kept so that the focus listener can show it unformatted while the
            // user edits.
            edtAmount = aa;

            edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, (Double.parseDouble(aa))));
            tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment) + ": " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, (Double.parseDouble(data.getRepayment_amount()))));

            try {
                // The organizer logo loads only when its URL object is present; any missing link
                // in the chain is logged and the logo is left unset.
                if (this.loanDetail.getResult().getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl() != null) {
                    BaseUIHelper.loadImage(getActivity(), this.loanDetail.getResult().getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl().getS(), image_logo);
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            // For a group loan, the user's share is found by matching the stored profile id
            // against each borrower's profile id, ignoring case. If nobody matches, both the
            // amount and the repayment fall back to "0".
            if(loanDetail.getResult().getLoan_borrower().size() > 1){

                llTotalGroupLoanContainer.setVisibility(View.VISIBLE);

                String loanAmount = null;
                String total_repayment_amount = null;
                for (LoanDetail.LoanDetailResultBean.LoanBorrower brr : loanDetail.getResult().getLoan_borrower()) {
                    if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(brr.getBorrower().getBorrower_user_profile_id())) {
                        loanAmount = brr.getLoan_amount();
                        total_repayment_amount = brr.getTotal_repayment_amount();
                        break;
                    }
                }

                if (loanAmount == null) {
                    loanAmount = "0";
                }

                if (total_repayment_amount == null) {
                    total_repayment_amount = "0";
                }

                tiLoanAmount.setHint("My Loan Amount");
                edtLoanAmount.setEnabled(false);

                // The field now shows the user's share, while edtAmount still holds the loan
                // amount read earlier.
                edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanAmount));
                tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment) + ": " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, total_repayment_amount));

                edtLoanAmount.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent_grey));

                edtLoanAmountGroup.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent_grey));
                edtLoanAmountGroup.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.parseDouble(loanDetail.getResult().getLoan().getGroup_loan_amount())));

                edtLoanAmountGroup.setEnabled(false);

                // This replaces the single total set above with two lines: the user's repayment,
                // then the total group repayment.
                tvTotalRepayment.setText(getString(R.string.my_repayment) + " " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, total_repayment_amount)
                + "\n\nTotal Group Repayment " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.parseDouble(loanDetail.getResult().getLoan().getGroup_repayment_amount())));

            }else{
                tiLoanAmount.setHint(getString(pasca.common.lib.R.string.total_loan_amount));
            }


            tvCurrency.setText(currency.toUpperCase());
            tvCurrencyGroup.setText(currency.toUpperCase());

            // The flag is found by the country part before the '-'; only the first match is used,
            // and a failure to load it is printed without stopping initData.
            for (com.obnomex.givb.loan.model.countrylist.Result result : Preference.getInstance(getActivity()).getCountryList().getResult()){
                if(result.getCode().equalsIgnoreCase(data.getCountry_currency_code().split("-")[0])){
                    try {
                        currencyflag = result.getFlagImageUrl().getUrl().getS();
                        BaseUIHelper.loadImage(getActivity(), result.getFlagImageUrl().getUrl().getS(), ivCountryFlag );
                        BaseUIHelper.loadImage(getActivity(), result.getFlagImageUrl().getUrl().getS(), ivCountryFlagGroup );
                    }catch (Exception ee){
                        ee.printStackTrace();
                    }
                    break;
                }
            }

            // The checklist is built last, after thisCountryCurrency, timeZone and currencyflag
            // have been set, because its rows pass these on to sub-screens.
            setListDraft();

        }
    }

    /**
     * Attaches the input, button and spinner listeners once, from onViewCreated. They read
     * loanDetail, edtAmount and thisCountryCurrency at event time, so they depend on the detail
     * having loaded.
     */
    private void setListener(){
        edtLoanAmount.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the done action is handled. An empty field gets an error and keeps the
                // keyboard open; otherwise the raw text is stored, shown formatted, and a
                // repayment is requested for it.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    if (Helper.isEmpty(edtLoanAmount)) {
                        edtLoanAmount.setError(getString(R.string.validator_empty));
                        return true;
                    }

                    Helper.hideSoftKeyboardEditText(getActivity(), edtLoanAmount);
                    edtAmount = edtLoanAmount.getText().toString();

                    edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.parseDouble(edtAmount)));
                    // The repayment request sends edtAmount, which was set two lines above.
                    callAPI(API_GET_NEW_REPAYMETN);
                    // Clearing focus fires the focus listener with hasFocus false, which formats
                    // edtAmount once more.
                    edtLoanAmount.clearFocus();
                    return true;
                }

                return false;
            }
        });


        // On gaining focus the raw edtAmount replaces the formatted text for editing; on losing it
        // the formatted value returns. A parse failure, for example while edtAmount is still null,
        // is logged and leaves the text unchanged.
        edtLoanAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                try {

                    if( hasFocus){
                        edtLoanAmount.setText(edtAmount);
                    }else{
                        edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.parseDouble(edtAmount)));
                    }

                }catch (Exception e){
                    Helper.logException(getActivity(), e);
                }
            }
        });

        // If the field text parses to zero, an alert states the zero amount and nothing is sent.
        // Text that does not parse is logged and falls through to the empty-field check, which
        // alone decides whether the draft is submitted for review.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Double.parseDouble(edtLoanAmount.getText().toString()) == 0) {
                        Helper.showAlert(getActivity(), "Your loan amount is " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, 0.0) + ". Kindly enter your requested loan amount.");
                        return;
                    }
                }catch (Exception e){
                    Helper.logException(getActivity(), e);
                }

                Validate fname = new Validate(edtLoanAmount);
                fname.addValidator(new NotEmptyValidator(getActivity()));

                Form form = new Form();
                form.addValidates(fname);
                if (form.validate()) {
                    callAPI(API_SUBMITE_NEW_LOAN);
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog names the loan alias. The "yes" choice sits on the negative
                    // button and starts the delete, while "no" on the neutral button only
                    // dismisses. Any failure while building the dialog, for example loanDetail
                    // still being null, is printed and no dialog appears.
                    AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity()).setMessage(getString(pasca.common.lib.R.string.are_you_sure_want_to_delete_this_loan, loanDetail.getResult().getLoan().getLoan_alias())).setTitle("").setCancelable(false).setNegativeButton(pasca.common.lib.R.string.yes_, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            callAPI(API_DELETE_LOAN);
                        }
                    }).setNeutralButton(pasca.common.lib.R.string.no_, null).show();
                    //Center the message text
                    TextView messageText = (TextView) alertDialog1.findViewById(android.R.id.message);
                    // Centres the dialog's message text.
                    messageText.setGravity(Gravity.CENTER);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });


        // A touch down on the short spinner opens the long spinner's dropdown instead and consumes
        // the event, so the short spinner only mirrors the choice made in the long one.
        spCountry.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spCountryLong.performClick();
                        return true;
                }
                return false;
            }
        });


        // A choice in the long spinner is copied to the short spinner and to CountrySelection, and
        // then the keyboard is hidden.
        spCountryLong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    spCountry.setSelection(position);
                    CountrySelection = position;

                }catch (Exception e){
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
     * Builds the four checklist rows in a fixed order: loan information, loan term, borrower or
     * borrowers, and terms and conditions. The click handler relies on these positions 0 to 3. For
     * group loans, rows 0, 2 and 3 are greyed out and marked incomplete; row 1 is always grey with
     * empty info.
     */
    private void setListDraft(){

        if( loanDetail.getResult().getLoan_borrower().size() > 1){
            // Repeats the lock from initData, so the amount fields stay disabled for group loans
            // whenever the list is rebuilt.
            edtLoanAmount.setEnabled(false);
            edtLoanAmountGroup.setEnabled(false);
        }


        ArrayList<LoanService> listloanrejected = new ArrayList<>();

        LoanService s = new LoanService();
        s = new LoanService();

        s.setName(getString(pasca.common.lib.R.string.loan_information));
        s.setNameColor(R.color.Black);

        if( loanDetail.getResult().getLoan_borrower().size() == 1) {
            s.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));
        }

        try{
            // When loan information is missing, the exception is swallowed and isComplete keeps
            // its previous value, which is false on the first build because fields start false.
            isComplete = loanDetail.getResult().getLoan_information().isFully_filled();
        }catch (Exception eee){}

        s.setCompleted(isComplete);

        if( loanDetail.getResult().getLoan_borrower().size() > 1){
            s.setCompleted(false);
            s.setNameColor(pasca.common.lib.R.color.Gray);
        }

        listloanrejected.add(s);

        s = new LoanService();
        s.setName(getString(pasca.common.lib.R.string.loan_term));
        s.setNameColor(pasca.common.lib.R.color.Gray);
        s.setInfo("");
        listloanrejected.add(s);

        // Only the first borrower entry's fully_filled flag is read, for single and group loans
        // alike.
        boolean isTermsCompleted = loanDetail.getResult().getLoan_borrower().get(0).isFully_filled();

        // isComplete is narrowed step by step: it stays true only if the previous checks passed.
        // For example, information filled but terms unfilled gives false, and the later
        // terms-and-conditions check cannot make it true again.
        if( isComplete){
            isComplete = isTermsCompleted;
        }

        s = new LoanService();

        if( loanDetail.getResult().getLoan_borrower().size() > 1) {
            s.setName(getString(pasca.common.lib.R.string.borrowers));
        }else{
            s.setName(getString(pasca.common.lib.R.string.borrower));
        }

        s.setNameColor(R.color.Black);
        s.setCompleted(isTermsCompleted);

        if( loanDetail.getResult().getLoan_borrower().size() == 1) {
            s.setInfo(getString(pasca.common.lib.R.string.please_complete_this_field));
        }

        if( loanDetail.getResult().getLoan_borrower().size() > 1){
            s.setCompleted(false);
            s.setNameColor(pasca.common.lib.R.color.Gray);
        }

        listloanrejected.add(s);

        // Only the exact string "1" counts as accepted; null or any other value counts as not
        // accepted.
        boolean tnc_accepted = "1".equals(loanDetail.getResult().getLoan().getTnc_accepted());

        if( isComplete){
            isComplete = tnc_accepted;
        }

        s = new LoanService();
        s.setName(getString(pasca.common.lib.R.string.terms_and_conditions));
        s.setNameColor(R.color.Black);
        s.setCompleted(tnc_accepted);
        // The URL stored on this row is read back by the click handler when position 3 is opened.
        s.setWebViewUrl(loanDetail.getResult().getLoan_organizer().getTerms_and_condition_url());

        if( loanDetail.getResult().getLoan_borrower().size() == 1) {
            s.setInfo(getString(pasca.common.lib.R.string.please_read_and_acknowledge));
        }

        if( loanDetail.getResult().getLoan_borrower().size() > 1){
            s.setCompleted(false);
            s.setNameColor(pasca.common.lib.R.color.Gray);
        }

        listloanrejected.add(s);

        // The list view shows each row's name, colour, info text and completed flag through this
        // adapter.
        LoanItemCompleteNotAdapter adapter = new LoanItemCompleteNotAdapter(getActivity(), listloanrejected);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows 0 and 1 are blocked for a single-borrower draft whose loan information is
                // missing or has an empty reference id; the user is told the organiser is editing.
                // Group loans are never blocked here.
                if( position == 1 ) {

                    if(loanDetail.getResult().getLoan_borrower().size() == 1 &&
                            (loanDetail.getResult().getLoan_information()==null || TextUtils.isEmpty(loanDetail.getResult().getLoan_information().getReference_id()))) {
                        Helper.showAlert(getActivity(), "", getString(pasca.common.lib.R.string.loan_organiser_is_currently_editing_the_loan_please_try_again_later), null);
                        return ;
                    }

                    // The term screen receives the same loan detail, currency entry and timezone
                    // that this screen uses for its formatting.
                    LoanTermFragment f = new LoanTermFragment();
                    f.setParentFrag(parentFrag);
                    f.setLoanDetail(loanDetail);
                    f.setThisCountryCurrency(thisCountryCurrency);
                    f.setTimeZone(timeZone);
                    parentFrag.switchNextFarg(f);
                }

                else if( position == 0) {

                    if( loanDetail.getResult().getLoan_borrower().size() == 1 &&
                            (loanDetail.getResult().getLoan_information()==null || TextUtils.isEmpty(loanDetail.getResult().getLoan_information().getReference_id()))){
                        Helper.showAlert(getActivity(), "", getString(pasca.common.lib.R.string.loan_organiser_is_currently_editing_the_loan_please_try_again_later), null);
                        return ;
                    }

                    LoansInformationFragment f = new LoansInformationFragment();
                    f.setParentFrag(parentFrag);
                    f.setLoanDetail(loanDetail);
                    f.setCurrencyFlag(currencyflag);
                    // Group loans open the information screen read-only.
                    if( loanDetail.getResult().getLoan_borrower().size() > 1)
                        f.setReadOnly(true);
                    parentFrag.switchNextFarg(f);
                }
                else if( position == 2) {

                    // Group loans open the group project screen; a single borrower gets the
                    // borrower details screen in editable mode.
                    if( loanDetail.getResult().getLoan_borrower().size() > 1){
                        GroupBorrowerProjectDetailFragment g = new GroupBorrowerProjectDetailFragment();
                        g.setParentFrag(parentFrag);
                        g.setLoanDetail(loanDetail);
                        parentFrag.switchNextFarg(g);
                    }else {
                        BorrowerDetailsFragment f = new BorrowerDetailsFragment();
                        f.setParentFrag(parentFrag);
                        f.setLoanDetail(loanDetail);
                        f.setEditable(true);
                        parentFrag.switchNextFarg(f);
                    }
                }
                else if( position == 3) {
                    // The terms screen gets the loan id and the URL stored on row 3 when the list
                    // was built.
                    TermsConditionsFragment c = new TermsConditionsFragment();
                    c.setParentFrag(parentFrag);
                    c.setLoanDetail(loanDetail);
                    c.setLoanID(loanDetail.getResult().getLoan().getId());
                    c.setWebViewUrl(listloanrejected.get(position).getWebViewUrl());
                    parentFrag.switchNextFarg(c);
                }

            }
        });

        // Submit is enabled and pink only when every check passed; otherwise it is grey and
        // disabled. For group loans it is already hidden by initData.
        if( !isComplete) {
            btnSubmit.setBackgroundDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.shap_conner_gray));
            btnSubmit.setEnabled(false);
        }else{
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundDrawable( getResources().getDrawable(pasca.common.lib.R.drawable.shap_conner_pink));
        }

    }

    /**
     * Builds and runs one task for the given id, with its URL resolved through home(). Each
     * request carries the app language header from preferences. Ids that match no branch do
     * nothing.
     */
    private void callAPI(int apiId){

        if( apiId == API_LOAN_DETAIL){
            GetLoanDetail api = new GetLoanDetail();
            api.setUrl(getApi().getLoanDetail(), home());//assign ur pre-defined url here
            api.setAct(getActivity()); //act is just the parent activity
            api.setMethod("get");
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            // The detail is fetched by loan id; the timeout value is passed to the task as is.
            api.setGetParams("loan_id",loanID);
            api.setTimeout(120);
            api.execute();
        }else if( apiId == API_GET_CURRENCY_LOAN){
            getCurrencyList api = new getCurrencyList();
            api.setUrl(getApi().getCurrencyListLoan(), home());//assign ur pre-defined url here
            api.setAct(getActivity()); //act is just the parent activity
            // The currency list response is cached under the key "getCountryList" with a lifetime
            // argument of 60*60*24*7 = 604800.
            api.setCache(getActivity(), true, "getCountryList", 60 * 60 * 24 * 7);
            api.setMethod("get");
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));

            api.execute();
        }else if( apiId == API_SUBMITE_NEW_LOAN){
            postSaveStatusUpdateTask api = new postSaveStatusUpdateTask();
            api.setAct(getActivity());
            api.setUrl(getApi().postUserLoanStatusUpdate(), home());
            api.setMethod("post");
            api.setPostParams("loan_id", loanID);
            // Submitting means moving the draft's status to "reviewing", with a fixed remarks
            // string.
            api.setPostParams("status", "reviewing");
            api.setPostParams("remarks", "{'remarks':'test remark','options':{'tag':'reviewing'}}");
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            api.execute();
        }else if( apiId == API_DELETE_LOAN){
            postDeleteLoanTask api = new postDeleteLoanTask();
            api.setAct(getActivity());
            api.setUrl(getApi().postUserLoanDelete(), home());
            api.setMethod("post");
            api.setPostParams("loan_id", loanID);
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            api.execute();
        }else if( apiId == API_GET_NEW_REPAYMETN){
            GetNewRepayment api = new GetNewRepayment();
            api.setAct(getActivity());
            // Sends the loan category from loan_information, the user's profile id and the raw
            // edtAmount, so the server recomputes the repayment for that amount.
            api.setUrl(getApi().postUserLoanSave(), home());
            api.setMethod("post");
            api.setPostParams("loan_id", loanID);
            // Requires loan_information to be present; without it the user is told the organiser
            // is editing the loan and no request is sent.
            if (loanDetail.getResult().getLoan_information() == null) {
                Helper.showAlert(getActivity(), "", getString(pasca.common.lib.R.string.loan_organiser_is_currently_editing_the_loan_please_try_again_later), null);
                return;
            }
            api.setPostParams("loan_category",  loanDetail.getResult().getLoan_information().getLoan_category_id());
            api.setPostParams("user_profile_id", UserInfoManager.getInstance(home()).getUserProfileId());
            api.setPostParams("loan_amount", edtAmount);
            api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            api.execute();
        }
    }


    /**
     * Loads the loan detail. On success it renders the screen and scrolls up. On failure it shows
     * the error message with a retry that repeats the detail request, or simply hides the loader
     * when there is no message. If the fragment is detached, only the loader is hidden.
     */
    private class GetLoanDetail extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            String errorMessage = null;

            try {
                errorMessage = Helper.getErrorMessage(getActivity(), response);
                // A response that fails the token check stops processing here, before anything is
                // parsed.
                if( !Helper.isValidOauth(response, getActivity(), ApplicationDraftFragment.this ) ) return;

                Gson gson = new GsonBuilder().create();
                // The field is replaced before the status is checked, so a failed response also
                // replaces any earlier detail.
                loanDetail = gson.fromJson(response.oricontent, LoanDetail.class);

                if (loanDetail.getStatus_code() == StatusCode.GET_LOAN_DETAIL_SECUSS) {

                    initData();

                    Helper.scrollUpWrapper(scroll, ld);

                } else {
                    ld.hide();
                    // Throwing sends the non-success status to the catch block, which decides
                    // between the retry view and hiding the loader.
                    throw new Exception(errorMessage);
                }

            } catch (Exception e) {

                if (getActivity() == null) {
                    ld.hide();
                    return;
                }

                if (!Helper.isEmpty(errorMessage)) {
                    ld.showLoadingV2();
                    // The retry listener is registered before the error is shown, so starting the
                    // loader again re-sends the detail request.
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callAPI(API_LOAN_DETAIL);
                        }
                    });
                    ld.showError("", errorMessage);
                } else {
                    ld.hide();
                }
            }
        }

    }




    /**
     * Loads the currency list for both spinners. The list is sorted by currency code, ignoring
     * case, and the active e-wallet's entry becomes the preselected index. Both spinners share the
     * same sorted list through separate adapters, one short and one long. Any failure is swallowed
     * and the spinners keep their previous state.
     */
    private class getCurrencyList extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                if( !Helper.isValidOauth(response, getActivity(), ApplicationDraftFragment.this ) ) return;


                Gson gson = new GsonBuilder().create();

                LoanCountryCurrenyList data = gson.fromJson(response.oricontent, LoanCountryCurrenyList.class);

                if( data.getStatus_code() == StatusCode.GET_COUNTRY_LIST_SUCCESS) {

                    final List<LoanCountryCurrenyList.ResultBean> result = data.getResult();

                    // An entry whose currency code is missing compares as equal to any other, so
                    // it keeps no defined place in the order.
                    Collections.sort(result, new Comparator<LoanCountryCurrenyList.ResultBean>() {
                        @Override
                        public int compare(LoanCountryCurrenyList.ResultBean countryCurrencyCode, LoanCountryCurrenyList.ResultBean t1) {
                            try{
                                return  countryCurrencyCode.getCurrency_code().toLowerCase().compareTo(t1.getCurrency_code().toLowerCase());
                            }catch (Exception e){
                            }
                            return 0;
                        }
                    });

                    try {
                        for (LoanCountryCurrenyList.ResultBean data1 : result) {
                            // Indexes refer to the sorted list; if several entries match the
                            // wallet's code, the last one wins. A missing wallet leaves
                            // CountrySelection unchanged.
                            if (Helper.getActiveEWallet(getActivity()).getCountryCurrencyCode().equalsIgnoreCase(data1.getCode())) {
                                CountrySelection = result.indexOf(data1);
                            }
                        }
                    } catch (Exception e) {
                    }

                    LoanCountryAdapter adapter = new LoanCountryAdapter(getActivity(), result);
                    adapter.setShortVersion(true);
                    spCountry.setAdapter(adapter);

                    adapter = new LoanCountryAdapter(getActivity(), result);
                    adapter.setShortVersion(false);
                    spCountryLong.setAdapter(adapter);

                    // Both spinners are set to the same index, so they show the same entry in
                    // short and long form.
                    spCountry.setSelection(CountrySelection);
                    spCountryLong.setSelection(CountrySelection);

                }

            }catch (Exception e){
            }

        }
    }


    /**
     * Submits the draft for review. On success, an alert thanks the user, and confirming it clears
     * the back stack and opens the loan list with a fresh login read from preferences. Any other
     * status, or a parse failure, shows the error message in an alert.
     */
    private class postSaveStatusUpdateTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            String errorMsg = null;
            try {

                errorMsg = Helper.getErrorMessage(getActivity(), response);

                GsonBuilder builder = new GsonBuilder();
                Gson mGson = builder.create();
                SaveNewLoan pp = mGson.fromJson(response.oricontent, SaveNewLoan.class);
                if (pp.getStatus_code() == StatusCode.UPDATE_LOAN_STATUS_SUCESS) {

                    Helper.showAlert(getAct(), getString(pasca.common.lib.R.string.successful_loan_application), getString(pasca.common.lib.R.string.thank_you_for_your_application) ,

                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {


                                    NewUserLogin loginData = Preference.getInstance(getActivity()).getUserLogin();

                                    LoanMainViewPagerFragment loan = new LoanMainViewPagerFragment();
                                    loan.setUserLogin(loginData);
                                    loan.setParentFrag(parentFrag);
                                    loan.setAnimation(9, 4);
                                    // The stack is cleared, so back navigation does not return to
                                    // the submitted draft.
                                    parentFrag.clearStackAndGoNextFrag(loan);

                                }
                            }

                    );

                } else {
                    // Throwing routes a non-success status to the shared alert in the catch block.
                    throw new Exception(errorMsg);

                }
            } catch (Exception e) {
                Helper.showAlert(getActivity(), errorMsg);
            }

        }
    }

    /**
     * Deletes the draft. On success it navigates back through the host activity; otherwise the
     * error message is shown in an alert.
     */
    private class postDeleteLoanTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            String errorMsg = null;
            try {

                errorMsg = Helper.getErrorMessage(getActivity(), response);

                GsonBuilder builder = new GsonBuilder();
                Gson mGson = builder.create();
                SaveNewLoan pp = mGson.fromJson(response.oricontent, SaveNewLoan.class);
                if (pp.getStatus_code() == StatusCode.DELETE_LOAN_SUCESS) {
                    // After a successful delete this screen is left, so the removed draft is no
                    // longer shown.
                    home().onBackPressed();
                } else {
                    throw new Exception(errorMsg);
                }
            } catch (Exception e) {
                Helper.showAlert(getActivity(), errorMsg);
            }

        }
    }

    /**
     * Asks for the repayment of the newly entered amount. On success it updates edtAmount and the
     * in-memory detail, then redraws the amount and repayment text; on failure it reverts to the
     * stored amount and shows the error. The loader is hidden in every case.
     */
    private class GetNewRepayment extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            try {
                Gson gson = new GsonBuilder().create();
                // This local shadows the loanDetail field, so the field is reached through
                // ApplicationDraftFragment.this while the local holds the repayment response.
                SaveNewLoan loanDetail = gson.fromJson(response.oricontent, SaveNewLoan.class);

                // 16006 is the success code. Any other status shows the error message and restores
                // the saved amount.
                if (loanDetail.getStatus_code() == 16006) {
                    // The server's amount replaces the typed one, and the in-memory detail is
                    // updated so that later focus changes and failed requests fall back to this
                    // confirmed value.
                    edtAmount = loanDetail.getResult().getLoan_amount();
                    ApplicationDraftFragment.this.loanDetail.getResult().getLoan().setLoan_amount(edtAmount);
                    ApplicationDraftFragment.this.loanDetail.getResult().getLoan().setRepayment_amount(loanDetail.getResult().getRepayment_amount());

                    // The hint is reset to match the loan type, as initData does.
                    if( ApplicationDraftFragment.this.loanDetail.getResult().getLoan_borrower().size() > 1) {
                        llTotalGroupLoanContainer.setVisibility(View.VISIBLE);
                        tiLoanAmount.setHint("My Loan Amount");
                    }else{
                        tiLoanAmount.setHint(getString(pasca.common.lib.R.string.total_loan_amount));
                    }

                    // For group loans, the user's own share and repayment are read from the
                    // borrower list loaded with the detail. This response does not update that
                    // list; only the group totals, or a single borrower's amount and repayment,
                    // come from the response.
                    String loanAmount = null;
                    String total_repayment_amount = null;
                    for (LoanDetail.LoanDetailResultBean.LoanBorrower brr : ApplicationDraftFragment.this.loanDetail.getResult().getLoan_borrower()) {
                        if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(brr.getBorrower().getBorrower_user_profile_id())) {
                            loanAmount = brr.getLoan_amount();
                            total_repayment_amount = brr.getTotal_repayment_amount();
                            break;
                        }
                    }

                    if (loanAmount == null) {
                        loanAmount = "0";
                    }

                    if (total_repayment_amount == null) {
                        total_repayment_amount = "0";
                    }

                    // Group loans take the group totals from this response but the user's share
                    // from the borrower list already held in memory.
                    if( ApplicationDraftFragment.this.loanDetail.getResult().getLoan_borrower().size() > 1) {
                        edtLoanAmountGroup.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.parseDouble(loanDetail.getResult().getGroup_loan_amount())));
                        edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanAmount));
                        tvTotalRepayment.setText(getString(R.string.my_repayment) + " " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, total_repayment_amount)
                                + "\n\nTotal Group Repayment " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.parseDouble(loanDetail.getResult().getGroup_repayment_amount())));
                    } else {
                        // A single borrower shows the confirmed amount and the repayment from the
                        // response.
                        edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.parseDouble(edtAmount)));
                        tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment) + ": " + Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.parseDouble(loanDetail.getResult().getRepayment_amount())));
                    }

                } else {
                    // A failed request leaves the in-memory loan amount untouched, so the field
                    // goes back to the last confirmed value.
                    edtAmount = ApplicationDraftFragment.this.loanDetail.getResult().getLoan().getLoan_amount();
                    edtLoanAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.parseDouble(edtAmount)));
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }
            // Runs after either branch and after a caught exception, so the loader never stays up
            // after this response.
            ld.hide();
        }
    }


}
