/*
 * Shows a two-tab investment screen (a listing page and a my-investments page) in a pager, with a
 * four-page tutorial overlay and dot indicators on top. onCreateView inflates the layout into v,
 * then onViewCreated runs initUI, setupViewPager and setupTutorial in that order, because both
 * setup methods use views that initUI looks up. Both tab pages and all tutorial pages receive a
 * reference to this fragment, and the tab pages also get parentFrag. The tutorial opens from the
 * icon, or when tab 1 is selected while the tutorial preference is false. The dots array and
 * currentIndex are shared by setupTutorial and setCurrentDot.
 */
package com.obnomex.givb.loan.invest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialFourFragment;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialOneFragment;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialThreeFragment;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialTwoFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class InvestMainFragment extends SuperRootFragment {

    private View v;
    private SmartTabLayout smarttab;
    private FragmentPagerItemAdapter adapter;
    private NonSwipeableViewPager viewPager;
    private FragmentPagerItems pages;

    public Parcelable stateScrollListing = null;
    public Parcelable stateScrollFundraise = null;
    public Parcelable stateScrollServicing = null;
    public Parcelable stateScrollClosed = null;

    private LoadingCompound ld;

    private LinearLayout LLNoData;

    public HomeTabFragment parentFrag;
    public int currentTabMyInvestment = 0;


    /**
     * Returns null until onViewCreated has run initUI.
     */
    public NonSwipeableViewPager getViewPager(){

        return viewPager;
    }

    /**
     * Like getViewPager, this is null before initUI has run.
     */
    public NonSwipeableViewPager getViewpagerTutorial(){
        return viewpagerTutorial;
    }

    private ImageView ivTutorial;

    /**
     * setupViewPager passes the field's current value to both tab pages, so call this before the
     * view is created or those pages keep null.
     */
    public void setParentFrag(HomeTabFragment parentFrag){
        this.parentFrag = parentFrag;
    }


    private ViewGroup tab;


    private FragmentPagerItems pagesTutorial;
    private FragmentPagerItemAdapter adapterTutorial;

    private LinearLayout LLTutorial;
    private LinearLayout LLIndicatorTutorial;
    /**
     * Holds one slot per tutorial page. When the theme is neither 1 nor 3 the slots stay null, and
     * setCurrentDot's catch absorbs the resulting exception before currentIndex changes.
     */
    private ImageView[] dots;
    /**
     * Index of the single enabled dot. setupTutorial resets it to 0 to match the dot it enables
     * first.
     */
    private int currentIndex;


    /**
     * Looks up every view that the later setup steps and callbacks use, and wires the tutorial
     * icon.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(),
                toolbar, clickListenerToPreviousScreen, this, false);
        ld = (LoadingCompound) v.findViewById(R.id.ld);

        viewPager = (NonSwipeableViewPager) v.findViewById(R.id.viewpager);
        LLNoData = (LinearLayout) v.findViewById(R.id.LLNoData);
        smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);

        ivTutorial = (ImageView) v.findViewById(R.id.ivTutorial);
        ivTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving to tab 1 fires onPageSelected. That callback may also call
                // showHideTutorial(true), which does no harm because showing is idempotent.
                viewPager.setCurrentItem(1);
                showHideTutorial(true);
            }
        });

        LLTutorial = (LinearLayout) v.findViewById(R.id.LLTutorial);
        LLIndicatorTutorial = (LinearLayout) v.findViewById(R.id.LLIndicatorTutorial);

        smartTabTutorial = (SmartTabLayout) v.findViewById(R.id.smartTabTutorial);
        RLRootTutorial = (RelativeLayout) v.findViewById(R.id.RLRootTutorial);
        viewpagerTutorial = (NonSwipeableViewPager) v.findViewById(R.id.viewpagerTutorial);
        // Only the tutorial pager has swiping turned on here; the main tab pager is changed only
        // in code or by tapping its tabs.
        viewpagerTutorial.setEnableSwipe(true);


        // hide the keyboard and dismiss the loading indicator after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception inside the delayed runnable is ignored, for example one that
                // occurs because the fragment is no longer attached a second later.
                try {
                    Helper.hideSoftKeyboard(getActivity());
                    home().dismissLoading();
                }
                catch (Exception e){

                }

            }
        }, 1000);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view. It is kept in v
        // because initUI looks views up from v rather than from onViewCreated's parameter.
        v = inflater.inflate(R.layout.loan_invest_main_fragment, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: both setup methods dereference fields that initUI assigns.
        initUI();
        setupViewPager();
        setupTutorial();
    }



    /**
     * Page order fixes the indices used everywhere else: 0 is the listing and 1 is my investments.
     * The casts below, onPageSelected, setCurrentItemListing and gotoMyInvestment all depend on
     * it.
     */
    private void setupViewPager() {
        try {
            pages = new FragmentPagerItems(getActivity());
            pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.listing), ListingFragment.class));
            pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.my_investments), MyInvestmentsFragment.class));

            smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // The tutorial opens automatically only for tab 1 and only while the stored
                    // flag is false; this method never sets the flag.
                    if(i==1){
                        if(!Preference.getInstance(getActivity()).getTutorialInvest()){
                            showHideTutorial(true);
                        }
                    }
                    // Both tabs are reset to grey and then the selected one is painted dark. This
                    // works for i of 0 or 1. Tab views are cast to TextView, and any failure is
                    // ignored.
                    try{
                        ((TextView)smarttab.getTabAt(0)).setTextColor(Color.parseColor("#929292"));
                        ((TextView)smarttab.getTabAt(1)).setTextColor(Color.parseColor("#929292"));
                        ((TextView)smarttab.getTabAt(i)).setTextColor(Color.parseColor("#233B56"));
                    }catch(Exception e){

                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        // A limit of 2 covers both tabs, so neither page is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        smarttab.setViewPager(viewPager);
        ((ListingFragment)adapter.getPage(0)).setParentFrag(parentFrag);
        ((ListingFragment)adapter.getPage(0)).setInvestMainFragment(this);
        ((MyInvestmentsFragment)adapter.getPage(1)).setParentFrag(parentFrag);
        ((MyInvestmentsFragment)adapter.getPage(1)).setInvestMainFragment(this);

        ((TextView)smarttab.getTabAt(0)).setTextColor(Color.parseColor("#233B56"));
    }

    private SmartTabLayout smartTabTutorial;
    private RelativeLayout RLRootTutorial;
    private NonSwipeableViewPager viewpagerTutorial;

    /**
     * Showing always rewinds the tutorial to its first page. Hiding leaves the current page as it
     * is.
     */
    public void showHideTutorial(boolean show){
        if(show){
            viewpagerTutorial.setCurrentItem(0);
            LLTutorial.setVisibility(View.VISIBLE);
        }
        else{
            LLTutorial.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the four tutorial pages, gives each one this fragment, and creates the indicator dots
     * when the theme uses them.
     */
    private void setupTutorial(){
        try{
            pagesTutorial = new FragmentPagerItems(getActivity());
            pagesTutorial.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.listing), InvestTutorialOneFragment.class));
            pagesTutorial.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.listing), InvestTutorialTwoFragment.class));
            pagesTutorial.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.listing), InvestTutorialThreeFragment.class));
            pagesTutorial.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.listing), InvestTutorialFourFragment.class));

            smartTabTutorial.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the dots in step with the tutorial page, whether the page changed by a
                    // swipe or a tab tap.
                    setCurrentDot(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

        adapterTutorial = new FragmentPagerItemAdapter(getChildFragmentManager(), pagesTutorial);

        viewpagerTutorial.setAdapter(adapterTutorial);
        // A limit of 4 keeps all four tutorial pages alive at once.
        viewpagerTutorial.setOffscreenPageLimit(4);
        smartTabTutorial.setViewPager(viewpagerTutorial);


        ((InvestTutorialOneFragment)adapterTutorial.getPage(0)).setInvestMainFragment(this);
        ((InvestTutorialTwoFragment)adapterTutorial.getPage(1)).setInvestMainFragment(this);
        ((InvestTutorialThreeFragment)adapterTutorial.getPage(2)).setInvestMainFragment(this);
        ((InvestTutorialFourFragment)adapterTutorial.getPage(3)).setInvestMainFragment(this);

        // page indicator dots, only for themes 1 and 3
        dots = new ImageView[adapterTutorial.getCount()];

        for (int i = 0; i < adapterTutorial.getCount(); i++) {
            // Dots are created only for themes 1 and 3; for other themes the loop leaves every
            // slot null.
            if (Application.THEME == 1 || Application.THEME == 3) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(pasca.common.lib.R.drawable.dot);
                // Only the first dot starts enabled, which matches currentIndex being 0.
                imageView.setEnabled(i == 0);
                // Sizes and the right margin are in pixels: each dot is 25 by 23 with a 10-pixel
                // gap after it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 23);
                params.setMargins(0, 0, 10, 0);
                LLIndicatorTutorial.addView(imageView, params);

                dots[i] = imageView;
            }
        }

        currentIndex = 0;
    }

    /**
     * This moves the enabled state between dots. For example, with currentIndex 0 and i 2, dot 2
     * is enabled, dot 0 is disabled and currentIndex becomes 2. A negative or out-of-range index,
     * or the current index itself, changes nothing.
     */
    private void setCurrentDot(int i) {
        if(i<0){
            return;
        }

        try{
            if(i>dots.length-1){
                return;
            }

            if (currentIndex != i){
                dots[i].setEnabled(true);
                dots[currentIndex].setEnabled(false);
                currentIndex = i;
            }
        }
        catch (Exception e){
            return;
        }
    }

    /**
     * Moving to index 0 fires onPageSelected, which recolours the tabs.
     */
    public void setCurrentItemListing(){
        viewPager.setCurrentItem(0);
    }

    /**
     * Moving to index 1 also fires onPageSelected, so the tutorial may appear if the stored flag
     * is still false.
     */
    public void gotoMyInvestment(){
        viewPager.setCurrentItem(1);
    }



}
