/*
 * Shows one loan's servicing, completed or defaulted detail screen to a borrower, and sends each
 * action button to a follow-up screen through the parent tab fragment. The caller sets the loan
 * id, the list-row model, the parent and the status flags before the view is created, because
 * initUI reads the flags and later steps read the model. Once the view exists, a background task
 * loads the stored currency list and login. A chain of requests then runs in order: loan detail,
 * holding account, group repayment overview, and finally the current user's borrower schedule.
 * Each response fills shared fields that later steps and the click handlers read.
 */
package com.obnomex.givb.loan.myloan;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.ListViewInScrollView;
import com.obnomex.givb.loan.help.ListViewParentScrollview;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.LoanProjectAdapterModel;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.HoldAccount;
import com.obnomex.givb.loan.model.loan.myloan.HoldAccountConfig;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.GroupLoanRepayDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.GroupLoanRepayOverview;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myapplication.LoanTermFragment;
import com.obnomex.givb.loan.myapplication.TermsConditionsFragment;
import com.obnomex.givb.loan.myloan.adapter.ProjectDetailsServicingAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Relies on the inherited getApi() and home() for request URLs and for the context passed to
 * UserInfoManager and the HTTP tasks.
 */
public class ProjectDetailsServiceCompleteDefaultFragment extends SuperRootFragment {
    /**
     * initLoanDetail always sets this bar to 100 of 100, so it shows as full beside the user's
     * repaid amount instead of showing a ratio.
     */
    private SeekBar seekbarMyLoan;
    /**
     * Chooses which tab the schedule responses redraw. initUI sets it to true for completed or
     * defaulted loans, the My Loan tab sets it to true and the group tab sets it to false. Both
     * schedule tasks pass it to toogleMyLoanOrGroupTab.
     */
    private boolean isMyloanSelected;
    private TextView tvTabGroup;
    /**
     * initUI reads this flag, so it must be set before the view is created. It is also passed to
     * the repayment schedule screen and checked before cash out.
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * Becomes the loan_id query parameter of the first loan detail request, so it must be set
     * before onViewCreated starts the request chain.
     */
    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    /**
     * In initUI this flag hides Pay and forces the My Loan view. initHoldAccount also uses it to
     * show the unpaid defaulted amount instead of the holding balance.
     */
    public void setDefault(boolean aDefault) {

        isDefault = aDefault;
    }
    /**
     * When this flag is true, toogleMyLoanOrGroupTab always draws the group summary list,
     * whichever tab is requested.
     */
    public void setLateOrRiskDefaulted(boolean lateOrRiskDefaulted) {
        isLateOrRiskDefaulted = lateOrRiskDefaulted;
    }
    /**
     * Has the same effect as the late flag: toogleMyLoanOrGroupTab always draws the group summary
     * list while it is true.
     */
    public void setServicing(boolean servicing) {
        isServicing = servicing;
    }
    private RelativeLayout rlMyLoan;
    private RelativeLayout rlNotMyLoan;
    private TextView tvTabMyLoan;
    private boolean isCompleted;
    private boolean isDefault;
    private RelativeLayout repaymentSchedule;
    private String currencyflag;

    private TextView tvRepaid;
    private TextView tvRepaidMyLoan;
    private TextView tvOutstanding;
    private SeekBar seekBar;
    private TextView tvLoanName;
    private TextView tvLoanStatus;
    private TextView tvLoanSector;
    /**
     * Shows the holding-account balance. For loans flagged as defaulted it shows the unpaid amount
     * computed in initHoldAccount instead.
     */
    private TextView tvHoldAcclount;
    private TextView tv_logo_name;
    private CardView balanceLayout;
    private  TextView tvBalanceLable;
    private ImageView image_logo;
    private AppCompatButton btnStatement;
    private AppCompatButton btnCashOUt;
    private AppCompatButton btnPay;
    private AppCompatButton btnViewStatementGroupLoan;
    private LinearLayout llMyLoan;
    /**
     * Parsed body of the loan detail request. It is null until GetLoanDetail parses a response,
     * and nearly every drawing method and click handler reads it after that.
     */
    private LoanDetail loanDetail;
    /**
     * Parsed holding-account response. It is passed to every payment and collection screen and
     * stays null until PostUserHoldAccountGET parses a reply.
     */
    private HoldAccount holdAccount;
    private LoadingCompound ld;
    private CountryCurrency countryCurrency;
    /**
     * Currency entry used for all amount formatting. initLoanDetail chooses it in up to two
     * matching passes over countryCurrency, and it stays null if neither pass finds a match.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private String loanID;
    private TextView tvDueDate;
    private TextView tvAmountDue;
    private ImageView ivimg;
    private TextView tvTime;
    private TextView tvDelayTime;
    private LinearLayout layoutLate;
    private TextView tvMember;
    private boolean isServiceLate;
    private TextView tvAmountRepaid;
    private LinearLayout llNextPaymentDate;
    private TextView tvNextRepaymentDate;
    private TextView tvNextRepaymentDateStatement;
    private TextView tvRepayLabel1;
    private String timeZone;
    boolean currentTabMyloanActive = true;
    private boolean isServicing;

    private CountdownView cdv;
    /**
     * max is the loan's repayment amount and progress is the paid amount, both from the loan
     * detail. The seek bar uses their truncated int values, and max minus progress is the
     * outstanding amount shown on screen and handed to cash out.
     */
    private double max;
    private double progress;

    private MaterialRippleLayout btn_loan_investors;
    private MaterialRippleLayout btn_loan_information;
    private MaterialRippleLayout btn_borrowers;
    private MaterialRippleLayout btn_loan_term;
    private MaterialRippleLayout btn_loan_term_conditions;
    private GroupCircleImageSmallView gci;
    /**
     * Row model from the loan list. It supplies the status text, due date, repayment cycle, type
     * and late-status name. It must be set before the view is created, because initUI already
     * reads its statement.
     */
    private LoanProjectAdapterModel loanService;
    private NewUserLogin userLogin;

    /**
     * All navigation goes through its switchNextFarg, and each child screen receives it as its own
     * parent.
     */
    private HomeTabFragment parentFrag;
    private boolean isSupportEWL;
    /**
     * True when the list model reports a total outstanding of exactly 0. It is passed to the
     * single-borrower repayment schedule screen.
     */
    private boolean isOutstandingPaid;

    public void setParentFrag(HomeTabFragment parent) {
        this.parentFrag = parent;
    }

    public void setLoanService(LoanProjectAdapterModel loanService) {
        this.loanService = loanService;
    }

    private View v;
    private ListViewParentScrollview scrollView;

    /**
     * Scrolling list variants used for schedules of 7 or more rows. initUI registers each one with
     * the parent scroll view through setParentView.
     */
    private ListViewInScrollView lvScroll, elvScroll2;
    /**
     * Non-scrolling list variants used for schedules of fewer than 7 rows.
     */
    private ExpandedListView lvNoScrool, elv2;

    /**
     * Request codes for callApi. The values only need to differ from one another.
     */
    private int API_POST_HOLD_ACCOUNT = 100;

    private int API_GET_LOAN_DETAIL = 101;

    /**
     * Binds the views and applies the flags set before creation: completed and defaulted loans
     * hide Pay and show only the user's own loan section. It must run after onCreateView has
     * stored the root view, because every lookup goes through that view.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        scrollView = (ListViewParentScrollview) v.findViewById(R.id.scrollview);
        seekBar = (SeekBar) v.findViewById(R.id.seekbar);
        lvScroll = (ListViewInScrollView) v.findViewById(R.id.elvScroll);
        elvScroll2 = (ListViewInScrollView) v.findViewById(R.id.elvScroll2);
        lvNoScrool = (ExpandedListView) v.findViewById(R.id.elv);
        elv2 = (ExpandedListView) v.findViewById(R.id.elv2);
        lvScroll.setParentView(scrollView);
        elvScroll2.setParentView(scrollView);

        scrollView.setGetListViewPos(elvScroll2);
        scrollView.setGetListViewPos(lvScroll);
        rlMyLoan = (RelativeLayout) v.findViewById(R.id.rlMyLoan);
        rlNotMyLoan = (RelativeLayout) v.findViewById(R.id.rlNotMyLoan);

        seekbarMyLoan = (SeekBar) v.findViewById(R.id.seekbarMyLoan);
        tvRepaidMyLoan = (TextView) v.findViewById(R.id.tvRepaidMyLoan);

        tvTabMyLoan = (TextView) v.findViewById(R.id.tvTabMyLoan);
        tvTabGroup = (TextView) v.findViewById(R.id.tvTabGroup);
        llMyLoan = (LinearLayout) v.findViewById(R.id.llMyLoan);
        llNextPaymentDate = (LinearLayout) v.findViewById(R.id.llNextPaymentDate);

        tvNextRepaymentDate = (TextView) v.findViewById(R.id.tvNextRepaymentDate);
        tvNextRepaymentDateStatement = (TextView) v.findViewById(R.id.tvNextRepaymentDateStatement);
        tvRepayLabel1 = (TextView) v.findViewById(R.id.tvRepayLabel1);

        btnStatement = (AppCompatButton) v.findViewById(R.id.btnStatuement);
        btnCashOUt = (AppCompatButton) v.findViewById(R.id.btnCashOut);
        btnPay = (AppCompatButton) v.findViewById(R.id.btnPay);
        btnViewStatementGroupLoan = (AppCompatButton) v.findViewById(R.id.btnViewStatementGroupLoan);

        repaymentSchedule = (RelativeLayout) v.findViewById(R.id.repayment_schedule);
        balanceLayout = (CardView) v.findViewById(R.id.containt_balance);
        layoutLate = (LinearLayout) v.findViewById(R.id.lay_late);
        tvDelayTime = (TextView) v.findViewById(R.id.delay_time);
        tvTime = (TextView) v.findViewById(R.id.tv_time);

        tvHoldAcclount = (TextView) v.findViewById(R.id.tvHoldAcclount);
        tvLoanName = (TextView) v.findViewById(R.id.tvloan_name);
        tvLoanStatus = (TextView) v.findViewById(R.id.tv_status);
        tvLoanSector = (TextView) v.findViewById(R.id.tv_purpose);
        tv_logo_name = (TextView) v.findViewById(R.id.tv_logo_name);
        tvRepaid = (TextView) v.findViewById(R.id.tv_repaid);
        tvOutstanding = (TextView) v.findViewById(R.id.tv_outstanding);

        tvAmountRepaid = (TextView) v.findViewById(R.id.tvAmountRepaid);
        tvBalanceLable = (TextView) v.findViewById(R.id.tvBalanceLable);

        ld = (LoadingCompound) v.findViewById(R.id.ld);
        image_logo = (ImageView) v.findViewById(R.id.image_logo);
        ivimg = (ImageView) v.findViewById(R.id.ivimg);
        tvDueDate = (TextView) v.findViewById(R.id.tvDueDate);
        tvAmountDue = (TextView) v.findViewById(R.id.tvAmountDue);
        tvMember = (TextView) v.findViewById(R.id.tvMember);

        gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);
        // ORs the underline flag into the existing paint flags, so the other flags are kept, and
        // turns on anti-aliasing for the statement link text.
        btnStatement.getPaint().setFlags(btnStatement.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnStatement.getPaint().setAntiAlias(true);

        // completed or defaulted loans cannot be paid and only show the user's own loan
        if (isCompleted) {
            balanceLayout.setVisibility(View.VISIBLE);
            tvBalanceLable.setVisibility(View.GONE);
            tvHoldAcclount.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            llMyLoan.setVisibility(View.VISIBLE);
            rlMyLoan.setVisibility(View.VISIBLE);
            rlNotMyLoan.setVisibility(View.GONE);
            isMyloanSelected = true;
        }
        // This is not an else branch, so a loan flagged as both completed and defaulted receives
        // both sets of changes.
        if (isDefault) {
            btnPay.setVisibility(View.GONE);
            llMyLoan.setVisibility(View.VISIBLE);

            rlMyLoan.setVisibility(View.VISIBLE);
            rlNotMyLoan.setVisibility(View.GONE);
            isMyloanSelected = true;
        }

        btn_loan_investors = (MaterialRippleLayout) v.findViewById(R.id.btn_loan_investors);
        btn_loan_information = (MaterialRippleLayout) v.findViewById(R.id.btn_loan_information);
        btn_borrowers = (MaterialRippleLayout) v.findViewById(R.id.btn_borrowers);
        btn_loan_term = (MaterialRippleLayout) v.findViewById(R.id.btn_loan_term);
        btn_loan_term_conditions = (MaterialRippleLayout) v.findViewById(R.id.btn_loan_term_conditions);

        // Any exception here, such as a missing statement on the list model, leaves
        // isOutstandingPaid false.
        try {
            if ((loanService.getStatement().getTotal_outstanding() == 0)) {
                isOutstandingPaid = true;
            }
        } catch (Exception e){
            // ignore
        }


        // Group-loan header views. They are bound here but only filled by initLoanDetail once the
        // loan detail arrives.
        cvGroupLoanLateContainer = (CardView) v.findViewById(R.id.cvGroupLoanLateContainer);
        cdv = (CountdownView) v.findViewById(R.id.cdv);


        tvGroupOutstandingPayment = (TextView) v.findViewById(R.id.tvGroupOutstandingPayment);


        tvGroupLoanHeaderTypeTwo1 = (TextView) v.findViewById(R.id.tvGroupLoanHeaderTypeTwo1);
        tvDefaultDate = (TextView) v.findViewById(R.id.tvDefaultDate);
        tvDaysLate = (TextView) v.findViewById(R.id.tvDaysLate);
        llGroupLoanHeaderTypeOne = (LinearLayout) v.findViewById(R.id.llGroupLoanHeaderTypeOne);
        llGroupLoanHeaderTypeTwo = (LinearLayout) v.findViewById(R.id.llGroupLoanHeaderTypeTwo);
        btnPayGroup = (AppCompatButton) v.findViewById(R.id.btnPayGroup);
        vDefaultDate = v.findViewById(R.id.vDefaultDate);
        tvDaysLateTxt = (TextView) v.findViewById(R.id.tvDaysLateTxt);
        tvDaysLateTxt2 = (TextView) v.findViewById(R.id.tvDaysLateTxt2);
        tvBorrower = (TextView) v.findViewById(R.id.tvBorrower);


    }

    private CardView cvGroupLoanLateContainer;
    private TextView tvGroupOutstandingPayment;
    private TextView tvGroupLoanHeaderTypeTwo1;
    private TextView tvDefaultDate;
    private TextView tvDaysLate;
    private LinearLayout llGroupLoanHeaderTypeOne;
    private LinearLayout llGroupLoanHeaderTypeTwo;
    private View vDefaultDate;
    private TextView tvDaysLateTxt;
    private TextView tvDaysLateTxt2;
    private TextView tvBorrower;
    /**
     * Each task field holds the latest request instance, and callApi replaces it with a new task
     * on every call.
     */
    private PostGroupLoanrepaymentScheduleTask postGroupLoanrepaymentScheduleTask;
    private GroupLoanRepayOverview groupLoanRepayOverview;
    private int API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE = 102;
    /**
     * Amount currently due. initLoanDetail sets it from the statement total for groups or from the
     * current statement for a single borrower. The Pay and Cash Out handlers overwrite it with the
     * user's own statement amount before it reaches the payment screens.
     */
    private double oustanding;
    private int API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER = 103;
    private int API_GET_LOAN_GROUP_DETAIL_THEN_GO_TO_GROUP_PAYMENT = 104;
    private PostGroupLoanRepaymentScheduleBorrowerTask postGroupLoanRepaymentScheduleBorrowerTask;
    private GroupLoanRepayDetail groupLoanRepayDetail;
    private boolean isLateOrRiskDefaulted;
    /**
     * Next due date formatted as dd MMM yyyy by initLoanDetail and passed to the payment screens.
     * It stays null if parsing failed there.
     */
    private String dueDate;
    private ProjectDetailsServicingAdapter adapterRepayScheduleSummary;
    /**
     * Statement rows of the only borrower. It is set only when the loan has exactly one borrower,
     * and the auto-scroll listener reads it on every layout pass.
     */
    private List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> myList;
    /**
     * HTML font-tag strings built by getColoredSpanned. They are white while this screen is drawn,
     * then rebuilt in black and grey before being handed to the group schedule or collection
     * screens, so whichever code wrote them last decides the colour.
     */
    private String txtDueDate;
    private String txtCycleDate;
    private AppCompatButton btnPayGroup;
    /**
     * Group repayment amount minus paid amount. The Pay handler recomputes it from the statement
     * totals before the collection screen receives it.
     */
    private double groupBalance;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_project_details_servicing;

    /**
     * Second request of the chain. On success it fills the balance views and starts the group
     * overview request. On a failure with a message it registers a start-loading listener that
     * repeats only this request; on a failure without a message it just calls hide.
     */
    private class PostUserHoldAccountGET extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String msg = null;
            try {
                // The message is read before any parsing, so the catch block can choose between a
                // retry prompt and stopping quietly.
                msg = Helper.getErrorMessage(getActivity(), response);
                // When isValidOauth reports false, the request chain stops here.
                if (!Helper.isValidOauth(response, getActivity(), ProjectDetailsServiceCompleteDefaultFragment.this)) {
                    ld.hide();
                    return;
                }
                Gson gson = new GsonBuilder().create();
                holdAccount = gson.fromJson(response.oricontent, HoldAccount.class);
                // Only the matching status code goes on. Any other code becomes an exception
                // carrying the server message, so the catch block handles bad codes and parse
                // failures the same way.
                if (holdAccount.getStatus_code() == StatusCode.GET_HOLD_ACCOUNT_SUCESS) {
                    initHoldAccount();
                    // initHoldAccount runs before the next request because it needs loanDetail and
                    // sets isSupportEWL, which the Cash Out and group statement buttons check.
                    callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);
                } else {
                    throw new Exception(msg);
                }
            } catch (Exception e) {

                // Skips all UI work once the fragment is detached, which is when getActivity()
                // returns null.
                if (ProjectDetailsServiceCompleteDefaultFragment.this.getActivity() != null) {
                    if (!Helper.isEmpty(msg)) {
                        ld.showLoadingV2();
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callApi(API_POST_HOLD_ACCOUNT);
                            }
                        });
                        ld.showError("", msg);
                    } else {
                        ld.hide();
                    }
                }
            }
        }
    }

    /**
     * Fills in the holding-account balance from the first result entry and decides what the Cash
     * Out button does. With EWL support on a loan that is neither flagged defaulted nor completed,
     * the button is labelled cash out and the statement link appears. Otherwise a defaulted loan
     * gets a red status and its unpaid amount, and a completed loan gets a grey status. It needs
     * loanDetail, so it runs only after the loan detail request.
     */
    private void initHoldAccount() {
        if (holdAccount != null) {
            // Only the first result entry is used. An empty result list throws here, and the
            // caller's catch then takes the error path.
            HoldAccount.ResultBean holdAccountResultBean = holdAccount.getResult().get(0);

            tvHoldAcclount.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, holdAccountResultBean.getBalance()));

            for (HoldAccountConfig config : holdAccountResultBean.getHolding_account_config()) {
                // compareToIgnoreCase returns 0 for a case-insensitive match, so "ewl" also
                // counts. Once set, the flag is never reset to false.
                if (config.getModule_code().compareToIgnoreCase("EWL") == 0) {
                    isSupportEWL = true;
                    break;
                }
            }
            if (isSupportEWL && !isDefault && !isCompleted) {
                btnCashOUt.setText(getString(pasca.common.lib.R.string.cash_out));
                btnStatement.setVisibility(View.VISIBLE);
            } else {
                if (isDefault) {
                    tvLoanStatus.setBackgroundColor(Color.RED);
                    tvBalanceLable.setText(getString(pasca.common.lib.R.string.defaulted));
                    LoanBean loanBean = loanDetail.getResult().getLoan();
                    double repaymentAmount = Double.valueOf(loanBean.getRepayment_amount());
                    double paidAmount = Double.valueOf(loanBean.getPaid_amount());
                    double depositOffset = Double.valueOf(loanBean.getDeposit_offset());
                    // Unpaid amount of a defaulted loan is repayment minus paid minus deposit
                    // offset. For example, 1000 - 600 - 50 = 350, which is shown in place of the
                    // balance.
                    double defaultAmount = repaymentAmount - paidAmount - depositOffset;
                    tvHoldAcclount.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, defaultAmount));
                } else if (isCompleted) {
                    tvLoanStatus.setBackgroundColor(Color.LTGRAY);
                }
            }
            // Checks the server's status code rather than the isDefault flag, so this applies even
            // when the caller did not flag the loan as defaulted. Cash Out is hidden and the group
            // statement button takes its place.
            if(this.loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("defaulted")){
                btnViewStatementGroupLoan.setVisibility(View.VISIBLE);
                tvHoldAcclount.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                btnCashOUt.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Wraps text in an HTML font tag for use with Html.fromHtml. For example, ("Monthly",
     * "#FFFFFF") gives <font color=#FFFFFF>Monthly</font>.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }


    /**
     * Draws everything that depends on the loan detail: the borrower label, the group late or
     * default header, member avatars, status texts, repayment progress, tab handlers, the
     * next-date line and the single-borrower schedule. Each section has its own try block, so a
     * bad field hides or logs only that section. It returns at once when the fragment is not
     * attached, because getString and getResources need an attached fragment.
     */
    private void initLoanDetail() {
        if(!isAdded()){
            return;
        }
        if (loanDetail != null) {
            // Throughout this class, more than one borrower marks a group loan. Here it chooses
            // the singular or plural label.
            if(loanDetail.getResult().getLoan_borrower().size()>1){
                tvBorrower.setText(getString(pasca.common.lib.R.string.borrowers));
            }else{
                tvBorrower.setText(getString(pasca.common.lib.R.string.borrower));
            }
            try{
                // Group balance is the group repayment amount minus the paid amount, so "1200" and
                // "450" give 750. Strings that cannot be parsed leave the previous groupBalance in
                // place.
                Double temp_repaymentAmount=Double.parseDouble(loanDetail.getResult().getLoan().getGroup_repayment_amount());
                Double temp_paidAmount=Double.parseDouble(loanDetail.getResult().getLoan().getPaid_amount());
                groupBalance = temp_repaymentAmount-temp_paidAmount;
            }catch (Exception e){
                Helper.logException(getActivity(), e);
            }

            try{
                // The late or default header appears only for group loans whose first status code
                // contains "late" or "successful". The match is on a substring, so any code
                // containing either word qualifies.
                if((loanDetail.getResult().getLoan_borrower().size()>1) && (loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("late") || loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("successful"))){
                    //is group loan layout
                    cvGroupLoanLateContainer.setVisibility(View.VISIBLE);
                    // Late group loans hide the individual Pay button.
                    if(loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("late")){
                        btnPay.setVisibility(View.GONE);
                    }
                    try {
                        // Converts the due date to the fixed Application.TIMEZONE and reformats it
                        // as dd MMM yy. These white strings are rebuilt further down from
                        // loanService whenever that later step succeeds.
                        String dueDate = String.valueOf(Helper.convertDateWithThisTimezone(loanDetail.getResult().getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE));
                        dueDate = BaseHelper.formatDateTime(dueDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yy");
                        this.txtDueDate = getColoredSpanned(dueDate, "#FFFFFF");
                        this.txtCycleDate = getColoredSpanned(loanDetail.getResult().getStatement().getStatement_repayment_cycle(), "#FFFFFF");
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                        tvNextRepaymentDate.setVisibility(View.GONE);
                        tvNextRepaymentDateStatement.setVisibility(View.GONE);
                        llNextPaymentDate.setVisibility(View.GONE);
                    }
                    try {
                        // The status expiry date is what the screen shows as the default date.
                        String temp = String.valueOf(Helper.convertDateWithThisTimezone(loanDetail.getResult().getLoan_status().get(0).getExpired_date().toString(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE));
                        temp = BaseHelper.formatDateTime(temp, "yyyy-MM-dd HH:mm:ss", "dd MMM yy");
                        tvDefaultDate.setText("Default Date: " + temp);

                        // These dates are parsed in the device's default time zone, unlike the due
                        // date above.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date1 = simpleDateFormat.parse(loanDetail.getResult().getLoan_status().get(0).getCreated_at().toString());
                        Calendar cal1 = Calendar.getInstance();
                        cal1.setTime(date1);

                        Date date2 = simpleDateFormat.parse(loanDetail.getResult().getLoan_status().get(0).getExpired_date().toString());
                        Calendar cal2 = Calendar.getInstance();
                        cal2.setTime(date2);

                        Calendar now = Calendar.getInstance();//current date
                        if (now.after(cal1)) {

                            // Counts whole days late. The long division truncates before the value
                            // is stored as a float, so 2.5 days (216,000,000 ms) gives 2.
                            long diff = now.getTimeInMillis() - cal1.getTimeInMillis();
                            float days = (diff / (1000 * 60 * 60 * 24));
                            long diff2 = cal2.getTimeInMillis() - cal1.getTimeInMillis();
                            float days2 = (diff2 / (1000 * 60 * 60 * 24));
                            int dateDifference = (int) days;
                            int dateDifference2 = (int) days2;
                            if (dateDifference >= 0) {
                                if(dateDifference == 0){
                                    dateDifference = 1;// count the first day as one day late
                                }
                                String danger = String.valueOf(dateDifference);
                                tvDaysLate.setText(danger + " Days Late");

                                // If the start and expiry are more than 14 days apart, the plain
                                // header type one is shown. At 14 days or fewer, header type two
                                // shows the days left and a countdown; for example, 10 days apart
                                // gives the countdown.
                                if (dateDifference2 > 14) {
                                    llGroupLoanHeaderTypeOne.setVisibility(View.VISIBLE);
                                    llGroupLoanHeaderTypeTwo.setVisibility(View.GONE);
                                } else {
                                    // Days left until expiry, truncated the same way, so 3 days
                                    // and 20 hours left gives 3.
                                    diff = cal2.getTimeInMillis() - now.getTimeInMillis();
                                    dateDifference = (int) (diff / (1000 * 60 * 60 * 24));
                                    String danger2 = String.valueOf(dateDifference);
                                    // %S upper-cases its argument, which leaves the digit string
                                    // unchanged.
                                    tvGroupLoanHeaderTypeTwo1.setText(String.format("Repayment is %S days late\nLoan defaulting in", danger2));
                                    long stat = cal2.getTimeInMillis();
                                    cdv.start(stat);

                                    //is group loan (header type two ) layout
                                    llGroupLoanHeaderTypeOne.setVisibility(View.GONE);
                                    llGroupLoanHeaderTypeTwo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvDefaultDate.setVisibility(View.GONE);
                                vDefaultDate.setVisibility(View.GONE);
                                llGroupLoanHeaderTypeOne.setVisibility(View.GONE);
                                llGroupLoanHeaderTypeTwo.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                        // A date that cannot be parsed falls back to showing N/A with the plain
                        // header.
                        tvDefaultDate.setText("Default Date: N/A");
                        llGroupLoanHeaderTypeOne.setVisibility(View.VISIBLE);
                        llGroupLoanHeaderTypeTwo.setVisibility(View.GONE);
                    }
                    try {
                        // Finds the currency entry for the loan. A code containing "-" is matched
                        // against each entry's full code, and any other code against the currency
                        // code alone, so "AB-USD" and "USD" are compared differently.
                        for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                            if (loanDetail.getResult().getLoan().getCountry_currency_code().contains("-")) {
                                if (result.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan().getCountry_currency_code())) {
                                    thisCountryCurrency = result;
                                    break;
                                }
                            } else {
                                if (result.getCurrencyCode().equalsIgnoreCase(loanDetail.getResult().getLoan().getCountry_currency_code())) {
                                    thisCountryCurrency = result;
                                    break;
                                }
                            }
                        }
                        tvGroupOutstandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, loanDetail.getResult().getStatement().getTotal_outstanding()));
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                        tvGroupOutstandingPayment.setText("N/A");
                    }
                    // A successful group loan undoes the late header: the late counts, the default
                    // date and the whole late container are hidden again.
                    if(loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("successful")){
                        tvDaysLateTxt.setVisibility(View.GONE);
                        tvDaysLate.setVisibility(View.GONE);
                        tvDaysLateTxt2.setVisibility(View.GONE);
                        llGroupLoanHeaderTypeTwo.setVisibility(View.GONE);
                        tvDefaultDate.setVisibility(View.GONE);
                        vDefaultDate.setVisibility(View.GONE);
                        cvGroupLoanLateContainer.setVisibility(View.GONE);
                    }

                } else {
                    // Single-borrower loans, and group loans that are neither late nor successful,
                    // take this branch. Completed loans swap the balance card for the statement
                    // button; defaulted ones grey out the balance and hide Cash Out.
                    if(loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("complete")){
                        btnViewStatementGroupLoan.setVisibility(View.VISIBLE);
                        balanceLayout.setVisibility(View.GONE);
                    }else if(loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("defaulted")){
                        btnViewStatementGroupLoan.setVisibility(View.VISIBLE);
                        tvHoldAcclount.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                        btnCashOUt.setVisibility(View.GONE);
                    }
                    tvDefaultDate.setText("Default Date: N/A");
                    llGroupLoanHeaderTypeOne.setVisibility(View.GONE);
                    llGroupLoanHeaderTypeTwo.setVisibility(View.GONE);
                    cvGroupLoanLateContainer.setVisibility(View.GONE);
                }

            }catch (Exception e) {
                Helper.logException(getActivity(), e);
                // Any failure in the group header logic hides the next-payment line and every
                // header.
                tvNextRepaymentDate.setVisibility(View.GONE);
                tvNextRepaymentDateStatement.setVisibility(View.GONE);
                llNextPaymentDate.setVisibility(View.GONE);
                tvDefaultDate.setText("Default Date: N/A");
                llGroupLoanHeaderTypeOne.setVisibility(View.GONE);
                llGroupLoanHeaderTypeTwo.setVisibility(View.GONE);
                cvGroupLoanLateContainer.setVisibility(View.GONE);
            }

            try {
                // Clears the avatars to transparent first, so nothing stale stays on screen if the
                // lookups below fail.
                gci.setImageResources(getActivity(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
                tvMember.setText("");
                String url3 = null, url2 = null, url1 = null;
                // Three passes pick the first borrower with role 0, then role 1, then role 2. A
                // borrower whose image path throws is logged and skipped.
                for (LoanDetail.LoanDetailResultBean.LoanBorrower o : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(o) == 0) {
                            url1 = o.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e){
                        Helper.logException(getActivity(), e);
                    }
                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower o : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(o) == 1) {
                            url2 = o.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e){
                        Helper.logException(getActivity(), e);
                    }
                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower o : loanDetail.getResult().getLoan_borrower()) {
                    try {
                        if (Helper.getRole(o) == 2) {
                            url3 = o.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    } catch (Exception e){
                        Helper.logException(getActivity(), e);
                    }
                }

                // The order passed to the avatar group depends on the borrower count: two
                // borrowers give role 1 then role 0, and three or more give roles 1, 2 and 0. With
                // no borrowers the default avatar is shown.
                if (loanDetail.getResult().getLoan_borrower().size() == 1) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), url1);
                } else if (loanDetail.getResult().getLoan_borrower().size() == 2) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), url2, url1);
                } else if (loanDetail.getResult().getLoan_borrower().size() >= 3) {
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    gci.setImageResources(getActivity(), url2, url3, url1);
                } else {
                    gci.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar);
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            // The organizer's time zone is used for the date formatting on this screen and is
            // passed to the loan term screen.
            timeZone = loanDetail.getResult().getLoan_organizer().getTimezone();
            try {
                // The next-repayment line is built from the list-row model, not the loan detail,
                // in the organizer's time zone. It is rendered as HTML in the form date (cycle).
                String dueDate = String.valueOf(Helper.convertDateWithThisTimezone(loanService.getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss", timeZone));
                dueDate = BaseHelper.formatDateTime(dueDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yy");
                this.txtDueDate = getColoredSpanned(dueDate, "#FFFFFF");
                this.txtCycleDate = getColoredSpanned(loanService.getStatement().getStatement_repayment_cycle(), "#FFFFFF");
                this.tvNextRepaymentDateStatement.setText(Html.fromHtml(txtDueDate + " (" + txtCycleDate + ")"));
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
                tvNextRepaymentDate.setVisibility(View.GONE);
                tvNextRepaymentDateStatement.setVisibility(View.GONE);
                llNextPaymentDate.setVisibility(View.GONE);
            }

            // Second currency pass, matching the organizer's code against each entry's full code.
            // When it finds a match, that entry replaces the loan-based one.
            for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                if (result.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())) {
                    thisCountryCurrency = result;
                    break;
                }
            }


            LoanBean loanBean = loanDetail.getResult().getLoan();
            // Takes the part after the last "-", or the whole code when it has none.
            String[] currencyCodeParts = loanBean.getCountry_currency_code().split("-");
            String currencyCode = currencyCodeParts[currencyCodeParts.length - 1];
            tvLoanName.setText(loanBean.getLoan_alias());
            String status = loanService.getDetailRightSide();
            // Capitalises the first character, so "servicing" becomes "Servicing". An empty status
            // throws here, and the caller's catch turns that into the error path.
            tvLoanStatus.setText(status.substring(0, 1).toUpperCase() + status.substring(1));
            tvLoanSector.setText(loanBean.getLoan_sector());
            tv_logo_name.setText(getResources().getString(pasca.common.lib.R.string.by) + " " + loanDetail.getResult().getLoan_organizer().getAlias());
            try {
                BaseUIHelper.loadImage(getActivity(), loanDetail.getResult().getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl().getS(), image_logo);
            } catch (Exception e) {
                //ignore
            }

            // The amounts arrive as strings. The seek bar takes truncated ints, so 1000.75 and
            // 250.5 become 1000 and 250, while the text views keep the exact values and show
            // 750.25 outstanding.
            max = Double.valueOf(loanDetail.getResult().getLoan().getRepayment_amount());
            progress = Double.valueOf(loanDetail.getResult().getLoan().getPaid_amount());
            seekBar.setMax((int) max);
            seekBar.setProgress((int) progress);
            tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, progress));
            tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, max - progress));

            try {
                // The My Loan bar is always full, whatever has been paid.
                seekbarMyLoan.setMax(100);
                seekbarMyLoan.setProgress(100);
                tvRepaidMyLoan.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, progress));

                // The tab handlers swap which tab background is highlighted, switch the repaid
                // figure between the loan's paid amount and the statement's group total paid, and
                // redraw the schedule list.
                if (tvTabMyLoan != null) {
                    tvTabMyLoan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                currentTabMyloanActive = true;
                                tvTabMyLoan.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_left_focused);
                                tvTabGroup.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_right_not_focused);
                                tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.valueOf(loanDetail.getResult().getLoan().getPaid_amount())));
                                isMyloanSelected = true;
                                toogleMyLoanOrGroupTab(true);
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                        }
                    });
                }

                if (tvTabGroup != null) {
                    tvTabGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                currentTabMyloanActive = false;
                                tvTabMyLoan.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_left_not_focused);
                                tvTabGroup.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_right_focused);
                                tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Double.valueOf(loanDetail.getResult().getStatement().getTotal_paid())));
                                isMyloanSelected = false;

                                toogleMyLoanOrGroupTab(false);

                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                        }

                    });


                }


            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            try {
                // Type 3 rows show the late layout with the row's late status name. The amount due
                // comes from the group statement total for groups, or from the statement whose
                // is_current is "1" for a single borrower.
                if (loanService.getType() == 3) {
                    layoutLate.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    tvDelayTime.setText(loanService.getLateStatusName());
                    if (this.loanDetail.getResult().getLoan_borrower().size() > 1) {
                        this.oustanding = Double.valueOf(this.loanDetail.getResult().getStatement().getTotal_outstanding());
                    } else {
                        List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> loanStatementsBeans = this.loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements();
                        for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean loanStatementsBean : loanStatementsBeans) {
                            if (loanStatementsBean.getIs_current().equalsIgnoreCase("1")) {
                                this.oustanding = Double.valueOf(loanStatementsBean.getTotal_amount_to_pay());
                                break;
                            }
                        }
                    }
                } else {

                    // Other types show a date line. Group loans use the statement due date and
                    // single loans the current statement's due date, both converted to device
                    // local time and formatted as dd MMM yyyy.
                    if (this.loanDetail.getResult().getLoan_borrower().size() > 1) {
                        String dueDate = null;
                        try {
                            dueDate = this.loanDetail.getResult().getStatement().getDue_date();
                            dueDate = Helper.convertToDeviceLocalDateTime(dueDate, "yyyy-MM-dd HH:mm:ss");
                            dueDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(dueDate, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                            this.dueDate = dueDate;
                            this.oustanding = Double.valueOf(this.loanDetail.getResult().getStatement().getTotal_outstanding());
                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);

                        }

                        tvTime.setVisibility(View.VISIBLE);
                        // If the status description contains the localised "successful" text, the
                        // line reads next repayment plus the date. Otherwise known English
                        // descriptions are swapped for localised strings, and unknown ones pass
                        // through unchanged.
                        if (loanDetail.getResult().getLoan_status().get(0).getDescription().contains(getString(pasca.common.lib.R.string.successful))) {
                            tvTime.setText(getString(pasca.common.lib.R.string.next_repayment) + " " + dueDate);
                        } else {
                            String desc = loanDetail.getResult().getLoan_status().get(0).getDescription();
                            if (desc.equalsIgnoreCase("disbursing on")) {
                                desc = getString(pasca.common.lib.R.string.disbursing_on);
                            } else if (desc.equalsIgnoreCase("Completed on")) {
                                desc = getString(pasca.common.lib.R.string.completed_on);
                            } else if (desc.equalsIgnoreCase("Defaulted on")) {
                                desc = getString(pasca.common.lib.R.string.default_on);
                            } else if (desc.equalsIgnoreCase("Fundraise started on")) {
                                desc = getString(pasca.common.lib.R.string.fundraising_start_on);
                            } else if (desc.equalsIgnoreCase("Late Since on")) {
                                desc = getString(pasca.common.lib.R.string.late_since_on);
                            } else if (desc.equalsIgnoreCase("Fundraise closed on")) {
                                desc = getString(pasca.common.lib.R.string.fundraising_close_on);
                            } else if (desc.equalsIgnoreCase("Current on")) {
                                desc = getString(pasca.common.lib.R.string.current_on);
                            } else if (desc.equalsIgnoreCase("Successful on")) {
                                desc = getString(pasca.common.lib.R.string.successful_on);
                            }

                            // If parsing failed, dueDate is still null, and string concatenation
                            // prints it as "null".
                            tvTime.setText(desc + " " + dueDate);
                        }
                    } else {
                        List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> loanStatementsBeans = this.loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements();
                        for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean loanStatementsBean : loanStatementsBeans) {
                            if (loanStatementsBean.getIs_current().equalsIgnoreCase("1")) {
                                String dueDate = null;
                                try {
                                    dueDate = loanStatementsBean.getDue_date();
                                    dueDate = Helper.convertToDeviceLocalDateTime(dueDate, "yyyy-MM-dd HH:mm:ss");
                                    dueDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(dueDate, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                                    this.dueDate = dueDate;
                                    this.oustanding = Double.valueOf(loanStatementsBean.getTotal_amount_to_pay());
                                } catch (Exception e) {
                                    Helper.logException(getActivity(), e);

                                }

                                tvTime.setVisibility(View.VISIBLE);
                                if (loanDetail.getResult().getLoan_status().get(0).getDescription().contains(getString(pasca.common.lib.R.string.successful))) {
                                    tvTime.setText(getString(pasca.common.lib.R.string.next_repayment) + " " + dueDate);
                                } else {
                                    String desc = loanDetail.getResult().getLoan_status().get(0).getDescription();
                                    if (desc.equalsIgnoreCase("disbursing on")) {
                                        desc = getString(pasca.common.lib.R.string.disbursing_on);
                                    } else if (desc.equalsIgnoreCase("Completed on")) {
                                        desc = getString(pasca.common.lib.R.string.completed_on);
                                    } else if (desc.equalsIgnoreCase("Defaulted on")) {
                                        desc = getString(pasca.common.lib.R.string.default_on);
                                    } else if (desc.equalsIgnoreCase("Fundraise started on")) {
                                        desc = getString(pasca.common.lib.R.string.fundraising_start_on);
                                    } else if (desc.equalsIgnoreCase("Late Since on")) {
                                        desc = getString(pasca.common.lib.R.string.late_since_on);
                                    } else if (desc.equalsIgnoreCase("Fundraise closed on")) {
                                        desc = getString(pasca.common.lib.R.string.fundraising_close_on);
                                    } else if (desc.equalsIgnoreCase("Current on")) {
                                        desc = getString(pasca.common.lib.R.string.current_on);
                                    } else if (desc.equalsIgnoreCase("Successful on")) {
                                        desc = getString(pasca.common.lib.R.string.successful_on);
                                    }

                                    tvTime.setText(desc + " " + dueDate);
                                }
                                // Only the first statement marked current is used.
                                break;
                            }
                        }
                    }
                }
                // Single borrowers get their schedule here. Group schedules are drawn later by
                // toogleMyLoanOrGroupTab, once the overview and borrower requests return.
                if (this.loanDetail.getResult().getLoan_borrower().size() == 1) {
                    myList = this.loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements();
                    tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanDetail.getResult().getLoan_borrower().get(0).getTotal_paid()));
                    ProjectDetailsServicingAdapter adapter = new ProjectDetailsServicingAdapter(getActivity(), myList, loanDetail.getResult().getLoan_borrower().get(0).getTotal_paid(), thisCountryCurrency);
                    adapter.setStatusCode(loanDetail.getResult().getLoan_status().get(0).getStatus_code());
                    // Fewer than 7 rows use the non-scrolling list. At 7 or more the scrolling
                    // list is used, and on every layout pass it scrolls to the first row whose
                    // is_current is "1".
                    if (myList.size() < 7) {
                        lvNoScrool.setAdapter(adapter);
                    } else {
                        lvNoScrool.setVisibility(View.GONE);
                        lvScroll.setVisibility(View.VISIBLE);
                        lvScroll.setAdapter(adapter);
                        lvScroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                                for (int j = 0; j < myList.size(); j++) {
                                    if ("1".equalsIgnoreCase(myList.get(j).getIs_current())) {
                                        lvScroll.smoothScrollToPosition(j);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }
        }
        try {
            // The first status text is matched case-sensitively against "Risk". A match replaces
            // the delay text with the red risk warning and keeps the time line's space by making
            // it INVISIBLE; otherwise the warning and the delay text are hidden. This block runs
            // even when loanDetail is null, in which case it only logs.
            if (this.loanDetail.getResult().getLoan_status().get(0).getStatus().contains("Risk")) {
                ivimg.setVisibility(View.VISIBLE);
                ivimg.setImageResource(pasca.common.lib.R.drawable.icn_warning_small);
                tvDelayTime.setText(getString(pasca.common.lib.R.string.risk_of_defaulting));
                tvDelayTime.setTextColor(Color.parseColor("#E36776"));
                tvDelayTime.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.INVISIBLE);
                layoutLate.setVisibility(View.VISIBLE);
            } else {
                ivimg.setVisibility(View.GONE);
                tvDelayTime.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

    }


    /**
     * @param needToShowMyLoanTab true === show myloan else group
     */
    public void toogleMyLoanOrGroupTab(boolean needToShowMyLoanTab) {
        try {
            if (isLateOrRiskDefaulted || isServicing) {// late, at risk of default or servicing
                // Points the parent scroll view at the list this branch may show.
                scrollView.setGetListViewPos(elvScroll2);

                List<MyApplication.ResultBean.StatementBean> list = new ArrayList<>();
                List<MyApplication.ResultBean.StatementBean> stamentList = loanDetail.getResult().getStatement().getLoan_borrowers();
                // Works on a copy, so reordering never changes the statement list held inside
                // loanDetail.
                List<MyApplication.ResultBean.StatementBean> statementList_copy = new ArrayList<>(stamentList);
                LoanDetail.LoanDetailResultBean.LoanBorrower lb = null;
                try {
                    for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower : loanDetail.getResult().getLoan_borrower()) {
                        if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(loanBorrower.getBorrower().getBorrower_user_profile_id())) {
                            lb = loanBorrower;
                            break;
                        }
                    }
                    // Finds the user's statement by borrower id and moves it to the front, so ids
                    // [a, b, c] with the user at b become [b, a, c]. If no borrower matches the
                    // user, or no statement matches that borrower, the catch falls back to the
                    // server's order.
                    int i = 0;
                    for (MyApplication.ResultBean.StatementBean sb : statementList_copy) {
                        if (lb.getId().equalsIgnoreCase(sb.getLoan_borrower_id())) {
                            break;
                        }
                        i++;
                    }
                    list.add(statementList_copy.get(i));
                    statementList_copy.remove(i);
                    for (MyApplication.ResultBean.StatementBean sb : statementList_copy) {
                        list.add(sb);
                    }
                } catch (Exception e) {
                    Helper.logException(getActivity(), e);
                    list = loanDetail.getResult().getStatement().getLoan_borrowers();
                }


                tvDueDate.setText(getString(pasca.common.lib.R.string.total_));
                tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanDetail.getResult().getStatement().getTotal_amount()));
                Double temp_repaymentAmount = loanDetail.getResult().getStatement().getTotal_amount();
                Double temp_paidAmount = loanDetail.getResult().getStatement().getTotal_paid();
                tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanDetail.getResult().getStatement().getTotal_paid()));
                adapterRepayScheduleSummary = new ProjectDetailsServicingAdapter(getActivity(), (ArrayList<MyApplication.ResultBean.StatementBean>) list, String.valueOf(loanDetail.getResult().getStatement().getTotal_paid()), thisCountryCurrency, true);
                adapterRepayScheduleSummary.setLateOrServicing(true);
                adapterRepayScheduleSummary.setStatusCode(loanDetail.getResult().getLoan_status().get(0).getStatus_code());
                adapterRepayScheduleSummary.setMyloan(false);
                lvNoScrool.setVisibility(View.GONE);
                lvScroll.setVisibility(View.GONE);
                // Uses the same 7-row threshold as the single-borrower list: short lists go to
                // elv2 and long ones to the scrolling elvScroll2.
                if (list.size() < 7) {
                    elv2.setAdapter(adapterRepayScheduleSummary);
                    elv2.setVisibility(View.VISIBLE);
                } else {
                    elv2.setVisibility(View.GONE);
                    lvScroll.setVisibility(View.GONE);
                    elvScroll2.setVisibility(View.VISIBLE);
                    elvScroll2.setAdapter(adapterRepayScheduleSummary);
                }

                adapterRepayScheduleSummary.notifyDataSetChanged();
            } else {// completed or rest
                // My Loan tab. It finds the user's index in the borrower list and reads the
                // statement at the same index, which relies on both lists sharing one order. If
                // the user is absent, the index equals the list size and get throws into the outer
                // catch.
                if (needToShowMyLoanTab) {
                    scrollView.setGetListViewPos(lvScroll);
                    tvRepayLabel1.setText(getString(pasca.common.lib.R.string.payment_due_date));
                    int i = 0;
                    for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower : loanDetail.getResult().getLoan_borrower()) {
                        if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(loanBorrower.getBorrower().getBorrower_user_profile_id())) {
                            break;
                        }
                        i++;
                    }

                    MyApplication.ResultBean.StatementBean statementBean = loanDetail.getResult().getStatement().getLoan_borrowers().get(i);


                    // The repaid total and the rows come from the borrower-detail response. Before
                    // PostGroupLoanRepaymentScheduleBorrowerTask succeeds, groupLoanRepayDetail is
                    // null and this throws into the outer catch.
                    tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, groupLoanRepayDetail.getResult().getTotalPaid()));
                    adapterRepayScheduleSummary = new ProjectDetailsServicingAdapter(getActivity(), groupLoanRepayDetail.getResult().getLoanStatements(), String.valueOf(statementBean.getTotal_paid()), thisCountryCurrency, true);
                    adapterRepayScheduleSummary.setStatusCode(loanDetail.getResult().getLoan_status().get(0).getStatus_code());
                    elv2.setVisibility(View.GONE);
                    elvScroll2.setVisibility(View.GONE);
                    if (groupLoanRepayDetail.getResult().getLoanStatements().size() < 7) {
                        lvNoScrool.setAdapter(adapterRepayScheduleSummary);
                        elv2.setVisibility(View.GONE);
                        lvNoScrool.setVisibility(View.VISIBLE);
                        lvScroll.setVisibility(View.GONE);
                    } else {
                        lvNoScrool.setVisibility(View.GONE);
                        lvScroll.setVisibility(View.VISIBLE);
                        elvScroll2.setVisibility(View.GONE);
                        lvScroll.setAdapter(adapterRepayScheduleSummary);
                        // Like the single-borrower list, this adds a listener that scrolls to the
                        // first row whose isCurrent is "1" on each layout pass.
                        lvScroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                                for (int j = 0; j < groupLoanRepayDetail.getResult().getLoanStatements().size(); j++) {
                                    if ("1".equalsIgnoreCase(groupLoanRepayDetail.getResult().getLoanStatements().get(j).getIsCurrent())) {
                                        lvScroll.smoothScrollToPosition(j);
                                        break;
                                    }
                                }
                            }
                        });
                    }


                    adapterRepayScheduleSummary.notifyDataSetChanged();
                } else {
                    // Group tab. It reorders the borrowers with the user first, as the late branch
                    // does, and takes the repaid total from the overview response.
                    scrollView.setGetListViewPos(elvScroll2);
                    tvRepayLabel1.setText("Borrower");

                    List<MyApplication.ResultBean.StatementBean> list = new ArrayList<>();
                    List<MyApplication.ResultBean.StatementBean> stamentList = loanDetail.getResult().getStatement().getLoan_borrowers();
                    List<MyApplication.ResultBean.StatementBean> statementList_copy = new ArrayList<>(stamentList);
                    LoanDetail.LoanDetailResultBean.LoanBorrower lb = null;
                    try {
                        for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower : loanDetail.getResult().getLoan_borrower()) {
                            if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(loanBorrower.getBorrower().getBorrower_user_profile_id())) {
                                lb = loanBorrower;
                                break;
                            }
                        }
                        int i = 0;
                        for (MyApplication.ResultBean.StatementBean sb : statementList_copy) {
                            if (lb.getId().equalsIgnoreCase(sb.getLoan_borrower_id())) {
                                break;
                            }
                            i++;
                        }
                        list.add(statementList_copy.get(i));
                        statementList_copy.remove(i);
                        for (MyApplication.ResultBean.StatementBean sb : statementList_copy) {
                            list.add(sb);
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                        list = loanDetail.getResult().getStatement().getLoan_borrowers();
                    }


                    tvDueDate.setText(getString(pasca.common.lib.R.string.total_));

                    tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanDetail.getResult().getStatement().getTotal_amount()));
                    Double temp_repaymentAmount = loanDetail.getResult().getStatement().getTotal_amount();
                    Double temp_paidAmount = loanDetail.getResult().getStatement().getTotal_paid();

                    tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, groupLoanRepayOverview.getResult().getLoan().getPaidAmount()));
                    adapterRepayScheduleSummary = new ProjectDetailsServicingAdapter(getActivity(), loanDetail.getResult().getLoan_borrower(), groupLoanRepayOverview, String.valueOf(groupLoanRepayOverview.getResult().getLoan().getPaidAmount()), thisCountryCurrency, true, false);
                    adapterRepayScheduleSummary.setStatusCode(loanDetail.getResult().getLoan_status().get(0).getStatus_code());
                    adapterRepayScheduleSummary.setMyloan(false);
                    lvNoScrool.setVisibility(View.GONE);
                    lvScroll.setVisibility(View.GONE);
                    if (groupLoanRepayOverview.getResult().getStatements().size() < 7) {
                        elv2.setAdapter(adapterRepayScheduleSummary);
                        elv2.setVisibility(View.VISIBLE);
                    } else {
                        elv2.setVisibility(View.GONE);
                        lvScroll.setVisibility(View.GONE);
                        elvScroll2.setVisibility(View.VISIBLE);
                        elvScroll2.setAdapter(adapterRepayScheduleSummary);
                        // Removes the previous listener before adding the new one, so elvScroll2
                        // carries only one auto-scroll listener at a time.
                        elvScroll2.removeOnLayoutChangeListener(elvScroll2LayoutListener);
                        elvScroll2LayoutListener = new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                                for (int j = 0; j < groupLoanRepayOverview.getResult().getStatements().size(); j++) {
                                    if ("1".equalsIgnoreCase(groupLoanRepayOverview.getResult().getStatements().get(j).getIsCurrent())) {
                                        elvScroll2.smoothScrollToPosition(j);
                                        break;
                                    }
                                }
                            }
                        };
                        elvScroll2.addOnLayoutChangeListener(elvScroll2LayoutListener);
                    }
                    adapterRepayScheduleSummary.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * Set any listener for the page
     */
    private void setListener() {
        // Consumes every touch, so the progress bar cannot be dragged and only displays repayment
        // progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The statement link opens the account statement of the first borrower in the list.
        btnStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountStatementLoanFragment accountStatementLoanFragment = new AccountStatementLoanFragment();
                accountStatementLoanFragment.setId(loanDetail.getResult().getLoan_borrower().get(0).getId());
                accountStatementLoanFragment.setParentFrag(parentFrag);
                parentFrag.switchNextFarg(accountStatementLoanFragment);
            }
        });
        // Does nothing until the loan detail has loaded. Group loans open the group schedule with
        // a black due date and grey cycle strings; single borrowers open the plain schedule along
        // with the completed, paid-off and defaulted flags.
        repaymentSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loanDetail == null){
                    return;
                }
                if(loanDetail.getResult().getLoan_borrower().size()>1){
                    //is group loan
                    try {
                        String dueDate = String.valueOf(Helper.convertDateWithThisTimezone(loanService.getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss", timeZone));
                        dueDate = BaseHelper.formatDateTime(dueDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yy");
                        txtDueDate = getColoredSpanned(dueDate, "#000000");
                        txtCycleDate = getColoredSpanned(loanService.getStatement().getStatement_repayment_cycle(), "#B5B4B5");
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                    GroupLoanRepaymentScheduleFragment replacedFragment = new GroupLoanRepaymentScheduleFragment();
                    replacedFragment.setParentMyLoanFrag(parentFrag);
                    replacedFragment.setLoanDetail(loanDetail);
                    replacedFragment.setThisCountryCurrency(thisCountryCurrency);
                    replacedFragment.setTxtCycleDate(txtCycleDate);
                    replacedFragment.setTxtDueDate(txtDueDate);
                    parentFrag.switchNextFarg(replacedFragment);
                }else{
                    RepaymentScheduleFragment repaymentScheduleFragment = new RepaymentScheduleFragment();
                    repaymentScheduleFragment.setParentFrag(parentFrag);
                    repaymentScheduleFragment.setLoanDetail(loanDetail);
                    repaymentScheduleFragment.setCompleted(isCompleted);
                    repaymentScheduleFragment.setOutstandingPaid(isOutstandingPaid);
                    repaymentScheduleFragment.setDefault(isDefault);
                    parentFrag.switchNextFarg(repaymentScheduleFragment);
                }

            }
        });
        // With EWL support on a loan flagged neither defaulted nor completed, this opens the
        // payment screen in cash-out mode for the current user. It passes the whole loan's unpaid
        // amount (max minus progress), not the user's own amount. Otherwise it opens the first
        // borrower's account statement.
        btnCashOUt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSupportEWL && !isDefault && !isCompleted) {

                    LoanPaymentFragment loanPaymentFragment = new LoanPaymentFragment();
                    loanPaymentFragment.setParentFrag(parentFrag);
                    LoanDetail.LoanDetailResultBean.LoanBorrower currentBorrower = null;
                    MyApplication.ResultBean.StatementBean currentBorrowerStatement = null;
                    try {

                        // The outer loop continues after a match, so with duplicate profile ids
                        // the last matching borrower wins. oustanding is updated along the way.
                        for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                            boolean isMe = UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id());
                            if(isMe){
                                currentBorrower = borrower;
                                for(MyApplication.ResultBean.StatementBean statementBean: loanDetail.getResult().getStatement().getLoan_borrowers()){
                                    if(statementBean.getLoan_borrower_id().equalsIgnoreCase(borrower.getId())){
                                        oustanding = statementBean.getTotal_amount_to_pay();
                                        currentBorrowerStatement = statementBean;
                                        break;
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        Helper.logException(getActivity(), e);
                    }

                    loanPaymentFragment.setLoanDetail(loanDetail);
                    loanPaymentFragment.setHoldAccount(holdAccount);
                    loanPaymentFragment.setIsCashOut(true);
                    loanPaymentFragment.setOutstandingAmount(max - progress);
                    loanPaymentFragment.setDueDate(dueDate);
                    loanPaymentFragment.setCurrentBorrowerInfo(currentBorrower);
                    loanPaymentFragment.setCurrentBorrowerStatement(currentBorrowerStatement);
                    parentFrag.switchNextFarg(loanPaymentFragment);


                } else {

                    AccountStatementLoanFragment accountStatementLoanFragment = new AccountStatementLoanFragment();
                    accountStatementLoanFragment.setParentFrag(parentFrag);
                    accountStatementLoanFragment.setId(loanDetail.getResult().getLoan_borrower().get(0).getId());
                    parentFrag.switchNextFarg(accountStatementLoanFragment);
                }
            }
        });
        // Runs the same logic as Cash Out and replaces that button for loans whose status code is
        // defaulted. When the defaulted or completed flag is set, it opens the statement screen.
        btnViewStatementGroupLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSupportEWL && !isDefault && !isCompleted) {

                    LoanPaymentFragment loanPaymentFragment = new LoanPaymentFragment();
                    loanPaymentFragment.setParentFrag(parentFrag);
                    LoanDetail.LoanDetailResultBean.LoanBorrower currentBorrower = null;
                    MyApplication.ResultBean.StatementBean currentBorrowerStatement = null;
                    try {

                        for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                            boolean isMe = UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id());
                            if(isMe){
                                currentBorrower = borrower;
                                for(MyApplication.ResultBean.StatementBean statementBean: loanDetail.getResult().getStatement().getLoan_borrowers()){
                                    if(statementBean.getLoan_borrower_id().equalsIgnoreCase(borrower.getId())){
                                        oustanding = statementBean.getTotal_amount_to_pay();
                                        currentBorrowerStatement = statementBean;
                                        break;
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        Helper.logException(getActivity(), e);
                    }
                    loanPaymentFragment.setLoanDetail(loanDetail);
                    loanPaymentFragment.setHoldAccount(holdAccount);
                    loanPaymentFragment.setIsCashOut(true);
                    loanPaymentFragment.setOutstandingAmount(max - progress);
                    loanPaymentFragment.setDueDate(dueDate);
                    loanPaymentFragment.setCurrentBorrowerInfo(currentBorrower);
                    loanPaymentFragment.setCurrentBorrowerStatement(currentBorrowerStatement);
                    parentFrag.switchNextFarg(loanPaymentFragment);


                } else {

                    AccountStatementLoanFragment accountStatementLoanFragment = new AccountStatementLoanFragment();
                    accountStatementLoanFragment.setParentFrag(parentFrag);
                    accountStatementLoanFragment.setId(loanDetail.getResult().getLoan_borrower().get(0).getId());
                    parentFrag.switchNextFarg(accountStatementLoanFragment);
                }
            }
        });
        // Finds the current user's borrower entry. A single borrower, or a user with role 4, goes
        // straight to the payment screen with their own statement amount. Other group members go
        // to the repayment collection screen with the group balance. A user who is not in the
        // borrower list gets no action.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for(LoanDetail.LoanDetailResultBean.LoanBorrower borrower:loanDetail.getResult().getLoan_borrower()){
                    boolean isMe = UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id());
                    if(isMe){
                        if(Helper.getRole(borrower) == 4 || loanDetail.getResult().getLoan_borrower().size() == 1) {
                            LoanPaymentFragment loanPaymentFragment = new LoanPaymentFragment();
                            loanPaymentFragment.setParentFrag(parentFrag);
                            MyApplication.ResultBean.StatementBean currentBorrowerStatement = null;
                            try {
                                for(MyApplication.ResultBean.StatementBean statementBean: loanDetail.getResult().getStatement().getLoan_borrowers()){
                                    if(statementBean.getLoan_borrower_id().equalsIgnoreCase(borrower.getId())){
                                        oustanding = statementBean.getTotal_amount_to_pay();
                                        currentBorrowerStatement = statementBean;

                                        break;
                                    }
                                }
                            }catch (Exception e){
                                Helper.logException(getActivity(), e);
                            }
                            loanPaymentFragment.setLoanDetail(loanDetail);
                            loanPaymentFragment.setHoldAccount(holdAccount);
                            // Outstanding is the user's own statement amount, found by matching
                            // borrower ids. If no statement matches, the value left by
                            // initLoanDetail or an earlier tap is passed.
                            loanPaymentFragment.setOutstandingAmount(oustanding);
                            loanPaymentFragment.setCurrentBorrowerInfo(borrower);
                            loanPaymentFragment.setCurrentBorrowerStatement(currentBorrowerStatement);
                            loanPaymentFragment.setDueDate(dueDate);

                            parentFrag.switchNextFarg(loanPaymentFragment);
                        }else{

                            //is group loan
                            try {
                                String dueDate2 = String.valueOf(Helper.convertDateWithThisTimezone(loanService.getStatement().getDue_date(), "yyyy-MM-dd HH:mm:ss", timeZone));
                                dueDate2 = BaseHelper.formatDateTime(dueDate2, "yyyy-MM-dd HH:mm:ss", "dd MMM yy");
                                txtDueDate = getColoredSpanned(dueDate2, "#000000");
                                txtCycleDate = getColoredSpanned(loanService.getStatement().getStatement_repayment_cycle(), "#B5B4B5");
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            // For groups the balance is the statement total minus the total paid,
                            // so 900 - 300 = 600.
                            double balance = 0;
                            if(loanDetail.getResult().getLoan_borrower().size() > 1){
                                try{
                                    balance = loanDetail.getResult().getStatement().getTotal_amount() - loanDetail.getResult().getStatement().getTotal_paid();
                                    groupBalance = balance;
                                }catch (Exception e){
                                    Helper.logException(getActivity(), e);
                                }
                            }else {
                                List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> loanStatementsBeans = loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements();
                                for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean loanStatementsBean : loanStatementsBeans) {
                                    if (loanStatementsBean.getIs_current().equalsIgnoreCase("1")) {
                                        balance = Double.valueOf(loanStatementsBean.getTotal_amount_to_pay());
                                        break;
                                    }
                                }
                            }

                            try {
                                GroupLoanRepaymentCollectionFragment groupLoanRepaymentCollectionFragment = new GroupLoanRepaymentCollectionFragment();
                                groupLoanRepaymentCollectionFragment.setThisCountryCurrency(thisCountryCurrency);
                                groupLoanRepaymentCollectionFragment.setLoanDetail(loanDetail);
                                groupLoanRepaymentCollectionFragment.setParentFrag(parentFrag);
                                groupLoanRepaymentCollectionFragment.setTxtCycleDate(txtCycleDate);
                                groupLoanRepaymentCollectionFragment.setTxtDueDate(txtDueDate);
                                // When the subtraction above succeeds, the group balance and the
                                // outstanding amount passed here are the same number.
                                groupLoanRepaymentCollectionFragment.setProjectBalance(groupBalance);
                                groupLoanRepaymentCollectionFragment.setHoldAccount(holdAccount);
                                groupLoanRepaymentCollectionFragment.setOutstandingAmount(balance);
                                groupLoanRepaymentCollectionFragment.setDueDate(dueDate);
                                groupLoanRepaymentCollectionFragment.setStatement(loanDetail.getResult().getStatement());
                                parentFrag.switchNextFarg(groupLoanRepaymentCollectionFragment);
                            }catch (Exception e){
                                Helper.logException(getActivity(), e);
                            }


                        }
                        break;
                    }
                }
            }
        });

        // The remaining buttons open detail screens for investors, loan information, borrowers,
        // loan terms, and terms and conditions. Each screen receives the loan detail and
        // parentFrag.
        btn_loan_investors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanIvestorFragment loanIvestorFragment = new LoanIvestorFragment();
                loanIvestorFragment.setParentFrag(parentFrag);
                loanIvestorFragment.setLoanDetail(loanDetail);
                parentFrag.switchNextFarg(loanIvestorFragment);
            }
        });
        btn_loan_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoansInformationFragment loansInformationFragment = new LoansInformationFragment();
                loansInformationFragment.setParentFrag(parentFrag);
                loansInformationFragment.setLoanDetail(loanDetail);
                loansInformationFragment.setCurrencyFlag(currencyflag);
                loansInformationFragment.setReadOnly(true);
                parentFrag.switchNextFarg(loansInformationFragment);
            }
        });
        // Group loans open the group borrower list, and a single borrower opens the borrower
        // details with setEditable(true).
        btn_borrowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loanDetail.getResult().getLoan_borrower().size() > 1) {
                    GroupBorrowerProjectDetailFragment groupBorrowerProjectDetailFragment = new GroupBorrowerProjectDetailFragment();
                    groupBorrowerProjectDetailFragment.setParentFrag(parentFrag);
                    groupBorrowerProjectDetailFragment.setLoanDetail(loanDetail);
                    parentFrag.switchNextFarg(groupBorrowerProjectDetailFragment);
                } else {
                    BorrowerDetailsFragment borrowerDetailsFragment = new BorrowerDetailsFragment();
                    borrowerDetailsFragment.setParentFrag(parentFrag);
                    borrowerDetailsFragment.setLoanDetail(loanDetail);
                    borrowerDetailsFragment.setEditable(true);
                    parentFrag.switchNextFarg(borrowerDetailsFragment);
                }

            }
        });
        btn_loan_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanTermFragment loanTermFragment = new LoanTermFragment();
                loanTermFragment.setParentFrag(parentFrag);
                loanTermFragment.setLoanDetail(loanDetail);
                loanTermFragment.setThisCountryCurrency(thisCountryCurrency);
                loanTermFragment.setTimeZone(timeZone);

                parentFrag.switchNextFarg(loanTermFragment);
            }
        });
        btn_loan_term_conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The organizer's terms URL is passed to setWebViewUrl together with the loan id.
                TermsConditionsFragment termsConditionsFragment = new TermsConditionsFragment();
                termsConditionsFragment.setParentFrag(parentFrag);
                termsConditionsFragment.setLoanDetail(loanDetail);
                termsConditionsFragment.setLoanID(loanDetail.getResult().getLoan().getId());
                termsConditionsFragment.setWebViewUrl(loanDetail.getResult().getLoan_organizer().getTerms_and_condition_url());
                parentFrag.switchNextFarg(termsConditionsFragment);
            }
        });
    }

    /**
     * set the view of the page
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates and stores the root view. The view lookups happen in initUI, called from
        // onViewCreated.
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);

        return v;
    }


    /**
     * load all component when page loading
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before setListener, because setListener attaches handlers to the views
        // initUI binds.
        initUI();
        setListener();

        // Group pay button. For a single-borrower loan it copies the user name into full_name and
        // opens the payment screen directly. Group loans first fetch the group borrower detail,
        // and GetLoanGroupDetailTask navigates once it arrives.
        btnPayGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (loanDetail.getResult().getLoan_borrower().size() == 1) {
                        LoanPaymentFragment fragment = new LoanPaymentFragment();
                        fragment.setParentFrag(parentFrag);
                        try {
                            loanDetail.getResult().getLoan_borrower().get(0).getBorrower()
                                    .setFull_name(loanDetail.getResult().getLoan_borrower().get(0).getBorrower().getUser().getName());
                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);
                        }
                        fragment.setLoanDetail(loanDetail);
                        fragment.setHoldAccount(holdAccount);
                        fragment.setOutstandingAmount(oustanding);
                        fragment.setDueDate(dueDate);
                        parentFrag.switchNextFarg(fragment);
                    } else {
                        callApi(API_GET_LOAN_GROUP_DETAIL_THEN_GO_TO_GROUP_PAYMENT);
                    }
                }catch (Exception e){
                    Helper.logException(getActivity(), e);
                }

            }
        });
        // Loads the stored currency list and login off the main thread, then starts the request
        // chain. initLoanDetail loops over countryCurrency, so that list must be loaded first.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                ld.hide();
                callApi(API_GET_LOAN_DETAIL);



            }
        });
    }

    /**
     * First request of the chain. It parses the loan detail, draws it and then starts the
     * holding-account request. An error with a message offers a retry that repeats only this
     * request.
     */
    private class GetLoanDetail extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String msg = null;
            try {
                ld.hide();
                msg = Helper.getErrorMessage(getActivity(), response);

                if (!Helper.isValidOauth(response, getActivity(), ProjectDetailsServiceCompleteDefaultFragment.this)) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                loanDetail = gson.fromJson(response.oricontent, LoanDetail.class);
                if (loanDetail.getStatus_code() == StatusCode.GET_LOAN_DETAIL_SECUSS) {
                    initLoanDetail();
                    // The holding-account request reads the first borrower's id from loanDetail,
                    // so it can only start after the parse succeeds.
                    callApi(API_POST_HOLD_ACCOUNT);
                } else {
                    throw new Exception(msg);
                }

            } catch (Exception e) {

                if (ProjectDetailsServiceCompleteDefaultFragment.this.getActivity() != null) {
                    if (!Helper.isEmpty(msg)) {
                        ld.showLoadingV2();
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callApi(API_GET_LOAN_DETAIL);
                            }
                        });
                        ld.showError("", msg);
                    } else {
                        ld.hide();
                    }
                }
            }
        }
    }

    /**
     * Builds and starts the request for a given code, and every request sends the app language
     * header. The holding-account request uses the first borrower's id as its reference, the
     * borrower schedule uses the current user's borrower id, and the others use the loan id. All
     * requests except the loan detail read loanDetail, so they must follow a successful
     * GetLoanDetail. An unknown code does nothing.
     */
    private void callApi(int callApi) {
        if (callApi == API_POST_HOLD_ACCOUNT) {
            PostUserHoldAccountGET postUserHoldAccount = new PostUserHoldAccountGET();
            postUserHoldAccount.setUrl(getApi().getHoldAccount(), home());
            postUserHoldAccount.setAct(getActivity());
            postUserHoldAccount.setMethod("post");
            postUserHoldAccount.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postUserHoldAccount.setPostParams("reference_id", loanDetail.getResult().getLoan_borrower().get(0).getId());
            postUserHoldAccount.setPostParams("holding_account_type", "borrower");
            postUserHoldAccount.execute();
        } else if (callApi == API_GET_LOAN_DETAIL) {
            GetLoanDetail getLoanDetail = new GetLoanDetail();
            getLoanDetail.setUrl(getApi().getLoanDetail(), home());
            getLoanDetail.setAct(getActivity());
            getLoanDetail.setMethod("get");
            getLoanDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getLoanDetail.setGetParams("loan_id", loanID);
            getLoanDetail.execute();
        } else if (callApi == API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE) {
            postGroupLoanrepaymentScheduleTask = new PostGroupLoanrepaymentScheduleTask();
            postGroupLoanrepaymentScheduleTask.setAct(getActivity());
            postGroupLoanrepaymentScheduleTask.setUrl(getApi().postLoanGroupRepaymentScheduleOverview(), home());
            postGroupLoanrepaymentScheduleTask.setMethod("get");
            postGroupLoanrepaymentScheduleTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postGroupLoanrepaymentScheduleTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            postGroupLoanrepaymentScheduleTask.execute();
        } else if (callApi == API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER) {
            LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower = null;
            // If the user is not among the borrowers, loanBorrower stays null and getId() throws
            // to the caller, whose catch logs it.
            for (LoanDetail.LoanDetailResultBean.LoanBorrower borrower : loanDetail.getResult().getLoan_borrower()) {
                if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(borrower.getBorrower().getBorrower_user_profile_id())) {
                    loanBorrower = borrower;
                    break;
                }
            }
            postGroupLoanRepaymentScheduleBorrowerTask = new PostGroupLoanRepaymentScheduleBorrowerTask();
            postGroupLoanRepaymentScheduleBorrowerTask.setAct(getActivity());
            postGroupLoanRepaymentScheduleBorrowerTask.setUrl(getApi().postLoanGroupRepaymentScheduleBorrowerDetail(), home());
            postGroupLoanRepaymentScheduleBorrowerTask.setMethod("get");
            postGroupLoanRepaymentScheduleBorrowerTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postGroupLoanRepaymentScheduleBorrowerTask.setGetParams("loan_borrower_id", loanBorrower.getId());
            postGroupLoanRepaymentScheduleBorrowerTask.execute();
        } else if(callApi == API_GET_LOAN_GROUP_DETAIL_THEN_GO_TO_GROUP_PAYMENT){
            getLoanGroupDetailTask = new GetLoanGroupDetailTask();
            getLoanGroupDetailTask.setAct(getActivity());
            getLoanGroupDetailTask.setUrl(getApi().getGroupBorrowerDetail(), home());
            getLoanGroupDetailTask.setMethod("get");
            getLoanGroupDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getLoanGroupDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            getLoanGroupDetailTask.execute();
        }
    }

    /**
     * Parsed group borrower detail, which is handed to the group payment screen.
     */
    private GroupLoanBorrowerDetail groupLoanDetail;
    private GetLoanGroupDetailTask getLoanGroupDetailTask;
    /**
     * Holds the current auto-scroll listener so it can be removed before a new one is added.
     */
    private View.OnLayoutChangeListener elvScroll2LayoutListener;




    /**
     * Third request. It stores the overview, redraws the list for the selected tab and then
     * requests the user's own schedule. Only status code 16163 continues; failures are only
     * logged, with no retry offered.
     */
    private class PostGroupLoanrepaymentScheduleTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                if (!Helper.isValidOauth(response, getActivity(), ProjectDetailsServiceCompleteDefaultFragment.this)) {
                    return;
                }
                String msg = Helper.getErrorMessage(getActivity(), response);
                Gson gson = new GsonBuilder().create();
                groupLoanRepayOverview = gson.fromJson(response.oricontent, GroupLoanRepayOverview.class);
                if (groupLoanRepayOverview.getStatusCode() == 16163) {
                    // This redraw happens before the borrower detail arrives, so the My Loan
                    // branch throws on the null detail and only logs. The next task redraws again.
                    toogleMyLoanOrGroupTab(isMyloanSelected);
                    callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER);
                } else {
                    throw new Exception(msg);
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
                ld.hide();
            }
        }
    }

    /**
     * Last request. It stores the user's schedule, redraws once more now that both responses are
     * present, and then calls scrollUpWrapper on the page.
     */
    private class PostGroupLoanRepaymentScheduleBorrowerTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                if (!Helper.isValidOauth(response, getActivity(), ProjectDetailsServiceCompleteDefaultFragment.this)) {
                    return;
                }
                String msg = Helper.getErrorMessage(getActivity(), response);
                Gson gson = new GsonBuilder().create();
                groupLoanRepayDetail = gson.fromJson(response.oricontent, GroupLoanRepayDetail.class);
                if (groupLoanRepayDetail.getStatusCode() == 16163) {
                    toogleMyLoanOrGroupTab(isMyloanSelected);
                    Helper.scrollUpWrapper(scrollView, ld);
                } else {
                    throw new Exception(msg);
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
                ld.hide();
            }
        }
    }

    /**
     * Runs only from the group pay button. On success it sums every borrower's total amount to pay
     * as the input amount, so 120 + 80 + 50 gives 250, and opens the group payment screen with the
     * full borrower statement list. On failure the message is shown in an alert.
     */
    private class GetLoanGroupDetailTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String msg = "";
            try {
                msg = Helper.getErrorMessage(getActivity(), response);
                // A null response becomes an exception, so it goes down the alert path.
                if (response == null) {
                    throw new Exception(msg);
                }
                if (!Helper.isValidOauth(response, getActivity(), ProjectDetailsServiceCompleteDefaultFragment.this)) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                groupLoanDetail = gson.fromJson(response.oricontent, GroupLoanBorrowerDetail.class);
                if (groupLoanDetail.getStatusCode() == 16664) {
                    // The due date is recomputed into a local variable from the statement, and
                    // that value is passed on instead of the dueDate field.
                    String dueDate = null;
                    try {
                        dueDate = loanDetail.getResult().getStatement().getDue_date();
                        dueDate = Helper.convertToDeviceLocalDateTime(dueDate, "yyyy-MM-dd HH:mm:ss");
                        dueDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(dueDate, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);

                    }
                    try{
                        GroupLoanPaymentFragment groupLoanPaymentFragment = new GroupLoanPaymentFragment();
                        groupLoanPaymentFragment.setGroupLoanDetail(groupLoanDetail);
                        groupLoanPaymentFragment.setLoanDetail(loanDetail);
                        groupLoanPaymentFragment.setParentFrag(parentFrag);
                        double total_amount_to_pay = 0;
                        for(MyApplication.ResultBean.StatementBean statementBean: loanDetail.getResult().getStatement().getLoan_borrowers()){
                            try {
                                // A borrower whose amount throws is logged and left out of the
                                // sum.
                                total_amount_to_pay = total_amount_to_pay + statementBean.getTotal_amount_to_pay();
                            }catch (Exception e){
                                Helper.logException(getActivity(), e);
                            }
                        }
                        groupLoanPaymentFragment.setInputAmount(total_amount_to_pay);
                        groupLoanPaymentFragment.setHoldAccount(holdAccount);
                        groupLoanPaymentFragment.setOutstandingAmount(oustanding);
                        groupLoanPaymentFragment.setDueDate(dueDate);
                        groupLoanPaymentFragment.setNotFromRepaymentCollectionScreen(true);
                        groupLoanPaymentFragment.setLoanBorrowers((ArrayList) loanDetail.getResult().getStatement().getLoan_borrowers());
                        parentFrag.switchNextFarg(groupLoanPaymentFragment);
                    }catch (Exception e){
                        Helper.logException(getActivity(), e);
                    }

                    ld.hide();
                } else {
                    throw new Exception(msg);
                }
            } catch (Exception e) {

                Helper.logException(getActivity(), e);
                // Nothing is shown once the fragment has been detached.
                if (ProjectDetailsServiceCompleteDefaultFragment.this.getActivity() == null) {
                    return;
                }
                Helper.logMessage(getActivity(), Helper.getStackTrace(e));
                if (ld != null) {
                    ld.hide();
                    Helper.showAlert(getActivity(), msg);
                }
            }
        }
    }
}
