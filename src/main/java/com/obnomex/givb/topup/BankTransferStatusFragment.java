/*
 * Lists the user's bank-transfer top-up requests ten at a time, grouped into year sections of a
 * header list, and lets a row open a receipt, an internet-banking instruction dialog or a cancel
 * flow. onViewCreated builds the views, reads the currency list and login from preferences in the
 * background, and requests page 1. GetTopUpRequestListTask merges each page into
 * bankTransferStatus, prepareData regroups all loaded rows by year, and load/setData either builds
 * the adapter (page 1) or removes repeated ids and refreshes it. Cancelling asks for confirmation
 * and a password; the transaction-login observer's onShowSuccess then sends the cancel POST with
 * the stored request token.
 */
package com.obnomex.givb.topup;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applidium.headerlistview.HeaderListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.ExpandedListView;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.TransactionItem;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.model.BankTransferStatus;
import com.obnomex.givb.topup.model.BankTransferStatusResult;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.HomeFragment;
import com.obnomex.givb.ui.me.MeFragment;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Implements the observer's interface so that the password check started in showTransactionDialog
 * reports back through onShowSuccess and the empty callbacks below.
 */
public class BankTransferStatusFragment extends GivbFragment implements TransactionLoginObserver.ThisInterface {

    private BankTransferStatusAdapter bankStatusAdapter;
    private LoadingCompound ld;
    private HeaderListView hlv;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    private SmoothProgressBar spb;
    /**
     * One-based page index sent with each list request; it is reset to 1 on pull-to-refresh and
     * after a cancel, and page 1 rebuilds the adapter while later pages extend the existing
     * groups.
     */
    private int page = 1;
    /**
     * Year groups handed to the adapter; after each response it holds the object prepareData
     * returns, so on later pages it is the same list object as bankTransferStatuslist.
     */
    private ArrayList<BankTransferStatus> statusList;
    /**
     * Parsed list response holding every row loaded so far, since later pages are appended to its
     * result; its total bounds load-more.
     */
    private BankTransferStatus bankTransferStatus;
    /**
     * Option codes for callApi; only these two cases are handled there.
     */
    private static final int API_GET_BANKTRANSFER_STATUS_LIST = 19;
    private static final int API_CANCEL_BANKTRANSFER_REQUEST = 20;
    private LinearLayout LLDummyFocusView;
    private Toolbar toolbar;
    private LinearLayout LLNoData;
    private TextView tvNoData;
    private View v;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Error text from the last list response, shown by failedResult when it is not null.
     */
    private String error_message;
    private MeFragment meTabFrag;
    private HomeFragment parentFrag;
    /**
     * Request token of the row to cancel, read by the cancel POST; a row tap or a cancel control
     * overwrites it.
     */
    private String requestToken;
    /**
     * Set from the transaction-login result in onShowSuccess and used in the cancel request's
     * header, so it must be set before that request is built.
     */
    private String transactionToken;
    private TransactionLoginObserver transactionLoginObserver;
    /**
     * Receipt type passed to TransactionReceiptFragment; the row-tap code sets it to 2 before
     * opening a receipt.
     */
    private int type;
    /**
     * Year groups built by prepareData: a new list on page 1, otherwise extended in place.
     */
    private ArrayList<BankTransferStatus> bankTransferStatuslist;
    /**
     * Scratch group that prepareData fills when a year has no group yet.
     */
    private BankTransferStatus mbankStatus;
    private String transactionREFID;
    private CountryCurrency countryCurrencyData;
    /**
     * Entry of the currency list whose country code matches the user's host country; used to
     * format amounts and passed to the receipt.
     */
    private Result thisCountryCurrency;
    private NewUserLogin userLogin;
    private boolean isFromBankTransfer = false;
    //------------------------------------------------------------------------------------------------------------------//

    public BankTransferStatusFragment() { }

    /**
     * onViewCreated's background read replaces this value with the login stored in preferences.
     */
    public void setUserLogin(NewUserLogin userLogin){
        this.userLogin = userLogin;
    }
    //------------------------------------------------------------------------------------------------------------------//

    private void initUI() {
        waveSwipeRefreshLayout = v.findViewById(R.id.waveSwipeRefreshLayout);
        // All four ARGB parts are 255, so the wave is opaque white.
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Helper.isNetworkAvailable(getActivity())) {
                    // Resetting to page 1 makes the response rebuild the groups and the adapter
                    // instead of appending.
                    page = 1;
                    callApi(API_GET_BANKTRANSFER_STATUS_LIST);
                } else {
                    Helper.showAlert(getContext(), getString(pasca.common.lib.R.string.no_connection));

                }
            }
        });

        LLDummyFocusView = v.findViewById(R.id.LLDummyFocusView);
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });

        ld = v.findViewById(R.id.ld);
        // The header list is found by its tag rather than by an id.
        hlv = v.findViewWithTag("hlv");
        hlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with item 0 first but its top at -12 after a small scroll, count is
                // -12 and refresh stays off until the list is back at the very top.
                int count = 0;
                if (hlv != null) {
                    if (hlv.getChildCount() != 0) {
                        // first child is visible
                        View firstChild = hlv.getChildAt(0);

                        // Get current top position of first child
                        count = firstChild.getTop();
                    }
                }

                // Dissalow swipe to refresh if the listview position is not yet at the top
                waveSwipeRefreshLayout.setEnabled(firstVisibleItem == 0 && count >= 0);
            }
        });
        spb = v.findViewById(R.id.spb);

        LLNoData = v.findViewById(R.id.LLNoData);
        tvNoData = v.findViewById(R.id.tvNoData);
        coordinatorLayout = v.findViewById(R.id.coordinatorLayout);

    }

    public void setMeTabFrag(MeFragment meTabFrag) {
        // The two parent references are mutually exclusive: setting one clears the other.
        this.meTabFrag = meTabFrag;
        this.parentFrag = null;
    }

    public void setParentFrag(HomeFragment parentFrag) {
        this.parentFrag = parentFrag;
        this.meTabFrag = null;
    }

    public void setFromBankTransfer(boolean fromBankTransfer){
        isFromBankTransfer = fromBankTransfer;
    }

    //------------------------------------------------------------------------------------------------------------------//
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept because initUI finds every view from it, so initUI must run after
        // this.
        v = inflater.inflate(R.layout.topup_fragment_bank_transfer_status, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // The preference reads run off the main thread and the country match runs after them on
        // the main thread; the list request below is started without waiting for this task.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Country codes are compared ignoring case and the first match wins because of the
                // break.
                for (Result rs : countryCurrencyData.getResult()) {
                    if (rs.getCountryCode().compareToIgnoreCase(userLogin.getResult().getUser().getHostAddress().getCountry().toString()) == 0) {
                        thisCountryCurrency = rs;
                        break;
                    }
                }
            }
        });


        if (Helper.isNetworkAvailable(getActivity())) {
            callApi(API_GET_BANKTRANSFER_STATUS_LIST);
        } else {
            Helper.showAlert(getContext(), getString(pasca.common.lib.R.string.no_connection));
        }
        // The observer is tied to this fragment's lifecycle and its view model; its results arrive
        // through the interface methods implemented here.
        transactionLoginObserver = new TransactionLoginObserver(ViewModelProviders.of(this).get(TransactionLoginViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this);
    }

    private void setData() {
        // Later pages reuse the adapter and only notify it, because prepareData keeps extending
        // the same list object that statusList points to.
        if (page == 1) {
            bankStatusAdapter = new BankTransferStatusAdapter(getActivity(), statusList, new HeaderListViewListener() {
                @Override
                public void onRowItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id) {
                    JSONObject objectOptions = null;
                    try {

                        // The row's option field is a JSON string. Its request token is stored in
                        // a field that the cancel call reads later, so a cancel from this tap
                        // applies to this row.
                        String strOption = statusList.get(groupPosition).getResult().get(childPosition).getOption();
                        objectOptions = new JSONObject(strOption);

                        requestToken = objectOptions.getString("ewallet_request_token");

                        // These cancel listeners are attached to the tapped row's view during the
                        // click. A row's cancel controls react only after that row has been tapped
                        // once. The list recycles that view for other rows, so they cancel the row
                        // the view shows when they are tapped.
                        ImageView ivCancel = view.findViewById(R.id.ivCancel);
                        LinearLayout llCancel = view.findViewById(R.id.llCancel);

                        llCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCancel(v);
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCancel(v);

                            }
                        });


                        // A row whose status equals the success string and whose first check is
                        // approve or approved opens its receipt; any other successful row does
                        // nothing on tap.
                        if (statusList.get(groupPosition).getResult().get(childPosition).getStatus().equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_common_success))) {
                            if (statusList.get(groupPosition).getResult().get(childPosition).getFirstCheckStatus().equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_status_approve)) ||
                                    statusList.get(groupPosition).getResult().get(childPosition).getFirstCheckStatus().equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_status_approved))) {

                                // The receipt is found by this transaction id together with the
                                // matched currency.
                                transactionREFID = statusList.get(groupPosition).getResult().get(childPosition).getTransactionID();
                                type = 2;
                                TransactionItem item = new TransactionItem();
                                item.setThisCountryCurrency(thisCountryCurrency);
                                item.setId(transactionREFID);

                                TransactionReceiptFragment historicalTransactionFragment = new TransactionReceiptFragment();
                                historicalTransactionFragment.setType(type);
                                historicalTransactionFragment.setTitle(getString(pasca.common.lib.R.string.slide_title_banktransfer_topup_receipt));
                                historicalTransactionFragment.setSelectedTransactionItem(item);
                                home().setFragment(historicalTransactionFragment);

                            }

                        } else if (statusList.get(groupPosition).getResult().get(childPosition).getStatus().equalsIgnoreCase("pending")) {
                            // Pending internet-banking rows show payment instructions; any other
                            // pending row goes straight to the cancel confirmation, using the
                            // token stored above.
                            if(statusList.get(groupPosition).getResult().get(childPosition).getPaymentModeTypeCode().equalsIgnoreCase("ibanking")) {
                                showiBankingInfo(groupPosition, childPosition, objectOptions);
                            }
                            else
                                showCancel();
                        }


                    } catch (Exception e) {
                        // Missing JSON keys, bad indexes, a non-numeric amount or a null field all
                        // end here with a generic error.
                        BaseHelper.showUnknownResponseError(getActivity());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCheckboxItemClick(CompoundButton buttonView, int groupPosition, int childPosition, boolean isChecked) {
                }

                @Override
                public void triggerLoadMore() {
                    try {
                        // A further page is requested only when no page load is showing; for
                        // example, page 2 with total 25 loads page 3 since 20 < 25, while page 3
                        // stops since 30 is not below 25.
                        if (spb.getVisibility() == View.GONE)
                            if (page * 10 < bankTransferStatus.getTotal()) {
                                spb.setVisibility(View.VISIBLE);
                                page += 1;
                                callApi(API_GET_BANKTRANSFER_STATUS_LIST);
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            hlv.setAdapter(bankStatusAdapter);
            bankStatusAdapter.notifyDataSetChanged();
        } else {

            try {

                // Remove entries with duplicate ids inside each year group
                for (int i = 0; i < statusList.size(); i++) {
                    // For example, ids a, b, A in one group become a, b: the first occurrence is
                    // kept in its original order and later ids equal to it ignoring case are
                    // dropped.
                    ArrayList<BankTransferStatusResult> mBankTransferStatusResultList = new ArrayList<>();
                    for (int j = 0; j < statusList.get(i).getResult().size(); j++) {
                        BankTransferStatusResult mBankTransferStatusResult = statusList.get(i).getResult().get(j);
                        boolean isEqual = false;
                        for (BankTransferStatusResult mBankTransferList : statusList.get(i).getResult()) {
                            if (mBankTransferStatusResult.getId().compareToIgnoreCase(mBankTransferList.getId()) == 0) {
                                if (isEqual == false) {
                                    boolean isDuplicate = false;
                                    for (BankTransferStatusResult mBankTranStatuslist : mBankTransferStatusResultList) {
                                        if (mBankTranStatuslist.getId().compareToIgnoreCase(mBankTransferStatusResult.getId()) == 0)
                                            isDuplicate = true;
                                    }
                                    if (isDuplicate == false)
                                        mBankTransferStatusResultList.add(statusList.get(i).getResult().get(j));
                                }
                                isEqual = true;
                            }
                        }
                    }
                    // Each group's rows are replaced by the new list; an exception leaves the
                    // groups processed so far changed and the rest as they were.
                    statusList.get(i).setResult(mBankTransferStatusResultList);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            bankStatusAdapter.notifyDataSetChanged();
        }


    }

    /**
     * An update response from the library shows the server's error text in a snackbar; any other
     * failure goes to failedResult.
     */
    public void checkException(HTTPRetroFitTask task, Response response) {
        if (HTTPRetroFitTask.isUpdateResponse(task, response)) {
            try {
                Helper.showSnackBar(coordinatorLayout, Helper.getErrorMessage(getActivity(), response), null, Color.BLACK,
                        ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.WHITE, null, 0);
            } catch (Exception a) {

            }
        } else {
            failedResult();
        }
    }

    public void failedResult() {
        // With no stored error text nothing is shown; otherwise dismissing the alert goes back.
        if (error_message != null) {
            BaseHelper.showAlert(getActivity(), "", error_message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    home().onBackPressed();
                }
            });
        }
    }

    /**
     * Builds numbered HTML steps for paying a pending request by internet banking, choosing one of
     * three step sets by currency code and bank name, and shows them in a dialog; JSON errors are
     * thrown to the row-tap handler.
     */
    private void showiBankingInfo(int grP,int childPosition,JSONObject objectOptions) throws JSONException {
        String currencyCode = statusList.get(grP).getResult().get(childPosition).getCountryCurrencyCode();
        String amount = statusList.get(grP).getResult().get(childPosition).getAmount();

        // parseDouble throws on a non-numeric amount, and thisCountryCurrency must already be set
        // by the background match in onViewCreated.
        String finalAmount = Helper.getFormattedCurrencyStringAsAbsoluteValue(thisCountryCurrency.getLanguageCode(),thisCountryCurrency.getCountryCode(),thisCountryCurrency.getCurrencyCode(), Double.parseDouble(amount));

        String toBankName = objectOptions.getString("to_bank_name");
        String bankName = objectOptions.getString("bank_name");
        String transactionNo  = statusList.get(grP).getResult().get(childPosition).getTransactionNo();
        final ArrayList<String> stepList = new ArrayList<>();
        ArrayList<String> titlelist = new ArrayList<>();
        final MaterialDialog dialog= new MaterialDialog.Builder(getActivity())
                .customView(R.layout.ibanking_info_popup,false).cancelable(true).canceledOnTouchOutside(true).buttonsGravity(GravityEnum.CENTER).neutralText(
                        getString(pasca.common.lib.R.string.CLOSE))
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        View view = dialog.getCustomView();

        final LinearLayout LLRoot = view.findViewById(R.id.LLRoot);
        NestedScrollView nestedSV = view.findViewById(R.id.nestedSV);

        LinearLayout LLStepContainer = view.findViewById(R.id.llStepContainer);
        // The step container, submit button and toolbar of the popup are hidden, so the neutral
        // close button, a back press or an outside touch closes the dialog.
        LLStepContainer.setVisibility(View.GONE);
        LinearLayout LLContentContainer = view.findViewById(R.id.llContentContainer);
        LinearLayout LLFooter = view.findViewById(R.id.LLFooter);
        LinearLayout llbankInstruction  = view.findViewById(R.id.llbankInstruction);
        ImageView imgScreen = view.findViewById(R.id.imgScreen);
        ExpandedListView lv = view.findViewById(R.id.lv);
        TextView tvTrxRefNo = view.findViewById(R.id.tvTrxRefNo);

        final AppCompatButton btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setText(pasca.common.lib.R.string.request_detail_close_request_close);
        btnSubmit.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);


        LinearLayout LLbankAccount  = view.findViewById(R.id.llBankAccount);
        LinearLayout LLPayee  = view.findViewById(R.id.llPayee);
        LinearLayout LLTrxAmount  = view.findViewById(R.id.llTrxAmount);
        LinearLayout LLComment  = view.findViewById(R.id.llComment);
        LinearLayout LLDate = view.findViewById(R.id.llDate);

        TextView tvBankAccount  = view.findViewById(R.id.tvBankAccount);
        TextView tvPayee  = view.findViewById(R.id.tvPayee);
        TextView tvTrxAmount  = view.findViewById(R.id.tvTrxAmount);
        TextView tvComment  = view.findViewById(R.id.tvComment);
        TextView tvDate  = view.findViewById(R.id.tvDate);



        // The transaction number is shown as the reference the user enters when paying.
        tvTrxRefNo.setText(transactionNo.toString());


        // Three cases: this currency code with a bank name containing either of two substrings
        // (ignoring case) gives nine steps and one screenshot, the same code with any other bank
        // gives ten steps and another screenshot, and any other currency gives five steps plus a
        // details block.
        if(currencyCode.equalsIgnoreCase("SG-SGD")) {
            if (bankName.toLowerCase().contains("dbs") || bankName.toLowerCase().contains("posb")) {
                imgScreen.setVisibility(View.VISIBLE);
                llbankInstruction.setVisibility(View.GONE);

                BaseUIHelper.loadImage(getActivity(),pasca.common.lib.R.drawable.dbs_screenshot,imgScreen);

                String step1 = getString(pasca.common.lib.R.string.login_to_your_dbs_posb_online_banking_portal);
                // The color is written as #RRGGBB without alpha, e.g. an opaque color 0xFF2196F3
                // becomes #2196F3.
                String step2 = getString(pasca.common.lib.R.string.add_payee) + ": " + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + "Acme Holdings" + "</font>" + "</b>";
                // Each value step is an HTML fragment: the label, a line break, then the value in
                // bold in the primary color.
                String step3 = getString(pasca.common.lib.R.string.add_bank_account_below) + ": " + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + toBankName + "</font>" + "</b>";
                String step4 = getString(pasca.common.lib.R.string.transfer_to_other_bank);
                String step5 = getString(pasca.common.lib.R.string.select_fast_transfer);
                String step6 = getString(pasca.common.lib.R.string.enter_your_slide_transfer_number_in_comment_to_payee);
                String step7 = getString(pasca.common.lib.R.string.enter_topup_amount) + ": " + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + finalAmount + "</font>" + "</b>";
                String step8 = getString(pasca.common.lib.R.string.tap_next_to_complete_transfer);
                String step9 = getString(pasca.common.lib.R.string.for_example) + ":";



                stepList.add(step1);
                stepList.add(step2);
                stepList.add(step3);
                stepList.add(step4);
                stepList.add(step5);
                stepList.add(step6);
                stepList.add(step7);
                stepList.add(step8);
                stepList.add(step9);
            }
            else {
                imgScreen.setVisibility(View.VISIBLE);
                llbankInstruction.setVisibility(View.GONE);

                BaseUIHelper.loadImage(getActivity(),pasca.common.lib.R.drawable.ocbc_screenshot,imgScreen);

                String step1 = getString(pasca.common.lib.R.string.login_to_your_bank_online_banking_portal);
                String step2 = getString(pasca.common.lib.R.string.add_payee) + ":" + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + "Acme Holdings" + "</font>" + "</b>";
                String step3 = getString(pasca.common.lib.R.string.add_bank_account_below) + ":" + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + toBankName + "</font>" + "</b>";
                String step4 = getString(pasca.common.lib.R.string.go_to_transfer_funds);
                String step5 = getString(pasca.common.lib.R.string.select_payee);
                String step6 = getString(pasca.common.lib.R.string.select_fast_transfer);
                String step7 = getString(pasca.common.lib.R.string.enter_your_slide_transfer_number_in_payment_description);
                String step8 = getString(pasca.common.lib.R.string.enter_topup_amount) + ":" + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + finalAmount + "</font>" + "</b>";
                String step9 = getString(pasca.common.lib.R.string.slide_or_go_next_to_complete_transfer);
                String step10 = getString(pasca.common.lib.R.string.for_example) + ":";


                stepList.add(step1);
                stepList.add(step2);
                stepList.add(step3);
                stepList.add(step4);
                stepList.add(step5);
                stepList.add(step6);
                stepList.add(step7);
                stepList.add(step8);
                stepList.add(step9);
                stepList.add(step10);
            }
        }
        else{
            imgScreen.setVisibility(View.GONE);
            llbankInstruction.setVisibility(View.VISIBLE);

            String step1 = getString(pasca.common.lib.R.string.login_to_your_bank_online_banking_mobile_app_website);
            String step2 = getString(pasca.common.lib.R.string.add_payee) + ":" + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + "Globex Systems" + "</font>" + "</b>";
            String step3 = getString(pasca.common.lib.R.string.add_bank_account_selected_before) + ":" + "\n" + "<br>" + "<b>" + "<font color=\"" + String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(getContext(), pasca.common.lib.R.color.slide_primary_color)) + "\">" + toBankName + "</font>" + "</b>";
            String step4 = getString(pasca.common.lib.R.string.select_above_payee_to_transfer_to);
            String step5 = getString(pasca.common.lib.R.string.enter_the_following_details_below_for_your_transfer) + ":";

            stepList.add(step1);
            stepList.add(step2);
            stepList.add(step3);
            stepList.add(step4);
            stepList.add(step5);

            // The details block has no date; it shows the bank name, fixed payee, formatted amount
            // and transaction number.
            LLDate.setVisibility(View.GONE);
            tvBankAccount.setText(bankName);
            tvPayee.setText("Globex Systems");
            tvTrxAmount.setText(finalAmount);
            tvComment.setText(transactionNo);
        }




        // Titles run parallel to the steps, so five steps get 1. to 5. as labels.
        for(int i = 0 ; i < stepList.size(); i++){
            titlelist.add(String.valueOf(i+1) + ".");
        }

        InfoAdapter iAdapter = new InfoAdapter(stepList, getActivity());
        iAdapter.setType(InfoAdapter.SIMPLE_TEXT);
        iAdapter.setTitlelist(titlelist);

        lv.setAdapter(iAdapter);
        dialog.show();
    }

    /**
     * Asks to cancel the row whose view holds the tapped control: its request token replaces the
     * one of the row last tapped.
     */
    private void showCancel(View control) {
        try {
            // Finds the adapter item of the row whose view contains the tapped control; a failed
            // lookup, cast or JSON read keeps the previous token and shows the generic error.
            BankTransferStatusResult shown = (BankTransferStatusResult) hlv.getListView().getItemAtPosition(hlv.getListView().getPositionForView(control));
            requestToken = new JSONObject(shown.getOption()).getString("ewallet_request_token");
            showCancel();
        } catch (Exception e) {
            BaseHelper.showUnknownResponseError(getActivity());
            e.printStackTrace();
        }
    }

    private void showCancel() {
        // The confirmation cannot be dismissed by back or outside touch; yes leads to the password
        // dialog, and the cancel itself is sent only after the password check succeeds.
        new MaterialDialog.Builder(getActivity()).title(getString(pasca.common.lib.R.string
                .slide_cancel_topup_title)).titleColor(getResources().getColor(pasca.common.lib.R.color
                .slide_primary_color)).titleGravity(GravityEnum.CENTER).content(getString(pasca.common.lib.R
                .string.slide_topup_cancel_message)).cancelable(false).positiveText(getString(R.string.common__yes)).onPositive(new MaterialDialog
                .SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                showTransactionDialog();

            }
        }).negativeText(R.string.common__no).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        }).build().show();
    }


    private void load() {
        // Returns early when the fragment is detached, since getString and the views need an
        // attached fragment.
        if (!isAdded())
            return;

        if (statusList != null) {
            if(statusList.size() > 0) {
                // A non-empty list shows the header list and hides the no-data view before the
                // rows are bound.
                hlv.setVisibility(View.VISIBLE);
                LLNoData.setVisibility(View.GONE);
                setData();
            }
            else{
                hlv.setVisibility(View.GONE);
                LLNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getString(pasca.common.lib.R.string.you_have_no_bank_transfer_request));
            }

        } else {

            hlv.setVisibility(View.GONE);
            tvNoData.setText(getString(pasca.common.lib.R.string.you_have_no_bank_transfer_request));

        }
    }

    /**
     * Groups rows into year sections, newest year first, merging into existing sections; any
     * exception is printed and the groups built so far are returned.
     */
    private ArrayList<BankTransferStatus> prepareData(ArrayList<BankTransferStatusResult> result) {
        ArrayList<String> yearList = new ArrayList<>();

        try {
            if (page == 1)
                bankTransferStatuslist = new ArrayList<>();
            for (BankTransferStatusResult mBankTranStatusResult : result) {
                // Each row's year comes from its created-at time parsed as yyyy-MM-dd HH:mm:ss.
                yearList.add(BaseHelper.formatDateTime(BaseHelper.parseDateTime(mBankTranStatusResult.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy"));
            }

            // The set drops repeated years; sorting by parsed year (falling back to string order)
            // and then reversing puts the newest year first, so rows from two years give two
            // sections with the newer one on top.
            Set<String> mSet = new HashSet<>(yearList);
            yearList = new ArrayList<>(mSet);
            Collections.sort(yearList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy");
                    try {
                        return format.parse(o1).compareTo(format.parse(o2));
                    } catch (Exception e) {
                        return o1.compareTo(o2);
                    }
                }
            });
            Collections.reverse(yearList);

            // Every existing group is compared. A matching year merges into that group, and any
            // other year is appended as a new group.
            for (String mYear : yearList) {
                boolean yExists = false;
                int yIndex = 0;
                if (bankTransferStatuslist.size() > 0) {
                    if (bankTransferStatuslist.size() > 0) {
                        for (int k = 0; k < bankTransferStatuslist.size(); k++) {
                            if (bankTransferStatuslist.get(k).getYear().compareToIgnoreCase(mYear) == 0) {
                                yExists = true;
                                yIndex = k;
                                break;
                            }
                        }
                        // No section exists for this year yet, so a new one is started for the
                        // rows collected below.
                        if (yExists == false) {
                            mbankStatus = new BankTransferStatus();
                            mbankStatus.setYear(mYear);
                        }

                    }
                } else {
                    mbankStatus = new BankTransferStatus();
                    mbankStatus.setYear(mYear);
                }

                // Collects every row in the given list whose created-at year equals this section's
                // year.
                ArrayList<BankTransferStatusResult> resultList = new ArrayList<>();
                for (BankTransferStatusResult mBankTranStatusResult : result) {

                    if (BaseHelper.formatDateTime(BaseHelper.parseDateTime(mBankTranStatusResult.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy").compareToIgnoreCase(mYear) == 0) {
                        resultList.add(mBankTranStatusResult);
                    }
                }
                if (yExists == false) {
                    mbankStatus.setResult(resultList);
                    bankTransferStatuslist.add(mbankStatus);
                } else {
                    // The caller passes every row loaded so far, so on later pages rows already in
                    // the matching group are added to it again. The id dedupe in setData removes
                    // those repeats.
                    for (BankTransferStatusResult mBankTranStatusResul : resultList) {
                        bankTransferStatuslist.get(yIndex).getResult().add(mBankTranStatusResul);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankTransferStatuslist;
    }

    /**
     * The list GET is sent with limit 10 and the current page. The cancel POST uses the
     * transaction-login token in its header and the request token of the row being cancelled.
     */
    private void callApi(int option) {

        switch (option) {
            case API_GET_BANKTRANSFER_STATUS_LIST:
                GetTopUpRequestListTask getBankTransferStatus = new GetTopUpRequestListTask();
                getBankTransferStatus.setUrl(getApi().getTopUpRequestListUrl(), home());
                getBankTransferStatus.setAct(getActivity());
                getBankTransferStatus.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                // The limit of 10 matches the page * 10 check that decides whether another page
                // exists.
                getBankTransferStatus.setGetParams("limit", 10);
                getBankTransferStatus.setGetParams("page", page);
                getBankTransferStatus.setMethod("get");
                getBankTransferStatus.setNeedToUpdate(true);
                getBankTransferStatus.execute();
                break;

            case API_CANCEL_BANKTRANSFER_REQUEST:
                PostCancelTopUpRequestTask cancelBankTransferStatus = new PostCancelTopUpRequestTask();
                cancelBankTransferStatus.setAct(getActivity());
                cancelBankTransferStatus.setUrl(getApi().getCancelTopUpRequestUrl(), home());
                // The header is built from transactionToken, so this case must run after
                // onShowSuccess has stored it.
                cancelBankTransferStatus.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), transactionToken));
                cancelBankTransferStatus.setMethod("post");
                // The row to cancel is identified only by the request token chosen last.
                cancelBankTransferStatus.setPostParams("request_token", requestToken);
                cancelBankTransferStatus.execute();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowSuccess(TransactionLogin model) {
        // The token has to be stored before the cancel call, whose header reads it.
        transactionToken = model.getResult().getAccess().getToken();
        callApi(API_CANCEL_BANKTRANSFER_REQUEST);
    }

    private void showTransactionDialog() {
        // Asks for the password; OK hands it to the observer, whose success result comes back
        // through onShowSuccess and triggers the cancel.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transaction_input_password_layout, null);
        final EditText etPassword = view.findViewById(R.id.etPassword);
        TextView tvContent = view.findViewById(pasca.common.lib.R.id.content);
        tvContent.setText(getString(pasca.common.lib.R.string.enter_your_password));
        MaterialDialog dialog = new MaterialDialog.Builder(home()).customView(view, false)
                .positiveText(pasca.common.lib.R.string.ok).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction which) {
                        transactionLoginObserver.callAPITransactionLogin(etPassword.getText().toString());
                    }
                }).build();
        // An outside touch does not close the password dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onShowErrorMessage(String messages) {

    }

    @Override
    public void onShowFail() {

    }

    View.OnClickListener clickListenerToInitialTab = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            home().onBackPressed();
        }
    };

    /**
     * Sends the cancel request and reports its result; on success the list is reloaded from page
     * 1.
     */
    private class PostCancelTopUpRequestTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // When the OAuth check fails the helper takes over and nothing else here runs.
            if (!Helper.isValidOauth(response, getActivity(), BankTransferStatusFragment.this)) {
                return;
            }

            String errorMessage = Helper.getErrorMessage(getActivity(), response);

            try {

                JSONObject jsonObject = new JSONObject(response.oricontent);

                int statusCode = jsonObject.getInt("status_code");

                // Only this status code shows the server message and, once dismissed, reloads page
                // 1; ld is not hidden here because the reload's own response hides it.
                if (statusCode == 5501) {

                    String message = jsonObject.getString("message");

                    BaseHelper.showAlert(getActivity(), "", message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            page = 1;
                            callApi(API_GET_BANKTRANSFER_STATUS_LIST);
                            bankStatusAdapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    // Any other status code hides ld and shows the error text.
                    if (ld != null) {
                        ld.hide();
                    }

                    BaseHelper.showAlert(getActivity(), errorMessage);
                }
            } catch (JSONException e) {
                // A body that is not JSON or lacks status_code shows the error text, or the
                // generic error when that text is empty.
                if (ld != null) {
                    ld.hide();
                }
                if (!Helper.isEmpty(errorMessage)) {
                    BaseHelper.showAlert(getActivity(), errorMessage);

                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }

                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one page of requests, merges it into bankTransferStatus and redraws the list.
     */
    private class GetTopUpRequestListTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            // Only page 1 shows ld and drops the rows loaded so far; later pages rely on the
            // progress bar made visible by triggerLoadMore.
            if (page == 1) {
                ld.showLoadingV2();
                bankTransferStatus = null;
            }
        }

        @Override
        protected void onPreExecuteUpdate() {
            super.onPreExecuteUpdate();
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            if (!Helper.isValidOauth(response, getActivity(), BankTransferStatusFragment.this)) {
                return;
            }
            // Every indicator is cleared before the response is read, whatever its outcome.
            if (ld != null)
                ld.hide();

            waveSwipeRefreshLayout.setRefreshing(false);
            spb.setVisibility(View.GONE);

            try {
                if (HTTPRetroFitTask.isUpdateResponse(this, response)) {
                    // An update response for page 1 clears the accumulated rows and shows an
                    // updating snackbar.
                    if (page == 1) {
                        if (response != null) {
                            bankTransferStatus = null;
                        }
                        Helper.showSnackBar(coordinatorLayout, getString(pasca.common.lib.R.string.updating), null, ContextCompat.getColor(getActivity(),
                                pasca.common.lib.R.color.slide_primary_color), Color.BLACK, Color.WHITE, null, -1);
                    }
                }

                error_message = Helper.getErrorMessage(getActivity(), response);

                Gson gsonBankTransferStatusList = new GsonBuilder().create();

                // Page 1 replaces the accumulated response; later pages append their rows to it,
                // and a null parse of a later page is skipped.
                if (page == 1) {
                    bankTransferStatus = gsonBankTransferStatusList.fromJson(response.oricontent, BankTransferStatus.class);
                } else {
                    BankTransferStatus mBankTransferStatus = gsonBankTransferStatusList.fromJson(response.oricontent, BankTransferStatus.class);
                    if (mBankTransferStatus != null)
                        bankTransferStatus.getResult().addAll(mBankTransferStatus.getResult());
                }

                // Only responses with this status code are grouped and shown; any other code
                // leaves the screen as it is.
                if (bankTransferStatus.getStatusCode() == 2060) {

                    statusList = prepareData(bankTransferStatus.getResult());

                    load();
                }

            } catch (Exception e) {
                // A null page-1 parse or any other failure while reading the response goes to
                // checkException.
                checkException(this, response);
            }
        }
    }
}
