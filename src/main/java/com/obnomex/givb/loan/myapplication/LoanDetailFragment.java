/*
 * Shows one loan category's terms and lets the user change the amount or apply for it. The host
 * fragment hands in the category, amount, logo loan and currency through setters before the view
 * exists; onViewCreated binds the views, then posts the category id and amount to the overview
 * endpoint. When that answer arrives, initData fills the header, the amount box, a ten-row terms
 * list and the repayment statement from the parsed LoanOverView. Pressing Done in the amount box
 * repeats the overview request with the typed amount, and Apply posts a new loan, replacing this
 * screen with a draft screen on success. The amount field is the shared state that both requests
 * send.
 */
package com.obnomex.givb.loan.myapplication;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanAdapter;
import com.obnomex.givb.loan.adapter.LoanTermRecyclerviewAdapter;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.ExpandedRecyclerView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myapplication.LoanCategory;
import com.obnomex.givb.loan.model.loan.myapplication.LoanOverView;
import com.obnomex.givb.loan.model.loan.myloan.ExchangeRateListing;
import com.obnomex.givb.loan.model.loan.myloan.SaveNewLoan;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LoanDetailFragment extends SuperRootFragment {
    private View rootView;
    /**
     * Request codes that only pick a branch in callApi; they are never sent to the server.
     */
    private int API_APPLY_LOAN = 100, API_GET_LOAN_DETAIL = 101;
    private final int LOANDETAILFRAGMENT_LAYOUT = R.layout.loan_detail;
    private ImageView ivLogo, ivCountryFlag, ivType;
    private TextView tvName, tvTotalRepayment, tvSection, tvViewMore, tvCurrency;
    private EditText edAmount;
    private LoadingCompound ld;
    private ScrollView scroll;
    private ExpandedListView lv, lv2;
    private ExpandedRecyclerView recyclerView;
    /**
     * Rows for the terms list, rebuilt from scratch on every loaded overview.
     */
    private ArrayList<LoanService> loanperiodList;
    private RatingBar ratingbar;
    private AppCompatButton btnApply;
    /**
     * Last parsed overview response; null until the first detail request succeeds, and while it is
     * null initData returns at once and the apply branch of callApi sends nothing.
     */
    private LoanOverView loanOverView;
    /**
     * Amount sent by both requests. It starts from setAmount, becomes the principal repayment on
     * each loaded overview, and then whatever takeTypedAmount reads from the box.
     */
    private String amount;
    private LineChart chart;
    private String timeZone;
    /**
     * Category entry chosen upstream; its info id is what the detail request posts and its monthly
     * rate fills the rate row, so it must be set before the view is created.
     */
    private ExchangeRateListing.ResultBean resultBean;
    private LoanService currentLoan;
    private HomeTabFragment parentFrag;
    private String loanID;
    /**
     * Currency used to format the amount box, both when prefilling it and after each load.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    /**
     * Currency of the loan's own country, found in initData by matching the country part of the
     * loan's currency code; it formats the total and the fee rows, and keeps its earlier value,
     * null at first, when no stored country or currency matches.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrency;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setResultBean(ExchangeRateListing.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public void setCurrentLoan(LoanService currentLoan) {
        this.currentLoan = currentLoan;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    /**
     * Binds the view fields and sets up the toolbar back button and a vertical layout for the
     * statement list; it must run before anything else touches the views, since every field it
     * sets starts null.
     */
    private void initUI() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        ld = rootView.findViewById(R.id.ld);
        scroll = rootView.findViewById(R.id.scroll);
        ivLogo = rootView.findViewById(pasca.common.lib.R.id.ivLogo);
        ivCountryFlag = rootView.findViewById(R.id.ivCountryFlag);
        tvCurrency = rootView.findViewById(R.id.tvCurrency);
        tvName = rootView.findViewById(R.id.tvName);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        TextView tvDesc1 = rootView.findViewById(R.id.tvDesc1);
        edAmount = rootView.findViewById(R.id.edtLoanAmount);
        tvTotalRepayment = rootView.findViewById(R.id.tvTotalRepayment);
        tvSection = rootView.findViewById(R.id.tvSection);
        tvViewMore = rootView.findViewById(R.id.tvViewMore);
        // ORs in the underline flag so the paint's existing flags stay set.
        tvViewMore.getPaint().setFlags(tvViewMore.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvViewMore.getPaint().setAntiAlias(true);
        tvViewMore.setText(getString(pasca.common.lib.R.string.view_more));
        ivType = rootView.findViewById(R.id.ivType);
        Spinner spBorrowCurrency = rootView.findViewById(R.id.spBorrowCurrency);
        lv = rootView.findViewById(R.id.lv);
        btnApply = rootView.findViewById(R.id.btnApply);
        chart = rootView.findViewById(R.id.chart);
        ratingbar = rootView.findViewById(R.id.ratingbar);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the view is kept in rootView for initUI's lookups.
        rootView = inflater.inflate(LOANDETAILFRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI comes first because the prefill, the logo load and the listeners below all use
        // the bound views.
        initUI();
        // Prefills the box with the handed-in amount, formatted in this country's currency, before
        // the server answers; the answer later overwrites it.
        if (resultBean != null) {
            edAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, amount));
        }

        if (currentLoan != null) {
            // A failing logo load is swallowed so the screen still opens.
            try {
                BaseUIHelper.loadImage(getActivity(), currentLoan.getImgUrl(), ivLogo);
            } catch (Exception e) {
                //dont do any thing
            }
        }
        // This request posts the current amount, so the first overview is computed for the
        // handed-in amount.
        callApi(API_GET_LOAN_DETAIL);

        // Listeners are attached after the request starts, so Apply can be pressed before the
        // overview arrives; callApi then sends nothing because loanOverView is still null.
        setListener();
    }

    /**
     * Fills every view from loanOverView. It runs after each successful detail response, so
     * repeated calls rebuild the list and both adapters from scratch.
     */
    private void initData() {
        if (loanOverView == null) {
            return;
        }
        timeZone = loanOverView.getResult().getLoan_organizer().getTimezone();
        LoanCategory loanCategory = loanOverView.getResult().getLoan_category();
        // The currency code is split on "-": the part after the first dash becomes the shown
        // currency with a leading space, and the part before is the country code matched below,
        // e.g. "AA-BBB" shows " BBB" and matches country "AA". A code without a dash throws here,
        // which the response handler's catch turns into its error path.
        String currency = " " + loanOverView.getResult().getCountry_currency_code().split("-")[1];
        String type = loanCategory.getLoan_repayment_type().getValue();
        // Picks the repayment-type picture by case-sensitive substring: a value containing "Fixed"
        // wins, then one containing "Only", and anything else gets the upfront-interest,
        // principal-last picture; IS_SYARIAH switches all three to their syariah variants.
        int id = Application.IS_SYARIAH ? type.contains("Fixed") ? pasca.common.lib.R.drawable.fixed_repayment_syariah : type.contains("Only") ? pasca.common.lib.R.drawable.interest_only_syariah : pasca.common.lib.R.drawable.interest_upfront_principal_last_syariah :
                type.contains("Fixed") ? pasca.common.lib.R.drawable.fixed_repayment : type.contains("Only") ? pasca.common.lib.R.drawable.interest_only : pasca.common.lib.R.drawable.interest_upfront_principal_last;
        tvCurrency.setText(currency.toUpperCase());
        CountryList countryList = Preference.getInstance(getActivity()).getCountryList();
        CountryCurrency currencyList = Preference.getInstance(getActivity()).getCurrencyList();
        // Takes the first stored country whose code equals the loan's country part, ignoring case,
        // then the first stored currency for that country, and loads its flag; errors inside are
        // swallowed, and the loop stops after the first matching country either way.
        for (com.obnomex.givb.loan.model.countrylist.Result c : countryList.getResult()) {
            if (c.getCode().equalsIgnoreCase(loanOverView.getResult().getCountry_currency_code().split("-")[0])) {
                try {
                    for (com.obnomex.givb.loan.model.countrycurrency.Result currencyResult : currencyList.getResult()) {
                        if (currencyResult.getCountryCode().equalsIgnoreCase(c.getCode())) {
                            toCountryCurrency = currencyResult;
                            break;
                        }
                    }
                    BaseUIHelper.loadImage(getActivity(), c.getFlagImageUrl().getUrl().getS(), ivCountryFlag);
                } catch (Exception e) {
                    //Dont do any thing
                }
                break;
            }
        }
        // Decodes the chosen picture and passes zoomImg a target width of the device width less 80
        // dp.
        ivType.setImageBitmap(Helper.zoomImg(BitmapFactory.decodeResource(getResources(), id), Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(), 80)));
        tvName.setText(loanOverView.getResult().getLoan_organizer().getAlias());
        try {
            // A failure here, such as missing performance metrics, leaves the stars unchanged.
            ratingbar.setStar((float) loanOverView.getResult().getLoan_organizer().getPerformance_metrics().getRating());
        } catch (Exception e) {
            //Dont do any thing
        }
        // The amount box shows this principal repayment; Done and Apply take what is then typed
        // in it.
        amount = loanOverView.getResult().getRepayment_overview().getPrincipalRepayment() + "";
        edAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, loanOverView.getResult().getRepayment_overview().getPrincipalRepayment()));
        // The total is formatted with toCountryCurrency, so it carries the loan's currency code
        // rather than this country's.
        tvTotalRepayment.setText(getString(pasca.common.lib.R.string.total_repayment) + ": "
                + Helper.formattedAmountWithCurrencyCode(toCountryCurrency,
                loanOverView.getResult().getRepayment_overview().getTotal_repayment()));
        tvSection.setText(loanCategory.getAlias());
        // Rows are added in display order: sector, period, monthly rate, frozen deposit, secured
        // fee, admin fee, late fee, repayment type, frequency, then use of funds.
        loanperiodList = new ArrayList<>();
        LoanService loanService;

        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.sector));
        loanService.setDetail(loanCategory.getLoan_sector().getValue());
        loanperiodList.add(loanService);
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.loan_period));
        loanService.setDetail(loanCategory.getLoan_term().getValue());
        loanperiodList.add(loanService);
        loanService = new LoanService();

        // Only the rate row's label depends on IS_SYARIAH; its value is the monthly rate from
        // resultBean, not from the response.
        if (Application.IS_SYARIAH) {
            loanService.setName(getString(R.string.revenue_sharing_per_month));
        } else {
            loanService.setName(getString(pasca.common.lib.R.string.interest_rate_per_month));
        }
        loanService.setDetail(Helper.formattedAmountWithoutCurrencyCode(toCountryCurrency, resultBean.getInfo().getInterest_rate_monthly()) + "%");
        loanperiodList.add(loanService);
        // Each fee flag is the string "1" for a percentage, shown as a formatted number plus "%";
        // any other value, including null, shows the amount with the currency code.
        boolean isDepositFeePercent = "1".equalsIgnoreCase(loanCategory.getIs_deposit_fee_percent());
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.frozen_saving_deposit));
        if (isDepositFeePercent) {
            loanService.setDetail(Helper.formattedAmountWithoutCurrencyCode(toCountryCurrency, loanCategory.getLoan_frozen_deposit_value()) + "%");
        } else {
            loanService.setDetail(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, loanCategory.getLoan_frozen_deposit_value()));
        }
        loanperiodList.add(loanService);
        boolean isSecuredFeePercent = "1".equalsIgnoreCase(loanCategory.getIs_secured_fee_percent());
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.secured_loan_fee));
        if (isSecuredFeePercent) {
            loanService.setDetail(Helper.formattedAmountWithoutCurrencyCode(toCountryCurrency, loanCategory.getSecured_fee()) + "%");
        } else {
            loanService.setDetail(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, loanCategory.getSecured_fee()));
        }
        loanperiodList.add(loanService);
        boolean isAdminFeePercent = "1".equalsIgnoreCase(loanCategory.getIs_admin_fee_percent());
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.administration_free));
        if (isAdminFeePercent) {
            loanService.setDetail(Helper.formattedAmountWithoutCurrencyCode(toCountryCurrency, loanCategory.getAdmin_fee()) + "%");
        } else {
            loanService.setDetail(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, loanCategory.getAdmin_fee()));
        }
        loanperiodList.add(loanService);
        boolean isLatePaymentFeePercent = "1".equalsIgnoreCase(loanCategory.getIs_late_payment_fee_percent());
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.late_payment_fee));
        // Unlike the other fees, a percentage late fee is shown as the raw value followed by "%",
        // without number formatting.
        if (isLatePaymentFeePercent) {
            loanService.setDetail(loanCategory.getLate_payment_fee() + "%");
        } else {
            loanService.setDetail(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, loanCategory.getLate_payment_fee()));
        }
        loanperiodList.add(loanService);

        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.repayment_type));
        loanService.setDetail(loanCategory.getLoan_repayment_type().getValue());
        loanperiodList.add(loanService);
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.repayment_frequency));
        loanService.setDetail(loanCategory.getLoan_frequency().getValue());
        loanperiodList.add(loanService);

        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Builds the use-of-funds text from supported holding-account options, one line each;
            // the four known module codes, compared ignoring case, get a label, and an
            // unsupported-but-unknown code still adds an empty line.
            for (LoanOverView.HoldingAccountOptionBean holdingAccountOptionBean : loanOverView.getResult().getHolding_account_option()) {
                if ("1".equalsIgnoreCase(holdingAccountOptionBean.getIs_supported())) {
                    if (holdingAccountOptionBean.getModule_code().compareToIgnoreCase("SAL") == 0) {
                        stringBuffer.append(getString(pasca.common.lib.R.string.salary_payment));
                    } else if (holdingAccountOptionBean.getModule_code().compareToIgnoreCase("EWL") == 0) {
                        stringBuffer.append(getString(pasca.common.lib.R.string.e_wallet_withdrawal));
                    } else if (holdingAccountOptionBean.getModule_code().compareToIgnoreCase("BIL") == 0) {
                        stringBuffer.append(getString(pasca.common.lib.R.string.bill_payment));
                    } else if (holdingAccountOptionBean.getModule_code().compareToIgnoreCase("SIP") == 0) {
                        stringBuffer.append(getString(pasca.common.lib.R.string.supplier_invoice_payment));
                    }
                    stringBuffer.append("\n");
                }
            }
        } catch (Exception e) {
            //dont do any thing
        }
        // The row is added even when no option is supported or the loop failed part way, with
        // whatever text was built so far.
        loanService = new LoanService();
        loanService.setName(getString(pasca.common.lib.R.string.use_of_funds));
        loanService.setDetail(stringBuffer.toString());
        loanperiodList.add(loanService);

        LoanAdapter loanAdapter = new LoanAdapter(getActivity(), loanperiodList, 3);
        lv.setAdapter(loanAdapter);

        // Statement entries are shown with the organizer's time zone read at the start of this
        // method.
        LoanTermRecyclerviewAdapter loanTermRecyclerviewAdapter = new LoanTermRecyclerviewAdapter(getActivity(), loanOverView.getResult().getOverview_loan_statement(), timeZone);
        recyclerView.setAdapter(loanTermRecyclerviewAdapter);

    }

    /**
     * Wires the Done key, the view-more link and the Apply button; both amount paths go through
     * takeTypedAmount, so an empty box stops the request.
     */
    private void setListener() {
        edAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done is reported as handled even when the box is empty; any other action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The reload posts the typed amount, and its response then resets the box to
                    // the new principal repayment.
                    if (takeTypedAmount())
                        callApi(API_GET_LOAN_DETAIL);
                    return true;
                }
                return false;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the organiser screen through the parent fragment, handing it the loaded
                // overview and the loan entry set by the host.
                AboutLoanOrganiserfragment loanOrganiserfragment = new AboutLoanOrganiserfragment();
                loanOrganiserfragment.setParentFrag(parentFrag);
                loanOrganiserfragment.setLoanCategoryDetail(loanOverView);
                loanOrganiserfragment.setCurrentLoan(currentLoan);
                parentFrag.switchNextFarg(loanOrganiserfragment);
            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply sends the current category, the user profile and the amount in the box.
                if (takeTypedAmount())
                    callApi(API_APPLY_LOAN);
            }
        });
    }

    /**
     * Takes the typed amount, without its commas, for the next request. An empty box shows an
     * error instead and gives false.
     */
    private boolean takeTypedAmount() {
        if (Helper.isEmpty(edAmount)) {
            edAmount.setError(getString(R.string.validator_empty));
            return false;
        }
        // Only commas are removed, e.g. "1,250,000" becomes "1250000"; other characters are kept
        // as typed.
        amount = edAmount.getText().toString().replace(",", "");
        return true;
    }

    /**
     * Makes a chart static: no description and no touch; bar and line charts also lose drag,
     * scaling and pinch zoom, get a percent-formatted left axis and a bottom x axis, and hide grid
     * lines, the right axis and the legend. Other chart types only get the first two changes.
     */
    protected void setup(Chart<?> chart) {
        // no description text
        chart.getDescription().setEnabled(false);
        // disable touch gestures
        chart.setTouchEnabled(false);
        // disable scaling and dragging
        if (chart instanceof BarLineChartBase) {
            BarLineChartBase mChart = (BarLineChartBase) chart;
            mChart.setDrawGridBackground(false);
            mChart.setDragEnabled(false);
            mChart.setScaleEnabled(false);
            mChart.setPinchZoom(false);
            YAxis yl = mChart.getAxisLeft();
            yl.removeAllLimitLines();
            yl.setTextSize(8f);
            yl.setTextColor(Color.DKGRAY);
            yl.setValueFormatter(new PercentFormatter());
            yl.setDrawGridLines(false);
            XAxis xl = mChart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setTextSize(8f);
            xl.setTextColor(Color.DKGRAY);
            xl.setDrawGridLines(false);
            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setEnabled(false);
            Legend legend = chart.getLegend();
            legend.setEnabled(false);
        }

    }

    private void setData(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) + 3;
            values.add(new Entry(i, val, getResources().getDrawable(pasca.common.lib.R.drawable.star)));
        }
        LineDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawCircles(false);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // set data
            chart.setData(data);
        }
    }


    /**
     * Builds and starts one of the two requests by its code; both post form parameters with a
     * language header taken from the saved app language.
     */
    private void callApi(int id) {
        if (id == API_APPLY_LOAN) {
            PostSaveLoanTask postSaveLoanTask = new PostSaveLoanTask();
            postSaveLoanTask.setAct(getActivity());
            postSaveLoanTask.setUrl(getApi().postUserLoanSave(), home());
            postSaveLoanTask.setMethod("post");
            // The task is already built at this point, but without a loaded overview nothing is
            // sent and no loading view appears.
            if (loanOverView == null || loanOverView.getResult() == null) {
                return;
            }
            // The category id comes from the response, whereas the detail request posts the id
            // from resultBean.
            postSaveLoanTask.setPostParams("loan_category", loanOverView.getResult().getLoan_category().getId());
            postSaveLoanTask.setPostParams("user_profile_id", UserInfoManager.getInstance(getActivity()).getUserProfileId());
            postSaveLoanTask.setPostParams("loan_amount", amount);
            postSaveLoanTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postSaveLoanTask.execute();
            // Logs the category, the account id and the raw box text after the request starts.
            Helper.logMessage(getActivity(),
                    loanOverView.getResult().getLoan_category().getId() + "\n" +
                            UserInfoManager.getInstance(getActivity()).getAccountId() + "\n" +
                            edAmount.getText().toString());
        } else if (id == API_GET_LOAN_DETAIL) {
            GetLoanCategoryDetail getLoanDetail = new GetLoanCategoryDetail();
            getLoanDetail.setUrl(getApi().getLoanCategoryOverView(), home());
            getLoanDetail.setAct(getActivity());
            getLoanDetail.setMethod("post");
            getLoanDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // resultBean is read without a check, so it must be set before any detail request.
            getLoanDetail.setPostParams("loan_category_id", resultBean.getInfo().getId());
            // The server computes the overview for this amount: the handed-in amount on first
            // load, the typed one afterwards.
            getLoanDetail.setPostParams("loan_amount", amount);
            getLoanDetail.execute();
        }

    }

    /**
     * Apply request: shows loading before the call, then parses the answer as SaveNewLoan.
     */
    private class PostSaveLoanTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                com.pascalabs.util.log.helper.Helper.logEventLocal(getActivity(), "NOTIF", "apply loan " + response.oricontent);
                SaveNewLoan saveNewLoan = new GsonBuilder().create().fromJson(response.oricontent, SaveNewLoan.class);
                // On success this screen is popped first and the draft screen for the new loan id
                // is pushed, so going back does not return here.
                if (saveNewLoan.getStatus_code() == StatusCode.SAVE_NEW_LOAN_SUCCESS) {
                    parentFrag.popBackStack();
                    ApplicationDraftFragment applicationDraftFragment = new ApplicationDraftFragment();
                    applicationDraftFragment.setParentFrag(parentFrag);
                    applicationDraftFragment.setLoanID(saveNewLoan.getResult().getId());
                    parentFrag.switchNextFarg(applicationDraftFragment);
                } else {
                    // Any other status code shows the server's message and leaves this screen
                    // open.
                    Helper.showAlert(getActivity(), saveNewLoan.getMessage());
                }
            } catch (Exception e) {
                // Any failure while handling the response, such as unparsable or empty content,
                // shows the timeout alert instead.
                Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }


    /**
     * Detail request whose response drives initData and, on failure, a retry view.
     */
    private class GetLoanCategoryDetail extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // Declared outside the try so the catch can still show the error text.
            String thisDesc = null;
            try {
                // The error text is read before parsing so the catch below can show it.
                thisDesc = Helper.getErrorMessage(getActivity(), response);
                // When isValidOauth reports false the handler returns at once without touching the
                // views.
                if (!Helper.isValidOauth(response, getActivity(), LoanDetailFragment.this)) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                loanOverView = gson.fromJson(response.oricontent, LoanOverView.class);
                // A wrong status is thrown as an exception carrying the error text, sending it
                // down the same path as parse failures.
                if (loanOverView.getStatus_code() != StatusCode.GET_LOAN_CATEGORY_DETAIL_SUCCESS) {
                    throw new Exception(thisDesc);
                }
                // amount is reset to "0" before initData, which replaces it with the principal
                // repayment; if initData throws earlier, "0" stays.
                amount = "0";
                initData();
                Helper.scrollUpWrapper(scroll, ld);
                scroll.requestFocus();
            } catch (Exception e) {
                // A detached fragment only hides the loading view and stops.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                // Without an error text the loading view is simply hidden; with one, the error is
                // shown with a retry that repeats the detail request with the current amount.
                if (Helper.isEmpty(thisDesc)) {
                    ld.hide();
                } else {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_GET_LOAN_DETAIL);
                        }
                    });
                    ld.showError("", thisDesc);
                }
            }
        }
    }

}
