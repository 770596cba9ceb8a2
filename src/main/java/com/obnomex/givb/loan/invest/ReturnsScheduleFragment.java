/*
 * Shows the repayment schedule of one loan as an expandable list of due dates with their amounts.
 * onViewCreated first loads the cached currency list off the main thread, then callAPI requests
 * the schedule for loanID. GetReturnScheduleTask parses the reply with Gson and, on the expected
 * status, initData turns each loan statement into a group row with one child row per statement
 * item. setLoanID and setActualReturn need to be called before the view is created, because the
 * request and the adapter read them. The expand and collapse listeners toggle each group's choose
 * flag and redraw the list.
 */
package com.obnomex.givb.loan.invest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MyExpandableListView;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.adapter.ServicingCloseReturnsScheduleAdapter;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.investor.ReturnsGroup;
import com.obnomex.givb.loan.model.investor.ReturnsItem;
import com.obnomex.givb.loan.model.investor.return_schedule.LoanStatement;
import com.obnomex.givb.loan.model.investor.return_schedule.ReturnSchedule;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class ReturnsScheduleFragment extends SuperRootFragment {
    private View v;
    private int FRAGMENT_LAYOUT = R.layout.loan_invest_servicing_close_returns_schedule;
    private ServicingCloseReturnsScheduleAdapter adapter;
    private List<ReturnsGroup> groups;
    private LoadingCompound ld;
    private MyExpandableListView lv;
    private String loanID;
    private CountryCurrency countryCurrencyData;
    /**
     * This is the request code accepted by callAPI, and it is the only case its switch handles.
     */
    private final int API_INVEST_RETURN_SCHEDULE = 101;
    /**
     * Passed to the adapter as a string together with the groups. It stays 0 when setActualReturn
     * is not called.
     */
    private double actualReturn = 0;

    public ReturnsScheduleFragment() {
    }

    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    public void setActualReturn(double actualReturn){
        this.actualReturn = actualReturn;
    }

    private void initUI() {
        Toolbar convertabout = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), convertabout, clickListenerToPreviousScreen, this, false);

        lv = (MyExpandableListView) v.findViewById(R.id.expendlv);
        lv.setGroupIndicator(null);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // The cached currency list is read in doInBackground, and the schedule request only starts
        // in onPostExecute, so countryCurrencyData is filled before initData walks it.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ld.hide();
                callAPI(API_INVEST_RETURN_SCHEDULE);
            }
        });
    }

    private void initData(final ReturnSchedule returnSchedule) {
        groups = new ArrayList<>();
        List<LoanStatement> loanStatements = returnSchedule.getResult().getLoanStatements();
        // Holds the currency entry matched for the statement being built. When a statement's code
        // matches nothing, the entry from an earlier statement stays in use, and it is null if
        // none has matched yet. The last value is also passed to the adapter.
        Result countryCurrencyResult = null;
        // Index of the first statement whose isCurrent is 1. If no statement has it, the index
        // stays 0 and the first row is marked current. For example, with flags 0, 1, 1 the second
        // row is the current one.
        int indexIsCurrent = 0;
        for (int i = 0; i < loanStatements.size(); i++) {
            ReturnsGroup group = new ReturnsGroup();
            try {
                // Converts the due date to Application.TIMEZONE, then formats it as day, short
                // month name and the last two digits of the year; substring(2) drops the century
                // from the four-digit year. A parse failure is swallowed, which leaves this row's
                // date text and flag unset while the row is still added.
                DateTime dateTime = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(loanStatements.get(i).getDueRepayment(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE), "yyyy-MM-dd HH:mm:ss");
                String date = BaseHelper.formatDateTime(dateTime, "dd MMM");
                String yearString = BaseHelper.formatDateTime(dateTime, "yyyy").substring(2);
                // The flag is set when the due date is now or already past.
                if (dateTime.isEqualNow() || !dateTime.isAfterNow()) {
                    group.setDateIsAfterOrEqualNow(true);
                }
                group.setTvLeft(date + " " + yearString);
            } catch (Exception e) {
            }
            for (Result result : countryCurrencyData.getResult()) {
                if (result.getCode().equalsIgnoreCase(loanStatements.get(i).getCountryCurrencyCode())) {
                    countryCurrencyResult = result;
                    break;
                }
            }
            // Scans the whole list again on each pass, so indexIsCurrent is the same for every
            // row.
            for (int x = 0; x < loanStatements.size(); x++) {
                if (loanStatements.get(x).getIsCurrent() == 1) {
                    indexIsCurrent = x;
                    break;
                }
            }
            group.setTvMiddle(Helper.formattedAmountWithCurrencyCode(countryCurrencyResult, loanStatements.get(i).getTotalAmount()));
            group.setTvRight(Helper.formattedAmountWithCurrencyCode(countryCurrencyResult, loanStatements.get(i).getTotalPaid()));
            List<ReturnsItem> items = new ArrayList<>();
            for (int j = 0; j < loanStatements.get(i).getLoanStatementItems().size(); j++) {
                ReturnsItem returnsItem = new ReturnsItem();
                returnsItem.setTvLeft(loanStatements.get(i).getLoanStatementItems().get(j).getDescription());
                returnsItem.setTvMiddle(Helper.formattedAmountWithCurrencyCode(countryCurrencyResult, Helper.doubleToStringWithoutExp((loanStatements.get(i).getLoanStatementItems().get(j).getAmount()))));
                items.add(returnsItem);
            }
            if (i == indexIsCurrent) {
                group.setCurrent(true);
            }
            group.setItems(items);
            groups.add(group);
        }
        adapter = new ServicingCloseReturnsScheduleAdapter(getActivity(), groups, String.valueOf(actualReturn), countryCurrencyResult);
        lv.setAdapter(adapter);
        setLisener();
    }

    private void setLisener() {
        lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // The total row after the last group has no entry in groups.
                if (i >= groups.size()) return;
                groups.get(i).setChoose(true);
                adapter.notifyDataSetChanged();
            }
        });

        lv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                if (i >= groups.size()) return;
                groups.get(i).setChoose(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a GET to the return-schedule endpoint with loan_id as a query parameter and the app
     * language added as a request header. The result is handled in
     * GetReturnScheduleTask.onPostExecute.
     */
    public void callAPI(int flag) {
        switch (flag) {
            case API_INVEST_RETURN_SCHEDULE:
                GetReturnScheduleTask task = new GetReturnScheduleTask();
                task.setAct(getActivity());
                task.setMethod("get");
                task.setUrl(Api.getInstance(getActivity()).getInvestReturnSchedule(), home());
                task.setGetParams("loan_id", loanID);
                task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
                task.execute();
                break;
        }
    }

    private class GetReturnScheduleTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String errorMessage = null;
            try {
                // When the OAuth check fails, the method returns at once, before any parsing.
                if (!Helper.isValidOauth(response, getActivity(), ReturnsScheduleFragment.this)) {
                    return;
                }
                // The error message is read before parsing, so the catch block can still use it
                // when parsing or the status check fails.
                errorMessage = Helper.getErrorMessage(getActivity(), response);

                Gson gson = new GsonBuilder().create();
                ReturnSchedule returnSchedule = gson.fromJson(response.oricontent, ReturnSchedule.class);
                // any status other than 16163 is treated as a failure
                if (returnSchedule.getStatusCode() != 16163) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
                initData(returnSchedule);
                ld.hide();
            } catch (Exception e) {
                // Stops if the fragment is no longer attached, since the handling below needs an
                // Activity.
                if (getActivity() == null) {
                    return;
                }
                Helper.logMessage(getActivity(), Helper.getStackTrace(e));
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    // Retry is offered only when the response carried an error message; otherwise
                    // the loader is left in its loading state. Tapping retry repeats the same
                    // request with the same loanID.
                    if (!Helper.isEmpty(errorMessage)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_INVEST_RETURN_SCHEDULE);
                            }
                        });
                        ld.showError("", errorMessage);
                    }
                }
            }
        }
    }
}
