/*
 * Shows the user's green and credit scores with today's date, and opens a chart for either score
 * when its panel is tapped. After the view is bound, onViewCreated builds a ScoreObserver and
 * starts the score request. The observer is built from a fragment-scoped ScoreViewModel, the
 * lifecycle, three inherited observers and this fragment as callback. It reports back through the
 * ThisInterface methods, and only a successful response changes the screen.
 */
package com.obnomex.givb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnomex.cambodia.R;
import com.obnomex.givb.fragments.credit_score.CreditScoreChartFragment;
import com.obnomex.givb.fragments.green_score.GreenScoreChartFragment;
import com.obnomex.givb.model.score.ScoreModel;
import com.obnomex.givb.observer.score.ScoreObserver;
import com.obnomex.givb.ui.base.BaseViewPagerFragment;
import com.obnomex.givb.viewmodel.score.ScoreViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SurveyFragment extends BaseViewPagerFragment implements ScoreObserver.ThisInterface {
    Unbinder unbinder;
    @BindView(R.id.tvGreenScore)
    TextView tvGreenScore;
    @BindView(R.id.llGreenScore)
    LinearLayout llGreenScore;
    @BindView(R.id.tvCreditScore)
    TextView tvCreditScore;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.llCreditScore)
    LinearLayout llCreditScore;
    @BindView(R.id.llMyScoresTab)
    LinearLayout llMyScoresTab;
    ScoreObserver scoreObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pager_survey, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes along with it.
        scoreObserver = new ScoreObserver(ViewModelProviders.of(this).get(ScoreViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // The date is the device's current date, not a time taken from the response; dd/MM/yy
        // gives two digits each for day, month and year.
        date.setText(String.format(getString(R.string.last_updated_datetime), formatDate(new Date(), "dd/MM/yy")));
        scoreObserver.callAPIGetScore();
       }

    public String formatDate(Date dateToFormat, String format) {
        // Locale.ENGLISH fixes the digits and symbols regardless of the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sdf.format(dateToFormat);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onShowErrorMessage(String errorMessage) {

    }

    @Override
    public void onShowSuccessResponse(ScoreModel mResponse) {
        // Both texts are set straight from the result's score fields.
        tvGreenScore.setText(mResponse.getResult().getGreen_score());
        tvCreditScore.setText(mResponse.getResult().getCredit_score());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowFailResponse() {

    }

    @OnClick({R.id.llCreditScore, R.id.llGreenScore})
    public void onViewClicked(View view) {
        // The host activity must be a MainActivity, and setFragment receives a new chart fragment
        // on every tap.
        switch (view.getId()) {
            case R.id.llCreditScore:
                ((MainActivity)getActivity()).setFragment(new CreditScoreChartFragment());
                break;
            case R.id.llGreenScore:
                ((MainActivity)getActivity()).setFragment(new GreenScoreChartFragment());
                break;

        }
    }
}
