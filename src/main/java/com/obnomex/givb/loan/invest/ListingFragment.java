/*
 * Shows a paged list of investor listings, with a search box, pull-to-refresh and infinite scroll.
 * When the view is created, a background task loads the currency and country lists from
 * Preference, and only then is page 1 requested, since both lists are needed to label each result.
 * callAPI sends a request of 10 items for the current page; the inner task decodes the reply,
 * attaches currency and country data to each result, and then either builds a new adapter (page 1)
 * or appends to the existing list (later pages). The fields currentPage, totalItems, listingWhich
 * and listingSearchName are shared between the request builder, loadMore and the reply handler.
 * The saved scroll position lives on InvestMainFragment, so it is kept across pauses.
 */
package com.obnomex.givb.loan.invest;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.adapter.ListingAdapter;
import com.obnomex.givb.loan.jobs.GetEWalletBalanceJob;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.investor.listing.InvestorListing;

import java.util.ArrayList;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Acts as the adapter's LoanListingListener, so the adapter calls loadMore here when the user
 * scrolls toward the end.
 */
public class ListingFragment extends SuperRootFragment implements ListingAdapter.LoanListingListener {

    public HomeTabFragment parentFrag;
    private LinearLayoutManager linearLayoutManager;
    private ListingAdapter adapter;

    private View v;
    private RecyclerView erv;
    private LinearLayout llNoFundraising;
    private InvestorListing investorListing;
    private TextView tvSearchResultFound;
    private LoadingCompound ld;
    /**
     * Request kinds that callAPI and the reply handler use to tell the plain listing from a
     * search.
     */
    public final int API_INVESTOR_LISTING = 101, API_SEARCH_INVESTOR_LISTING = 102;
    /**
     * Kept so onDestroy can stop the latest request of each kind; each callAPI replaces the
     * previous reference.
     */
    private PostGetInvestorListing pgilt;
    private PostGetInvestorListing pgilt2;
    private ClearableEditText etSearch;
    private LinearLayout LLSearch;
    private LinearLayout LLDummyFocusView;
    private FrameLayout FLRoot;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    /**
     * One-based page of the most recent request; reset to 1 by refresh and by a search, and raised
     * only by loadMore.
     */
    private long currentPage = 1;
    /**
     * Server-reported total count of items, used by loadMore to decide whether another page of 10
     * exists.
     */
    private long totalItems = 1;
    private long statusCode = 0;
    private String searchLoanName;
    /**
     * Latched from callAPI only while currentPage is 1, so every later page repeats the request
     * kind of page 1.
     */
    private int listingWhich = API_INVESTOR_LISTING;
    /**
     * The search text frozen at page 1, so typing after a search does not change later pages of
     * that search.
     */
    private String listingSearchName;
    private InvestMainFragment investMainFragment;
    /**
     * Loads the currency and country lists off the main thread; cancelled in onDestroy.
     */
    private Helper.GenericAsyncTask taskExecute;
    /**
     * Both lists are filled by the background task and read by the reply handler to enrich
     * results; they stay null if loading failed.
     */
    private CountryCurrency countryCurrency;
    private CountryList countryList;

    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_invest_listing_fragment, container, false);
        return v;

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stores the scroll state on the parent fragment so scrollToPositionSaved can restore
            // it after the list is rebuilt; a null layout manager or parent is only logged.
            investMainFragment.stateScrollListing = linearLayoutManager.onSaveInstanceState();
        } catch (Exception e1) {
            Helper.logException(getActivity(), e1);
        }
    }

    /**
     * Restores the saved scroll position after a page-1 load, then may flag the first item to show
     * its popup once.
     */
    public void scrollToPositionSaved(final int which) {

        // skip auto scroll for the 2nd and above pages
        if (currentPage > 1)
            return;


        try {

            // The loader covers the list for the one-second wait, so the jump to the restored
            // position is hidden.
            ld.showLoadingV2();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    try {

                        if (ld != null) {
                            ld.hide();

                        }
                        // Any failure here, such as no saved state yet, is ignored, so the popup
                        // step below still runs.
                        linearLayoutManager.onRestoreInstanceState(investMainFragment.stateScrollListing);

                    } catch (Exception e1) {
                    }

                    // The popup is only for the plain listing, never for search results.
                    if (which == API_INVESTOR_LISTING) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                try {
                                    // Only flags the item when the first page of the view pager is
                                    // visible; an empty adapter makes get(0) throw, which the
                                    // catch absorbs.
                                    if (investMainFragment.getViewPager().getCurrentItem() == 0) {
                                        adapter.getItems().get(0).setShowPopupOneTime(true);
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e1) {
                                }
                            }

                        }, 250);

                    }

                }
            }, 1000);


        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        setListener();

        // Refreshes the e-wallet balance in the background, independent of the listing load.
        home().getJobManager().addJobInBackground(new GetEWalletBalanceJob());

        taskExecute = new Helper.GenericAsyncTask(getActivity());
        taskExecute.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                if (ld != null)
                    ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                try {
                    // Both lists must be present before the first request, because the reply
                    // handler loops over them for every result.
                    countryCurrency = Preference.getInstance(taskExecute.getActivity()).getCurrencyList();
                    countryList = Preference.getInstance(taskExecute.getActivity()).getCountryList();
                } catch (Exception e) {
                    Helper.logException(taskExecute.getActivity(), e);
                }
            }

            @Override
            public void onPostExecute() {
                try {
                    ld.hide();
                    // Page 1 is requested only after the lists are loaded, so enrichment never
                    // runs before them.
                    callAPI(API_INVESTOR_LISTING);

                } catch (Exception e) {

                    Helper.logException(taskExecute.getActivity(), e);
                }
            }
        });
        Helper.executeParalelPlease(taskExecute);
    }

    private void initUI() {

        waveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.waveSwipeRefreshLayout);
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always goes back to page 1 of the plain listing, even after a search,
                // because callAPI latches the new kind at page 1.
                currentPage = 1;

                callAPI(API_INVESTOR_LISTING);
                // The spinner is stopped at once; the request's own loader shows progress instead.
                waveSwipeRefreshLayout.setRefreshing(false);
                Helper.hideSoftKeyboard(ListingFragment.this.getActivity());
            }
        });
        ld = v.findViewById(R.id.ld);

        erv = v.findViewById(R.id.erv);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv.setLayoutManager(linearLayoutManager);

        LLDummyFocusView = v.findViewById(R.id.LLDummyFocusView);
        FLRoot = v.findViewById(R.id.FLRoot);

        // Touching the background closes the keyboard and moves focus to the dummy view.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch2(getActivity(), FLRoot, LLDummyFocusView);

        etSearch = v.findViewById(R.id.etSearch);
        etSearch.setClearFocus(true);
        LLSearch = v.findViewById(R.id.LLSearch);
        LLSearch.setVisibility(View.VISIBLE);
        llNoFundraising = v.findViewById(R.id.llNoFundraising);
        tvSearchResultFound = v.findViewById(R.id.tvSearchResultFound);


    }


    private void setListener() {

        etSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only records the text; no request is sent until the keyboard's search action.
                searchLoanName = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false so the system still handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Resetting to page 1 makes callAPI latch the search kind and the current text
                    // for the pages that follow.
                    currentPage = 1;
                    callAPI(API_SEARCH_INVESTOR_LISTING);
                    Helper.hideSoftKeyboard(getActivity());
                    Helper.hideSoftKeyboardEditText(getActivity(), etSearch);
                    // Moving focus to a dummy view takes it away from the search box, so the
                    // keyboard does not reopen.
                    LLDummyFocusView.requestFocus();


                    handled = true;
                }
                return handled;
            }
        });


    }


    public void callAPI(int which) {
        // Latching happens only for page 1, so loadMore pages cannot switch kind or search text
        // midway.
        if (currentPage == 1) {
            listingWhich = which;
            listingSearchName = searchLoanName;
        }

        // Both branches send the same endpoint and paging; the search branch adds loan_alias with
        // the latched text and passes it to the task for the result message.
        if (which == API_INVESTOR_LISTING) {
            pgilt = new PostGetInvestorListing();
            pgilt.setAct(getActivity());
            pgilt.setUrl(Api.getInstance(getActivity()).postGetInvestorListing(), this.home());
            pgilt.setMethod("post");
            pgilt.setWhich(API_INVESTOR_LISTING);
            // The page size of 10 must match the divisor in loadMore, or paging stops early or
            // asks for pages past the end.
            pgilt.setPostParams("Limit", 10);
            pgilt.setPostParams("page", (int) currentPage);
            pgilt.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // Adds the loan_type filter only when the app is built for the Syariah mode.
            if (Application.IS_SYARIAH) pgilt.setPostParams("loan_type", "Syariah");
            pgilt.execute();
        } else if (which == API_SEARCH_INVESTOR_LISTING) {
            pgilt2 = new PostGetInvestorListing();
            pgilt2.setAct(getActivity());
            pgilt2.setWhich(API_SEARCH_INVESTOR_LISTING);
            pgilt2.setUrl(Api.getInstance(getActivity()).postGetInvestorListing(), this.home());
            pgilt2.setMethod("post");
            // Uses listingSearchName, not searchLoanName, so later pages search for the same text
            // as page 1.
            pgilt2.setPostParams("loan_alias", listingSearchName);
            pgilt2.setSearchText(listingSearchName);
            pgilt2.setPostParams("Limit", 10);
            pgilt2.setPostParams("page", (int) currentPage);
            pgilt2.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            if (Application.IS_SYARIAH) pgilt2.setPostParams("loan_type", "Syariah");
            pgilt2.execute();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending work so no reply handler touches views after the fragment is destroyed.
        if (taskExecute != null)
            taskExecute.cancel(true);
        if (pgilt != null)
            pgilt.stopBackgroundProcess();
        if (pgilt2 != null)
            pgilt2.stopBackgroundProcess();
    }


    @Override
    public void loadMore(long pageNumber) {
        // With 10 items per page, page n+1 exists while n does not exceed totalItems / 10 in
        // integer division. Example: a total of 25 gives 2, so after page 1 it asks for page 2,
        // after page 2 for page 3, and after page 3 it stops.
        if (pageNumber <= totalItems / 10) {
            currentPage = pageNumber + 1;
            // Further pages come from the same request type and search name as page 1.
            callAPI(listingWhich);
        }

    }


    /**
     * One request for one page; its reply either rebuilds the list (page 1) or appends to it.
     */
    private class PostGetInvestorListing extends HTTPRetroFitTask {
        /**
         * Defaults to the plain listing unless callAPI sets the search kind.
         */
        private int which = API_INVESTOR_LISTING;
        /**
         * Stays null for the plain listing, because only the search branch of callAPI sets it.
         */
        private String searchText = null;
        /**
         * The initializer reads the fragment's currentPage when callAPI creates the task, unlike
         * onPreExecute, which reads the live value.
         */
        private final long page = currentPage;

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public void setWhich(int which) {
            this.which = which;
        }

        @Override
        protected void onPreExecute() {
            // Later pages load without the full-screen loader, so appending does not cover the
            // list.
            if (currentPage == 1) {
                if (ld != null) {
                    ld.showLoadingV2();
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Response response) {
            // This uses the page as it was when the request was sent. A later page that arrives
            // after the list was reset to an earlier page is dropped.
            if (page > currentPage) return;
            // Page 1 replaces the whole list and adapter; the else branch only appends.
            if (page == 1) {

                try {

                    boolean isReset = false;
                    // When the auth check fails, the handler returns before changing any view.
                    if (!Helper.isValidOauth(response, getActivity(), ListingFragment.this))
                        return;
                    Gson gson = new GsonBuilder().create();
                    investorListing = gson.fromJson(response.oricontent, InvestorListing.class);
                    int statusCode = investorListing.getStatusCode();
                    // Only status 16000 is treated as a usable list; any other status clears the
                    // list and shows the empty message below.
                    if (statusCode == 16000) {

                        // A search always shows the count line; for example a total of 23 reads
                        // "23 investment found", and an empty result reads "0 result for" and the
                        // text.
                        if (which == API_SEARCH_INVESTOR_LISTING) {

                            try {
                                if (investorListing.getResult().size() == 0) {
                                    if (!Helper.isEmpty(searchText)) {
                                        tvSearchResultFound.setText("0 result for '" + searchText + "'");
                                    }
                                } else {
                                    tvSearchResultFound.setText(investorListing.getTotal() + " investment found");
                                }
                            } catch (Exception e) {
                                if (!Helper.isEmpty(searchText)) {
                                    tvSearchResultFound.setText("0 result for '" + searchText + "'");
                                }
                            }

                            tvSearchResultFound.setVisibility(View.VISIBLE);
                        } else {

                            // The plain listing hides the count line, and an empty list throws to
                            // the outer catch, which shows the no-investment message.
                            tvSearchResultFound.setVisibility(View.GONE);

                            if (investorListing.getResult().size() == 0) {
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                            }
                        }


                        // For each result, the first currency whose code matches the loan's
                        // currency code, ignoring case, is attached; then every country whose code
                        // matches that currency's country code sets the name, so the last match
                        // wins.
                        for (int i = 0; i < investorListing.getResult().size(); i++) {
                            for (com.obnomex.givb.loan.model.countrycurrency.Result resultCountryCurrency : countryCurrency.getResult()) {
                                if (investorListing.getResult().get(i).getLoan().getCountryCurrencyCode().equalsIgnoreCase(resultCountryCurrency.getCode())) {
                                    investorListing.getResult().get(i).setThisCountryCurrency(resultCountryCurrency);
                                    try {
                                        for (com.obnomex.givb.loan.model.countrylist.Result resultCountry : countryList.getResult()) {
                                            try {
                                                if (resultCountry.getCode().equalsIgnoreCase(resultCountryCurrency.getCountryCode())) {
                                                    investorListing.getResult().get(i).getThisCountryCurrency().setCountryName(resultCountry.getName());
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                    // Stops after the first matching currency, so duplicate codes
                                    // in the currency list do not overwrite it.
                                    break;
                                }
                            }
                        }

                        // A new adapter per page-1 reply drops whatever earlier pages had
                        // appended.
                        adapter = new ListingAdapter(getActivity(), ListingAdapter.TYPE_LISTING, (ArrayList<com.obnomex.givb.loan.model.investor.listing.Result>) investorListing.getResult());
                        // The header choice follows the first item only. An empty search result
                        // has no first item and goes without the header.
                        if (!investorListing.getResult().isEmpty() && investorListing.getResult().get(0).getLoan().getIsFundraiseSuccessMode() == 1) {
                            adapter.setUsingHeader(true);
                        } else {
                            adapter.setUsingHeader(false);
                        }
                        erv.setAdapter(adapter);
                        adapter.setLoanListingListener(ListingFragment.this);
                        // Tells the adapter which page is loaded, as the appending branch does
                        // after each later page.
                        adapter.setCurrentPage(currentPage);
                        // Updated from every reply, so loadMore uses the latest server total.
                        totalItems = investorListing.getTotal();
                        adapter.setOnExpectedClickListener(new ListingAdapter.OnExpectedClickListener() {
                            @Override
                            public void onInvestorClick(int position) {
                                // Click handlers read the item from the adapter at click time, so
                                // they see items appended by later pages too.
                                InvestPaymentFragment investorPaymentFragment = new InvestPaymentFragment();
                                investorPaymentFragment.setInvestorObject(adapter.getItems().get(position));
                                investorPaymentFragment.setParentFrag(parentFrag);
                                investorPaymentFragment.setInvestMainFragment(investMainFragment);
                                parentFrag.switchNextFarg(investorPaymentFragment);
                            }

                            @Override
                            public void onUserProfileClick(int position) {
                                InvestUserProfileDetailFragment investUserProfileDetailFragment = new InvestUserProfileDetailFragment();
                                investUserProfileDetailFragment.setLoanID(adapter.getItem(position).getLoan().getId());
                                investUserProfileDetailFragment.setInvestorObject(adapter.getItem(position));
                                investUserProfileDetailFragment.setParentFrag(parentFrag);
                                investUserProfileDetailFragment.setInvestMainFragment(investMainFragment);
                                parentFrag.switchNextFarg(investUserProfileDetailFragment);
                            }

                            @Override
                            public void onReturnsSchedule(int pos) {
                                try {
                                    // The organizer's time zone is stored in a global; a missing
                                    // organizer leaves the previous value.
                                    Application.TIMEZONE = adapter.getItem(pos).getLoanOrganizer().getTimezone();
                                } catch (Exception e) {

                                }
                                // The most that can still be invested is the loan amount minus the
                                // amount already raised, with a missing raised amount taken as 0.
                                // Example: "1000" with 250 raised gives 750.
                                double maxAmount = Double.parseDouble(adapter.getItem(pos).getLoan().getLoanAmount()) - (adapter.getItem(pos).getLoan().getFundraisedAmount() == null ? 0.0 : Double.parseDouble(adapter.getItem(pos).getLoan().getFundraisedAmount().toString()));
                                FundrasingReturnsScheduleFragment fundrasingReturnsScheduleFragment = new FundrasingReturnsScheduleFragment();
                                fundrasingReturnsScheduleFragment.setLoanID(adapter.getItem(pos).getLoan().getId());
                                fundrasingReturnsScheduleFragment.setLoanOrganizerID(adapter.getItem(pos).getLoanOrganizer().getId());
                                fundrasingReturnsScheduleFragment.setMaxAmount(maxAmount);
                                fundrasingReturnsScheduleFragment.setType(3);
                                fundrasingReturnsScheduleFragment.setLoanAmount(Double.parseDouble(adapter.getItem(pos).getLoan().getActualLoanAmount()));
                                fundrasingReturnsScheduleFragment.setInvestorObject(adapter.getItem(pos));
                                parentFrag.switchNextFarg(fundrasingReturnsScheduleFragment);
                            }
                        });
                    } else {

                        // Only a non-empty search text gets the "0 result" message; the plain
                        // listing has a null searchText here.
                        if (!Helper.isEmpty(searchText)) {
                            tvSearchResultFound.setText("0 result for '" + searchText + "'");
                        }


                        tvSearchResultFound.setVisibility(View.VISIBLE);
                        // Marks the list as empty so the block below can replace the message for
                        // the plain listing.
                        isReset = true;
                        erv.setAdapter(null);
                    }

                    // Hidden here for both success and failure, before the empty-state handling
                    // and the scroll restore.
                    if (ld != null) {
                        ld.hide();
                    }
                    // Skipped once the fragment has no activity, since the views may no longer be
                    // attached.
                    if (isReset) {

                        if (getActivity() == null) return;

                        if (ld != null) {
                            ld.showLoadingV2();
                            ld.hide();
                            // Without search text, the empty state reads as having no investments
                            // rather than no search match.
                            if (Helper.isEmpty(searchText))
                                tvSearchResultFound.setText("You have no investment at the moment");
                            tvSearchResultFound.setVisibility(View.VISIBLE);


                        }
                    }
                    // Runs after every handled page-1 reply, including empty ones, so the loader
                    // shows again for the one-second restore.
                    scrollToPositionSaved(which);
                } catch (Exception e) {

                    // Any failure in building page 1, including the thrown empty-list error, ends
                    // in the no-investment message unless the fragment is detached.
                    if (getActivity() == null) return;

                    Helper.logMessage(getActivity(), Helper.getStackTrace(e));
                    if (ld != null) {

                        ld.showLoadingV2();
                        ld.hide();
                        tvSearchResultFound.setText("You have no investment at the moment");
                        tvSearchResultFound.setVisibility(View.VISIBLE);

                    }

                }
            } else {

                // Later pages skip the status check and use the list as returned.
                if (!Helper.isValidOauth(response, getActivity(), ListingFragment.this))
                    return;
                // Enriched the same way as page 1 before being appended.
                InvestorListing il = new GsonBuilder().create().fromJson(response.oricontent, InvestorListing.class);
                for (int i = 0; i < il.getResult().size(); i++) {
                    for (com.obnomex.givb.loan.model.countrycurrency.Result resultCountryCurrency : countryCurrency.getResult()) {
                        if (il.getResult().get(i).getLoan().getCountryCurrencyCode().equalsIgnoreCase(resultCountryCurrency.getCode())) {
                            il.getResult().get(i).setThisCountryCurrency(resultCountryCurrency);
                            try {
                                for (com.obnomex.givb.loan.model.countrylist.Result resultCountry : countryList.getResult()) {
                                    try {
                                        if (resultCountry.getCode().equalsIgnoreCase(resultCountryCurrency.getCountryCode())) {
                                            il.getResult().get(i).getThisCountryCurrency().setCountryName(resultCountry.getName());
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (Exception e) {
                            }
                            break;
                        }
                    }
                }


                // Appends to the list decoded for page 1, so investorListing must already hold a
                // page-1 reply.
                investorListing.getResult().addAll(il.getResult());
                totalItems = investorListing.getTotal();

                // The adapter gets the same list object back and is redrawn in full.
                adapter.setItems((ArrayList<com.obnomex.givb.loan.model.investor.listing.Result>) investorListing.getResult());
                adapter.setCurrentPage(currentPage);
                adapter.notifyDataSetChanged();

                if (ld != null) {
                    ld.hide();
                }


            }
        }

    }

}
