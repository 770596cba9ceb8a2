/*
 * Shows remittance transactions as a list grouped into year sections, newest year first, filtered
 * to the received or the sent side according to type. Status pages of ten come from the server and
 * are appended to remitStatusList. processData splits the whole accumulated list by role,
 * prepareData groups one side by year into statusLists, and load hands those sections to a
 * RemitStatusAdapter or shows a no-data message. Rows open a receipt, and a per-row cancel runs a
 * transaction login, a confirmation, a cancel request and then a reload. A company-list call
 * supplies the phone numbers given to the adapter.
 */
package com.obnomex.givb.loan.remittance_new;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.applidium.headerlistview.HeaderListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.givb_interface.HeaderListViewListener;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.givb_interface.SectionClickListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.remittance.Status.RemitStatusList;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.remittance_new.adapter.RemitStatusAdapter;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class RemitStatusFragment extends SuperRootFragment {
    /**
     * Request ids that callApi switches on. Each id selects the task to build and run.
     */
    private final int API_GET_REMITTANCE_STATUS_LIST = 21;
    private final int API_CANCEL_TRANSACTION = 22;
    private final int API_GET_COMPANY_LIST = 23;
    private final int FRAGMENT_REMIT_STATUS = R.layout.loan_fragment_remit_status;

    private View rootView;
    private NonSwipeableViewPager viewpager;
    private HeaderListView hlv;
    private LinearLayout LLDummyFocusView, LLNoData;
    private LoadingCompound ld;
    private TextView tvNoData;
    private SmoothProgressBar spb;

    /**
     * The raw status response, with results from every page fetched so far appended into it. It is
     * cleared when page 1 is requested, and it is always regrouped as a whole rather than one page
     * at a time.
     */
    private RemitStatusList remitStatusList;
    private RemitStatusAdapter remitStatusAdapter;
    /**
     * Both are set in the cancel confirmation just before callApi(API_CANCEL_TRANSACTION) reads
     * them, so they hold the values of the last confirmed cancel.
     */
    private String transactionToken = null, remittanceID = null;
    private CoordinatorLayout coordinatorLayout;
    /**
     * One-based page number. When it is 1, setData builds a new adapter and prepareData starts new
     * sections. Any higher value makes them append to the existing ones.
     */
    private int page = 1;
    private String type, bniPhoneNumber, slidePhoneNumber;
    private HomeTabFragment parentFrag;
    /**
     * remitStatusLists ends up as the very list object prepareData returns in statusLists, through
     * receiveList or sendList. So the adapter built on page 1 keeps seeing the same list while
     * later pages change it, and notifyDataSetChanged is enough to show the changes.
     */
    private ArrayList<RemitStatusList> remitStatusLists, receiveList, sendList, statusLists;
    /**
     * Results split by filterStatusList into those where the user is the recipient and all others.
     */
    private ArrayList<com.obnomex.givb.loan.model.remittance.Status.Result> receiveStatusList, sendStatusList;
    private RemitStatusList remitStatus;
    private RemittanceCompany remittanceCompany;
    /**
     * Set on each row click and passed to the receipt fragment.
     */
    private String transaction_id = "";

    /**
     * Instantiates a new Remit status fragment.
     */
    public RemitStatusFragment() {
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        // Must be set before any data is processed, because processData and load call
        // equalsIgnoreCase on it. A null type throws there.
        this.type = type;
    }

    /**
     * Sets parent frag.
     *
     * @param parentFrag the parent frag
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        // Required before a row is clicked, since showReceipt both configures the receipt with it
        // and navigates through it.
        this.parentFrag = parentFrag;
    }

    /**
     * Sets remit status lists.
     *
     * @param remitStatusLists the remit status lists
     */
    public void setRemitStatusLists(ArrayList<RemitStatusList> remitStatusLists) {
        this.remitStatusLists = remitStatusLists;
    }

    /**
     * Sets remit status list.
     *
     * @param remitStatusList the remit status list
     */
    public void setmRemitStatusList(RemitStatusList remitStatusList) {
        // A list given here before the view exists is processed in onViewCreated, once the views
        // have been looked up.
        this.remitStatusList = remitStatusList;
    }

    /**
     * Sets viewpager.
     *
     * @param viewpager the viewpager
     */
    public void setViewpager(NonSwipeableViewPager viewpager) {
        this.viewpager = viewpager;
    }

    /**
     * Looks up the views that load, setData and the tasks change. The list view is found by its
     * tag rather than by an id. A screen-view analytics event is sent every time the view is
     * created.
     */
    private void initUI() {
        LLDummyFocusView = (LinearLayout) rootView.findViewById(R.id.LLDummyFocusView);
        ld = (LoadingCompound) rootView.findViewById(R.id.ld);
        hlv = (HeaderListView) rootView.findViewWithTag("hlv");
        spb = (SmoothProgressBar) rootView.findViewById(R.id.spb);
        LLNoData = (LinearLayout) rootView.findViewById(R.id.LLNoData);
        tvNoData = (TextView) rootView.findViewById(R.id.tvNoData);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);

        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Remit Status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(FRAGMENT_REMIT_STATUS, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // This runs after initUI because processData ends in load, which touches the views found
        // there.
        if (remitStatusList != null) {
            processData(remitStatusList);
        }

        // The company list is requested on every view creation. Its phone numbers are only passed
        // to the adapter by setData calls that run after it has arrived.
        callApi(API_GET_COMPANY_LIST);
    }

    /**
     * On page 1 this creates the adapter with its row, load-more and cancel listeners and attaches
     * it to the list view. On later pages it only removes repeated entries and refreshes the
     * adapter, which already shares remitStatusLists.
     */
    private void setData() {
        if (page == 1) {
            remitStatusAdapter = new RemitStatusAdapter(getActivity(), remitStatusLists, new HeaderListViewListener() {
                @Override
                public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long rowViewId) {
                    // section and row index straight into remitStatusLists, so they must match the
                    // sections the adapter was built from.
                    transaction_id = remitStatusLists.get(section).getResult().get(row).getTransactionID();
                    // If getStatus() is null, the toString call throws, and the receipt is opened
                    // with an empty status instead.
                    try {
                        showReceipt(transaction_id, remitStatusLists.get(section).getResult().get(row).getStatus().toString());
                    } catch (Exception e) {
                        showReceipt(transaction_id, "");
                    }

                    Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea",
                            "View Receipt", remitStatusLists.get(section).getResult().get(row).getTransactionID());
                }

                @Override
                public void triggerLoadMore() {
                    // The visible progress bar works as an in-flight flag: it is shown before the
                    // next page is requested and hidden in
                    // GetRemittanceStatusListTask.onPostExecute. This stops a second request while
                    // one is pending. For example, with a total of 25, pages 2 and 3 are requested
                    // (10 < 25, 20 < 25), and then 30 < 25 stops further loading.
                    try {
                        if (spb.getVisibility() == View.GONE) {
                            if ((page * 10) < remitStatusList.getTotal()) {
                                spb.setVisibility(View.VISIBLE);
                                page += 1;
                                callApi(API_GET_REMITTANCE_STATUS_LIST);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCheckboxItemClick(CompoundButton compoundButton, int section, int row, boolean status) {

                }
            });
            remitStatusAdapter.setCancelClickListener(new SectionClickListener() {
                @Override
                public void onSectionOfRowClick(final int section, final int row) {
                    // Only a still-valid transaction token leads anywhere: the user is asked to
                    // confirm, and a yes starts the cancel request. The other login callbacks do
                    // nothing here.
                    showTransactionLogin(new TransactionLoginListener() {
                        @Override
                        public void onTransactionTokenStillValid(final String token) {
                            Helper.confirm(getActivity(), getString(pasca.common.lib.R.string.cancel_remittance_order), new BaseHelper.ConfirmListener() {
                                @Override
                                public void onYes() {
                                    try {
                                        transactionToken = token;
                                        // The id is looked up at confirmation time. If the lookup
                                        // fails, the exception is only printed and no cancel
                                        // request is sent.
                                        remittanceID = remitStatusLists.get(section).getResult().get(row).getId();
                                        callApi(API_CANCEL_TRANSACTION);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new BaseHelper.CancelListener() {
                                @Override
                                public void onNo() {
                                    /* Do nothing */
                                }
                            });
                        }

                        @Override
                        public void onStartProcess() {
                            /* Do Nothing */
                        }

                        @Override
                        public void onSuccess(String transactionToken) {
                            /* Do Nothing */
                        }

                        @Override
                        public void onFail() {
                            /* Do Nothing */
                        }
                    });
                }
            });
            remitStatusAdapter.setFragmentManager(getChildFragmentManager());
            remitStatusAdapter.setSuperRootFragment(this);
            // A phone number is passed only when Application.THEME is 3 or 1 and the matching
            // number has been fetched. For any other theme, or an empty number, the adapter is not
            // given one.
            if (Application.THEME == 3) {
                if (!Helper.isEmpty(bniPhoneNumber))
                    remitStatusAdapter.setPhoneNumber(bniPhoneNumber);
            } else if (Application.THEME == 1) {
                if (!Helper.isEmpty(slidePhoneNumber))
                    remitStatusAdapter.setPhoneNumber(slidePhoneNumber);
            }
            hlv.setAdapter(remitStatusAdapter);
        } else {
            // On later pages the whole accumulated response is regrouped, so prepareData appends
            // every earlier entry to its year section again. This pass keeps, within each section,
            // only the first entry for each id, compared ignoring case, in its original order. For
            // example, ids A, B, A, B become A, B. An exception leaves the remaining sections as
            // they were.
            try {
                // drop repeated entries (same id) inside each year section
                for (int i = 0; i < remitStatusLists.size(); i++) {
                    ArrayList<com.obnomex.givb.loan.model.remittance.Status.Result> lsFilteredGrocery = new ArrayList<>();
                    for (int j = 0; j < remitStatusLists.get(i).getResult().size(); j++) {
                        com.obnomex.givb.loan.model.remittance.Status.Result entity = remitStatusLists.get(i).getResult().get(j);
                        boolean isDuplicate = false;
                        for (com.obnomex.givb.loan.model.remittance.Status.Result entityCompare : remitStatusLists.get(i).getResult()) {
                            // The first match found for this entity, whether itself or an earlier
                            // copy, decides whether it is added. The next match ends the scan.
                            if (entity.getId().compareToIgnoreCase(entityCompare.getId()) == 0) {
                                if (!isDuplicate) {
                                    boolean isFound = false;
                                    for (com.obnomex.givb.loan.model.remittance.Status.Result entityFiltered : lsFilteredGrocery) {
                                        if (entityFiltered.getId().compareToIgnoreCase(entity.getId()) == 0) {
                                            isFound = true;
                                            break;
                                        }
                                    }
                                    if (!isFound) {
                                        lsFilteredGrocery.add(remitStatusLists.get(i).getResult().get(j));
                                    }
                                    isDuplicate = true;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    remitStatusLists.get(i).setResult(lsFilteredGrocery);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The phone number is set again on later pages, so one fetched after the adapter was
            // built still reaches it.
            if (Application.THEME == 3) {
                if (!Helper.isEmpty(bniPhoneNumber))
                    remitStatusAdapter.setPhoneNumber(bniPhoneNumber);
            } else if (Application.THEME == 1) {
                if (!Helper.isEmpty(slidePhoneNumber))
                    remitStatusAdapter.setPhoneNumber(slidePhoneNumber);
            }

            remitStatusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This can run after the asynchronous work has finished, so it stops when the fragment is no
     * longer attached.
     */
    private void load() {
        if (!isAdded())
            return;
        if (remitStatusLists != null) {
            if (!remitStatusLists.isEmpty()) {
                LLNoData.setVisibility(View.GONE);
                setData();
            } else {
                hlv.setVisibility(View.GONE);
                LLNoData.setVisibility(View.VISIBLE);
                // The empty-list message depends first on connectivity, then on type. A type that
                // is neither "status_remit" nor "status_send" gets the generic message.
                if (!Helper.isNetworkAvailable(getActivity()))
                    tvNoData.setText(getString(pasca.common.lib.R.string.no_connection));
                else if (type.equalsIgnoreCase("status_remit"))
                    tvNoData.setText(getString(pasca.common.lib.R.string.you_have_not_received_remittance));
                else if (type.equalsIgnoreCase("status_send"))
                    tvNoData.setText(getString(pasca.common.lib.R.string.you_have_not_sent_remittance));
                else
                    tvNoData.setText(getString(pasca.common.lib.R.string.you_have_no_remittance));
            }
        } else {
            // Reached when no sections were built. The loader and the list are hidden, and only
            // the message text is set.
            ld.hide();
            hlv.setVisibility(View.GONE);
            if (!Helper.isNetworkAvailable(getActivity()))
                tvNoData.setText(getString(pasca.common.lib.R.string.no_connection));
            else if (type.equalsIgnoreCase("status_remit"))
                tvNoData.setText(getString(pasca.common.lib.R.string.you_have_not_received_remittance));
            else if (type.equalsIgnoreCase("status_send"))
                tvNoData.setText(getString(pasca.common.lib.R.string.you_have_not_sent_remittance));
            else
                tvNoData.setText(getString(pasca.common.lib.R.string.you_have_no_remittance));
        }
    }

    /**
     * Process data.
     *
     * @param rStatusList the r status list
     */
    public void processData(final RemitStatusList rStatusList) {
        // Splitting by role runs on the UI thread in onPreExecute. Year grouping also runs on the
        // UI thread in onPostExecute, because it changes the sections the adapter shows. type must
        // be set first. Any value other than "status_remit" or "status_send" builds and shows nothing.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (rStatusList != null)
                    filterStatusList(rStatusList.getResult());
            }

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);
                if (type.equalsIgnoreCase("status_remit")) {
                    receiveList = prepareData(receiveStatusList);
                    setRemitStatusLists(receiveList);
                    load();
                } else if (type.equalsIgnoreCase("status_send")) {
                    sendList = prepareData(sendStatusList);
                    setRemitStatusLists(sendList);
                    load();
                }
            }
        });
    }

    /**
     * Opens a receipt for one transaction inside the parent fragment's navigation. The status
     * string may be empty when the row had none.
     */
    private void showReceipt(String transactionId, String status) {
        ReceiptFragment receiptFrag = new ReceiptFragment();
        receiptFrag.setParentFrag(parentFrag);
        receiptFrag.setTransaction_id(transactionId);
        receiptFrag.setStatusPayment(status);
        parentFrag.switchNextFarg(receiptFrag);
    }

    /**
     * Replaces both role lists on each call. An entry goes to the received list when
     * getUserAsRecipient is true and to the sent list otherwise. When Application.THEME is 3, only
     * entries whose remittance ID contains "BNI" are kept. A null list throws here.
     */
    private void filterStatusList(ArrayList<com.obnomex.givb.loan.model.remittance.Status.Result> statusList) {
        receiveStatusList = new ArrayList<>();
        sendStatusList = new ArrayList<>();
        for (com.obnomex.givb.loan.model.remittance.Status.Result result : statusList) {
            if (result.getUserAsRecipient()) {
                if (Application.THEME == 3) {
                    if (result.getRemittanceID().contains("BNI"))
                        receiveStatusList.add(result);
                } else {
                    receiveStatusList.add(result);
                }
            } else {
                if (Application.THEME == 3) {
                    if (result.getRemittanceID().contains("BNI"))
                        sendStatusList.add(result);
                } else {
                    sendStatusList.add(result);
                }
            }
        }
    }

    /**
     * Builds year sections from createdAt, which is parsed with the pattern "yyyy-MM-dd HH:mm:ss".
     * The distinct years are sorted in ascending order and then reversed, so the latest year is
     * handled first. Each year's entries either start a new section or are appended to an existing
     * section with the same year. Any exception is printed, and whatever statusLists holds at that
     * point is returned.
     */
    private ArrayList<RemitStatusList> prepareData(ArrayList<com.obnomex.givb.loan.model.remittance.Status.Result> statusList) {
        try {
            if (page == 1) {
                statusLists = new ArrayList<>();
            }
            ArrayList<String> strYearList = new ArrayList<>();
            for (com.obnomex.givb.loan.model.remittance.Status.Result entity : statusList) {
                strYearList.add(BaseHelper.formatDateTime(BaseHelper.parseDateTime(entity.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy"));
            }

            // Going through a HashSet removes repeated years but loses their order, which the sort
            // then restores.
            HashSet<String> hashSet = new HashSet<>(strYearList);
            ArrayList<String> strYearListWithoutDuplicate = new ArrayList<>(hashSet);
            Collections.sort(strYearListWithoutDuplicate, new Comparator<String>() {
                @Override
                public int compare(String string1, String string2) {
                    int result = 0;
                    // Years are compared as parsed dates. If either one does not parse, the plain
                    // string order is used instead.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                    try {
                        result = df.parse(string1).compareTo(df.parse(string2));
                    } catch (Exception e) {
                        result = string1.compareTo(string2);
                    }
                    return result;
                }
            });
            Collections.reverse(strYearListWithoutDuplicate);

            for (String str : strYearListWithoutDuplicate) {
                boolean isFound = false;
                int foundIndex = 0;
                // With no sections yet, every year becomes a new section. The shared remitStatus
                // field is reused for whichever section is being built.
                if (statusLists.size() > 0) {
                    if (statusLists.size() > 0) {
                        // Every existing section is checked. A year equal to one gets its
                        // results appended to that section; any other year is added as a new
                        // section at the end.
                        for (int k = 0; k < statusLists.size(); k++) {
                            if (statusLists.get(k).getYear().compareToIgnoreCase(str) == 0) {
                                isFound = true;
                                foundIndex = k;
                                break;
                            }
                        }
                        if (!isFound) {
                            remitStatus = new RemitStatusList();
                            remitStatus.setYear(str);
                        }
                    }
                } else {
                    remitStatus = new RemitStatusList();
                    remitStatus.setYear(str);
                }

                ArrayList<com.obnomex.givb.loan.model.remittance.Status.Result> results = new ArrayList<>();
                for (com.obnomex.givb.loan.model.remittance.Status.Result entity : statusList) {
                    // Each year scans the whole input again and collects the entries whose
                    // formatted year equals it.
                    if (BaseHelper.formatDateTime(BaseHelper.parseDateTime(entity.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy").compareToIgnoreCase(str) == 0) {
                        results.add(entity);
                    }
                }
                if (!isFound) {
                    remitStatus.setResult(results);
                    statusLists.add(remitStatus);
                } else {
                    statusLists.get(foundIndex).getResult().addAll(results);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusLists;
    }

    /**
     * Builds and starts one request for the given id. The status list request carries limit 10 and
     * the current page, uses the cache key "getRemittanceStatusList" and the fragment's header
     * interceptor, and has need-to-update turned on. The cancel request posts remittance_id with a
     * header built from the transaction token. The company list request uses home() as its
     * activity.
     */
    private void callApi(int id) {
        switch (id) {
            case API_GET_REMITTANCE_STATUS_LIST: {
                GetRemittanceStatusListTask task = new GetRemittanceStatusListTask();
                task.setUrl(getApi().getRemittanceStatusList(), home());
                task.setAct(getActivity());
                task.setMethod("get");
                task.setGetParams("limit", 10);
                task.setGetParams("page", page);
                task.setCache(getActivity(), true, "getRemittanceStatusList", 7200);
                task.setNeedToUpdate(true);
                task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                task.execute();
                break;
            }
            case API_CANCEL_TRANSACTION: {
                PostCancelRemittanceTask task = new PostCancelRemittanceTask();
                task.setUrl(getApi().postRemittanceCancel(), home());
                task.setAct(getActivity());
                task.setMethod("post");
                task.setPostParams("remittance_id", remittanceID);
                task.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), transactionToken));
                task.execute();
                break;
            }
            case API_GET_COMPANY_LIST:
                GetRemittanceCompanyTask task = new GetRemittanceCompanyTask();
                task.setUrl(Api.getInstance(home()).getUserCompanyList(), home());
                task.setMethod("get");
                task.setAct(home());
                task.setRequestInterceptor(Helper.addHeaderParam(home()));
                task.execute();
                break;
        }
    }

    /**
     * Fetches the companies and keeps the phone numbers for the codes "SSG" and "BNI".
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
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                // The OAuth check only reacts to an invalid token, and it casts act to
                // SuperMainActivity, so the host activity must be one. Parsing continues after the
                // check whatever its outcome.
                Helper.isValidOauth(response, act, new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) act);
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onNoAccess() {

                    }
                });
                Gson gson = new GsonBuilder().create();
                remittanceCompany = gson.fromJson(response.oricontent, RemittanceCompany.class);
                if (remittanceCompany != null) {
                    // The numbers are read only when the status code equals 4313. A later result
                    // with the same code overwrites an earlier one. Any other code, or an
                    // unparsable body, throws into the catch, which only prints, so both numbers
                    // keep their previous values.
                    if (remittanceCompany.getStatusCode() == 4313) {
                        for (com.obnomex.givb.loan.model.remittancecompany.Result result : remittanceCompany.getResult()) {
                            if (result.getCompanyCode().equalsIgnoreCase("SSG")) {
                                slidePhoneNumber = result.getPhone();
                            } else if (result.getCompanyCode().equalsIgnoreCase("BNI")) {
                                bniPhoneNumber = result.getPhone();
                            }
                        }
                    } else {
                        throw new Exception(act.getString(pasca.common.lib.R.string.show_error));
                    }
                } else {
                    throw new Exception(act.getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * The type Get remittance status list task.
     */
    public class GetRemittanceStatusListTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            // Only a first-page request shows the full loader and drops the previous response.
            // Later pages rely on the progress bar instead.
            if (page == 1) {
                ld.showLoadingV2();
                remitStatusList = null;
            }

        }

        @Override
        protected void onPreExecuteUpdate() {
            super.onPreExecuteUpdate();
        }

        @Override
        protected void onPostExecute(final Response response) {
            ld.hide();
            String errMsg = null;
            try {
                // The error message is taken before any parsing, so the error handling below can
                // still show it.
                errMsg = Helper.getErrorMessage(getActivity(), response);
                // With an invalid token and a working network, this fragment was passed as the
                // listener and handling stops here. Without a network, the no-connection message
                // is shown and parsing is still attempted.
                if (!Helper.isValidOauth(response, getActivity(), RemitStatusFragment.this)) {
                    if (Helper.isNetworkAvailable(getActivity())) {
                        return;
                    }
                    hlv.setVisibility(View.GONE);
                    LLNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(getString(pasca.common.lib.R.string.no_connection));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hiding the bar re-enables triggerLoadMore, whatever the outcome below.
            spb.setVisibility(View.GONE);
            try {
                // On page 1, when HTTPRetroFitTask.isUpdateResponse is true for this task, the
                // stored response is dropped and an "updating" snackbar is shown.
                if (HTTPRetroFitTask.isUpdateResponse(this, response) && page == 1) {

                    if (response != null) {
                        remitStatusList = null;
                    }
                    Helper.showSnackBar(coordinatorLayout, getString(pasca.common.lib.R.string.updating), null, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color),
                            Color.BLACK, Color.WHITE, null, -1);
                }
                Gson gson = new GsonBuilder().create();
                // Page 1 replaces the stored response. A later page appends its results into it,
                // and a null parse leaves it unchanged. Only status code 4130 leads to regrouping
                // and display. A null stored response throws into the catch.
                if (page == 1)
                    remitStatusList = gson.fromJson(response.oricontent, RemitStatusList.class);
                else {
                    RemitStatusList rsl = gson.fromJson(response.oricontent, RemitStatusList.class);
                    if (rsl != null)
                        remitStatusList.getResult().addAll(rsl.getResult());
                }
                if (remitStatusList.getStatusCode() == 4130) {
                    processData(remitStatusList);
                }
            } catch (Exception e) {
                // Failure handling: without a network, the no-connection message is shown. A
                // response for which isUpdateResponse is false is dropped silently. If that check
                // itself throws, the loader shows errMsg or an unknown-response state. Otherwise
                // the error is shown in a snackbar.
                try {
                    if (!Helper.isNetworkAvailable(getActivity())) {
                        ld.hide();
                        hlv.setVisibility(View.GONE);
                        LLNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getString(pasca.common.lib.R.string.no_connection));
                        return;
                    }
                    if (!HTTPRetroFitTask.isUpdateResponse(this, response))
                        return;
                } catch (Exception e2) {
                    if (!Helper.isNetworkAvailable(getActivity())) {
                        ld.hide();
                        LLNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getString(pasca.common.lib.R.string.no_connection));
                        return;
                    }
                    if (!Helper.isEmpty(errMsg)) {
                        ld.showError("", errMsg);
                    } else {
                        ld.showUnknownResponse();
                    }
                    return;
                }
                try {
                    Helper.showSnackBar(coordinatorLayout, Helper.getErrorMessage(getActivity(), response), null,
                            Color.BLACK, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.WHITE, null, 0);
                } catch (Exception e1) {
                }
            }
        }
    }

    /**
     * The type Post cancel remittance task.
     */
    public class PostCancelRemittanceTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // The server's answer, such as why it refused the cancel, is shown in an alert, which
            // the reload's "updating" snackbar cannot replace. The list is reloaded from the first
            // page, whatever the cancel result was.
            ld.hide();
            Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
            // Setting page back to 1 makes the reload rebuild the adapter and the year sections
            // from scratch, instead of appending to the old ones.
            page = 1;
            callApi(API_GET_REMITTANCE_STATUS_LIST);
        }
    }

}
