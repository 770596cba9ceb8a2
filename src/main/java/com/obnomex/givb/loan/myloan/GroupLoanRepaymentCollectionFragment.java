/*
 * Shows each borrower in a group loan with the amount they pay this repayment cycle, then sends
 * the total to a payment screen. The owning screen sets the loan data through the setters before
 * the view exists. onViewCreated then either fetches the group borrower detail over HTTP or, when
 * coming back from the payment screen, rebuilds the list from data already held.
 * populateBorrowerRepaymentListing copies profile image URLs from the fetched detail onto the
 * statement's borrower entries and binds those entries to the adapter. The confirm handler reads
 * the amounts back from that adapter.
 */
package com.obnomex.givb.loan.myloan;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.HoldAccount;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.LoanBorrower;
import com.obnomex.givb.loan.myloan.adapter.GroupRepaymentCollectionBorrowerListingAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GroupLoanRepaymentCollectionFragment extends SuperRootFragment {

    private String loanID;
    private MyApplication.ResultBean.StatementBean statement;
    private LoanDetail loanDetail;
    private double projectBalance;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private GroupLoanBorrowerDetail groupLoanDetail;
    /**
     * Request code that callAPI switches on; it is the only code that method acts on.
     */
    private final int API_GET_LOAN_GROUP_DETAIL = 101;
    private double outstandingAmount;
    private String dueDate;
    private HoldAccount holdAccount;
    private String txtDueDate = null;
    private String txtCycleDate = null;
    /**
     * Set when the payment screen is opened. The next onViewCreated clears it and rebuilds the
     * list from the held statement and groupLoanDetail instead of fetching again, so each
     * borrower's paid amount is not reset to their total due.
     */
    private boolean justBackFromOtherScreen = false;
    private boolean isEdit = false;
    private HomeTabFragment parentFrag;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setTxtDueDate(String txtDueDate) {
        this.txtDueDate = txtDueDate;
    }

    public void setTxtCycleDate(String txtCycleDate) {
        this.txtCycleDate = txtCycleDate;
    }

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setStatement(MyApplication.ResultBean.StatementBean statement) {
        this.statement = statement;
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setProjectBalance(double projectBalance) {
        this.projectBalance = projectBalance;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public void setOutstandingAmount(double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setHoldAccount(HoldAccount holdAccount) {
        this.holdAccount = holdAccount;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private View v;
    private LinearLayout LLDummyFocusView;
    private RelativeLayout llRoot;
    private LoadingCompound ld;
    private ExpandedListView elv;
    private com.obnomex.givb.loan.myloan.adapter.GroupRepaymentCollectionBorrowerListingAdapter adapter;
    private TextView tvGroupOutStandingPayment, tvDueBy, tvPerson;
    private AppCompatButton btnConfirm;

    /**
     * Needs v, which onCreateView assigns, so it can run only after the layout is inflated.
     */
    public void initUI()
    {
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        LLDummyFocusView = v.findViewById(R.id.LLDummyFocusView);
        llRoot = v.findViewById(R.id.llRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llRoot, LLDummyFocusView);

        ld = v.findViewById(R.id.ld);

        tvGroupOutStandingPayment = v.findViewById(R.id.tvGroupOutStandingPayment);
        tvDueBy = v.findViewById(R.id.tvDueBy);
        tvPerson = v.findViewById(R.id.tvPerson);
        btnConfirm = v.findViewById(R.id.btnConfirm);

        elv = v.findViewById(R.id.elv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_grouploanrepaymentcollectionfragment_layout, container, false);

        return v;
    }

    private GetLoanGroupDetailTask getLoanGroupDetailTask;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getLoanGroupDetailTask != null)
        {
            getLoanGroupDetailTask.stopBackgroundProcess();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // thisCountryCurrency and loanDetail must be set before the view is created; these two
        // lines sit outside the try, so a missing loanDetail throws here.
        tvGroupOutStandingPayment.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, projectBalance));
        tvPerson.setText(loanDetail.getResult().getLoan().getLoan_alias());

        // If the local rebuild throws, for example because groupLoanDetail is still null after an
        // earlier fetch never finished, it falls back to a fresh fetch.
        try
        {
            if (justBackFromOtherScreen)
            {
                justBackFromOtherScreen = false;
                populateBorrowerRepaymentListing(true);
            }
            else
            {
                callAPI(API_GET_LOAN_GROUP_DETAIL);
            }
        }
        catch (Exception e)
        {
            callAPI(API_GET_LOAN_GROUP_DETAIL);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupLoanPaymentFragment frag = new GroupLoanPaymentFragment();
                frag.setGroupLoanDetail(groupLoanDetail);
                frag.setLoanDetail(loanDetail);
                frag.setParentFrag(parentFrag);

                // The amounts are summed in BigDecimal and converted back only once. Adding the
                // doubles 0.1 and 0.2 directly gives 0.30000000000000004, while BigDecimal.valueOf
                // of each, added, gives exactly 0.3.
                BigDecimal total = BigDecimal.valueOf(0L);

                // Only populateBorrowerRepaymentListing assigns adapter. Its items are the
                // statement's borrower entries, so the amounts read here are the ones held on
                // those entries.
                for (int i=0; i < adapter.getCount(); i++)
                {
                    total = total.add(BigDecimal.valueOf(adapter.getItem(i).getNonFormatPaidAmount()));
                }

                frag.setInputAmount(total.doubleValue());
                frag.setHoldAccount(holdAccount);
                frag.setOutstandingAmount(outstandingAmount);
                frag.setDueDate(dueDate);

                // The adapter's own list is handed on through a raw cast, so the payment screen
                // receives the same borrower entry objects.
                frag.setLoanBorrowers((ArrayList) adapter.getItemList());

                // In edit mode, two entries are popped from the parent's back stack before the
                // payment screen is pushed.
                if (isEdit)
                {
                    parentFrag.popBackStack();
                    parentFrag.popBackStack();
                }

                parentFrag.switchNextFarg(frag);
                // Set after navigating, so when this fragment's view is recreated on return,
                // onViewCreated takes the local rebuild path.
                justBackFromOtherScreen = true;
            }
        });
    }

    /**
     * Builds a GET request with loan_id as a query parameter and a language header from the saved
     * app language. It keeps the task so onDestroy can stop it. The retry listener calls this
     * again, which creates a new task each time.
     */
    public void callAPI(int API)
    {
        if (API == API_GET_LOAN_GROUP_DETAIL)
        {
            getLoanGroupDetailTask = new GetLoanGroupDetailTask();
            getLoanGroupDetailTask.setAct(getActivity());
            getLoanGroupDetailTask.setUrl(getApi().getGroupBorrowerDetail(), home());
            getLoanGroupDetailTask.setMethod("get");
            getLoanGroupDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getLoanGroupDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            getLoanGroupDetailTask.execute();
        }
    }

    /**
     * onPreExecute shows the loader. onPostExecute parses the body into groupLoanDetail, checks
     * its status code and then fills the list, or switches the loader into an error state.
     */
    private class GetLoanGroupDetailTask extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            String ErrorMsg = "";
            try
            {
                // The message is worked out before the null check so that a null response can
                // still show it through the catch block.
                ErrorMsg = Helper.getErrorMessage(getActivity(), response);

                if (response == null)
                {
                    throw new Exception(ErrorMsg);
                }

                // When this check fails, the method returns without hiding the loader or showing
                // an error, and leaves the outcome to the helper.
                if (!Helper.isValidOauth(response, getActivity(), GroupLoanRepaymentCollectionFragment.this)) return;

                Gson gson = new GsonBuilder().create();

                groupLoanDetail = gson.fromJson(response.oricontent, GroupLoanBorrowerDetail.class);

                // Any status code other than this one goes to the catch block as a failure,
                // carrying the helper's message.
                if (groupLoanDetail.getStatusCode() != 16664)
                {
                    throw new Exception(ErrorMsg);
                }

                populateBorrowerRepaymentListing(false);
                ld.hide();
            }
            catch (Exception e)
            {
                // With no activity attached there is nothing to log to or show.
                if (getActivity() == null) return;

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null)
                {
                    ld.showLoadingV2();
                    ld.hide();

                    ld.showLoadingV2();
                    // Retry is offered only when a message exists. With an empty message the
                    // loader is left in its loading state and no retry is set up.
                    if (!Helper.isEmpty(ErrorMsg))
                    {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                // Retrying reruns callAPI, which replaces getLoanGroupDetailTask
                                // with a new task.
                                callAPI(API_GET_LOAN_GROUP_DETAIL);
                            }
                        });
                        ld.showError("", ErrorMsg);
                    }
                }
            }
        }

    }

    /**
     * Kept so each rebuild can remove the spacer it added last time, leaving one footer on the
     * list.
     */
    private View footerView;

    /**
     * Profile images are merged in both modes. When addImage is false, each borrower's paid amount
     * is also reset to their total_amount_to_pay; when true, amounts already held are kept.
     */
    public void populateBorrowerRepaymentListing(boolean addImage)
    {
        // Each statement borrower is matched to a group detail borrower by a case-insensitive id
        // comparison, and break stops at the first match. For example, five borrowers on each side
        // cost at most 25 comparisons.
        for (int i=0; i < statement.getLoan_borrowers().size(); i++)
        {
            for (LoanBorrower loanBorrower : groupLoanDetail.getResult().getLoanBorrowers())
            {
                // The try is per comparison, so a null id or borrower on one entry is logged and
                // the scan moves on to the next entry.
                try {
                    if (loanBorrower.getId().equalsIgnoreCase(statement.getLoan_borrowers().get(i).getLoan_borrower_id()))
                    {
                        statement.getLoan_borrowers().get(i).setProfileImageUrl(loanBorrower.getBorrower().getProfileImageUrl());
                        break;
                    }
                }
                catch (Exception e)
                {
                    Helper.logException(getActivity(), e);
                }
            }

            if (!addImage)
            {
                try {
                    statement.getLoan_borrowers().get(i).setNonFormatPaidAmount(statement.getLoan_borrowers().get(i).getTotal_amount_to_pay());
                }
                catch (Exception e)
                {
                    Helper.logException(getActivity(), e);
                }
            }
        }

        // A new adapter is built on each call over the statement's list itself. Entered amounts
        // therefore live on those entries and survive a rebuild with addImage true.
        adapter = new GroupRepaymentCollectionBorrowerListingAdapter(getActivity(), (ArrayList) statement.getLoan_borrowers());
        adapter.setViewThatNeedToBeFocused(LLDummyFocusView);
        adapter.setCountryCurrency(thisCountryCurrency);
        adapter.setGroupLoanRepaymentCollectionFragment(this);
        elv.setAdapter(adapter);

        // With txtDueDate "D" and txtCycleDate "C", the text reads "Due On D (C)". An unset value
        // appears as "null" through string concatenation, and Html.fromHtml renders any markup
        // inside the values.
        tvDueBy.setText(Html.fromHtml(String.format("Due On %s", txtDueDate + " (" + txtCycleDate + ")")));

        try {
            // A failure while swapping the footer is logged, and the list stays bound without it.
            elv.removeFooterView(footerView);
            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.space50dip, null, false);
            elv.addFooterView(footerView);
        }
        catch (Exception e)
        {
            Helper.logException(getActivity(), e);
        }
    }
}
