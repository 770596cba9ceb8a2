/*
 * Camera screen that scans group-buy QR codes, looks the scanned campaign up on the server, and
 * then either opens its details or reports that the deal has ended. onViewCreated wires the
 * BarcodeCapture child fragment to this class as its BarcodeRetriever. Each scan therefore arrives
 * in onRetrieved or onRetrievedMultiple, which stores the raw value in campaignCode and calls
 * callAPI. callAPI trims that value to its last path segment and starts GetGroupBuyDetailsTask,
 * whose result handling reads parentFrag, profileitems and thisCountryCurrency as given through
 * the setters. The isProcessing flag keeps one lookup in flight, and a timer taps the scanner
 * repeatedly while the screen is resumed.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.groupbuydetail.GroupBuyDetail;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;

import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.EasyTimer;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class GroupBuyScanQRFragment extends SuperRootFragment implements BarcodeRetriever {

    /**
     * Root view inflated in onCreateView; initUI looks up every child view through it, so initUI
     * works only after onCreateView has run.
     */
    private View v;

    private Toolbar toolbar;
    private LinearLayout LLRoot;
    private LoadingCompound ld;

    private TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.groupbuyscanqrfragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Group Buy");

        // initUI has to run before the loading task below, because that task's onPreExecute calls
        // ld.showLoadingV2 on the view initUI looks up.
        initUI();

        // The scanner is a child fragment declared in this screen's layout under R.id.barcode, and
        // setRetrieval(this) routes its results to the BarcodeRetriever callbacks at the end of
        // this class. Multiple scan is on, so onRetrievedMultiple can fire as well as onRetrieved.
        barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
        barcodeCapture.setRetrieval(this);
        barcodeCapture.setShowDrawRect(true);
        barcodeCapture.setSupportMultipleScan(true);
        barcodeCapture.setTouchAsCallback(false);
        barcodeCapture.shouldAutoFocus(true);
        barcodeCapture.setShouldShowText(false);
        barcodeCapture.refresh();

        // Reads the saved login from Preference off the main thread while the loading view is
        // shown. The result overwrites any userLogin given through setUserLogin; if the read
        // throws, the earlier value stays.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            boolean isFail = true;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    isFail = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Runs whether or not the read succeeded, so the loading view is hidden in both
                // cases.
                ld.hide(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // While the screen is resumed, each timer tick sends barcodeCapture a tap at point (1,
            // 1), and an exception from a single tap is only printed.
            ClickTimerTask.setOnTaskRunListener(new EasyTimer.OnTaskRunListener() {
                @Override
                public void onTaskRun(long i, String nextLoadKey) {
                    try {
                        barcodeCapture.onTap(1, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ClickTimerTask.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            // Stopped before super.onPause so no tap reaches the scanner once the screen leaves
            // the foreground; onResume registers the listener and starts the timer again.
            ClickTimerTask.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The timer is also stopped on pause and started again in onResume.
            ClickTimerTask.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //===================================================================================================
    // API
    //===================================================================================================
    final private int API_GET_GROUPBUY_DETAILS = 101;

    /**
     * Only API_GET_GROUPBUY_DETAILS is handled; any other code does nothing. While a lookup is
     * pending, isProcessing is true and further scans return here without a request, so a code
     * held in view for several frames triggers one call at a time.
     */
    public void callAPI(int APICode) {
        if (APICode == API_GET_GROUPBUY_DETAILS) {
            if (isProcessing) {
                return;
            }

            // Any exception while building or starting the task, including a null campaignCode
            // reaching getLastBitFromUrl, is printed and no request is sent.
            try {
                GetGroupBuyDetailsTask exploreTask = new GetGroupBuyDetailsTask();
                exploreTask.setUrl(getApi().getCampaignDetail(), home());
                exploreTask.setAct(getActivity());
                exploreTask.setMethod("get");

                //the scanned value may be a deal URL; only its last path segment is the campaign code
                campaignCode = getLastBitFromUrl(campaignCode);
                // campaignCode now holds the trimmed value, so trimming it again on a later call
                // changes nothing.
                exploreTask.setGetParams("campaign_code", campaignCode);

                exploreTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                exploreTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The greedy prefix runs to the last slash that is followed by a segment without "/" or "?";
     * the group keeps that segment and the trailing ".*" drops any query. Example:
     * "shop/deal/ABC123?ref=q" gives "ABC123", while a value with no slash does not match and
     * comes back unchanged.
     */
    public static String getLastBitFromUrl(final String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /**
     * API: Get Group Buy Details
     * Method: GET
     * Get Params: campaign_code
     */
    private boolean isProcessing = false;

    /**
     * Request task for the campaign lookup; its callbacks change tvTitle and ld, so they need the
     * views set up in initUI.
     */
    public class GetGroupBuyDetailsTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
            // Set here and cleared on every exit path of onPostExecute, including the catch, so
            // callAPI accepts scans again once a response has been handled.
            isProcessing = true;
            tvTitle.setText(getString(pasca.common.lib.R.string.checking));
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                tvTitle.setText(getString(pasca.common.lib.R.string.scan_qr_code));

                ld.hide(true);
                isProcessing = false;

                // When isValidOauth returns false the method stops here, after the title and
                // loading view have been reset and isProcessing cleared.
                if (Helper.isValidOauth(response, getActivity(), GroupBuyScanQRFragment.this) == false) {
                    return;
                }

                // The raw body in oricontent is parsed with Gson. A body that cannot be parsed, or
                // that lacks result.campaign in the 8026 case, throws into the catch below, which
                // shows a toast.
                GroupBuyDetail groupBuyDetail = new GsonBuilder().create().fromJson(response.oricontent, GroupBuyDetail.class);

                // Status 8026 first closes this screen and then pushes GroupBuyDetailsFragment
                // through parentFrag, passing on the campaign id, the currency and, when present,
                // the profile. If parentFrag was never set through setParentFrag, the call throws
                // and ends in the error toast.
                if (groupBuyDetail.getStatusCode() == 8026) {
                    isProcessing = false;

                    home().onBackPressed(); //close this screen

                    GroupBuyDetailsFragment quickFrag = new GroupBuyDetailsFragment();
                    quickFrag.setParentFrag(parentFrag);
                    quickFrag.setCampaingID(groupBuyDetail.getResult().getCampaign().getId());
                    quickFrag.setThisCountryCurrency(thisCountryCurrency);

                    if(profileitems != null) {
                        quickFrag.setProfileitems(profileitems);
                    }

                    parentFrag.switchNextFarg(quickFrag);
                } else if (groupBuyDetail.getStatusCode() == 8034) {
                    isProcessing = false;

                    BaseHelper.confirm(getActivity(), getString(pasca.common.lib.R.string.this_deal_ended), new BaseHelper.ConfirmListener() {
                        @Override
                        public void onYes() {
                            home().onBackPressed(); //close this screen
                        }
                    });
                } else {
                    // Any other status is turned into an exception so it takes the same toast path
                    // as a parse failure.
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                isProcessing = false;
                try {
                    // The toast text comes from Helper.getErrorMessage on the response, not from
                    // the exception message.
                    Toast.makeText(getActivity(), Helper.getErrorMessage(getActivity(),
                            response), Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    //===================================================================================================
    // Barcode Scanner
    //===================================================================================================

    private BarcodeCapture barcodeCapture;
    /**
     * Last scanned value; the scan callbacks set it raw, and callAPI replaces it with its last
     * path segment.
     */
    String campaignCode;

    /**
     * Created with the fragment, started in onResume and stopped in onPause and onDestroy.
     */
    EasyTimer ClickTimerTask = new EasyTimer();

    @Override
    public void onRetrieved(Barcode barcode) {
        // Each detected code replaces campaignCode before the call, even when a lookup is already
        // pending and this scan is then dropped.
        campaignCode = barcode.displayValue;

        //called to request data from server
        callAPI(API_GET_GROUPBUY_DETAILS);
    }

    @Override
    public void onRetrievedMultiple(Barcode barcode, List<BarcodeGraphic> list) {
        // Same handling as onRetrieved; the graphics list is not used.
        campaignCode = barcode.displayValue;

        //called to request data from server
        callAPI(API_GET_GROUPBUY_DETAILS);
    }

    @Override
    public void onRetrievedFailed(String s) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
        try {
            // Takes the barcode stored under key 0. If there is none, null reaches onRetrieved,
            // and the exception from reading displayValue is caught here.
            Barcode barcode = sparseArray.get(0);
            onRetrieved(barcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////

    public void initUI() {
        //title bar
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        //LL
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);

        //Progress Loading
        ld = (LoadingCompound) v.findViewById(R.id.ld);

        //tvTitle
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
    }

    //passed data
    private HomeTabFragment parentFrag;
    /**
     * Optional; passed on to the details screen only when not null.
     */
    private ProfileItem profileitems;
    private NewUserLogin userLogin;
    /**
     * Country currency handed on unchanged to the details screen.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setProfileitems(ProfileItem profileitems) {
        this.profileitems = profileitems;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }
}
