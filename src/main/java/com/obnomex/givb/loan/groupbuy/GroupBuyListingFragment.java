/*
 * Shows group-buy campaigns in a searchable grid and opens a campaign's details or a QR scan
 * screen from it. After the view is created, the fragment wires its views, opens the search box
 * and starts requestList. requestList reads the currency list, active wallet and login from
 * preferences on an io thread. It picks the currency entry that matches the wallet's currency
 * code, then calls callAPI on the main thread. GetGroupBuyListingTask parses the response into an
 * adapter whose filter drives the not-found text. Shared state includes thisCountryCurrency, which
 * both child screens receive, and a static clickedPosition used to scroll back after reloading.
 */
package com.obnomex.givb.loan.groupbuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.FilterListener;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.TextCheck;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.groupbuylisting.GroupBuyListing;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.quinny898.library.persistentsearch.SearchBox;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GroupBuyListingFragment extends SuperRootFragment {
    /**
     * Root view from onCreateView; initUI and every findViewById here read from it, so nothing may
     * touch views before onCreateView has run.
     */
    private View v;
    /**
     * Request code checked in callAPI; any other value makes callAPI do nothing.
     */
    private final int API_GET_GROUPBUY_LISTING = 101;
    /**
     * Static, so the last tapped position is shared by every instance and outlives this one; when
     * the list reloads it is used to scroll back to that item.
     */
    private static int clickedPosition;
    private HomeTabFragment parentFrag;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeWallet;
    private NewUserLogin userLogin;
    private ProfileItem profileitems;
    private Toolbar toolbar;
    /**
     * Currency entry whose code matches the active wallet's currency code, set on the io thread in
     * requestList; callAPI reads its country code and the adapter and both child fragments receive
     * it.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private CountryCurrency countryCurrencyData;
    private LoadingCompound ld;
    private LinearLayout LLRoot, LLSort, LLSortContainer;
    private SearchBox search;
    private LinearLayout LLSearch;

    private GridView gv;
    private TextView tvNotFound, tbTitle, tvSort;
    private ImageView ivQRCode, ivView;
    private GroupBuyListing groupBuyListing;
    private GroupBuyListingAdapter groupBuyListingAdapter;
    /**
     * Rows of the sort dialog; setupsortingDialog clears it first, so rebuilding the dialog never
     * duplicates the option.
     */
    private ArrayList<TextCheck> options = new ArrayList<TextCheck>();
    private SortingSpinnerAdapter sortingSpinnerAdapter;
    private MaterialDialog dialog;
    private Spinner spSort;

    public void setProfileitems(ProfileItem profileitems) {
        this.profileitems = profileitems;
    }

    public GroupBuyListingFragment() {
        // Required empty public constructor
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * Requires v to be inflated, and has to run before openSearch, setupsortingDialog and the
     * click listeners, all of which use the fields found here.
     */
    public void initUI() {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        // Tapping the root background outside an input closes the soft keyboard.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        search = (SearchBox) v.findViewById(R.id.searchbox);
        LLSearch = (LinearLayout) v.findViewById(R.id.LLSearch);
        gv = (GridView) v.findViewById(R.id.gv);
        tvNotFound = (TextView) v.findViewById(R.id.tvNotFound);
        ivQRCode = (ImageView) v.findViewById(R.id.ivQRCode);
        LLSort = (LinearLayout) v.findViewById(R.id.LLSort);
        LLSortContainer = (LinearLayout) v.findViewById(R.id.ll1);
        ivView = (ImageView) v.findViewById(R.id.ivView);

        spSort = (Spinner) v.findViewById(R.id.spinner);
        tvSort = (TextView) v.findViewById(R.id.tvSort);
        // parentFrag is dereferenced with no null check, so setParentFrag must be called before
        // the user can tap; profileitems is passed on only when present.
        ivQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupBuyScanQRFragment frag = new GroupBuyScanQRFragment();
                frag.setParentFrag(parentFrag);
                frag.setThisCountryCurrency(thisCountryCurrency);
                if (profileitems != null)
                    frag.setProfileitems(profileitems);
                parentFrag.switchNextFarg(frag);
            }
        });
    }

    /**
     * Builds the sort dialog once per view. Its list holds a single option that starts checked.
     * Tapping a row checks the options whose name matches the tapped text (ignoring case),
     * unchecks the others, copies the text to tvSort and dismisses the dialog. The handler does
     * not touch the grid.
     */
    private void setupsortingDialog() {
        String title = getString(pasca.common.lib.R.string.sort);
        String populary = getString(pasca.common.lib.R.string.most_popular);
        // Myanmar without Unicode support needs Zawgyi-encoded text
        if (LanguageSetting.getLanguage(home()).getLanguage().compareToIgnoreCase("my") == 0 &&
                !Preference.getInstance(getActivity()).isUnicode()) {
            title = MMTextUtils.getInstance(getActivity()).UniTozg(title);
            populary = MMTextUtils.getInstance(getActivity()).UniTozg(populary);
        }
        // cancelable(false) stops back presses and outside taps from closing the dialog, so it
        // closes only when a row is picked.
        dialog = new MaterialDialog.Builder(getActivity())
                .title(title)
                .titleColor(getActivity().getResources().getColor(pasca.common.lib.R.color.slide_primary_color))
                .titleGravity(GravityEnum.START)
                .customView(R.layout.givb_list_view, false)
                .cancelable(false)
                .build();

        View view = dialog.getView();
        ExpandedListView lv = (ExpandedListView) view.findViewById(R.id.lv);
        options.clear();
        TextCheck tempOption = new TextCheck();
        tempOption.setName(populary);
        tempOption.setChecked(true);
        options.add(tempOption);

        sortingSpinnerAdapter = new SortingSpinnerAdapter(getActivity(), options, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvName = (TextView) v.findViewById(R.id.tvName);
                // Matching is by displayed name, not by position, so two options with the same
                // name would both end up checked.
                for (TextCheck localtc : options) {
                    if (localtc.getName().equalsIgnoreCase(tvName.getText().toString())) {

                        localtc.setChecked(true);
                    } else {
                        localtc.setChecked(false);
                    }
                }

                tvSort.setText(tvName.getText());
                sortingSpinnerAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        lv.setAdapter(sortingSpinnerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.groupbuylistingfragment_layout, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Group Buy");
        // initUI must come before the next calls, since they use search, LLSort, ivView and
        // tvSort; requestList returns immediately because its work is asynchronous.
        initUI();
        search.getSearch().setHint(pasca.common.lib.R.string.what_are_you_buying);
        openSearch();
        requestList();
        setupsortingDialog();
        LLSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        ivView.setOnClickListener(new View.OnClickListener() {
            // Toggles between two columns and one column. A grid showing any count other than two
            // switches to two on its first tap; the ic_list icon goes with one column and ic_grid
            // with two.
            @Override
            public void onClick(View v) {
                if (gv.getNumColumns() == 2) {
                    ivView.setImageResource(pasca.common.lib.R.drawable.ic_list);
                    gv.setNumColumns(1);
                    gv.refreshDrawableState();
                } else {
                    ivView.setImageResource(pasca.common.lib.R.drawable.ic_grid);
                    gv.setNumColumns(2);
                    gv.refreshDrawableState();
                }

            }
        });

    }

    /**
     * Runs preference reads off the main thread, then emits at most one item. Only an emitted item
     * leads to callAPI, so the listing request is sent only once a matching currency has been
     * found.
     */
    private void requestList() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // A null currency list or wallet throws here. The catch turns this into a
                // completion, so no request is made and no loading indicator appears.
                try {
                    countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                    activeWallet = Helper.getActiveEWallet(getActivity());
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()) {
                        if (result.getCode().compareToIgnoreCase(activeWallet.getCountryCurrencyCode()) == 0) {
                            thisCountryCurrency = result;
                            break;

                        }
                    }
                    // If no entry matches, the loop just ends and thisCountryCurrency keeps its
                    // earlier value; while that is null no listing request is made.
                    if (thisCountryCurrency != null)
                        e.onNext("next");
                    else
                        e.onComplete();
                } catch (Exception e1) {
                    e.onComplete();
                    e1.printStackTrace();
                }


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        // The value is ignored; the single emission only signals that
                        // thisCountryCurrency is set.
                        callAPI(API_GET_GROUPBUY_LISTING);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Clears any old term, reveals the search box from the LLSearch view and attaches a listener
     * whose term changes filter the grid.
     */
    public void openSearch() {
        try {
            search.setSearchString("");
            search.revealFromMenuItem(R.id.LLSearch, getActivity());

            search.setSearchListener(new SearchBox.SearchListener() {

                @Override
                public void onSearchOpened() {
                }

                @Override
                public void onSearchClosed() {

                }

                @Override
                public void onSearchTermChanged(String file) {
                    try {
                        // Before the listing loads, groupBuyListingAdapter is null, so the call
                        // throws and the term is silently dropped; the filter's result comes back
                        // through the adapter's FilterListener.
                        groupBuyListingAdapter.getFilter().filter(file.toString());

                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onSearch(String searchTerm) {

                    // Submitting only hides the keyboard; filtering has already happened as the
                    // term changed.
                    Helper.hideSoftKeyboard(getActivity());
                }

                @Override
                public void onSearchCleared() {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // speech recognition results for the search box
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK, data is assumed to be non-null and to hold the recognizer's
            // candidate strings, which are handed to the search box.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            search.populateEditText(results);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exceptions while hiding the search box are swallowed, so closing it never crashes the
     * screen.
     */
    protected void closeSearch() {
        try {
            search.hideCircularly(getActivity());
        } catch (Exception es) {

        }

    }

    /**
     * Inner class, so its callbacks reach this fragment's views and fields directly; onPreExecute
     * and onPostExecute update those views.
     */
    public class GetGroupBuyListingTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();

        }

        @Override
        protected void onPostExecute(Response res) {

            // Loading is hidden before the OAuth check, so an early return does not leave the
            // spinner running.
            ld.hide(true);
            if(!Helper.isValidOauth(res, getActivity(), GroupBuyListingFragment.this))return;

            try {

                Gson gson = new GsonBuilder().create();
                // If parsing fails or the result list is null, the exception goes to the catch
                // below, which shows an error message built from the response. An empty list
                // instead shows the store-not-available message.
                groupBuyListing = gson.fromJson(res.oricontent, GroupBuyListing.class);
                if (groupBuyListing.getResult().size() > 0) {
                    groupBuyListingAdapter = new GroupBuyListingAdapter(getActivity(), groupBuyListing, thisCountryCurrency);
                    // The adapter is also given the full listing, presumably so that its filter
                    // can rebuild matches from the unfiltered data after each term change.
                    groupBuyListingAdapter.setOriginallist(groupBuyListing);
                    groupBuyListingAdapter.setFilterListener(new FilterListener() {
                        @Override
                        public void isSearchFound(boolean isFound) {
                            // Called by the adapter's filter: with no matches the grid is hidden
                            // and the not-found text is shown; with matches it is the reverse.
                            if (isFound) {
                                tvNotFound.setVisibility(View.GONE);
                                gv.setVisibility(View.VISIBLE);
                            } else {
                                tvNotFound.setVisibility(View.VISIBLE);
                                gv.setVisibility(View.GONE);
                            }
                        }
                    });
                    gv.setAdapter(groupBuyListingAdapter);
                    // Zero on a first visit. After returning from a details screen, the grid
                    // scrolls back to the item tapped last.
                    gv.smoothScrollToPosition(clickedPosition);
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            GroupBuyDetailsFragment frag = new GroupBuyDetailsFragment();
                            // The position indexes the adapter's current, possibly filtered,
                            // items; getItem below reads from the same list, so the campaign id
                            // matches the tapped tile.
                            clickedPosition = position;
                            frag.setParentFrag(parentFrag);
                            frag.setCampaingID(groupBuyListingAdapter.getItem(position).getCampaign().getId());
                            frag.setThisCountryCurrency(thisCountryCurrency);
                            if (profileitems != null)
                                frag.setProfileitems(profileitems);
                            parentFrag.switchNextFarg(frag);
                        }
                    });
                } else {
                    ld.showError("", "Flash deal store is not available yet.");
                    return;
                }
            } catch (Exception e) {
                try {
                    ld.showError("", Helper.getErrorMessage(getActivity(), res));

                } catch (Exception es) {
                    es.printStackTrace();
                }
            }


        }

    }

    /**
     * Assumes thisCountryCurrency is non-null, which requestList ensures before calling. Any other
     * code does nothing.
     */
    public void callAPI(int apicode) {
        if (apicode == API_GET_GROUPBUY_LISTING) {
            GetGroupBuyListingTask gat = new GetGroupBuyListingTask();
            gat.setUrl(getApi().getListOrSearchCampaign(), home());
            gat.setAct(getActivity());
            gat.setMethod("get");
            gat.setGetParams("country_code", thisCountryCurrency.getCountryCode());
            gat.setNeedToUpdate(true);
            // Asks for page 1 with a limit of 999, so the whole listing comes back in one response
            // and there is no paging.
            gat.setGetParams("page", 1);
            gat.setGetParams("limit", 999);
            gat.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            gat.execute();

        }
    }

}
