/*
 * Runs a four-page personal-information form (me, family, finance, ID) for a borrower or a loan.
 * When the view is created it fetches the saved details if none are held, and on success builds a
 * pager of child pages that all share the same parsed Header. In editable mode, the Next button
 * and the tab headers validate the current page, post its static fields, then post its dynamic
 * fields (except on the ID page), and only then move the pager. fromTbBar and clickTabBar pick the
 * page to show once a save succeeds. The fully_filled flags returned by dynamic saves, combined
 * with the server's section flags, decide which tab headers are shown as selected.
 */
package com.obnomex.givb.loan.myprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.SimpleResult;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanMeFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalFamilyFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalFinanceFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalInfoIDFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class PersonalInformationFragment extends SuperRootFragment {

    private View v;
    private TextView tvNext;
    private CardView cardview;
    private TextView bgMe, bgFam, bgFina, bgID;
    private ImageView imgMe, imgFam, imgFina, imgID;
    private SmartTabLayout smarttab;
    private ArrayList<TextView> tvLists;
    private ArrayList<MaterialRippleLayout> layouts;
    private MaterialRippleLayout layoutMe, layoutFamily, layoutFinance, layoutID;
    private LoadingCompound ld;
    private NonSwipeableViewPager viewPager;
    /**
     * Page indices into the pager; they also index tvLists and layouts, which onViewCreated fills
     * in the same order.
     */
    private final int POS_ME = 0;
    private final int POS_FAMILY = 1;
    private final int POS_FINANCE = 2;
    private final int POS_ID = 3;

    private HomeTabFragment parentFrag;
    public Header personalInformationData;
    private FragmentPagerAdapter fragmentPagerAdapter;

    private PostBorrowerPerIfoTask postBorrowerPerIfoTask;
    /**
     * Tags passed to callApi to pick which request to build; they are compared only inside this
     * class.
     */
    private int API_POST_STATIC_PER_INFO = 454;
    private PostSavePersonalInfoDynamicTask postSavePersonalInfoDynamicTask;
    private int API_POST_SAVE_PERSONAL_INFO_DYNAMIC = 455;
    private GetBorrowerInfoDetailTask getBorrowerInfoDetailTask;
    private int API_GET_PERSONAL_INFO = 456;
    private int[] imagIDList = {R.drawable.loan_userprofile1, R.drawable.loan_userprofile2b,
            R.drawable.loan_userprofile3b,
            R.drawable.loan_userprofile4b};
    private FragmentPagerItems pages;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set from the fully_filled value of a dynamic save response for the matching page, and start
     * false on each new instance. A section counts as done only when this flag and the server's
     * section flag are both true, so freshly loaded data still needs a valid page or a save before
     * the next tab opens.
     */
    public boolean dynamicMeFullyFilled = false;
    public boolean dynamicFamFullyFilled = false;
    public boolean dynamicFinFullyFilled = false;
    /**
     * Highest page index reached so far. It only grows, because each navigation compares it with
     * the pager's current item.
     */
    private int currentItem;
    /**
     * Page to show after a save started by a tab tap. When fromTbBar is false, a successful save
     * moves one page forward instead.
     */
    private int clickTabBar;
    private boolean fromTbBar;
    /**
     * Set in onViewCreated to "borrower" or "loan" from fromMyprofile, and sent as
     * personal_information_type with the static save and the detail fetch.
     */
    private String type = "";
    private String id = "";
    private boolean isEditable;
    private String borrowerID = "";
    private boolean fromMyprofile;


    /**
     * These setters must run before the view is created. isEditable is read in initUI and
     * saveData, and setViewPage copies these values into the pages only when it first builds them,
     * so later calls do not reach pages that already exist.
     */
    public void setEditable(boolean b) {
        this.isEditable = b;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBorrowerID(String refID) {
        this.borrowerID = refID;
    }

    public void setFromMyprofile(boolean fromMyprofile) {
        this.fromMyprofile = fromMyprofile;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Looks up views on v, so onCreateView must already have run. In read-only mode the Next
     * button is hidden, which leaves the tab headers as the only way to move between pages.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(com.obnomex.cambodia.R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getXBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon leaves the form through the host's back handling without saving.
                home().onBackPressed();

            }
        });


        layoutMe = (MaterialRippleLayout) v.findViewById(com.obnomex.cambodia.R.id.layoutMe);
        layoutFamily = (MaterialRippleLayout) v.findViewById(com.obnomex.cambodia.R.id.layoutFamily);
        layoutFinance = (MaterialRippleLayout) v.findViewById(com.obnomex.cambodia.R.id.layoutFinance);
        layoutID = (MaterialRippleLayout) v.findViewById(com.obnomex.cambodia.R.id.layoutID);
        cardview = (CardView) v.findViewById(com.obnomex.cambodia.R.id.cardview);
        tvNext = (TextView) v.findViewById(com.obnomex.cambodia.R.id.tvNext);
        bgMe = (TextView) v.findViewById(com.obnomex.cambodia.R.id.bgMe);
        bgFam = (TextView) v.findViewById(com.obnomex.cambodia.R.id.bgFam);
        bgFina = (TextView) v.findViewById(com.obnomex.cambodia.R.id.bgFina);
        bgID = (TextView) v.findViewById(com.obnomex.cambodia.R.id.bgID);
        imgMe = (ImageView) v.findViewById(com.obnomex.cambodia.R.id.img_me);
        imgFam = (ImageView) v.findViewById(com.obnomex.cambodia.R.id.img_fam);
        imgFina = (ImageView) v.findViewById(com.obnomex.cambodia.R.id.img_fina);
        imgID = (ImageView) v.findViewById(com.obnomex.cambodia.R.id.img_id);


        ld = (LoadingCompound) v.findViewById(com.obnomex.cambodia.R.id.ld);

        smarttab = (SmartTabLayout) v.findViewById(com.obnomex.cambodia.R.id.smarttab);

        if (!isEditable) {
            tvNext.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (postBorrowerPerIfoTask != null)
            postBorrowerPerIfoTask.stopBackgroundProcess();

        if (postSavePersonalInfoDynamicTask != null)
            postSavePersonalInfoDynamicTask.stopBackgroundProcess();

        if (getBorrowerInfoDetailTask != null) {
            getBorrowerInfoDetailTask.stopBackgroundProcess();
        }
    }

    private int FRAGMENT_LAYOUT = com.obnomex.cambodia.R.layout.loan_fragment_personal_information;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in v because initUI and setViewPage look up views on it after this
        // method returns.
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // The indicator views and the tab layouts are added in POS_ME..POS_ID order, so
        // changeColor and refreshState can index them by page position.
        tvLists = new ArrayList<>();

        tvLists.add(bgMe);
        tvLists.add(bgFam);
        tvLists.add(bgFina);
        tvLists.add(bgID);

        layouts = new ArrayList<>();
        layouts.add(layoutMe);
        layouts.add(layoutFamily);
        layouts.add(layoutFinance);
        layouts.add(layoutID);

        if (fromMyprofile) {
            type = "borrower";
        } else {
            type = "loan";
        }

        // Data set from outside skips the fetch. Otherwise GetBorrowerInfoDetailTask builds the
        // pager once the response arrives.
        if (personalInformationData == null) {
            callApi(API_GET_PERSONAL_INFO);
        }

        setListener();

        // A non-null adapter means the view was recreated while this fragment lived, so the
        // existing pages are reattached to the new view hierarchy.
        if (fragmentPagerAdapter != null) {
            setViewPage();
        }

    }

    /**
     * Handles both the Next button and tab taps. In editable mode a save starts only when the
     * current page's validateThis passes, and the pager moves later, from the task callbacks.
     */
    private void saveData() {

        // A visible loader means a request is in flight, so a second tap is ignored instead of
        // sending a duplicate save.
        if (ld.isShown()) {
            return;
        }

        if (isEditable) {
            // The casts rely on setViewPage having added the pages in POS order; getItem returns
            // the same instances held in fragmentList.
            if (viewPager.getCurrentItem() == 0) {
                if (((LoanMeFragment) fragmentPagerAdapter.getItem(0)).validateThis()) {


                    callApi(API_POST_STATIC_PER_INFO);


                }
            } else if (viewPager.getCurrentItem() == 1) {
                if (((LoanPersonalFamilyFragment) fragmentPagerAdapter.getItem(1)).validateThis()) {


                    callApi(API_POST_STATIC_PER_INFO);


                }
            } else if (viewPager.getCurrentItem() == 2) {
                if (((LoanPersonalFinanceFragment) fragmentPagerAdapter.getItem(2)).validateThis()) {


                    callApi(API_POST_STATIC_PER_INFO);


                }
            } else if (viewPager.getCurrentItem() == 3) {
                if (((LoanPersonalInfoIDFragment) fragmentPagerAdapter.getItem(3)).validateThis()) {


                    callApi(API_POST_STATIC_PER_INFO);


                }
            }
        } else {
            // In read-only mode nothing is posted, and the pager jumps straight to the tapped tab.
            viewPager.setCurrentItem(clickTabBar);
        }
    }

    private void setListener() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fromTbBar makes a successful save advance one page; on the ID page it
                // closes the form instead.
                fromTbBar = false;
                saveData();
            }
        });

        layoutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In read-only mode the Me tab opens without any check.
                if (!isEditable) {

                        fromTbBar = true;
                        clickTabBar = POS_ME;
                        // fromTbBar was set just above, so the pager goes directly to the tapped
                        // page.
                        if (fromTbBar) {
                            viewPager.setCurrentItem(clickTabBar);
                        } else {
                            if (viewPager.getCurrentItem() == POS_ME) {
                                viewPager.setCurrentItem(POS_FAMILY);
                            } else if (viewPager.getCurrentItem() == POS_FAMILY) {
                                viewPager.setCurrentItem(POS_FINANCE);
                            } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                                viewPager.setCurrentItem(POS_ID);
                            } else if (viewPager.getCurrentItem() == POS_ID) {

                            }
                        }
                        // Records the furthest page reached.
                        if (currentItem < viewPager.getCurrentItem()) {
                            currentItem = viewPager.getCurrentItem();
                        }




                } else {
                    // The Me tab has no prerequisite page, so in editable mode it only saves the
                    // current page and then goes to Me.
                    fromTbBar = true;
                    clickTabBar = POS_ME;
                    saveData();

                }
            }
        });

        layoutFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isEditable) {
                        fromTbBar = true;
                        clickTabBar = POS_FAMILY;
                        if (fromTbBar) {
                            viewPager.setCurrentItem(clickTabBar);
                        } else {
                            if (viewPager.getCurrentItem() == POS_ME) {
                                viewPager.setCurrentItem(POS_FAMILY);
                            } else if (viewPager.getCurrentItem() == POS_FAMILY) {
                                viewPager.setCurrentItem(POS_FINANCE);
                            } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                                viewPager.setCurrentItem(POS_ID);
                            } else if (viewPager.getCurrentItem() == POS_ID) {

                            }
                        }
                        if (currentItem < viewPager.getCurrentItem()) {
                            currentItem = viewPager.getCurrentItem();
                        }

                } else {
                    // Family opens only if the Me page validates, or the server and the last
                    // dynamic save both mark Me as filled. For example, server flag true but
                    // dynamicMeFullyFilled false means validateThis must pass. This reads
                    // personalInformationData, so the fetch must have succeeded.
                    if (((LoanMeFragment) fragmentPagerAdapter.getItem(POS_ME)).validateThis()
                            || (personalInformationData.getResult().getSection_filled().isPersonalInformationMe() && dynamicMeFullyFilled)) {
                        fromTbBar = true;
                        clickTabBar = POS_FAMILY;
                        saveData();

                    }
                }
            }
        });

        layoutFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the Me and Family tabs, this gate on the family page applies in read-only
                // mode too.
                if (((LoanPersonalFamilyFragment) fragmentPagerAdapter.getItem(POS_FAMILY)).validateThis()
                        || (personalInformationData.getResult().getSection_filled().isPersonalInformationFamily() && dynamicFamFullyFilled)) {
                    if (!isEditable) {
                        fromTbBar = true;
                        clickTabBar = POS_FINANCE;
                        if (fromTbBar) {
                            viewPager.setCurrentItem(clickTabBar);
                        } else {
                            if (viewPager.getCurrentItem() == POS_ME) {
                                viewPager.setCurrentItem(POS_FAMILY);
                            } else if (viewPager.getCurrentItem() == POS_FAMILY) {
                                viewPager.setCurrentItem(POS_FINANCE);
                            } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                                viewPager.setCurrentItem(POS_ID);
                            } else if (viewPager.getCurrentItem() == POS_ID) {

                            }
                        }
                        if (currentItem < viewPager.getCurrentItem()) {
                            currentItem = viewPager.getCurrentItem();
                        }



                    } else {
                        fromTbBar = true;
                        clickTabBar = POS_FINANCE;
                        saveData();


                    }
                }
            }
        });

        layoutID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ID tab is gated on the finance page in the same way as the finance tab is
                // gated on family.
                if (((LoanPersonalFinanceFragment) fragmentPagerAdapter.getItem(POS_FINANCE)).validateThis()
                        || (personalInformationData.getResult().getSection_filled().isPersonalInformationFinance() && dynamicFinFullyFilled)) {
                    if (!isEditable) {
                        fromTbBar = true;
                        clickTabBar = POS_ID;
                        if (fromTbBar) {
                            viewPager.setCurrentItem(clickTabBar);
                        } else {
                            if (viewPager.getCurrentItem() == POS_ME) {
                                viewPager.setCurrentItem(POS_FAMILY);
                            } else if (viewPager.getCurrentItem() == POS_FAMILY) {
                                viewPager.setCurrentItem(POS_FINANCE);
                            } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                                viewPager.setCurrentItem(POS_ID);
                            } else if (viewPager.getCurrentItem() == POS_ID) {

                            }
                        }


                        if (currentItem < viewPager.getCurrentItem()) {
                            currentItem = viewPager.getCurrentItem();
                        }

                    } else {
                        fromTbBar = true;
                        clickTabBar = POS_ID;
                        saveData();

                    }
                }
            }
        });
    }

    /**
     * Builds the four pages on the first call. On later calls it reuses the adapter and only
     * rebinds it to the current view's pager.
     */
    private void setViewPage() {
        if (fragmentPagerAdapter == null) {
            List<Fragment> list = new ArrayList<>();
            LoanMeFragment loanMeFragment = new LoanMeFragment();
            // Each page gets the same shared Header and settings. Only the Me page also gets
            // borrowerID.
            loanMeFragment.setParentFrag(parentFrag);
            loanMeFragment.setFromMyprofile(fromMyprofile);
            loanMeFragment.setId(id);
            loanMeFragment.setBorrowerID(borrowerID);
            loanMeFragment.setEditable(isEditable);
            loanMeFragment.setPersonalInformationData(personalInformationData);
            loanMeFragment.setPersonalInformationFragment(this);
            list.add(loanMeFragment);

            LoanPersonalFamilyFragment loanPersonalFamilyFragment = new LoanPersonalFamilyFragment();
            loanPersonalFamilyFragment.setParentFrag(parentFrag);
            loanPersonalFamilyFragment.setFromMyprofile(fromMyprofile);
            loanPersonalFamilyFragment.setId(id);
            loanPersonalFamilyFragment.setEditable(isEditable);
            loanPersonalFamilyFragment.setPersonalInformationData(personalInformationData);
            loanPersonalFamilyFragment.setPersonalInformationFragment(this);
            list.add(loanPersonalFamilyFragment);

            LoanPersonalFinanceFragment loanPersonalFinanceFragment = new LoanPersonalFinanceFragment();
            loanPersonalFinanceFragment.setParentFrag(parentFrag);
            loanPersonalFinanceFragment.setFromMyprofile(fromMyprofile);
            loanPersonalFinanceFragment.setId(id);
            loanPersonalFinanceFragment.setEditable(isEditable);
            loanPersonalFinanceFragment.setPersonalInformationData(personalInformationData);
            loanPersonalFinanceFragment.setPersonalInformationFragment(this);
            list.add(loanPersonalFinanceFragment);

            LoanPersonalInfoIDFragment loanPersonalIDFragment = new LoanPersonalInfoIDFragment();
            loanPersonalIDFragment.setParentFrag(parentFrag);
            loanPersonalIDFragment.setFromMyprofile(fromMyprofile);
            loanPersonalIDFragment.setId(id);
            loanPersonalIDFragment.setEditable(isEditable);
            loanPersonalIDFragment.setPersonalInformationData(personalInformationData);
            list.add(loanPersonalIDFragment);
            // The adapter reads from this field, so getItem(i) returns these exact instances.
            fragmentList = list;

            viewPager = (NonSwipeableViewPager) v.findViewById(com.obnomex.cambodia.R.id.viewpager);
            // SmartTabLayout forwards page changes from the pager it is bound to, so every
            // setCurrentItem here ends in changeColor.
            smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == POS_ME) {
                        changeColor(POS_ME);
                    } else if (position == POS_FAMILY) {
                        changeColor(POS_FAMILY);

                    } else if (position == POS_FINANCE) {
                        changeColor(POS_FINANCE);
                    } else if (position == POS_ID) {
                        changeColor(POS_ID);


                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {

                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            };

            viewPager.setAdapter(fragmentPagerAdapter);
            // A limit of 5 is above the four pages, so no page is torn down when off screen and
            // its entered values stay available for validation and request parameters.
            viewPager.setOffscreenPageLimit(5);
            // The initial page does not fire onPageSelected, so the Me tab styling is applied by
            // hand.
            if (viewPager.getCurrentItem() == POS_ME) {
                changeColor(viewPager.getCurrentItem());
            }
        } else {
            // Refresh
            if (fragmentPagerAdapter.getCount() > 0) {
                // Each page is handed the object returned by its own getThisClassObject. For x
                // equal to 0, getItem(x) and getItem(0) are the same instance.
                for (int x = 0; x < fragmentPagerAdapter.getCount(); x++) {
                    Fragment fragment = fragmentPagerAdapter.getItem(x);


                    if (fragment instanceof LoanMeFragment) {
                        ((LoanMeFragment) fragment).setThisClassObject(
                                ((LoanMeFragment) fragmentPagerAdapter.getItem(0)).getThisClassObject());

                    } else if (fragment instanceof LoanPersonalFamilyFragment) {
                        ((LoanPersonalFamilyFragment) fragment).setThisClassObject(
                                ((LoanPersonalFamilyFragment) fragmentPagerAdapter.getItem(1)).getThisClassObject());
                    } else if (fragment instanceof LoanPersonalFinanceFragment) {
                        ((LoanPersonalFinanceFragment) fragment).setThisClassObject(
                                ((LoanPersonalFinanceFragment) fragmentPagerAdapter.getItem(2)).getThisClassObject());
                    } else if (fragment instanceof LoanPersonalInfoIDFragment) {
                        ((LoanPersonalInfoIDFragment) fragment).setThisClassObject(
                                ((LoanPersonalInfoIDFragment) fragmentPagerAdapter.getItem(3)).getThisClassObject());

                    }
                }
            }
            // The earlier pager reference belongs to the previous view, so it is looked up again
            // and the listener and adapter are attached to the new one.
            viewPager = (NonSwipeableViewPager) v.findViewById(com.obnomex.cambodia.R.id.viewpager);
            smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == POS_ME) {
                        changeColor(POS_ME);
                    } else if (position == POS_FAMILY) {
                        changeColor(POS_FAMILY);

                    } else if (position == POS_FINANCE) {
                        changeColor(POS_FINANCE);
                    } else if (position == POS_ID) {
                        changeColor(POS_ID);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            viewPager.setAdapter(fragmentPagerAdapter);
            viewPager.setOffscreenPageLimit(5);
        }
        smarttab.setViewPager(viewPager);
        // The card stays hidden until the pager and tabs are bound, so pages cannot be tapped
        // before they exist.
        cardview.setVisibility(View.VISIBLE);

    }

    /**
     * Marks finished sections as selected and never clears a selection. The ID tab depends only on
     * the result's overall fully_filled flag, not on a dynamic flag.
     */
    public void refreshState() {
        if (personalInformationData.getResult().getSection_filled().isPersonalInformationMe() && dynamicMeFullyFilled) {
            layouts.get(0).setSelected(true);
        }
        if (personalInformationData.getResult().getSection_filled().isPersonalInformationFamily() && dynamicFamFullyFilled) {
            layouts.get(1).setSelected(true);
        }
        if (personalInformationData.getResult().getSection_filled().isPersonalInformationFinance() && dynamicFinFullyFilled) {
            layouts.get(2).setSelected(true);
        }
        if (personalInformationData.getResult().isFully_filled()) {
            layouts.get(3).setSelected(true);
        }
    }

    /**
     * Reapplies the same completion marks as refreshState. It then shows only the indicator at the
     * given position and sets the button text; for example, position 3 shows bgID and the "done"
     * text.
     */
    private void changeColor(int position) {


        if (personalInformationData.getResult().getSection_filled().isPersonalInformationMe() && dynamicMeFullyFilled) {
            layouts.get(0).setSelected(true);

        }
        if (personalInformationData.getResult().getSection_filled().isPersonalInformationFamily() && dynamicFamFullyFilled) {

            layouts.get(1).setSelected(true);
        }
        if (personalInformationData.getResult().getSection_filled().isPersonalInformationFinance() && dynamicFinFullyFilled) {
            layouts.get(2).setSelected(true);

        }
        if (personalInformationData.getResult().isFully_filled()) {

            layouts.get(3).setSelected(true);
        }


        // Exactly one indicator stays visible, the one whose index matches position. A position
        // outside 0..3 would hide all of them.
        for (int x = 0; x < tvLists.size(); x++) {
            if (x == position) {

                tvLists.get(x).setVisibility(View.VISIBLE);

            } else {
                tvLists.get(x).setVisibility(View.GONE);
            }
        }


        //Next Button Text
        if (position == POS_ID) {
            tvNext.setText(getString(R.string.done));
        } else {
            tvNext.setText(getString(R.string.next_));
        }
    }

    private void callApi(int tag) {

        // Every request reads the pager's current item to decide which page supplies its fields,
        // so the page must not change between saveData and the call.
        if (tag == API_POST_STATIC_PER_INFO) {
            postBorrowerPerIfoTask = new PostBorrowerPerIfoTask();
            postBorrowerPerIfoTask.setAct(getActivity());

            String API = Api.getInstance(getActivity()).postBorrowerPersonlStaic();
            postBorrowerPerIfoTask.setUrl(API, home());
            postBorrowerPerIfoTask.setMethod("post");
            // reference_id is the id given through setId, and the type chosen in onViewCreated is
            // sent with it.
            postBorrowerPerIfoTask.setPostParams("reference_id", id);
            postBorrowerPerIfoTask.setPostParams("personal_information_type", type);
            // Pages 0, 2 and 3 add their static fields through getParamsForStaticFields, which
            // returns the task it was given. The family page adds none, so only the two common
            // parameters are posted for it.
            if (viewPager.getCurrentItem() == 0) {
                postBorrowerPerIfoTask = (PostBorrowerPerIfoTask) ((LoanMeFragment) fragmentPagerAdapter.getItem(0)).getParamsForStaticFields(postBorrowerPerIfoTask);


            } else if (viewPager.getCurrentItem() == 2) {
                postBorrowerPerIfoTask = (PostBorrowerPerIfoTask) ((LoanPersonalFinanceFragment) fragmentPagerAdapter.getItem(2)).getParamsForStaticFields(postBorrowerPerIfoTask);


            } else if (viewPager.getCurrentItem() == 3) {
                postBorrowerPerIfoTask = (PostBorrowerPerIfoTask) ((LoanPersonalInfoIDFragment) fragmentPagerAdapter.getItem(3)).getParamsForStaticFields(postBorrowerPerIfoTask);
            }
            // Every request carries the app's current language code in its headers, added through
            // this interceptor.
            postBorrowerPerIfoTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postBorrowerPerIfoTask.execute();
        } else if (tag == API_POST_SAVE_PERSONAL_INFO_DYNAMIC) {

            postSavePersonalInfoDynamicTask = new PostSavePersonalInfoDynamicTask();
            postSavePersonalInfoDynamicTask.setAct(getActivity());

            String API = Api.getInstance(getActivity()).postBorrowerPersonlDynamic();
            postSavePersonalInfoDynamicTask.setUrl(API, home());

            // The same id is sent here under a different key than in the static save.
            postSavePersonalInfoDynamicTask.setPostParams("loan_borrower_id", id);
            // page_code and the dynamic fields are set only for pages 0 to 2. The ID page never
            // reaches this branch because the static save ends the chain there.
            if (viewPager.getCurrentItem() == 0) {

                postSavePersonalInfoDynamicTask.setPostParams("page_code", "personal_information_me");
                postSavePersonalInfoDynamicTask = (PostSavePersonalInfoDynamicTask) ((LoanMeFragment) fragmentPagerAdapter.getItem(0)).getParamsForDynamicFields(postSavePersonalInfoDynamicTask);


            } else if (viewPager.getCurrentItem() == 1) {

                postSavePersonalInfoDynamicTask.setPostParams("page_code", "personal_information_family");
                postSavePersonalInfoDynamicTask = (PostSavePersonalInfoDynamicTask) ((LoanPersonalFamilyFragment) fragmentPagerAdapter.getItem(1)).getParamsForDynamicFields(postSavePersonalInfoDynamicTask);


            } else if (viewPager.getCurrentItem() == 2) {

                postSavePersonalInfoDynamicTask.setPostParams("page_code", "personal_information_finance");
                postSavePersonalInfoDynamicTask = (PostSavePersonalInfoDynamicTask) ((LoanPersonalFinanceFragment) fragmentPagerAdapter.getItem(2)).getParamsForDynamicFields(postSavePersonalInfoDynamicTask);


            }
            postSavePersonalInfoDynamicTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postSavePersonalInfoDynamicTask.execute();

        } else if (tag == API_GET_PERSONAL_INFO) {
            // Fetches the details with the same reference_id and type as the static save. The
            // response is parsed into personalInformationData in GetBorrowerInfoDetailTask.
            getBorrowerInfoDetailTask = new GetBorrowerInfoDetailTask();
            getBorrowerInfoDetailTask.setAct(getActivity());

            String API = getApi().postBorrowerInfoDetail();
            getBorrowerInfoDetailTask.setUrl(API, home());

            getBorrowerInfoDetailTask.setMethod("post");
            getBorrowerInfoDetailTask.setPostParams("reference_id", id);
            getBorrowerInfoDetailTask.setPostParams("personal_information_type", type);

            getBorrowerInfoDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            getBorrowerInfoDetailTask.execute();
        }


    }

    /**
     * First step of a save. On success it chains to the dynamic save, or finishes the form when on
     * the ID page.
     */
    private class PostBorrowerPerIfoTask extends HTTPRetroFitTask {


        @Override
        protected void onPreExecute() {
            // This loader is also the busy flag that saveData checks.
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();


            // errMsg stays empty if getErrorMessage throws, so the alert in the catch block may
            // show no text.
            String errMsg = "";
            try {
                errMsg = Helper.getErrorMessage(getActivity(), response);
                Gson gson = new Gson();
                Header personalInfo = gson.fromJson(response.oricontent, Header.class);
                // 16274 is also the code GetBorrowerInfoDetailTask accepts as success. Any other
                // code shows the server's error message.
                if (personalInfo.getStatusCode() == 16274) {


                    // Off the ID page, the pager does not move until the dynamic save has also
                    // succeeded.
                    if (viewPager.getCurrentItem() != POS_ID) {
                        callApi(API_POST_SAVE_PERSONAL_INFO_DYNAMIC);
                    } else {
                        // The ID page is the last step. A tab tap goes to that tab, while the Done
                        // button leaves the form through back navigation.
                        if (fromTbBar) {
                            viewPager.setCurrentItem(clickTabBar);
                        } else {
                            home().onBackPressed();
                        }
                    }
                } else {
                    Helper.showAlert(getActivity(), errMsg);
                }
            } catch (Exception e) {
                Helper.showAlert(getActivity(), errMsg);
            }
        }
    }

    /**
     * Second step of a save. It stores the page's completion flag, then moves the pager.
     */
    private class PostSavePersonalInfoDynamicTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            String errMsg = "";
            try {
                errMsg = Helper.getErrorMessage(getActivity(), response);
                SimpleResult simpleResult = new Gson().fromJson(response.oricontent, SimpleResult.class);
                // Success for this endpoint is code 16303, unlike the 16274 used by the static
                // save and the fetch.
                if (simpleResult.getStatusCode() == 16303) {
                    if (response != null) {
                        // result.fully_filled is stored in both the page's dynamic flag and the
                        // shared section flag. That keeps the tab gates and the selection marks in
                        // step without another fetch.
                        JSONObject jo = new JSONObject(response.oricontent).getJSONObject("result");

                        if (viewPager.getCurrentItem() == POS_ME) {
                            dynamicMeFullyFilled = jo.getBoolean("fully_filled");
                            personalInformationData.getResult().getSection_filled().setPersonalInformationMe(dynamicMeFullyFilled);
                        } else if (viewPager.getCurrentItem() == POS_FAMILY) {
                            dynamicFamFullyFilled = jo.getBoolean("fully_filled");
                            personalInformationData.getResult().getSection_filled().setPersonalInformationFamily(dynamicFamFullyFilled);
                        } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                            dynamicFinFullyFilled = jo.getBoolean("fully_filled");
                            personalInformationData.getResult().getSection_filled().setPersonalInformationFinance(dynamicFinFullyFilled);
                        }
                        // A tab tap goes to clickTabBar. Next goes from page 0 to 1, 1 to 2 or 2
                        // to 3, for example from Me to Family.
                        if (fromTbBar) {
                            viewPager.setCurrentItem(clickTabBar);
                        } else {
                            if (viewPager.getCurrentItem() == POS_ME) {
                                viewPager.setCurrentItem(POS_FAMILY);
                            } else if (viewPager.getCurrentItem() == POS_FAMILY) {
                                viewPager.setCurrentItem(POS_FINANCE);
                            } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                                viewPager.setCurrentItem(POS_ID);
                            } else if (viewPager.getCurrentItem() == POS_ID) {

                            }
                        }
                        // Records the furthest page reached, as the tab handlers do.
                        if (currentItem < viewPager.getCurrentItem()) {
                            currentItem = viewPager.getCurrentItem();
                        }
                    }

                } else {
                    Helper.showAlert(getActivity(), simpleResult.getMessage());
                }
            } catch (Exception ex) {
                Helper.showAlert(getActivity(), errMsg);

                String stacktrace = Helper.getStackTrace(ex);
                Helper.pascaLog(getActivity(), "E.PostSavePersonalInfoDynamicTask", stacktrace);

            }
        }
    }


    /**
     * Loads the saved details that every page and tab gate reads. The pager is built only after
     * this succeeds.
     */
    private class GetBorrowerInfoDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            // The loader is shown only on the first load, when no pages exist yet.
            if (fragmentPagerAdapter == null) {
                ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            String errMsg = "";
            try {
                errMsg = Helper.getErrorMessage(getActivity(), response);
                // If the auth check on the response fails, processing stops here and the data is
                // left unchanged.
                if (!Helper.isValidOauth(response, getActivity(), PersonalInformationFragment.this))
                    return;

                Gson gson = new GsonBuilder().create();
                // Replaces the shared Header. Pages built earlier still hold the object passed to
                // them in setViewPage.
                personalInformationData = gson.fromJson(response.oricontent, Header.class);

                // With code 16274 the pager is built once. Any other code is thrown so that the
                // catch block reports it.
                if (personalInformationData.getStatusCode() == 16274) {
                    if (fragmentPagerAdapter == null) {
                        setViewPage();
                    }
                    ld.hide();
                } else {
                    throw new Exception(errMsg);
                }

            } catch (Exception ex) {
                // Clearing the data means the next onViewCreated fetches it again. Tab gates that
                // read it would fail until then.
                personalInformationData = null;
                Helper.showAlert(getActivity(), errMsg);
            }
            // Hides the loader on both success and failure. It is not reached when the auth check
            // returns early.
            ld.hide();
        }
    }


}
