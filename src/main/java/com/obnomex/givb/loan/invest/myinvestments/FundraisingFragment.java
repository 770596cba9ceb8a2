/*
 * Shows a paged list of fundraising loans fetched by POST from the invest listing endpoint, with
 * pull-to-refresh, a search box and load-more paging. After the view is created, a background task
 * reads the cached currency and country lists, and only then requests page 1 through callAPI. Each
 * request is a PostGetInvestorListing that captures currentPage when it is built. Its response
 * handler either rebuilds the adapter (page 1) or appends to the shared investorListing (later
 * pages), and attaches currency and country name to every item. loadMore advances currentPage and
 * repeats whichever request kind listingApi recorded at page 1, and the scroll position is kept on
 * the InvestMainFragment across pauses.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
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
import com.obnomex.givb.loan.invest.FundrasingReturnsScheduleFragment;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.invest.InvestPaymentFragment;
import com.obnomex.givb.loan.invest.InvestUserProfileDetailFragment;
import com.obnomex.givb.loan.invest.adapter.InvestFundraisingAdapter;
import com.obnomex.givb.loan.invest.adapter.ListingAdapter;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.investor.listing.InvestorListing;

import java.util.ArrayList;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class FundraisingFragment extends SuperRootFragment implements InvestFundraisingAdapter.LoanListingListener {

    /**
     * Host used to open the payment, profile and schedule screens; it must be set before any item
     * is tapped, because the click handlers call it without a null check.
     */
    public HomeTabFragment parentFrag;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * The InvestMainFragment stores the saved scroll state and handles the apply button; onPause
     * and scrollToPositionSaved swallow the exception if it was never set.
     */
    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;

    private RecyclerView erv;
    private LinearLayoutManager linearLayoutManager;
    private InvestFundraisingAdapter adapter;
    private InvestMainFragment investMainFragment;
    private LoadingCompound ld;
    private LinearLayout LLempty;
    private View rootView;
    private AppCompatButton btnApply;
    private InvestorListing investorListing;

    private CountryCurrency countryCurrency;
    private CountryList countryList;
    /**
     * Request kinds passed to callAPI; the one used for page 1 is remembered in listingApi so
     * load-more pages repeat it.
     */
    public final int API_INVESTOR_LISTING = 101;
    public final int API_SEARCH_INVESTOR_LISTING = 102;

    private ClearableEditText etSearch;
    private LinearLayout LLSearch;
    private TextView tvSearchResultFound;
    private LinearLayout LLDummyFocusView;
    /**
     * Updated on every keystroke but only sent as loan_alias when the search action is pressed; it
     * stays null if nothing was typed.
     */
    private String searchLoanName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.loan_fundraise_listing_fragment, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Saves the list's scroll state into investMainFragment so it outlives this fragment's
            // view; any failure, such as a missing investMainFragment, is ignored.
            investMainFragment.stateScrollFundraise = linearLayoutManager.onSaveInstanceState();
        } catch (Exception e) {

        }
    }

    /**
     * Only restores while currentPage is 1, so appending later pages never jumps the list back;
     * the loading view covers the list for the 1000 ms before the restore.
     */
    public void scrollToPositionSaved() {
        if (currentPage > 1) {
            return;
        }
        try {
            ld.showLoadingV2();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ld != null)
                            ld.hide();
                        // Restores whatever state onPause last stored; if none was stored, the
                        // restore receives null, and any exception is ignored.
                        linearLayoutManager.onRestoreInstanceState(investMainFragment.stateScrollFundraise);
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

        // The cached currency and country lists must be loaded before the first request, because
        // the page-1 response handler loops over countryCurrency; if loading fails here,
        // countryCurrency stays null and a non-empty page 1 falls into the error path showing the
        // empty view.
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
                    callAPI(API_INVESTOR_LISTING);
                } catch (Exception e) {
                    Helper.logException(taskExecute.getActivity(), e);
                }
            }
        });
        Helper.executeParalelPlease(taskExecute);
    }

    private PostGetInvestorListing pgilt, pgilt2;
    private Helper.GenericAsyncTask taskExecute;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the startup task and stops whichever of the two listing requests were created,
        // so none keeps running after the fragment is gone.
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

    private void initUI() {
        ld = rootView.findViewById(R.id.ld);
        LLempty = rootView.findViewById(R.id.LLEmpty);
        btnApply = rootView.findViewById(R.id.btnApply);
        ImageView ivEmpty = rootView.findViewById(R.id.ivEmpty);
        erv = rootView.findViewById(R.id.erv);

        // Kept in a field because onPause saves, and scrollToPositionSaved restores, its instance
        // state.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        erv.setLayoutManager(linearLayoutManager);
        waveSwipeRefreshLayout = rootView.findViewById(R.id.waveSwipeRefreshLayout);
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes callAPI record the plain listing in listingApi and
                // makes the response replace the list, so a refresh after a search returns to the
                // unfiltered listing.
                currentPage = 1;
                Helper.hideSoftKeyboard(getActivity());
                callAPI(API_INVESTOR_LISTING);
            }
        });

        etSearch = (ClearableEditText) rootView.findViewById(R.id.etSearch);
        etSearch.setClearFocus(true);
        LLSearch = (LinearLayout) rootView.findViewById(R.id.LLSearch);
        LLSearch.setVisibility(View.VISIBLE);

        tvSearchResultFound = (TextView) rootView.findViewById(R.id.tvSearchResultFound);

        LLDummyFocusView = (LinearLayout) rootView.findViewById(R.id.LLDummyFocusView);
    }

    private void setListener() {
        // Hidden at start; only the page-1 error path for the plain listing makes it visible
        // again.
        LLempty.setVisibility(View.GONE);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                investMainFragment.setCurrentItemListing();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the latest text is kept; nothing is requested until the keyboard's search
                // action.
                searchLoanName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a request; currentPage is reset first so
                // callAPI records the search as listingApi and later load-more pages keep
                // searching. Returning true consumes the action, false lets other actions pass
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search pressed
                    currentPage = 1;
                    callAPI(API_SEARCH_INVESTOR_LISTING);
                    Helper.hideSoftKeyboard(getActivity());
                    Helper.hideSoftKeyboardEditText(getActivity(), etSearch);
                    // Moves focus onto the dummy view so the search field gives up focus after the
                    // keyboard is hidden.
                    LLDummyFocusView.requestFocus();

                    return true;
                }
                return false;
            }
        });
    }

    public void callAPI(int which) {
        // listingApi changes only on page 1. Example: search, then scroll; loadMore(1) sets
        // currentPage to 2 and calls callAPI(listingApi), which is still the search, so page 2 of
        // the search results is fetched.
        if (currentPage == 1) {
            listingApi = which;
        }
        if (which == API_INVESTOR_LISTING) {
            // Plain listing request. It leaves which at its default API_INVESTOR_LISTING and sends
            // status, a page size of 10, the current page, the app language header, and loan_type
            // only when IS_SYARIAH is set.
            pgilt = new PostGetInvestorListing();
            pgilt.setAct(getActivity());
            pgilt.setUrl(Api.getInstance(getActivity()).getInvestFundraisingListing(),
                    home());
            // The plain listing and the search below both POST the same paging fields.
            pgilt.setMethod("post");

            pgilt.setPostParams("status", "fundraising");
            // The page size of 10 matches the divisor loadMore uses to decide whether more pages
            // exist.
            pgilt.setPostParams("Limit", 10);
            pgilt.setPostParams("page", (int) currentPage);

            pgilt.setRequestInterceptor(Helper.addHeaderParamLanguage(
                    getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            if (Application.IS_SYARIAH) {
                pgilt.setPostParams("loan_type", "Syariah");
            }

            pgilt.execute();
        } else if (which == API_SEARCH_INVESTOR_LISTING) {
            pgilt2 = new PostGetInvestorListing();
            pgilt2.setAct(getActivity());
            // Marks the request as a search so the response updates tvSearchResultFound instead of
            // hiding it.
            pgilt2.setWhich(API_SEARCH_INVESTOR_LISTING);

            pgilt2.setUrl(Api.getInstance(getActivity()).getInvestFundraisingListing(),
                    home());
            pgilt2.setMethod("post");

            pgilt2.setPostParams("status", "fundraising");
            pgilt2.setPostParams("Limit", 10);
            pgilt2.setPostParams("page", (int) currentPage);

            // The typed text is sent as loan_alias and also kept on the task for the result
            // message.
            pgilt2.setPostParams("loan_alias", searchLoanName);

            pgilt2.setSearchText(searchLoanName);

            pgilt2.setRequestInterceptor(Helper.addHeaderParamLanguage(
                    getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            if (Application.IS_SYARIAH) {
                pgilt2.setPostParams("loan_type", "Syariah");
            }

            pgilt2.execute();
        }
    }

    /**
     * One listing request; its kind, search text and page are fixed when the task is built and
     * read again when the response arrives.
     */
    private class PostGetInvestorListing extends HTTPRetroFitTask {

        private int which = API_INVESTOR_LISTING;
        private String searchText = null;
        /**
         * Captured at construction, so the response is handled as the page it asked for even if
         * currentPage changes before it returns.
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
            // Only a first-page request shows the full loading view; appended pages load without
            // it.
            if (currentPage == 1) {
                if (ld != null)
                    ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response r) {
            // The page is the one captured when the request was sent. Page 1
            // replaces the whole listing and adapter; any later page appends to them.
            if (page == 1) {
                try {
                    // When isValidOauth returns false, nothing more is done with this response.
                    boolean valid = Helper.isValidOauth(r, getActivity(), FundraisingFragment.this);
                    if (!valid) return;

                    Gson gson = new GsonBuilder().create();
                    investorListing = gson.fromJson(r.oricontent, InvestorListing.class);

                    // Only status code 16000 takes the success path; any other code goes to the
                    // else branch below.
                    if (investorListing.getStatusCode() == 16000) {
                        // handle search
                        if (which == API_SEARCH_INVESTOR_LISTING) {
                            try {
                                // An empty search shows a zero-result message only when the search
                                // text is non-empty; otherwise the server's total is shown. If the
                                // result list is missing, the exception leads to the same
                                // zero-result message.
                                if (investorListing.getResult().size() == 0) {
                                    if(!Helper.isEmpty(searchText)) {
                                        tvSearchResultFound.setText(
                                                "0 result for '" + searchText + "'");
                                    }
                                } else {
                                    tvSearchResultFound.setText(
                                            investorListing.getTotal() + " fundraising loans found");
                                }
                            } catch (Exception e) {
                                if(!Helper.isEmpty(searchText)) {
                                    tvSearchResultFound.setText("0 result for '" + searchText + "'");
                                }
                            }
                            tvSearchResultFound.setVisibility(View.VISIBLE);
                        } else {
                            tvSearchResultFound.setVisibility(View.GONE);

                            // An empty plain listing is turned into an exception so the catch
                            // block shows the empty view.
                            if (investorListing.getResult().size() == 0)
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        }

                        // check & assign currency

                        for (int j = 0; j < investorListing.getResult().size(); j++) {

                            // For each loan, the first currency whose code matches the loan's
                            // currency code, ignoring case (for example "usd" and "USD"), is
                            // attached, and break stops the search there. The country loop has no
                            // break, so the last country whose code matches the currency's country
                            // code sets the name. Failures in the country lookup leave the item
                            // with its currency but no country name.
                            for (com.obnomex.givb.loan.model.countrycurrency.Result r1 : countryCurrency.getResult()) {
                                if (investorListing.getResult().get(j).getLoan().getCountryCurrencyCode().equalsIgnoreCase(r1.getCode())) {
                                    investorListing.getResult().get(j).setThisCountryCurrency(r1);

                                    try {
                                        for (com.obnomex.givb.loan.model.countrylist.Result r2 : countryList.getResult()) {
                                            try {
                                                if (r2.getCode().equalsIgnoreCase(r1.getCountryCode())) {
                                                    investorListing.getResult().get(j).getThisCountryCurrency().setCountryName(r2.getName());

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

                        // A new adapter is built on every page-1 response around investorListing's
                        // own result list; later pages append to that same list, and the cast
                        // relies on Gson building the list as an ArrayList.
                        adapter = new InvestFundraisingAdapter(getActivity(),
                                ListingAdapter.TYPE_LISTING,
                                (ArrayList<com.obnomex.givb.loan.model.investor.listing.Result>) investorListing.getResult());
                        erv.setAdapter(adapter);
                        LLempty.setVisibility(View.GONE);
                        adapter.setLoanListingListener(FundraisingFragment.this);
                        adapter.setCurrentPage(currentPage);
                        // loadMore compares against this server total to decide whether another
                        // page exists.
                        totalItems = investorListing.getTotal();

                        adapter.setOnExpectedClickListener(new InvestFundraisingAdapter.OnExpectedClickListener() {
                            @Override
                            public void onInvestorClick(int position) {
                                InvestPaymentFragment ipf = new InvestPaymentFragment();
                                // Positions index both adapter.getItems() and investorListing's
                                // results, which this file fills from the same list.
                                ipf.setInvestorObject(adapter.getItems().get(position));
                                ipf.setParentFrag(parentFrag);
                                ipf.setInvestMainFragment(investMainFragment);
                                parentFrag.switchNextFarg(ipf);
                            }

                            @Override
                            public void onUserProfileClick(int position) {
                                InvestUserProfileDetailFragment iupd = new InvestUserProfileDetailFragment();
                                iupd.setLoanID(investorListing.getResult().get(position).getLoan().getId());
                                iupd.setInvestorObject(adapter.getItems().get(position));
                                iupd.setParentFrag(parentFrag);
                                iupd.setInvestMainFragment(investMainFragment);
                                parentFrag.switchNextFarg(iupd);
                            }

                            @Override
                            public void onClick(int position) {
                                FundrasingReturnsScheduleFragment irsf = new FundrasingReturnsScheduleFragment();
                                irsf.setType(2);
                                irsf.setLoanID(investorListing.getResult().get(position).getLoan().getId());
                                irsf.setLoanOrganizerID(investorListing.getResult().get(position).getLoanOrganizer().getId());

                                // The invested amount is optional here; if reading it throws, the
                                // schedule screen opens without it.
                                try {
                                    irsf.setLoanAmount(investorListing.getResult().get(position).getInvestedAmount());
                                } catch (Exception e) {

                                }
                                parentFrag.switchNextFarg(irsf);

                            }
                        });

                    } else {
                        // A failed search clears the list with a zero-result message, while a
                        // failed plain listing is raised so the catch block shows the empty view.
                        if (which == API_SEARCH_INVESTOR_LISTING) {
                            if(!Helper.isEmpty(searchText)) {
                                tvSearchResultFound.setText("0 result for '" + searchText + "'");
                            }
                            tvSearchResultFound.setVisibility(View.VISIBLE);
                            erv.setAdapter(null);

                        } else {
                            throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        }
                    }
                    if (ld != null)
                        ld.hide();
                    waveSwipeRefreshLayout.setRefreshing(false);

                    // Runs after every page-1 response that reaches this point, putting back the
                    // scroll position saved in onPause.
                    scrollToPositionSaved();
                } catch (Exception e) {
                    // If the fragment is no longer attached, nothing is logged or touched in the
                    // views.
                    if (getActivity() == null) return;
                    Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                    waveSwipeRefreshLayout.setRefreshing(false);

                    if (ld != null) {
                        // On failure, the loading view is shown and then immediately hidden. A
                        // search reports that no fundraise investments exist, while the plain
                        // listing hides the search text and shows the empty view.
                        ld.showLoadingV2();
                        ld.hide();

                        if (which == API_SEARCH_INVESTOR_LISTING) {
                            tvSearchResultFound.setText("You have no " +
                                    "fundraise investment at the moment");
                            tvSearchResultFound.setVisibility(View.VISIBLE);
                        } else {
                            tvSearchResultFound.setVisibility(View.GONE);
                            LLempty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Later pages are parsed into a local object so the fragment's investorListing
                // keeps the accumulated list. A null body or result hides the loader and keeps the
                // current items.
                boolean valid = Helper.isValidOauth(r, getActivity(), FundraisingFragment.this);
                if (!valid) return;

                Gson gson = new GsonBuilder().create();
                InvestorListing investorListing = gson.fromJson(r.oricontent, InvestorListing.class);
                if (investorListing == null || investorListing.getResult() == null) {
                    if (ld != null)
                        ld.hide();
                    return;
                }

                // the fragment's listing must not be overwritten here, so the next page is parsed into its own object
                // check & assign currency

                for (int j = 0; j < investorListing.getResult().size(); j++) {

                    for (com.obnomex.givb.loan.model.countrycurrency.Result r1 : countryCurrency.getResult()) {
                        if (investorListing.getResult().get(j).getLoan().getCountryCurrencyCode().equalsIgnoreCase(r1.getCode())) {
                            investorListing.getResult().get(j).setThisCountryCurrency(r1);

                            try {
                                for (com.obnomex.givb.loan.model.countrylist.Result r2 : countryList.getResult()) {
                                    try {
                                        if (r2.getCode().equalsIgnoreCase(r1.getCountryCode())) {
                                            investorListing.getResult().get(j).getThisCountryCurrency().setCountryName(r2.getName());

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

                // Appends the new page to the page-1 list and hands that same list back to the
                // adapter. totalItems is taken from the page-1 response's total, not the new
                // page's.
                FundraisingFragment.this.investorListing.getResult().addAll(investorListing.getResult());
                totalItems = FundraisingFragment.this.investorListing.getTotal();
                adapter.setItems((ArrayList<com.obnomex.givb.loan.model.investor.listing.Result>) FundraisingFragment.this.investorListing.getResult());
                adapter.setCurrentPage(currentPage);
                adapter.notifyDataSetChanged();

                if (ld != null)
                    ld.hide();
            }
        }
    }

    /**
     * Paging state shared by callAPI, every request task and loadMore. totalItems starts at 1, so
     * loadMore before any response computes 1 / 10 = 0 and requests nothing.
     */
    private long currentPage = 1;
    private int listingApi = API_INVESTOR_LISTING;
    private long totalItems = 1;
    private long statusCode = 0;

    @Override
    public void loadMore(long page) {
        // Integer division gives the last full page. Example: with a total of 25, 25 / 10 = 2, so
        // loadMore(1) fetches page 2, loadMore(2) fetches page 3, and loadMore(3) stops because 3
        // > 2.
        if (page <= totalItems / 10) {
            currentPage = page + 1;
            callAPI(listingApi);
        }
    }
}
