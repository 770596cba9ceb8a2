/*
 * Shows one loan's repayment schedule: a header with the borrower's photo and name, the loan
 * alias, an image for the repayment type, the repaid and outstanding amounts, a read-only seek bar
 * of paid against total, and an expandable list of loan statements. The caller sets the loan
 * detail, status flags and parent fragment before the view is created. onCreateView inflates the
 * layout and onViewCreated binds the views. A background task then loads the user login and
 * currency list, and its completion fills the views and attaches the listeners. The pay button
 * hands a LoanPaymentFragment to the parent fragment for navigation.
 */
package com.obnomex.givb.loan.myloan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MyExpandableListView;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.myloan.BorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myloan.adapter.RepaymentScheduleAdapter;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseUIHelper;

public class RepaymentScheduleFragment extends SuperRootFragment{

    private View v;
    /**
     * Layout inflated in onCreateView; every view in initUI is looked up from its root.
     */
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_repayment_schedule;
    /**
     * Entry from the stored currency list whose code matches the loan organizer's currency code.
     * It stays null when none matches and is passed as-is to the amount formatters and the
     * adapter.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    //ui
    private SeekBar seekBar;
    private ScrollView scroll;
    private MyExpandableListView lv;
    private AppCompatButton btnPay;
    private LineChart mChart;
    //ui parameter headers
    private TextView tvUserName, tvLoanName, tvRepaid,tvOutstanding;
    private ImageView ivPhoto, ivType;

    private NewUserLogin userLogin;
    private CountryCurrency countryCurrency;
    private LoanDetail loanDetail;
    /**
     * Statement list shared with the adapter. The expand and collapse listeners index it by group
     * position, which relies on the adapter's groups following this list's order.
     */
    private List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> myList;
    private RepaymentScheduleAdapter adapter;
    private HomeTabFragment parentFrag;
    /**
     * The first three flags are read only once, in initUI, so they must be set before the view is
     * created to have any effect on the pay button.
     */
    private boolean isCompleted, isDefault, isOutstandingPaid, isServiceLate;

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setOutstandingPaid(boolean outstanding) {
        isOutstandingPaid = outstanding;
    }

    /**
     * Used by the pay button's click handler, so it must be non-null by the time the button is
     * tapped.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * If this is still null when the background load finishes, initData returns early and the
     * header, seek bar and list stay unfilled.
     */
    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    private void initUI() {
        Toolbar mToolBarTop = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), mToolBarTop, clickListenerToPreviousScreen, this, false);

        seekBar = v.findViewById(R.id.seekbar);
        scroll = v.findViewById(R.id.scroll);
        lv = v.findViewById(R.id.expendlv);
        // A null indicator removes the list's default expand and collapse arrow from each group
        // row.
        lv.setGroupIndicator(null);
        btnPay = v.findViewById(R.id.btnPay);

        //chart
        mChart = v.findViewById(R.id.chart);

        // ui parameter headers
        tvUserName = v.findViewById(R.id.tv_user_name);
        tvLoanName = v.findViewById(R.id.tv_loan_name);
        ivPhoto = v.findViewById(R.id.img_photo);
        ivType = v.findViewById(R.id.ivType);
        tvRepaid = v.findViewById(R.id.tv_repaid);
        tvOutstanding = v.findViewById(R.id.tv_outstanding);

        // No payment is offered for completed, defaulted or fully paid loans.
        if(isCompleted ||  isDefault || isOutstandingPaid) btnPay.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle b) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // User login and currency list are read off the main thread. initData and setListener then
        // run in onPostExecute, on the UI thread, after initUI has bound the views, unless the
        // screen was left in the meantime.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Skips filling the views if the fragment was detached while loading, since
                // initData needs the activity and its resources.
                if (!isAdded()) return;
                initData();
                setListener();
            }
        });
    }

    private void initData() {
        if (loanDetail==null) return;

        // Matches codes case-insensitively and stops at the first hit. This assumes the currency
        // list loaded from preferences is non-null.
        for ( com.obnomex.givb.loan.model.countrycurrency.Result result: countryCurrency.getResult()) {
            if (result.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())) {
                thisCountryCurrency = result;
                break;
            }
        }

        // Only the first borrower entry is used here and for the statement list and total paid
        // below.
        BorrowerDetail.BorrowerBean borrowerBean = loanDetail.getResult().getLoan_borrower().get(0).getBorrower();
        if (borrowerBean != null) {
            try {
                // Any failure while reading the image URL chain or loading the image is swallowed,
                // leaving the photo view as it was.
                BaseUIHelper.loadImageRounded(getActivity(), borrowerBean.getProfile_image_url().getUrl().getS(), ivPhoto, pasca.common.lib.R.drawable.slide_image_avatar);
            } catch (Exception e) {}
            try {
                tvUserName.setText(borrowerBean.getUser().getName());
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        LoanBean loanBean = loanDetail.getResult().getLoan();
        tvLoanName.setText(loanBean.getLoan_alias());

        // The type is chosen by substring, and "Fixed" is tested first, so a type containing both
        // words gets the fixed image. For example, "Interest Only" gives interest_only, and any
        // type containing neither word gets the upfront-interest image.
        int resId = pasca.common.lib.R.drawable.fixed_repayment;
        String type = loanBean.getLoan_repayment_type();
        if(type.contains("Fixed")) {
            resId = pasca.common.lib.R.drawable.fixed_repayment;
        } else if(type.contains("Only")) {
            resId = pasca.common.lib.R.drawable.interest_only;
        } else {
            resId = pasca.common.lib.R.drawable.interest_upfront_principal_last;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // The decoded image is scaled to the device width minus 80dp so it fits the header's
        // width.
        bitmap = Helper.zoomImg(bitmap, (Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(), 80)));
        ivType.setImageBitmap(bitmap);

        //get currency code
        String currencyCode = loanBean.getCountry_currency_code().split("-")[1];
        tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, loanBean.getPaid_amount()));
        // Outstanding is the repayment amount minus the paid amount, both parsed from strings; for
        // example 1200 and 450 give 750. A non-numeric string throws NumberFormatException here.
        tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,(
                Double.valueOf(loanBean.getRepayment_amount()) - Double.valueOf(loanBean.getPaid_amount()))));

        //get data for seek bar
        double repayment = Double.valueOf(loanBean.getRepayment_amount());
        double paidAmount = Double.valueOf(loanBean.getPaid_amount());
        // The casts drop fractions, so 1200.75 and 450.9 become max 1200 and progress 450. SeekBar
        // clamps progress to max if paid exceeds the total.
        seekBar.setMax((int) repayment);
        seekBar.setProgress((int) paidAmount);

        //pull data for adapter
        myList  = loanDetail.getResult().getLoan_borrower().get(0).getLoan_statements();
        // The adapter also receives the first borrower's total paid and the matched currency,
        // which may be null.
        adapter = new RepaymentScheduleAdapter(getActivity(), myList, loanDetail.getResult().getLoan_borrower().get(0).getTotal_paid(), thisCountryCurrency);
        lv.setAdapter(adapter);
    }

    private void setListener() {

        // the seek bar only displays progress and ignores touches
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Marking the statement as chosen and notifying lets the adapter redraw that group
                // in its expanded state.
                myList.get(groupPosition).setChoose(true);
                adapter.notifyDataSetChanged();
            }
        });

        lv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Clears the mark set on expand, so the adapter redraws the group as collapsed.
                myList.get(groupPosition).setChoose(false);
                adapter.notifyDataSetChanged();
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoanPaymentFragment fragment = new LoanPaymentFragment();
                fragment.setParentFrag(parentFrag);
                // Navigation goes through the parent fragment, which receives itself as the new
                // fragment's parent so that screen can navigate the same way.
                parentFrag.switchNextFarg(fragment);
            }
        });
        Helper.scrollUpWrapper(scroll, null);
    }

    /**
     * Configures a chart as a static display: no description and no touch. Bar and line charts
     * additionally get no grid background, dragging or scaling, a dark-gray percent-formatted left
     * axis without grid lines, an x-axis at the bottom, and no right axis or legend. Other chart
     * types get only the first two settings.
     */
    protected void setup(Chart<?> chart) {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);

        if (chart instanceof BarLineChartBase) {
            BarLineChartBase barLineChart = (BarLineChartBase<?>) chart;
            barLineChart.setDrawGridBackground(false);
            barLineChart.setDragEnabled(false);
            barLineChart.setScaleEnabled(false);
            barLineChart.setPinchZoom(false);

            YAxis leftAxis = barLineChart.getAxisLeft();
            leftAxis.removeAllLimitLines();
            leftAxis.setTextSize(8f);
            leftAxis.setTextColor(Color.DKGRAY);
            leftAxis.setValueFormatter(new PercentFormatter());
            leftAxis.setDrawGridLines(false);

            XAxis xAxis = barLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(8f);
            xAxis.setTextColor(Color.DKGRAY);
            xAxis.setDrawGridLines(false);

            barLineChart.getAxisRight().setEnabled(false);

            chart.getLegend().setEnabled(false);   // Hide the legend
        }
    }

    private void setData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range) + 3f;
            values.add(new Entry(i, val, getResources().getDrawable(pasca.common.lib.R.drawable.star)));
        }

        LineDataSet set1;

        // When the chart already holds data, the first dataset's values are replaced and both the
        // data and chart are notified, so its existing styling is kept. Otherwise a new styled
        // dataset is created and set.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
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

            // The fill color is set only on API levels below 18.
            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.BLACK);
            }

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
    }


}
