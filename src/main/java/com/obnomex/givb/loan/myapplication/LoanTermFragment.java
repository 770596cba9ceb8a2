/*
 * Shows the terms of one loan: it fetches the term detail for the loan given through
 * setLoanDetail, fills read-only fields, fee texts, a repayment-type image and module flags, then
 * shows a repayment schedule. onViewCreated runs initUI, then callApi starts
 * GetLoanTermDetailTask, whose success calls initData. With at most one borrower, initData fills a
 * RecyclerView. With more, it chains GetLoanGroupDetailTask, which builds a borrower menu and
 * loads the group overview; menu clicks load either the overview or one borrower's schedule into
 * the same expandable list. All tasks share the ld loading view and write their parsed models into
 * fragment fields that the list builders read back.
 */
package com.obnomex.givb.loan.myapplication;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.anthonyfdev.dropdownview.DropDownView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanTermRecyclerviewAdapter;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.ExpandedRecyclerView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MyExpandableListView;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.myloan.ItemLoanTermInfo;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.LoanTermDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.LoanBorrower;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.GroupLoanRepayDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.LoanStatement;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.GroupLoanRepayOverview;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.Statement;
import com.obnomex.givb.loan.myloan.DisbursementModeInfoDialogFragment;
import com.obnomex.givb.loan.myloan.adapter.GroupRepaymentScheduleAdapter;
import com.obnomex.givb.loan.myloan.adapter.GroupRepaymentScheduleBorrowerAdapter;
import com.obnomex.givb.loan.myloan.adapter.MenuDropDownAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * getApi(), home() and clickListenerToPreviousScreen are not declared here and have no static
 * import, so they come from SuperRootFragment. The setters must run before the view is created,
 * because callApi reads loanDetail as soon as onViewCreated runs.
 */
public class LoanTermFragment extends SuperRootFragment {

    /**
     * Layout inflated once in onCreateView; every view lookup in initUI searches the view tree
     * built from it.
     */
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_loan_terms;
    /**
     * Request code for the term detail call. callApi compares its argument against the four codes
     * 101, 103, 104 and 105; they are distinct, so at most one branch runs per call.
     */
    private int API_GET_LOAN_TERM_DETAIL = 101;

    /**
     * Set in onCreateView, so initUI (and every findViewById here) is only valid after
     * onCreateView has returned.
     */
    private View rootView;
    /**
     * Only forwarded to LoanTermRecyclerviewAdapter in the single-borrower path of initData.
     */
    private String timeZone;
    /**
     * Loading and error view shared by all four tasks: each onPreExecute shows it, and each
     * onPostExecute hides it or turns it into an error with a retry listener.
     */
    private LoadingCompound ld;
    private Toolbar toolbar;
    private HomeTabFragment parentFrag;
    private ScrollView scroll;
    private ExpandedRecyclerView recyclerView;
    private ExpandedListView lv, lv2;

    private GetLoanTermDetailTask getLoanTermDetailTask;
    /**
     * Written by GetLoanTermDetailTask before initData runs; initData returns at once while it is
     * still null.
     */
    private LoanTermDetail loanTermDetail;
    /**
     * Must be non-null with a loan id before onViewCreated, since every callApi branch except the
     * borrower one reads loanDetail.getResult().getLoan().getId().
     */
    private LoanDetail loanDetail;
    private TextInputLayout tiInterestRate, tiLoanAdminFee;
    private TextView tvLoanName, tvLoanAmount, tvReAmount, tvLoanREPaymentLable, tvLoanAmountLable, tvWithDrawlLable;
    private TextView tvNoData;
    private EditText etLoanPeriod, etRepaymentType, etInterestRate, etSecuredLoanFee, etLoanAdminFee, etLoanPaymentFee;
    private EditText etFundraisingPeriod, etSuccessFundraising, etRepayFrequency, etFrozenSaveDe;
    private EditText etDisbursementMode;
    private ImageView ivInfoDisbursmentMode;

    private ImageView cbEwallet, cbSupplierPayment, cbSalaryPayment, cbBillPayment;
    private LineChart chart;
    private ImageView ivType;

    /**
     * Holds either the group overview adapter or one borrower's adapter; each menu selection
     * replaces the adapter and re-registers the expand and collapse listeners.
     */
    private MyExpandableListView expendlv;

    private GroupRepaymentScheduleAdapter adapterGroupOverview;
    private PostGroupLoanrepaymentScheduleTask postGroupLoanrepaymentScheduleTask;
    /**
     * Request code for the group overview schedule, used at first load, for menu index 0 and for
     * retry.
     */
    public final int API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE = 103;

    private GroupRepaymentScheduleBorrowerAdapter adapterBorrower;
    private PostGroupLoanRepaymentScheduleBorrowerTask postGroupLoanRepaymentScheduleBorrowerTask;
    /**
     * Request code for one borrower's schedule; the request sends selectedLoanBorrowerID.
     */
    public final int API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER = 104;

    private GetLoanGroupDetailTask getLoanGroupDetailTask;
    public final int API_GET_LOAN_GROUP_DETAIL = 105;

    /**
     * ddvBorrowers carries the real menu and arrow animation; ddvBorrowersDummy only gets its own
     * header and content views and no data or listener.
     */
    private DropDownView ddvBorrowers, ddvBorrowersDummy;
    private TextView tvGroupName, tvCurrentBorrower;
    private ImageView ivArrow;

    private ExpandedListView lvMenu;

    /**
     * Borrower list from GetLoanGroupDetailTask; menu positions from 1 upward index into its
     * getLoanBorrowers() list, shifted by one.
     */
    private GroupLoanBorrowerDetail groupLoanBorrowerDetail;
    /**
     * Filled by PostGroupLoanrepaymentScheduleTask and read by ListRepaymentGroup.
     */
    private GroupLoanRepayOverview groupLoanRepayOverview;
    /**
     * Filled by PostGroupLoanRepaymentScheduleBorrowerTask and read by ListRepaymentBorrower,
     * which also rewrites flags on its statements.
     */
    private GroupLoanRepayDetail groupLoanRepayDetail;

    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private RelativeLayout rlContainerTwo;
    /**
     * Stays true until the first menu click sets it to false. callApi copies it into each overview
     * task, so only the overview loaded before any menu use triggers scrollUpWrapper.
     */
    private boolean notFromMenu = true;
    /**
     * Null means the group overview is selected. A menu click sets it to a borrower id, which is
     * sent as loan_borrower_id and matched again in ListRepaymentBorrower.
     */
    private String selectedLoanBorrowerID = null;

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    /**
     * Looks up every view, sets the interest hint by mode and builds both dropdowns. It must run
     * before any task starts, because the tasks use ld and the list views found here.
     */
    private void initUI() {
        toolbar = rootView.findViewById(R.id.toolbar);
        // Wires the toolbar back navigation to the inherited clickListenerToPreviousScreen.
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this,false);

        scroll = rootView.findViewById(R.id.scroll);
        tiInterestRate = rootView.findViewById(R.id.tiInterestRate);
        tiLoanAdminFee = rootView.findViewById(R.id.tiLoanAdminFee);

        tvLoanName = rootView.findViewById(R.id.tv_loan_name);
        tvLoanAmount = rootView.findViewById(R.id.tv_loan_Amount_num);
        tvReAmount = rootView.findViewById(R.id.tv_repayment_Amount_num);
        tvLoanREPaymentLable = rootView.findViewById(R.id.tvLoanREPaymentLable);
        tvLoanAmountLable = rootView.findViewById(R.id.tvLoanAmountLable);
        tvWithDrawlLable = rootView.findViewById(R.id.tvWithDrawlLable);
        tvNoData = rootView.findViewById(R.id.tvNoData);

        etLoanPeriod = rootView.findViewById(R.id.etLoanPeriod);
        etRepaymentType = rootView.findViewById(R.id.etRepaymentType);

        etInterestRate = rootView.findViewById(R.id.etInterestRate);
        ivInfoDisbursmentMode = rootView.findViewById(R.id.ivInfoDisbursmentMode);
        // The field shows a revenue-sharing label when Application.IS_SYARIAH is set, else the
        // common interest-rate label; both the TextInputLayout and the EditText get the same hint.
        if(Application.IS_SYARIAH){
            tiInterestRate.setHint(getString(R.string.revenue_sharing_per_month));
            etInterestRate.setHint(R.string.revenue_sharing_per_month);
        }
        else{
            tiInterestRate.setHint(getString(pasca.common.lib.R.string.interest_rate_per_month));
            etInterestRate.setHint(pasca.common.lib.R.string.interest_rate_per_month);
        }
        etSecuredLoanFee = rootView.findViewById(R.id.etSecuredLoanFee);
        etLoanAdminFee = rootView.findViewById(R.id.etLoanAdminFee);
        etLoanPaymentFee = rootView.findViewById(R.id.etLoanPaymentFee);

        etFundraisingPeriod = rootView.findViewById(R.id.etFundraisingPeriod);
        etSuccessFundraising = rootView.findViewById(R.id.etSuccessFundraising);
        etRepayFrequency = rootView.findViewById(R.id.etRepayFrequency);
        etFrozenSaveDe = rootView.findViewById(R.id.etFrozenSaveDe);
        etDisbursementMode = rootView.findViewById(R.id.etDisbursementMode);

        cbEwallet = rootView.findViewById(R.id.cb_ewallet_withdrawal);
        cbSupplierPayment = rootView.findViewById(R.id.cb_supplier_invoice);
        cbSalaryPayment = rootView.findViewById(R.id.cb_salary_payment);
        cbBillPayment = rootView.findViewById(R.id.cb_billPayment);

        ld = rootView.findViewById(R.id.ld);
        ivType = rootView.findViewById(R.id.ivType);
        chart = rootView.findViewById(R.id.chart);


        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A RecyclerView lays out nothing without a layout manager, so this must be set before
        // initData assigns an adapter.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        lv = rootView.findViewById(R.id.lv);

        expendlv = rootView.findViewById(R.id.expendlv);
        expendlv.setDividerHeight(0);

        /**DROPDOWN**/

        rlContainerTwo = rootView.findViewById(R.id.rlContainerTwo);
        ddvBorrowers = rootView.findViewById(R.id.ddvBorrowers);
        ddvBorrowersDummy = rootView.findViewById(R.id.ddvBorrowersDummy);

        // Header and content are inflated without a parent and handed to the DropDownView. lvMenu
        // lives inside this content view and is filled later by GetLoanGroupDetailTask.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_header_glrs2, null, false);
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_content_glrs2, null, false);
        lvMenu = content.findViewById(R.id.lv);

        // ivArrow, tvGroupName and tvCurrentBorrower belong to this first header only, so the
        // dummy dropdown's header is never updated.
        ivArrow = header.findViewById(R.id.ivArrow);
        tvGroupName = header.findViewById(R.id.tvName);
        tvCurrentBorrower = header.findViewById(R.id.tvCurrentBorrower);

        ddvBorrowers.setHeaderView(header);
        ddvBorrowers.setExpandedView(content);

        tvGroupName.setVisibility(View.GONE);

        // The dummy gets its own inflations because an Android view can have only one parent, so
        // header and content cannot be shared between the two dropdowns.
        View header2 = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_header_glrs2, null, false);
        View content2 = LayoutInflater.from(getActivity()).inflate(R.layout.loan_ddv_content_glrs2, null, false);
        ddvBorrowersDummy.setHeaderView(header2);
        ddvBorrowersDummy.setExpandedView(content2);

        ddvBorrowers.setDropDownListener(new DropDownView.DropDownListener() {
            @Override
            public void onExpandDropDown() {
                // Rotates the arrow to 180 degrees on expand; collapse animates it from -180 back
                // to 0, so both end states stay fixed whatever the starting angle.
                ObjectAnimator.ofFloat(ivArrow, View.ROTATION.getName(), 180).start();
            }

            @Override
            public void onCollapseDropDown() {
                ObjectAnimator.ofFloat(ivArrow, View.ROTATION.getName(), -180, 0).start();
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must precede callApi: GetLoanTermDetailTask.onPreExecute calls
        // ld.showLoadingV2(), and ld is assigned in initUI.
        initUI();

        callApi(API_GET_LOAN_TERM_DETAIL);

    }

    /**
     * Fills the screen from loanTermDetail (and loanDetail for the header), then decides between
     * single-borrower and group schedule modes.
     */
    private void initData() {

        if (loanTermDetail == null) {
            return;
        }

        // Term values come from loanTermDetail; the name, amounts and currency labels come from
        // loanDetail and are skipped when it is null.
        ItemLoanTermInfo loan = loanTermDetail.getResult().getLoan();
        if (loanDetail != null) {
            tvLoanName.setText(loanDetail.getResult().getLoan().getLoan_alias());
            // Amounts are parsed to double and rounded to 2 places, so a malformed number string
            // throws NumberFormatException here, outside any try block.
            tvLoanAmount.setText(Helper.round(Double.valueOf(loanDetail.getResult().getLoan().getLoan_amount()), 2));
            tvReAmount.setText(Helper.round(Double.valueOf(loanDetail.getResult().getLoan().getRepayment_amount()), 2));
            // The currency code is split on "-" and the second part is formatted into the label;
            // for a code "AB-CD" the label gets "CD".
            tvLoanAmountLable.setText(String.format(getResources().getString(pasca.common.lib.R.string.loan_amount_), loanDetail.getResult().getLoan().getCountry_currency_code().split("-")[1]));
            tvLoanREPaymentLable.setText(String.format(getResources().getString(pasca.common.lib.R.string.repayment_amount_), loanDetail.getResult().getLoan().getCountry_currency_code().split("-")[1]));
        }

        // Failures while setting the disbursement mode or its info button are only logged, so the
        // rest of initData still runs.
        try {
            etDisbursementMode.setText(loanTermDetail.getResult().getLoan().getDisbursement_mode());
            ivInfoDisbursmentMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final DisbursementModeInfoDialogFragment frag = DisbursementModeInfoDialogFragment.newInstance(4 /**LAYOUT**/,
                            5f /**CORNER RADIUS SIZE**/,
                            true /**CANCELABLE**/,
                            false/**IS OUTSIDE CANCELABLE**/);
                    frag.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            frag.dismiss();
                        }
                    });
                    // The child fragment manager ties the dialog to this fragment's lifecycle; the
                    // dialog's own click listener dismisses it.
                    frag.show(getChildFragmentManager(), "DisbursementModeInfoDialogFragment");
                }
            });
        }catch (Exception e){
            Helper.logException(getActivity(), e);
        }

        etLoanPeriod.setText(loan.getLoan_period());
        etRepaymentType.setText(loan.getLoan_repayment_type());

        // The interest row is hidden when the monthly rate is empty or exactly "0"; a value such
        // as "1.5" shows as "1.5%". The comparison is on text, so "0.00" is still shown.
        if (!TextUtils.isEmpty(loanTermDetail.getResult().getLoan_category().getInterest_rate_monthly()) &&
                !loanTermDetail.getResult().getLoan_category().getInterest_rate_monthly().equalsIgnoreCase("0")
        ) {
            etInterestRate.setText(loanTermDetail.getResult().getLoan_category().getInterest_rate_monthly() + "%");
        } else {
            tiInterestRate.setVisibility(View.GONE);
        }

        // A percent flag of "1" shows the raw value with "%". Any other value, null included
        // (equalsIgnoreCase(null) is false), formats it as an amount with thisCountryCurrency.
        if ("1".equalsIgnoreCase(loan.getIs_secured_fee_percent()))
            etSecuredLoanFee.setText(loan.getSecured_fee() + "%");
        else
            etSecuredLoanFee.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, loan.getSecured_fee()));


        // Unlike the secured fee, the admin fee row is hidden entirely when empty or "0", and only
        // then is its percent flag checked.
        if (TextUtils.isEmpty(loan.getAdmin_fee()) || loan.getAdmin_fee().equalsIgnoreCase("0")) {
            tiLoanAdminFee.setVisibility(View.GONE);
        } else {
            if ("1".equalsIgnoreCase(loan.getIs_admin_fee_percent())) {
                etLoanAdminFee.setText(loan.getAdmin_fee() + "%");
            } else {
                etLoanAdminFee.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, loan.getAdmin_fee()));
            }
        }


        if ("1".equalsIgnoreCase(loan.getIs_late_payment_fee_percent()))
            etLoanPaymentFee.setText(loan.getLate_payment_fee() + "%");
        else
            etLoanPaymentFee.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, loan.getLate_payment_fee()));

        etFundraisingPeriod.setText(loan.getFundraising_period());
        // The minimum raised percentage is always shown with "%", with no flag check.
        etSuccessFundraising.setText(loan.getMin_raised_percentage() + "%");
        etRepayFrequency.setText(loanTermDetail.getResult().getLoan_category().getLoan_frequency().getValue());

        if ("1".equalsIgnoreCase(loan.getIs_deposit_fee_percent()))
            etFrozenSaveDe.setText(loan.getLoan_frozen_deposit_value() + "%");
        else
            etFrozenSaveDe.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, loan.getLoan_frozen_deposit_value()));

        // The default image is interest upfront, principal last. contains() is case-sensitive and
        // "Fixed" is checked first, so "Interest Only" picks interest_only and a type containing
        // both words picks fixed_repayment. A null type throws here.
        String type = loan.getLoan_repayment_type();
        int img = pasca.common.lib.R.drawable.interest_upfront_principal_last;
        if (type.contains("Fixed")) {
            img = pasca.common.lib.R.drawable.fixed_repayment;
        } else if (type.contains("Only")) {
            img = pasca.common.lib.R.drawable.interest_only;
        }

        // The bitmap is scaled to the screen width minus 80dp, probably to fit the layout's
        // horizontal margins.
        ivType.setImageBitmap(Helper.zoomImg(
                BitmapFactory.decodeResource(getResources(), img),
                Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(), 80)));

        // Each option whose module code matches SAL, EWL, BIL or SIP (case-insensitive) sets that
        // icon's selected state from is_supported == "1". Other codes are ignored, and for a
        // repeated code the last entry wins.
        for (LoanTermDetail.ResultBean.HoldingAccountOptionBean bean : loanTermDetail.getResult().getHolding_account_option()) {

            if (bean.getModule_code().compareToIgnoreCase("SAL") == 0) {
                cbSalaryPayment.setSelected("1".equalsIgnoreCase(bean.getIs_supported()));
            } else if (bean.getModule_code().compareToIgnoreCase("EWL") == 0) {
                // For EWL the withdrawal label text also changes along with the icon state.
                if ("1".equalsIgnoreCase(bean.getIs_supported())) {
                    tvWithDrawlLable.setText(pasca.common.lib.R.string.you_are_allowed_to_use_50);
                    cbEwallet.setSelected(true);

                } else {
                    tvWithDrawlLable.setText(pasca.common.lib.R.string.you_are_allowed_to_use);
                    cbEwallet.setSelected(false);

                }
            } else if (bean.getModule_code().compareToIgnoreCase("BIL") == 0) {
                cbBillPayment.setSelected("1".equalsIgnoreCase(bean.getIs_supported()));

            } else if (bean.getModule_code().compareToIgnoreCase("SIP") == 0) {
                cbSupplierPayment.setSelected("1".equalsIgnoreCase(bean.getIs_supported()));
            }
        }

        // More than one borrower means group mode: the RecyclerView is hidden and the borrower
        // list is requested. Any exception here, such as a null loanDetail or borrower list, falls
        // to the catch, which shows the single-borrower list instead.
        try {
            if (loanDetail.getResult().getLoan_borrower().size() > 1) {
                rlContainerTwo.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                callApi(API_GET_LOAN_GROUP_DETAIL);
            } else {
                // In single-borrower mode scrollUpWrapper runs here. In group mode it runs later,
                // from PostGroupLoanrepaymentScheduleTask.
                Helper.scrollUpWrapper(scroll, ld);

                rlContainerTwo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                LoanTermRecyclerviewAdapter adapter = new LoanTermRecyclerviewAdapter(getActivity(), loanTermDetail.getResult().getOverview_loan_statement(), timeZone);
                adapter.setThisCountryCurrency(thisCountryCurrency);
                recyclerView.setAdapter(adapter);
            }
        }catch (Exception e){
            Helper.scrollUpWrapper(scroll, ld);

            rlContainerTwo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LoanTermRecyclerviewAdapter adapter = new LoanTermRecyclerviewAdapter(getActivity(), loanTermDetail.getResult().getOverview_loan_statement(), timeZone);
            adapter.setThisCountryCurrency(thisCountryCurrency);
            recyclerView.setAdapter(adapter);

        }

    }

    /**
     * Configures a chart for static display: no description, no touch. For bar and line charts it
     * also turns off the grid background, drag, scale and pinch zoom, formats the left axis as
     * percent with small dark-grey labels, puts the x axis at the bottom, and disables the right
     * axis and legend.
     */
    protected void setup(Chart<?> chart) {

        Description desc = chart.getDescription();
        desc.setEnabled(false);
        chart.setTouchEnabled(false);

        if (chart instanceof BarLineChartBase) {
            BarLineChartBase<?> mChart = (BarLineChartBase<?>) chart;
            mChart.setDrawGridBackground(false);

            // disable touch gestures
            mChart.setDragEnabled(false);
            mChart.setScaleEnabled(false);
            mChart.setPinchZoom(false);

            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            leftAxis.setTextSize(8f);
            leftAxis.setTextColor(Color.DKGRAY);
            leftAxis.setValueFormatter(new PercentFormatter());
            leftAxis.setDrawGridLines(false);


            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(8f);
            xAxis.setTextColor(Color.DKGRAY);
            xAxis.setDrawGridLines(false);

            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setEnabled(false);

            chart.getLegend().setEnabled(false);
        }
    }

    /**
     * Fills the chart with count random points: x is 0..count-1 and y is Math.random()*range+3, so
     * y falls in [3, range+3). For count 5 and range 10 that gives five points with y between 3
     * and 13, each carrying the star drawable.
     */
    private void setData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) + 3;
            values.add(new Entry(i, val, getResources().getDrawable(pasca.common.lib.R.drawable.star)));
        }

        LineDataSet set1;

        // When the chart already has a dataset, only its values are replaced. Both the data and
        // the chart are notified so that axis bounds are recalculated before the next draw.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");

            // A new dataset is drawn as a plain black 1px line with no circles and no fill.
            set1.setDrawCircles(false);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(false);

            // set the line to be drawn like this "- - - - - -"
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            if (Utils.getSDKInt() < 18) {
                // fill drawable only supported on api level 18 and above
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);


            // set data
            chart.setData(data);
        }

    }

    /**
     * Loads the group's borrowers, builds the dropdown menu from them, then requests the group
     * overview schedule as the first selection.
     */
    private class GetLoanGroupDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }


        @Override
        protected void onPostExecute(Response response) {
            // The error message is read before the null check so that a null response still throws
            // with whatever message Helper derives.
            String msg = "";
            try {

                msg = Helper.getErrorMessage(getActivity(), response);
                if (response == null) {
                    throw new Exception(msg);
                }

                // When the OAuth check fails the task returns without touching the menu or the
                // loading view.
                if (!Helper.isValidOauth(response, getActivity(), LoanTermFragment.this)) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                groupLoanBorrowerDetail = gson.fromJson(response.oricontent, GroupLoanBorrowerDetail.class);

                // Only this exact status code counts as success; any other code throws msg into
                // the shared error path below.
                if (groupLoanBorrowerDetail.getStatusCode() == 16664) {

                    // Position 0 is always "Group Overview", and each borrower adds exactly one
                    // entry in list order: its full name, else its name, else "-". A null anywhere
                    // on the path is caught as an exception and falls to the next choice, which
                    // keeps menu position i aligned with borrower i-1.
                    final ArrayList<String> subMenus = new ArrayList<>();
                    subMenus.add("Group Overview");
                    for(LoanBorrower loanBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers()) {
                        try {
                            if(loanBorrower.getBorrower().getUser().getFullName() == null)
                                throw new Exception("");
                            subMenus.add(
                                    loanBorrower.getBorrower().getUser().getFullName());
                        }catch(Exception e){
                            try {
                                if(loanBorrower.getBorrower().getUser().getName() == null)
                                    throw new Exception("");
                                subMenus.add(
                                        loanBorrower.getBorrower().getUser().getName());
                            }catch(Exception ex){
                                subMenus.add(
                                        "-");
                            }

                        }
                    }
                    final MenuDropDownAdapter menuDropDownAdapter = new MenuDropDownAdapter(getActivity(), subMenus);
                    lvMenu.setAdapter(menuDropDownAdapter);

                    // Each click collapses the dropdown, shows the chosen label and marks later
                    // overview loads as coming from the menu, so they skip the scroll.
                    lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                ddvBorrowers.collapseDropDown();
                                tvCurrentBorrower.setText(menuDropDownAdapter.getItem(i));
                                notFromMenu = false;
                                if(i == 0) {
                                    selectedLoanBorrowerID = null;
                                    callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);
                                }else {
                                    // Menu position i maps to borrower i-1; clicking position 2
                                    // selects the borrower at list index 1.
                                    selectedLoanBorrowerID = groupLoanBorrowerDetail.getResult().getLoanBorrowers().get(i-1).getId();
                                    callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER);
                                }
                            }catch (Exception e){
                                Helper.logException(getActivity(), e);
                            }
                        }
                    });

                    // The first load always shows the overview, with notFromMenu still true so
                    // that result scrolls.
                    tvCurrentBorrower.setText("Group Overview");
                    callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);

                } else {
                    throw new Exception(msg);
                }

            } catch (Exception e) {
                // If the fragment is detached there is no activity for messages or retry, so the
                // error is dropped.
                if (getActivity() == null) {
                    return;
                }

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                // The loader is reset by show, hide, show before showing the error. With a
                // message, the retry listener reruns the group detail request; with no message,
                // the loader is simply hidden.
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    if (!Helper.isEmpty(msg)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callApi(API_GET_LOAN_GROUP_DETAIL);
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
     * Loads one borrower's statements for selectedLoanBorrowerID and shows them through
     * ListRepaymentBorrower.
     */
    private class PostGroupLoanRepaymentScheduleBorrowerTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String msg = "";
            // The loader is hidden before any validation, so the success path needs no extra hide.
            ld.hide();
            try {

                // Here the OAuth check comes before getErrorMessage, so a failed check returns
                // with msg still empty.
                if (!Helper.isValidOauth(response, getActivity(), LoanTermFragment.this)) {
                    return;
                }

                msg = Helper.getErrorMessage(getActivity(), response);

                Gson gson = new GsonBuilder().create();
                groupLoanRepayDetail = gson.fromJson(response.oricontent, GroupLoanRepayDetail.class);

                // On success with a loanDetail result the list is built; otherwise the group name
                // becomes "-" and the no-data text replaces the list.
                if (groupLoanRepayDetail.getStatusCode() == 16163) {
                    if(loanDetail.getResult() != null) {
                        ListRepaymentBorrower();
                    }else{
                        tvGroupName.setText("-");
                        tvNoData.setVisibility(View.VISIBLE);
                        expendlv.setVisibility(View.GONE);
                    }
                } else {
                    throw new Exception(msg);
                }

            } catch (Exception e) {
                if (getActivity() == null) {
                    return;
                }

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                // Retry reruns the borrower request with whatever selectedLoanBorrowerID holds at
                // the time of the retry.
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    if (!Helper.isEmpty(msg)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER);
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
     * Loads the whole group's repayment statements and shows them through ListRepaymentGroup.
     */
    private class PostGroupLoanrepaymentScheduleTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * This field shadows the fragment's notFromMenu. callApi copies the fragment value in
         * before execute, so each task keeps the value from the moment its request was made.
         */
        boolean notFromMenu = true;
        public void setNotFromMenu(boolean notFromMenu){
            this.notFromMenu = notFromMenu;
        }

        @Override
        protected void onPostExecute(Response response) {
            String msg = "";
            ld.hide();
            try {
                if (!Helper.isValidOauth(response, getActivity(), LoanTermFragment.this)) {
                    return;
                }

                msg = Helper.getErrorMessage(getActivity(), response);

                Gson gson = new GsonBuilder().create();
                groupLoanRepayOverview = gson.fromJson(response.oricontent, GroupLoanRepayOverview.class);

                // On success with a loanDetail result the overview list is built; otherwise the
                // no-data text replaces the list.
                if (groupLoanRepayOverview.getStatusCode() == 16163) {
                    if(loanDetail.getResult() != null) {
                        ListRepaymentGroup();

                        /**Scroll to current on the first time only**/
                        if(notFromMenu)
                        Helper.scrollUpWrapper(scroll, ld);

                    }else{
                        tvNoData.setVisibility(View.VISIBLE);
                        expendlv.setVisibility(View.GONE);
                    }
                } else {
                    throw new Exception(msg);
                }

            } catch (Exception e) {
                if (getActivity() == null) {
                    return;
                }

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    // With a message, retry reruns the overview request; with no message, the
                    // loader is simply hidden.
                    if (!Helper.isEmpty(msg)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callApi(API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE);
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
     * Builds the overview adapter from the statements and the loan's repayment amount, and hides
     * the repaid-amount display. Any failure while building it shows the no-data text instead of
     * the list.
     */
    private void ListRepaymentGroup() {
        try {
            tvNoData.setVisibility(View.GONE);
            expendlv.setVisibility(View.VISIBLE);
            adapterGroupOverview = new GroupRepaymentScheduleAdapter(getActivity(), groupLoanRepayOverview.getResult().getStatements(), String.valueOf(groupLoanRepayOverview.getResult().getLoan().getRepaymentAmount()));
            adapterGroupOverview.setCountryCurrency(thisCountryCurrency);
            adapterGroupOverview.setHideRepaidAmount(true);
            expendlv.setAdapter(adapterGroupOverview);

            // Expanding or collapsing a group sets the matching adapter item's chosen flag and
            // arrow drawable. getMyList() is indexed by the same groupPosition the
            // ExpandableListView reports.
            expendlv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    ld.showLoadingV2();

                    adapterGroupOverview.getMyList().get(groupPosition).setChoose(true);
                    adapterGroupOverview.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.arrowup);

                    ld.hide();

                }
            });

            expendlv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    ld.showLoadingV2();

                    adapterGroupOverview.getMyList().get(groupPosition).setChoose(false);
                    adapterGroupOverview.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.slide_dropdown_arrow);

                    ld.hide();

                }
            });

        }catch (Exception e){
            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
            expendlv.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the statements that come after the current one, then attaches an adapter for the
     * selected borrower. Any exception, such as a null isCurrent or a null selection, shows the
     * no-data text instead.
     */
    private void ListRepaymentBorrower() {
        try {
            tvNoData.setVisibility(View.GONE);
            expendlv.setVisibility(View.VISIBLE);
            // The flag is written before the current check, so the current statement itself gets
            // false and only later ones get true. isCurrent values [0,1,0,0] give wayPastCurrent
            // [false,false,true,true]; with no current statement, all are false.
            boolean currentStatement = false;
            /**CHECK FOR CURRENT**/
            for(int i=0; i< groupLoanRepayDetail.getResult().getLoanStatements().size();i++){
                if(currentStatement)
                    groupLoanRepayDetail.getResult().getLoanStatements().get(i).setWayPastCurrent(true);
                else
                    groupLoanRepayDetail.getResult().getLoanStatements().get(i).setWayPastCurrent(false);


                if(groupLoanRepayDetail.getResult().getLoanStatements().get(i).getIsCurrent().
                        equalsIgnoreCase("1"))
                    currentStatement = true;
            }

            // The selected id is compared case-insensitively with each borrower id, and the first
            // match supplies its total paid to the adapter. With no match the list keeps its
            // previous adapter.
            for(LoanBorrower loanBorrower : groupLoanBorrowerDetail.getResult().getLoanBorrowers())
                if(selectedLoanBorrowerID.equalsIgnoreCase(loanBorrower.getId())) {
                    adapterBorrower = new GroupRepaymentScheduleBorrowerAdapter(getActivity(), groupLoanRepayDetail.getResult().getLoanStatements(), String.valueOf(loanBorrower.getTotalPaid()));
                    adapterBorrower.setHideRepaidAmount(true);
                    adapterBorrower.setCountryCurrency(thisCountryCurrency);
                    expendlv.setAdapter(adapterBorrower);
                    break;
                }

            // These listeners wrap their work in try and only log failures, so an index mismatch
            // never breaks the expand or collapse itself.
            expendlv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    try {
                        ld.showLoadingV2();

                        adapterBorrower.getMyList().get(groupPosition).setChoose(true);
                        adapterBorrower.getMyList().get(groupPosition).setImgArrow(pasca.common.lib.R.drawable.arrowup);

                        ld.hide();
                    }catch(Exception e){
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
                        ld.hide();
                    }catch(Exception e){
                        Helper.logException(getActivity(), e);
                    }
                }
            });

        }catch (Exception e){
            tvNoData.setVisibility(View.VISIBLE);
            expendlv.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the term detail for loanDetail's loan id; its success is the only caller of initData.
     */
    class GetLoanTermDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // msg starts null and stays null if getErrorMessage throws; Helper.isEmpty(msg) then
            // decides between showing an error and simply hiding the loader.
            String msg = null;
            try {
                msg = Helper.getErrorMessage(getActivity(), response);
                if (!Helper.isValidOauth(response, getActivity(), LoanTermFragment.this)) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                loanTermDetail = gson.fromJson(response.oricontent, LoanTermDetail.class);
                // Success is judged by StatusCode.GET_LOANTERM_DETAIL_SUCCESS; any other status
                // throws msg into the catch below.
                if (loanTermDetail.getStatus_code() == StatusCode.GET_LOANTERM_DETAIL_SUCCESS) {
                    initData();
                } else {
                    throw new Exception(msg);
                }

            } catch (Exception e) {
                // When the fragment is detached, the loader is still hidden before returning.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }

                // With a message, the loader shows it and its start-loading listener reruns this
                // request.
                if (!Helper.isEmpty(msg)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_GET_LOAN_TERM_DETAIL);
                        }
                    });
                    ld.showError("", msg);
                } else {
                    ld.hide();
                }
            }
        }
    }

    /**
     * Builds a new task on every call rather than reusing one. Every branch uses method "get", the
     * inherited API endpoint with home(), and a language header taken from the stored app
     * language. Codes that match no branch do nothing.
     */
    private void callApi(int caseNo) {
        if (caseNo == API_GET_LOAN_TERM_DETAIL) {
            getLoanTermDetailTask = new GetLoanTermDetailTask();
            getLoanTermDetailTask.setAct(getActivity());
            getLoanTermDetailTask.setUrl(getApi().getUserLoanTermDetail(), home());
            getLoanTermDetailTask.setMethod("get");
            // Reads the loan id from loanDetail, so setLoanDetail must have been given a result
            // with a loan before the view is created.
            getLoanTermDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            getLoanTermDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            getLoanTermDetailTask.execute();

        } else if (caseNo == API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE) {
            postGroupLoanrepaymentScheduleTask = new PostGroupLoanrepaymentScheduleTask();
            postGroupLoanrepaymentScheduleTask.setAct(getActivity());
            postGroupLoanrepaymentScheduleTask.setUrl(getApi().postLoanGroupRepaymentScheduleOverview(), home());
            postGroupLoanrepaymentScheduleTask.setMethod("get");
            postGroupLoanrepaymentScheduleTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            postGroupLoanrepaymentScheduleTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            // Snapshots the fragment's notFromMenu into the task; a later change to the field does
            // not affect a request already started.
            postGroupLoanrepaymentScheduleTask.setNotFromMenu(notFromMenu);
            postGroupLoanrepaymentScheduleTask.execute();

        } else if(caseNo == API_POST_GROUP_LOAN_REPAYMENT_SCHEDULE_BORROWER) {
            postGroupLoanRepaymentScheduleBorrowerTask = new PostGroupLoanRepaymentScheduleBorrowerTask();
            postGroupLoanRepaymentScheduleBorrowerTask.setAct(getActivity());
            postGroupLoanRepaymentScheduleBorrowerTask.setUrl(getApi().postLoanGroupRepaymentScheduleBorrowerDetail(), home());
            postGroupLoanRepaymentScheduleBorrowerTask.setMethod("get");
            postGroupLoanRepaymentScheduleBorrowerTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            // Sends the borrower chosen in the menu, which is only set for menu positions 1 and
            // above.
            postGroupLoanRepaymentScheduleBorrowerTask.setGetParams("loan_borrower_id", selectedLoanBorrowerID);
            postGroupLoanRepaymentScheduleBorrowerTask.execute();
        }
        else if (caseNo == API_GET_LOAN_GROUP_DETAIL) {
                getLoanGroupDetailTask = new GetLoanGroupDetailTask();
                getLoanGroupDetailTask.setAct(getActivity());
                getLoanGroupDetailTask.setUrl(getApi().getGroupBorrowerDetail(), home());
                getLoanGroupDetailTask.setMethod("get");
                getLoanGroupDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                        Preference.getInstance(getActivity()).getAppLanguageCode()));
                // The group detail is requested by loan id, the same id used for the term detail
                // and overview requests.
                getLoanGroupDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
                getLoanGroupDetailTask.execute();
        }
    }



}
