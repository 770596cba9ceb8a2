/*
 * Shows the user's remittance statuses in three tabs (send, receive and membership) inside a
 * non-swipeable pager, with a back arrow and an overflow menu in the toolbar. When the view is
 * created, the fragment binds its views, starts the status-list request and then builds the pager.
 * The response handler later parses the JSON and pushes the result, or null, into the first two
 * pages. The parent fragment, login and type setters have to be called before the view is created,
 * because the menu callback, the back handling and the pager setup read those fields.
 */
package com.obnomex.givb.loan.remittance_new;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.remittance.Status.RemitStatusList;
import com.obnomex.givb.loan.model.remittance.Status.Result;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class RemitStatusViewPagerFragment extends SuperRootFragment {
    private SmartTabLayout smarttab;
    private Toolbar toolbar;
    private LinearLayout LLDummyFocusView;
    private LoadingCompound ld;
    private NonSwipeableViewPager viewPager;
    private View v;
    private LinearLayout LLNoData;


    /**
     * Request id that callApi compares against; it is the only id that callApi handles.
     */
    private final int API_GET_REMITTANCE_STATUS_LIST = 8800920;

    private final int SEND_STRING = R.string.send;
    private final int RECEIVE_STRING = R.string.receive;
    private final int SLIDE_MEMBERSHIP_STRING = R.string.slide_membership;
    /**
     * Layout resource from the app's own R class, while the strings come from the library's R.
     */
    private final int FRAGMENT_STATUS_LAYOUT = com.obnomex.cambodia.R.layout.loan_fragment_status;

    private FragmentPagerItems pages;
    private FragmentPagerItemAdapter adapter;
    private RemitStatusList remitStatusList;
    private ActionMenuView amvMore;
    private ViewGroup tab;
    private boolean isFromChatFragment;
    private HomeTabFragment parentFrag;
    private NewUserLogin userLogin;
    private MultiRemitLandingFragment multiRemitLandingFragment;

    private ArrayList<RemitStatusList> statusLists;
    private RemitStatusList remitStatus;
    private ArrayList<Result> receiveStatusList;
    private ArrayList<Result> sendStatusList;
    private ArrayList<RemitStatusList> sendList;
    private ArrayList<RemitStatusList> receiveList;


    /**
     * Controls back handling and the starting page. TYPE_REMIT makes back show a toast,
     * TYPE_MULTIREMIT opens the membership tab, and any other value, such as 103, returns to a new
     * multi-remit landing screen.
     */
    public static final int TYPE_REMIT = 101;
    public static final int TYPE_MULTIREMIT = 102;
    public static final int TYPE_MULTIREMIT_TWO = 103;

    /**
     * Tab index that checkProcessPage switches to after a delay; the default 0 keeps the send tab
     * showing.
     */
    public int mySlideAccountWhichPage = 0;
    public int type = TYPE_REMIT;
    /**
     * Plain assignments with no checks. A null parentFrag leads to a NullPointerException once the
     * menu or back navigation is used.
     */
    public void setType(int type) {
        this.type = type;
    }
    public void setFromChatFragment(boolean fromChatFragment) {
        isFromChatFragment = fromChatFragment;
    }
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }
    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }
    public void setMultiRemitLandingFragment(MultiRemitLandingFragment multiRemitLandingFragment) {
        this.multiRemitLandingFragment = multiRemitLandingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(FRAGMENT_STATUS_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The landing fragment is optional, so its flag is set only when one was passed in through
        // the setter.
        if (multiRemitLandingFragment != null) {
            multiRemitLandingFragment.justBackFromOtherFragment = true;
        }
        initUI();
        // The request starts before setupViewPager runs, but the response handler reads adapter.
        // It therefore relies on setupViewPager having assigned adapter by the time the response
        // is delivered.
        callApi(API_GET_REMITTANCE_STATUS_LIST);
        setupViewPager();
    }

    /**
     * Given to Helper.checkBackButtonAsArrow so the toolbar arrow runs the same exit path as
     * exitTransaction.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitTransaction();
        }
    };

    private void initUI() {
        tab = (ViewGroup) v.findViewById(com.obnomex.cambodia.R.id.tab);
        toolbar = (Toolbar) v.findViewById(com.obnomex.cambodia.R.id.toolbar);
        LLDummyFocusView = (LinearLayout) v.findViewById(com.obnomex.cambodia.R.id.LLDummyFocusView);
        ld = (LoadingCompound) v.findViewById(com.obnomex.cambodia.R.id.ld);
        viewPager = (NonSwipeableViewPager) v.findViewById(com.obnomex.cambodia.R.id.viewpager);
        LLNoData = (LinearLayout) v.findViewById(com.obnomex.cambodia.R.id.LLNoData);
        amvMore = (ActionMenuView) v.findViewById(com.obnomex.cambodia.R.id.amvMore);

        // The tab strip is inflated into the tab container at runtime. The smarttab lookup below
        // only works after this addView, because SmartTabLayout lives inside the inflated layout.
        ViewGroup newTab = (ViewGroup) LayoutInflater.from(getActivity()).inflate(com.obnomex.cambodia.R.layout.loan_demo_distribute_evenly , tab, false);
        tab.addView(newTab);

        smarttab = (SmartTabLayout)v.findViewById(com.obnomex.cambodia.R.id.smarttab);


        Helper.checkBackButtonAsArrow(getActivity(), toolbar, clickListenerToPreviousScreen, this);

        MenuBuilder menuBuilder = (MenuBuilder) amvMore.getMenu();
        // Any item chosen from the overflow menu resets the parent to its first tab and pushes a
        // walkthrough screen. The item is then passed to onOptionsItemSelected, whose result
        // becomes the callback's return value.
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                parentFrag.backToInitialTabScreen();
                WalkthroughPagerFragment walkthroughPagerFragment = new WalkthroughPagerFragment();
                walkthroughPagerFragment.setParentFrag(parentFrag);
                walkthroughPagerFragment.setUserLogin(userLogin);
                parentFrag.switchNextFarg(walkthroughPagerFragment);

                return RemitStatusViewPagerFragment.this.onOptionsItemSelected(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        // The callback is set before inflation so it is in place for every item in menu_chat_info.
        getActivity().getMenuInflater().inflate(R.menu.menu_chat_info, menuBuilder);
        Helper.setTextOverflowColor(menuBuilder, getActivity());

        // Wraps each title in a SpannableString that carries a colour span over its full length.
        // If an exception occurs, for example from a null title, the loop stops and the remaining
        // items keep their plain titles.
        try {

            for (int i = 0; i < menuBuilder.size(); i++) {

                MenuItem item = menuBuilder.getItem(i);
                String title = item.getTitle().toString();
                Spannable spannable = new SpannableString(title);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.slide_primary_header_color)), 0, spannable.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(spannable);
            }
        } catch (Exception e) {

        }

        // Hides the soft keyboard one second after setup, not straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Helper.hideSoftKeyboard(getActivity());
            }
        }, 1000);

    }

    /**
     * Picks the back path. A screen opened from chat broadcasts GO_TO_CHAT_LIST_TRIGGERED and
     * resets the parent. Otherwise the choice depends on type, as described at the TYPE_
     * constants.
     */
    @Override
    public void exitTransaction() {
        if (isFromChatFragment) {
            Intent newintent = new Intent("GO_TO_CHAT_LIST_TRIGGERED");
            parentFrag.getActivity().sendBroadcast(newintent);
            parentFrag.backToInitialTabScreen();
            // The tab view is hidden one second after the parent is reset to its initial tab
            // screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    home().hideTabView();
                }
            }, 1000);
        } else {
            if (type == TYPE_REMIT) {
                Toast.makeText(getContext(), "Features under development", Toast.LENGTH_SHORT).show();
            }else {
                parentFrag.backToInitialTabScreen();

                // This local variable shadows the field. A fresh landing fragment is created
                // instead of reusing the one passed to setMultiRemitLandingFragment.
                MultiRemitLandingFragment multiRemitLandingFragment = new MultiRemitLandingFragment();
                multiRemitLandingFragment.setParentFrag(parentFrag);
                multiRemitLandingFragment.setUserLogin(userLogin);
                parentFrag.switchNextFarg(multiRemitLandingFragment);
            }
        }
    }

    private void setupViewPager() {

        try {
            pages = new FragmentPagerItems(getActivity());
            // Send and receive use the same fragment class. They are told apart only by the
            // setType strings assigned further down.
            pages.add(FragmentPagerItem.of(getString(SEND_STRING), RemitStatusFragment.class));
            pages.add(FragmentPagerItem.of(getString(RECEIVE_STRING), RemitStatusFragment.class));
            pages.add(FragmentPagerItem.of(getString(SLIDE_MEMBERSHIP_STRING), MyRemittanceMembershipFragment.class));

            // All three pager callbacks are empty, so page changes trigger nothing here.
            smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The child fragment manager makes the page fragments children of this fragment.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so the send and receive fragments
        // that receive data are not destroyed when the membership tab is shown.
        viewPager.setOffscreenPageLimit(3);
        smarttab.setViewPager(viewPager);


        // Configures the send and receive pages. The status list is handed over only if the
        // response has already arrived. Any exception from the casts or setters is printed and
        // setup carries on.
        try {

            ((RemitStatusFragment) adapter.getPage(0)).setParentFrag(parentFrag);
            ((RemitStatusFragment) adapter.getPage(0)).setViewpager(viewPager);
            ((RemitStatusFragment) adapter.getPage(0)).setType("status_send");
            if (remitStatusList != null) ((RemitStatusFragment) adapter.getPage(0)).setmRemitStatusList(remitStatusList);

            ((RemitStatusFragment) adapter.getPage(1)).setParentFrag(parentFrag);
            ((RemitStatusFragment) adapter.getPage(1)).setViewpager(viewPager);
            ((RemitStatusFragment) adapter.getPage(1)).setType("status_remit");
            if (remitStatusList != null) ((RemitStatusFragment) adapter.getPage(1)).setmRemitStatusList(remitStatusList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The multi-remit type opens the membership tab, index 2. Every other type stays on the
        // send tab.
        if (type == TYPE_MULTIREMIT) {
            mySlideAccountWhichPage = 2;
        }

        checkProcessPage();

    }

    /**
     * When a page index is set, shows the loader and switches pages after one second, then hides
     * the loader and the home tab view. For example, type 102 sets index 2, so the membership tab
     * appears after one second.
     */
    public void checkProcessPage(){
        if (mySlideAccountWhichPage > 0) {
            ld.showLoadingV2();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    viewPager.setCurrentItem(mySlideAccountWhichPage);
                    ld.hide(true);
                    home().hideTabView();

                }
            }, 1000);
        }
    }

    /**
     * Returns the adapter's page for the index the pager is showing.
     */
    public Fragment getCurrentFrag() {
        return adapter.getPage(viewPager.getCurrentItem());
    }

    /**
     * Rebuilds both lists on every call and keeps input order. Results where getUserAsRecipient is
     * true go to receive and all others go to send. For example, three results with one recipient
     * give 1 receive and 2 send, and empty input gives two empty lists.
     */
    private void filterStatusList(ArrayList<Result> statusList) {
        receiveStatusList = new ArrayList<>();
        sendStatusList = new ArrayList<>();

        for (Result status : statusList) {
            if (status.getUserAsRecipient()) {
                receiveStatusList.add(status);
            } else {
                sendStatusList.add(status);
            }
        }
    }

    /**
     * Requests only the first page of up to 10 statuses with a GET. It uses the cache key
     * getRemittanceStatusList with a lifetime value of 7200, and needToUpdate is set to true.
     */
    private void callApi(int apiId) {
        if (apiId == API_GET_REMITTANCE_STATUS_LIST) {

            GetRemittanceStatusListTask task = new GetRemittanceStatusListTask();
            task.setUrl(getApi().getRemittanceStatusList(), home());
            task.setAct(getActivity());
            task.setMethod("get");
            task.setGetParams("limit", 10);
            task.setGetParams("page", 1);
            task.setCache(getActivity(), true, "getRemittanceStatusList", 7200);
            task.setNeedToUpdate(true);
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        }
    }

    /**
     * Inner class, so the callbacks can read and write the fragment's adapter and remitStatusList
     * fields directly.
     */
    public class GetRemittanceStatusListTask extends HTTPRetroFitTask {
        /**
         * Empty override, so nothing runs before the request is sent.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPreExecuteUpdate() {
            super.onPreExecuteUpdate();
        }

        @Override
        protected void onPostExecute(Response response) {
            // The error message is worked out first so the last fallback can use it. If the OAuth
            // check fails, the method returns before parsing.
            String errorMsg = null;
            try {
                errorMsg = Helper.getErrorMessage(getActivity(), response);
                if (!Helper.isValidOauth(response, getActivity(), RemitStatusViewPagerFragment.this))
                    return;
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                Gson gson = new GsonBuilder().create();
                // Parses the raw response body into a RemitStatusList. This assignment also serves
                // setupViewPager if the pager is rebuilt later.
                remitStatusList = gson.fromJson(response.oricontent, RemitStatusList.class);
                // Only status code 4130 is treated as a usable list. Any other code clears
                // remitStatusList, and both pages receive null through setmRemitStatusList and
                // processData.
                if (remitStatusList.getStatusCode() == 4130) {
                    ((RemitStatusFragment) adapter.getPage(0)).setmRemitStatusList(remitStatusList);
                    ((RemitStatusFragment) adapter.getPage(0)).processData(remitStatusList);

                    ((RemitStatusFragment) adapter.getPage(1)).setmRemitStatusList(remitStatusList);
                    ((RemitStatusFragment) adapter.getPage(1)).processData(remitStatusList);

                    // Tells the adapter to refresh after both pages have processed the new data.
                    adapter.notifyDataSetChanged();

                } else {
                    remitStatusList = null;
                    ((RemitStatusFragment) adapter.getPage(0)).setmRemitStatusList(remitStatusList);
                    ((RemitStatusFragment) adapter.getPage(0)).processData(remitStatusList);

                    ((RemitStatusFragment) adapter.getPage(1)).setmRemitStatusList(remitStatusList);
                    ((RemitStatusFragment) adapter.getPage(1)).processData(remitStatusList);
                    adapter.notifyDataSetChanged();


                }
            } catch (Exception e) {
                // Runs when parsing or the page calls throw. If the network is available, the
                // response goes to isUpdateResponse. If that also throws, Helper.isEmpty is called
                // on the earlier error message when the network is still available.
                try {
                    if (Helper.isNetworkAvailable(getActivity()))
                        isUpdateResponse(this, response);
                } catch (Exception e2) {
                    if (Helper.isNetworkAvailable(getActivity()))
                        Helper.isEmpty(errorMsg);
                }
            }
        }

    }


}
