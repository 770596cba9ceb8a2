/*
 * Shows a loan organiser's details: company info, story, mission and a list of performance
 * metrics. onViewCreated binds the views, wires three collapsible sections, reads the cached
 * currency list and, when a loan category detail was set, starts a GET request for the organiser.
 * The request's onPostExecute parses the JSON and checks the status code. On success, initData
 * fills the views and builds the metrics rows. On failure, it shows an error whose retry calls the
 * request again. The setters must be called before the view is created, because onViewCreated
 * reads their values.
 */
package com.obnomex.givb.loan.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.CorporateInfoBean;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myapplication.AboutLoanOriginster;
import com.obnomex.givb.loan.model.loan.myapplication.LoanOverView;
import com.obnomex.givb.loan.model.loan.myloan.AboutOrganiser;
import com.obnomex.givb.loan.myloan.adapter.AboutOriganiserAdapter;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class AboutLoanOrganiserfragment extends SuperRootFragment {
    private View v;
    private RelativeLayout layoutHighlight, layoutAbout, layoutPerformance;
    private LinearLayout detailighlight, LLAbout;
    private ImageView arrowHiglight, arrowAbout, arrowPerformance, imLogo;
    private ExpandedListView lv;
    private TextView tvName, tvAddress, tvEmail, tvCompanySize, tvDefaultRate, tvFundrasStatus, tvAboutLable, tvStoryLable, tvStory, tvMission, tvWhyWorksLable, tvWhyWorks;
    private RatingBar ratingbar;
    private AboutLoanOriginster aboutLoanOriginster;
    private CountryCurrency countryCurrency;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private LoanService currentLoan;
    private LoadingCompound ld;
    private ScrollView scroll;
    private HomeTabFragment parentFrag;
    private LoanOverView loanCategoryDetail;
    /**
     * Read once in onViewCreated to show the loan image before organiser data arrives; setting it
     * after the view exists has no effect.
     */
    public void setCurrentLoan(LoanService currentLoan) {
        this.currentLoan = currentLoan;
    }
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }
    /**
     * Source of the loan_organizer_id query parameter; if it is null when the view is created, no
     * request is made and the screen keeps its layout defaults.
     */
    public void setLoanCategoryDetail(LoanOverView loanCategoryDetail) {
        this.loanCategoryDetail = loanCategoryDetail;
    }

    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_about_loan_orginster;


    /**
     * Needs v from onCreateView. Every arrow starts selected, which the click listeners treat as
     * the expanded state, so the first tap on a header collapses its section.
     */
    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);

        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        lv = (ExpandedListView) v.findViewById(R.id.lv);
        scroll = (ScrollView) v.findViewById(R.id.scroll);
        layoutHighlight = (RelativeLayout) v.findViewById(R.id.layout_highights);
        layoutAbout = (RelativeLayout) v.findViewById(R.id.layout_about);
        layoutPerformance = (RelativeLayout) v.findViewById(R.id.layout_performancd_metrics);
        detailighlight = (LinearLayout) v.findViewById(R.id.detail_highight);
        arrowHiglight = (ImageView) v.findViewById(R.id.arrow_highights);
        arrowAbout = (ImageView) v.findViewById(R.id.arrow_about);
        arrowPerformance = (ImageView) v.findViewById(R.id.arrow_performancd);
        imLogo = (ImageView) v.findViewById(R.id.imLogo);
        LLAbout = (LinearLayout) v.findViewById(R.id.LLAbout);

        tvName = (TextView) v.findViewById(R.id.tvName);
        tvAddress = (TextView) v.findViewById(R.id.tvAddress);
        tvEmail = (TextView) v.findViewById(R.id.tvEmail);
        tvCompanySize = (TextView) v.findViewById(R.id.tvCompanySize);
        tvDefaultRate = (TextView) v.findViewById(R.id.tvDefaultRate);
        tvFundrasStatus = (TextView) v.findViewById(R.id.tvFundrasStatus);
        tvAboutLable = (TextView) v.findViewById(R.id.tvAboutLable);
        tvStoryLable = (TextView) v.findViewById(R.id.tvStoryLable);
        tvStory = (TextView) v.findViewById(R.id.tvStory);
        tvMission = (TextView) v.findViewById(R.id.tvMission);
        tvWhyWorksLable = (TextView) v.findViewById(R.id.tvWhyWorksLable);
        tvWhyWorks = (TextView) v.findViewById(R.id.tvWhyWorks);
        ratingbar = (RatingBar) v.findViewById(R.id.ratingbar);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        arrowHiglight.setSelected(true);
        arrowAbout.setSelected(true);
        arrowPerformance.setSelected(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        v = inflater.inflate(FRAGMENT_LAYOUT,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // initUI must come before setListener, because the listeners are set on the view
            // fields that initUI assigns. countryCurrency is read before callApi because initData
            // iterates it once the response arrives.
            initUI();
            setListener();
            countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();

            if (currentLoan!= null) {
                // An image load failure is ignored; initData later tries to replace this image
                // with the organiser's profile image.
                try {
                    BaseUIHelper.loadImage(getActivity(), currentLoan.getImgUrl(), imLogo);
                } catch (Exception e) {
                }
            }
        if (loanCategoryDetail!= null) {
   callApi();
        }
    }

    /**
     * Runs inside onPostExecute's try block, so any exception thrown here (for example a null
     * countryCurrency or an unparsable number) stops filling the views partway and falls into that
     * catch.
     */
    private void initData() {
        if (aboutLoanOriginster == null)
            return;
        // Takes the first currency whose code matches the response's country currency code,
        // ignoring case. If none matches, thisCountryCurrency keeps its earlier value, which is
        // null on first load.
        for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
            if (result.getCode().equalsIgnoreCase(aboutLoanOriginster.getResult().getCountry_currency_code())) {
                thisCountryCurrency = result;
                break;
            }

        }
        CorporateInfoBean corporate_info = aboutLoanOriginster.getResult().getCorporate_info();
        try {
            BaseUIHelper.loadImage(getActivity(), corporate_info.getProfile_image_url().getUrl().getS(), imLogo);
        } catch (Exception e) {

        }
        // The three fields share one try block. If the host address is null, the name is already
        // set but the address and email are skipped.
        try {
            tvName.setText(corporate_info.getName());
            tvAddress.setText(corporate_info.getHost_address().getAddress());
            tvEmail.setText(corporate_info.getEmail());
        } catch (Exception e) {

        }
        // Uses the first attribute whose code is company_size, ignoring case; if there is none,
        // tvCompanySize keeps its layout text.
        for (AboutLoanOriginster.ResultBean.LoanOrganizerAttributesBean loan_organizer_attribute : aboutLoanOriginster.getResult().getLoan_organizer_attributes()) {
            if ("company_size".equalsIgnoreCase(loan_organizer_attribute.getAttribute_code())) {
                tvCompanySize.setText(loan_organizer_attribute.getValue());
                break;
            }
        }
        // Falls back to 0 when the rating is null or not a number. The same value feeds both the
        // header rating bar and the first metrics row.
        float rating = 0;
        try {
            rating = Float.valueOf(aboutLoanOriginster.getResult().getPerformance_metrics().getRating());
        } catch (Exception e) {
        }
        ratingbar.setStar(rating);
        // There is no fallback here, unlike the rating: an unparsable default rate throws to
        // onPostExecute's catch, and all the views below stay unset.
        tvDefaultRate.setText(Helper.round(Double.valueOf(aboutLoanOriginster.getResult().getPerformance_metrics().getDefault_rate()), 2) + "%");
        tvFundrasStatus.setText(aboutLoanOriginster.getResult().getStatus().getDisplay_name());
        // The organiser alias is inserted into the localized templates for the three section
        // labels.
        tvAboutLable.setText(String.format(getString(pasca.common.lib.R.string.about_loanname), aboutLoanOriginster.getResult().getAlias()));
        tvStoryLable.setText(String.format(getString(pasca.common.lib.R.string.s_story), aboutLoanOriginster.getResult().getAlias()));
        tvStory.setText(aboutLoanOriginster.getResult().getLoan_organizer_story());
        tvMission.setText(aboutLoanOriginster.getResult().getLoan_organizer_mission());

        tvWhyWorksLable.setText(String.format(getString(pasca.common.lib.R.string.why_slide_works_with_), aboutLoanOriginster.getResult().getAlias()));

        tvWhyWorks.setText(aboutLoanOriginster.getResult().getReason_for_collaboration());

        AboutLoanOriginster.ResultBean.PerformanceMetricsBean performance_metricses = aboutLoanOriginster.getResult().getPerformance_metrics();
        // The rows are added in a fixed display order: rating, time on slide, borrowers, total
        // loans, average cost, profitability, default rate. The adapter receives them in this
        // order.
        ArrayList<AboutOrganiser> aboutOrganisers = new ArrayList<AboutOrganiser>();
        AboutOrganiser rate = new AboutOrganiser();
        rate.setName(getString(pasca.common.lib.R.string.rating_by_investors));
        rate.setValue("");
        // Only this row sets the rating bar flag; its text value is left empty so that the bar
        // stands in for it.
        rate.setShowRatingBar(true);
        rate.setRatbarNum(rating);
        aboutOrganisers.add(rate);

        AboutOrganiser time_on_slide = new AboutOrganiser();
        time_on_slide.setName(getString(pasca.common.lib.R.string.time_on_slide));
        time_on_slide.setValue(performance_metricses.getTime_on_slide());
        aboutOrganisers.add(time_on_slide);

        AboutOrganiser slideBorrowers = new AboutOrganiser();
        slideBorrowers.setName(getString(pasca.common.lib.R.string.slide_borrowers));
        // Concatenating with an empty string turns whatever type the getter returns into text.
        slideBorrowers.setValue("" + performance_metricses.getSlide_borrower());
        aboutOrganisers.add(slideBorrowers);

        AboutOrganiser total_loans = new AboutOrganiser();
        total_loans.setName(getString(pasca.common.lib.R.string.total_loans));
        // The total is first written out without exponent notation, then formatted using the
        // currency matched above.
        total_loans.setValue(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(performance_metricses.getTotal_loan())));
        aboutOrganisers.add(total_loans);

        AboutOrganiser aboutBorrower = new AboutOrganiser();
        aboutBorrower.setName(getString(pasca.common.lib.R.string.average_cost_to_borrower));
        aboutBorrower.setValue(performance_metricses.getAvg_cost() + "% p.a.");
        aboutOrganisers.add(aboutBorrower);

        AboutOrganiser profitabilities = new AboutOrganiser();
        profitabilities.setName(getString(pasca.common.lib.R.string.profitablity));
        // TextUtils.isEmpty is true for both null and an empty string, so a missing profitability
        // shows as 0.0 instead of going to Double.valueOf.
        profitabilities.setValue(TextUtils.isEmpty(aboutLoanOriginster.getResult().getProfitability()) ? "0.0" : Helper.round(Double.valueOf(aboutLoanOriginster.getResult().getProfitability()), 2));
        aboutOrganisers.add(profitabilities);

        AboutOrganiser defaultRate = new AboutOrganiser();
        defaultRate.setName(getString(pasca.common.lib.R.string.defalut_rate));
        // Computed the same way as tvDefaultRate, so the header and the list row always show the
        // same figure.
        defaultRate.setValue(Helper.round(Double.valueOf(aboutLoanOriginster.getResult().getPerformance_metrics().getDefault_rate()), 2) + "%");
        aboutOrganisers.add(defaultRate);

        AboutOriganiserAdapter aboutOriganiserAdapter = new AboutOriganiserAdapter(getActivity(), aboutOrganisers);
        lv.setAdapter(aboutOriganiserAdapter);
    }

    /**
     * Each header toggles its own arrow's selected state and the visibility of its section:
     * highlight controls detailighlight, about controls LLAbout, and performance controls the
     * metrics list lv.
     */
    private void setListener() {
        layoutHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowHiglight.isSelected()) {
                    arrowHiglight.setSelected(false);
                    detailighlight.setVisibility(View.GONE);

                } else {
                    arrowHiglight.setSelected(true);
                    detailighlight.setVisibility(View.VISIBLE);

                }

            }
        });
        layoutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowAbout.isSelected()) {
                    arrowAbout.setSelected(false);
                    LLAbout.setVisibility(View.GONE);
                } else {
                    arrowAbout.setSelected(true);
                    LLAbout.setVisibility(View.VISIBLE);

                }
            }
        });

        layoutPerformance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowPerformance.isSelected()) {
                    arrowPerformance.setSelected(false);
                    lv.setVisibility(View.GONE);

                } else {
                    arrowPerformance.setSelected(true);
                    lv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Sends a GET request with loan_organizer_id as a query parameter and a language header. It is
     * also the retry action on the error screen, so it relies on loanCategoryDetail still being
     * non-null.
     */
    private void callApi() {
        GetAboutLoanOriginstertask getAboutLoanOriginstertask = new GetAboutLoanOriginstertask();
        getAboutLoanOriginstertask.setAct(getActivity());
        getAboutLoanOriginstertask.setMethod("get");
        getAboutLoanOriginstertask.setUrl(Api.getInstance(getActivity()).getLoanAboutOrigister(),null);
        getAboutLoanOriginstertask.setGetParams("loan_organizer_id",loanCategoryDetail.getResult().getLoan_category().getLoan_organizer_id());
        getAboutLoanOriginstertask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        getAboutLoanOriginstertask.execute();
    }
    /**
     * Reports progress and results through the loader view ld, which shows the spinner before the
     * request and an error or nothing after it.
     */
    private class GetAboutLoanOriginstertask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            // Computed before any check that can fail, so the catch block still has the server's
            // message to show.
            String errMsg = null;
            try {
                errMsg = Helper.getErrorMessage(getActivity(), result);
                // On a failed session check, the method returns before parsing and before the
                // final hide call.
                if (!Helper.isValidOauth(result,getActivity(),AboutLoanOrganiserfragment.this))
                    return;
                Gson gson = new Gson();
                // oricontent is the raw response body; the whole AboutLoanOriginster tree is built
                // from it in one pass.
                aboutLoanOriginster = gson.fromJson(result.oricontent, AboutLoanOriginster.class);
                // any other status code than 16506 is treated as a failure
                if (aboutLoanOriginster.getStatus_code() != 16506)
                    throw new Exception(errMsg);

                // initData runs only after the status check passes; the scroll reset follows, so
                // the filled content starts at the top.
                initData();
                Helper.scrollUpWrapper(scroll, ld);
            } catch (Exception e) {
                // A detached fragment has no activity for getString or a retry, so the loader is
                // just hidden.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                // With a message, the loader is reset, its retry is wired to callApi and the error
                // is shown. The return skips the final hide, so the error stays on screen. Without
                // a message, the loader is simply hidden.
                if (!Helper.isEmpty(errMsg)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        public void onStartLoading() {
                            callApi();
                        }});
                    ld.showError("", errMsg);
                    return;
                } else {
                    ld.hide();
                }
            }
            // Reached after a successful initData, and also after the catch's no-message branch,
            // where the loader is already hidden.
            ld.hide();
        }
    }
}
