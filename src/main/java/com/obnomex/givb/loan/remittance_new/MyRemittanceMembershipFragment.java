/*
 * Shows the user's remittance company memberships in a list. Once the view exists it first fetches
 * the user's profile list, cached for a day. Then, unless the OAuth check stops it, it fetches the
 * company list whether or not the profile call succeeded. The company response is matched against
 * the profiles on a background thread to set each company's user status and verified flag.
 * Companies whose code or name marks them as BNI or GPL are dropped, the result is saved to
 * preferences and bound to the list. Each row's store button opens a dialog that loads a
 * store-locator page for that company in a WebView.
 */
package com.obnomex.givb.loan.remittance_new;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.userprofilelist.UserProfileList;
import com.obnomex.givb.loan.remittance_new.adapter.MembershipAdapter;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class MyRemittanceMembershipFragment extends SuperRootFragment {
    private HomeTabFragment parentFrag;
    private NonSwipeableViewPager viewpager;

    private MembershipAdapter membershipAdapter;
    /**
     * Shared between the company task, its background step and the row click listener; the
     * background step prunes its result list in place, so the index read from a row's tag points
     * into this same pruned list.
     */
    private RemittanceCompany remittanceCompany;
    /**
     * Filled by the profile task before the company task starts; it stays null if that response
     * never parsed, and matching then throws and marks every company unverified.
     */
    private UserProfileList userProfileList;

    private View v;
    private LoadingCompound ld;
    private ListView lv;

    /**
     * Request selectors for callAPIThis; any other value makes it do nothing.
     */
    private final int API_GET_REMIT_COMPANY_LIST = 103;
    private final int API_GET_USER_PROFILE_LIST = 105;

    public MyRemittanceMembershipFragment() {

    }

    public void setViewpager(NonSwipeableViewPager viewpager) {
        this.viewpager = viewpager;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Needs v, so it may only run after onCreateView has inflated the layout.
     */
    private void initUI () {
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        lv = (ListView) v.findViewById(R.id.lv);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_fragment_my_remittance_membership, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // Only the profile request starts here; the company request is chained from its result so
        // profile data is already in place when companies are matched.
        callAPIThis(API_GET_USER_PROFILE_LIST);
    }

    /**
     * Builds and starts one authenticated GET task for the chosen selector, with headers from
     * Helper.addHeaderParam.
     */
    public void callAPIThis(int method) {
        if ( method == API_GET_REMIT_COMPANY_LIST ) {
            GetRemittanceCompanyTask getRemittanceCompanyTask = new GetRemittanceCompanyTask();
            getRemittanceCompanyTask.setUrl(Api.getInstance(home()).getUserCompanyList(), home());
            getRemittanceCompanyTask.setMethod("get");
            getRemittanceCompanyTask.setAct(home());
            getRemittanceCompanyTask.setRequestInterceptor(Helper.addHeaderParam(home()));
            getRemittanceCompanyTask.execute();
        }
        else if ( method == API_GET_USER_PROFILE_LIST ) {
            GetUserProfileListTask getUserProfileListTask = new GetUserProfileListTask();
            getUserProfileListTask.setUrl(Api.getInstance(getActivity()).getUserProfileList(), home());
            getUserProfileListTask.setMethod("get");
            getUserProfileListTask.setAct(getActivity());
            // Caches the response under the key getUserProfileList for 1*1*24*60*60 = 86400
            // seconds.
            getUserProfileListTask.setCache(getActivity(), true, "getUserProfileList", 1 * 1 * 24 * 60 * 60 /*a day*/);
            getUserProfileListTask.setNeedToUpdate(true);
            getUserProfileListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            getUserProfileListTask.execute();
        }
    }

    /**
     * Loads the company list; the loader shown in onPreExecute stays up until the background
     * matching step finishes, not just until the response arrives.
     */
    private class GetRemittanceCompanyTask extends HTTPRetroFitTask {

        private Activity act;

        public void setAct(Activity act) {
            this.act = act;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response st) {
            try {
                // When the OAuth check fails the task returns early with the loader still showing;
                // an invalid token sends the activity into the auth-expired flow, while the
                // forced-update and no-access callbacks do nothing.
                if (!Helper.isValidOauth(st, act, new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) act);
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate foV) {
                    }

                    @Override
                    public void onNoAccess() {

                    }
                })) return;

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();

                // A malformed body, or one that parses to null, throws here or on the status check
                // and lands in the catch below.
                remittanceCompany = gson.fromJson(st.oricontent, RemittanceCompany.class);

                // Only status 4313 is accepted; any other status is thrown so it reaches the same
                // error path.
                if (remittanceCompany.getStatusCode() == 4313) {
                    // Matching and pruning run off the UI thread; the adapter is only built in
                    // onPostExecute, back on the UI thread.
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            Boolean doNull;
                            // For each company, copies in the profile whose service-provider id
                            // matches case-insensitively and sets verified only when that
                            // profile's status is "verified"; if several profiles match, the last
                            // one wins. Any exception while matching, such as a null profile list,
                            // marks the company unverified.
                            for ( int a = 0; a < remittanceCompany.getResult().size(); a ++ ) {
                                doNull = false;
                                try {
                                    for ( com.obnomex.givb.loan.model.userprofilelist.Result result : userProfileList.getResult() ) {
                                        if ( remittanceCompany.getResult().get(a).getServiceProviderId().equalsIgnoreCase(result.getRemittanceCompany().getServiceProviderId()) ) {
                                            remittanceCompany.getResult().get(a).setUserStatus(result);
                                            if ( result.getUserStatus().equalsIgnoreCase("verified")) {
                                                remittanceCompany.getResult().get(a).setVerified(true);
                                            }
                                            else {
                                                remittanceCompany.getResult().get(a).setVerified(false);
                                            }
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    remittanceCompany.getResult().get(a).setVerified(false);
                                }

                                // Removes companies whose code is BNI or GPL; the a-- keeps the
                                // index on the element that slid into the freed slot. Example:
                                // codes [X, BNI, Y]: at a=1 BNI is removed, a drops to 0, the loop
                                // steps back to 1 and Y is checked.
                                if ( remittanceCompany.getResult().get(a).getCompanyCode().equalsIgnoreCase("BNI")
                                        || remittanceCompany.getResult().get(a).getCompanyCode().equalsIgnoreCase("GPL")) {
                                    doNull = true;
                                }

                                if ( doNull ) {
                                    remittanceCompany.getResult().remove(a);
                                    a--;
                                }

                            }

                            // Second pass drops companies whose name contains BNI or GPL
                            // (case-sensitive). Each inner scan removes at most one match and
                            // restarts from the start; running the outer loop once per original
                            // entry is enough to remove every match.
                            int length = remittanceCompany.getResult().size();
                            for (int c = 0; c < length; c++) {
                                for (int b = 0; b < remittanceCompany.getResult().size(); b++) {

                                    if (remittanceCompany.getResult().get(b).getName().contains("BNI")) {
                                        remittanceCompany.getResult().remove(b);
                                        break;
                                    }
                                    else if (remittanceCompany.getResult().get(b).getName().contains("GPL")) {
                                        remittanceCompany.getResult().remove(b);
                                        break;
                                    }
                                }
                            }

                            // Persists the pruned list, so the stored copy has the same filtering
                            // as the list on screen.
                            Preference.getInstance(act).saveRemittanceCompanyList(remittanceCompany);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            ld.hide();
                            // The click reads the button's tag as an integer index into the pruned
                            // list to pick the company code; a tag that isn't a number or is out
                            // of range is only logged.
                            membershipAdapter = new MembershipAdapter(getActivity(), remittanceCompany);
                            membershipAdapter.setStoreBtnListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        int a = Integer.parseInt(v.getTag().toString());
                                        PopUpDialogPayAtStore(remittanceCompany.getResult().get(a).getCompanyCode());
                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();}
                                }
                            });
                            lv.setAdapter(membershipAdapter);
                        }
                    });


                } else {
                    throw new Exception(act.getString(pasca.common.lib.R.string.show_error));
                }

            }
            catch (Exception e) {
                // Shows the message from Helper.getErrorMessage in the loader and in an alert; a
                // failure while doing so is only logged.
                try {
                    ld.showError("", Helper.getErrorMessage(getActivity(), st));
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), st));
                }
                catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

    }

    /**
     * Fetches the user's profiles and then chains the company request on success and on any error
     * alike, so a failed profile lookup leaves companies unverified rather than blocking the list.
     */
    private class GetUserProfileListTask extends HTTPRetroFitTask {

        private Activity act;

        public void setAct(Activity act) {
            this.act = act;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }
        @Override
        protected void onPostExecute(Response st) {
            // Hides the loader first; the company task shows it again in its own onPreExecute.
            ld.hide();
            try {
                if (!Helper.isValidOauth(st, act, new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) act);
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate foV) {
                    }

                    @Override
                    public void onNoAccess() {

                    }
                })) return;

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();

                userProfileList = gson.fromJson(st.oricontent, UserProfileList.class);

                // Status 4154 is the accepted value; any other status, or a parse failure, reaches
                // the catch, which still requests the company list.
                if (userProfileList.getStatusCode() == 4154) {
                        callAPIThis(API_GET_REMIT_COMPANY_LIST);
                }
                else {
                    throw new Exception(act.getString(pasca.common.lib.R.string.show_error));
                }

            }
            catch (Exception e) {
                callAPIThis(API_GET_REMIT_COMPANY_LIST);
            }


        }

    }

    /**
     * Opens a centred dialog holding a WebView for the given company's store-locator page, with a
     * spinner until the page finishes loading and a close button that dismisses it.
     */
    private void PopUpDialogPayAtStore(String CompanyCode) {
        final Dialog popup = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.loan_payatstore_dialog, null, false);

        final LoadingCompound lddialog = (LoadingCompound) layout.findViewById(R.id.ld);
        lddialog.showLoading();

        Button button = (Button) layout.findViewById(R.id.btn);
        final WebView wvStore = (WebView) layout.findViewById(R.id.wvStore);
        wvStore.setFocusable(true);
        wvStore.setFocusableInTouchMode(true);
        // JavaScript is needed for the height script run in onPageFinished; caching is disabled so
        // each opening fetches the page afresh.
        wvStore.getSettings().setJavaScriptEnabled(true);
        wvStore.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvStore.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvStore.getSettings().setDomStorageEnabled(true);
        wvStore.getSettings().setDatabaseEnabled(true);
        WebSettings webSettings = wvStore.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        wvStore.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvStore.setScrollbarFadingEnabled(false);
        // Lays the page out at the view's own width rather than a wide viewport, zoomable by
        // gesture with the on-screen zoom buttons hidden.
        wvStore.getSettings().setUseWideViewPort(false);
        wvStore.getSettings().setLoadWithOverviewMode(true);
        // Colour 0 is fully transparent, so the dialog background shows through.
        wvStore.setBackgroundColor(0);

        try {
            // The company code becomes the final path segment of the page address.
            String url = "https://store-locator.example/" + CompanyCode;
            wvStore.loadUrl(url);
        } catch (Exception e) {

        }

        wvStore.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                lddialog.hide();
                // Once loaded, hides the spinner and runs script passing the page body's height to
                // the MyApp object registered on this WebView below.
                wvStore.loadUrl("javascript:MyApp.resizeTheProduct(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });

        try {
            // Exposes this fragment to page scripts under the name MyApp, the name the
            // page-finished script calls.
            wvStore.addJavascriptInterface(this, "MyApp");

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        button.setText(getString(pasca.common.lib.R.string.request_detail_close_request_close));
        button.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        button.setBackgroundResource(pasca.common.lib.R.color.PinkHot);
        popup.setContentView(layout);
        Window dialogWindow = popup.getWindow();
        // Pads the window 10px on each side and sizes it to its content.
        dialogWindow.getDecorView().setPadding(10, 10, 10, 10);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.show();
    }
}
