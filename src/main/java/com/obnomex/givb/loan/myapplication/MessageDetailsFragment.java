/*
 * Fetches a message for one loan from the server and renders the HTML it returns in a web view.
 * When the view is created, initUI binds the toolbar, web view and loading overlay, and callApi
 * then starts a GET task that carries the loan id and the app language header. The task's
 * callbacks run against this fragment: onPreExecute shows the overlay, and onPostExecute parses
 * the body into uploadPhoto and, on success, calls initWebView to display its result. A failure
 * with a message turns the overlay into an error state whose retry calls callApi again. loanID is
 * read when the request is built, so setLoanID has to run before the view is created for the id to
 * be sent.
 */
package com.obnomex.givb.loan.myapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.UploadPhoto;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class MessageDetailsFragment extends SuperRootFragment {
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_message_details;
    private View v;
    private WebView wv;
    private LoadingCompound ld;
    private HomeTabFragment parentFrag;
    private String loanID;
    /**
     * Filled in by the task's onPostExecute and read by initWebView, which is only called after
     * the parse and the status check have passed.
     */
    private UploadPhoto uploadPhoto;

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private void initUI() {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        wv = v.findViewById(R.id.wv);
        ld = v.findViewById(R.id.ld);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // The request starts only after initUI, because the task's callbacks use ld.
        callApi();

    }

    private void callApi() {
        GetMessageTask task = new GetMessageTask();
        task.setUrl(getApi().getLoanMessageRejected(), home());
        task.setAct(getActivity());
        task.setMethod("get");
        task.setGetParams("loan_id", loanID);
        task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        task.execute();
    }

    /**
     * Shows the returned HTML message in the web view.
     **/

    protected void initWebView() {
        String temp = uploadPhoto.getResult();
        // No base URL is given, so the HTML string is shown as it is, with no base for relative
        // links to resolve against.
        wv.loadDataWithBaseURL(null, temp, "text/html", "UTF-8", null);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The overlay stays up until the page reports full progress.
                if (newProgress == 100) {
                    ld.hide();
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same web view, and returning true replaces the default
                // handling with this loadUrl.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private class GetMessageTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // Declared outside the try so the catch can choose between showing an error and just
            // hiding the overlay.
            String errorMessage = null;
            try {
                errorMessage = Helper.getErrorMessage(getActivity(), response);
                // If the auth check fails, the method returns early and leaves the overlay as it
                // is.
                if (!Helper.isValidOauth(response, getActivity(), MessageDetailsFragment.this)) {
                    return;
                }
                Gson gson = new Gson();
                uploadPhoto = gson.fromJson(response.oricontent, UploadPhoto.class);

                // Any status other than 16002 counts as a failure, and this exception goes to the
                // catch together with any parsing exception.
                if (uploadPhoto.getStatusCode().intValue() != 16002) {
                    throw new Exception(errorMessage);
                }
                initWebView();

            } catch (Exception e) {
                // The fragment is no longer attached to an activity, so only the overlay is
                // hidden.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                // With a non-empty message, the overlay switches to an error whose start-loading
                // callback re-runs callApi as a retry; with no message it is simply hidden.
                if (!Helper.isEmpty(errorMessage)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi();
                        }
                    });
                    ld.showError("", errorMessage);
                } else {
                    ld.hide();
                }
            }
        }
    }
}
