/*
 * Hosts the bill payment screen as a pager with a single PayBillFragment page; the tab strip is
 * hidden and the toolbar gives back navigation. Setup values (the parent home fragment, the
 * beneficiary country code and the selected country) can be stored through setters before the view
 * exists. They are pushed into the page once onViewCreated has built the adapter. Country and
 * nationality picker callbacks update the same values, pass them to the page and make it reload
 * its biller list. When the static mySlideBillWhichPage is above zero, the pager jumps to that
 * page after one second of loading display.
 */
package com.obnomex.givb.billpayment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.BeneficiaryCountry;
import com.obnomex.givb.billpayment.model.CountryList;
import com.obnomex.givb.billpayment.model.CountryListResult;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.HomeFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class MySlideBillPaymentFragment extends GivbFragment implements OnCountryChangedListener, OnNationalityChangedListener {
    /**
     * Home fragment handed on to both screens opened from here, the status screen and the bill
     * page, so they can navigate within it.
     */
    private HomeFragment parentFrag;

    /**
     * Can be called before the view exists; the value reaches the bill page only when
     * onViewCreated runs or a country callback fires.
     */
    public void setSelectedBeneficiaryCountryCode(String selectedBeneficiaryCountryCode) {
        this.selectedBeneficiaryCountryCode = selectedBeneficiaryCountryCode;
    }

    private String selectedBeneficiaryCountryCode;
    private CountryListResult selectedCountry;
    /**
     * Read by the country callbacks to map an ISO code to a full country entry; while it is null
     * those lookups are skipped.
     */
    private CountryList tempCountryList;

    public void setParentFrag(HomeFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private Toolbar toolbar;
    private View v;
    private NonSwipeableViewPager viewpager;
    private SmartTabLayout smarttab;
    private TextView tvStatus;
    private FragmentPagerItemAdapter adapter;
    private TextView tbTitle;
    private ViewGroup tab;
    /**
     * Static, so all instances share it and it survives this fragment being recreated;
     * checkProcessPage reads it on each view creation.
     */
    public static int mySlideBillWhichPage=0;
    /**
     * PAYBILL is the adapter index of the single bill page.
     */
    public static final int PAYBILL=0,RECENT=1,USER=102,AGENT=101;
    private CountryList countryList;
    private ArrayList<String> listBeneficiaryCountryCode;
    private BeneficiaryCountry mBeneficiaryCountry;

    /**
     * Needs v from onCreateView, so it runs from onViewCreated. The status link is wired to open
     * BillStatusFragment but starts hidden.
     */
    public void initUI() {

        tab = v.findViewById(R.id.tab);
        viewpager = v.findViewById(R.id.viewpager);
        tbTitle = v.findViewById(R.id.tbTitle);
        tvStatus=v.findViewById(R.id.tvStatus);

        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().onBackPressed();
            }
        });

        ld = (LoadingCompound) v.findViewById(R.id.ld);
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillStatusFragment frag = new BillStatusFragment();
                frag.setParentFrag(parentFrag);
                home().setFragment(frag);
            }
        });
        tvStatus.setVisibility(View.GONE);
    }

    public void checkProcessPage(){
        // Zero means the first page, which the pager already shows, so no delay or loading overlay
        // is needed.
        if(mySlideBillWhichPage>0){
            ld.showLoadingV2();
            // A Handler built without arguments uses the calling thread's looper, here the main
            // thread, so the page switch after 1000 ms runs on the UI thread while the loading
            // overlay covers the wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewpager.setCurrentItem(mySlideBillWhichPage);
                    ld.hide(true);
                }
            },1000);


        }
    }
    /**
     * Returns whatever fragment the adapter holds at the pager's current index; only valid after
     * onViewCreated has built the adapter.
     */
    public Fragment getCurrentFrag(){
        return adapter.getPage(viewpager.getCurrentItem());
    }

    private LoadingCompound ld;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bill_fragment_layout_my, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        try {
            // The tab layout is added into the tab container first, because smarttab is then
            // looked up through the fragment's root view this.v, not the local v.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.bill_demo_distribute_evenly, tab, false);
            tab.addView(v);
            smarttab = (SmartTabLayout) this.v.findViewById(R.id.smarttab);
            FragmentPagerItems pages = new FragmentPagerItems(getActivity());

            // Only one page is registered, so the pager holds exactly the bill page at index
            // PAYBILL.
            pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.bills), PayBillFragment.class));


            tbTitle.setText(getString(pasca.common.lib.R.string.billpayment));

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


            // The child fragment manager makes the page a child of this fragment.
            adapter = new FragmentPagerItemAdapter(
                    getChildFragmentManager(), pages);
            viewpager.setAdapter(adapter);
            viewpager.setOffscreenPageLimit(1);
            smarttab.setViewPager(viewpager);
            // The strip is bound to the pager and then hidden, leaving only the toolbar title
            // visible.
            smarttab.setVisibility(View.GONE);



            ((PayBillFragment) adapter.getPage(PAYBILL)).setParentFrag(parentFrag);
            ((PayBillFragment) adapter.getPage(PAYBILL)).setViewpager(viewpager);
            ((PayBillFragment) adapter.getPage(PAYBILL)).setSelectedBeneficiaryCountryCode(selectedBeneficiaryCountryCode);
            ((PayBillFragment) adapter.getPage(PAYBILL)).setParentPager(this);
            ((PayBillFragment) adapter.getPage(PAYBILL)).setSelectedCountry(selectedCountry);

            // Runs after the page has received its parent, pager, country code and country, so a
            // delayed page switch finds a configured page. Any exception in the setup above is
            // printed and the remaining steps are skipped.
            checkProcessPage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCountryChanged(Country country) {
        // The code is stored upper-cased while the lookup compares ignoring case, so 'kh' and 'KH'
        // both match an entry coded 'KH'. If several entries match, the last one wins; with no
        // match, selectedCountry keeps its old value.
        selectedBeneficiaryCountryCode = country.getCountryISO().toUpperCase();

        if(tempCountryList!=null)
        for(CountryListResult result:tempCountryList.getResult()){
            if(result.getCode().equalsIgnoreCase(country.getCountryISO())){
                selectedCountry=result;
            }
        }
        ((PayBillFragment) adapter.getPage(PAYBILL)).setSelectedCountry(selectedCountry);
        ((PayBillFragment) adapter.getPage(PAYBILL)).setSelectedBeneficiaryCountryCode(selectedBeneficiaryCountryCode);
        ((PayBillFragment) adapter.getPage(PAYBILL)).callAPI();
    }

    @Override
    public void onNationalityChanged(Country country) {
        // Same effect as onCountryChanged with the lookup done first; the order does not matter
        // because the lookup reads only the argument.
        if(tempCountryList!=null)
        for(CountryListResult result:tempCountryList.getResult()){
            if(result.getCode().equalsIgnoreCase(country.getCountryISO())){
                selectedCountry=result;
            }
        }
        selectedBeneficiaryCountryCode = country.getCountryISO().toUpperCase();
        ((PayBillFragment) adapter.getPage(PAYBILL)).setSelectedCountry(selectedCountry);
        ((PayBillFragment) adapter.getPage(PAYBILL)).setSelectedBeneficiaryCountryCode(selectedBeneficiaryCountryCode);
        ((PayBillFragment) adapter.getPage(PAYBILL)).callAPI();
    }
}
