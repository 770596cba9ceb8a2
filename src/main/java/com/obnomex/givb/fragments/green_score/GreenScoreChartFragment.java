/*
 * Shows a user's green score as four percent-complete labels and a three-axis radar chart of
 * environmental, governance and social scores. onViewCreated styles the chart, then builds a
 * GreenScoreObserver around this fragment's GreenScoreViewModel and lifecycle and asks it for the
 * score. The observer answers through the ThisInterface callbacks, and onShowSuccessResponse fills
 * in the labels and the chart. Tapping a category row opens a ScoreCommonFragment for that
 * category, and the toolbar back icon pops the back stack. Views are bound in onCreateView and
 * released in onDestroyView, so the bound fields can only be used between those two calls.
 */
package com.obnomex.givb.fragments.green_score;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obnomex.givb.fragments.credit_score.ScoreCommonFragment;
import com.obnomex.givb.model.score.GreenScoreModel;
import com.obnomex.givb.observer.score.GreenScoreObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.viewmodel.score.GreenScoreViewModel;

import java.util.ArrayList;
import java.util.List;

public class GreenScoreChartFragment extends GivbFragment implements GreenScoreObserver.ThisInterface {
    @BindView(R.id.env_percent)
    AppCompatTextView envPercent;
    @BindView(R.id.social_percent)
    AppCompatTextView socialPercent;
    @BindView(R.id.gov_percent)
    AppCompatTextView govPercent;
    @BindView(R.id.overall_percent)
    AppCompatTextView overallPercent;
    /**
     * Shows the overall score whether or not the score is complete; onShowSuccessResponse makes it
     * visible in both branches.
     */
    @BindView(R.id.complete)
    AppCompatTextView compatTextView;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    /**
     * Kept from onCreateView so onDestroyView can unbind, which sets the bound view fields below
     * to null.
     */
    Unbinder binder;
    /**
     * Looked up through the same root view and the same R.id.chart as chart, so both refer to one
     * view. radarChart is styled and given data, while chart is shown or hidden. Unlike chart,
     * this field is not cleared on unbind.
     */
    RadarChart radarChart;
    @BindView(R.id.chart)
    RadarChart chart;
    @BindView(R.id.tvNoComplete)
    AppCompatTextView tvNoComplete;
    @BindView(R.id.tv_env)
    AppCompatTextView tvEnv;
    @BindView(R.id.tv_social)
    AppCompatTextView tvSocial;
    @BindView(R.id.tv_gov)
    AppCompatTextView tvGov;
    /**
     * Created anew in each onViewCreated, with the obsOAuthExpired, obsNoInternet and
     * obsOutdatedVersion observers and this fragment as the callback target.
     */
    GreenScoreObserver greenScoreObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.green_score_fragment, container, false);
        // Fills every @BindView field and wires the @OnClick handler against the inflated layout.
        // This must run before onViewCreated touches tbTitle.
        binder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radarChart = view.findViewById(R.id.chart);
        // Styling comes before the request, so the chart is already set up when data reaches
        // setData.
        chartBanding(radarChart);
        // ViewModelProviders.of(this) scopes the view model to this fragment, not to the activity.
        greenScoreObserver = new GreenScoreObserver(ViewModelProviders.of(this).get(GreenScoreViewModel.class), getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // Starts the request. Results arrive later through onShowSuccessResponse or the failure
        // callbacks.
        greenScoreObserver.callAPIGreenScore();
        tbTitle.setText(getString(R.string.my_green_score));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binder throws IllegalStateException.
        binder.unbind();
    }

    /**
     * One handler serves four clickable views, told apart by id. Each category branch passes three
     * values to a new ScoreCommonFragment: the category key, the label now shown in that row, and
     * the page "1".
     */
    @OnClick({R.id.tbIcLeft, R.id.env_layout, R.id.social_layout, R.id.gov_layout})
    public void onViewClicked(View view) {
        ScoreCommonFragment scoreCommonFragment;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.env_layout:
                scoreCommonFragment = new ScoreCommonFragment();
                bundle = new Bundle();
                bundle.putString("score_type", "environmental");
                bundle.putString("score_name", tvEnv.getText().toString());
                bundle.putString("page", "1");
                scoreCommonFragment.setArguments(bundle);
                ((MainActivity) getActivity()).setFragment(scoreCommonFragment);
                break;
            case R.id.social_layout:
                scoreCommonFragment = new ScoreCommonFragment();
                bundle = new Bundle();
                bundle.putString("score_type", "social");
                bundle.putString("score_name", tvSocial.getText().toString());
                bundle.putString("page", "1");
                scoreCommonFragment.setArguments(bundle);
                ((MainActivity) getActivity()).setFragment(scoreCommonFragment);
                break;
            case R.id.gov_layout:
                scoreCommonFragment = new ScoreCommonFragment();
                bundle = new Bundle();
                bundle.putString("score_type", "governance");
                bundle.putString("score_name", tvGov.getText().toString());
                bundle.putString("page", "1");
                scoreCommonFragment.setArguments(bundle);
                ((MainActivity) getActivity()).setFragment(scoreCommonFragment);
                break;
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).popBackstack();
                break;
        }
    }

    /**
     * Sets look and axes only and attaches no data. Both axes run from 0 to 100. The y labels,
     * legend and description are hidden, so only the category names are drawn around the web.
     */
    private void chartBanding(RadarChart radarChart) {
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.LTGRAY);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.LTGRAY);
        radarChart.setWebAlpha(100);
        radarChart.setRotationEnabled(false);
        // Stretches the chart view vertically by 10 percent.
        radarChart.setScaleY(1.1f);
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(12.f);
        xAxis.setYOffset(0);
        xAxis.setXOffset(0);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(1, true);
        xAxis.setAxisMaximum(100f);
        // The font is loaded from the app assets on each call, and Typeface.createFromAsset throws
        // at runtime if the file is missing.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/lato_bolditalic.ttf");
        xAxis.setTypeface(tf);
        xAxis.setTextColor(getResources().getColor(com.apps.givb_lib.R.color.black));
        // Maps a radar position to a category name. The array order environmental, governance,
        // social must match the entry order built in onShowSuccessResponse. The modulo wraps any
        // index: value 4 gives 4 % 3 = 1, governance. The int cast truncates, so 1.9 also gives
        // governance.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            private String[] categories = {
                    getString(R.string.environmental),
                    getString(R.string.governance),
                    getString(R.string.social)
            };

            @Override
            public String getFormattedValue(float value, AxisBase xAxis) {
                return categories[(int) value % categories.length];
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setTextSize(12.f);
        yAxis.setAxisMinimum(0f);
        // A fixed 0–100 range keeps the radius scale absolute: a score of 50 always reaches
        // halfway to the rim, whatever the other two scores are.
        yAxis.setAxisMaximum(100f);
        yAxis.setLabelCount(1, true);
        yAxis.setDrawLabels(false);

        Legend l = radarChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Replaces the chart's data with one filled set of exactly three points, in the order given.
     * Callers must pass environmental, governance, social so the points line up with the axis
     * labels.
     */
    private void setData(RadarChart radarChart, RadarEntry radarEntry1, RadarEntry radarEntry2, RadarEntry radarEntry3) {
        final List<RadarEntry> data = new ArrayList<>();
        data.add(radarEntry1);
        data.add(radarEntry2);
        data.add(radarEntry3);
        RadarDataSet set1 = new RadarDataSet(data, "cate");
        set1.setColor(getResources().getColor(R.color.bg_color));
        set1.setFillColor(getResources().getColor(R.color.chart_green));
        set1.setDrawFilled(true);
        // An alpha of 60 out of 255 leaves the green fill mostly see-through, so the web stays
        // visible beneath it.
        set1.setFillAlpha(60);
        set1.setLineWidth(1f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        List<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        RadarData rData1 = new RadarData(sets);
        rData1.setValueTextSize(8f);
        rData1.setDrawValues(false);
        rData1.setValueTextColor(Color.WHITE);
        radarChart.setData(rData1);
        // Forces a redraw so the new data shows at once.
        radarChart.invalidate();
    }

    @Override
    public void onShowSuccessResponse(GreenScoreModel.ResultBean bean) {
        if (bean.getEnvironmental_percent() < 100) {
            envPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            envPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        if (bean.getSocial_percent() < 100) {
            socialPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            socialPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        if (bean.getGovernance_percent() < 100) {
            govPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            govPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }
        if (bean.getOverall() < 100) {
            overallPercent.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            overallPercent.setTextColor(getResources().getColor(R.color.chart_green));
        }

        envPercent.setText(String.format(getString(R.string._d_completed), bean.getEnvironmental_percent()));
        socialPercent.setText(String.format(getString(R.string._d_completed), bean.getSocial_percent()));
        govPercent.setText(String.format(getString(R.string._d_completed), bean.getGovernance_percent()));
        overallPercent.setText(String.format(getString(R.string._d_completed), bean.getOverall()));

        // Each score is parsed on its own, and only a score that fails to parse stays 0. If the
        // environmental score is "abc", environmental stays 0 while social and governance keep
        // their values.
        int envVal = 0;
        int socialVal = 0;
        int govVal = 0;
        try {
            // A null score also makes parseInt throw NumberFormatException, so a null likewise
            // leaves the value at 0.
            envVal = Integer.parseInt(bean.getEnvironmental_score());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            socialVal = Integer.parseInt(bean.getSocial_score());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            govVal = Integer.parseInt(bean.getGovernance_score());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The order env, gov, social matches the categories array of the axis formatter.
        RadarEntry radarEntry1 = new RadarEntry(envVal);
        RadarEntry radarEntry2 = new RadarEntry(govVal);
        RadarEntry radarEntry3 = new RadarEntry(socialVal);

        setData(radarChart, radarEntry1, radarEntry2, radarEntry3);

        // Only an overall of exactly 100 shows the chart. For example, an overall of 101 is
        // colored green above but still falls into the else branch and shows tvNoComplete.
        if (bean.getOverall() == 100) {
            compatTextView.setVisibility(View.VISIBLE);
            try {
                // If getScore is null or not an integer string, Integer.valueOf throws and the
                // label keeps its previous text while still visible.
                compatTextView.setText(String.format(getString(R.string._d_100), Integer.valueOf(bean.getScore())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            chart.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift
            // between the two states.
            tvNoComplete.setVisibility(View.INVISIBLE);
        } else {
            // The data was already set above, so the chart holds the scores even while hidden.
            chart.setVisibility(View.INVISIBLE);
            tvNoComplete.setVisibility(View.VISIBLE);
            compatTextView.setVisibility(View.VISIBLE);
            try {
                compatTextView.setText(String.format(getString(R.string._d_100), Integer.valueOf(bean.getScore())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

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
}
