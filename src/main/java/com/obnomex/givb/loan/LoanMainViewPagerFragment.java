/*
 * Hosts a pager with three tabs (application, loan, profile) and, once the view exists, starts two
 * GET requests whose results are cached in Preference. onViewCreated finds the views in initUI,
 * builds the tabs in setupViewPager, then runs genericAsyncTask1. That task loads the login in the
 * background, and its onPostExecute starts both requests through callApi. GetMyProfileTask parses
 * and saves its response directly; GetAttributeAllTask hands its parsing to a second background
 * task. onDestroy stops whichever of these four tasks was started.
 */
package com.obnomex.givb.loan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.LoanProfile;
import com.obnomex.givb.loan.model.loan.attributes.CommonAttributeAll;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myapplication.LoanMyApplicationFragment;
import com.obnomex.givb.loan.myloan.LoanMyLoanFragment;
import com.obnomex.givb.loan.myprofile.LoanMyProfileFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LoanMainViewPagerFragment extends SuperRootFragment {
    private View v;

    /**
     * Public so the tab pages can store and restore their list scroll positions; nothing in this
     * class reads them.
     */
    public Parcelable stateScrollLoanMyApplication;
    public Parcelable stateScrollLoanMyLoan;

    private FragmentPagerItems pages;
    private FragmentPagerItemAdapter adapter;
    private NonSwipeableViewPager viewPager;
    private LoadingCompound ld;
    private SmartTabLayout smarttab;
    /**
     * Given to each page by the delayed wiring in setupViewPager, so it must be set before that
     * runs or the pages receive null.
     */
    public HomeTabFragment parentFrag;
    /**
     * Either supplied through setUserLogin or, if still null, read from Preference on a background
     * thread before the API calls start.
     */
    private NewUserLogin userLogin;
    /**
     * The request tasks are kept in fields so that onDestroy can stop them.
     */
    private GetMyProfileTask getMyProfileTask;
    private GetAttributeAllTask getAttributeAllTask;
    private LinearLayout LLNoData;
    private ViewGroup tab;

    private final int FRAGMENT_LOAN_MAIN_LAYOUT = R.layout.loan_fragment_loan_main;

    // ----------- API ----------------- //
    private int API_GET_MY_PROFILE = 100;
    /**
     * Like API_GET_MY_PROFILE above, this is only an identifier that callApi compares to choose a
     * request, so the two values just need to differ.
     */
    private int API_GET_ATTRIBUTE_ALL = 101;

    // ----------- ASYNC ----------------- //
    private Helper.GenericAsyncTask genericAsyncTask1;//init
    /**
     * Created again for each attribute response in GetAttributeAllTask, and kept so that onDestroy
     * can cancel it.
     */
    private Helper.GenericAsyncTask genericAsyncTask2;//getAttributall

    public LoanMainViewPagerFragment(){

    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        viewPager =  (NonSwipeableViewPager) v.findViewById(R.id.viewpager);
        LLNoData = (LinearLayout) v.findViewById(R.id.LLNoData);
        smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);

        // Hides the soft keyboard one second after setup rather than at once; the Handler runs the
        // task on the looper of the creating thread, which is the main thread during
        // onViewCreated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Helper.hideSoftKeyboard(getActivity());
            }
        },1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LOAN_MAIN_LAYOUT, container, false);
        return v;
    }// end on create

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUI assigns viewPager and smarttab, which setupViewPager uses right
        // away.
        initUI();
        setupViewPager();
        genericAsyncTask1 = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask1.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void doInBackground() {
                try
                {
                    // This runs off the main thread, and a login already given through
                    // setUserLogin takes precedence over the stored one.
                    if (userLogin==null)
                        userLogin = Preference.getInstance(getActivity()).getUserLogin();
                }catch (Exception ex)
                {
                    Helper.logException(getActivity(), ex);
                }
            }

            @Override
            public void onPostExecute() {
                // Both requests start without waiting for each other, and a failed login load is
                // only logged, so the calls still go out.
                callApi(API_GET_MY_PROFILE);
                callApi(API_GET_ATTRIBUTE_ALL);
            }
        });
        Helper.executeParalelPlease(genericAsyncTask1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field is null if its step never started, which is why every task is checked before
        // being stopped.
        if (genericAsyncTask1!=null)
            genericAsyncTask1.cancel(true);
        if (genericAsyncTask2!=null)
            genericAsyncTask2.cancel(true);
        if (getMyProfileTask!=null)
            getMyProfileTask.stopBackgroundProcess();
        if (getAttributeAllTask!=null)
            getAttributeAllTask.stopBackgroundProcess();
    }

    /**
     * Uppercases only the first character, so "my loan" becomes "My loan"; the input needs at
     * least one character for substring(0, 1).
     */
    public String capitalizeFirstLetter(String original) {
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    private void setupViewPager() {
        try
        {
            pages = new FragmentPagerItems(getActivity());
            // The order of the adds fixes the page indexes (0 application, 1 loan, 2 profile), and
            // the delayed wiring below depends on them.
            pages.add(FragmentPagerItem.of(capitalizeFirstLetter(getString(pasca.common.lib.R.string.my_application)), LoanMyApplicationFragment.class));
            pages.add(FragmentPagerItem.of(capitalizeFirstLetter(getString(pasca.common.lib.R.string.my_loan)), LoanMyLoanFragment.class));
            pages.add(FragmentPagerItem.of(capitalizeFirstLetter(getString(pasca.common.lib.R.string.my_profile_loan)), LoanMyProfileFragment.class));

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
        }
        catch(Exception ex)
        {
            Helper.logException(getActivity(),ex);
        }

        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so all
        // pages stay created and adapter.getPage can return them.
        viewPager.setOffscreenPageLimit(3);
        smarttab.setViewPager(viewPager);

        // The half-second delay gives the pager time to create its pages before they are looked
        // up; instanceof is false for a page not yet created, so such a page simply misses the
        // wiring.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter.getPage(0) instanceof LoanMyApplicationFragment) {
                    ((LoanMyApplicationFragment) adapter.getPage(0)).setParentFrag(parentFrag);
                    ((LoanMyApplicationFragment) adapter.getPage(0)).setLoanMainViewPagerFragment(LoanMainViewPagerFragment.this);
                }
                if (adapter.getPage(1) instanceof LoanMyLoanFragment) {
                    ((LoanMyLoanFragment) adapter.getPage(1)).setParentFrag(parentFrag);
                    ((LoanMyLoanFragment) adapter.getPage(1)).setLoanMainViewPagerFragment(LoanMainViewPagerFragment.this);
                }
                if (adapter.getPage(2) instanceof LoanMyProfileFragment)
                    ((LoanMyProfileFragment) adapter.getPage(2)).setParentFrag(parentFrag);
            }
        },500);
    }

    /**
     * Returns the page at the pager's current index, for example the LoanMyLoanFragment while the
     * second tab is selected.
     */
    public Fragment getCurrentFrag() {
        return adapter.getPage(viewPager.getCurrentItem());
    }

    //--------------------------API GET MY PROFILE -------------------------//
    private class GetMyProfileTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Response msg) {
            try
            {
                Gson gg = new GsonBuilder().create();
                // The profile is cached only when the status equals GET_MYPROFILE_SUCCESS; any
                // other status is ignored, and parse errors are logged.
                LoanProfile profile = gg.fromJson(msg.oricontent, LoanProfile.class);
                if(profile.getStatus_code() == StatusCode.GET_MYPROFILE_SUCCESS)
                {
                    Preference.getInstance(getActivity()).saveLoanProfile(profile);
                    Helper.logMessage(getActivity(), "GetMyProfileTask successfule");
                }
            }
            catch(Exception ex)
            {
                Helper.logException(getActivity(),ex);
            }
        }
    }

    private class GetAttributeAllTask extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Response msg) {
            // Parsing happens in a separate background task; msg is final so the listener can read
            // it.
            genericAsyncTask2 = new Helper.GenericAsyncTask(getActivity());
            genericAsyncTask2.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void doInBackground() {
                    try
                    {
                        Gson gson = new Gson();
                        CommonAttributeAll commonAttribute = gson.fromJson(msg.oricontent, CommonAttributeAll.class);
                        // Only a response with this exact status code is saved; any other is
                        // dropped without logging.
                        if(commonAttribute.getStatusCode() == 16034)
                            Preference.getInstance(getActivity()).saveLoanCommonAttributeALl(commonAttribute);
                    }
                    catch (Exception ex)
                    {
                        Helper.logException(getActivity(),ex);
                    }
                }

                @Override
                public void onPostExecute() {

                }
            });
            Helper.executeParalelPlease(genericAsyncTask2);


        }
    }

    private void callApi(int idApi)
    {
        // Both requests send a language header taken from the stored app language, and only the
        // profile request adds user_profile_id as a query parameter.
        if(idApi == API_GET_MY_PROFILE)
        {
            getMyProfileTask = new GetMyProfileTask();
            getMyProfileTask.setUrl(getApi().getMyprofile(),home());
            getMyProfileTask.setAct(getActivity());
            getMyProfileTask.setMethod("get");
            getMyProfileTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getMyProfileTask.setGetParams("user_profile_id", UserInfoManager.getInstance(home()).getUserProfileId());
            getMyProfileTask.execute();
        }
        else if(idApi == API_GET_ATTRIBUTE_ALL)
        {
            getAttributeAllTask = new GetAttributeAllTask();
            getAttributeAllTask.setUrl(getApi().getLoanAttriuteAll(),home());
            getAttributeAllTask.setAct(getActivity());
            getAttributeAllTask.setMethod("get");
            getAttributeAllTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getAttributeAllTask.execute();
        }
    }
}
