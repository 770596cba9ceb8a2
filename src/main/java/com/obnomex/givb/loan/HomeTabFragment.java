/*
 * Hosts the home tab: the static list superfragment.hometab records the screen stack, and the
 * child container flHomeTab shows whatever the last committed replay of that list put there. The
 * list starts with reference fragment 0 from home. switchNextFarg appends to it,
 * clearStackAndGoNextFrag resets it to that fragment plus one screen, popBackStack drops the last
 * entry, and onDestroy removes each listed fragment and sets the list to null so that refresh
 * rebuilds it. On view creation callAPI fetches lists. For API_GET_ALL it zips five responses,
 * hands them to Helper.processRequestResultHome, then passes each raw response and its cache model
 * to HTTPRetroFitTask.checkCacheObservable on another executor.
 */
package com.obnomex.givb.loan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.CacheKey;
import com.obnomex.givb.loan.groupbuy.GroupBuyListingFragment;
import com.obnomex.givb.loan.groupbuy.ReceiptGroupBuyFragment;
import com.obnomex.givb.loan.help.BankNameListTask;
import com.obnomex.givb.loan.help.GetAccessControlTask;
import com.obnomex.givb.loan.help.GetAllAttributesTask;
import com.obnomex.givb.loan.help.GetAllRemittanceAttributesTask;
import com.obnomex.givb.loan.help.GetCityListTask;
import com.obnomex.givb.loan.help.GetCountryCurrencyListTask;
import com.obnomex.givb.loan.help.GetCountryListTask;
import com.obnomex.givb.loan.help.GetPaymentModeTask;
import com.obnomex.givb.loan.help.GetProvinceListTask;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.CombinedAPIResultForHome;
import com.obnomex.givb.loan.statics.superfragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.CacheModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func5;

public class HomeTabFragment extends SuperRootFragment {

    /**
     * Not assigned in this class; scrollToTop skips the scroll while it is null.
     */
    protected ScrollView sv;
    String provincex;
    String cityx;
    String countryx;
    /**
     * These five hold the raw response strings from the latest zip in callAPI(API_GET_ALL), or an
     * empty string for a failed request; the cache-check task reads them after processing.
     */
    String countrycurrencyx;
    String allattributesx;
    String accesscontrolx;
    String paymentmodex;
    String remittanceattributesx;

    /**
     * Request codes for callAPI. Only the province, city, country, all and bank-name codes have a
     * branch there, so any other code makes callAPI do nothing.
     */
    public final static int API_GET_PROVINCE = 102;
    public final static int API_GET_CITY = 103;
    public final static int API_GET_COUNTRY = 104;
    public final static int API_GET_SERVICE = 106;
    public final static int API_GET_COUNTRY_CURRENCY = 107;
    public final static int API_GET_ALL_ATTRIBUTES = 108;
    public final static int API_GET_EWALLET_BALANCE = 109;
    public final static int API_GET_ACCESS_CONTROL = 110;
    public final static int API_GET_PAYMENT_MODE = 111;
    public final static int API_GET_ALL_REMITTANCE_ATTRIBUTES = 112;
    public final static int API_GET_ALL_RECIPIENTS = 113;
    public final static int API_GET_ALL = 114;
    public final static int API_GET_BANK_NAME_LIST = 116;
    protected LoadingCompound ld;

    /**
     * Each is a single-thread executor. exService takes refresh, exService1 the cache-reading part
     * of API_GET_ALL and exService3 its cache checks, so queued work of one kind runs in order
     * without waiting behind another kind. All three are shut down in onDestroy.
     */
    private ExecutorService exService = Executors.newSingleThreadExecutor();
    private ExecutorService exService1 = Executors.newSingleThreadExecutor();
    private ExecutorService exService3 = Executors.newSingleThreadExecutor();

    /**
     * Overwritten by each setChildFragmentHome call, and callers commit it once after replaying
     * the list, so only the transaction for the last list entry is ever committed.
     */
    private FragmentTransaction transact;
    private View v;
    protected TextView tvBalance;
    private GetEwalletBalanceReceiver getEwalletBalanceReceiver;
    private GetEwalletChangeReceiver ewalletChangeReceiver;
    /**
     * The latest refresh task, kept so onDestroy can cancel it.
     */
    Helper.GenericAsyncTask taskExecute;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_hometabfragment_layout, container, false);
        // ld must be found here before showLoading or hideLoading use it.
        ld = v.findViewById(R.id.ld);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Resets the static list to hold only the reference fragment, dropping any list kept in
        // the static field; the child container is not touched here.
        backToInitialTabScreen();
        // The lists the module's screens read from Preference: attributes, currencies, payment
        // modes (API_GET_ALL), provinces and cities for the address fields, and the country list the
        // remittance screens read.
        callAPI(API_GET_ALL);
        callAPI(API_GET_PROVINCE);
        callAPI(API_GET_CITY);
        callAPI(API_GET_COUNTRY);
    }

    @Override
    public void refresh() {
        // Replays the static list into the child container, then asks home to handle a deep link.
        // The work sits in onPreExecute and doInBackground is empty, so the task only fixes the
        // order of the two steps.
        taskExecute = new Helper.GenericAsyncTask();
        taskExecute.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                try {
                    int a = 0;
                    // A null list, as left by onDestroy, is rebuilt with the reference fragment so
                    // the loop has an entry to show.
                    if (superfragment.hometab == null) {
                        superfragment.hometab = new ArrayList<Fragment>();
                        HomeTabFragment f = (HomeTabFragment) home().getSuperInterface().getReferenceFragment(0);
                        superfragment.hometab.add(f);
                    }
                    // Each pass builds a new replace-and-add-to-back-stack transaction. Only the
                    // last survives in transact and is committed, so the top list entry ends up in
                    // flHomeTab; with one entry that is the reference fragment.
                    for (; a < superfragment.hometab.size(); a++) {
                        setChildFragmentHome(superfragment.hometab.get(a));
                    }
                    transact.commit();
                } catch (Exception e) {
                    Helper.logException(getActivity(), e);
                }
            }

            @Override
            public void doInBackground() {
            }

            @Override
            public void onPostExecute() {
                try {
                    // Runs after the replay step, so home checks deep linking against the rebuilt
                    // child screen.
                    home().checkDeepLinking(HomeTabFragment.this);
                } catch (Exception e) {
                    Helper.logException(getActivity(), e);
                }
            }
        });

        Helper.executeOnExecutorWrapper(taskExecute,exService);
    }

    public void setChildFragmentHome(Fragment fragment) {
        try {
            // Only builds the transaction; the caller must commit transact. addToBackStack(null)
            // is what lets getChildFragmentManager().popBackStack() in popBackStack undo it.
            transact = getChildFragmentManager().beginTransaction().replace(R.id.flHomeTab, fragment).addToBackStack(null);
            Helper.hideSoftKeyboard(getActivity());
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * Asks the fragment manager what sits in flHomeTab, which can differ from getCurrentFrag, the
     * last entry of the list.
     */
    public Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(R.id.flHomeTab);
    }

    /**
     * Pushes a screen by appending it and replaying the whole list, so the new fragment is the one
     * committed. With a null list the add throws, the exception is logged and nothing is shown.
     */
    public void switchNextFarg(Fragment fragment) {
        try {
            superfragment.hometab.add(fragment);
            for (int a = 0; a < superfragment.hometab.size(); a++) {
                setChildFragmentHome(superfragment.hometab.get(a));
            }
            transact.commit();
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    public void backToInitialTabScreen() {
        try{
            superfragment.hometab = new ArrayList<Fragment>();
            HomeTabFragment f = (HomeTabFragment) home().getSuperInterface().getReferenceFragment(0);
            superfragment.hometab.add(f);
        } catch (Exception e){
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * Replaces the stack with the reference fragment and one new screen, then has home's current
     * tab show it. A current fragment that is not a SuperRootFragment throws on the cast, and the
     * exception is logged.
     */
    public void clearStackAndGoNextFrag(Fragment fragment) {
        try {
            superfragment.hometab = new ArrayList<Fragment>();
            HomeTabFragment f = (HomeTabFragment) home().getReferenceFragment(0);
            superfragment.hometab.add(f);
            superfragment.hometab.add(fragment);
            SuperRootFragment s = (SuperRootFragment) home().getCurrentFragment();
            // popBackStack(id, 0) without the inclusive flag pops every entry above the first
            // back-stack entry and keeps that entry; refresh then replays the two-entry list, so
            // the new fragment is the one committed.
            if (s.getChildFragmentManager().getBackStackEntryCount() > 0) {
                s.getChildFragmentManager().popBackStack(s.getChildFragmentManager().getBackStackEntryAt(0).getId(), 0);
            }
            s.refresh();
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * On the screens below (the first screens of home's tiles), the activity is finished, but the
     * list entry is still removed and the child stack still popped. With an empty or null list, remove(size - 1) throws, and
     * the exception is logged.
     */
    public void popBackStack() {
        try {
            if (getCurrentFragment() != null) {
                Log.d("HomeTabFragment", getCurrentFragment().toString() + " is CurrentFragment");
                if (getCurrentFragment() instanceof ReceiptGroupBuyFragment) {
                    getActivity().finish();
                }
                if (getCurrentFragment() instanceof LoanMainViewPagerFragment) {
                    getActivity().finish();
                }
                if (getCurrentFragment() instanceof GroupBuyListingFragment) {
                    getActivity().finish();
                }
                // The screens that home's invest and remittance tiles open first.
                if (getCurrentFragment() instanceof com.obnomex.givb.loan.invest.InvestMainFragment
                        || getCurrentFragment() instanceof com.obnomex.givb.loan.remittance_new.WalkthroughPagerFragment
                        || getCurrentFragment() instanceof com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment
                        || getCurrentFragment() instanceof com.obnomex.givb.loan.remittance_new.RemitFragment
                        || getCurrentFragment() instanceof com.obnomex.givb.loan.remittance_local.RemitLocalFragment) {
                    getActivity().finish();
                }
            }
            // Drops the top list entry so getCurrentFrag and a later refresh no longer return the
            // popped screen; the child pop below undoes the last committed transaction.
            superfragment.hometab.remove(superfragment.hometab.size() - 1);
            getChildFragmentManager().popBackStack();
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    public Fragment getCurrentFrag() {
        // Top of the static list, not what the fragment manager shows. An empty list throws
        // IndexOutOfBoundsException and a null one NullPointerException, both passed to the
        // caller.
        return superfragment.hometab.get(superfragment.hometab.size() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending refresh before its executor shuts down.
        if (taskExecute != null)
            taskExecute.cancel(true);

        // shutdown lets queued work finish but rejects new submissions, so refresh or callAPI on
        // this instance cannot queue further work.
        exService.shutdown();
        exService1.shutdown();
        exService3.shutdown();

        try {
            // Removes every listed fragment from the activity's fragment manager.
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved. A null list throws on size() and the exception is logged.
            if (superfragment.hometab.size() > 0) {

                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                for (Fragment f : superfragment.hometab)
                    trans.remove(f);
                trans.commitAllowingStateLoss();
            }

            // The next refresh sees null and rebuilds the list from the reference fragment.
            superfragment.hometab = null;
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    public void scrollToTop() {
        // Scrolls 300 ms later through a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sv != null)
                    sv.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 300);
    }

    /**
     * Empty here, as are setupBanner and updateBalance; onViewCreated and the receivers call them.
     */
    public void initUI(){

    }

    public void setupBanner() {
    }

    public void callAPI(int api_code) {
        // Builds five request tasks, reads caches for three of them in the background, then
        // subscribes to all five as observables and waits for every response through zip.
        if (api_code == HomeTabFragment.API_GET_ALL) {

            GetCountryCurrencyListTask getCountryCurrencyListTask = new GetCountryCurrencyListTask();
            getCountryCurrencyListTask.setUrl(Api.getInstance(getActivity()).getCountryCurrencyList(), home());
            getCountryCurrencyListTask.setMethod("get");
            getCountryCurrencyListTask.setAct(getActivity());
            // The key names this response's entry in the cache. The access control and remittance
            // attribute tasks get no setCache and pass null as their cache model in the later
            // check.
            getCountryCurrencyListTask.setCache(getActivity(), true, "getCountryCurrencyList", 604800);
            getCountryCurrencyListTask.setHomefrag(this);
            getCountryCurrencyListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));


            GetAllAttributesTask getAllAttributesTask = new GetAllAttributesTask();
            getAllAttributesTask.setUrl(Api.getInstance(getActivity()).getAttributeAll(), home());
            getAllAttributesTask.setAct(getActivity());
            getAllAttributesTask.setCache(getActivity(), true, "getAttributeAll", 604800);
            getAllAttributesTask.setHomefrag(this);
            getAllAttributesTask.setMethod("get");
            getAllAttributesTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

            GetAccessControlTask getAccessControlTask = new GetAccessControlTask();
            getAccessControlTask.setUrl(Api.getInstance(getActivity()).getAccessControlMenu(), home());
            getAccessControlTask.setAct(getActivity());
            getAccessControlTask.setHomefrag(this);
            getAccessControlTask.setMethod("get");
            getAccessControlTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));





            GetPaymentModeTask getPaymentModeTask = new GetPaymentModeTask();
            getPaymentModeTask.setUrl(Api.getInstance(getActivity()).getPaymentModeList(), home());
            getPaymentModeTask.setAct(getActivity());
            getPaymentModeTask.setCache(getActivity(), true, "getPaymentModeList", 86400);
            getPaymentModeTask.setHomefrag(this);
            getPaymentModeTask.setMethod("get");
            getPaymentModeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            // Requests the first page with a limit of 100 entries.
            getPaymentModeTask.setGetParams("page", 1);
            getPaymentModeTask.setGetParams("limit", 100);

            GetAllRemittanceAttributesTask getAllRemittanceAttributesTask = new GetAllRemittanceAttributesTask();
            getAllRemittanceAttributesTask.setUrl(Api.getInstance(getActivity()).getRemittanceAttributeAll(), home());
            getAllRemittanceAttributesTask.setAct(getActivity());
            getAllRemittanceAttributesTask.setHomefrag(this);
            getAllRemittanceAttributesTask.setMethod("get");
            getAllRemittanceAttributesTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

            // The listener reads the activity through this field, so it must be assigned before
            // the task runs; a later call to callAPI(API_GET_ALL) replaces it.
            genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
            genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
                // cacheCountryCurrency, cacheAllAttribute and cachePaymentMode carry the models
                // read in doInBackground over to the cache check after processing.
                CacheModel cacheCountryCurrency;
                CacheModel cacheAllAttribute;
                CacheModel cacheProvince;
                CacheModel cacheCity;
                CacheModel cachePaymentMode;
                CacheModel cacheCountry;
                @Override
                public void onPreExecute() {
                }

                @Override
                public void doInBackground() {
                    // Each cached task has its own try, so a failing cache read or execute is
                    // printed and the next task still runs. The access control and remittance
                    // attribute tasks are not executed here.
                    try {
                        CacheModel m1 = getCountryCurrencyListTask.getCache(genericAsyncTask.getActivity(), getCountryCurrencyListTask.getCacheKey());
                        cacheCountryCurrency = m1;
                        getCountryCurrencyListTask.setCacheModel(m1);
                        getCountryCurrencyListTask.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    try {

                        CacheModel m2 = getAllAttributesTask.getCache(genericAsyncTask.getActivity(), getAllAttributesTask.getCacheKey());
                        cacheAllAttribute = m2;
                        getAllAttributesTask.setCacheModel(m2);
                        getAllAttributesTask.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        CacheModel m3 = getPaymentModeTask.getCache(genericAsyncTask.getActivity(), getPaymentModeTask.getCacheKey());
                        cachePaymentMode = m3;
                        getPaymentModeTask.setCacheModel(m3);
                        getPaymentModeTask.execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPostExecute() {
                    // onErrorResumeNext turns a failed request into one empty string so zip still
                    // emits; without it, a single error would end the combined stream with no
                    // result.
                    Observable<String> countrycurrency = getCountryCurrencyListTask.getAPIServiceRetrofitObjectForMultipleRequestPurposes().onErrorResumeNext(Observable.just(""));
                    Observable<String> allattributes = getAllAttributesTask.getAPIServiceRetrofitObjectForMultipleRequestPurposes().onErrorResumeNext(Observable.just(""));
                    Observable<String> accesscontrol = getAccessControlTask.getAPIServiceRetrofitObjectForMultipleRequestPurposes().onErrorResumeNext(Observable.just(""));
                    Observable<String> paymentmode = getPaymentModeTask.getAPIServiceRetrofitObjectForMultipleRequestPurposes().onErrorResumeNext(Observable.just(""));
                    Observable<String> remittanceattributes = getAllRemittanceAttributesTask.getAPIServiceRetrofitObjectForMultipleRequestPurposes().onErrorResumeNext(Observable.just(""));

                    // zip calls the function once all five have emitted, in argument order: s
                    // country currency, s2 attributes, s3 access control, s4 payment mode, s5
                    // remittance attributes.
                    Observable<CombinedAPIResultForHome> zip = Observable.zip(countrycurrency, allattributes, accesscontrol, paymentmode, remittanceattributes, new Func5<String, String, String, String, String, CombinedAPIResultForHome>() {
                        @Override
                        public CombinedAPIResultForHome call(String s, String s2, String s3, String s4, String s5) {
                            // Kept in fields for the cache check queued after processing.
                            countrycurrencyx = s;
                            allattributesx = s2;
                            accesscontrolx = s3;
                            paymentmodex = s4;
                            remittanceattributesx = s5;

                            CombinedAPIResultForHome resultHome = new CombinedAPIResultForHome();

                            try {
                                resultHome.countrycurrency = s;
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            try {
                                resultHome.allattributes=s2;
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            try {
                                resultHome.accesscontrol = s3;
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            try {
                                resultHome.paymentmode = s4;
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            try {
                                resultHome.remittanceattributes = s5;
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            // Each response logs FAIL when empty. For example, if the payment mode
                            // request errors, s4 is the empty string from onErrorResumeNext and
                            // the line reads getPaymentModeList => FAIL.
                            int count = 8;
                            try {
                                Helper.pascaLog(genericAsyncTask.getActivity(), count + " Apis", "getAccessControlMenu" + " => " + (Helper.isEmpty(resultHome.accesscontrol.toString()) ? "FAIL" : "OK") + "\n" +
                                        "getAttributeAll" + " => " + (Helper.isEmpty(resultHome.allattributes.toString()) ? "FAIL" : "OK") + "\n" +
                                        "getCountryCurrencyList" + " => " + (Helper.isEmpty(resultHome.countrycurrency.toString()) ? "FAIL" : "OK") + "\n" +
                                        "getPaymentModeList" + " => " + (Helper.isEmpty(resultHome.paymentmode.toString()) ? "FAIL" : "OK") + "\n" +
                                        "getRemittanceAttribute" + " => " + (Helper.isEmpty(resultHome.remittanceattributes.toString()) ? "FAIL" : "OK") + "\n");
                            } catch (Exception e) {
                                Helper.logException(genericAsyncTask.getActivity(), e);
                            }


                            return resultHome;
                        }
                    });

                    zip.subscribe(new Action1<CombinedAPIResultForHome>() {
                        @Override
                        public void call(CombinedAPIResultForHome result) {
                            // Processing comes first; the cache check is queued on exService3 only
                            // afterwards, inside the same callback.
                            Helper.processRequestResultHome(HomeTabFragment.this, result, getActivity());

                            genericAsyncTask2 = new Helper.GenericAsyncTask(getActivity());
                            genericAsyncTask2.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void doInBackground() {
                                    try {
                                        // Each raw response goes back to its task with the model
                                        // read earlier, or null for the two uncached tasks. The
                                        // five calls share one try, so a throw skips the calls
                                        // after it.
                                        HTTPRetroFitTask.checkCacheObservable(getCountryCurrencyListTask, countrycurrencyx, cacheCountryCurrency);
                                        HTTPRetroFitTask.checkCacheObservable(getAllAttributesTask, allattributesx, cacheAllAttribute);
                                        HTTPRetroFitTask.checkCacheObservable(getAccessControlTask, accesscontrolx, null);
                                        HTTPRetroFitTask.checkCacheObservable(getPaymentModeTask, paymentmodex, cachePaymentMode);
                                        HTTPRetroFitTask.checkCacheObservable(getAllRemittanceAttributesTask, remittanceattributesx, null);
                                    } catch(Exception e){
                                        Helper.logException(getActivity(), e);
                                    }
                                }

                                @Override
                                public void onPostExecute() {

                                }
                            });

                            Helper.executeOnExecutorWrapper(genericAsyncTask2, exService3);





                        };

                    });
                }

            });

            Helper.executeOnExecutorWrapper(genericAsyncTask, exService1);

        } else if (api_code == HomeTabFragment.API_GET_COUNTRY) {
            // Fetched straight away, with no cache read.
            GetCountryListTask countryListTask = new GetCountryListTask();
            countryListTask.setUrl(getApi().getCountryList(), home());
            countryListTask.setAct(getActivity());
            countryListTask.setHomefrag(this);
            countryListTask.setMethod("get");
            countryListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            countryListTask.execute();
        } else if (api_code == HomeTabFragment.API_GET_PROVINCE) {
            // The province and city lists the address fields read from Preference.
            GetProvinceListTask provinceListTask = new GetProvinceListTask();
            provinceListTask.setUrl(getApi().getProvinceList(), home());
            provinceListTask.setAct(getActivity());
            provinceListTask.setHomefrag(this);
            provinceListTask.setMethod("get");
            provinceListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            provinceListTask.execute();
        } else if (api_code == HomeTabFragment.API_GET_CITY) {
            GetCityListTask cityListTask = new GetCityListTask();
            cityListTask.setUrl(getApi().getCityList(), home());
            cityListTask.setAct(getActivity());
            cityListTask.setHomefrag(this);
            cityListTask.setMethod("get");
            cityListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            cityListTask.execute();
        } else if(api_code == HomeTabFragment.API_GET_BANK_NAME_LIST) {
            // Not called from onViewCreated, and unlike the other tasks it gets no setHomefrag.
            BankNameListTask bankListTask=new BankNameListTask();
            bankListTask .setAct(getActivity());
            bankListTask .setUrl(getApi().getBankNameListUrl(), home());
            bankListTask .setMethod("get");
            bankListTask .setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            bankListTask .execute();
        }
    }

    private Helper.GenericAsyncTask genericAsyncTask;
    private Helper.GenericAsyncTask genericAsyncTask2;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Hides the soft keyboard whenever the fragment starts; failures are logged.
            Helper.hideSoftKeyboard(getActivity());
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * On receipt it refreshes the balance and the banner through the hooks that are empty here.
     */
    private final class GetEwalletBalanceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBalance();
            setupBanner();
        }
    }

    /**
     * On receipt it scrolls to the top after the delay and refreshes the banner.
     */
    private final class GetEwalletChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            scrollToTop();
            setupBanner();
        }
    }

    protected void updateBalance() {
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
        // When ld starts loading, this clears cached API responses except the keys in
        // CacheKey.IGNORE_CLEAR_CACHE_KEYS, then checks the initial-data stamp.
        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
            @Override
            public void onStartLoading() {
                Helper.clearCacheAPI(getActivity(), CacheKey.IGNORE_CLEAR_CACHE_KEYS);
                startCheckingInitialData();
            }
        });
    }

    /**
     * Parses the stored stamp as yyyy-MM-dd HH:mm:ss in the default time zone and adds one
     * calendar month. Calendar clamps a day past the end of a shorter month to its last day. It
     * then compares the result with now: the early return fires once more than a month has passed,
     * and both paths end there. A missing or malformed stamp throws and is logged.
     */
    protected void startCheckingInitialData() {
        try {
            String sd = Preference.getInstance(getActivity()).getInitialDataStamp();
            SimpleDateFormat sdd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdd.parse(sd);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.MONTH, 1);
            long end = c.getTimeInMillis();
            long start = Calendar.getInstance().getTimeInMillis();
            if (start > end) {
                return;
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * Posts to the UI thread so callers on other threads can use it. Does nothing once the
     * fragment has no activity; otherwise hides ld, enables retry and shows message as an error.
     */
    public void hideLoading(final String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (ld != null) {
                        ld.hide(true);
                        ld.setRetryEnabled(true);
                        ld.showError("", message);
                    }
                }
            });
        }
    }

    /**
     * Unlike the overload, this one does not check ld for null.
     */
    public void hideLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    ld.hide(true);
                }
            });
        }
    }

}
