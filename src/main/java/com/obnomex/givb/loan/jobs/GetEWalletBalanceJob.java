/*
 * Queued background job that fetches the e-wallet balance and reports the outcome on the default
 * EventBus. onRun builds a GetEwalletBalanceTask with an OkHttp client from
 * Helper.generatePinnedHttpsForOkHttpClient and the app's header interceptor, then runs it
 * synchronously. The task posts TAG as a start signal, then posts the Response tagged with TAG. A
 * null response sets the shared isFailed flag. onRun then throws, and shouldReRunOnThrowable
 * answers every such throw with RETRY.
 */
package com.obnomex.givb.loan.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.model.history.Priority;
import com.squareup.okhttp.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.PinnedHttpsListener;
import pasca.common.lib.objects.Response;

public class GetEWalletBalanceJob extends Job {

    public static final String TAG = "get_ewallet_task";

    /**
     * Written by the inner task and read by onRun after execute returns. It is the only link
     * between the task's result and the job's success or failure.
     */
    private boolean isFailed = false;

    public GetEWalletBalanceJob()
    {
        // Priority is MID, the job runs only with a network, and it is persisted. TAG is used both
        // as the group and as the single-instance key, so the queue collapses duplicate pending
        // balance fetches.
        super(new Params(Priority.MID).requireNetwork().persist().groupBy(TAG).singleInstanceBy(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        GetEwalletBalanceTask getEwalletTask = new GetEwalletBalanceTask();
        getEwalletTask.setUrl(Api.getInstance(getApplicationContext()).getEwalletBalance(), new PinnedHttpsListener() {
            @Override
            public OkHttpClient onGeneratePinned() {

                return Helper.generatePinnedHttpsForOkHttpClient(getApplicationContext());
            }
        });
        getEwalletTask.setAct(getApplicationContext());
        getEwalletTask.setMethod("get");
        // The isFailed check below only reflects this request if execute has finished it,
        // including onPostExecute, before returning.
        getEwalletTask.enableSynchronous();
        getEwalletTask.setRequestInterceptor(Helper.addHeaderParam(getApplicationContext()));
        getEwalletTask.execute();

        // Throwing is how a failed fetch reaches shouldReRunOnThrowable.
        if (isFailed)
            throw new Exception(getApplicationContext().getString(R.string.show_error));
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // runCount and maxRunCount are ignored here; every failure asks for another run.
        return RetryConstraint.RETRY;
    }

    public class GetEwalletBalanceTask extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute() {
            // Reset at the start of each attempt, so a failure left over from an earlier run
            // cannot make a later success throw.
            isFailed = false;
            EventBus.getDefault().post(TAG);
        }

        @Override
        protected void onPostExecute(Response response) {

            // A null response is the only failure signal. A non-null one is tagged, so subscribers
            // receiving generic Response objects can tell it came from this job.
            if (response == null) {
                isFailed = true;
            } else {
                response.setTag(TAG);
            }

            if (response != null) {
                EventBus.getDefault().post(response);
            }
        }
    }
}
