/*
 * Shows a loan's terms and conditions page in a web view and, where the loan allows it, lets the
 * user accept them. Callers provide the URL, the loan details and the loan id through the setters
 * before the view is created. initUI binds the views and loads the URL, and onViewCreated then
 * uses loanDetail to decide whether the two confirmation checkboxes, their labels and the accept
 * button are shown. The button is enabled only while both boxes are checked. Pressing it runs
 * callApi, a POST that marks the loan's terms as accepted; on success the screen navigates back
 * through home(), and on failure the loading overlay shows an error with a retry.
 */
package com.obnomex.givb.loan.myapplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.SimpleResult;
import com.obnomex.givb.loan.model.loan.myapplication.TermsAndConditionUrl;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class TermsConditionsFragment extends SuperRootFragment {
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_term_conditions;

    private View v;
    private AppCompatButton btnAccept;
    private LoadingCompound ld;
    private TextView tvName1;
    private TextView tvName2;
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private HomeTabFragment parentFrag;
    private String loanID;
    /**
     * Holds the page URL; initUI handles a null object or an empty URL.
     */
    private TermsAndConditionUrl webViewUrl;
    /**
     * onViewCreated reads this with no null checks, so it must be set before the view is created.
     */
    private LoanDetail loanDetail;


    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setWebViewUrl(TermsAndConditionUrl webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        checkbox1 = v.findViewById(R.id.checkbox1);
        checkbox2 = v.findViewById(R.id.checkbox2);
        btnAccept = v.findViewById(R.id.btnAccept);
        WebView webView = v.findViewById(R.id.wv);
        ld = v.findViewById(R.id.ld);
        tvName1 = v.findViewById(R.id.tvName1);
        tvName2 = v.findViewById(R.id.tvName2);
        tvName1.setText(getString(pasca.common.lib.R.string.i_verify_that_all_information));
        tvName2.setText(getString(pasca.common.lib.R.string.i_agree_to_the_terms_conditions));
        // Without a URL there is nothing to show or accept, so the acceptance controls are hidden,
        // an alert is shown, and the web view gets no URL or clients.
        if (webViewUrl == null || TextUtils.isEmpty(webViewUrl.getUrl())) {
            checkbox1.setVisibility(View.GONE);
            checkbox2.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            tvName1.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            return;
        }
        webView.loadUrl(webViewUrl.getUrl());
        // Keeps link navigation inside this web view instead of leaving it to the default
        // handling.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The overlay is shown on every progress callback and hidden when progress reaches
                // 100, so it comes back whenever a new page starts loading.
                ld.showLoadingV2();
                if (newProgress == 100) {
                    ld.hide();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // The controls are shown only when tnc_accepted equals "0", ignoring case, and the button
        // stays visible but disabled until both boxes are checked; any other value hides all of
        // them.
        if (loanDetail.getResult().getLoan().getTnc_accepted().equalsIgnoreCase("0")) {
            checkbox1.setVisibility(View.VISIBLE);
            checkbox2.setVisibility(View.VISIBLE);
            btnAccept.setVisibility(View.VISIBLE);
            btnAccept.setClickable(false);
            btnAccept.setEnabled(false);
            tvName1.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.VISIBLE);
        } else {
            checkbox1.setVisibility(View.GONE);
            checkbox2.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            tvName1.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
        }
        // More than one borrower hides the controls whatever tnc_accepted says, because this check
        // runs second and overrides it; for example, "0" with two borrowers ends up hidden.
        if (loanDetail.getResult().getLoan_borrower().size() > 1) {
            checkbox1.setVisibility(View.GONE);
            checkbox2.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            tvName1.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
        }
        // Sets the starting state: unless both boxes are already checked, the button stays
        // disabled.
        if (!checkbox1.isChecked() || !checkbox2.isChecked()) {
            btnAccept.setEnabled(false);
        }
        //set check
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The same rule appears in all four listeners on the boxes and labels: both
                // checked gives a pink, enabled, clickable button, and anything else gives a gray,
                // disabled one. A change to the rule has to be made in every copy.
                if (checkbox1.isChecked() && checkbox2.isChecked()) {
                    btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_pink);
                    btnAccept.setClickable(true);
                    btnAccept.setEnabled(true);
                } else {
                    btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_gray);
                    btnAccept.setClickable(false);
                    btnAccept.setEnabled(false);
                }
            }
        });
        // The label acts as a tap target that toggles checkbox1. setChecked also fires checkbox1's
        // change listener, so the button state is recomputed twice with the same result.
        tvName1.setOnTouchListener(new View.OnTouchListener() {
                                       @Override
                                       public boolean onTouch(View view, MotionEvent motionEvent) {
                                           if (checkbox1.isChecked()) {
                                               checkbox1.setChecked(false);

                                           } else {
                                               checkbox1.setChecked(true);


                                           }
                                           if (checkbox1.isChecked() && checkbox2.isChecked()) {
                                               btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_pink);
                                               btnAccept.setClickable(true);
                                               btnAccept.setEnabled(true);
                                           } else {
                                               btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_gray);
                                               btnAccept.setClickable(false);
                                               btnAccept.setEnabled(false);
                                           }
                                           // Returning false does not consume the touch, so the
                                           // label's own touch handling still runs.
                                           return false;
                                       }
                                   }
        );

        checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (checkbox1.isChecked() && checkbox2.isChecked()) {
                    btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_pink);
                    btnAccept.setClickable(true);
                    btnAccept.setEnabled(true);
                } else {
                    btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_gray);
                    btnAccept.setClickable(false);
                    btnAccept.setEnabled(false);
                }
            }
        });

        // Toggles checkbox2 from its label and applies the same button rule as the first label.
        tvName2.setOnTouchListener(new View.OnTouchListener() {
                                       @Override
                                       public boolean onTouch(View view, MotionEvent motionEvent) {
                                           if (checkbox2.isChecked()) {
                                               checkbox2.setChecked(false);

                                           } else {
                                               checkbox2.setChecked(true);


                                           }
                                           if (checkbox1.isChecked() && checkbox2.isChecked()) {
                                               btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_pink);
                                               btnAccept.setClickable(true);
                                               btnAccept.setEnabled(true);
                                           } else {
                                               btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.shap_conner_gray);
                                               btnAccept.setClickable(false);
                                               btnAccept.setEnabled(false);
                                           }
                                           return false;
                                       }
                                   }
        );
        // submit the acceptance when the button is clicked
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callApi();
            }
        });

    }

    private void callApi() {
        // The POST sends loan_id and a tnc_accepted value that is always "1", with the language
        // header added as in the other requests.
        PostAcceptTask task = new PostAcceptTask();
        task.setAct(getActivity());
        task.setUrl(getApi().getLoanTncAccepted(), home());
        task.setMethod("post");
        task.setPostParams("loan_id", loanID);
        task.setPostParams("tnc_accepted", "1");
        task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        task.execute();
    }

    private class PostAcceptTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String errorMessage = null;
            try {
                errorMessage = Helper.getErrorMessage(getActivity(), response);
                // If the auth check fails, the method returns early and leaves the overlay as it
                // is.
                if (!Helper.isValidOauth(response, getActivity(), TermsConditionsFragment.this)) {
                    return;
                }
                Gson gson = new Gson();
                SimpleResult result = gson.fromJson(response.oricontent, SimpleResult.class);
                // Any status other than 16002 counts as a failure; this exception and any parsing
                // exception both end up in the catch.
                if (result.getStatusCode().intValue() != 16002) {
                    throw new Exception(errorMessage);
                }
                // On success the screen is left by triggering the host's back navigation.
                home().onBackPressed();
            } catch (Exception e) {
                // The fragment is detached, so only the overlay is hidden.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                // With a message, the overlay shows an error whose retry posts again, and the
                // return skips the final hide so that error stays visible.
                if (!Helper.isEmpty(errorMessage)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi();
                        }
                    });
                    ld.showError("", errorMessage);
                    return;
                } else {
                    ld.hide();
                }

            }
            // Reached after success or after a failure with no message, and hides the overlay in
            // both cases.
            ld.hide();

        }
    }
}
