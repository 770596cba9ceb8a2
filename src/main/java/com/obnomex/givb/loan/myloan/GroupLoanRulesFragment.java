/*
 * Shows a group loan's rules page in a WebView, loaded from the rule URL in the borrower detail
 * set before the view is created. Links load inside the same WebView, with the loader shown until
 * the page finishes. Download links are handed to another app through an ACTION_VIEW intent. A
 * script bridge lets the page step back through its history or leave the screen. The accept button
 * is disabled when the views are bound and enabled once WebView setup has been attempted.
 */
package com.obnomex.givb.loan.myloan;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;

public class GroupLoanRulesFragment extends SuperRootFragment {

    private GroupLoanBorrowerDetail groupLoanBorrowerDetail;
    public void setGroupLoanDetail(GroupLoanBorrowerDetail groupLoanBorrowerDetail)
    {
        this.groupLoanBorrowerDetail = groupLoanBorrowerDetail;
    }

    private HomeTabFragment parentMyLoanFrag;

    public void setParentMyLoanFrag(HomeTabFragment parentMyLoanFrag) {
        this.parentMyLoanFrag = parentMyLoanFrag;
    }

    private View v;
    private boolean isReadOnly = false;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_loan_group_rules_layout;
    private AppCompatButton btnAccept;
    private TextView tvReminder;
    private LinearLayout LLBottomContainer;

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }

    private LoadingCompound ld;
    private WebView wv;
    private TextView tvRightTitle;

    private void initUI()
    {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        ld = v.findViewById(R.id.ld);

        wv = v.findViewById(R.id.wv);
        btnAccept = v.findViewById(R.id.btnAccept);
        LLBottomContainer = v.findViewById(R.id.LLBottomContainer);

        tvReminder = v.findViewById(R.id.tvReminder);

        // Disabled at binding time; onViewCreated enables it again after the WebView setup,
        // whether or not that setup threw.
        btnAccept.setClickable(false);
        btnAccept.setEnabled(false);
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

        try {
            // JavaScript must be on for the page to reach the bridge added below.
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setAppCacheEnabled(true);
            wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            wv.getSettings().setUseWideViewPort(false);
            wv.getSettings().setLoadWithOverviewMode(false);
            // Page scripts reach JavaScriptInterface under the name history, for example by
            // calling history.back().
            wv.addJavascriptInterface(new JavaScriptInterface(), "history");
            wv.setBackgroundColor(Color.TRANSPARENT);

            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    wv.loadUrl(url);
                    ld.showLoadingV2();
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    ld.hide(true);
                }
            });
            // A download is not fetched inside the WebView. Its URL goes to whichever app handles
            // an ACTION_VIEW intent for it.
            wv.setDownloadListener(new DownloadListener() {
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });

            // If the detail, its result or its rule is missing, the exception is caught and logged
            // below and no page loads.
            wv.loadUrl(groupLoanBorrowerDetail.getResult().getRule().getUrl());
        }
        catch (Exception e)
        {
            Helper.logException(getActivity(), e);
        }

        // This runs outside the try, so the button becomes usable even when the rules page failed
        // to load.
        btnAccept.setBackgroundResource(pasca.common.lib.R.drawable.rounded_shape);
        btnAccept.setClickable(true);
        btnAccept.setEnabled(true);

        LLBottomContainer.setVisibility(View.GONE);
    }

    /**
     * Bridge object exposed to page scripts. It holds no state of its own and acts on the
     * fragment's wv.
     */
    private class JavaScriptInterface {
        /**
         * Steps back through the web view history first. The screen itself is left only when there
         * is no page to go back to. Script calls arrive off the UI thread, so the step is posted
         * to it.
         */
        @JavascriptInterface
        public void back()
        {
            wv.post(new Runnable() {
                @Override
                public void run() {
                    if (wv.canGoBack())
                    {
                        wv.goBack();
                    }
                    else
                        home().onBackPressed();
                }
            });
        }
    }
}
