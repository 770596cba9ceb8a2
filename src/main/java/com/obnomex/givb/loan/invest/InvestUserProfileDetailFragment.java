/*
 * Shows the detail screen of one loan listing to an investor and fills it from two sources: the
 * listing record the caller passes in, and loan detail fetched from the server by loan id. The
 * caller sets type, loan id, listing record and parent fragment before the fragment is shown.
 * onCreateView inflates one of three layouts chosen by type. onViewCreated looks up views in
 * initUI, then runs a short AsyncTask whose completion calls callAPI. GetUserProfileInvestTask
 * parses the reply with Gson and hands it to initData. initData builds the borrower carousel and
 * media pager, computes the funding bar and fills every text field.
 */
package com.obnomex.givb.loan.invest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.ImageFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.userdetail.InvestUserDetail;
import com.obnomex.givb.loan.model.loan.userdetail.LoanBorrower;
import com.obnomex.givb.loan.model.loan.userdetail.LoanMedium;
import com.obnomex.givb.loan.myloan.adapter.BorrowerAdapter;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class InvestUserProfileDetailFragment extends SuperRootFragment {

    LinearLayout LLUserInfo;
    private ImageView ivExpectedProfit;
    private ImageView ivReturnScheduleArrow;
    RelativeLayout LLPayout;
    LinearLayout RLDaysLeft;
    /**
     * Listing record supplied by the caller through setInvestorObject. initData reads status,
     * amounts, returns, dates and currency from it, often outside any try block. It must therefore
     * be set before the request reply arrives.
     */
    private com.obnomex.givb.loan.model.investor.listing.Result investorObject;
    private InvestMainFragment investMainFragment;
    private View v;
    private LoadingCompound ld;
    private ScrollView sv;
    /**
     * Indicator dots for the media pager, one per loan medium, held in LLIndicator. The dot at
     * currentIndex is the only enabled one.
     */
    private ImageView[] dots;
    /**
     * Indicator dots for the borrower carousel, one per borrower, held in llIndicator. The dot at
     * currentIndexBorrower is the only enabled one.
     */
    private ImageView[] dotsBorrower;
    private FragmentPagerItemAdapter adapter;
    private BorrowerAdapter borrowerAdapter;
    /**
     * Position of the enabled media dot. initData resets it to 0, and setCurrentDot moves it.
     */
    private int currentIndex;
    /**
     * Position of the enabled borrower dot. initData resets it to 0, and setCurrentDotBorrower
     * moves it.
     */
    private int currentIndexBorrower;
    private NonSwipeableViewPager viewpager;
    private RelativeLayout RLImagePager;
    /**
     * Container for the media dots. The borrower dots live in llIndicator, a separate view whose
     * name differs only in letter case.
     */
    private LinearLayout LLIndicator;
    private SmartTabLayout smarttab;
    private DiscreteScrollView dsvBorrower;
    private LinearLayout llIndicator;
    /**
     * Sent as the loan_id query parameter by callAPI.
     */
    private String loanID;
    /**
     * Fragment used for every onward navigation through switchNextFarg: return schedules and the
     * payment screen.
     */
    public HomeTabFragment parentFrag;
    /**
     * Selects the layout in onCreateView and the branches in initData. It is read when the view is
     * created, so setType must be called before that.
     */
    private int type = TYPE_NORMAL_OR_FUNDRAISE_LISTING;
    public static final int TYPE_NORMAL_OR_FUNDRAISE_LISTING = 1;
    public static final int TYPE_SERVICING_LISTING = 2;
    public static final int TYPE_CLOSED_LISTING = 3;
    /**
     * Request id passed to callAPI. It is the only id callAPI acts on.
     */
    private final int API_INVEST_USER_DETAIL = 101;

    AppCompatButton btnInvest;
    ImageView ivUserProfile;
    ImageView ivLoanOrganizer;

    ImageView tvLogo;
    ImageView ivPoint;
    TextView tvAboutBorrower;
    TextView tvShortDesc;
    TextView tvClose;
    TextView tvloaName;
    TextView tvUserName;
    TextView tvPurpose;
    TextView tvDefault;
    TextView tvSelect;
    TextView tvFunded;
    TextView tvToGo;
    TextView tvDays;
    TextView tvPerMonth;
    TextView tvExpec;
    TextView tvAmountInvested;
    TextView tvLoanTerm;
    TextView tvExpectProfit;
    TextView tvLoanTermLable;
    TextView tvPerMonthLable;
    TextView tvExpecLable;
    TextView tvExpectProfitLable;
    TextView tvReturnSchedule;
    RelativeLayout RLPrincipalGuarantee;

    TextView tvBorrowerName;
    TextView tvBorrowerAge;
    TextView tvTypeBusiness;
    TextView tvYearsInBusiness;
    TextView tvIncomePerWeek;
    TextView tvAboutMyBusiness;
    TextView tvLoanOrganizerName;
    TextView tvLoanOrganizerLocation;
    TextView tvLoanOrganizerStory;
    TextView tvLoanOrganizerMission;
    TextView tvLoanOrganizerWhyWorks;
    TextView tvHeaderLoanOrganizerStory;
    TextView tvHeaderLoanOrganizerMission;
    TextView tvHeaderLoanOrganizerWhyWorks;

    LinearLayout LLBorder;

    /**
     * These two data rows are shown or hidden by the status branches at the end of initData.
     */
    LinearLayout LLDataShowOne;
    LinearLayout LLDataShowTwo;
    LinearLayout LLExcepted;
    /**
     * Shown only for closed listings whose loan is neither completed nor defaulted.
     */
    TextView tvFundraiseNotSuccesful;

    LinearLayout layout1;
    /**
     * Stored and read when callAPI builds the request, including a retry after an error.
     */
    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setInvestorObject(com.obnomex.givb.loan.model.investor.listing.Result investorObject) {
        this.investorObject = investorObject;
    }

    /**
     * Kept only to hand on to InvestPaymentFragment when the invest button is tapped.
     */
    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    TextView tvAmountInvestedLable;
    /**
     * Layout ids for the three listing types. onCreateView picks one by comparing type with the
     * TYPE_ constants.
     */
    private int FRAGMENT_NORMAL_FUNDRAISE_LAYOUT = R.layout.loan_invest_userprofile_detail_fragment;
    private int FRAGMENT_SERVICING_LAYOUT = R.layout.loan_invest_userprofile_detail_servicing_fragment;
    private int FRAGMENT_CLOSED_LAYOUT = R.layout.loan_invest_userprofile_detail_closed_fragment;

    private double actualReturn = 0.00;

    public void setActualReturn(double actualReturn) {
        this.actualReturn = actualReturn;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }
    /**
     * Only the three TYPE_ constants select a layout in onCreateView, and the call has to come
     * before the view is created.
     */
    public void setType(int type) {
        this.type = type;
    }
            /**
             * Looks up the views of whichever layout onCreateView inflated into v, so it must run
             * after v is set. A view id missing from that layout leaves its field null. That is
             * why some later uses check for null or sit inside try blocks.
             */
            private void initUI() {
                Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
                Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
                ld = (LoadingCompound) v.findViewById(R.id.ld);
                RLImagePager = (RelativeLayout) v.findViewById(R.id.RLImagePager);

                ViewGroup tab = (ViewGroup) v.findViewById(R.id.tab);
                viewpager = (NonSwipeableViewPager) v.findViewById(R.id.viewpager);

                // Swiping is enabled explicitly on this pager, which also supports turning it off.
                viewpager.setEnableSwipe(true);

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // The tab strip is inflated into the tab container before looking up smarttab. The
                // findViewById call that follows only finds the SmartTabLayout once it has been
                // added to v.
                tab.addView((SmartTabLayout) inflater.inflate(R.layout.loan_demo_distribute_evenly, tab, false));

                smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);
                LLIndicator = (LinearLayout) v.findViewById(R.id.LLIndicator);
                llIndicator = (LinearLayout) v.findViewById(R.id.llIndicator);
                // The ScrollView id comes from the common library's resources, not the app's own
                // R.
                sv = (ScrollView) v.findViewById(pasca.common.lib.R.id.sv);
                LLBorder = (LinearLayout) v.findViewById(R.id.LLBorder);

                LLDataShowOne= (LinearLayout) v.findViewById(R.id.LLDataShowOne);
                LLDataShowTwo = (LinearLayout) v.findViewById(R.id.LLDataShowTwo);

                LLExcepted = (LinearLayout) v.findViewById(R.id.LLExcepted);
                LLUserInfo=(LinearLayout)v.findViewById(R.id.LLUserInfo);
                ivExpectedProfit=(ImageView)v.findViewById(R.id.ivExpectedProfit);
                ivReturnScheduleArrow=(ImageView) v.findViewById(R.id.ivReturnScheduleArrow);
                LLPayout=(RelativeLayout) v.findViewById(R.id.LLPayout);
                llReturnSchedule=(LinearLayout) v.findViewById(R.id.llReturnSchedule);
                RLDaysLeft=(LinearLayout) v.findViewById(R.id.RLDaysLeft);
                btnInvest = (AppCompatButton) v.findViewById(R.id.btnInvest);
                ivUserProfile = (ImageView) v.findViewById(R.id.ivUserProfile);
                ivLoanOrganizer = (ImageView) v.findViewById(R.id.ivLoanOrganizer);
                tvLogo = (ImageView) v.findViewById(R.id.tvLogo);
                ivPoint = (ImageView) v.findViewById(R.id.ivPoint);
                tvAboutBorrower = (TextView) v.findViewById(R.id.tvAboutBorrower);
                tvShortDesc = (TextView) v.findViewById(R.id.tvShortDesc);
                tvClose = (TextView) v.findViewById(R.id.tvClose);
                tvloaName = (TextView) v.findViewById(R.id.tvloaName);
                tvUserName = (TextView) v.findViewById(R.id.tvUserName);
                tvPurpose = (TextView) v.findViewById(R.id.tvPurpose);
                tvDefault = (TextView) v.findViewById(R.id.tvDefault);
                tvSelect = (TextView) v.findViewById(R.id.tvSelect);
                tvFunded = (TextView) v.findViewById(R.id.tvFunded);
                tvToGo = (TextView) v.findViewById(R.id.tvToGo);
                tvDays = (TextView) v.findViewById(R.id.tvDays);
                tvPerMonth = (TextView) v.findViewById(R.id.tvPerMonth);
                tvExpec = (TextView) v.findViewById(R.id.tvExpec);
                tvAmountInvested = (TextView) v.findViewById(R.id.tvAmountInvested);
                tvLoanTerm = (TextView) v.findViewById(R.id.tvLoanTerm);
                tvExpectProfit = (TextView) v.findViewById(R.id.tvExpectProfit);
                tvLoanTermLable = (TextView) v.findViewById(R.id.tvLoanTermLable);
                tvPerMonthLable = (TextView) v.findViewById(R.id.tvPerMonthLable);
                tvReturnSchedule = (TextView) v.findViewById(R.id.tvReturnSchedule);
                RLPrincipalGuarantee = (RelativeLayout) v.findViewById(R.id.RLPrincipalGuarantee);
                dsvBorrower = (DiscreteScrollView) v.findViewById(R.id.dsvBorrower);
                tvBorrowerName = (TextView) v.findViewById(R.id.tvBorrowerName);
                tvBorrowerAge = (TextView) v.findViewById(R.id.tvBorrowerAge);
                tvTypeBusiness = (TextView) v.findViewById(R.id.tvTypeBusiness);
                tvYearsInBusiness = (TextView) v.findViewById(R.id.tvYearsInBusiness);
                tvIncomePerWeek = (TextView) v.findViewById(R.id.tvIncomePerWeek);
                tvAboutMyBusiness = (TextView) v.findViewById(R.id.tvAboutMyBusiness);
                tvLoanOrganizerName = (TextView) v.findViewById(R.id.tvLoanOrganizerName);
                tvLoanOrganizerLocation = (TextView) v.findViewById(R.id.tvLoanOrganizerLocation);
                tvLoanOrganizerStory = (TextView) v.findViewById(R.id.tvLoanOrganizerStory);
                tvLoanOrganizerMission = (TextView) v.findViewById(R.id.tvLoanOrganizerMission);
                tvLoanOrganizerWhyWorks = (TextView) v.findViewById(R.id.tvLoanOrganizerWhyWorks);
                tvHeaderLoanOrganizerStory = (TextView) v.findViewById(R.id.tvHeaderLoanOrganizerStory);
                tvHeaderLoanOrganizerMission = (TextView) v.findViewById(R.id.tvHeaderLoanOrganizerMission);
                tvHeaderLoanOrganizerWhyWorks = (TextView) v.findViewById(R.id.tvHeaderLoanOrganizerWhyWorks);
                tvFundraiseNotSuccesful = (TextView) v.findViewById(R.id.tvFundraiseNotSuccesful);
                tvExpecLable = (TextView) v.findViewById(R.id.tvExpecLable);
                tvExpectProfitLable = (TextView) v.findViewById(R.id.tvExpectProfitLable);

            }
            /**
             * Inflates the layout for the current type and keeps it in v. initUI uses v to find
             * views, and initData uses it again to look up labels.
             */
            @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (type == TYPE_NORMAL_OR_FUNDRAISE_LISTING ) {

            v = inflater.inflate(FRAGMENT_NORMAL_FUNDRAISE_LAYOUT, container, false);

        }else if (type == TYPE_SERVICING_LISTING) {

            v = inflater.inflate(FRAGMENT_SERVICING_LAYOUT, container, false);

        }else if (type == TYPE_CLOSED_LISTING) {

            v = inflater.inflate(FRAGMENT_CLOSED_LAYOUT, container, false);
        }

        return v;
    }

    /**
     * initUI runs first so ld and the other views exist before the task below touches them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // The task does no background work. onPreExecute shows the loader, and onPostExecute hides
        // it and starts the request on the main thread. callAPI therefore runs only after the task
        // has passed through the helper's executor.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                ld.hide();

                // GetUserProfileInvestTask shows the loader again in its own onPreExecute, so the
                // screen returns to loading while the request runs.
                callAPI(API_INVEST_USER_DETAIL);
            }

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        });
    }

    /**
     * Moves the enabled state from the old borrower dot to the new one. Take currentIndexBorrower
     * 0 and position 2: dot 2 is enabled, dot 0 disabled, and the index becomes 2. Negative or too
     * large positions and an unchanged position do nothing. Any exception, such as dotsBorrower
     * still being null, is logged.
     */
    private void setCurrentDotBorrower(int positionBorrower) {
        if (positionBorrower >= 0)
            try {
                if (positionBorrower <= dotsBorrower.length - 1) {
                    if (currentIndexBorrower != positionBorrower) {
                        dotsBorrower[positionBorrower].setEnabled(true);
                        dotsBorrower[currentIndexBorrower].setEnabled(false);
                        currentIndexBorrower = positionBorrower;
                    }
                }
            } catch (Exception ex) {
                Helper.logException(getActivity(), ex);
            }
    }

    /**
     * Same dot handover as setCurrentDotBorrower, but for media dots. It is called from the tab
     * strip's page change listener.
     */
    private void setCurrentDot(int position) {
        if (position >= 0)
            try {
                if (position <= dots.length - 1) {
                    if (currentIndex != position) {
                        dots[position].setEnabled(true);
                        dots[currentIndex].setEnabled(false);
                        currentIndex = position;
                    }
                }
            } catch (Exception ex) {
                Helper.logException(getActivity(), ex);
            }
    }

    /**
     * Runs on the main thread from the task's onPostExecute and fills the whole screen. The order
     * matters in two places. Borrowers are sorted and set on borrowerAdapter before the business
     * fields read borrowerAdapter.getData(). And funded, target and toGo, computed in the funding
     * block, are reused by the status branches further down. Exceptions outside the inner try
     * blocks escape to the task's catch.
     */
    private void initData(final InvestUserDetail investUserDetail) {

        // The header text changes only when there are two or more borrowers; otherwise the
        // layout's own text stays. A null borrower list throws here, before anything else is
        // filled.
        if (investUserDetail.getResult().getLoanBorrowers().size() > 1) {
            tvAboutBorrower.setText("About Borrowers (" + investUserDetail.getResult().getLoanBorrowers().size() + ")");
        }

        /**
         * Sort borrower
         */
        ArrayList<LoanBorrower> beans = new ArrayList<LoanBorrower>();
        ArrayList<LoanBorrower> data = (ArrayList<LoanBorrower>) investUserDetail.getResult().getLoanBorrowers();

        // A separate list copied from the response, so removing sorted entries does not change the
        // response's own borrower list.
        ArrayList<LoanBorrower> copy = new ArrayList<LoanBorrower>(investUserDetail.getResult().getLoanBorrowers());


        // Moves the first borrower whose Helper.getRole value is 0 to the front. The break right
        // after remove means the shifted indexes are never walked. Take roles [2,0,1,0]. The three
        // passes pick the role-0, role-1 and role-2 entries in turn, and the final loop appends
        // the second role-0 entry. The result is [b1,b2,b0,b3].
        try {
            for (int i = 0; i < copy.size(); i++) {
                LoanBorrower bean = copy.get(i);
                int role = Helper.getRole(bean);
                if (role == 0) {
                    beans.add(copy.get(i));
                    copy.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        // Second pass: the first borrower with role 1 goes next. If no borrower has that role,
        // nothing is added.
        try {
            for (int i = 0; i < copy.size(); i++) {
                LoanBorrower bean = copy.get(i);
                int role = Helper.getRole(bean);
                if (role == 1) {
                    beans.add(copy.get(i));
                    copy.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        // Third pass: the first borrower with role 2 goes next.
        try {
            for (int i = 0; i < copy.size(); i++) {
                LoanBorrower bean = copy.get(i);
                int role = Helper.getRole(bean);
                if (role == 2) {
                    beans.add(copy.get(i));
                    copy.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        // Every borrower not picked by a pass is appended in its original order. beans therefore
        // always holds as many entries as the response list.
        try {
            for (int i = 0; i < copy.size(); i++) {
                LoanBorrower bean = copy.get(i);
                beans.add(bean);
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        borrowerAdapter = new BorrowerAdapter(beans);
        dsvBorrower.setAdapter(borrowerAdapter);
        // Items away from the center of the carousel are drawn scaled down, to no less than 80
        // percent.
        dsvBorrower.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        dsvBorrower.addScrollListener(new DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScroll(float scrollPosition,
                                 int currentPosition,
                                 int newPosition,
                                 @Nullable RecyclerView.ViewHolder currentHolder,
                                 @Nullable RecyclerView.ViewHolder newHolder) {
            }
        });

        // When the centered borrower changes, the adapter is told the new position and redrawn,
        // and the dot follows. The four business fields are then refilled from that borrower. Each
        // field falls back to N/A on its own when its value cannot be read.
        dsvBorrower.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                try {

                    borrowerAdapter.setCurrentPosItemNoOverlay(adapterPosition);
                    borrowerAdapter.notifyDataSetChanged();
                    setCurrentDotBorrower(adapterPosition);

                    try {
                        tvTypeBusiness.setText(borrowerAdapter.getData().get(adapterPosition).getBorrower().getTypeOfBusiness());
                    } catch (Exception e) {
                        tvTypeBusiness.setText("N/A");
                    }

                    try {
                        tvYearsInBusiness.setText(borrowerAdapter.getData().get(adapterPosition).getBorrower().getYearInBusiness());
                    } catch (Exception e) {
                        tvYearsInBusiness.setText("N/A");
                    }

                    try {
                        tvIncomePerWeek.setText(borrowerAdapter.getData().get(adapterPosition).getBorrower().getWeeklyIncome());
                    } catch (Exception e) {
                        tvIncomePerWeek.setText("N/A");
                    }

                    try {
                        tvAboutMyBusiness.setText(borrowerAdapter.getData().get(adapterPosition).getBorrower().getAboutMyBusiness());
                    } catch (Exception e) {
                        tvAboutMyBusiness.setText("N/A");
                    }
                } catch (Exception ex) {
                    Helper.logException(getActivity(), ex);
                }
            }
        });

        // The carousel starts on the first sorted borrower, which matches the business fields
        // filled from index 0 further down.
        dsvBorrower.scrollToPosition(0);

        // Sized from the response list, which has the same length as beans, so dot i lines up with
        // carousel position i.
        dotsBorrower = new ImageView[investUserDetail.getResult().getLoanBorrowers().size()];
        for (int i = 0; i < investUserDetail.getResult().getLoanBorrowers().size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(pasca.common.lib.R.drawable.dot_primecolor);
            imageView.setEnabled(false);
            // Width, height and margin are raw pixels: 15 by 15 with 10 to the right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(0, 0, 10, 0);
            llIndicator.addView(imageView, layoutParams);
            dotsBorrower[i] = imageView;
        }
        // The first dot is enabled directly, because setCurrentDotBorrower returns early when the
        // position equals currentIndexBorrower.
        currentIndexBorrower = 0;
        if (dotsBorrower.length > 0) dotsBorrower[0].setEnabled(true);
        currentIndex = 0;

        // The media dot container is emptied before its dots are rebuilt.
        LLIndicator.removeAllViews();

        // Page changes in the media pager move the enabled media dot.
        smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                setCurrentDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        try {
            // A null media list throws here. The whole media block, pager included, is then
            // skipped and only logged.
            dots = new ImageView[investUserDetail.getResult().getLoanInformation().getLoanMedia().size()];
            for (int i = 0; i < investUserDetail.getResult().getLoanInformation().getLoanMedia().size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(pasca.common.lib.R.drawable.dot);
                imageView.setEnabled(false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                layoutParams.setMargins(0, 0, 10, 0);
                LLIndicator.addView(imageView, layoutParams);
                dots[i] = imageView;
            }
            // As with the borrower dots, dot 0 is enabled directly because currentIndex is already
            // 0.
            if (dots.length > 0) dots[0].setEnabled(true);
            // One ImageFragment page per medium, with empty titles. No URL is given at creation;
            // images are set later by the delayed runnable.
            final FragmentPagerItems pages = new FragmentPagerItems(getActivity());
            for (LoanMedium objBean : investUserDetail.getResult().getLoanInformation().getLoanMedia()) {
                pages.add(FragmentPagerItem.of("", ImageFragment.class));
            }
            adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
            viewpager.setAdapter(adapter);
            // The offscreen limit equals the media count, so the pager keeps every page created
            // and adapter.getPage can reach each fragment when images are assigned.
            viewpager.setOffscreenPageLimit(investUserDetail.getResult().getLoanInformation().getLoanMedia().size());
            smarttab.setViewPager(viewpager);

            Handler handler = new Handler();
            // Runs on the main thread 2500 ms later and gives page i the URL of medium i. A page
            // or URL that cannot be read is skipped silently, but indexImage still advances, so
            // the remaining pages stay matched to their media.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int indexImage = 0;
                    for (final LoanMedium objBean : investUserDetail.getResult().getLoanInformation().getLoanMedia()) {
                        try {
                            ((ImageFragment) adapter.getPage(indexImage))
                                    .setImageFromUrl(objBean.getMediaUrl().getUrl().getS());
                        } catch (Exception e) {
                        }
                        indexImage++;
                    }
                }
            }, 2500L);

        } catch (Exception ex) {
            Helper.logException(getActivity(), ex);
        }

        try {
            // Loads the borrower's selfie with the avatar placeholder. If the URL chain cannot be
            // read, it loads with an empty URL so the placeholder shows.
            BaseUIHelper.loadImageRoundedGlide(getActivity(), investUserDetail.getResult().getBorrower().getSelfieImage().getUrl().getS(), ivUserProfile, pasca.common.lib.R.drawable.slide_image_avatar);
        } catch (Exception e) {
            BaseUIHelper.loadImageRounded(getActivity(), "", ivUserProfile, pasca.common.lib.R.drawable.slide_image_avatar);
        }

        try {
            // The short description from the listing record replaces the layout text only when it
            // is non-empty.
            if (!Helper.isEmpty(investorObject.getLoanInformation().getShortDescription())) {
                tvShortDesc.setText(investorObject.getLoanInformation().getShortDescription());
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        // Not guarded: a missing loan or alias throws out of initData to the task's error path.
        tvloaName.setText(Helper.capitalizeFirstLetterTheRestLowercase(investorObject.getLoan().getLoanAlias()));
        try {
            // Shows area and country name with each word capitalized. On failure the text is left
            // unchanged.
            tvUserName.setText(Helper.capitalizeEveryWord(investorObject.getArea() + ", " + Helper.capitalizeEveryWord(investorObject.getThisCountryCurrency().getCountryName())));
        } catch (Exception e) {
        }

        tvPurpose.setText(investorObject.getLoan().getLoanSector());
        tvDefault.setText("");
        tvSelect.setText("");


        tvDays.setText(String.valueOf(investorObject.getDaysLeft()));

        // isCompleted marks completed or defaulted loans. isCompletedDefualted marks those that
        // still owe, meaning expected return minus actual return is above 0. For example, expected
        // 1100 and actual 900 leave 200, so the flag is true. With 1100 and 1100 it stays false.
        boolean isCompleted = false, isCompletedDefualted = false;
        String status = investorObject.getLoan().getStatus();
        if (status.equalsIgnoreCase("completed")) {
            isCompleted = true;
        } else if (status.equalsIgnoreCase("defaulted")){
            isCompleted = true;
        }

        if (isCompleted && (investorObject.getExpectedReturn() - investorObject.getActualReturn() > 0.00)) {
            isCompletedDefualted = true;
        } else if (status.equalsIgnoreCase("defaulted") && (investorObject.getExpectedReturn() - investorObject.getActualReturn() > 0.00)) {
            isCompletedDefualted = true;        }

        // The invest button is hidden once the fundraise is pending disbursement or
        // fundraise-success mode is 1. The expected-profit icon appears only for pending_disburse.
        if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse") ||
                investorObject.getLoan().getIsFundraiseSuccessMode() == 1) {
            btnInvest.setVisibility(View.GONE);

            if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")){
                ivExpectedProfit.setVisibility(View.VISIBLE);
            }

        } else {
            btnInvest.setVisibility(View.VISIBLE);
        }

        // Inputs for the funding bar. Each stays 0 unless a step below sets it, and they are read
        // again by the status branches later.
        double fundraisedAmount = 0.00;
        double fundraisedPercentage = 0.00;
        double toGo = 0.00;
        double funded = 0.00;
        double target = 0.00;

        // Any parse failure jumps to the silent catch at the end of this block. The values
        // assigned before the failure are kept, and the bar settings after it are skipped.
        try{
            if (investorObject.getLoan().getFundraisedAmount() != null) {
                // The fundraised amount is parsed from its string form, so a missing value leaves
                // fundraisedAmount at 0.
                fundraisedAmount = Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString());
            }
            funded = fundraisedAmount;
            if (!Helper.isEmpty(investorObject.getLoan().getLoanAmount())){
                target = Double.parseDouble(investorObject.getLoan().getLoanAmount());
            }
            try {
                // For servicing and closed listings, the target becomes the expected return
                // instead of the loan amount.
                if (type != TYPE_NORMAL_OR_FUNDRAISE_LISTING) {
                    target = investorObject.getExpectedReturn();
                }
            } catch (Exception ex) {
                Helper.logException(getActivity(), ex);
            }
            // Servicing listings and pending_disburse loans prefer the actual loan amount as
            // target when it is non-empty.
            if (type == TYPE_SERVICING_LISTING || investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {
                if (!Helper.isEmpty(investorObject.getLoan().getActualLoanAmount())) {
                    target = Double.parseDouble(investorObject.getLoan().getActualLoanAmount());
                }
            }
            // For closed completed or defaulted loans, funded and toGo are both the actual return
            // and target is the expected return. Other closed loans show the fundraised amount for
            // both.
            if (type == TYPE_CLOSED_LISTING){//Closed
                if (investorObject.getLoan().getStatus().equalsIgnoreCase("completed") || investorObject.getLoan().getStatus().equalsIgnoreCase("defaulted")){
                    funded = investorObject.getActualReturn();
                    toGo = investorObject.getActualReturn();
                    target = investorObject.getExpectedReturn();
                }else{
                    funded = fundraisedAmount;
                    toGo = fundraisedAmount;
                }
            }else if (type == TYPE_SERVICING_LISTING){//Servicing
                // Servicing shows actual return as funded and the size of the actual profit as
                // toGo, so -35 becomes 35.
                funded = investorObject.getActualReturn();
                toGo = investorObject.getActualProfit();
                if(toGo<0) {
                    toGo=toGo*-1;
                }
            }else {//Normal/Fundraise
                funded = fundraisedAmount;
                // Normal and fundraise listings show what is still needed, for example 5000 -
                // 1234.56 = 3765.44.
                toGo = target - funded;
            }

            // funded is divided by target with its fractional part kept. For funded 1234.56 and
            // target 5000 this gives 1234.56 / 5000 * 100 = 24.6912. When target stays 0 the
            // division yields Infinity or NaN rather than an exception.
            fundraisedPercentage = funded / target * 100.00D;
            try {
                // The popup shows the minimum fundraise percent truncated to a whole number, so
                // 62.5 is shown as 62%.
                ivPoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Helper.showBubblePopUp(getActivity(), view, "Fundraising will be successful at "
                                    +(int) Double.parseDouble(investorObject.getMinimumFundraisePercent())+"%");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Places the minimum-percent marker along the usable width, which is device width
                // minus 12 dp. Percentages above 98 are clamped to 98, and the arithmetic is
                // integer. With 1044 usable pixels and 60 percent, 60 * 1044 / 100 = 626 px.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                int idx = 0;
                if (Double.parseDouble(investorObject.getMinimumFundraisePercent()) > 98) {
                    idx = 98;
                } else {
                    idx = (int) Double.parseDouble(investorObject.getMinimumFundraisePercent());
                }
                layoutParams.leftMargin = (idx * (Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(), 12))) / 100;
                ivPoint.setLayoutParams(layoutParams);


                layoutParams = (RelativeLayout.LayoutParams) tvSelect.getLayoutParams();
                // The bar width is the usable width times the percentage over 100, truncated. 1044
                // * 24.6912 / 100 = 257.77 gives 257. Above 100 percent the bar is wider than the
                // usable width. A NaN percentage casts to 0 and Infinity to Integer.MAX_VALUE.
                int width = (int) (((Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(),12)) * fundraisedPercentage) / 100D);


                layoutParams.width = width;
                tvSelect.setLayoutParams(layoutParams);


                    // Bar colour by case. Servicing is yellow. Closed completed or defaulted is
                    // blue, turned yellow when money is still owed. Other closed loans are dark
                    // grey. Normal listings use the green gradient once the minimum percent is
                    // reached, and blue before.
                    if (type == TYPE_SERVICING_LISTING){
                    if (Double.parseDouble(investorObject.getMinimumFundraisePercent())<= fundraisedPercentage) {
                        tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_yellow);
                    } else {
                        //Pending
                        tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_yellow);
                    }
                }else if (type== TYPE_CLOSED_LISTING){
                    if (investorObject.getLoan().getStatus().equalsIgnoreCase("completed") || investorObject.getLoan().getStatus().equalsIgnoreCase("defaulted")){
                        if (Double.parseDouble(investorObject.getMinimumFundraisePercent()) <= fundraisedPercentage) {
                            //Success
                            tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);
                        } else {
                            //Failed
                            tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);
                        }
                     if(isCompletedDefualted) {
                        tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_yellow);
                     }

                    }else{
                        tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_dark_grey);
                    }
                }
                else {
                    if (Double.parseDouble(investorObject.getMinimumFundraisePercent()) <= fundraisedPercentage) {
                        tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.gradient_green_invest);
                    } else {
                        tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);
                    }
                }


                    tvSelect.setSelected(true);
                    tvSelect.setEnabled(true);

            }catch(Exception ex){
            }
        }catch(Exception ex){
        }

        // The border shows for servicing listings and for closed loans that completed or
        // defaulted, and is hidden otherwise.
        try {
            if (type == TYPE_SERVICING_LISTING){
                LLBorder.setVisibility(View.VISIBLE);

            } else if (type== TYPE_CLOSED_LISTING) {
                if (investorObject.getLoan().getStatus().equalsIgnoreCase("completed") || investorObject.getLoan().getStatus().equalsIgnoreCase("defaulted")) {
                    LLBorder.setVisibility(View.VISIBLE);
                }else{
                    LLBorder.setVisibility(View.GONE);
                }

            } else {
                LLBorder.setVisibility(View.GONE);
            }

        }catch (Exception e){
            Helper.logException(getActivity(),e);
        }
        try{
            LLExcepted.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // In fundraise-success mode, opens the fundraising schedule in its
                    // no-fundraising type. The cap is loan amount minus fundraised amount, with
                    // null counting as 0, and the loan amount is the actual loan amount. Otherwise
                    // it opens the plain return schedule with the listing's actual return.
                    if(investorObject.getLoan().getIsFundraiseSuccessMode()==1){
                        double total_unfunded_amount = Double.parseDouble(investorObject.getLoan().getLoanAmount())
                                - (investorObject.getLoan().getFundraisedAmount() == null ? 0.0 : Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString()));
                        final FundrasingReturnsScheduleFragment md = new FundrasingReturnsScheduleFragment();
                        md.setLoanID(investorObject.getLoan().getId());
                        md.setLoanOrganizerID(investorObject.getLoanOrganizer().getId());
                        md.setMaxAmount(total_unfunded_amount);
                        md.setType(FundrasingReturnsScheduleFragment.TYPE_NO_FUNDRAISING_LOAN);
                        md.setLoanAmount(Double.parseDouble(investorObject.getLoan().getActualLoanAmount()));
                        md.setInvestorObject(investorObject);
                        parentFrag.switchNextFarg(md);
                    }else{
                        final ReturnsScheduleFragment md = new ReturnsScheduleFragment();
                        md.setLoanID(investorObject.getLoan().getId());
                        md.setActualReturn(investorObject.getActualReturn());
                        parentFrag.switchNextFarg(md);
                    }
                }
            });

            LLUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // Opens the payment screen, passing on the listing, parent and main fragment, and
            // marks it as opened from this screen.
            btnInvest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InvestPaymentFragment md = new InvestPaymentFragment();
                    md.setInvestorObject(investorObject);
                    md.setParentFrag(parentFrag);
                    md.setInvestMainFragment(investMainFragment);
                    md.setFrmAboutInvest(true);
                    parentFrag.switchNextFarg(md);
                }
            });

        }catch(Exception ex){
        }

        // Some layouts may lack this link, so it is only wired when the view was found.
        if(tvReturnSchedule!=null) {
            tvReturnSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                try {
                    // Sets the shared static timezone to this organizer's before the schedule
                    // opens. initData's repayment-date formatting also reads Application.TIMEZONE.
                    Application.TIMEZONE = investorObject.getLoanOrganizer().getTimezone();
                } catch (Exception ex) {

                }
                    // The unfunded amount is parsed at click time as loan amount minus fundraised
                    // amount. For example, 5000 - 1200 gives a maximum of 3800. A null fundraised
                    // amount counts as 0. If the loan amount cannot be parsed, the schedule is not
                    // opened.
                    double total_unfunded_amount;
                    try {
                        total_unfunded_amount = Double.parseDouble(investorObject.getLoan().getLoanAmount())
                                - (investorObject.getLoan().getFundraisedAmount() == null ? 0.0 : Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString()));
                    } catch (Exception ex) {
                        Helper.logException(getActivity(), ex);
                        return;
                    }
                    final FundrasingReturnsScheduleFragment md = new FundrasingReturnsScheduleFragment();
                    md.setLoanID(investorObject.getLoan().getId());
                    md.setLoanOrganizerID(investorObject.getLoanOrganizer().getId());
                    md.setMaxAmount(total_unfunded_amount);
                    md.setInvestorObject(investorObject);
                    parentFrag.switchNextFarg(md);
                }
            });
        }

        // The guarantee badge shows only when the flag string equals 1, ignoring case. INVISIBLE
        // keeps the badge's space in the layout. A null flag throws out of initData.
        if (investorObject.getLoan().getIsPrincipalGuarantee().equalsIgnoreCase("1")){
            RLPrincipalGuarantee.setVisibility(View.VISIBLE);
            RLPrincipalGuarantee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Helper.showBubblePopUp(getActivity(), view,
                                "You will get back 100%\n" +
                                        "of your investment amount");
                    } catch (Exception ex) {
                    }
                }
            });
        } else {
            RLPrincipalGuarantee.setVisibility(View.INVISIBLE);
        }

        try{
            tvPerMonthLable.setText(getActivity().getString(pasca.common.lib.R.string.returns_per_month));

            // Both term dates are converted to the organizer's timezone and then parsed back with
            // the same pattern. Any failure falls through to the N/A text.
            DateTime dtTermStartDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(investorObject.getLoantermStartDate(), "yyyy-MM-dd HH:mm:ss", investorObject.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
            BaseHelper.formatDateTime(dtTermStartDate, "dd/MM/yy");
            DateTime dtTermEndDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(investorObject.getLoanTermEndDate(), "yyyy-MM-dd HH:mm:ss", investorObject.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
            BaseHelper.formatDateTime(dtTermEndDate, "dd/MM/yy");

            tvLoanTermLable.setText(getActivity().getString(pasca.common.lib.R.string.loan_term_low));
            // Whole months between the dates are shown, or days when that is 0. For example, 1 Jan
            // to 20 Jan gives 0 months and so 19 days, while 1 Jan to 1 Apr gives 3 months.
            Months months = Months.monthsBetween(dtTermStartDate, dtTermEndDate);

            if (months.getMonths() == 0){
                Days daysTerm = Days.daysBetween(dtTermStartDate, dtTermEndDate);
                tvLoanTerm.setText(daysTerm.getDays() + " days");
            } else {
                tvLoanTerm.setText(months.getMonths() + " months");
            }
        } catch (Exception e){
            tvLoanTermLable.setText(getActivity().getString(pasca.common.lib.R.string.loan_term_low));
            tvLoanTerm.setText("N/A months");
        }

        // Rounded to two decimals with a percent sign. A non-numeric string throws out of
        // initData.
        if (investorObject.getReturnPerMonth() != null){
            tvPerMonth.setText(Helper.roundFormat(Double.parseDouble(investorObject.getReturnPerMonth()),2) + "%");
        } else {
            tvPerMonth.setText("N/A %");
        }

            try {
                // The first text reads funded of target. For a loan pending disbursement, the
                // to-go line becomes fixed text instead of an amount.
                tvFunded.setText(getActivity().getResources().getString(pasca.common.lib.R.string.funded_of, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(funded)),Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(target))));
                if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")){
                    tvToGo.setText("Fundraise Complete\nPending Disbursement");
                } else {
                    tvToGo.setText(getActivity().getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(toGo))));
                }
            } catch (Exception ex){
                Helper.logException(getActivity(), ex);
            }

            //select avatar

            //Role : Borrower
            try {
                // Loads the selfie into ivUserProfile again, this time with the user placeholder.
                // On failure only that placeholder drawable is set.
                BaseUIHelper.loadImageRoundedGlide(getActivity(), investUserDetail.getResult().getBorrower().getSelfieImage().getUrl().getS(), ivUserProfile, pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            } catch (Exception e) {
                BaseUIHelper.loadImageRoundedNoUrl(getActivity(), pasca.common.lib.R.drawable.slide_icn_user_placeholder, ivUserProfile);
            }
            try {
                BaseUIHelper.loadImageWithPlaceholder(getActivity(), investUserDetail.getResult().getLoanOrganizer().getLogo().getUrl().getS(), ivLoanOrganizer, pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            } catch (Exception e) {
                BaseUIHelper.loadImageRoundedNoUrl(getActivity(), pasca.common.lib.R.drawable.slide_icn_user_placeholder, ivLoanOrganizer);
            }


            try {
                tvBorrowerName.setText(investUserDetail.getResult().getBorrower().getName());
            } catch (Exception e) {
                tvBorrowerName.setText("N/A");
            }

            try {
                tvBorrowerAge.setText("Age " + investUserDetail.getResult().getBorrower().getAge());
            } catch (Exception e) {
                tvBorrowerAge.setText("N/A");
            }

            try {
                // The business fields start from sorted borrower 0, matching the carousel's first
                // position. onCurrentItemChanged refills them when the user scrolls.
                tvTypeBusiness.setText(borrowerAdapter.getData().get(0).getBorrower().getTypeOfBusiness());
            } catch (Exception e) {
                tvTypeBusiness.setText("N/A");
            }

            try {
                tvYearsInBusiness.setText(borrowerAdapter.getData().get(0).getBorrower().getYearInBusiness());
            } catch (Exception e) {
                tvYearsInBusiness.setText("N/A");
            }

            try {
                tvIncomePerWeek.setText(borrowerAdapter.getData().get(0).getBorrower().getWeeklyIncome());
            } catch (Exception e) {
                tvIncomePerWeek.setText("N/A");
            }

            try {
                tvAboutMyBusiness.setText(borrowerAdapter.getData().get(0).getBorrower().getAboutMyBusiness());
            } catch (Exception e) {
                tvAboutMyBusiness.setText("N/A");
            }

            try {
                // The organizer alias, capitalized, feeds the name and three headers. If it cannot
                // be read, all four fall back together.
                tvLoanOrganizerName.setText(Helper.capitalizeEveryWord(investUserDetail.getResult().getLoanOrganizer().getAlias()));
                tvHeaderLoanOrganizerStory.setText(Helper.capitalizeEveryWord(investUserDetail.getResult().getLoanOrganizer().getAlias()) + "'s Story");
                tvHeaderLoanOrganizerMission.setText(Helper.capitalizeEveryWord(investUserDetail.getResult().getLoanOrganizer().getAlias()) + "'s Mission");
                tvHeaderLoanOrganizerWhyWorks.setText("Why SLIDE works with " + Helper.capitalizeEveryWord(investUserDetail.getResult().getLoanOrganizer().getAlias()));

            } catch (Exception e) {
                tvLoanOrganizerName.setText("N/A");
                tvHeaderLoanOrganizerStory.setText("Story");
                tvHeaderLoanOrganizerMission.setText("Mission");
                tvHeaderLoanOrganizerWhyWorks.setText("Why SLIDE works with N/A");
            }

            try {
                tvLoanOrganizerLocation.setText(investUserDetail.getResult().getLoanOrganizer().getCity() + ", " + investUserDetail.getResult().getLoanOrganizer().getCountry());
            } catch (Exception e) {
                tvLoanOrganizerLocation.setText("N/A");
            }

            try {
                tvLoanOrganizerStory.setText(investUserDetail.getResult().getLoanOrganizer().getLoanOrganizerStory());
            } catch (Exception e) {
                tvLoanOrganizerStory.setText("N/A");
            }

            try {
                tvLoanOrganizerMission.setText(investUserDetail.getResult().getLoanOrganizer().getLoanOrganizerMission());
            } catch (Exception e) {
                tvLoanOrganizerMission.setText("N/A");
            }

            try {
                tvLoanOrganizerWhyWorks.setText(investUserDetail.getResult().getLoanOrganizer().getReasonForCollaboration());
            } catch (Exception e) {
                tvLoanOrganizerWhyWorks.setText("N/A");
            }

            ivPoint.setVisibility(View.VISIBLE);

            LLPayout.setVisibility(View.VISIBLE);

            // The second data row starts hidden, and the branches below decide whether it appears.
            LLDataShowTwo.setVisibility(View.GONE);
            // Servicing listings and pending_disburse loans switch the progress text to repaid of
            // expected return. The remaining amount is expected minus actual return, for example
            // 1100 - 400 = 700.
            if (type == TYPE_SERVICING_LISTING || investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {//Servicing
                try {
                    funded = investorObject.getActualReturn();
                    tvFunded.setText(getActivity().getResources().getString(pasca.common.lib.R.string.repaid_of, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(funded)),Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn()))));
                    tvToGo.setText(getActivity().getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn()-investorObject.getActualReturn()))));
                } catch (Exception ex) {
                    Helper.logException(getActivity(), ex);
                }

                try {
                    LLPayout.setVisibility(View.VISIBLE);
                    // The second row shows expected return and invested amount. Its third cell
                    // shows expected profit while pending disbursement, and otherwise the next due
                    // repayment date as dd MMM yy in Application.TIMEZONE.
                    tvExpec.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn())));
                    tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getInvestedAmount())));
                    if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")){
                        try {
                            tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedProfit())));
                        } catch (Exception e) {
                            tvExpectProfit.setText("N/A");
                        }
                    } else {
                        try {
                            String strRepayDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(investorObject.getStatement().getDueRepayment(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE), "yyyy-MM-dd HH:mm:ss"), "dd MMM yy");
                            tvExpectProfit.setText(strRepayDate);
                        } catch (Exception e) {
                            tvExpectProfit.setText("N/A");
                        }
                    }
                    LLDataShowTwo.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    LLDataShowTwo.setVisibility(View.GONE);
                }

                // Both rows end visible in this branch whatever the try above did, and the invest
                // button is hidden.
                LLDataShowOne.setVisibility(View.VISIBLE);
                LLDataShowTwo.setVisibility(View.VISIBLE);
                btnInvest.setVisibility(View.GONE);
                // Loans pending disbursement get no return schedule link, arrow or row.
                if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {
                    tvReturnSchedule.setVisibility(View.GONE);
                    ivReturnScheduleArrow.setVisibility(View.GONE);
                    llReturnSchedule.setVisibility(View.GONE);
                }
                if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {

                    /**
                     *  Setup For 1st layout
                     */
                    try {
                        // Recomputes funded and target for the first row. Target is the loan
                        // amount, replaced by the actual loan amount when that is non-empty.
                        if (investorObject.getLoan().getFundraisedAmount() != null) {
                            funded = Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString());
                        }

                        if (!Helper.isEmpty(investorObject.getLoan().getLoanAmount())) {
                            target = Double.parseDouble(investorObject.getLoan().getLoanAmount());
                        }

                        if (!Helper.isEmpty(investorObject.getLoan().getActualLoanAmount())) {
                            target = Double.parseDouble(investorObject.getLoan().getActualLoanAmount());
                        }

                        tvFunded.setText(getActivity().getResources().getString(pasca.common.lib.R.string.funded_of, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(funded)),Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(target))));

                        if (investorObject.getLoan().getStatus().equalsIgnoreCase("pending_disburse")){
                            tvToGo.setText("Fundraise Complete\nPending Disbursement");
                            // The second row is relabelled for pending disbursement: invested
                            // amount first, expected profit second, expected return third.
                            // tvAmountInvestedLable is not looked up in initUI, so it is found
                            // here before use.
                            tvExpecLable = (TextView) v.findViewById(R.id.tvExpecLable);
                            tvExpecLable.setText("Amount Invested");

                            tvAmountInvestedLable = (TextView) v.findViewById(R.id.tvAmountInvestedLable);
                            tvAmountInvestedLable.setText("Expected Profit");

                            tvExpec.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getInvestedAmount())));
                            tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedProfit())));
                            tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),(Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn()))));
                        } else {
                            tvToGo.setText(getActivity().getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(toGo))));
                        }
                    } catch (Exception ex) {
                        Helper.logException(getActivity(), ex);
                    }
                }
            } else {
                //Active
                if(type == TYPE_CLOSED_LISTING) {

                    status = investorObject.getLoan().getStatus();
                    try {

                        // Closed listings set the funded text and then hide it. It reappears only
                        // in the still-owed case below.
                        tvFunded.setText(getActivity().getResources().getString(pasca.common.lib.R.string.funded_of, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(funded)),Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(target))));
                        tvFunded.setVisibility(View.INVISIBLE);
                        // For completed or defaulted loans, the to-go line shows the repaid
                        // amount. It uses one string when expected minus actual return is exactly
                        // 0 and another otherwise.
                        if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("defaulted")) {

                            if(investorObject.getExpectedReturn()-investorObject.getActualReturn()==0.00){
                                tvToGo.setText(getActivity().getResources().getString(R.string._repaid__, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(toGo))));
                            } else {
                                tvToGo.setText(getActivity().getResources().getString(pasca.common.lib.R.string._repaid_, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(toGo))));
                            }
                        } else {
                            tvToGo.setText(getActivity().getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(toGo))));
                        }
                    } catch (Exception ex) {
                        Helper.logException(getActivity(), ex);
                    }

                    // A closed loan that still owes is relabelled as next returns and expected
                    // total. It shows repaid of target and the remainder, target minus funded, for
                    // example 1100 - 900 = 200. The next due date goes in the first cell.
                    if (isCompletedDefualted){
                        tvExpecLable = (TextView) v.findViewById(R.id.tvExpecLable);
                        tvExpecLable.setText("next returns");
                        tvExpectProfitLable = (TextView) v.findViewById(R.id.tvExpectProfitLable);
                        tvExpectProfitLable.setText("expected total");
                        tvFunded.setText(getActivity().getResources().getString(pasca.common.lib.R.string.repaid_of, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(funded)),Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(target))));
                        tvToGo.setText(getActivity().getResources().getString(R.string._togo_last, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(target-funded))));
                        tvFunded.setVisibility(View.VISIBLE);
                        LLPayout.setVisibility(View.VISIBLE);


                        try {
                            tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),(Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn()))));
                            tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getInvestedAmount())));
                            try {
                                String strRepayDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(investorObject.getStatement().getDueRepayment(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE), "yyyy-MM-dd HH:mm:ss"), "dd MMM yy");
                                tvExpec.setText(strRepayDate);
                            } catch (Exception e) {
                                tvExpec.setText("N/A");
                            }
                            LLDataShowTwo.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            LLDataShowTwo.setVisibility(View.GONE);
                        }
                        LLDataShowOne.setVisibility(View.VISIBLE);
                        LLDataShowTwo.setVisibility(View.VISIBLE);
                        btnInvest.setVisibility(View.GONE);
                        tvFundraiseNotSuccesful.setVisibility(View.GONE);
                    } else {
                        // Closed loans that ended fully repaid show both rows and the payout. Any
                        // other closed status shows only the not-successful message.
                        if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("defaulted")) {
                            LLDataShowOne.setVisibility(View.VISIBLE);
                            tvFundraiseNotSuccesful.setVisibility(View.GONE);
                            LLDataShowTwo.setVisibility(View.VISIBLE);
                            btnInvest.setVisibility(View.GONE);
                            LLPayout.setVisibility(View.VISIBLE);
                        } else {
                            //Not Completed
                            tvFundraiseNotSuccesful.setVisibility(View.VISIBLE);
                            LLDataShowOne.setVisibility(View.GONE);
                            LLDataShowTwo.setVisibility(View.GONE);
                            btnInvest.setVisibility(View.GONE);
                            LLPayout.setVisibility(View.GONE);
                        }

                        try {
                            // For these closed loans the second row shows actual return, invested
                            // amount and actual profit.
                            tvExpec.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getActualReturn())));
                            tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getInvestedAmount())));
                            tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),(Helper.doubleToStringWithoutExp(investorObject.getActualProfit()))));
                            LLDataShowTwo.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            LLDataShowTwo.setVisibility(View.GONE);
                        }
                    }
                }
            }

        // Runs last, so in fundraise-success mode it overrides the to-go text and labels set by
        // the branches above. It hides the days left, and for a late loan it also hides the return
        // schedule link. Servicing listings show the invested amount in the first cell, and other
        // types show funded.
        try {
            if (investorObject.getLoan().getIsFundraiseSuccessMode() == 1) {
                tvToGo.setText("Fundraise Successful");
                RLDaysLeft.setVisibility(View.GONE);
                LLDataShowTwo.setVisibility(View.VISIBLE);

                tvExpecLable = (TextView) v.findViewById(R.id.tvExpecLable);
                tvExpecLable.setText("Amount Invested");

                tvAmountInvestedLable = (TextView) v.findViewById(R.id.tvAmountInvestedLable);
                tvAmountInvestedLable.setText("Expected Profit");

                tvExpectProfitLable = (TextView) v.findViewById(R.id.tvExpectProfitLable);
                tvExpectProfitLable.setText("Total Return");
                if (investorObject.getLoan().getStatus().equalsIgnoreCase("late")) {
                    tvReturnSchedule.setVisibility(View.GONE);
                    ivReturnScheduleArrow.setVisibility(View.GONE);
                    llReturnSchedule.setVisibility(View.GONE);

                    ivExpectedProfit.setVisibility(View.VISIBLE);
                    // Servicing shows the investor's invested amount. Other types show funded,
                    // which here is the fundraised amount.
                    tvExpec.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(type == TYPE_SERVICING_LISTING ? investorObject.getInvestedAmount() : funded)));
                    tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedProfit())));
                    tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),(Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn()))));
                } else {
                    tvExpec.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(type == TYPE_SERVICING_LISTING ? investorObject.getInvestedAmount() : funded)));
                    tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(investorObject.getExpectedProfit())));
                    tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),(Helper.doubleToStringWithoutExp(investorObject.getExpectedReturn()))));

                }


            }
        }catch(Exception ex){
            Helper.logException(getActivity(), ex);
        }
    }

    /**
     * Builds a GET for the loan detail with loan_id and a language header from the saved
     * preference, then starts it. Ids other than API_INVEST_USER_DETAIL are ignored. The error
     * path's retry calls this method again.
     */
    public void callAPI(int idCall) {
        if (idCall == API_INVEST_USER_DETAIL) {
            GetUserProfileInvestTask task = new GetUserProfileInvestTask();
            task.setAct(getActivity());
            task.setMethod("get");
            task.setUrl(Api.getInstance(getActivity()).getInvestUserDetail(), home());
            task.setGetParams("loan_id", loanID);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        }
    }
    /**
     * Request task for the loan detail. Its loader handling and error path depend on the fragment
     * still being attached.
     */
    private class GetUserProfileInvestTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            String errorMessage = null;
            try {
                // When Helper.isValidOauth reports the response as not valid, processing stops
                // here without the error path below.
                if (!Helper.isValidOauth(result, getActivity(), InvestUserProfileDetailFragment.this))
                    return;

                // The error message is read before parsing so the catch can show it whatever fails
                // afterwards.
                errorMessage = Helper.getErrorMessage(getActivity(), result);

                Gson gs = new GsonBuilder().create();
                InvestUserDetail wrapper = gs.fromJson(result.oricontent, InvestUserDetail.class);
                // Only status code 16002 leads to initData. Any other value is turned into an
                // exception so the catch treats it like a parse failure.
                if (wrapper.getStatusCode() == 16002) {
                    // initData runs inside this try, so an exception it lets escape also reaches
                    // the catch. By then part of the screen may already be filled, and ld.hide is
                    // skipped.
                    initData(wrapper);
                    ld.hide();
                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                // A detached fragment has no activity for logging or resources, so the error is
                // dropped.
                if (getActivity() == null){
                    return;
                }

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));
                // Returns the loader to its loading state. Retry and error text are added only
                // when an error message was found; otherwise the loader is left as the show, hide,
                // show calls leave it.
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    if (!Helper.isEmpty(errorMessage)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                // Retrying repeats the whole request, and initData runs again on
                                // success.
                                callAPI(API_INVEST_USER_DETAIL);
                            }
                        });
                        ld.showError("", errorMessage);
                    }
                }
            }
        }
    }
    /**
     * Assigned in initUI and hidden together with the return schedule link and arrow.
     */
    LinearLayout llReturnSchedule;
}
