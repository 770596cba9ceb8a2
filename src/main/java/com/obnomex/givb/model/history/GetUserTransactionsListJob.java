/*
 * Fetches one page of the user's transaction history as a background job and reports the outcome
 * over EventBus. The caller sets the page, date range and optional module code, then queues the
 * job; onRun builds a GET request with a fixed limit of 10, runs the task synchronously and checks
 * the failure flag that the inner task's callbacks write. A null response sets that flag, and
 * onRun then throws, which shouldReRunOnThrowable answers with a retry. Subscribers first get the
 * TAG string as a start signal, then the tagged Response.
 */
package com.obnomex.givb.model.history;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.helper.Helper;
import com.squareup.okhttp.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.PinnedHttpsListener;
import pasca.common.lib.objects.Response;

public class GetUserTransactionsListJob extends Job {
    public static final String TAG = "get_user_transactions_list";
    private String page;
    private String moduleCode;
    private String datefr;
    private String dateto;
    private boolean isFailed = false;

    public GetUserTransactionsListJob() {
        // Runs at MID priority (500) only with network, persists across restarts, and is grouped
        // and single-instanced by TAG, so at most one transaction-list fetch is handled at a time.
        super(new Params(Priority.MID).requireNetwork().persist().groupBy(TAG).singleInstanceBy(TAG));
    }



    /**
     * Reset to false in the task's onPreExecute, so a value set here before queueing does not
     * survive into the run.
     */
    public void setFailed(boolean failed){
        isFailed = failed;
    }
    public void setPage(String id){
        page = id;
    }
    public void setDatefr(String i){
        datefr=i;
    }
    public void setDateto(String i){
        dateto=i;
    }

    public void setModuleCode(String modulecode){
        moduleCode = modulecode;
    }
    @Override
    public void onAdded() {


    }

    @Override
    public void onRun() throws Throwable {
        GetUserTransactionsListJob.GetTransactionHistoryTask task = new GetUserTransactionsListJob.GetTransactionHistoryTask();
        task.setUrl(new Api().getHistroyUrl(),
                new PinnedHttpsListener() {
                    @Override
                    public OkHttpClient onGeneratePinned() {
                        return Helper.generatePinnedHttpsForOkHttpClient(getApplicationContext());
                    }
                });
        task.setAct(getApplicationContext());
        // The isFailed check after execute() relies on the callbacks having finished inside
        // execute(), which this mode is set for.
        task.enableSynchronous();
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getApplicationContext()));
        task.setGetParams("limit", 10);
        // page is passed as is and may be null; limit stays 10 per page.
        task.setGetParams("page", page);
        // setDatefr and setDateto must be called before the job runs; a null date throws
        // NullPointerException here, and that throwable is also retried.
        task.setGetParams("date_from", datefr.toString());
        task.setGetParams("date_to", dateto.toString());
        // module_code is optional and left out of the query when unset.
        if(moduleCode!=null)
            task.setGetParams("module_code", moduleCode.toString());
        String injectPage;
        String injectLimit;
        String injectDatefr;
        String injectDateto;
        String injectModulecode;

        injectPage = String.valueOf(page);
        injectLimit = String.valueOf(10);
        injectDatefr = datefr.toString();
        injectDateto = dateto.toString();
        injectModulecode = moduleCode;
        task.setNeedToUpdate(true);
        task.execute();
        // Throwing hands control to shouldReRunOnThrowable rather than ending the job quietly.
        if (isFailed)
            throw new Exception(getApplicationContext().getString(R.string.show_error));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is retried, up to the run limit the job queue applies.
        return RetryConstraint.RETRY;
    }

    /**
     * Non-static inner class, so its callbacks write the enclosing job's isFailed.
     */
    public class GetTransactionHistoryTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            isFailed = false;
            // Bare TAG string tells subscribers a full load has started.
            EventBus.getDefault().post(TAG);
        }

        @Override
        protected void onPreExecuteUpdate() {
            // Posts "get_user_transactions_listbottom_bar_loading", a separate signal from the
            // plain TAG one.
            EventBus.getDefault().post("get_user_transactions_list"+"bottom_bar_loading");
        }

        @Override
        protected void onPostExecute(Response e) {
            // Null means no usable response; onRun turns this into an exception.
            if(e == null)
                isFailed = true;
            else {
                // Tag and task let subscribers match this Response to this job and its request.
                e.setTag(TAG);
                e.setTask(this);
                if(e!=null) {
                    EventBus.getDefault().post(e);
                }
            }
        }
    }
}
