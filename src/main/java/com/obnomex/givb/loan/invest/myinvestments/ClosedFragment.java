/*
 * Shows a paged list of the user's closed investments, loaded by POST requests to the
 * closed-listing endpoint, with pull-to-refresh, a loan-alias search box and load-more paging. On
 * view creation a background task first reads the cached currency and country lists and then
 * requests page 1. Items in successful responses are matched to a currency and country name before
 * they are shown. A page-1 response replaces the adapter, while later pages are appended to the
 * list held in investorListing. The shared fields currentPage, totalItems and listingApi connect
 * the adapter's loadMore callback, the search action and the refresh gesture to the next request
 * that callAPI builds.
 */
package com.obnomex.givb.loan.invest.myinvestments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.invest.InvestUserProfileDetailFragment;
import com.obnomex.givb.loan.invest.ReturnsScheduleFragment;
import com.obnomex.givb.loan.invest.ServicingCloseReturnsScheduleFragment;
import com.obnomex.givb.loan.invest.adapter.InvestClosedAdapter;
import com.obnomex.givb.loan.invest.adapter.ListingAdapter;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.investor.listing.InvestorListing;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class ClosedFragment extends SuperRootFragment implements InvestClosedAdapter.LoanListingListener {

    //constant
    public final int API_INVESTOR_LISTING = 101;
    public final int API_SEARCH_INVESTOR_LISTING = 102;
    //UI
    private View v;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    private LoadingCompound ld;
    private RecyclerView erv;
    private ClearableEditText etSearch;
    private LinearLayout LLSearch, LLDummyFocusView;
    private TextView tvSearchResultFound;
    //VARIABLE
    private InvestorListing investorListing;
    private LinearLayoutManager linearLayoutManager;
    private InvestClosedAdapter adapter;
    private CountryCurrency countryCurrency;
    private CountryList countryList;
    private String searchLoanName;
    /**
     * currentPage is 1-based and each new request task reads it when constructed; totalItems is
     * taken from the listing's total and caps paging in loadMore.
     */
    private long currentPage = 1, totalItems = 1;
    private Helper.GenericAsyncTask taskExecute;
    /**
     * Held weakly, so each request gets whatever activity is still reachable at call time and the
     * fragment does not keep it alive.
     */
    private WeakReference<SuperMainActivity> weakSuperMainActivity;
    /**
     * Kept so onDestroy can stop the latest plain-listing and search tasks; each callAPI
     * overwrites the matching field with a fresh task.
     */
    private PostGetInvestorListing pgilt, pgilt2;
    /**
     * Request kind reused by loadMore; it only changes while currentPage is 1, so after a search,
     * scrolling keeps fetching search pages.
     */
    private int listingApi = API_INVESTOR_LISTING;

    public HomeTabFragment parentFrag;
    private NonSwipeableViewPager viewPager;
    private InvestMainFragment investMainFragment;

    /**
     * The detail-opening click handlers call switchNextFarg on this, so it must be set before any
     * row is clicked.
     */
    public void setParentFrag(HomeTabFragment f) {
        this.parentFrag = f;
    }

    public void setViewPager(NonSwipeableViewPager vPager) {
        this.viewPager = vPager;
    }

    /**
     * Holds the saved scroll position between loads; if it is unset, onPause and
     * scrollToPositionSaved fail quietly inside their catch blocks.
     */
    public void setInvestMainFragment(InvestMainFragment frag) {
        this.investMainFragment = frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_closed_listing_fragment, container, false);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Stores the list position in the parent fragment so scrollToPositionSaved can restore
            // it after the next page-1 load; any failure is swallowed.
            investMainFragment.stateScrollClosed = linearLayoutManager.onSaveInstanceState();
        } catch (Exception e) {
        }
    }

    public void scrollToPositionSaved() {
        // Restores only after a page-1 load; after load-more, currentPage is above 1 and the list
        // stays where the user scrolled.
        if (currentPage > 1) return;
        try {
            ld.showLoadingV2();
            // The restore runs 1000 ms later on the calling thread's looper, with the loader shown
            // until then; the hide and the restore are both wrapped, so a missing view or state is
            // ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ld != null) ld.hide();

                        linearLayoutManager.onRestoreInstanceState(investMainFragment.stateScrollClosed);
                    } catch (Exception e) {
                    }
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weakSuperMainActivity = new WeakReference<>(home());

        initUI();
        setListener();

        // The currency and country lists are read before the first request because onPostExecute
        // matches every item against them; if reading fails, the exception is logged and the
        // request is still sent.
        taskExecute = new Helper.GenericAsyncTask(getActivity());
        taskExecute.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                if (ld != null) ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                try {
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
                    // Page 1 is requested only after the preload, so that the matching step has
                    // the cached lists available.
                    callAPI(API_INVESTOR_LISTING, weakSuperMainActivity.get());
                } catch (Exception e) {
                    Helper.logException(taskExecute.getActivity(), e);
                }

            }
        });
        Helper.executeParalelPlease(taskExecute);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the preload task and stops both request tasks if they were created.
        if (taskExecute != null) taskExecute.cancel(true);
        if (pgilt != null) pgilt.stopBackgroundProcess();
        if (pgilt2 != null) pgilt2.stopBackgroundProcess();
    }

    private void initUI() {
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        waveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.waveSwipeRefreshLayout);
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Helper.hideSoftKeyboard(getActivity());

                // A refresh always restarts at page 1 with the unfiltered listing, even after a
                // search, which also resets listingApi. Setting page 1 makes any in-flight
                // later-page response stale, so it is dropped.
                currentPage = 1;
                callAPI(API_INVESTOR_LISTING, weakSuperMainActivity.get());
            }
        });

        erv = (RecyclerView) v.findViewById(R.id.erv);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        erv.setLayoutManager(linearLayoutManager);

        // Placeholder with no items; it is not attached to the RecyclerView here and is replaced
        // by the adapter built on the first successful page-1 response.
        adapter = new InvestClosedAdapter(getActivity(), ListingAdapter.TYPE_CLOSE, null);
        adapter.setOnExpectedClickListener(new InvestClosedAdapter.OnExpectedClickListener() {
            @Override
            public void onClick(int position) {
                ServicingCloseReturnsScheduleFragment fragment = new ServicingCloseReturnsScheduleFragment();
                parentFrag.switchNextFarg(fragment);
            }
        });

        etSearch = (ClearableEditText) v.findViewById(R.id.etSearch);
        etSearch.setClearFocus(true);

        LLSearch = (LinearLayout) v.findViewById(R.id.LLSearch);
        LLSearch.setVisibility(View.VISIBLE);

        tvSearchResultFound = (TextView) v.findViewById(R.id.tvSearchResultFound);
        // Receives focus after a search so that the search field loses it.
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
    }


    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps searchLoanName in step with every edit, so a search sends whatever is
                // typed when the search key is pressed, including an empty string.
                searchLoanName = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reset before callAPI so that listingApi switches to search and the new task
                    // records page 1.
                    currentPage = 1;
                    callAPI(API_SEARCH_INVESTOR_LISTING, weakSuperMainActivity.get());
                    Helper.hideSoftKeyboard(getActivity());
                    Helper.hideSoftKeyboardEditText(getActivity(), etSearch);
                    LLDummyFocusView.requestFocus();
                    return true;
                } else return false;
            }
        });
    }

    public void callAPI(int which, SuperMainActivity act) {
        // Example: a search at page 1 sets listingApi to 102; loadMore later calls with 102 for
        // page 2 and leaves it unchanged.
        if (currentPage == 1) listingApi = which;
        if (which == API_INVESTOR_LISTING) {
            pgilt = new PostGetInvestorListing();
            pgilt.setAct(act);
            pgilt.setUrl(Api.getInstance(act).getInvestClosedListing(), act);
            pgilt.setMethod("post");
            pgilt.setPostParams("status", "closed");
            // The page size of 10 must agree with the divisor used in loadMore.
            pgilt.setPostParams("Limit", 10);
            pgilt.setPostParams("page", (int) currentPage);
            pgilt.setRequestInterceptor(Helper.addHeaderParamLanguage(act, Preference.getInstance(act).getAppLanguageCode()));
            // The Syariah filter is added to both request kinds whenever the flag is set.
            if (Application.IS_SYARIAH) pgilt.setPostParams("loan_type", "Syariah");

            pgilt.execute();
        } else if (which == API_SEARCH_INVESTOR_LISTING) {
            pgilt2 = new PostGetInvestorListing();
            pgilt2.setAct(act);
            // Only the search task sets which, so only its response shows the result-count line;
            // the plain task keeps the default.
            pgilt2.setWhich(API_SEARCH_INVESTOR_LISTING);
            pgilt2.setUrl(Api.getInstance(act).getInvestClosedListing(), act);
            pgilt2.setMethod("post");
            // The same text is sent as loan_alias and kept on the task for the "0 result" message.
            pgilt2.setPostParams("loan_alias", searchLoanName);
            pgilt2.setSearchText(searchLoanName);
            pgilt2.setPostParams("status", "closed");
            pgilt2.setPostParams("Limit", 10);
            pgilt2.setPostParams("page", (int) currentPage);
            pgilt2.setRequestInterceptor(Helper.addHeaderParamLanguage(act, Preference.getInstance(act).getAppLanguageCode()));
            if (Application.IS_SYARIAH) pgilt2.setPostParams("loan_type", "Syariah");

            pgilt2.execute();
        }

    }

    /**
     * HTTPTask Class
     */
    private class PostGetInvestorListing extends HTTPRetroFitTask {
        private int which = API_INVESTOR_LISTING;
        private String searchText = null;
        /**
         * Captured at construction, so callAPI must see currentPage already updated; onPostExecute
         * compares it with the live value to drop stale responses.
         */
        private final long requestPage = currentPage;

        public void setSearchText(String text) {
            this.searchText = text;
        }

        public void setWhich(int which) {
            this.which = which;
        }

        @Override
        protected void onPreExecute() {
            // The full loader appears only for first-page requests; later pages load without it.
            if (currentPage == 1 && ld != null) ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // Example: a page-2 request is in flight and the user pulls to refresh, so currentPage
            // becomes 1; the page-2 response carries requestPage 2 and is ignored.
            if (requestPage != currentPage) return;

            // A page-1 response rebuilds the whole list; any other page is appended in the else
            // branch.
            if (currentPage == 1) {
                try {
                    // Stops here when isValidOauth rejects the response, leaving the loader and
                    // refresh indicator as they are.
                    if (!Helper.isValidOauth(response, getAct(), ClosedFragment.this)) return;
                    investorListing = new GsonBuilder().create().fromJson(response.oricontent, InvestorListing.class);
                    // Any status code other than 16000 counts as failure. For the plain listing,
                    // searchText is null, so the exception leads to the empty-state message; a
                    // search shows a zero-result line and detaches the adapter.
                    if (investorListing.getStatusCode() != 16000) {
                        if (Helper.isEmpty(searchText))
                            throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        else {
                            tvSearchResultFound.setText("0 result for '" + searchText + "'");
                            tvSearchResultFound.setVisibility(View.VISIBLE);
                            erv.setAdapter(null);
                        }
                    } else {
                        // A search shows either the total count or the zero-result line, and any
                        // error reading the result is treated as zero. The plain listing hides
                        // that line and treats an empty result as a failure.
                        if (which == API_SEARCH_INVESTOR_LISTING) {
                            try {
                                if (investorListing.getResult().size() == 0) {
                                    if (!Helper.isEmpty(searchText))
                                        tvSearchResultFound.setText("0 result for '" + searchText + "'");
                                } else {
                                    tvSearchResultFound.setText(investorListing.getTotal() + " closed loans found");
                                }
                            } catch (Exception e) {
                                if (!Helper.isEmpty(searchText))
                                    tvSearchResultFound.setText("0 result for '" + searchText + "'");
                            }
                            tvSearchResultFound.setVisibility(View.VISIBLE);
                        } else {
                            tvSearchResultFound.setVisibility(View.GONE);
                            if (investorListing.getResult().size() == 0) {
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                            }
                        }
                        // For each item, the first currency whose code matches the loan's currency
                        // code (ignoring case) is attached, and the inner loop then breaks. Every
                        // matching country sets the name, so the last match wins. Items with no
                        // matching currency get none, and per-country errors are logged without
                        // stopping the loop.
                        for (int i = 0; i < investorListing.getResult().size(); i++) {
                            for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                                if (investorListing.getResult().get(i).getLoan().getCountryCurrencyCode().equalsIgnoreCase(result.getCode())) {
                                    investorListing.getResult().get(i).setThisCountryCurrency(result);
                                    try {
                                        for (com.obnomex.givb.loan.model.countrylist.Result countryResult : countryList.getResult()) {
                                            try {
                                                if (countryResult.getCode().equalsIgnoreCase(result.getCountryCode())) {
                                                    investorListing.getResult().get(i).getThisCountryCurrency().setCountryName(countryResult.getName());
                                                }
                                            } catch (Exception e) {
                                                Helper.logException(getActivity(), e);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Helper.logException(getActivity(), e);
                                    }
                                    break;
                                }
                            }
                        }
                        // A new adapter on each page-1 load discards old rows. It wraps the same
                        // list object that later pages append to, so row positions index
                        // investorListing directly.
                        adapter = new InvestClosedAdapter(getActivity(), ListingAdapter.TYPE_LISTING, (ArrayList) investorListing.getResult());
                        erv.setAdapter(adapter);
                        adapter.setLoanListingListener(ClosedFragment.this);
                        adapter.setCurrentPage(currentPage);

                        // The total from this response drives the paging limit in loadMore.
                        totalItems = investorListing.getTotal();
                        // The handlers read investorListing at click time, so rows from appended
                        // pages resolve to the right loan.
                        adapter.setOnExpectedClickListener(new InvestClosedAdapter.OnExpectedClickListener() {
                            @Override
                            public void onUserProfileClick(int position) {
                                InvestUserProfileDetailFragment fragment = new InvestUserProfileDetailFragment();
                                fragment.setLoanID(investorListing.getResult().get(position).getLoan().getId());
                                fragment.setInvestorObject(adapter.getItems().get(position));
                                fragment.setParentFrag(parentFrag);
                                fragment.setType(InvestUserProfileDetailFragment.TYPE_CLOSED_LISTING);
                                fragment.setInvestMainFragment(investMainFragment);
                                parentFrag.switchNextFarg(fragment);
                            }

                            @Override
                            public void onInvestorClick(int position) {
                                // Switches the pager back to its first page.
                                viewPager.setCurrentItem(0);
                            }

                            @Override
                            public void onClick(int position) {
                                ReturnsScheduleFragment fragment = new ReturnsScheduleFragment();
                                fragment.setLoanID(investorListing.getResult().get(position).getLoan().getId());
                                fragment.setActualReturn(investorListing.getResult().get(position).getActualReturn());
                                parentFrag.switchNextFarg(fragment);
                            }
                        });
                    }
                    if (ld != null) ld.hide();
                    waveSwipeRefreshLayout.setRefreshing(false);

                    // Runs only on the successful page-1 path, after the loader and the refresh
                    // indicator are cleared.
                    scrollToPositionSaved();

                } catch (Exception e) {
                    // A detached fragment ends here. Otherwise the stack trace is logged,
                    // refreshing stops, and the empty-state text is shown only when the loader
                    // view exists.
                    if (getActivity() == null) return;
                    Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                    waveSwipeRefreshLayout.setRefreshing(false);

                    if (ld != null) {
                        ld.showLoadingV2();
                        ld.hide();
                        tvSearchResultFound.setText("You have no closed investment at the moment");
                        tvSearchResultFound.setVisibility(View.VISIBLE);
                    }


                }
            } else {
                if (!Helper.isValidOauth(response, getActivity(), ClosedFragment.this))
                    return;
                // A null body or result leaves the list unchanged and only hides the loader; a
                // later loadMore can still request further pages.
                InvestorListing investorListing2 = new GsonBuilder().create().fromJson(response.oricontent, InvestorListing.class);
                if (investorListing2 == null || investorListing2.getResult() == null) {
                    if (ld != null) ld.hide();
                    return;
                }
                // Uses the same currency and country matching as page 1, but errors here are
                // ignored without logging.
                for (int i = 0; i < investorListing2.getResult().size(); i++) {
                    for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                        if (investorListing2.getResult().get(i).getLoan().getCountryCurrencyCode().equalsIgnoreCase(result.getCode())) {
                            investorListing2.getResult().get(i).setThisCountryCurrency(result);
                            try {
                                for (com.obnomex.givb.loan.model.countrylist.Result countryResult : countryList.getResult()) {
                                    try {
                                        if (countryResult.getCode().equalsIgnoreCase(result.getCountryCode()))
                                            investorListing2.getResult().get(i).getThisCountryCurrency().setCountryName(countryResult.getName());
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (Exception e) {
                            }
                            break;
                        }
                    }
                }

                // Appends to the list from the page-1 response, which the adapter already wraps.
                // notifyDataSetChanged then redraws every row, and totalItems is read again from
                // that page-1 listing.
                investorListing.getResult().addAll(investorListing2.getResult());
                totalItems = investorListing.getTotal();
                adapter.setItems((ArrayList) investorListing.getResult());
                adapter.setCurrentPage(currentPage);
                adapter.notifyDataSetChanged();

                if (ld != null) ld.hide();
            }
        }
    }

    @Override
    public void loadMore(long page) {
        // Uses integer division by the page size. Example with totalItems 25: 25/10 is 2, so page
        // 1 requests page 2, page 2 requests page 3, and page 3 stops.
        if (page <= (totalItems / 10)) {
            // Set before callAPI because the new task captures currentPage when it is constructed.
            currentPage = page + 1;
            callAPI(listingApi, weakSuperMainActivity.get());
        }
    }
}
