/*
 * Shows the signed-in user's loan applications as a paged list, with pull-to-refresh and a header
 * holding a count and an add button. onViewCreated builds the list and header, then a background
 * task reads the stored user login and starts the page-1 request. PostLoanApplicationListTask
 * posts the user profile id and page number, parses the response into myApplication, and listLoan
 * turns each result into a LoanService row. listLoan then either advances page or sets isFinished.
 * page, isFinished, loanList and myApplication are shared by the refresh listener, the adapter's
 * load-more callback and the task. The list's scroll state is saved into loanMainViewPagerFragment
 * on leaving and restored after each response.
 */
package com.obnomex.givb.loan.myapplication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.LoanMainViewPagerFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.MyApplicationAdapter;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import java.util.ArrayList;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.LoadingCompound;
import pasca.common.lib.objects.Response;

import xyz.hanks.library.SmallBang;
import xyz.hanks.library.SmallBangListener;

public class LoanMyApplicationFragment extends SuperRootFragment
{

    private LoadingCompound ld;
    private FloatingActionButton btnAdd;
    private View v, lvHeader;
    private ListView lvLoan;
    private TextView tv_num;
    /**
     * Most recent parsed response; listLoan reads it after the task stores it.
     */
    private MyApplication myApplication;

    private MyApplicationAdapter Adapter;
    private final int API_MYAPPLICATION_LIST = 100;
    /**
     * The same list object is held by the adapter, so it is only mutated in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<LoanService> loanList = new ArrayList<>();

    private HomeTabFragment parentFrag;
    private LoanMainViewPagerFragment loanMainViewPagerFragment;

    private PostLoanApplicationListTask postLoanApplicationListTask;

    private Helper.GenericAsyncTask genericAsyncTask;

    /**
     * Next page to request, 1-based; listLoan increments it after each response until all rows are
     * loaded.
     */
    private int page = 1;

    private NewUserLogin userLogin;

    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;

    /**
     * Once true, the adapter's load-more callback stops issuing requests until a refresh resets
     * it.
     */
    private boolean isFinished = false;

    /**
     * Overwritten for each result in listLoan, so it always holds the timezone of the row being
     * built.
     */
    private String timeZone;


    private int FRAGMENT_LAYOUT = R.layout.loan_myapplication_fragment_layout, HEADER_LOAN_LAYOUT = R.layout.loan_item_loan_list_header;

    public void setParentFrag(HomeTabFragment parentFrag){this.parentFrag = parentFrag;}

    public void setUserLogin (NewUserLogin userLogin) { this.userLogin = userLogin; }

    public void setLoanMainViewPagerFragment(LoanMainViewPagerFragment loanMainViewPagerFragment){this.loanMainViewPagerFragment = loanMainViewPagerFragment;}

    public void initUI()
    {

        waveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.waveSwipeRefreshLayout);
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setMaxDropHeight(30);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes listLoan clear loanList and rebuild it, rather than
                // appending.
                page=1;
                isFinished = false;
                callAPI(API_MYAPPLICATION_LIST);
            }
        });


        ld=(LoadingCompound) v.findViewById(R.id.ld);
        lvLoan = v.findViewById(R.id.lv_loan);
        // Inflated against lvLoan for layout params but not attached. It is added as a header
        // before setAdapter, so it occupies list position 0.
        lvHeader = LayoutInflater.from(getActivity()).inflate(HEADER_LOAN_LAYOUT,lvLoan,false);
        tv_num = lvHeader.findViewById(R.id.tv_num);
        btnAdd =  lvHeader.findViewById(R.id.fabAdd);

        ImageView headerImg = lvHeader.findViewById(R.id.header_img);
        Bitmap img = BitmapFactory.decodeResource(getResources(),pasca.common.lib.R.drawable.loan_image);
        // The header image is scaled to the device width.
        Bitmap zoomImg = Helper.zoomImg(img,Helper.getDeviceWidth(getActivity()));
        headerImg.setImageBitmap(zoomImg);

        lvLoan.addHeaderView(lvHeader);
        Adapter = new MyApplicationAdapter(getActivity(),loanList);
        Adapter.setListLoadMore(new MyApplicationAdapter.ListLoadMoreListener() {
            @Override
            public void loadMore()
            {
                if (!isFinished)
                    callAPI(API_MYAPPLICATION_LIST);
            }
        });

        lvLoan.setAdapter(Adapter);
        // Shows a count of 0 until the first response sets the real total.
        tv_num.setText(getString(pasca.common.lib.R.string.you_have_loan_application,0));

    }

    /**
     * Stores the ListView state in the parent pager fragment so it outlives this fragment's view.
     * Needs setLoanMainViewPagerFragment to have been called.
     */
    public void saveScrollPosition()
    {
        loanMainViewPagerFragment.stateScrollLoanMyApplication = lvLoan.onSaveInstanceState();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            loanMainViewPagerFragment.stateScrollLoanMyApplication =lvLoan.onSaveInstanceState();
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }


    }

    /**
     * Shows a white loader, then after 1000 ms hides it and restores the saved ListView state.
     * Exceptions inside the delayed run are logged, and any from scheduling it are dropped.
     */
    public void scrollToPositionSaved()
    {
        try
        {
            ld.showLoadingWhiteBackground();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {
                        if (ld != null)
                            ld.hide();

                        lvLoan.onRestoreInstanceState(loanMainViewPagerFragment.stateScrollLoanMyApplication);

                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }
                }
            }, 1000);

        } catch (Exception e) { }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v=inflater.inflate(FRAGMENT_LAYOUT,container,false);

        return v;

    }

    /**
     * Cancels the login-loading task and stops only the most recent list request, since callAPI
     * replaces that field on every call.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (genericAsyncTask != null)
            genericAsyncTask.cancel(true);

        if (null != postLoanApplicationListTask)
            postLoanApplicationListTask.stopBackgroundProcess();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        // Reads the stored user login off the main thread and only then starts the page-1 request,
        // so the first load waits for it.
        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener()
        {
            @Override
            public void onPreExecute()
            {
                ld.showLoadingWhiteBackground();
            }

            @Override
            public void doInBackground()
            {
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
            }

            @Override
            public void onPostExecute()
            {
                ld.hide();
                page = 1;
                isFinished = false;
                callAPI(API_MYAPPLICATION_LIST);
            }
        });

        Helper.executeParalelPlease(genericAsyncTask);

        setListener();

    }

    private void setListener()
    {
        // Creates a LoanFragment for a new application. On API 15 and up, a translucent white
        // burst with no dots plays on the button and navigation happens when it ends. Older
        // devices navigate at once. In both cases the scroll position is saved right away.
        btnAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final LoanFragment loanFrag = new LoanFragment();
                loanFrag.setParentFrag(parentFrag);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                {
                    SmallBang smallBang = SmallBang.attach2Window(getActivity());
                    int transparentWhite = 0x44FFFFFF;
                    smallBang.setColors(new int[]{transparentWhite, transparentWhite});
                    smallBang.setDotNumber(0);
                    smallBang.bang(v, 100, new SmallBangListener() {
                        @Override
                        public void onAnimationStart()
                        {

                        }

                        @Override
                        public void onAnimationEnd()
                        {
                            parentFrag.switchNextFarg(loanFrag);
                        }
                    });

                }
                else
                    parentFrag.switchNextFarg(loanFrag);

                saveScrollPosition();

            }
        });

        lvLoan.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
            {
                // Position 0 is the list header, so items are shifted by one
                if (pos < 1)
                    return;
                // Rows are matched against the localized status strings that listLoan wrote, for
                // example raw "pending_publish" becomes the reviewing string and opens
                // ApplicationReviewingFragment. Rows with any other status open nothing but still
                // save the scroll position.
                if (loanList.get(pos -1).getStatus().equalsIgnoreCase(getString(pasca.common.lib.R.string.draft)))
                {
                    ApplicationDraftFragment frag = new ApplicationDraftFragment();
                    frag.setParentFrag(parentFrag);
                    frag.setLoanID(loanList.get(pos -1).getId());
                    parentFrag.switchNextFarg(frag);
                }
                else if (loanList.get(pos -1).getStatus().equalsIgnoreCase(getString(pasca.common.lib.R.string.reviewing)))
                {
                    ApplicationReviewingFragment frag = new ApplicationReviewingFragment();
                    frag.setParentFrag(parentFrag);
                    frag.setLoanID(loanList.get(pos -1).getId());
                    parentFrag.switchNextFarg(frag);
                }
                else if (loanList.get(pos -1).getStatus().equalsIgnoreCase(getString(pasca.common.lib.R.string.rejected)))
                {
                    ApplicationRejectedFragment frag = new ApplicationRejectedFragment();
                    frag.setParentFrag(parentFrag);
                    frag.setLoanID(loanList.get(pos -1).getId());
                    parentFrag.switchNextFarg(frag);
                }

                saveScrollPosition();

            }
        });
    }

    private void callAPI(int actionType)
    {
        if (actionType == API_MYAPPLICATION_LIST)
        {


            // A new task is built for each call, with the current page as a post parameter;
            // loan_type "Syariah" is only sent when Application.IS_SYARIAH is set.
            postLoanApplicationListTask = new PostLoanApplicationListTask();
            postLoanApplicationListTask.setUrl(getApi().postUserLoanMyApplicationListing(), home());
            postLoanApplicationListTask.setAct(getActivity());
            postLoanApplicationListTask.setMethod("post");
            postLoanApplicationListTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            postLoanApplicationListTask.setPostParams("user_profile_id", UserInfoManager.getInstance(home()).getUserProfileId());
            postLoanApplicationListTask.setPostParams("page",page);

            if (Application.IS_SYARIAH) {
                postLoanApplicationListTask.setPostParams("loan_type","Syariah");
            }

            postLoanApplicationListTask.execute();
        }
    }

    private class PostLoanApplicationListTask extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute()
        {
            // Pages after the first also show a bottom-bar loader, which onPostExecute hides again
            // for the same condition.
            ld.showLoadingWhiteBackground();
            if (page > 1)
            {
                ld.showBottomBarLoading();
            }
        }

        @Override
        protected void onPostExecute(Response response)
        {
            try
            {
                if (page > 1)
                    ld.hideBottomLoading();

                // The refresh animation is stopped before the OAuth check, so it also stops when
                // the method returns early.
                waveSwipeRefreshLayout.setRefreshing(false);
                if (!Helper.isValidOauth(response, getActivity(), LoanMyApplicationFragment.this))
                    return;



                Gson gson = new GsonBuilder().create();
                // Only the success status reaches listLoan; any other status leaves loanList as it
                // was.
                myApplication = gson.fromJson((response.oricontent), MyApplication.class);
                if (myApplication.getStatus_code() == StatusCode.GET_MYAPPLICATION_SUCCESS) {
                    listLoan();
                }

            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            // Runs after success or a logged exception, but not after the early OAuth return; each
            // completed response also triggers the delayed scroll restore.
            ld.hide();

            scrollToPositionSaved();

        }

    }

    /**
     * Returns when the fragment is detached, because the string and resource lookups below need a
     * context.
     */
    private void listLoan(){
        if (!isAdded()){
            return;
        }

        if(myApplication!=null) {
            // Page 1 replaces the list, and later pages append to it.
            if (page == 1)
                loanList.clear();
            for (MyApplication.ResultBean result : myApplication.getResult()) {
                timeZone = result.getLoan_organizer().getTimezone();
                LoanService loanService = new LoanService();
                loanService.setLoanBorrower(result.getLoan_borrowers());
                loanService.setName(result.getLoan().getLoan_alias());
                loanService.setPurpose(result.getLoan().getLoan_sector());
                loanService.setBy(getResources().getString(pasca.common.lib.R.string.by)+" "+ result.getLoan_organizer().getAlias());


                // Convert the creation time into the organizer's timezone before formatting
                String parseDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(result.getLoan_status().get(0).getCreated_at(),"yyyy-MM-dd HH:mm:ss",timeZone),"yyyy-MM-dd HH:mm:ss"),"dd MMM yyyy");
                // The default time text is the first status entry's description plus the date. The
                // three known statuses below overwrite it with their own prefix.
                loanService.setTime(result.getLoan_status().get(0).getDescription() +" "+ parseDate);
                String status = result.getLoan().getStatus();


                // Maps raw server statuses to display strings: "pending_publish" or "Reviewing" to
                // reviewing, "rejected_application" or "Rejected" to rejected, "draft" to draft,
                // all compared case-insensitively. Any other status is kept as sent.
                if("pending_publish".equalsIgnoreCase(status)||"Reviewing".equalsIgnoreCase(status)){
                    status =  getString(pasca.common.lib.R.string.reviewing);
                    loanService.setTime(getString(pasca.common.lib.R.string.submitted_on) +" "+ parseDate);
                }else if("rejected_application".equalsIgnoreCase(status)||"Rejected".equalsIgnoreCase(status)){
                    status = getString(pasca.common.lib.R.string.rejected);
                    loanService.setTime(getString(pasca.common.lib.R.string.rejected_on) +" "+ parseDate);
                }else if("draft".equalsIgnoreCase(status)){
                    status = getString(pasca.common.lib.R.string.draft);
                    loanService.setTime(getString(pasca.common.lib.R.string.create_on)+" "+ parseDate);
                }

                loanService.setStatus(status);
                loanService.setId(result.getLoan().getId());
                // The image URL sits several objects deep; any missing link throws, and the
                // exception is ignored, so the row has no image.
                try {
                    loanService.setImgUrl(result.getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl().getS());
                } catch (Exception e) {

                }
                loanList.add(loanService);

            }
        }

        // The header count uses the server's total, not the number of rows loaded.
        tv_num.setText(getString(pasca.common.lib.R.string.you_have_loan_application,myApplication.getTotal()));
        Adapter.notifyDataSetChanged();

        // For example, with a total of 25 and 10 rows per page, after page 1 loanList holds 10 so
        // page becomes 2. When it reaches 25, isFinished stops further load-more requests.
        if (loanList.size() < myApplication.getTotal())
            page++;
        else
            isFinished = true;

    }
}
