/*
 * Shows the signed-in user's loans as a paged, pull-to-refresh list, turns each loan from the list
 * response into a display model, and routes taps to detail or payment screens. On view creation a
 * background task reads the stored login and currency list, then requests page 1; each list
 * response is merged into myApplication, rebuilt into adapter models by populateLoanListData, and
 * followed by a risk-info request. A pay tap on a one-borrower loan builds the payment screen from
 * cached list data, while other loans chain requests: loan detail, then optionally hold account
 * and group detail, before a payment screen opens. Fields such as page, isFinished, loanDetail,
 * holdAccount, selectedLoanId, currentBean and isRiskMethod carry state between these asynchronous
 * callbacks, so each must be set before the request that reads it. The list scroll state is stored
 * in the pager parent before navigating and restored after page-1 loads.
 */
package com.obnomex.givb.loan.myloan;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.LoanMainViewPagerFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.PaymentList;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.LoanProjectAdapterModel;
import com.obnomex.givb.loan.model.loan.LoanRiskInfoList;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.BorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.HoldAccount;
import com.obnomex.givb.loan.model.loan.myloan.ItemLoanStatus;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.ProfileImageUrl;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myloan.adapter.LoanProjectAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.LoadingCompound;
import pasca.common.lib.objects.Response;

/**
 * Must be a child of LoanMainViewPagerFragment, because onViewCreated casts getParentFragment() to
 * that type to obtain the host used for navigation.
 */
public class LoanMyLoanFragment extends SuperRootFragment {

    private View v;
    /**
     * Inflated in onCreateView; initUI then finds the refresh layout, loader, list, empty view and
     * apply button inside this layout.
     */
    private int FRAGMENT_LAYOUT = R.layout.loan_myapplication_fragment_layout;
    private LoadingCompound ld;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    private ListView lvLoan;
    private LoanProjectAdapter adapter;

    /**
     * Holds every loaded loan: a page-1 response replaces it and later pages append their results,
     * so its result list grows in server order.
     */
    private MyApplication myApplication;
    private Helper.GenericAsyncTask genericAsyncTask;
    /**
     * Risk-info entry whose code is "default_info"; stays null until a successful risk response
     * contains one, and onRiskClick fetches it first while it is null.
     */
    private LoanRiskInfoList.ResultBean currentBean = null;
    private GetRiskTask getRiskTask;

    /**
     * Request codes understood by callApi; 102 leads to 104 and then 103, so a late group-loan
     * payment takes three requests in that order.
     */
    private int API_GET_LOAN_LIST = 100;
    private int API_RISK_TASK = 101;
    private int API_GET_LOAN_DETAIL_THEN_CALL_HOLD_ACCOUNT = 102;
    private int API_GET_LOAN_GROUP_DETAIL_THEN_GO_TO_GROUP_PAYMENT = 103;
    private int API_POST_HOLD_ACCOUNT_THEN_CALL_GROUP_DETAIL = 104;
    private int API_GET_LOAN_DETAIL_THEN_GO_TO_PAYMENT = 105;

    /**
     * True only while a risk request was started by a tap; then the response opens the dialog or
     * an alert, otherwise it just caches currentBean.
     */
    private boolean isRiskMethod = false;
    /**
     * Display models fed to the adapter; rebuilt from the whole of myApplication on each list
     * response, one model per loan in the same order.
     */
    private ArrayList<LoanProjectAdapterModel> loanProjectAdapterModels = new ArrayList<>();
    /**
     * Next page number to request; starts at 1, is raised after a successful response while loans
     * remain, and is reset to 1 by pull-to-refresh.
     */
    private int page = 1;
    /**
     * Set once the loaded count reaches the server total; loadMore then stops requesting pages
     * until a refresh clears it.
     */
    private boolean isFinished = false;
    private CountryCurrency countryCurrency;
    /**
     * Currency entry found for the most recently processed loan in populateLoanListData; it keeps
     * the previous value when a loan's code matches no entry.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private LinearLayout LLempty;
    private AppCompatButton btnApply;
    private PostLoanApplicationListTask postLoanApplicationListTask;
    private GetLoanGroupDetailTask getLoanGroupDetailTask;
    /**
     * Results handed from one chained request to the next: loanDetail from GetLoanDetail,
     * holdAccount from the hold-account post, groupLoanDetail from the group detail request.
     */
    private GroupLoanBorrowerDetail groupLoanDetail;
    private NewUserLogin userLogin;
    private HoldAccount holdAccount;
    private LoanDetail loanDetail;
    /**
     * Loan id read by the loan detail request; set by the pay listener just before that request is
     * started.
     */
    private String selectedLoanId;

    /**
     * Host whose switchNextFarg pushes the next screen; onViewCreated overwrites any value set
     * through the setter with the pager parent's own host.
     */
    private HomeTabFragment parentFrag;
    private LoanMainViewPagerFragment loanMainViewPagerFragment;


    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setLoanMainViewPagerFragment(LoanMainViewPagerFragment parentFrag) {
        this.loanMainViewPagerFragment = parentFrag;
    }

    /**
     * Replaced from Preference by the background task in onViewCreated, so a value set here only
     * lasts until that task runs.
     */
    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * Relies on v from onCreateView, so it is called from onViewCreated and not earlier.
     */
    public void initUI() {
        waveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.waveSwipeRefreshLayout);
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the models and resetting page and isFinished makes the next response
                // replace myApplication with page 1 instead of appending to it.
                loanProjectAdapterModels.clear();
                loanProjectAdapterModels.clear();
                page = 1;
                isFinished = false;
                // The wave indicator is hidden at once; the request's own loader then shows
                // progress for page 1.
                waveSwipeRefreshLayout.setRefreshing(false);
                callApi(API_GET_LOAN_LIST);
                Helper.hideSoftKeyboard(getActivity());
            }
        });
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        lvLoan = (ListView) v.findViewById(R.id.lv_loan);
        LLempty = (LinearLayout) v.findViewById(R.id.LLEmpty);
        ImageView ivEmpty = (ImageView) v.findViewById(R.id.ivEmpty);
        btnApply = (AppCompatButton) v.findViewById(R.id.btnApply);
        // The empty-state image is decoded from resources and scaled by Helper.zoomImg to the
        // device width.
        ivEmpty.setImageBitmap(Helper.zoomImg(BitmapFactory.decodeResource(getResources(), pasca.common.lib.R.drawable.my_loan_bg_empty),
                Helper.getDeviceWidth(getActivity())));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initUI and the list lookups read views through it after this
        // returns.
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    /**
     * Stores the list's scroll state in the pager parent, which outlives this fragment while a
     * detail or payment screen replaces it; called before each navigation.
     */
    public void saveScrollPosition() {
        loanMainViewPagerFragment.stateScrollLoanMyLoan = lvLoan.onSaveInstanceState();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Guarded because the pager reference comes only from its setter and lvLoan only
            // exists after initUI; a failure is logged and pausing continues.
            loanMainViewPagerFragment.stateScrollLoanMyLoan = lvLoan.onSaveInstanceState();
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * Acts only while page is 1; the white loader covers the list for 1000 ms, then the saved
     * state is reapplied through a Handler on the calling thread's looper. It runs after a
     * successful list load and again after each risk response.
     */
    public void scrollToPositionSaved() {
        if (page == 1) {
            try {
                ld.showLoadingWhiteBackground();
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The loader may be gone by the time the delayed task runs, so it is
                            // checked before hiding.
                            if (ld != null) {
                                ld.hide();
                            }
                            lvLoan.onRestoreInstanceState(loanMainViewPagerFragment.stateScrollLoanMyLoan);
                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);
                        }
                    }
                }, 1000);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Stops the cached-data task, the list request and the risk request; these are the three tasks
     * kept in fields and stopped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (genericAsyncTask != null) {
            genericAsyncTask.cancel(true);
        }
        if (postLoanApplicationListTask != null) {
            postLoanApplicationListTask.stopBackgroundProcess();
        }

        if (getRiskTask != null) {
            getRiskTask.stopBackgroundProcess();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Reset so the risk request that follows the first list load only caches currentBean and
        // opens no dialog.
        isRiskMethod = false;

        // The cast throws a ClassCastException if this fragment is placed under any other parent
        // type.
        parentFrag = ((LoanMainViewPagerFragment) getParentFragment()).parentFrag;
        adapter = new LoanProjectAdapter(getActivity());

        // Called by the adapter when the user reaches the list end; each call starts a new page
        // request unless isFinished is set.
        adapter.setListLoadMore(new LoanProjectAdapter.ListLoadMoreListener() {
            @Override
            public void loadMore() {
                if (!isFinished) {
                    callApi(API_GET_LOAN_LIST);
                }
            }
        });

        // Loads the stored login and currency list off the main thread before the first list
        // request, because populateLoanListData walks countryCurrency.getResult() for every loan.
        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {

            @Override
            public void onPreExecute() {
                ld.showLoadingWhiteBackground();
            }

            @Override
            public void doInBackground() {
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();
            }

            @Override
            public void onPostExecute() {
                ld.hide();
                // The first page request is made only after both preferences are loaded, so
                // populate never sees a null countryCurrency on this path.
                callApi(API_GET_LOAN_LIST);
            }
        });

        Helper.executeParalelPlease(genericAsyncTask);
        setListener();
        // When myApplication is still null this populate returns at once; when the view is rebuilt
        // for a fragment that kept its data, it rebuilds the models from the cached response.
        loanProjectAdapterModels = new ArrayList<>();
        populateLoanListData();
        if (!loanProjectAdapterModels.isEmpty()) {
            lvLoan.setAdapter(adapter);
        }
    }

    private void showEmpty() {
        LLempty.setVisibility(View.VISIBLE);
        lvLoan.setVisibility(View.GONE);
    }

    /**
     * Builds one LoanProjectAdapterModel per loan in myApplication: a localized status line and
     * date, currency, image, statement rows for whole-loan and current-borrower figures, a display
     * type, and the status label that switchFragment later matches.
     */
    private void populateLoanListData() {
        // Returns only when the fragment is both not added and hidden; any other combination
        // continues.
        if (!isAdded() && isHidden()) {
            return;
        }
        if (myApplication == null || myApplication.getResult() == null) {
            return;
        }
        // An empty result list shows the empty view and leaves the adapter untouched.
        if (myApplication.getResult().size() == 0) {
            showEmpty();
            return;
        } else {
            LLempty.setVisibility(View.GONE);
            lvLoan.setVisibility(View.VISIBLE);
        }
        for (MyApplication.ResultBean resultBean1 : myApplication.getResult()) {
            String orgTimezone = resultBean1.getLoan_organizer().getTimezone();

            // Matches the loan's currency code case-insensitively; the first match wins, and with
            // no match the value from the previous loan (or null) is used.
            for (com.obnomex.givb.loan.model.countrycurrency.Result temp : countryCurrency.getResult()) {
                if (temp.getCode().equalsIgnoreCase(resultBean1.getLoan().getCountry_currency_code())) {
                    thisCountryCurrency = temp;
                    break;
                }
            }


            LoanProjectAdapterModel allModel = new LoanProjectAdapterModel();
            allModel.setThisCountryCurrency(thisCountryCurrency);
            // Type 0 is the default; later steps set 1 for an outstanding balance, 2 when nothing
            // is owed, and 3 for late-with-balance, fundraising and pending-disburse loans.
            allModel.setType(0);
            allModel.setTitle(resultBean1.getLoan().getLoan_alias());
            allModel.setSection(resultBean1.getLoan().getLoan_sector());
            allModel.setLoanBorrowers(resultBean1.getLoan_borrowers());
            allModel.setBeanLoan(resultBean1);
            // Only the first status entry is read; known English descriptions are swapped for
            // localized strings, and any other description is shown unchanged.
            String statusName = resultBean1.getLoan_status().get(0).getDescription();

            if ("disbursing on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.disbursing_on);
            }else if ("Completed on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.completed_on);
            }else if ("Defaulted on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.default_on);
            }else if ("Fundraise started on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.fundraising_start_on);
            }else if ("Late Since on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.late_since_on);
            }else if ("Fundraise closed on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.fundraising_close_on);
            }else if ("Current on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.current_on);
            }else if ("Successful on".equalsIgnoreCase(statusName)) {
                statusName = getString(pasca.common.lib.R.string.successful_on);
            }

            allModel.setDesc(statusName);

            String currentDate = resultBean1.getLoan_status().get(0).getCreated_at();

            // The first status's created_at is shifted into the organizer's timezone, then
            // reformatted from "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy".
            currentDate = Helper.convertDateWithThisTimezone(currentDate, "yyyy-MM-dd HH:mm:ss", orgTimezone);

            String formattedDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(currentDate, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
            allModel.setDate(formattedDate);


            try {
                // Any null along this path throws and is ignored, leaving the model without an
                // image URL.
                allModel.setImgurl(resultBean1.getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl().getS());
            } catch (Exception e) {

            }

            // The five statuses listed get statement rows; current, late and successful are
            // relabelled as servicing here, while pending_disburse and fundraising keep their raw
            // value for the branch further down.
            String statusremark = resultBean1.getLoan().getStatus();
            if (statusremark.equalsIgnoreCase("current")
                    || statusremark.equalsIgnoreCase("late")
                    || statusremark.equalsIgnoreCase("pending_disburse")
                    || statusremark.equalsIgnoreCase("fundraising")
                    || statusremark.equalsIgnoreCase("successful")) {
                if (statusremark.compareToIgnoreCase("pending_disburse") != 0
                        && statusremark.compareToIgnoreCase("fundraising") != 0) {
                    statusremark = getString(pasca.common.lib.R.string.servcing);
                }

                // Any failure in this block is logged and the model is still added, carrying
                // whatever fields were set before the failure.
                try {
                    MyApplication.ResultBean.StatementBean statement = resultBean1.getStatement();
                    allModel.setStatement(statement);
                    StringBuilder nextPayment = new StringBuilder();
                    // Next-payment text is the currency symbol followed by the amount formatted
                    // without its currency code.
                    nextPayment.append(Preference.getInstance(getActivity()).getCurrencySymbol(resultBean1.getLoan().getCountry_currency_code()));
                    nextPayment.append(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, statement.getNext_payment_total_amount()));
                    allModel.setNextPaymentData(nextPayment.toString());
                    ArrayList<PaymentList> temp = new ArrayList<PaymentList>();
                    PaymentList nextPaymentDate = new PaymentList();
                    nextPaymentDate.setType(2);
                    // Shows "-" as the cycle when the statement's repayment cycle is empty.
                    nextPaymentDate.setDetailLeftSide(getString(pasca.common.lib.R.string.next_payment_date, TextUtils.isEmpty(statement.getStatement_repayment_cycle()) ? "-" : statement.getStatement_repayment_cycle()));
                    String datetest = statement.getDue_date();
                    Helper.convertToDeviceLocalDateTime(datetest, "yyyy-MM-dd HH:mm:ss");
                    // The due date is converted to device local time, then reformatted to "dd MMM
                    // yyyy".
                    nextPaymentDate.setDetailRightSide(Helper.formatDateTime(BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(datetest, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy"));
                    temp.add(nextPaymentDate);

                    PaymentList lateFeeObject = new PaymentList();
                    // The late-fee row is added only for late loans whose first current status
                    // (is_current "1") is not risk of defaulting; that status instead records its
                    // expiry date on the model.
                    if (resultBean1.getLoan().getStatus().equalsIgnoreCase("late")) {

                        lateFeeObject.setType(2);
                        lateFeeObject.setDetailLeftSide(getString(pasca.common.lib.R.string.late_fee));
                        lateFeeObject.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, statement.getTotal_amount()) + "");
                        for (ItemLoanStatus rs : resultBean1.getLoan_status()) {
                            if (rs.getIs_current().equalsIgnoreCase("1")) {
                                allModel.setLateStatusName(rs.getStatus_name());
                                // The server status name is compared with the translated
                                // risk-of-defaulting string, so the match depends on the two texts
                                // being equal in the current language.
                                if (rs.getStatus_name().equalsIgnoreCase(getString(pasca.common.lib.R.string.risk_of_defaulting))) {
                                    allModel.setDateOfRiskOfDefaulting(rs.getExpired_date());
                                    allModel.setLateStatusName(getString(pasca.common.lib.R.string.risk_of_defaulting));
                                } else {
                                    temp.add(lateFeeObject);
                                }
                                break;

                            }

                        }
                    }

                    PaymentList totalRepayment = new PaymentList();
                    totalRepayment.setType(2);
                    totalRepayment.setDetailLeftSide(getString(pasca.common.lib.R.string.total_repayment));
                    totalRepayment.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, statement.getTotal_amount()));
                    temp.add(totalRepayment);


                    PaymentList amountRepaid = new PaymentList();
                    amountRepaid.setType(2);
                    amountRepaid.setDetailLeftSide(getString(pasca.common.lib.R.string.amount_repaid));
                    amountRepaid.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, statement.getTotal_paid()));
                    temp.add(amountRepaid);

                    PaymentList outstanding = new PaymentList();
                    outstanding.setType(2);
                    outstanding.setDetailLeftSide(getString(pasca.common.lib.R.string.outstanding));
                    // A zero outstanding balance is shown as the literal "0.00" rather than being
                    // passed through the currency formatter.
                    if (Double.valueOf(statement.getTotal_outstanding()) == 0) {
                        outstanding.setDetailRightSide("0.00");
                    } else {
                        outstanding.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, statement.getTotal_outstanding()));
                    }
                    temp.add(outstanding);


                    // Provisional type from whole-loan figures; the current-borrower block below
                    // sets the type again from that borrower's amount to pay.
                    if (statement.getTotal_outstanding() == 0) {
                        allModel.setType(2);
                    } else {
                        allModel.setType(1);
                    }

                    if (resultBean1.getLoan().getStatus().equalsIgnoreCase("late")
                            && (statement.getTotal_outstanding() != 0)) {
                        allModel.setType(3);
                        outstanding.setColor(getResources().getColor(pasca.common.lib.R.color.Red));
                    }


                    // Also overwritten by the borrower block below; the fundraising and
                    // pending-disburse branches after the try set type 3 again.
                    if (statusremark.compareToIgnoreCase("pending_disburse") == 0
                            || statusremark.compareToIgnoreCase("fundraising") == 0) {
                        allModel.setType(3);
                    }
                    // This list holds the whole-loan rows; the current borrower's rows go into
                    // temp2 below.
                    allModel.setGroupDetail(temp);


                    // Individual loan

                    String id = "";
                    // Finds the current user among the borrowers by profile id; if the user is
                    // absent, id stays empty, no statement matches, and the first use of the null
                    // statement throws into the catch.
                    for (MyApplication.ResultBean.LoanBorrowerBean borrowerInfo1 : resultBean1.getLoan_borrowers()) {
                        if (borrowerInfo1.getBorrower_user_profile_id().equalsIgnoreCase(UserInfoManager.getInstance(home()).getUserProfileId())) {
                            id = borrowerInfo1.getId();
                            break;
                        }
                    }
                    MyApplication.ResultBean.StatementBean currentBorrowerStatement = null;

                    // No break here, so with several matching entries the last one wins.
                    for (MyApplication.ResultBean.StatementBean temp1 : statement.getLoan_borrowers()) {
                        if (temp1.getLoan_borrower_id().equalsIgnoreCase(id)) {
                            currentBorrowerStatement = temp1;
                        }
                    }

                    ArrayList<PaymentList> temp2 = new ArrayList<>();
                    // The next-payment row object is shared with the whole-loan list rather than
                    // copied.
                    temp2.add(nextPaymentDate);
                    if (resultBean1.getLoan().getStatus().equalsIgnoreCase("late")) {

                        // A fresh late-fee object, so the instance already placed in the
                        // whole-loan list keeps its own amount.
                        lateFeeObject = new PaymentList();
                        lateFeeObject.setType(2);
                        lateFeeObject.setDetailLeftSide(getString(pasca.common.lib.R.string.late_fee));
                        lateFeeObject.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, currentBorrowerStatement.getTotal_amount()) + "");
                        for (ItemLoanStatus rs : resultBean1.getLoan_status()) {
                            if (rs.getIs_current().equalsIgnoreCase("1")) {
                                allModel.setLateStatusName(rs.getStatus_name());
                                if (rs.getStatus_name().equalsIgnoreCase(getString(pasca.common.lib.R.string.risk_of_defaulting))) {
                                    allModel.setDateOfRiskOfDefaulting(rs.getExpired_date());
                                    allModel.setLateStatusName(getString(pasca.common.lib.R.string.risk_of_defaulting));
                                } else {
                                    temp2.add(lateFeeObject);
                                }
                                break;

                            }

                        }
                    }

                    totalRepayment = new PaymentList();
                    totalRepayment.setType(2);
                    totalRepayment.setDetailLeftSide(getString(pasca.common.lib.R.string.total_repayment));
                    totalRepayment.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, currentBorrowerStatement.getTotal_amount()));
                    temp2.add(totalRepayment);


                    amountRepaid = new PaymentList();
                    amountRepaid.setType(2);
                    amountRepaid.setDetailLeftSide(getString(pasca.common.lib.R.string.amount_repaid));


                    PaymentList OutstandingObj = new PaymentList();
                    OutstandingObj.setType(2);

                    OutstandingObj.setDetailLeftSide(getString(pasca.common.lib.R.string.outstanding));

                    amountRepaid.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency
                            , currentBorrowerStatement.getTotal_paid()));

                    temp2.add(amountRepaid);


                    // The per-borrower outstanding figure is that borrower's total amount to pay,
                    // with zero shown as "0.00".
                    if (Double.valueOf(currentBorrowerStatement.getTotal_amount_to_pay()) == 0.0) {
                        OutstandingObj.setDetailRightSide("0.00");
                    } else {
                        OutstandingObj.setDetailRightSide(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, currentBorrowerStatement.getTotal_amount_to_pay()));
                    }
                    temp2.add(OutstandingObj);

                    // Final type for serviced loans: 2 when the borrower owes nothing, 1
                    // otherwise, and 3 when the loan is late and the borrower still owes.
                    if (currentBorrowerStatement.getTotal_amount_to_pay() == 0) {
                        allModel.setType(2);
                    } else {
                        allModel.setType(1);
                    }

                    if (resultBean1.getLoan().getStatus().equalsIgnoreCase("late")
                            && (currentBorrowerStatement.getTotal_amount_to_pay() != 0)) {
                        allModel.setType(3);
                        OutstandingObj.setColor(getResources().getColor(pasca.common.lib.R.color.Red));
                    }


                    allModel.setRepaid(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, currentBorrowerStatement.getLoan().getTotal_paid()));
                    allModel.setRepayment(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, currentBorrowerStatement.getLoan().getAmount_to_pay()));
                    // Seek bar bounds are passed as strings of the borrower's total repayment
                    // amount and amount paid so far.
                    allModel.setSeekBarMax(String.valueOf(currentBorrowerStatement.getLoan().getTotal_repayment_amount()));
                    allModel.setSeekBarProgress(String.valueOf(currentBorrowerStatement.getLoan().getTotal_paid()));
                    allModel.setDetailX(temp2);

                    // The raw status kept here is what the pay and item-click paths test for
                    // "late" and "successful".
                    allModel.setOriStatue(resultBean1.getLoan().getStatus());
                    allModel.setBean(statement);

                } catch (Exception core) {
                    Helper.logException(getActivity(), core);
                }
            }
            // Second mapping from status to label; fundraising also fills the progress fields and
            // forces type 3, and pending_disburse gets the fixed text "Pending Disburse" that
            // switchFragment compares against.
            if (statusremark.compareToIgnoreCase("fundraising") == 0) {
                statusremark = getString(pasca.common.lib.R.string.fundraising);
                allModel.setFundraising(true);
                allModel.setType(3);
                // These parses run outside the try, so a bad number aborts the whole populate;
                // from the list response that failure lands in its catch.
                allModel.setLoanAmount(Double.parseDouble(resultBean1.getLoan().getLoan_amount()));
                allModel.setFundrRaisedAmount(Double.parseDouble(resultBean1.getLoan().getFundraised_amount()));
                allModel.setDaysLeft(resultBean1.getLoan_status().get(0).getDays_left());
                allModel.setMinLoanPercentage(Double.parseDouble(resultBean1.getLoanTerm().getMin_raised_percentage()));
            } else if (statusremark.compareToIgnoreCase("servicing") == 0) {
                statusremark = getString(pasca.common.lib.R.string.servcing);

            } else if (statusremark.compareToIgnoreCase("unsuccessful") == 0) {
                statusremark = getString(pasca.common.lib.R.string.unsuccessful);
            } else if (statusremark.compareToIgnoreCase("defaulted") == 0) {
                statusremark = getString(pasca.common.lib.R.string.defaulted);
            } else if (statusremark.compareToIgnoreCase("completed") == 0) {
                statusremark = getString(pasca.common.lib.R.string.completed);
            } else if (statusremark.compareToIgnoreCase("Disbursing") == 0) {
                statusremark = getString(pasca.common.lib.R.string.disbursing);
            } else if (statusremark.compareToIgnoreCase("Disbursing") == 0) {
                statusremark = getString(pasca.common.lib.R.string.disbursing);
            } else if (statusremark.compareToIgnoreCase("pending_disburse") == 0) {

                allModel.setPendingDisburse(true);
                allModel.setType(3);
                // For pending loans the repaid figure is the raised amount; the repayment figure
                // is the actual loan amount when the status contains "pending" or "Pending",
                // otherwise the loan amount.
                double total_amount = Double.parseDouble(resultBean1.getLoan().getLoan_amount());
                double total_fundraised = Double.parseDouble(resultBean1.getLoan().getFundraised_amount());
                allModel.setRepaid(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, total_fundraised));
                if (resultBean1.getLoan().getStatus().contains("pending") || resultBean1.getLoan().getStatus().contains("Pending")) {
                    allModel.setRepayment(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, resultBean1.getLoan().getActual_loan_amount()));
                } else {
                    allModel.setRepayment(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, total_amount));
                }

                // Seek bar max is the loan amount and progress the raised amount, as strings; a
                // loan of 1000 with 250 raised gives "1000.0" and "250.0".
                allModel.setSeekBarMax(String.valueOf(total_amount));
                allModel.setSeekBarProgress(String.valueOf(total_fundraised));
                allModel.setMinLoanPercentage(Double.parseDouble(resultBean1.getLoanTerm().getMin_raised_percentage()));
                statusremark = "Pending Disburse";
            }

            // This label decides which detail screen switchFragment opens; the left side reads the
            // localized "by" plus the organizer alias.
            allModel.setDetailRightSide(statusremark);
            allModel.setDetailLeftSide(getResources().getString(pasca.common.lib.R.string.by) + " " + resultBean1.getLoan_organizer().getAlias());
            allModel.setCountry_currency_code(resultBean1.getLoan().getCountry_currency_code());
            allModel.setId(resultBean1.getLoan().getId());
            loanProjectAdapterModels.add(allModel);
        }

        // Setting the adapter again on page 1 starts the list from the top; later pages only
        // notify so the current scroll position stays.
        adapter.setItems(loanProjectAdapterModels);
        if (page == 1) {
            lvLoan.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks a detail screen by comparing the tapped item's label with localized status strings or
     * "Pending Disburse"; with no match nothing opens, but the scroll state is still saved.
     */
    private void switchFragment(int index) {
        if (adapter.getItem(index).getDetailRightSide().compareToIgnoreCase(getString(pasca.common.lib.R.string.fundraising)) == 0) {
            ProjectDetailsFundraisUnSuccessfulFragment myNewLoanFragment = new ProjectDetailsFundraisUnSuccessfulFragment();
            myNewLoanFragment.setParentFrag(parentFrag);
            myNewLoanFragment.setLoanID(adapter.getItem(index).getId());
            myNewLoanFragment.setisFundrais(true);
            parentFrag.switchNextFarg(myNewLoanFragment);

        } else if (adapter.getItem(index).getDetailRightSide().compareToIgnoreCase(getString(pasca.common.lib.R.string.servcing)) == 0) {
            ProjectDetailsServiceCompleteDefaultFragment myNewLoanFragment = new ProjectDetailsServiceCompleteDefaultFragment();
            myNewLoanFragment.setParentFrag(parentFrag);
            myNewLoanFragment.setLoanService(loanProjectAdapterModels.get(index));
            myNewLoanFragment.setLoanID(adapter.getItem(index).getId());
            // Late loans open the screen in late-or-risk mode and successful loans in servicing
            // mode; current loans set neither flag.
            if (adapter.getItem(index).getOriStatue().equalsIgnoreCase("late"))
                myNewLoanFragment.setLateOrRiskDefaulted(true);
            else if (adapter.getItem(index).getOriStatue().equalsIgnoreCase("successful")) {
                myNewLoanFragment.setServicing(true);
            }

            parentFrag.switchNextFarg(myNewLoanFragment);
        } else if (adapter.getItem(index).getDetailRightSide().compareToIgnoreCase(getString(pasca.common.lib.R.string.unsuccessful)) == 0) {
            ProjectDetailsFundraisUnSuccessfulFragment detailsFragment = new ProjectDetailsFundraisUnSuccessfulFragment();
            detailsFragment.setParentFrag(parentFrag);
            detailsFragment.setLoanID(adapter.getItem(index).getId());
            parentFrag.switchNextFarg(detailsFragment);
        } else if (adapter.getItem(index).getDetailRightSide().compareToIgnoreCase(getString(pasca.common.lib.R.string.defaulted)) == 0) {
            ProjectDetailsServiceCompleteDefaultFragment detailsFragment = new ProjectDetailsServiceCompleteDefaultFragment();
            detailsFragment.setParentFrag(parentFrag);
            detailsFragment.setLoanService(loanProjectAdapterModels.get(index));

            detailsFragment.setDefault(true);
            detailsFragment.setLoanID(adapter.getItem(index).getId());
            parentFrag.switchNextFarg(detailsFragment);
        } else if (adapter.getItem(index).getDetailRightSide().compareToIgnoreCase(getString(pasca.common.lib.R.string.completed)) == 0) {
            ProjectDetailsServiceCompleteDefaultFragment detailsFragment = new ProjectDetailsServiceCompleteDefaultFragment();
            detailsFragment.setParentFrag(parentFrag);
            detailsFragment.setLoanID(adapter.getItem(index).getId());
            detailsFragment.setLoanService(loanProjectAdapterModels.get(index));
            detailsFragment.setCompleted(true);
            parentFrag.switchNextFarg(detailsFragment);
        } else if (adapter.getItem(index).getDetailRightSide().compareToIgnoreCase("Pending Disburse") == 0) {
            ProjectDetailsFundraisUnSuccessfulFragment detailsFragment = new ProjectDetailsFundraisUnSuccessfulFragment();
            detailsFragment.setParentFrag(parentFrag);
            detailsFragment.setLoanID(adapter.getItem(index).getId());
            detailsFragment.setisFundrais(false);
            detailsFragment.setPendingDisburse(true);
            detailsFragment.setLoanProjectAdapterModel(adapter.getItem(index));
            parentFrag.switchNextFarg(detailsFragment);
        }
        saveScrollPosition();
    }

    /**
     * Needs adapter and btnApply to exist, so onViewCreated calls it after initUI and after
     * creating the adapter.
     */
    private void setListener() {
        adapter.setSimpleListener(new LoanProjectAdapter.SimpleListener() {
            @Override
            public void onClick(int index) {
                switchFragment(index);
            }
        });

        adapter.setItemClick(new LoanProjectAdapter.OnIntemClick() {
            @Override
            public void onClick(int index) {
                switchFragment(index);
            }

            @Override
            public void onRiskClick() {

                // With risk info cached the dialog opens at once; otherwise a request is started
                // with isRiskMethod set, and its response opens the dialog.
                if (currentBean == null) {
                    callApi(API_RISK_TASK);
                    isRiskMethod = true;
                } else {
                    isRiskMethod = false;
                    showDialog();
                }

            }
        });

        // One-borrower loans go straight to the payment screen built from cached data; late
        // multi-borrower loans start the detail, hold-account, group-detail chain; others fetch
        // detail with notLateStatus set.
        adapter.setOnPayClickListener(new LoanProjectAdapter.OnPayClickListener() {
            @Override
            public void onPayClick(int index) {
                loanProjectAdapterModels.get(index).getBean();
                MyApplication.ResultBean beanLoan = loanProjectAdapterModels.get(index).getBeanLoan();
                // Must be set before either detail request, which sends it as loan_id.
                selectedLoanId = beanLoan.getLoan().getId();
                if (adapter.getItem(index).getOriStatue().equalsIgnoreCase("late")) {
                    if (adapter.getItem(index).getBeanLoan().getLoan_borrowers().size() == 1) {
                        goToIndividualPayment(index);
                    } else {
                        callApi(API_GET_LOAN_DETAIL_THEN_CALL_HOLD_ACCOUNT);
                    }

                } else {
                    if (adapter.getItem(index).getBeanLoan().getLoan_borrowers().size() == 1) {
                        goToIndividualPayment(index);
                    } else {
                        callApi(API_GET_LOAN_DETAIL_THEN_GO_TO_PAYMENT);
                    }
                }

                saveScrollPosition();

            }
        });


        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the loan application screen through the same host used for other
                // navigation.
                com.obnomex.givb.loan.myapplication.LoanFragment loanFragment = new com.obnomex.givb.loan.myapplication.LoanFragment();
                loanFragment.setParentFrag(parentFrag);
                parentFrag.switchNextFarg(loanFragment);
                saveScrollPosition();
            }
        });
    }

    /**
     * Wraps text in an HTML font tag with an unquoted color; ("abc", "#000000") gives "<font
     * color=#000000>abc</font>".
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }


    /**
     * Builds a minimal LoanDetail holding only the current user's borrower entry and statement id,
     * then opens LoanPaymentFragment; it throws when the user is not a borrower or the model has
     * no statement.
     */
    public void goToIndividualPayment(int index) {
        MyApplication.ResultBean.StatementBean beanForm = loanProjectAdapterModels.get(index).getBean();

        MyApplication.ResultBean.LoanBorrowerBean borrowerInfo = null;
        String id = "";
        for (MyApplication.ResultBean.LoanBorrowerBean borrowerInfo1 : loanProjectAdapterModels.get(index).getBeanLoan().getLoan_borrowers()) {
            if (borrowerInfo1.getBorrower_user_profile_id().equalsIgnoreCase(UserInfoManager.getInstance(home()).getUserProfileId())) {
                borrowerInfo = borrowerInfo1;
                id = borrowerInfo1.getId();
                break;
            }
        }
        MyApplication.ResultBean.StatementBean currentBorrowerStatement = null;

        for (MyApplication.ResultBean.StatementBean temp : beanForm.getLoan_borrowers()) {
            if (temp.getLoan_borrower_id().equalsIgnoreCase(id)) {
                currentBorrowerStatement = temp;
            }
        }

        // Build a minimal loan detail holding only the current borrower and its current statement
        LoanDetail loanDetail = new LoanDetail();
        LoanDetail.LoanDetailResultBean loanDetailResultBean = new LoanDetail.LoanDetailResultBean();
        // Assumes myApplication's result at this index is the same loan as the model, which holds
        // because populate adds one model per result in order.
        loanDetailResultBean.setLoan(myApplication.getResult().get(index).getLoan());
        List<LoanDetail.LoanDetailResultBean.LoanBorrower> loanBorrowerList = new ArrayList<>();
        LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower = new LoanDetail.LoanDetailResultBean.LoanBorrower();
        BorrowerDetail.BorrowerBean borrowerBean = new BorrowerDetail.BorrowerBean();
        borrowerBean.setFull_name(borrowerInfo.getFull_name());
        borrowerBean.setRating(borrowerInfo.getRating());
        ProfileImageUrl profileImageUrl = new ProfileImageUrl();
        profileImageUrl.setUrl(borrowerInfo.getProfile_image_url().getUrl());
        borrowerBean.setProfile_image_url(profileImageUrl);
        borrowerBean.setBorrower_user_profile_id(borrowerInfo.getBorrower_user_profile_id());
        loanBorrower.setBorrower(borrowerBean);
        loanBorrower.setId(borrowerInfo.getId());
        List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> loanStatementsBeans = new ArrayList<>();
        LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean loanStatementsBean = new LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean();
        // Only the id and the current flag are filled in; other statement fields stay empty in
        // this locally built detail.
        loanStatementsBean.setIs_current("1");
        loanStatementsBean.setId(currentBorrowerStatement.getId());
        loanStatementsBeans.add(loanStatementsBean);
        loanBorrower.setLoan_statements(loanStatementsBeans);
        loanBorrowerList.add(loanBorrower);
        loanDetailResultBean.setLoan_borrower(loanBorrowerList);

        loanDetail.setResult(loanDetailResultBean);


        LoanDetail.LoanDetailResultBean.LoanBorrower temp2 = null;
        LoanPaymentFragment loanpaymentFragment = new LoanPaymentFragment();
        loanpaymentFragment.setParentFrag(parentFrag);
        // The outstanding amount is the current borrower's total amount to pay from the cached
        // statement.
        loanpaymentFragment.setOutstandingAmount(currentBorrowerStatement.getTotal_amount_to_pay());
        String formattedDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(beanForm.getDue_date(),
                "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
        // The list searched here holds only the borrower built above, whose profile id already
        // matched the user, so temp2 ends up as that borrower.
        for (LoanDetail.LoanDetailResultBean.LoanBorrower temp1 : loanDetail.getResult().getLoan_borrower()) {
            if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(temp1.getBorrower().getBorrower_user_profile_id())) {
                temp2 = temp1;
                break;
            }
        }
        loanpaymentFragment.setDueDate(formattedDate);
        loanpaymentFragment.setLoanDetail(loanDetail);
        loanpaymentFragment.setCurrentBorrowerInfo(temp2);
        loanpaymentFragment.setCurrentBorrowerStatement(currentBorrowerStatement);
        parentFrag.switchNextFarg(loanpaymentFragment);
    }

    /**
     * The cached risk message is JSON with a "header" string and a "content" array; up to three
     * content lines fill the labels, and if the array is shorter the rest keep their layout text.
     */
    private void showDialog() {
        if (currentBean == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loan_dialog_servicing_late, null, false);
        AppCompatButton btnLate = (AppCompatButton) view.findViewById(R.id.btnLate);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvLable1 = (TextView) view.findViewById(R.id.tvLable1);
        TextView tvLable2 = (TextView) view.findViewById(R.id.tvLable2);
        TextView tvLable3 = (TextView) view.findViewById(R.id.tvLable3);

        JsonObject json = (JsonObject) new JsonParser().parse(currentBean.getMessage());
        tvTitle.setText(json.get("header").getAsString());
        JsonArray content = json.get("content").getAsJsonArray();
        try {
            tvLable1.setText(content.get(0).getAsString());
            tvLable2.setText(content.get(1).getAsString());
            tvLable3.setText(content.get(2).getAsString());
        } catch (Exception e) {

        }


        alertDialog.setView(view);
        alertDialog.show();
        // Outside taps do not close the dialog; btnLate dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        btnLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Builds and starts one request task for the given code, each with the app-language header; an
     * unknown code does nothing.
     */
    private void callApi(int API_CODE) {

        if (API_CODE == API_GET_LOAN_LIST) {
            postLoanApplicationListTask = new PostLoanApplicationListTask();
            postLoanApplicationListTask.setUrl(getApi().getMyLoanList(), home());
            postLoanApplicationListTask.setAct(getActivity());
            postLoanApplicationListTask.setMethod("post");
            postLoanApplicationListTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // Sends the user's profile id and the current page; the Syariah build also filters by
            // loan_type.
            postLoanApplicationListTask.setPostParams("user_profile_id", UserInfoManager.getInstance(home()).getUserProfileId());
            postLoanApplicationListTask.setPostParams("page", page);
            if (com.obnomex.givb.loan.constant.Application.IS_SYARIAH) {
                postLoanApplicationListTask.setPostParams("loan_type", "Syariah");
            }
            postLoanApplicationListTask.execute();
            Helper.logMessage(getActivity(), UserInfoManager.getInstance(home()).getUserProfileId());
        } else if (API_CODE == API_RISK_TASK) {
            getRiskTask = new GetRiskTask();
            getRiskTask.setUrl(getApi().getRiskInfo(), home());
            getRiskTask.setAct(getActivity());
            getRiskTask.setMethod("get");
            getRiskTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getRiskTask.execute();

        } else if (API_CODE == API_POST_HOLD_ACCOUNT_THEN_CALL_GROUP_DETAIL) {
            PostUserHoldAccountGET postUserHoldAccountGET = new PostUserHoldAccountGET();
            postUserHoldAccountGET.setUrl(getApi().getHoldAccount(), home());
            postUserHoldAccountGET.setAct(getActivity());
            postUserHoldAccountGET.setMethod("post");
            postUserHoldAccountGET.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // References the first loan borrower of loanDetail, so it must run after GetLoanDetail
            // has stored a result.
            postUserHoldAccountGET.setPostParams("reference_id", loanDetail.getResult().getLoan_borrower().get(0).getId());
            postUserHoldAccountGET.setPostParams("holding_account_type", "borrower");
            postUserHoldAccountGET.execute();
        } else if (API_CODE == API_GET_LOAN_DETAIL_THEN_CALL_HOLD_ACCOUNT) {


            GetLoanDetail getLoanDetail = new GetLoanDetail();
            getLoanDetail.setUrl(getApi().getLoanDetail(), home());
            getLoanDetail.setAct(getActivity());
            getLoanDetail.setMethod("get");
            getLoanDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getLoanDetail.setGetParams("loan_id", selectedLoanId);
            getLoanDetail.execute();


        } else if (API_CODE == API_GET_LOAN_GROUP_DETAIL_THEN_GO_TO_GROUP_PAYMENT) {


            getLoanGroupDetailTask = new GetLoanGroupDetailTask();
            getLoanGroupDetailTask.setAct(getActivity());
            getLoanGroupDetailTask.setUrl(getApi().getGroupBorrowerDetail(), home());
            getLoanGroupDetailTask.setMethod("get");
            getLoanGroupDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // Uses the loan id from loanDetail, which the earlier detail request set.
            getLoanGroupDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            getLoanGroupDetailTask.execute();
        } else if (API_CODE == API_GET_LOAN_DETAIL_THEN_GO_TO_PAYMENT) {
            GetLoanDetail getLoanDetail = new GetLoanDetail();
            getLoanDetail.setUrl(getApi().getLoanDetail(), home());
            getLoanDetail.setAct(getActivity());
            getLoanDetail.setMethod("get");
            // Tells the response handler to open a payment screen directly instead of continuing
            // to the hold-account request.
            getLoanDetail.setNotLateStatus(true);
            getLoanDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getLoanDetail.setGetParams("loan_id", selectedLoanId);
            getLoanDetail.execute();
        }
    }


    /**
     * Handles one page of the loan list: replaces or appends to myApplication, rebuilds the
     * models, advances or finishes paging, then refreshes risk info.
     */
    private class PostLoanApplicationListTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            // Later pages use the bottom-bar loader so the loaded rows stay visible.
            if (page > 1) {
                ld.showBottomBarLoading();
            } else {
                ld.showLoadingWhiteBackground();
            }

        }

        @Override
        protected void onPostExecute(Response result) {
            if (page > 1) {
                ld.hideBottomLoading();
            }
            waveSwipeRefreshLayout.setRefreshing(false);
            try {
                // An invalid session ends here, and this path also skips the risk request at the
                // end.
                if (!Helper.isValidOauth(result, getActivity(), LoanMyLoanFragment.this)) {
                    ld.hide();
                    return;
                }

                Gson gson = new GsonBuilder().create();
                // Reset because populate rebuilds the models from the whole of myApplication, not
                // just this page.
                loanProjectAdapterModels = new ArrayList<>();
                if (page == 1) {
                    myApplication = gson.fromJson(result.oricontent, MyApplication.class);
                } else {
                    MyApplication temp = gson.fromJson(result.oricontent, MyApplication.class);
                    // Later pages append to the stored response, so a page-1 response must already
                    // be held in myApplication.
                    myApplication.getResult().addAll(temp.getResult());
                }

                if (myApplication.getStatus_code() == StatusCode.GET_MYAPPLICATION_SUCCESS) {
                    populateLoanListData();
                    ld.hide();
                    scrollToPositionSaved();
                    // logic for load more
                    if (loanProjectAdapterModels.size() < myApplication.getTotal()
                            && myApplication.getResult().size() < myApplication.getTotal()) {
                        page++;
                    } else {
                        isFinished = true;
                    }
                } else {
                    if (page == 1) {
                        showEmpty();
                    }
                    ld.hide();
                }

            } catch (Exception e) {
                // Any parse or populate failure empties the screen on page 1; on later pages the
                // rows already shown stay.
                if (page == 1) {
                    showEmpty();
                }
                ld.hide();
            }

            // Runs after every list response not stopped by the session check, so currentBean is
            // refreshed quietly unless a tap set isRiskMethod.
            callApi(API_RISK_TASK);
        }
    }


    /**
     * Stores the hold account and continues to the group detail request; the response body's
     * status is not checked before moving on.
     */
    private class PostUserHoldAccountGET extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response result) {
            String errorMsg = null;
            try {
                ld.hide();
                // Computed before parsing so the catch can still show the server's error text.
                errorMsg = Helper.getErrorMessage(getActivity(), result);

                if (!Helper.isValidOauth(result, getActivity(), LoanMyLoanFragment.this)) {
                    ld.hide();
                    return;
                }

                Gson gson = new GsonBuilder().create();
                holdAccount = gson.fromJson(result.oricontent, HoldAccount.class);
                callApi(API_GET_LOAN_GROUP_DETAIL_THEN_GO_TO_GROUP_PAYMENT);

            } catch (Exception e) {
                if (getActivity() == null) {
                    return;
                }
                if (!Helper.isEmpty(errorMsg)) {
                    ld.hide();
                    Helper.showAlert(getActivity(), errorMsg);

                }
            }
        }

    }


    /**
     * Opens GroupLoanPaymentFragment with the group detail, loan detail and hold account once the
     * response carries the expected status code; any other code throws into the alert path.
     */
    private class GetLoanGroupDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response result) {
            String errorMsg = "";
            try {
                ld.hide();
                errorMsg = Helper.getErrorMessage(getActivity(), result);
                // A null response is turned into an exception so it ends in the alert path with
                // the computed message.
                if (result == null) {
                    throw new Exception(errorMsg);
                }
                if (!Helper.isValidOauth(result, getActivity(), LoanMyLoanFragment.this)) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                groupLoanDetail = gson.fromJson(result.oricontent, GroupLoanBorrowerDetail.class);
                if (groupLoanDetail.getStatusCode() == 16664) {
                    try {
                        GroupLoanPaymentFragment groupLoanPaymentFragment = new GroupLoanPaymentFragment();
                        groupLoanPaymentFragment.setGroupLoanDetail(groupLoanDetail);
                        groupLoanPaymentFragment.setLoanDetail(loanDetail);
                        groupLoanPaymentFragment.setParentFrag(parentFrag);
                        double outstandingAmount = 0;
                        double myAmount = 0;
                        // Sums every borrower's amount to pay; borrowers of 30 and 45 give 75, and
                        // an entry that fails is logged and skipped.
                        for (MyApplication.ResultBean.StatementBean item : loanDetail.getResult().getStatement().getLoan_borrowers()) {
                            try {
                                myAmount = myAmount + item.getTotal_amount_to_pay();
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }
                        // One borrower: the outstanding amount is the current statement's amount
                        // to pay; several borrowers: the whole statement's outstanding total.
                        if (loanDetail.getResult().getLoan_borrower().size() <= 1) {
                            for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean g : loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements()) {
                                if (g.getIs_current().equalsIgnoreCase("1")) {
                                    outstandingAmount = Double.valueOf(g.getTotal_amount_to_pay());
                                    break;
                                }
                            }
                        } else {
                            outstandingAmount = loanDetail.getResult().getStatement().getTotal_outstanding();
                        }
                        // Stays null if the due date cannot be converted, and is passed on as
                        // null.
                        String dateTime = null;
                        try {
                            dateTime = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(loanDetail.getResult().getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);
                        }
                        groupLoanPaymentFragment.setInputAmount(myAmount);
                        groupLoanPaymentFragment.setHoldAccount(holdAccount);
                        groupLoanPaymentFragment.setOutstandingAmount(outstandingAmount);
                        groupLoanPaymentFragment.setDueDate(dateTime);
                        groupLoanPaymentFragment.setLoanBorrowers((ArrayList) loanDetail.getResult().getStatement().getLoan_borrowers());
                        groupLoanPaymentFragment.setNotFromRepaymentCollectionScreen(true);
                        parentFrag.switchNextFarg(groupLoanPaymentFragment);
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                } else {
                    throw new Exception(errorMsg);
                }


            } catch (Exception e) {
                if (getActivity() == null) {
                    return;
                }
                if (!Helper.isEmpty(errorMsg)) {
                    Helper.showAlert(getActivity(), errorMsg);
                }
            }
        }

    }


    /**
     * Handles loan detail for both pay paths: without notLateStatus it continues to the
     * hold-account request; with it, it opens an individual or group payment screen for the
     * current user.
     */
    private class GetLoanDetail extends HTTPRetroFitTask {
        private boolean notLateStatus = false;

        public void setNotLateStatus(boolean notLateStatus) {
            this.notLateStatus = notLateStatus;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response result) {
            String errorMsg = null;
            try {
                ld.hide();
                errorMsg = Helper.getErrorMessage(getActivity(), result);

                if (!Helper.isValidOauth(result, getActivity(), LoanMyLoanFragment.this)) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                loanDetail = gson.fromJson(result.oricontent, LoanDetail.class);

                if (loanDetail.getStatus_code() != StatusCode.GET_LOAN_DETAIL_SECUSS) {
                    throw new Exception(errorMsg);
                } else {
                    // loanDetail is already stored, which the hold-account and group-detail
                    // requests that follow read.
                    if (notLateStatus == false) {
                        callApi(API_POST_HOLD_ACCOUNT_THEN_CALL_GROUP_DETAIL);
                        return;
                    }
                    // Only the borrower matching the current user's profile id opens a screen; if
                    // none matches, the loop ends with no screen and no alert.
                    for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                        double amount = 0;
                        // The amount is worked out the same way for every borrower: current
                        // statement amount for one borrower, whole statement outstanding
                        // otherwise.
                        if (loanDetail.getResult().getLoan_borrower().size() <= 1) {
                            for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean g : loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements()) {
                                if (g.getIs_current().equalsIgnoreCase("1")) {
                                    amount = Double.valueOf(g.getTotal_amount_to_pay());
                                    break;
                                }
                            }
                        } else {
                            amount = loanDetail.getResult().getStatement().getTotal_outstanding();
                        }
                        String dateTime = null;
                        try {
                            dateTime = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(loanDetail.getResult().getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);
                        }

                        if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id())) {

                            // A role of 4 or a one-borrower loan opens the individual payment
                            // screen; any other role opens the group repayment collection screen.
                            if (Helper.getRole(borrower)
                                    == 4 || loanDetail.getResult().getLoan_borrower().size() == 1) {
                                MyApplication.ResultBean.StatementBean currentBorrowerStatement = null;

                                LoanPaymentFragment loanpaymentFragment = new LoanPaymentFragment();
                                loanpaymentFragment.setParentFrag(parentFrag);
                                try {
                                    for (MyApplication.ResultBean.StatementBean temp : loanDetail.getResult().getStatement().getLoan_borrowers()) {
                                        if (temp.getLoan_borrower_id().equalsIgnoreCase(borrower.getId())) {
                                            currentBorrowerStatement = temp;
                                            // Replaces the loan-level amount with this borrower's
                                            // own amount to pay when their statement entry is
                                            // found.
                                            amount = temp.getTotal_amount_to_pay();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    Helper.logException(getActivity(), e);
                                }


                                loanpaymentFragment.setLoanDetail(loanDetail);
                                loanpaymentFragment.setCurrentBorrowerInfo(borrower);
                                loanpaymentFragment.setCurrentBorrowerStatement(currentBorrowerStatement);
                                // holdAccount holds whatever an earlier hold-account response
                                // left, or null if none has run, since this path makes no
                                // hold-account request.
                                loanpaymentFragment.setHoldAccount(holdAccount);
                                loanpaymentFragment.setOutstandingAmount(amount);
                                loanpaymentFragment.setDueDate(dateTime);
                                parentFrag.switchNextFarg(loanpaymentFragment);
                                return;
                            } else {
                                //Group View
                                String txtcyclaDate = null;
                                String txtdueDate = null;
                                double projectBalance = 0;

                                try {
                                    double total_amount = loanDetail.getResult().getStatement().getTotal_amount();
                                    double total_paid_amount = loanDetail.getResult().getStatement().getTotal_paid();
                                    // Balance is the statement total minus the amount paid; a
                                    // total of 1200 with 450 paid gives 750, and it stays 0 if
                                    // either read fails.
                                    projectBalance = total_amount - total_paid_amount;
                                } catch (Exception e) {
                                    Helper.logException(getActivity(), e);
                                }

                                try {
                                    try {
                                        // The due date is shifted to Application.TIMEZONE,
                                        // formatted "dd MMM yy" and wrapped in black; the
                                        // repayment cycle is wrapped in grey.
                                        String dueDate = getColoredSpanned(BaseHelper.formatDateTime(String.valueOf(Helper.convertDateWithThisTimezone(loanDetail.getResult().getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE)), "yyyy-MM-dd HH:mm:ss", "dd MMM yy"), "#000000");
                                        txtdueDate = dueDate;
                                        String cycleDate = getColoredSpanned(loanDetail.getResult().getStatement().getStatement_repayment_cycle(), "#B5B4B5");
                                        txtcyclaDate = cycleDate;
                                    } catch (Exception core) {
                                        Helper.logException(getActivity(), core);
                                    }

                                    GroupLoanRepaymentCollectionFragment groupLoanRepaymentCollectionFragment = new GroupLoanRepaymentCollectionFragment();
                                    groupLoanRepaymentCollectionFragment.setThisCountryCurrency(thisCountryCurrency);
                                    groupLoanRepaymentCollectionFragment.setLoanDetail(loanDetail);
                                    groupLoanRepaymentCollectionFragment.setParentFrag(parentFrag);
                                    groupLoanRepaymentCollectionFragment.setTxtCycleDate(txtcyclaDate);
                                    groupLoanRepaymentCollectionFragment.setTxtDueDate(txtdueDate);
                                    groupLoanRepaymentCollectionFragment.setProjectBalance(projectBalance);
                                    groupLoanRepaymentCollectionFragment.setHoldAccount(holdAccount);
                                    groupLoanRepaymentCollectionFragment.setOutstandingAmount(amount);
                                    groupLoanRepaymentCollectionFragment.setDueDate(dateTime);
                                    groupLoanRepaymentCollectionFragment.setStatement(loanDetail.getResult().getStatement());
                                    parentFrag.switchNextFarg(groupLoanRepaymentCollectionFragment);
                                } catch (Exception e) {
                                    Helper.logException(getActivity(), e);
                                }

                                return;
                            }
                        }
                    }

                }

            } catch (Exception e) {
                if (getActivity() == null) {
                    return;
                }
                // An alert appears only when an error message was found; otherwise the failure is
                // silent.
                if (!Helper.isEmpty(errorMsg)) {
                    ld.hide();
                    Helper.showAlert(getActivity(), errorMsg);

                }
            }
        }

    }

    /**
     * Runs without a loader; it caches the "default_info" risk entry and shows it only when a tap
     * asked for it.
     */
    private class GetRiskTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response result) {

            try {


                Gson gson = new Gson();
                LoanRiskInfoList loanRiskInfoList = gson.fromJson(result.oricontent, LoanRiskInfoList.class);

                // Only this status code counts as success; the first entry with code
                // "default_info" is cached, and an earlier cached value stays if none is present.
                if (loanRiskInfoList.getStatus_code() == 16322) {
                    for (LoanRiskInfoList.ResultBean item : loanRiskInfoList.getResult()) {
                        String code = item.getCode();
                        if ("default_info".equalsIgnoreCase(code)) {
                            currentBean = item;
                            break;
                        }
                    }
                    if (isRiskMethod) {
                        showDialog();
                    }

                } else if (isRiskMethod) {
                    // A non-success response is reported only when the request came from a tap.
                    Helper.showAlert(getActivity(), loanRiskInfoList.getMessage(), null);
                }

            } catch (Exception e) {
                if (isRiskMethod && getActivity() != null) {
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), result), null);
                }
            }

            // Cleared after every response so a later automatic fetch cannot open the dialog; the
            // scroll restore then runs again when page is 1.
            isRiskMethod = false;
            scrollToPositionSaved();

        }
    }

}
