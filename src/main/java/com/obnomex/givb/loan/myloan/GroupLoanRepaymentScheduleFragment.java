/*
 * Shows a group loan's repayment schedule, either for the whole group or for one chosen borrower,
 * as an expandable list under a progress bar and summary amounts. Once the view exists, the
 * borrower list is requested first. That response fills a drop-down with "Group Overview" plus one
 * entry per borrower, then requests the group schedule. Picking an entry requests either the group
 * schedule again or the chosen borrower's schedule; each response is parsed with Gson into a field
 * that the list-building methods read. The fields statusCode and OutStandingBalance carry state
 * between responses, and setLoanDetail must be called before the view is created because setup
 * already reads loanDetail.
 */
package com.obnomex.givb.loan.myloan;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.anthonyfdev.dropdownview.DropDownView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.GroupCircleImageView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.ListViewParentScrollview;
import com.obnomex.givb.loan.help.MyExpandableListView;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.LoanBorrower;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.GroupLoanRepayDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.GroupLoanRepayOverview;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.Statement;
import com.obnomex.givb.loan.myloan.adapter.GroupRepaymentScheduleAdapter;
import com.obnomex.givb.loan.myloan.adapter.GroupRepaymentScheduleBorrowerAdapter;
import com.obnomex.givb.loan.myloan.adapter.MenuDropDownAdapter;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Owns three request tasks and the views they fill. Every response handler writes into these
 * shared fields on the fragment, so the handler that ran last decides what is on screen.
 */
public class GroupLoanRepaymentScheduleFragment extends SuperRootFragment {

    private static final int LAYOUT_FRAGMENT = R.layout.loan_group_loan_repayment_schedule_layout;
    private View rootView;
    private LoadingCompound ld;
    private ImageView ivloanImg, ivArrow;
    private TextView tvFirstName, tvMember, tvRepaid, tvOutstanding, tvGroupOutStandingPayment, tvNoData, tvDueBy, tvGroupOutStandingPaymentTxt, tvGroupName, tvCurrentBorrower;
    private SeekBar seekbar;
    private AppCompatButton btnPay;
    private MyExpandableListView expendlv;
    private GroupRepaymentScheduleAdapter adapter;
    private GroupRepaymentScheduleBorrowerAdapter adapterBorrower;
    private GroupCircleImageView gciBorrowers;
    /**
     * Passed to every Helper.formattedAmountWithCurrencyCode call and to both schedule adapters,
     * so all amounts shown here use this one currency.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private HomeTabFragment parentMyLoanFrag;
    private LoanDetail loanDetail;
    /**
     * Each task is kept in a field so onDestroy can stop it. Every callAPI call for the same id
     * overwrites the field with a fresh task, so only the newest instance of each kind can be
     * stopped.
     */
    private PostGroupLoanrepaymentScheduleTask postGroupLoanrepaymentScheduleTask;
    private PostGroupLoanRepaymentScheduleBorrowerTask postGroupLoanRepaymentScheduleBorrowerTask;
    private GetLoanGroupDetailTask getLoanGroupDetailTask;
    /**
     * Filled by the matching task's onPostExecute. groupLoanBorrowerDetail is loaded first and is
     * read again by both schedule paths, for profile images and for matching the selected
     * borrower.
     */
    private GroupLoanRepayOverview groupLoanRepayOverview;
    private GroupLoanRepayDetail groupLoanRepayDetail;
    private GroupLoanBorrowerDetail groupLoanBorrowerDetail;
    private ListViewParentScrollview sv;
    /**
     * These ids only select a branch in callAPI and in the retry listeners; their values carry no
     * other meaning.
     */
    private final int API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE = 101, API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER = 103, API_GET_LOAN_GROUP_DETAIL = 105;
    private ListView lv;
    /**
     * Concatenated into the "Due On" text. If never set, string concatenation writes the word null
     * into the label.
     */
    private String txtDueDate = null;
    private String txtCycleDate = null;
    /**
     * Null while "Group Overview" is selected. Otherwise it holds the id of the borrower picked
     * from the drop-down; that id is sent as loan_borrower_id and matched against LoanBorrower
     * ids.
     */
    private String selectedLoanBorrowerID = null;
    /**
     * Starts empty and is only written by the group overview response, from the first loan status
     * entry. Substring checks for "late", "default" and "completed" against it drive colours,
     * labels and visibility, and it is handed to both adapters.
     */
    private String statusCode = "";
    private boolean hideRepaidAmount = false;
    private DropDownView ddvBorrowers, ddvBorrowersDummy;
    /**
     * Written only by ListRepaymentGroup, as the current statement's total minus paid. Both tasks
     * and refreshBorrowerState read it for the at-risk rule, so a borrower view uses the value
     * left by the last group overview.
     */
    private double OutStandingBalance = 0;

    /**
     * Must be set before onViewCreated runs, because setListener and every callAPI branch read
     * loanDetail.getResult() without a null check.
     */
    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setTxtDueDate(String txtDueDate) {
        this.txtDueDate = txtDueDate;
    }

    public void setTxtCycleDate(String txtCycleDate) {
        this.txtCycleDate = txtCycleDate;
    }

    /**
     * Only stored; nothing in this class reads hideRepaidAmount.
     */
    public void setHideRepaidAmount(boolean hideRepaidAmount) {
        this.hideRepaidAmount = hideRepaidAmount;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public void setParentMyLoanFrag(HomeTabFragment parentMyLoanFrag) {
        this.parentMyLoanFrag = parentMyLoanFrag;
    }

    /**
     * Looks up every view used later and builds the two drop-down widgets. It must run before
     * setListener and before any response arrives, since those dereference these fields directly.
     */
    private void initUI() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        tvMember = rootView.findViewById(R.id.tvMember);
        tvGroupOutStandingPaymentTxt = rootView.findViewById(R.id.tvGroupOutStandingPaymentTxt);
        tvFirstName = (TextView) rootView.findViewById(R.id.tvName);
        tvRepaid = (TextView) rootView.findViewById(R.id.tv_repaid);
        tvOutstanding = (TextView) rootView.findViewById(R.id.tv_outstanding);
        expendlv = (MyExpandableListView) rootView.findViewById(R.id.expendlv);
        gciBorrowers = (GroupCircleImageView) rootView.findViewById(R.id.gciBorrowers);
        ivloanImg = (ImageView) rootView.findViewById(R.id.ivloanImg);
        ld = (LoadingCompound) rootView.findViewById(R.id.ld);
        seekbar = (SeekBar) rootView.findViewById(R.id.seekbar);
        btnPay = (AppCompatButton) rootView.findViewById(R.id.btnPay);
        // Starts hidden; setListener only ever sets it to GONE again, so no code here makes it
        // visible.
        btnPay.setVisibility(View.GONE);
        tvNoData = rootView.findViewById(R.id.tvNoData);

        sv = rootView.findViewById(R.id.scrollview);
        tvGroupOutStandingPayment = rootView.findViewById(R.id.tvGroupOutStandingPayment);
        tvDueBy = rootView.findViewById(R.id.tvDueBy);
        // Zero divider height removes the list's own separators between groups.
        expendlv.setDividerHeight(0);

        ddvBorrowers = rootView.findViewById(R.id.ddvBorrowers);
        ddvBorrowersDummy = rootView.findViewById(R.id.ddvBorrowersDummy);

        // Inflated without a parent so the DropDownView can take them as its header and expanded
        // content.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_header_glrs, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_content_glrs, null, false);

        // This ListView lives inside the drop-down's expanded content. GetLoanGroupDetailTask
        // later fills it with the borrower menu.
        lv = contentView.findViewById(R.id.lv);
        ivArrow = headerView.findViewById(R.id.ivArrow);
        tvGroupName = headerView.findViewById(R.id.tvName);
        tvCurrentBorrower = headerView.findViewById(R.id.tvCurrentBorrower);
        ddvBorrowers.setHeaderView(headerView);
        ddvBorrowers.setExpandedView(contentView);

        // The dummy drop-down gets its own freshly inflated views because an Android view can have
        // only one parent. It gets no listener and no data.
        View headerViewDummy = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_header_glrs, null, false);
        View contentViewDummy = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_content_glrs, null, false);
        ddvBorrowersDummy.setHeaderView(headerViewDummy);
        ddvBorrowersDummy.setExpandedView(contentViewDummy);

        ddvBorrowers.setDropDownListener(new DropDownView.DropDownListener() {
            @Override
            public void onExpandDropDown() {
                // Turns the arrow to 180 degrees from its current rotation when the menu opens.
                ObjectAnimator.ofFloat(ivArrow, View.ROTATION.getName(), 180).start();
            }

            @Override
            public void onCollapseDropDown() {
                // Starts from -180 rather than 180, which looks the same on screen, and turns back
                // to 0 when the menu closes.
                ObjectAnimator.ofFloat(ivArrow, View.ROTATION.getName(), -180, 0).start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each task field is null until its first request, so every field is checked before
        // stopping it.
        if (postGroupLoanrepaymentScheduleTask != null)
            postGroupLoanrepaymentScheduleTask.stopBackgroundProcess();
        if (getLoanGroupDetailTask != null)
            getLoanGroupDetailTask.stopBackgroundProcess();
        if (postGroupLoanRepaymentScheduleBorrowerTask != null)
            postGroupLoanRepaymentScheduleBorrowerTask.stopBackgroundProcess();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LAYOUT_FRAGMENT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: views must exist before listeners are set, and the borrower detail
        // request comes last. Its response starts the group schedule request.
        initUI();
        setListener();
        callAPI(API_GET_LOAN_GROUP_DETAIL);
    }

    /**
     * Builds the group schedule list from groupLoanRepayOverview and sets OutStandingBalance from
     * the statement marked current. Any uncaught failure, such as a null statement list, switches
     * to the no-data text instead.
     */
    private void ListRepaymentGroup() {
        try {
            int currentFound = 0;
            Statement thisCurrent = null;
            // statements after the current one are flagged as past current
            for (int i = 0; i < groupLoanRepayOverview.getResult().getStatements().size(); i++) {
                // Example: with statements A, B (isCurrent "1") and C, A and B get false and C
                // gets true. The flag is written before the current check, so the current
                // statement itself is not flagged.
                if (currentFound != 0) {
                    groupLoanRepayOverview.getResult().getStatements().get(i).setWayPastCurrent(true);
                } else {
                    groupLoanRepayOverview.getResult().getStatements().get(i).setWayPastCurrent(false);
                }
                // A null isCurrent throws here and lands in the outer catch, which hides the list.
                // If more than one statement is current, thisCurrent ends up as the last one.
                if (groupLoanRepayOverview.getResult().getStatements().get(i).getIsCurrent().equalsIgnoreCase("1")) {
                    currentFound = 1;
                    thisCurrent = groupLoanRepayOverview.getResult().getStatements().get(i);
                }
            }
            // If no statement is current, thisCurrent is null and the exception is only logged.
            // OutStandingBalance then keeps its previous value, which starts at 0.
            try {
                // Example: a current statement with total 120 and paid 45 gives an outstanding
                // balance of 75.
                OutStandingBalance = thisCurrent.getTotalAmount() - thisCurrent.getTotalPaid();
                tvGroupOutStandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, OutStandingBalance));
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }
            // The adapter gets the loan's total paid amount as a string together with the
            // statements it renders.
            adapter = new GroupRepaymentScheduleAdapter(getActivity(), groupLoanRepayOverview.getResult().getStatements(), String.valueOf(groupLoanRepayOverview.getResult().getLoan().getPaidAmount()));
            // statusCode is already updated by the caller before this method runs, so the adapter
            // sees this response's status.
            adapter.setStatusCode(statusCode);
            adapter.setCountryCurrency(thisCountryCurrency);
            expendlv.setAdapter(adapter);
            expendlv.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);

            // Replaces the listeners from setListener with ones bound to the new adapter.
            // Expanding marks the item chosen and swaps its arrow, then redraws the whole list.
            expendlv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    ld.showLoadingV2();
                    adapter.getMyList().get(groupPosition).setChoose(true);
                    adapter.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.arrowup);
                    adapter.notifyDataSetChanged();
                    ld.hide();
                }
            });
            expendlv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    ld.showLoadingV2();
                    adapter.getMyList().get(groupPosition).setChoose(false);
                    adapter.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.slide_dropdown_arrow);
                    adapter.notifyDataSetChanged();
                    ld.hide();
                }
            });
        } catch (Exception e) {
            tvNoData.setVisibility(View.VISIBLE);
            expendlv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one borrower's schedule from groupLoanRepayDetail, using the same past-current
     * flagging as the group list. It also writes the current statement's outstanding amount into
     * the group outstanding label.
     */
    private void ListRepaymentBorrower() {
        try {
            int currentFound = 0;
            for (int i = 0; i < groupLoanRepayDetail.getResult().getLoanStatements().size(); i++) {
                if (currentFound != 0) {
                    groupLoanRepayDetail.getResult().getLoanStatements().get(i).setWayPastCurrent(true);
                } else {
                    groupLoanRepayDetail.getResult().getLoanStatements().get(i).setWayPastCurrent(false);
                }
                if (groupLoanRepayDetail.getResult().getLoanStatements().get(i).getIsCurrent().equalsIgnoreCase("1")) {
                    currentFound = 1;
                    try {
                        // The amounts arrive as strings. Example: "300" minus "120" shows 180; a
                        // null or non-numeric value only logs and leaves the label as it was.
                        Double OutstandingAmount = Double.parseDouble(groupLoanRepayDetail.getResult().getLoanStatements().get(i).getTotalAmount()) - Double.parseDouble(groupLoanRepayDetail.getResult().getLoanStatements().get(i).getTotalPaid());
                        tvGroupOutStandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, OutstandingAmount));
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }
            }
            // Finds the selected borrower to get their own total paid amount. If no id matches,
            // the loop ends without a break and expendlv keeps whatever adapter it had before.
            for (LoanBorrower thisBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers()) {
                // A null selectedLoanBorrowerID throws here, and the outer catch shows the no-data
                // text.
                if (selectedLoanBorrowerID.equalsIgnoreCase(thisBorrower.getId())) {
                    adapterBorrower = new GroupRepaymentScheduleBorrowerAdapter(getActivity(), groupLoanRepayDetail.getResult().getLoanStatements(), String.valueOf(thisBorrower.getTotalPaid()));
                    // The adapter gets a reference to this fragment, so it can call public methods
                    // such as refreshBorrowerState.
                    adapterBorrower.setGroupLoanRepaymentScheduleFragment(this);
                    adapterBorrower.setCountryCurrency(thisCountryCurrency);
                    adapterBorrower.setStatusCode(statusCode);
                    adapterBorrower.setHideImageStatus(false);
                    expendlv.setAdapter(adapterBorrower);
                    expendlv.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    break;
                }
            }

            // Bound to adapterBorrower. These handlers catch their own exceptions because
            // adapterBorrower can still be null if no borrower matched.
            expendlv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    try {
                        ld.showLoadingV2();
                        adapterBorrower.getMyList().get(groupPosition).setChoose(true);
                        adapterBorrower.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.arrowup);
                        adapterBorrower.notifyDataSetChanged();
                        ld.hide();
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }
            });
            expendlv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    try {
                        ld.showLoadingV2();
                        adapterBorrower.getMyList().get(groupPosition).setChoose(false);
                        adapterBorrower.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.slide_dropdown_arrow);
                        adapterBorrower.notifyDataSetChanged();
                        ld.hide();
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }
            });
        } catch (Exception e) {
            tvNoData.setVisibility(View.VISIBLE);
            expendlv.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        // the seekbar only shows progress, so touches are consumed
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Provisional handlers that use the group adapter. ListRepaymentGroup and
        // ListRepaymentBorrower replace them once a list is built.
        expendlv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                ld.showLoadingV2();
                adapter.getMyList().get(groupPosition).setChoose(true);
                adapter.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.arrowup);
                adapter.notifyDataSetChanged();
                ld.hide();
            }
        });
        expendlv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ld.showLoadingV2();
                adapter.getMyList().get(groupPosition).setChoose(false);
                adapter.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.slide_dropdown_arrow);
                adapter.notifyDataSetChanged();
                ld.hide();
            }
        });

        // Reads the first loan status entry, so loanDetail must hold at least one status here.
        // Statuses equal to "defaulted" or containing "complete" keep the pay button hidden.
        if (loanDetail.getResult().getLoan_status().get(0).getStatus_code().equalsIgnoreCase("defaulted") || loanDetail.getResult().getLoan_status().get(0).getStatus_code().contains("complete")) {
            btnPay.setVisibility(View.GONE);
        }
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Starts one of three requests, chosen by apiId. Each builds a new task, adds a language
     * header from the saved app language, sets one query parameter and executes. Any other id does
     * nothing.
     */
    public void callAPI(int apiId) {
        if (apiId == API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE) {
            postGroupLoanrepaymentScheduleTask = new PostGroupLoanrepaymentScheduleTask();
            postGroupLoanrepaymentScheduleTask.setAct(getActivity());
            postGroupLoanrepaymentScheduleTask.setUrl(getApi().postLoanGroupRepaymentScheduleOverview(), home());
            postGroupLoanrepaymentScheduleTask.setMethod("get");
            postGroupLoanrepaymentScheduleTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postGroupLoanrepaymentScheduleTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            postGroupLoanrepaymentScheduleTask.execute();
        } else if (apiId == API_GET_LOAN_GROUP_DETAIL) {
            getLoanGroupDetailTask = new GetLoanGroupDetailTask();
            getLoanGroupDetailTask.setAct(getActivity());
            getLoanGroupDetailTask.setUrl(getApi().getGroupBorrowerDetail(), home());
            getLoanGroupDetailTask.setMethod("get");
            getLoanGroupDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // The borrower detail request is keyed by loan id, like the group schedule request, so
            // the drop-down can be built before any borrower is chosen.
            getLoanGroupDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            getLoanGroupDetailTask.execute();
        } else if (apiId == API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER) {
            postGroupLoanRepaymentScheduleBorrowerTask = new PostGroupLoanRepaymentScheduleBorrowerTask();
            postGroupLoanRepaymentScheduleBorrowerTask.setAct(getActivity());
            postGroupLoanRepaymentScheduleBorrowerTask.setUrl(getApi().postLoanGroupRepaymentScheduleBorrowerDetail(), home());
            postGroupLoanRepaymentScheduleBorrowerTask.setMethod("get");
            postGroupLoanRepaymentScheduleBorrowerTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // selectedLoanBorrowerID must already be set by the drop-down click handler before
            // this branch runs.
            postGroupLoanRepaymentScheduleBorrowerTask.setGetParams("loan_borrower_id", selectedLoanBorrowerID);
            postGroupLoanRepaymentScheduleBorrowerTask.execute();
        }
    }

    /**
     * Handles the group schedule response. It fills the summary header from loanDetail and
     * groupLoanBorrowerDetail, then builds the group list and applies status-dependent colours and
     * labels.
     */
    private class PostGroupLoanrepaymentScheduleTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // The loader is hidden at once here, and hidden again by the delayed runnable after
            // the scroll.
            ld.hide();
            String apiDesc = "";
            try {
                // When the OAuth check fails, handling stops here and whatever follows is left to
                // Helper.
                if (!Helper.isValidOauth(response, getActivity(), GroupLoanRepaymentScheduleFragment.this))
                    return;
                // The error message is read before parsing so it can serve both as the exception
                // text and as the retry message.
                apiDesc = Helper.getErrorMessage(getActivity(), response);
                Gson gson = new GsonBuilder().create();
                groupLoanRepayOverview = gson.fromJson(response.oricontent, GroupLoanRepayOverview.class);

                // Any status code other than this expected value is treated as a failure and goes
                // to the retry path.
                if (groupLoanRepayOverview.getStatusCode() != 16163)
                    throw new Exception(apiDesc);

                if (loanDetail.getResult() != null) {
                    // OutStandingBalance still holds the value from the previous overview (0 on
                    // the first one). ListRepaymentGroup recomputes it below and rewrites this
                    // label.
                    tvGroupOutStandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, OutStandingBalance));
                    // On the first response statusCode is still empty, so the due-date text is
                    // used. The same rule runs again after statusCode is set further down.
                    if (statusCode.contains("late") || (statusCode.contains("default") && (OutStandingBalance >= 0)))
                        tvDueBy.setText("Your loan is at risk of defaulting");
                    else
                        tvDueBy.setText(Html.fromHtml(String.format("Due On %s", txtDueDate + " (" + txtCycleDate + ")")));

                    try {
                        // Looks for the first borrower whose Helper.getRole result is 0, for the
                        // group avatar. A borrower whose image path throws is only logged and
                        // skipped.
                        String imgRole0 = null;
                        for (LoanBorrower thisBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers()) {
                            try {
                                int role = Helper.getRole(thisBorrower);
                                if (role == 0) {
                                    imgRole0 = thisBorrower.getBorrower().getProfileImageUrl().getUrl().getS();
                                    break;
                                }
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }

                        // Same search for role 1, stopping at the first match.
                        String imgRole1 = null;
                        for (LoanBorrower thisBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers()) {
                            try {
                                int role = Helper.getRole(thisBorrower);
                                if (role == 1) {
                                    imgRole1 = thisBorrower.getBorrower().getProfileImageUrl().getUrl().getS();
                                    break;
                                }
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }

                        // Same search for role 2.
                        String imgRole2 = null;
                        for (LoanBorrower thisBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers()) {
                            try {
                                int role = Helper.getRole(thisBorrower);
                                if (role == 2) {
                                    imgRole2 = thisBorrower.getBorrower().getProfileImageUrl().getUrl().getS();
                                    break;
                                }
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }

                        // Example: three borrowers gives "3 members".
                        tvMember.setText(String.valueOf(groupLoanBorrowerDetail.getResult().getLoanBorrowers().size() + " members"));
                        // The avatar order depends on the group size. One member shows role 0; two
                        // show role 1 then role 0; three or more show roles 1, 2 and 0. An empty
                        // list shows the placeholder icon.
                        if (groupLoanBorrowerDetail.getResult().getLoanBorrowers().size() == 1)
                            gciBorrowers.setImageResources(getActivity(), imgRole0);
                        else if (groupLoanBorrowerDetail.getResult().getLoanBorrowers().size() == 2)
                            gciBorrowers.setImageResources(getActivity(), imgRole1, imgRole0);
                        else if (groupLoanBorrowerDetail.getResult().getLoanBorrowers().size() >= 3)
                            gciBorrowers.setImageResources(getActivity(), imgRole1, imgRole2, imgRole0);
                        else
                            gciBorrowers.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }

                    // Uses the loan alias as the group name, or "-" when BaseHelper.isEmpty
                    // reports it empty.
                    if (!BaseHelper.isEmpty(loanDetail.getResult().getLoan().getLoan_alias()))
                        tvGroupName.setText(loanDetail.getResult().getLoan().getLoan_alias());
                    else
                        tvGroupName.setText("-");
                    tvFirstName.setVisibility(View.GONE);
                    // Both amounts are parsed from strings. A null value throws
                    // NullPointerException and a non-numeric one throws NumberFormatException;
                    // either is caught by the outer catch.
                    Double repaymentAmount = Double.parseDouble(loanDetail.getResult().getLoan().getRepayment_amount());
                    Double Paid_amount = Double.parseDouble(loanDetail.getResult().getLoan().getPaid_amount());
                    Double OutstandingAmount = repaymentAmount - Paid_amount;
                    // Example: paid 250 of 1000 gives 25.0, so progress 25. With a repayment
                    // amount of 0 the result is NaN or infinity; NaN's intValue is 0.
                    Double percent = ((Paid_amount / repaymentAmount) * 100);
                    seekbar.setProgress(percent.intValue());
                    tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, String.valueOf(Paid_amount)) + "\n" + getString(pasca.common.lib.R.string.repaid));

                    try {
                        // Uses the first loan status entry. A "defaulted" code replaces the
                        // display name before it is capitalised.
                        if (loanDetail.getResult().getLoan().getStatus() != null) {
                            String status = loanDetail.getResult().getLoan_status().get(0).getStatus_name();
                            if (loanDetail.getResult().getLoan_status().get(0).getStatus_code().equalsIgnoreCase("defaulted")) {
                                status = loanDetail.getResult().getLoan_status().get(0).getStatus_code();
                            }
                            // An empty status makes substring throw, which skips the statusCode
                            // assignment below, so statusCode keeps its previous value.
                            status = status.substring(0, 1).toUpperCase() + status.substring(1);
                            status.replaceAll("\\_", " ");
                            // This is the only place the statusCode field is written. The borrower
                            // task computes its own local copy instead.
                            statusCode = loanDetail.getResult().getLoan_status().get(0).getStatus_code();
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                    if (statusCode.contains("default")) {
                        tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, String.valueOf(OutstandingAmount)) + "\n" + getString(pasca.common.lib.R.string.defaulted));
                    } else {
                        tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, String.valueOf(OutstandingAmount)) + "\n" + getString(pasca.common.lib.R.string.outstanding));
                    }
                    // Runs after statusCode is updated so the adapter gets it. It also recomputes
                    // OutStandingBalance, which the check below reads.
                    ListRepaymentGroup();
                    // At-risk rule: any late status, or a default status with a balance of 0 or
                    // more, turns the label colours to fixed warning colours and shows the at-risk
                    // text.
                    if (statusCode.contains("late") || (statusCode.contains("default") && (OutStandingBalance >= 0))) {
                        tvGroupOutStandingPaymentTxt.setTextColor(Color.parseColor("#D0021B"));
                        tvGroupOutStandingPayment.setTextColor(Color.parseColor("#D0021B"));
                        tvDueBy.setTextColor(Color.parseColor("#E36776"));
                        tvDueBy.setText("Your loan is at risk of defaulting");
                        // With nothing outstanding, the amount keeps its normal colours even
                        // though the at-risk text stays.
                        if (OutStandingBalance == 0) {
                            tvGroupOutStandingPaymentTxt.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                            tvGroupOutStandingPayment.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));
                        }
                        if (statusCode.contains("default")) {
                            tvGroupOutStandingPaymentTxt.setText("Defaulted");
                            // INVISIBLE keeps the due line's space in the layout, unlike the GONE
                            // used for completed loans.
                            tvDueBy.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvGroupOutStandingPaymentTxt.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                        tvGroupOutStandingPayment.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));
                        tvDueBy.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                    }
                    // For completed loans, all three outstanding and due views are removed from
                    // the layout, overriding anything set above.
                    if (statusCode.contains("completed")) {
                        tvGroupOutStandingPaymentTxt.setVisibility(View.GONE);
                        tvGroupOutStandingPayment.setVisibility(View.GONE);
                        tvDueBy.setVisibility(View.GONE);
                    }
                    // After 300 ms the scroll view jumps to the top, and after another 300 ms the
                    // loader is hidden. That gives the list time to lay out before scrolling.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sv != null)
                                sv.fullScroll(View.FOCUS_UP);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ld != null)
                                        ld.hide();
                                }
                            }, 300);

                        }
                    }, 300);
                } else {
                    // Without a loan result, every summary field shows "-" and the list is swapped
                    // for the no-data text.
                    tvGroupName.setText("-");
                    tvFirstName.setText("-");
                    tvRepaid.setText("- " + getString(pasca.common.lib.R.string.repaid));
                    tvOutstanding.setText("- " + getString(pasca.common.lib.R.string.outstanding));
                    seekbar.setProgress(0);
                    tvNoData.setVisibility(View.VISIBLE);
                    expendlv.setVisibility(View.GONE);
                }
            } catch (Exception t) {
                // If the fragment is no longer attached, nothing is shown, because getActivity()
                // is null.
                if (getActivity() == null)
                    return;
                Helper.logMessage(getActivity(), Helper.getStackTrace(t));
                if (ld != null) {
                    // Cycles the loader through loading, hidden and loading again before an error
                    // is set on it.
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    // Retry is offered only when an error message was obtained. Retrying repeats
                    // the group schedule request.
                    if (!Helper.isEmpty(apiDesc)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);
                            }
                        });
                        ld.showError("", apiDesc);
                    }
                }
            }
        }
    }

    /**
     * Handles one borrower's schedule response. It shows that borrower's name, avatar and totals
     * in the same header views the group view uses, then builds the borrower list.
     */
    private class PostGroupLoanRepaymentScheduleBorrowerTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            String apiDesc = "";
            try {
                if (!Helper.isValidOauth(response, getActivity(), GroupLoanRepaymentScheduleFragment.this))
                    return;
                apiDesc = Helper.getErrorMessage(getActivity(), response);
                Gson gson = new GsonBuilder().create();
                groupLoanRepayDetail = gson.fromJson(response.oricontent, GroupLoanRepayDetail.class);

                if (groupLoanRepayDetail.getStatusCode() != 16163)
                    throw new Exception(apiDesc);

                if (loanDetail.getResult() != null) {
                    try {
                        // Name fallback: full name, then plain name, then "-". A null value or any
                        // exception along the getter chain moves on to the next choice.
                        try {
                            tvMember.setText(groupLoanRepayDetail.getResult().getBorrower().getUser().getFull_name());
                            if (groupLoanRepayDetail.getResult().getBorrower().getUser().getFull_name() == null)
                                throw new Exception("");
                        } catch (Exception e) {
                            try {
                                tvMember.setText(groupLoanRepayDetail.getResult().getBorrower().getUser().getName());
                                if (groupLoanRepayDetail.getResult().getBorrower().getUser().getName() == null)
                                    throw new Exception("");
                            } catch (Exception e2) {
                                tvMember.setText("-");
                            }
                        }
                        String imgRole0 = null;
                        try {
                            // Any failure reading the image path leaves imgRole0 null, which is
                            // still passed to the avatar view.
                            imgRole0 = groupLoanRepayDetail.getResult().getBorrower().getProfileImageUrl().getUrl().getS();
                        } catch (Exception ignored) {
                        }
                        gciBorrowers.setImageResources(getActivity(), imgRole0);
                    } catch (Exception t) {
                        // Reached if setting the name or image itself throws; it then shows the
                        // placeholder icon.
                        gciBorrowers.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
                    }
                    if (!BaseHelper.isEmpty(loanDetail.getResult().getLoan().getLoan_alias()))
                        tvGroupName.setText(loanDetail.getResult().getLoan().getLoan_alias());
                    else
                        tvGroupName.setText("-");

                    tvFirstName.setVisibility(View.GONE);
                    // Totals come from the borrower's own schedule response, not from loanDetail.
                    // Example: total repayment "500" with "200" paid shows 300 outstanding and 40
                    // percent progress.
                    Double repaymentAmount = Double.parseDouble(groupLoanRepayDetail.getResult().getTotalRepaymentAmount());
                    Double Paid_amount = Double.parseDouble(groupLoanRepayDetail.getResult().getTotalPaid());
                    Double OutstandingAmount = repaymentAmount - Paid_amount;
                    tvGroupOutStandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, OutstandingAmount));
                    // statusCode and OutStandingBalance here are those left by the last group
                    // overview response.
                    if (statusCode.contains("late") || (statusCode.contains("default") && (OutStandingBalance >= 0)))
                        tvDueBy.setText("Your loan is at risk of defaulting");
                    else
                        tvDueBy.setText(Html.fromHtml(String.format("Due On %s", txtDueDate + " (" + txtCycleDate + ")")));
                    Double percent = ((Paid_amount / repaymentAmount) * 100);
                    seekbar.setProgress(percent.intValue());
                    tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, String.valueOf(Paid_amount)) + "\n" + getString(pasca.common.lib.R.string.repaid));

                    // Kept local, so opening a borrower never changes the statusCode field the
                    // group view and refreshBorrowerState rely on. Any failure falls back to an
                    // empty code.
                    String status_code;
                    try {
                        if (loanDetail.getResult().getLoan().getStatus() != null) {
                            String status = loanDetail.getResult().getLoan_status().get(0).getStatus_name();
                            if (loanDetail.getResult().getLoan_status().get(0).getStatus_code().equalsIgnoreCase("defaulted")) {
                                status = loanDetail.getResult().getLoan_status().get(0).getStatus_code();
                            }
                            status = status.substring(0, 1).toUpperCase() + status.substring(1);
                            status.replaceAll("\\_", " ");
                            status_code = loanDetail.getResult().getLoan_status().get(0).getStatus_code();
                        } else {
                            status_code = "";
                        }
                    } catch (Exception e) {
                        status_code = "";
                    }
                    if (status_code.contains("default")) {
                        tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, String.valueOf(OutstandingAmount)) + "\n" + getString(pasca.common.lib.R.string.defaulted));
                    } else {
                        tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, String.valueOf(OutstandingAmount)) + "\n" + getString(pasca.common.lib.R.string.outstanding));
                    }
                    // Runs after the header is filled; it may overwrite the group outstanding
                    // label with the current statement's amount.
                    ListRepaymentBorrower();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sv != null)
                                sv.fullScroll(View.FOCUS_UP);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ld != null)
                                        ld.hide();
                                }
                            }, 300);

                        }
                    }, 300);
                } else {
                    tvGroupName.setText("-");
                    tvFirstName.setText("-");
                    tvRepaid.setText("- " + getString(pasca.common.lib.R.string.repaid));
                    tvOutstanding.setText("- " + getString(pasca.common.lib.R.string.outstanding));
                    seekbar.setProgress(0);
                    tvNoData.setVisibility(View.VISIBLE);
                    expendlv.setVisibility(View.GONE);
                }
            } catch (Exception t) {
                if (getActivity() == null)
                    return;
                Helper.logMessage(getActivity(), Helper.getStackTrace(t));
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    if (!Helper.isEmpty(apiDesc)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER);
                            }
                        });
                        ld.showError("", apiDesc);
                    }
                }
            }
        }
    }

    /**
     * Loads the group's borrowers and builds the drop-down menu, then chains into the group
     * schedule request. Both schedule views depend on groupLoanBorrowerDetail set here.
     */
    private class GetLoanGroupDetailTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String apiDesc = "";
            try {
                // The error message is read before the null check so a null response can still
                // carry a message into the retry path.
                apiDesc = Helper.getErrorMessage(getActivity(), response);

                if (response == null) throw new Exception(apiDesc);
                if (!Helper.isValidOauth(response, getActivity(), GroupLoanRepaymentScheduleFragment.this))
                    return;
                Gson gson = new GsonBuilder().create();
                groupLoanBorrowerDetail = gson.fromJson(response.oricontent, GroupLoanBorrowerDetail.class);

                // This response expects a different success code from the two schedule responses.
                if (groupLoanBorrowerDetail.getStatusCode() != 16664)
                    throw new Exception(apiDesc);

                // Position 0 is always "Group Overview", and position n is borrower n - 1 in
                // getLoanBorrowers().
                final ArrayList<String> lvAl = new ArrayList<>();
                lvAl.add("Group Overview");
                for (LoanBorrower thisBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers()) {
                    try {
                        // Falls back from full name to name to "-", but always adds exactly one
                        // entry per borrower. That keeps the position - 1 lookup below aligned.
                        lvAl.add(thisBorrower.getBorrower().getUser().getFullName().toString());
                    } catch (Exception e) {
                        try {
                            lvAl.add(thisBorrower.getBorrower().getUser().getName().toString());
                        } catch (Exception e2) {
                            lvAl.add("-");
                        }
                    }
                }

                MenuDropDownAdapter menuDropDownAdapter = new MenuDropDownAdapter(getActivity(), lvAl);
                lv.setAdapter(menuDropDownAdapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            ddvBorrowers.collapseDropDown();
                            tvCurrentBorrower.setText(menuDropDownAdapter.getItem(position));
                            // Position 0 clears the selected borrower and reloads the group
                            // schedule. Any other position stores that borrower's id before
                            // requesting their schedule, since callAPI reads the field.
                            if (position == 0) {
                                selectedLoanBorrowerID = null;
                                callAPI(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);
                            } else {
                                selectedLoanBorrowerID = groupLoanBorrowerDetail.getResult().getLoanBorrowers().get(position - 1).getId();
                                callAPI(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER);
                            }
                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);
                        }
                    }
                });
                // The header starts on the group entry to match the group request made just below.
                tvCurrentBorrower.setText("Group Overview");

                // Hides the loader before the chained request, whose onPreExecute shows it again.
                ld.hide();
                callAPI(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);
            } catch (Exception t) {
                if (getActivity() == null)
                    return;
                Helper.logMessage(getActivity(), Helper.getStackTrace(t));
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    if (!Helper.isEmpty(apiDesc)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_GET_LOAN_GROUP_DETAIL);
                            }
                        });
                        ld.showError("", apiDesc);
                    }
                }
            }
        }
    }

    /**
     * Updates the outstanding amount and due text from values given by the caller. The at-risk
     * check still uses statusCode and OutStandingBalance from the last group overview, and any
     * exception is only logged.
     */
    public void refreshBorrowerState(String remainingBalance, String dueDate) {
        try {
            tvGroupOutStandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, remainingBalance));
            if (statusCode.contains("late") || (statusCode.contains("default") && (OutStandingBalance >= 0)))
                tvDueBy.setText("Your loan is at risk of defaulting");
            else
                tvDueBy.setText(Html.fromHtml(String.format("Due On %s", dueDate)));
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }
}
