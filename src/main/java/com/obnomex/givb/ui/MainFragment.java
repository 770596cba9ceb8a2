/*
 * Hosts the main screen: a non-swipeable view pager of tab pages tied to a bottom navigation bar.
 * onCreateView inflates the layout, and onViewCreated calls initUI. initUI finds both views,
 * styles the bar, then builds the pager adapter, links the bar to it and selects currentTab. Page
 * changes set the status bar colour, and the bar refuses selection of the item titled chat. Other
 * screens can switch pages, toggle swiping and show or hide an unread badge on a bar item; all of
 * these need initUI to have run first.
 */
package com.obnomex.givb.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.StatusBarUtils;
import com.apps.givb_lib.view.BottomNavigationViewEx;
import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.apps.givb_lib.view.badgeview.Badge;
import com.apps.givb_lib.view.badgeview.QBadgeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.observer.score.ScoreObserver;
import com.obnomex.givb.ui.adapter.MainPagerAdapter;
import com.obnomex.givb.ui.base.GivbFragment;

public class MainFragment extends GivbFragment {
    /**
     * Page positions in the pager, which onPageSelected switches on.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_HISTOORY = 1;
    public static final int TAB_CHAT = 2;
    public static final int TAB_CONTACTS = 3;
    public static final int TAB_ME = 4;
    View rootView;
    private NonSwipeableViewPager viewPager;
    private BottomNavigationViewEx bottomNavigationView;
    /**
     * Read only in initViewPager, so setCurrentTab must be called before the view is created to
     * take effect.
     */
    private int currentTab;
    private MainPagerAdapter adapter;
    private String resultCode;
    private Uri uri;
    private int lastSelectedPos = 0;
    /**
     * Only the most recent badge from showUnReadDot is kept, and hideUnReadDot hides that one
     * alone.
     */
    private Badge badge;

    ScoreObserver scoreObserver;


    public NonSwipeableViewPager getViewpager() {
        return viewPager;
    }

    public void setViewpager(NonSwipeableViewPager viewpager) {
        this.viewPager = viewpager;
    }

    /**
     * Needs initUI to have found the pager; before that, viewPager is null.
     */
    public void enableSwipe() {
        viewPager.setEnableSwipe(true);
    }

    public void disableSwipe() {
        viewPager.setEnableSwipe(false);
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * The bar is assigned before initViewPager runs because that method links bottomNavigationView
     * to the pager.
     */
    public void initUI() {
        viewPager = rootView.findViewById(R.id.viewpager);
        bottomNavigationView = rootView.findViewById(R.id.navigation);
        if (bottomNavigationView != null) initBottomNavigationView(bottomNavigationView);
        if (viewPager != null) initViewPager(viewPager);
    }

    Unbinder unbind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_main, container, false);
        unbind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initViewPager(ViewPager viewpager) {
        // The adapter gets the child fragment manager, so its pages belong to this fragment.
        adapter = new MainPagerAdapter(getChildFragmentManager(), resultCode);
        adapter.setParentFrag(this);

        viewpager.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side alive. For five pages at positions 0 to
        // 4, every other page lies within four steps of any position, so none is torn down while
        // switching.
        viewpager.setOffscreenPageLimit(4);

        bottomNavigationView.setupWithViewPager(viewpager);
        bottomNavigationView.setCurrentItem(currentTab);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                UserInfoManager.getInstance(getContext()).getUserChatName();
                UserInfoManager.getInstance(getContext()).getUserChatHost();
                UserInfoManager.getInstance(getContext()).getUserChatPassword();
                // Returning false for the item whose title equals the chat string refuses that
                // selection; every other item returns true and is selected.
                return !item.getTitle().equals(getString(R.string.chat));

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page sets the same white status bar colour, and the chat page also shows an
                // empty toast.
                switch (position) {
                    case MainFragment.TAB_HOME:
                        StatusBarUtils.setWindowStatusBarColor(getActivity(), com.apps.givb_lib.R.color.white);
                        break;
                    case MainFragment.TAB_HISTOORY:
                        StatusBarUtils.setWindowStatusBarColor(getActivity(), com.apps.givb_lib.R.color.white);
                        break;
                    case MainFragment.TAB_CHAT:
                        StatusBarUtils.setWindowStatusBarColor(getActivity(), com.apps.givb_lib.R.color.white);
                        Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                        break;
                    case MainFragment.TAB_CONTACTS:
                        StatusBarUtils.setWindowStatusBarColor(getActivity(), com.apps.givb_lib.R.color.white);
                        break;
                    case MainFragment.TAB_ME:
                        StatusBarUtils.setWindowStatusBarColor(getActivity(), com.apps.givb_lib.R.color.white);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initBottomNavigationView(BottomNavigationViewEx navigation) {
        navigation.setEnabled(true);
        navigation.setItemIconTintList(null);
        navigation.enableAnimation(false);
        navigation.enableShiftingMode(false);
        navigation.enableItemShiftingMode(false);
    }

    /**
     * newPosition is a pager position such as TAB_HOME or TAB_ME.
     */
    public void switchBottomNavigationView(int newPosition) {
        viewPager.setCurrentItem(newPosition);
    }

    public void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbind.unbind();
    }

    /**
     * Creates a new badge on the bar item at position on every call and returns it, or returns
     * null when the bar has not been found yet. x and y are passed to setGravityOffset relative to
     * the top-end corner.
     */
    public Badge showUnReadDot(int position, int badgeNumber, int x, int y) {
        if (bottomNavigationView != null) {
            return badge = new QBadgeView(getActivity()).bindTarget(bottomNavigationView.getBottomNavigationItemView
                    (position))
                    .setBadgeNumber(badgeNumber)
                    .setShowShadow(false)
                    .setBadgeBackgroundColor(getResources().getColor(R.color.chat_dot_red))
                    .setOnDragStateChangedListener(null)
                    .setGravityOffset(x, y, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP);
        } else {
            return null;
        }
    }

    /**
     * Does nothing before the bar exists or before any badge has been shown.
     */
    public void hideUnReadDot() {
        if (bottomNavigationView != null) {
            if (badge != null) {
                badge.hide(false);
            }
        }
    }

    public void hideTabView() {
        disableSwipe();
    }

    public void showTabView() {
        disableSwipe();
    }

    /**
     * Needs initViewPager to have run, since adapter and viewPager are null before it.
     */
    public Fragment getCurrentFrag() {
        return adapter.getItem(viewPager.getCurrentItem());
    }
}
