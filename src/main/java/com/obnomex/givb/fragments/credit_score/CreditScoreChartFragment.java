/*
 * Shows a user's credit score as a three-axis radar chart, with completion percentages for the
 * personal, household and credit-history sections and an overall figure. After the view is
 * created, the chart is styled first. A CreditScoreObserver is then built around the
 * CreditScoreViewModel and this fragment, and it starts the score request. The result arrives in
 * onShowSuccessResponse, which colours and fills the percentage labels, parses the three section
 * scores into radar entries and shows either the chart or the not-complete message. Tapping a
 * section row opens ScoreCommonFragment for that section, and the back icon pops the back stack.
 */
package com.obnomex.givb.fragments.credit_score;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.obnomex.cambodia.R;
import com.obnomex.givb.model.score.CreditScoreModel;
import com.obnomex.givb.observer.score.CreditScoreObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.score.CreditScoreViewModel;

import java.util.ArrayList;

public class CreditScoreChartFragment extends GivbFragment implements CreditScoreObserver.ThisInterface {
    Unbinder binder;
    /**
     * Looked up with findViewById from the same R.id.chart as the bound chart field, so both names
     * refer to one view: setData draws into this one while the visibility switch uses chart.
     */
    RadarChart radarChart;
    @BindView(R.id.chart)
    RadarChart chart;
    @BindView(R.id.tvNoComplete)
    AppCompatTextView tvNoComplete;
    @BindView(R.id.personal_percent)
    AppCompatTextView personalPercent;
    @BindView(R.id.house_percent)
    AppCompatTextView housePercent;
    @BindView(R.id.history_percent)
    AppCompatTextView historyPercent;
    @BindView(R.id.overall_percent)
    AppCompatTextView overallPercent;
    @BindView(R.id.complete)
    AppCompatTextView compatTextView;
    @BindView(R.id.iv_personal)
    AppCompatTextView ivPersonal;
    @BindView(R.id.iv_household)
    AppCompatTextView ivHousehold;
    @BindView(R.id.iv_credit)
    AppCompatTextView ivCredit;
    /**
     * Created in onViewCreated with this fragment as its ThisInterface listener; the listener
     * methods are implemented at the end of this class.
     */
    CreditScoreObserver creditScoreObserver;
    @BindView(R.id.tbTitle)
    TextView tbTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.credit_score_fragment, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views and click listeners when
        // the view goes away.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radarChart = view.findViewById(R.id.chart);
        // Styling is applied before the request starts, so the axes, web lines and formatter are
        // already in place when setData later supplies entries.
        chartBanding(radarChart);
        CreditScoreViewModel creditScoreViewModel = ViewModelProviders.of(this).get(CreditScoreViewModel.class);
        // Receives the fragment's lifecycle, the shared handlers for expired login, no internet
        // and outdated version, and this fragment as the ThisInterface implementation.
        creditScoreObserver = new CreditScoreObserver(creditScoreViewModel, getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        creditScoreObserver.callAPICreditScore();
        tbTitle.setText(getString(R.string.credit_score));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.tbIcLeft, R.id.personal_layout, R.id.house_layout, R.id.history_layout,
            R.id.overall_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).popBackstack();
                break;
            case R.id.personal_layout:
                ScoreCommonFragment personalFrag = new ScoreCommonFragment();
                Bundle bundle = new Bundle();
                bundle.putString("score_type", "personal_finance");
                bundle.putString("score_name", ivPersonal.getText().toString());
                bundle.putString("page", "1");
                personalFrag.setArguments(bundle);
                ((MainActivity) getActivity()).setFragment(personalFrag);
                break;
            case R.id.house_layout:
                ScoreCommonFragment houseFrag = new ScoreCommonFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("score_type", "household_finance");
                bundle1.putString("score_name", ivHousehold.getText().toString());
                bundle1.putString("page", "1");
                houseFrag.setArguments(bundle1);
                ((MainActivity) getActivity()).setFragment(houseFrag);
                break;
            case R.id.history_layout:
                ScoreCommonFragment historyFrag = new ScoreCommonFragment();
                Bundle bundle12 = new Bundle();
                bundle12.putString("score_type", "credit_history");
                bundle12.putString("score_name", ivCredit.getText().toString());
                bundle12.putString("page", "1");
                historyFrag.setArguments(bundle12);
                ((MainActivity) getActivity()).setFragment(historyFrag);
                break;
            case R.id.overall_layout:
                break;
        }
    }

    /**
     * Gives the radar chart a fixed 0 to 100 scale with light-grey web lines and no description,
     * legend, rotation or value labels. It also plays a 1400 ms ease-in-out animation on both axes
     * and stretches the view vertically by 10 percent through setScaleY.
     */
    private void chartBanding(RadarChart chartBand) {
        chartBand.getDescription().setEnabled(false);
        chartBand.setWebLineWidth(1f);
        chartBand.setWebColor(Color.LTGRAY);
        chartBand.setWebLineWidthInner(1f);
        chartBand.setWebColorInner(Color.LTGRAY);
        chartBand.setWebAlpha(100);
        chartBand.setRotationEnabled(false);
        chartBand.setScaleY(1.1f);
        chartBand.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        final XAxis xAxis = chartBand.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(1, true);
        xAxis.setAxisMaximum(100f);
        xAxis.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/lato_bolditalic.ttf"));
        xAxis.setTextColor(getResources().getColor(com.apps.givb_lib.R.color.black));
        // The radar chart passes each spoke's index to this formatter, which turns it into a
        // section name. The order of the categories array must match the order of the entries in
        // setData: personal, credit, household.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            private String[] categories = new String[]{getString(R.string.personal_finance),
                    getString(R.string.credit_history),
                    getString(pasca.common.lib.R.string.household_finance)};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float value is truncated to an int and wrapped modulo 3: for example, 1.0
                // gives credit history and 3.0 wraps back to personal finance.
                return categories[(int) value % categories.length];
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        YAxis yAxis = chartBand.getYAxis();
        yAxis.setTextSize(12f);
        // Fixing the axis to 0 to 100 keeps the polygon on the same scale on every load, whatever
        // the scores are; the labels are hidden, so only the web shows.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setLabelCount(1, true);
        yAxis.setDrawLabels(false);
        Legend l = chartBand.getLegend();
        l.setEnabled(false);
    }

    /**
     * Wraps the three entries into a single filled dataset and replaces the chart's data, keeping
     * the order entry1, entry2, entry3 so it lines up with the formatter's labels. invalidate
     * forces a redraw with the new data.
     */
    private void setData(RadarChart radarBand, RadarEntry entry1, RadarEntry entry2, RadarEntry entry3) {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        entries.add(entry1);
        entries.add(entry2);
        entries.add(entry3);

        RadarDataSet set1 = new RadarDataSet(entries, "cate");
        set1.setColor(getResources().getColor(R.color.bg_color));
        set1.setFillColor(getResources().getColor(R.color.chart_blue));
        set1.setDrawFilled(true);
        // The alpha value runs from 0 to 255, so 60 gives a mostly transparent blue fill over the
        // web.
        set1.setFillAlpha(60);
        set1.setLineWidth(1f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);

        radarBand.setData(data);
        radarBand.invalidate();
    }

    /**
     * The loading and error callbacks from the observer leave the screen as it is.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void onShowSuccessResponse(CreditScoreModel.ResultBean resultBean) {
        // A percentage under 100 is shown in grey and 100 or more in green: for example, 80 is
        // grey and 100 is green. The same test is applied to each of the four labels.
        if (resultBean.getPersonal_finance_percent() < 100) {
            personalPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            personalPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        if (resultBean.getHouehold_finance_percent() < 100) {
            housePercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            housePercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        if (resultBean.getCredit_history_percent() < 100) {
            historyPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            historyPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        if (resultBean.getOverall() < 100) {
            overallPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            overallPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        // Each percentage is inserted into the _d_completed format string through String.format.
        personalPercent.setText(String.format(getString(R.string._d_completed),
                resultBean.getPersonal_finance_percent()));
        housePercent.setText(String.format(getString(R.string._d_completed),
                resultBean.getHouehold_finance_percent()));
        historyPercent.setText(String.format(getString(R.string._d_completed),
                resultBean.getCredit_history_percent()));
        overallPercent.setText(String.format(getString(R.string._d_completed),
                resultBean.getOverall()));
        // Every score defaults to 0. Each is parsed on its own, so only a score that is not
        // numeric, or is null, stays 0.
        int score1 = 0;
        int score2 = 0;
        int score3 = 0;
        try {
            score1 = Integer.parseInt(resultBean.getPersonal_score());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // The household score goes into score3 and the credit score into score2, so the
            // entries follow the personal, credit, household order used by the axis labels.
            score3 = Integer.parseInt(resultBean.getHousehold_score());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            score2 = Integer.parseInt(resultBean.getCredit_score());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        RadarEntry entry1 = new RadarEntry(score1);
        RadarEntry entry2 = new RadarEntry(score2);
        RadarEntry entry3 = new RadarEntry(score3);
        setData(radarChart, entry1, entry2, entry3);
        // Only an overall value of exactly 100 shows the chart. Any other value, including one
        // above 100, hides the chart and shows tvNoComplete instead. Both branches show the total
        // score; if that score is not numeric, the exception is caught and the text keeps what it
        // had before.
        if (resultBean.getOverall() == 100) {
            compatTextView.setVisibility(View.VISIBLE);
            try {
                compatTextView.setText(String.format(getString(R.string._d_100),
                        Integer.valueOf(resultBean.getScore())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            chart.setVisibility(View.VISIBLE);
            tvNoComplete.setVisibility(View.INVISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the chart's space in the layout, so the views around
            // it stay where they are.
            chart.setVisibility(View.INVISIBLE);
            tvNoComplete.setVisibility(View.VISIBLE);
            compatTextView.setVisibility(View.VISIBLE);
            try {
                compatTextView.setText(String.format(getString(R.string._d_100),
                        Integer.valueOf(resultBean.getScore())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
