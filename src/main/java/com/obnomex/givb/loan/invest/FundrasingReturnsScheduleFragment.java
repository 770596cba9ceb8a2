/*
 * Shows an investment's projected returns and repayment schedule, and lets the user pick an amount
 * to invest. After the view is built, the cached currency list is loaded off the main thread, then
 * a GET fetches the organizer's minimum, incremental and maximum limits, which seed the amount
 * field. A POST of that amount returns the monthly return and the schedule, which is rendered as
 * date groups of line items in a recycler view. The calls must run in that order, because the
 * second response handler reads the limits and the matched currency that the first one stores in
 * shared fields.
 */
package com.obnomex.givb.loan.invest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.ExpandedRecyclerView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.adapter.FundraisingReturnsScheduleAdapter;
import com.obnomex.givb.loan.invest.adapter.InvestAmountAdapterFilter;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.investor.ReturnsGroup;
import com.obnomex.givb.loan.model.investor.ReturnsItem;
import com.obnomex.givb.loan.model.investor.minmax.MinMaxInvestor;
import com.obnomex.givb.loan.model.investor.return_amount.LoanStatement;
import com.obnomex.givb.loan.model.investor.return_amount.LoanStatementItem;
import com.obnomex.givb.loan.model.investor.return_amount.ReturnAmount;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Callers configure the instance through its setters before it is shown: loan and organizer IDs
 * feed the requests, type picks the layout variant, and loan amount and max amount bound the
 * amount list.
 */
public class FundrasingReturnsScheduleFragment extends SuperRootFragment {

    /**
     * Request codes that callAPI dispatches on; each selects the task class and the endpoint it
     * calls.
     */
    private final int API_MINMAX_AMOUNT_INVEST = 102;
    private final int API_RETURN_INVEST_AMOUNT = 103;

    /**
     * Inflated once in onCreateView; every findViewById in initUI searches this view.
     */
    private int FRAGMENT_LAYOUT = R.layout.loan_invest_fundraising_returns_schedule;
    private View v;
    private ExpandedRecyclerView recyclerView;
    private List<ReturnsGroup> groups;
    private com.obnomex.givb.loan.model.investor.listing.Result dataInvestor;
    private MinMaxInvestor minMaxInvestor;
    private ReturnAmount returnAmount;
    private LoadingCompound ld;
    private ClearableAutoCompleteTextViewAsDropDown edInvestAmount;
    private TextView tvReturnAmount;
    private TextView tvPerMonth;
    private TextView tvAssume;
    private AutoCompletePopupWindow acpw;
    private InvestAmountAdapterFilter incrAmountListAdapter;
    private LinearLayout LLDummyFocusView;

    private CountryCurrency countryCurrencyData;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private String loanID, loanOrganizerID;
    private LinearLayout LLRoot;
    private LinearLayout LLFields;
    private RelativeLayout RLContent;

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setLoanOrganizerID(String loanOrganizerID) {
        this.loanOrganizerID = loanOrganizerID;
    }

    public FundrasingReturnsScheduleFragment() {
    }

    /**
     * Raw numeric amount sent as "amount" to the return calculation, kept apart from the field's
     * text, which holds a formatted string with grouping or currency that cannot be posted
     * directly.
     */
    private double nonFormatInvestAmount = 0.0;
    /**
     * Defaults to the listing layout when setType is not called.
     */
    private int type = 1;
    public static final int TYPE_LISTING = 1;
    public static final int TYPE_PAYMENT = 2;
    public static final int TYPE_NO_FUNDRAISING_LOAN = 3;
    private double loanAmount = 0.0;
    /**
     * Upper bound of the amount list. Left at 0, the list built from the limits holds the single
     * entry "0".
     */
    double maxAmount = 0;

    public void setType(int type) {
        this.type = type;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setInvestorObject(com.obnomex.givb.loan.model.investor.listing.Result dataInvestor) {
        this.dataInvestor = dataInvestor;
    }

    /**
     * Must run before any request starts, because the task callbacks use ld, edInvestAmount and
     * the text views bound here.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        recyclerView = (ExpandedRecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        ld = (LoadingCompound) v.findViewById(R.id.ld);
        edInvestAmount = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.edInvestAmount);
        tvReturnAmount = (TextView) v.findViewById(R.id.tvReturnAmount);
        tvPerMonth = (TextView) v.findViewById(R.id.tvPerMonth);
        tvAssume = (TextView) v.findViewById(R.id.tvAssume);
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        LLFields = (LinearLayout) v.findViewById(R.id.LLFields);
        RLContent = (RelativeLayout) v.findViewById(R.id.RLContent);

        // Payment and no-fundraising modes hide the amount input block and paint the content
        // white. Only the no-fundraising mode also hides the assumption note.
        if (type == TYPE_PAYMENT || type == TYPE_NO_FUNDRAISING_LOAN) {
            LLFields.setVisibility(View.GONE);
            RLContent.setBackgroundColor(ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
        }
        if (type == TYPE_NO_FUNDRAISING_LOAN) {
            tvAssume.setVisibility(View.GONE);
        }
        edInvestAmount.setCompoundDrawablePadding(17);
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
        // The dummy focus view takes focus when the background is touched, so the amount field
        // loses focus and its focus listener reformats the text.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot, LLDummyFocusView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // The currency list must be loaded before the min-max response arrives, because that
        // handler matches its currency code against countryCurrencyData. For this reason the first
        // request is only started in onPostExecute.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... params) {

                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ld.hide();
                callAPI(API_MINMAX_AMOUNT_INVEST);
            }
        });

    }

    /**
     * Turns each loan statement into one group: the left text is the due date shifted into the app
     * timezone as "dd MMM" over "yyyy", and the middle text is the total to pay. Each statement
     * item becomes a child row with its description and amount.
     */
    private void initData() {
        groups = new ArrayList<ReturnsGroup>();

        List<LoanStatement> lssTemp = returnAmount.getResult().getLoanStatements();
        ArrayList<LoanStatement> lss = (ArrayList<LoanStatement>) lssTemp;
        // Declared outside the loop, so a statement whose currency code matches no entry reuses
        // the previous statement's currency. For the first statement it stays null.
        com.obnomex.givb.loan.model.countrycurrency.Result thisCC = null;
        for (int i = 0; i < lss.size(); i++) {
            try {
                ReturnsGroup rg = new ReturnsGroup();
                // A date that fails to convert or parse leaves the group's left text unset, but
                // the group is still added.
                try {
                    String date = Helper.convertDateWithThisTimezone(lss.get(i).getDueRepayment(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE);

                    DateTime dateTime = BaseHelper.parseDateTime(date, "yyyy-MM-dd HH:mm:ss");
                    String monthName = BaseHelper.formatDateTime(dateTime, "dd MMM");
                    String year = BaseHelper.formatDateTime(dateTime, "yyyy");
                    rg.setTvLeft(monthName + "\n" + year);
                } catch (Exception e) {

                }
                // If countryCurrencyData or getResult() is null, this throws. The outer catch then
                // logs it and the whole statement is dropped.
                for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()) {
                    if (result.getCode().equalsIgnoreCase(lss.get(i).getCountryCurrencyCode())) {
                        thisCC = result;
                        break;
                    }
                }
                rg.setTvMiddle(Helper.formattedAmountWithCurrencyCode(thisCC, lss.get(i).getTotalAmountToPay()));

                List<ReturnsItem> ris = new ArrayList<ReturnsItem>();
                for (int i2 = 0; i2 < lss.get(i).getLoanStatementItems().size(); i2++) {
                    // A failing item is skipped on its own, and the rest of its group is kept.
                    try {
                        ReturnsItem ri = new ReturnsItem();
                        LoanStatementItem statementItem = lss.get(i).getLoanStatementItems().get(i2);
                        ri.setTvLeft(statementItem.getDescription());
                        ri.setTvMiddle(Helper.formattedAmountWithCurrencyCode(thisCC, statementItem.getAmount()));
                        ris.add(ri);
                    } catch (Exception e) {

                    }

                }

                rg.setItems(ris);
                groups.add(rg);
            } catch (Exception ex) {
                Helper.logException(getActivity(), ex);
            }

        }
        // A new adapter is built on every successful return calculation, so the schedule replaces
        // the previous one instead of appending to it.
        FundraisingReturnsScheduleAdapter adapter = new FundraisingReturnsScheduleAdapter(getActivity(), groups);
        recyclerView.setAdapter(adapter);
    }

    private class PostMinMaxAmountTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String errorMessage = null;
            try {
                if (!Helper.isValidOauth(response, getActivity(), FundrasingReturnsScheduleFragment.this))
                    return;
                errorMessage = Helper.getErrorMessage(getActivity(), response);
                Gson gsonBuilder = new GsonBuilder().create();

                minMaxInvestor = gsonBuilder.fromJson(response.oricontent, MinMaxInvestor.class);
                // Only this status code is treated as success. Any other code is turned into an
                // exception, so the shared catch below shows the retry state.
                if (minMaxInvestor.getStatusCode() == 16365) {
                    for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()) {
                        if (minMaxInvestor.getResult().getCountryCurrency().getCode().
                                equalsIgnoreCase(result.getCode())) {
                            thisCountryCurrency = result;
                            break;
                        }
                    }
                    // Without a preset loan amount, the field starts at the organizer's minimum.
                    // For example, loanAmount 0 and minimum "100" give 100.0, while loanAmount 250
                    // gives 250.0.
                    if (loanAmount == 0)
                        nonFormatInvestAmount = Double.parseDouble(minMaxInvestor.getResult().getMinimumAmount());
                    else
                        nonFormatInvestAmount = loanAmount;
                    edInvestAmount.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, nonFormatInvestAmount));

                    ld.hide();
                    // Chained here so the return request sends the amount just seeded and can use
                    // thisCountryCurrency for formatting.
                    callAPI(API_RETURN_INVEST_AMOUNT);

                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception ex) {
                // A detached fragment has no context for getString or the loader, so the handler
                // stops here.
                if (getActivity() == null)
                    return;
                Helper.logMessage(getActivity(), Helper.getStackTrace(ex));
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                }
                if (ld != null) {
                    ld.showLoadingV2();
                    // Retry is offered with the server's error message, or a generic one when the
                    // response carried none.
                    if (Helper.isEmpty(errorMessage))
                        errorMessage = getString(pasca.common.lib.R.string.show_error);
                    if (!Helper.isEmpty(errorMessage)) {
                        ld.setRetryEnabled(true);
                        // Retry repeats the min-max request, which in turn triggers the return
                        // calculation again on success.
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_MINMAX_AMOUNT_INVEST);
                            }
                        });
                        ld.showError("", errorMessage);
                    }

                }
            }
        }

    }

    private void setLisener() {

    }

    private class PostReturnInvestAmountTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                if (!Helper.isValidOauth(response, getActivity(), FundrasingReturnsScheduleFragment.this))
                    return;
                Helper.getErrorMessage(getActivity(), response);
                Gson gsonBuilder = new GsonBuilder().create();

                returnAmount = gsonBuilder.fromJson(response.oricontent, ReturnAmount.class);
                // Only this status code counts as success. Otherwise the catch logs the error and
                // hides the loader without offering retry.
                if (returnAmount.getStatusCode() == 16163) {
                    tvReturnAmount.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, returnAmount.getResult().getInterestRepayment()));
                    // The investor interest is rounded to two decimals and shown with a percent
                    // sign in the per-month template.
                    tvPerMonth.setText(getString(pasca.common.lib.R.string._per_month, Helper.roundFormat(returnAmount.getResult().getInvestorInterest(), 2) + "%"));


                    // Builds the picker entries from the minimum in incremental steps, then
                    // appends the maximum. For example, min 100, step 50 and max 220 give 100,
                    // 150, 200, 220. A parse failure leaves the field without this adapter, and
                    // the schedule still loads.
                    try {
                        ArrayList<String> listOfFilterAmount = new ArrayList<String>();
                        double minAmount = Double.parseDouble(minMaxInvestor.getResult().getMinimumAmount());
                        double incrAmount = Double.parseDouble(minMaxInvestor.getResult().getIncrementalAmount());
                        // Reads the field set through setMaxAmount, which this local shadows for
                        // the loop.
                        double maxAmount = FundrasingReturnsScheduleFragment.this.maxAmount;
                        while (minAmount < maxAmount) {
                            listOfFilterAmount.add(Helper.doubleToStringWithoutExp(minAmount));
                            minAmount += incrAmount;
                        }
                        listOfFilterAmount.add(Helper.doubleToStringWithoutExp(maxAmount));
                        incrAmountListAdapter = new InvestAmountAdapterFilter(getActivity(), listOfFilterAmount);
                        incrAmountListAdapter.setThisCountryCurrency(thisCountryCurrency);
                        incrAmountListAdapter.setFilterable(true);
                        edInvestAmount.setAdapter(incrAmountListAdapter);
                    } catch (Exception ex) {

                    }
                    //Set listener of this widget;
                    edInvestAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                edInvestAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, nonFormatInvestAmount));

                            } else {
                                if (nonFormatInvestAmount == 0) {
                                    edInvestAmount.setText("");
                                } else {
                                    if (Helper.getDecimalLength(nonFormatInvestAmount) > 0)
                                        edInvestAmount.setText(Helper.doubleToStringWithoutExp(nonFormatInvestAmount));
                                    else
                                        edInvestAmount.setText(Helper.doubleToStringWithoutExp((int) nonFormatInvestAmount));
                                }
                            }
                        }
                    });

                    // Recreated on each successful response, so it holds the latest adapter and
                    // field text. A selection parses the chosen entry back into the raw amount,
                    // recalculates returns, hides the keyboard and moves focus to the dummy view.
                    acpw = new AutoCompletePopupWindow(getActivity(), "Select Amount", edInvestAmount.getText().toString(), 11008, edInvestAmount, incrAmountListAdapter, incrAmountListAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
                            nonFormatInvestAmount = Double.parseDouble(incrAmountListAdapter.getItem(position));
                            edInvestAmount.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, nonFormatInvestAmount));
                            callAPI(API_RETURN_INVEST_AMOUNT);
                            Helper.hideSoftKeyboard(getActivity());
                            Helper.hideSoftKeyboardEditText(getActivity(), edInvestAmount);
                            LLDummyFocusView.requestFocus();
                        }
                    });
                    // Returning true consumes every touch, so the field never opens the soft
                    // keyboard itself. On release, the amount popup opens instead, and the event
                    // is handed to the widget's own touch check.
                    edInvestAmount.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {

                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                acpw.show();
                                edInvestAmount.checkOriginalOntouch(v, event);
                            }
                            return true;
                        }
                    });
                    // Recalculates with the stored raw amount, which in the code shown changes
                    // only in the min-max handler and on popup selection.
                    edInvestAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                // connect to API
                                callAPI(API_RETURN_INVEST_AMOUNT);
                                Helper.hideSoftKeyboard(getActivity());
                                Helper.hideSoftKeyboardEditText(getActivity(), edInvestAmount);
                                LLDummyFocusView.requestFocus();
                                return true; // consume.
                            }
                            return false; // pass on to other listeners.
                        }
                    });
                    // Runs after the listeners are attached, so an exception while building the
                    // schedule only skips the rendering and the loader hide below.
                    initData();

                    ld.hide();


                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception ex) {
                // The task can finish after the fragment is detached. Without a context, logging
                // and the loader are skipped.
                if (getActivity() == null)
                    return;
                Helper.logMessage(getActivity(), Helper.getStackTrace(ex));
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                }
            }
        }

    }


    /**
     * The min-max request is a GET keyed by organizer ID. The return request is a POST of the loan
     * ID and the current raw amount, plus the fundraise-success flag only when an investor object
     * was set. Both send the app language as a header.
     */
    public void callAPI(int taskID) {
        if (taskID == API_MINMAX_AMOUNT_INVEST) {
            PostMinMaxAmountTask httptask = new PostMinMaxAmountTask();
            httptask.setAct(getActivity());

            httptask.setMethod("get");
            httptask.setUrl(Api.getInstance(getActivity()).postMinMaxInvest(), home());
            httptask.setGetParams("loan_organizer_id", loanOrganizerID);
            httptask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            httptask.execute();

        } else if (taskID == API_RETURN_INVEST_AMOUNT) {
            PostReturnInvestAmountTask httptask = new PostReturnInvestAmountTask();

            httptask.setAct(getActivity());
            httptask.setMethod("post");
            httptask.setUrl(Api.getInstance(getActivity()).postInvestCalculateReturnMonthly(), home());
            httptask.setPostParams("loan_id", loanID);
            httptask.setPostParams("amount", nonFormatInvestAmount);
            // Left out entirely when setInvestorObject was not called, rather than sent as a null
            // value.
            if (dataInvestor != null)
                httptask.setPostParams("is_fundraise_success_mode", dataInvestor.getLoan().getIsFundraiseSuccessMode());
            httptask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            httptask.execute();
        }
    }
}
