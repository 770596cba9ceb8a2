/*
 * Loads a person's personal information, shows it as three editable pages (me, finance, ID) in a
 * pager the user cannot swipe, and saves each page before the user moves on. When the view is
 * created it posts a detail request carrying the reference id and a type, either "borrower" or
 * "loan". A 16274 reply builds the pages, each handed the loaded Header. Tapping next or a tab
 * header checks the current page and posts its fields; on a 16274 reply the pager moves to the
 * tapped tab or the next page, and the last page leaves the screen. The click listeners set
 * fromTbBar and clickTabBar, which the save callback reads, and the save path uses viewPager and
 * fragmentPagerAdapter, which only setViewPage assigns.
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
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.SimpleResult;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanMeFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalFinanceFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.LoanPersonalInfoIDFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class PersonalInformationFromMyProfileFragment extends SuperRootFragment {
    private View v;
    private LoadingCompound ld;

    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * These indexes must match the order in which setViewPage adds the pages and onViewCreated
     * fills tvLists and layouts, because changeColor selects the entry whose index equals the
     * position.
     */
    private final int POS_ME = 0, POS_FINANCE = 1, POS_ID = 2;
    private MaterialRippleLayout layoutMe, layoutFamily, layoutFinance, layoutID;
    private TextView tvNext, bgMe, bgFam, bgFina, bgID, tvFa;
    private ImageView imgMe, imgFam, imgFina, imgID;
    private CardView cardview;
    private NonSwipeableViewPager viewPager;
    private SmartTabLayout smarttab;
    private FragmentPagerItems pages;
    /**
     * The click listeners set fromTbBar and clickTabBar just before saveData, and
     * PostBorrowerPerIfoTask reads them on success to pick the page to show.
     */
    private boolean fromTbBar, fromMyprofile;
    private int clickTabBar;
    /**
     * Backing list for both adapters' getItem and getCount; setViewPage replaces it only while no
     * adapter exists, so later adapters keep serving the first pages.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ArrayList<TextView> tvLists;
    private ArrayList<MaterialRippleLayout> layouts;

    /**
     * Request codes 454, 455 and 456, which callApi compares to choose which request to build.
     */
    private int API_POST_STATIC_PER_INFO = 454, API_POST_SAVE_PERSONAL_INFO_DYNAMIC = API_POST_STATIC_PER_INFO + 1,
            API_GET_PERSONAL_INFO = API_POST_SAVE_PERSONAL_INFO_DYNAMIC + 1;

    /**
     * id is sent as reference_id (and as loan_borrower_id on the dynamic save); type is chosen in
     * onViewCreated and sent as personal_information_type.
     */
    private String type = "", id = "", borrowerID = "";
    /**
     * Parsed detail reply; it stays non-null only after a 16274 reply and is handed to every page
     * that setViewPage builds.
     */
    private Header personalInformationData;
    private HomeTabFragment parentFrag;
    private int FRAGMENT_LAYOUT;

    /**
     * callApi and setViewPage read id, so it must be set before the view is created for the first
     * request to carry it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setBorrowerID(String borrowerID) {
        this.borrowerID = borrowerID;
    }

    /**
     * Only decides the type string in onViewCreated; the pages themselves always get
     * setFromMyprofile(true).
     */
    public void setFromMyprofile(boolean fromMyprofile) {
        this.fromMyprofile = fromMyprofile;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * The layout id set here is inflated in onCreateView.
     */
    public PersonalInformationFromMyProfileFragment() {
        this.FRAGMENT_LAYOUT = R.layout.loan_fragment_personal_information;
    }

    /**
     * Looks views up in v, so it relies on onCreateView having stored the inflated root first.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getXBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back icon leaves the screen through the host activity's back
                // handling without saving the current page.
                home().onBackPressed();
            }
        });

        this.layoutMe = (MaterialRippleLayout) v.findViewById(R.id.layoutMe);

        this.layoutFamily = (MaterialRippleLayout) v.findViewById(R.id.layoutFamily);
        // The family row and image are hidden because the pager holds only the me, finance and ID
        // pages, and tvLists and layouts also leave family out.
        this.layoutFamily.setVisibility(View.GONE);

        this.layoutFinance = (MaterialRippleLayout) v.findViewById(R.id.layoutFinance);
        this.layoutID = (MaterialRippleLayout) v.findViewById(R.id.layoutID);
        this.cardview = (CardView) v.findViewById(R.id.cardview);

        this.tvNext = (TextView) v.findViewById(R.id.tvNext);

        this.bgMe = (TextView) v.findViewById(R.id.bgMe);
        this.bgFam = (TextView) v.findViewById(R.id.bgFam);
        this.bgFina = (TextView) v.findViewById(R.id.bgFina);
        this.bgID = (TextView) v.findViewById(R.id.bgID);
        this.imgMe = (ImageView) v.findViewById(R.id.img_me);
        this.imgFam = (ImageView) v.findViewById(R.id.img_fam);
        this.imgFam.setVisibility(View.GONE);
        this.imgFina = (ImageView) v.findViewById(R.id.img_fina);
        this.imgID = (ImageView) v.findViewById(R.id.img_id);

        this.ld = v.findViewById(R.id.ld);

        this.smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);
    }

    /**
     * The root is kept in v, because initUI and setViewPage look views up in it after this
     * returns.
     */
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        v = paramLayoutInflater.inflate(FRAGMENT_LAYOUT, paramViewGroup, false);
        return v;
    }

    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);

        initUI();

        // Order me, finance, ID matches POS_ME, POS_FINANCE and POS_ID.
        this.tvLists = new ArrayList<>();
        this.tvLists.add(this.bgMe);
        this.tvLists.add(this.bgFina);
        this.tvLists.add(this.bgID);

        this.layouts = new ArrayList<>();
        this.layouts.add(this.layoutMe);
        this.layouts.add(this.layoutFinance);
        this.layouts.add(this.layoutID);

        // The same type goes with both the detail fetch and the static save, so they address the
        // same kind of record.
        if (this.fromMyprofile) {
            type = "borrower";
        } else {
            type = "loan";
        }

        // Fetches until a fetch succeeds. When the view is recreated with an adapter already set,
        // the pages already made are bound to the new view and keep the data already loaded.
        if (this.personalInformationData == null) {
            callApi(API_GET_PERSONAL_INFO);
        }

        // Listeners are attached even before the pages exist, but saveData uses viewPager, so a
        // click does real work only once setViewPage has run.
        setListener();
        // On first creation the adapter is still null, and GetBorrowerInfoDetailTask builds the
        // pages when its reply arrives.
        if (this.fragmentPagerAdapter != null) {
            setViewPage();
        }
    }

    /**
     * Checks only the page now shown, casting the adapter's page to the class built at that index;
     * if validateThis returns false, no request is sent and the pager stays where it is.
     */
    private void saveData() {
        if (this.viewPager.getCurrentItem() == POS_ME) {
            boolean isValid = ((LoanMeFragment) fragmentPagerAdapter.getItem(POS_ME)).validateThis();
            if (isValid) {
                callApi(API_POST_STATIC_PER_INFO);
            }
        } else if (this.viewPager.getCurrentItem() == POS_FINANCE) {
            boolean isValid = ((LoanPersonalFinanceFragment) fragmentPagerAdapter.getItem(POS_FINANCE)).validateThis();
            if (isValid) {
                callApi(API_POST_STATIC_PER_INFO);
            }
        } else {
            // A position outside 0 to 2 sends nothing.
            if (this.viewPager.getCurrentItem() == POS_ID) {
                boolean isValid = ((LoanPersonalInfoIDFragment) fragmentPagerAdapter.getItem(POS_ID)).validateThis();
                if (isValid) {
                    callApi(API_POST_STATIC_PER_INFO);
                }
            }
        }
    }

    /**
     * Tab headers do not switch pages directly. For example, on the me page, tapping the ID header
     * sets clickTabBar to 2, validates and posts the me page, and only a 16274 reply calls
     * setCurrentItem(2). Tapping the header already shown also saves.
     */
    private void setListener() {
        this.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fromTbBar makes a successful save advance one page, or leave the screen
                // from the last page.
                fromTbBar = false;
                saveData();
            }
        });

        this.layoutMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromTbBar = true;
                clickTabBar = POS_ME;
                saveData();
            }
        });

        this.layoutFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromTbBar = true;
                clickTabBar = POS_FINANCE;
                saveData();
            }
        });

        this.layoutID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromTbBar = true;
                clickTabBar = POS_ID;
                saveData();
            }
        });
    }

    /**
     * Creates fresh child fragments on every call, but only the first call installs them. Later
     * calls keep the existing pages, which the child fragment manager reattaches to the new pager.
     */
    private void setViewPage() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        // All three pages get the same parent, id and loaded data and are editable; only the me
        // page gets the borrower id.
        LoanMeFragment loanMeFragment = new LoanMeFragment();
        loanMeFragment.setParentFrag(this.parentFrag);
        loanMeFragment.setFromMyprofile(true);
        loanMeFragment.setId(this.id);
        loanMeFragment.setBorrowerID(this.borrowerID);
        loanMeFragment.setEditable(true);
        loanMeFragment.setPersonalInformationData(this.personalInformationData);
        // Reads the old pages, which getItem returns from the fragmentList field. That field is
        // replaced below only when no adapter exists yet.
        if (this.fragmentPagerAdapter != null) {
            loanMeFragment.setThisClassObject(((LoanMeFragment) this.fragmentPagerAdapter.getItem(0)).getThisClassObject());
        }
        fragments.add(loanMeFragment);

        LoanPersonalFinanceFragment loanPersonalFinanceFragment = new LoanPersonalFinanceFragment();
        loanPersonalFinanceFragment.setParentFrag(parentFrag);
        loanPersonalFinanceFragment.setFromMyprofile(true);
        loanPersonalFinanceFragment.setId(this.id);
        loanPersonalFinanceFragment.setEditable(true);
        loanPersonalFinanceFragment.setPersonalInformationData(this.personalInformationData);
        if (this.fragmentPagerAdapter != null) {
            loanPersonalFinanceFragment.setThisClassObject(((LoanPersonalFinanceFragment) this.fragmentPagerAdapter.getItem(1)).getThisClassObject());
        }
        fragments.add(loanPersonalFinanceFragment);

        LoanPersonalInfoIDFragment loanPersonalInfoIDFragment = new LoanPersonalInfoIDFragment();
        loanPersonalInfoIDFragment.setParentFrag(parentFrag);
        loanPersonalInfoIDFragment.setFromMyprofile(true);
        loanPersonalInfoIDFragment.setId(this.id);
        loanPersonalInfoIDFragment.setEditable(true);
        loanPersonalInfoIDFragment.setPersonalInformationData(this.personalInformationData);
        if (this.fragmentPagerAdapter != null) {
            loanPersonalInfoIDFragment.setThisClassObject(((LoanPersonalInfoIDFragment) this.fragmentPagerAdapter.getItem(2)).getThisClassObject());
        }
        fragments.add(loanPersonalInfoIDFragment);

        if (this.fragmentPagerAdapter == null) {
            fragmentList = fragments;
        }

        // Looked up again on each call, so after the view is recreated this is the new view's
        // pager.
        this.viewPager = (NonSwipeableViewPager) v.findViewById(R.id.viewpager);

        // SmartTabLayout passes the pager's page changes through to this listener, including
        // setCurrentItem calls from the save callbacks, which keeps the header highlight and the
        // next or done label in step with the page shown.
        this.smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions outside 0 to 2 leave the highlight as it was.
                if (i == POS_ME) {
                    changeColor(POS_ME);
                } else if (i == POS_FINANCE) {
                    changeColor(POS_FINANCE);
                } else if (i == POS_ID) {
                    changeColor(POS_ID);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        if (fragmentPagerAdapter == null) {
            this.fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            };

            this.viewPager.setAdapter(this.fragmentPagerAdapter);
            // With only three pages, a limit of 5 keeps every page alive, so moving between the
            // first and last page destroys none of them.
            this.viewPager.setOffscreenPageLimit(5);
            // A new pager starts at 0, and onPageSelected does not fire for that first page, so
            // the first highlight is set here.
            if (this.viewPager.getCurrentItem() == 0) {
                changeColor(POS_ME);
            }
        } else {
            // fragmentList is not replaced on this path, so getItem still returns the first pages,
            // the same ones the child fragment manager reattaches.
            this.fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }
            };
            this.viewPager.setAdapter(this.fragmentPagerAdapter);
            this.viewPager.setOffscreenPageLimit(5);
        }
        // Bound after the adapter is set so the tab strip is built from the adapter's pages.
        this.smarttab.setViewPager(this.viewPager);
        // The card is made visible here, once the pages exist.
        this.cardview.setVisibility(View.VISIBLE);

    }

    /**
     * Shows only the background label at pos and selects only the header at pos. For pos 1, bgFina
     * is shown, bgMe and bgID are hidden, and only layoutFinance is selected; the button reads
     * done only on page 2, the ID page.
     */
    private void changeColor(int pos) {
        for (int i = 0; i < this.tvLists.size(); i++) {
            if (i == pos) {
                this.tvLists.get(i).setVisibility(View.VISIBLE);
            } else {
                this.tvLists.get(i).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < this.layouts.size(); i++) {
            if (i == pos) {
                this.layouts.get(i).setSelected(true);
            } else {
                this.layouts.get(i).setSelected(false);
            }
        }

        if (pos == 2) {
            this.tvNext.setText(getString(pasca.common.lib.R.string.done));
        } else {
            this.tvNext.setText(getString(pasca.common.lib.R.string.next_));
        }
    }

    /**
     * Builds and starts one request for the given code; other codes do nothing. Every request
     * carries the app language from Preference through the request interceptor.
     */
    private void callApi(int id) {
        if (id == API_POST_STATIC_PER_INFO) {
            PostBorrowerPerIfoTask task = new PostBorrowerPerIfoTask();
            task.setAct(getActivity());
            task.setUrl(Api.getInstance(getActivity()).postBorrowerPersonlStaic(), null);
            task.setMethod("post");
            task.setPostParams("reference_id", this.id);
            task.setPostParams("personal_information_type", type);
            // The shown page adds its own static fields through getParamsForStaticFields, which
            // returns the task that is then cast back.
            if (this.viewPager.getCurrentItem() == POS_ME) {
                task = (PostBorrowerPerIfoTask) ((LoanMeFragment) this.fragmentPagerAdapter.getItem(POS_ME)).getParamsForStaticFields(task);

            } else if (this.viewPager.getCurrentItem() == POS_FINANCE) {
                task = (PostBorrowerPerIfoTask) ((LoanPersonalFinanceFragment) this.fragmentPagerAdapter.getItem(POS_FINANCE)).getParamsForStaticFields(task);
            } else if (this.viewPager.getCurrentItem() == POS_ID) {
                task = (PostBorrowerPerIfoTask) ((LoanPersonalInfoIDFragment) this.fragmentPagerAdapter.getItem(POS_ID)).getParamsForStaticFields(task);
            }
            task.setRequestInterceptor(Helper.addHeaderParamLanguage
                    (getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        } else if (id == API_POST_SAVE_PERSONAL_INFO_DYNAMIC) {
            PostSavePersonalInfoDynamicTask task = new PostSavePersonalInfoDynamicTask();
            task.setAct(getActivity());
            task.setUrl(Api.getInstance(getActivity()).postBorrowerPersonlDynamic(), home());
            task.setPostParams("loan_borrower_id", this.id);
            if (this.viewPager.getCurrentItem() == POS_ME) {
                task.setPostParams("page_code", "personal_information_me");
                task = (PostSavePersonalInfoDynamicTask) ((LoanMeFragment) this.fragmentPagerAdapter.getItem(POS_ME)).getParamsForDynamicFields(task);
            } else if (this.viewPager.getCurrentItem() == POS_FINANCE) {
                task.setPostParams("page_code", "personal_information_finance");
                task = (PostSavePersonalInfoDynamicTask) ((LoanPersonalFinanceFragment) this.fragmentPagerAdapter.getItem(POS_FINANCE)).getParamsForDynamicFields(task);
            }
            task.setRequestInterceptor(Helper.addHeaderParamLanguage
                    (getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        } else if (id == API_GET_PERSONAL_INFO) {
            GetBorrowerInfoDetailTask task = new GetBorrowerInfoDetailTask();
            task.setAct(getActivity());
            task.setUrl(getApi().postBorrowerInfoDetail(), home());
            task.setMethod("post");
            task.setPostParams("reference_id", this.id);
            task.setPostParams("personal_information_type", type);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage
                    (getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        }
    }

    /**
     * Handles the dynamic save reply, where status 16303 means success: it advances from me to
     * finance or finance to ID, and stays on ID.
     */
    private class PostSavePersonalInfoDynamicTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            // msg comes from the reply before parsing, so an exception still has a message to
            // show; if getErrorMessage itself throws, msg is still empty.
            String msg = "";
            try {
                msg = Helper.getErrorMessage(getActivity(), response);

                SimpleResult result = new Gson().fromJson(response.oricontent, SimpleResult.class);
                if (result.getStatusCode() == 16303) {
                    if (response != null) {
                        if (viewPager.getCurrentItem() == POS_ME) {
                            viewPager.setCurrentItem(POS_FINANCE);
                        } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                            viewPager.setCurrentItem(POS_ID);
                        } else if (viewPager.getCurrentItem() == POS_ID) {
                        }
                    }
                } else {
                    // Any other status shows the server's own message and keeps the current page.
                    Helper.showAlert(getActivity(), result.getMessage());
                }
            } catch (Exception e) {
                Helper.showAlert(getActivity(), msg);
                Helper.pascaLog(getActivity(), "E.PostSavePersonalInfoDynamicTask", Helper.getStackTrace(e));
            }
        }
    }

    /**
     * Handles the static save reply, where status 16274 means success; the loader is hidden before
     * parsing, so it closes on both success and failure.
     */
    private class PostBorrowerPerIfoTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            String msg = "";
            try {
                msg = Helper.getErrorMessage(getActivity(), response);
                Header loanOptionData = new Gson().fromJson(response.oricontent, Header.class);
                if (loanOptionData.getStatusCode() == 16274) {
                    // A header tap goes straight to the tapped index, which may be a page before
                    // the current one.
                    if (fromTbBar) {
                        viewPager.setCurrentItem(clickTabBar);
                    } else {
                        if (viewPager.getCurrentItem() == POS_ME) {
                            viewPager.setCurrentItem(POS_FINANCE);
                        } else if (viewPager.getCurrentItem() == POS_FINANCE) {
                            viewPager.setCurrentItem(POS_ID);
                        } else if (viewPager.getCurrentItem() == POS_ID) {
                            // A successful save on the last page closes the screen.
                            home().onBackPressed();
                        }

                    }
                } else {
                    // On any non-success status the pager stays put so the user can correct the
                    // page.
                    Helper.showAlert(getActivity(), "", loanOptionData.getMessage(), null);
                }
            } catch (Exception e) {
                // Reached when the reply cannot be parsed or read; the prepared error message is
                // shown and the stack trace is logged.
                Helper.showAlert(getActivity(), msg);
                Helper.pascaLog(getActivity(), "E.PostBorrowerPerIfoTask", Helper.getStackTrace(e));
            }
        }
    }

    /**
     * Handles the detail fetch reply and, on success, builds the pages the first time.
     */
    private class GetBorrowerInfoDetailTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String msg = "";
            try {
                msg = Helper.getErrorMessage(getActivity(), response);
                // On a failed oauth check it hides the loader and stops before storing anything,
                // so personalInformationData keeps its earlier value and a later onViewCreated
                // fetches again while it is null.
                if (!Helper.isValidOauth(response, getActivity(), PersonalInformationFromMyProfileFragment.this)) {
                    ld.hide();
                    return;
                }

                Gson g = new GsonBuilder().create();
                // Kept only on status 16274, so after any other status a later onViewCreated
                // fetches again. The pages are built only on status 16274 and only if no adapter
                // exists yet.
                personalInformationData = g.fromJson(response.oricontent, Header.class);
                if (personalInformationData.getStatusCode() == 16274) {
                    if (fragmentPagerAdapter == null) {
                        setViewPage();
                    }
                } else {
                    Helper.showAlert(getActivity(), msg);
                    personalInformationData = null;
                }

                ld.hide();

            } catch (Exception ex) {
                // If fromJson throws, the assignment does not happen, so personalInformationData
                // keeps its earlier value.
                ex.printStackTrace();
                Helper.showAlert(getActivity(), msg);
            }
            // Also hides the loader on the exception path, which skips the hide inside the try
            // block.
            ld.hide();
        }
    }
}
