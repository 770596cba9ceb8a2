/*
 * Shows the investor's servicing loans as a paged, searchable list. When the view is created, a
 * background task reads the currency and country lists from preferences, and then requests page 1
 * of the listing. Each response goes to PostGetInvestorListing. A page-1 response replaces the
 * adapter and its data, and any later page is appended to the shared investorListing. The fields
 * currentPage, totalItems and listRequest are shared by callAPI, the response handler and
 * loadMore, which the adapter calls as the user scrolls. The scroll position is stored in
 * investMainFragment on pause and restored after page 1 loads.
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
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.invest.InvestUserProfileDetailFragment;
import com.obnomex.givb.loan.invest.ReturnsScheduleFragment;
import com.obnomex.givb.loan.invest.ServicingCloseReturnsScheduleFragment;
import com.obnomex.givb.loan.invest.adapter.InvestServicingAdapter;
import com.obnomex.givb.loan.invest.adapter.ListingAdapter;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.investor.listing.InvestorListing;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;

import java.util.ArrayList;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Registers itself with each new adapter as its LoanListingListener, which is how the adapter
 * reaches loadMore for further pages.
 */
public class ServicingFragment extends SuperRootFragment implements InvestServicingAdapter.LoanListingListener {
    private LoadingCompound ld;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    private TextView tvEmpty, tvSearchResultFound;
    private LinearLayout LLemptytext, LLSearch, LLDummyFocusView;
    private RecyclerView erv;
    private View v;
    /**
     * Used by the row click handlers to push detail screens through switchNextFarg, so it has to
     * be set before the user taps a row.
     */
    public HomeTabFragment parentFrag;
    private NonSwipeableViewPager viewPager;
    /**
     * Holds stateScrollServicing, the saved layout state, so the scroll position outlives this
     * fragment's view.
     */
    private InvestMainFragment investMainFragment;
    private Helper.GenericAsyncTask taskExecute;
    private InvestServicingAdapter adapter;

    /**
     * The page-1 response; the results of later pages are appended to its result list, and the
     * click handlers index that list by adapter position.
     */
    private InvestorListing investorListing;
    /**
     * Filled by the background task together with countryList and matched against each loan's
     * currency code when a response arrives.
     */
    private CountryCurrency countryCurrency;
    private CountryList countryList;
    private ClearableEditText etSearch;
    /**
     * Updated on every keystroke but sent to the server only when the keyboard's search action
     * fires.
     */
    private String searchLoanName;
    /**
     * One reference per request kind, the plain listing and the search, so that onDestroy can stop
     * whichever is running.
     */
    private PostGetInvestorListing pgilt, pgilt2;
    /**
     * Request codes passed to callAPI; the search code is also stored in the request's which field
     * to choose how results are shown.
     */
    public final int API_INVESTOR_LISTING = 101;
    public final int API_SEARCH_INVESTOR_LISTING = 102;

    private LinearLayoutManager linearLayoutManager;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setViewPager(NonSwipeableViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in v because initUI, run later from onViewCreated, looks up
        // every child through it.
        v = inflater.inflate(R.layout.loan_servicing_listing_fragment, container, false);
        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception is ignored here, for example when investMainFragment was never set.
            investMainFragment.stateScrollServicing = linearLayoutManager.onSaveInstanceState();
        } catch (Exception ex) {

        }

    }

    /**
     * Shows the loader, then one second later hides it and applies the saved layout state; it is
     * called at the end of a successful page-1 response.
     */
    public void scrollToPositionSaved() {
        // Past page 1 the list is being extended by loadMore, so restoring an old position would
        // pull the user away from where the new rows appear.
        if (currentPage > 1) return;
        try {
            ld.showLoadingV2();
            Handler handler = new Handler();
            // The restore runs after the new adapter has been set; the loader covers the list
            // during the delay.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(ld!=null){
                            ld.hide();
                        }
                        linearLayoutManager.onRestoreInstanceState(investMainFragment.stateScrollServicing);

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
        initUI();
        setListener();

        // onPreExecute shows the loader, doInBackground reads both lists, and onPostExecute hides
        // the loader and only then asks for page 1, so the lists are read before the first listing
        // response is matched against them.
        taskExecute = new Helper.GenericAsyncTask(getActivity());
        taskExecute.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {

            @Override
            public void onPreExecute() {
                if (ld != null) {
                    ld.showLoadingV2();
                }
            }

            @Override
            public void doInBackground() {
                try {
                    countryCurrency = Preference.getInstance(taskExecute.getActivity()).getCurrencyList();
                    countryList = Preference.getInstance(taskExecute.getActivity()).getCountryList();
                } catch (Exception e) {
                    // A read failure is only logged; the lists keep their previous value and page
                    // 1 is still requested.
                    Helper.logException(taskExecute.getActivity(), e);
                }
            }

            @Override
            public void onPostExecute() {
                try {
                    ld.hide();
                    callAPI(API_INVESTOR_LISTING);
                } catch (Exception e2) {
                    Helper.logException(taskExecute.getActivity(), e2);
                }
            }
        });
        Helper.executeParalelPlease(taskExecute);

    }


    private void initUI() {
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        waveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.waveSwipeRefreshLayout);
        // ARGB 255,255,255,255 makes the refresh wave opaque white.
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        // The refresh starts again from page 1, so the list is reloaded rather than appended to.
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Helper.hideSoftKeyboard(getActivity());
                currentPage = 1;
                callAPI(API_INVESTOR_LISTING);
            }
        });

        LLemptytext = (LinearLayout) v.findViewById(R.id.LLEmptyText);
        tvEmpty = (TextView) v.findViewById(R.id.tvEmptyText);
        erv = (RecyclerView) v.findViewById(R.id.erv);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv.setLayoutManager(linearLayoutManager);
        // A placeholder adapter with no items; it and its close-schedule listener are replaced by
        // a TYPE_LISTING adapter on every page-1 response.
        adapter = new InvestServicingAdapter(getActivity(), ListingAdapter.TYPE_SEVERCING, null);
        adapter.setOnExpectedClickListener(new InvestServicingAdapter.OnExpectedClickListener() {
            @Override
            public void onClick(int position) {
                ServicingCloseReturnsScheduleFragment realCloseReturnsScheduleFragment = new ServicingCloseReturnsScheduleFragment();
                parentFrag.switchNextFarg(realCloseReturnsScheduleFragment);
            }
        });
        etSearch = (ClearableEditText) v.findViewById(R.id.etSearch);
        etSearch.setClearFocus(true);
        LLSearch = (LinearLayout) v.findViewById(R.id.LLSearch);
        // The search bar is shown because this list supports searching by loan alias.
        LLSearch.setVisibility(View.VISIBLE);
        tvSearchResultFound = (TextView) v.findViewById(R.id.tvSearchResultFound);
        // After a search, focus is moved to this view so the edit text loses focus.
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);


    }


    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting to page 1 makes the response handler replace the list instead of
                    // appending to it.
                    currentPage=1;
                    callAPI(API_SEARCH_INVESTOR_LISTING);
                    Helper.hideSoftKeyboard(getActivity());
                    Helper.hideSoftKeyboardEditText(getActivity(), etSearch);
                    LLDummyFocusView.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }


    public void callAPI(int requestType) {
        // Saved so loadMore repeats the same kind of request, keeping a search filter on later
        // pages.
        listRequest = requestType;

        if (requestType == API_INVESTOR_LISTING) {
            // A new request object is made for each call, and the field then points at the newest
            // one.
            pgilt = new PostGetInvestorListing();
            pgilt.setAct(getActivity());
            pgilt.setUrl(Api.getInstance(getActivity()).getInvestServicingListing(), home());
            pgilt.setMethod("post");
            pgilt.setPostParams("status", "servicing");
            // Ten items per page, the same page size loadMore divides the total by.
            pgilt.setPostParams("Limit", 10);
            // The long page counter is sent as an int.
            pgilt.setPostParams("page", (int) currentPage);
            pgilt.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            // The extra loan_type parameter is added only when the app is built with the Syariah
            // flag.
            if (Application.IS_SYARIAH) {
                pgilt.setPostParams("loan_type", "Syariah");
            }
            pgilt.execute();

        } else if (requestType == API_SEARCH_INVESTOR_LISTING) {
            pgilt2 = new PostGetInvestorListing();
            pgilt2.setAct(getActivity());
            // Marks the response as a search result so the handler shows the result count line;
            // the plain request keeps the default which value.
            pgilt2.setWhich(API_SEARCH_INVESTOR_LISTING);
            pgilt2.setUrl(Api.getInstance(getActivity()).getInvestServicingListing(), home());
            pgilt2.setMethod("post");
            pgilt2.setPostParams("status", "servicing");
            // Holds whatever was last typed, and null if nothing has been typed since the view was
            // created.
            pgilt2.setPostParams("loan_alias", searchLoanName);
            // Kept on the request so the zero-result message can quote the searched text.
            pgilt2.setSearchText(searchLoanName);
            pgilt2.setPostParams("Limit", 10);
            pgilt2.setPostParams("page", (int) currentPage);
            pgilt2.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            if (Application.IS_SYARIAH) {
                pgilt2.setPostParams("loan_type", "Syariah");
            }
            pgilt2.execute();
        }

    }

    /**
     * Runs one listing request; on completion it branches on the fragment's currentPage at that
     * moment, not on the page that was asked for.
     */
    private class PostGetInvestorListing extends HTTPRetroFitTask {
        private int which=API_INVESTOR_LISTING;
        private String searchText=null;
        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public void setWhich(int which) {
            this.which = which;
        }
        @Override
        protected void onPreExecute() {
            // The loader is shown only for page 1; later pages load while the list stays visible.
            if (currentPage == 1) {
                if (ld != null) {
                    ld.showLoadingV2();
                }
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            // Page 1 parses the response and rebuilds the adapter; any other page goes to the
            // append branch below.
            if (currentPage == 1) {
                try {
                    // When the session check fails, the handler returns without touching any view.
                    if (!Helper.isValidOauth(response, getActivity(), ServicingFragment.this))
                        return;

                    Gson gson = new GsonBuilder().create();
                    investorListing = gson.fromJson(response.oricontent, InvestorListing.class);
                    // Only status code 16000 is treated as a listing; any other code goes to the
                    // else branch further down.
                    if (investorListing.getStatusCode() == 16000) {
                        if(which==API_SEARCH_INVESTOR_LISTING){
                            try{
                                // An empty search shows "0 result for 'text'" when text was typed,
                                // otherwise the server total, for example "7 servicing loans
                                // found"; an exception such as a missing result list falls back to
                                // the zero-result text.
                                if(investorListing.getResult().size()==0){
                                    if(!Helper.isEmpty(searchText)){
                                        tvSearchResultFound.setText("0 result for '" + searchText + "'");
                                    }
                                }else{
                                    tvSearchResultFound.setText(investorListing.getTotal() + " servicing loans found");
                                }

                            }catch (Exception e){
                                if(!Helper.isEmpty(searchText)){
                                    tvSearchResultFound.setText("0 result for '" + searchText + "'");
                                }

                            }
                            tvSearchResultFound.setVisibility(View.VISIBLE);

                        }else{
                            tvSearchResultFound.setVisibility(View.GONE);

                            // An empty plain listing is thrown so the catch below shows the
                            // no-investment message.
                            if (investorListing.getResult().size() == 0) {
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                            }
                        }
                        // For each loan, the first currency whose code matches the loan's currency
                        // code, ignoring case, is attached, and then a country name is looked up
                        // by that currency's country code. The break stops at the first matching
                        // currency.
                        for (int i = 0; i < investorListing.getResult().size(); i++) {
                            for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                                if (investorListing.getResult().get(i).getLoan().getCountryCurrencyCode()
                                        .equalsIgnoreCase(result.getCode())) {
                                    investorListing.getResult().get(i).setThisCountryCurrency(result);
                                    try {
                                        // This loop has no break, so when several countries match,
                                        // the last match sets the name; each failing entry is
                                        // skipped alone.
                                        for (com.obnomex.givb.loan.model.countrylist.Result countryListResult : countryList.getResult()) {
                                            try {
                                                if (countryListResult.getCode().equalsIgnoreCase(result.getCountryCode())) {
                                                    investorListing.getResult().get(i).getThisCountryCurrency().setCountryName(countryListResult.getName());
                                                }

                                            } catch (Exception e2) {

                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                    break;
                                }
                            }
                        }
                        // The result list itself is handed to the new adapter, so appends to
                        // investorListing later change the adapter's items too.
                        adapter = new InvestServicingAdapter(getActivity(), ListingAdapter.TYPE_LISTING,
                                (ArrayList<com.obnomex.givb.loan.model.investor.listing.Result>) investorListing.getResult());
                        erv.setAdapter(adapter);

                        // Registering the listener and the current page lets the adapter call
                        // loadMore as more rows are needed.
                        adapter.setLoanListingListener(ServicingFragment.this);
                        adapter.setCurrentPage(currentPage);
                        // loadMore uses this server total to decide whether another page exists.
                        totalItems = investorListing.getTotal();
                        adapter.setOnExpectedClickListener(new InvestServicingAdapter.OnExpectedClickListener() {
                            @Override
                            public void onClick(int position) {
                                ReturnsScheduleFragment returnsScheduleFragment = new ReturnsScheduleFragment();
                                // Positions index investorListing's result list, the same list the
                                // adapter shows, so a tapped row maps to its loan.
                                returnsScheduleFragment.setLoanID(investorListing.getResult().get(position).getLoan().getId());
                                returnsScheduleFragment.setActualReturn(investorListing.getResult().get(position).getActualReturn());
                                parentFrag.switchNextFarg(returnsScheduleFragment);
                            }

                            @Override
                            public void onUserProfileClick(int position) {
                                InvestUserProfileDetailFragment investUserProfileDetailFragment = new InvestUserProfileDetailFragment();
                                investUserProfileDetailFragment.setLoanID(investorListing.getResult().get(position).getLoan().getId());
                                investUserProfileDetailFragment.setInvestorObject(adapter.getItems().get(position));
                                investUserProfileDetailFragment.setParentFrag(parentFrag);
                                investUserProfileDetailFragment.setType(InvestUserProfileDetailFragment.TYPE_SERVICING_LISTING);
                                investUserProfileDetailFragment.setInvestMainFragment(investMainFragment);
                                parentFrag.switchNextFarg(investUserProfileDetailFragment);
                            }

                            @Override
                            public void onInvestorClick(int position) {
                                // Switches the pager to its first page.
                                viewPager.setCurrentItem(0);
                            }
                        });

                    }else{
                        // With search text, a non-16000 status is shown as zero results and the
                        // list is emptied; without it, the error is thrown to the catch below.
                        if(!Helper.isEmpty(searchText)){
                            tvSearchResultFound.setText("0 result for '" + searchText + "'");
                            tvSearchResultFound.setVisibility(View.VISIBLE);
                            erv.setAdapter(null);
                        }else{
                            throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        }
                    }
                    // On success the loader and refresh spinner are cleared before the saved
                    // scroll position is restored.
                    if (ld != null) {
                        ld.hide();
                    }
                    waveSwipeRefreshLayout.setRefreshing(false);

                    scrollToPositionSaved();
                } catch (Exception e) {
                    // With no activity the fragment is detached, so the handler returns before
                    // touching views or resources.
                    if (getActivity() == null) {
                        return;
                    }
                    Helper.logMessage(getActivity(), Helper.getStackTrace(e));
                    waveSwipeRefreshLayout.setRefreshing(false);
                    if (ld != null) {
                        ld.showLoadingV2();
                        ld.hide();
                        // Every page-1 failure, including an empty plain listing, ends with this
                        // message and an empty list.
                        tvSearchResultFound.setText("You have no servicing investment at the moment");
                        tvSearchResultFound.setVisibility(View.VISIBLE);
                        erv.setAdapter(null);
                    }
                }
            } else {

                // Later pages: the session is checked and the response is parsed into a separate
                // object before appending.
                if (!Helper.isValidOauth(response, getActivity(), ServicingFragment.this))
                    return;
                InvestorListing investorListing2 = new GsonBuilder().create().fromJson(response.oricontent, InvestorListing.class);
                // A missing, non-16000 or result-less response only hides the loader and leaves
                // the shown list unchanged.
                if (investorListing2 == null || investorListing2.getStatusCode() != 16000 || investorListing2.getResult() == null) {
                    if (ld != null) {
                        ld.hide();
                    }
                    return;
                }
                for (int i = 0; i < investorListing2.getResult().size(); i++) {
                    for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrency.getResult()) {
                        if (investorListing2.getResult().get(i).getLoan().getCountryCurrencyCode()
                                .equalsIgnoreCase(result.getCode())) {
                            investorListing2.getResult().get(i).setThisCountryCurrency(result);
                            try {

                                for (com.obnomex.givb.loan.model.countrylist.Result countryListResult : countryList.getResult()) {
                                    try {
                                        if (countryListResult.getCode().equalsIgnoreCase(result.getCountryCode())) {
                                            investorListing2.getResult().get(i).getThisCountryCurrency().setCountryName(countryListResult.getName());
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
                // New rows go onto the page-1 list, so positions used by the click handlers keep
                // matching the adapter.
                ServicingFragment.this.investorListing.getResult().addAll(investorListing2.getResult());
                // The total is read from the page-1 listing, not from this page's response.
                totalItems = investorListing.getTotal();
                // The adapter gets the same grown list back and is told to redraw all rows.
                adapter.setItems((ArrayList<com.obnomex.givb.loan.model.investor.listing.Result>) investorListing.getResult());
                adapter.setCurrentPage(currentPage);
                adapter.notifyDataSetChanged();
                if (ld != null) {
                    ld.hide();
                }
            }
        }
    }


    /**
     * Cancels the preference task and asks both listing requests to stop when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskExecute != null) {
            taskExecute.cancel(true);
        }
        if (pgilt != null) {
            pgilt.stopBackgroundProcess();
        }
        if (pgilt2 != null) {
            pgilt2.stopBackgroundProcess();
        }

    }

    /**
     * With totalItems starting at 1, loadMore(1) tests 1 <= 1 / 10 = 0 and does nothing until a
     * page-1 response sets the real total.
     */
    private long currentPage = 1, totalItems = 1, statusCode = 0;
    // The request type of the last listing call, so later pages keep the same filter.
    private int listRequest = API_INVESTOR_LISTING;

    // Pages hold 10 items; fetch the next one while the total allows it
    @Override
    public void loadMore(long currentPage) {
        // Worked example: with totalItems 25, 25 / 10 = 2, so loadMore(1) requests page 2,
        // loadMore(2) requests page 3, and loadMore(3) stops. The same kind of call as the last
        // listing request is made here.
        if (currentPage <= totalItems / 10) {
            // The page is advanced before the call, so the response handler sees a page past 1 and
            // appends.
            this.currentPage = currentPage + 1;
            callAPI(listRequest);
        }
    }

}
