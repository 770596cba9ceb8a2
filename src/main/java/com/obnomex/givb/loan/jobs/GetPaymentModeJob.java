/*
 * Queued background job that loads the payment mode list and reports it on the default EventBus.
 * onRun builds a GetPaymentModeTask with a cached, synchronous GET, using Helper's pinned OkHttp
 * client and header interceptor. The task posts TAG when it starts and the TAG-tagged Response
 * when it ends. A null response sets isFailed, onRun throws, and shouldReRunOnThrowable returns
 * RETRY. The task is kept in a field so that cancellation and retries can stop the request in
 * flight.
 */
package com.obnomex.givb.loan.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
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

public class GetPaymentModeJob extends Job {

    public static final String TAG = "get_payment_mode";

    private boolean isFailed = false;

    /**
     * Held as a field, unlike in the balance and profile jobs, so onCancel and
     * shouldReRunOnThrowable can reach the current run's request. It is null until the first
     * onRun.
     */
    private GetPaymentModeTask getPaymentModeTask;
    public GetPaymentModeJob() {

        // Same queue settings as the other jobs here: MID priority, network required, persisted,
        // and TAG for both the group and the single-instance key.
        super(new com.birbit.android.jobqueue.Params(Priority.MID).requireNetwork().persist().groupBy(TAG).singleInstanceBy(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        getPaymentModeTask = new GetPaymentModeTask();

        getPaymentModeTask.setUrl(Api.getInstance(getApplicationContext()).getPaymentModeList(), new PinnedHttpsListener() {
            @Override
            public OkHttpClient onGeneratePinned() {
                return Helper.generatePinnedHttpsForOkHttpClient(getApplicationContext());
            }
        });
        getPaymentModeTask.setAct(getApplicationContext());
        // Caching is enabled under the key "getPaymentModeList" with a lifetime of 60*60*24 =
        // 86400 in setCache's time unit, far longer than the profile job's 15.
        getPaymentModeTask.setCache(getApplicationContext(),true, "getPaymentModeList", (60*60*24));
        // The isFailed check after execute relies on the request having finished inside execute.
        getPaymentModeTask.enableSynchronous();
        getPaymentModeTask.setMethod("get");
        getPaymentModeTask.setRequestInterceptor(Helper.addHeaderParam(getApplicationContext()));
        getPaymentModeTask.execute();

        if (isFailed)
            throw new Exception(getApplicationContext().getString(R.string.show_error));
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

        // The null check covers a cancel that arrives before any onRun has created a task.
        if (getPaymentModeTask != null)
            getPaymentModeTask.stopBackgroundProcess();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {

        // The failed run's request is stopped before RETRY is returned. The next onRun creates a
        // new task and overwrites this field.
        if (getPaymentModeTask != null)
            getPaymentModeTask.stopBackgroundProcess();
        return RetryConstraint.RETRY;
    }

    public class GetPaymentModeTask extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute() {

            // Reset per attempt, so only this run's outcome decides whether onRun throws.
            isFailed = false;
            EventBus.getDefault().post(TAG);
        }

        @Override
        protected void onPostExecute(Response response) {

            // A null response marks failure and nothing is posted. Otherwise the response is
            // tagged with TAG so subscribers can recognise the payment mode result.
            if (response == null)
                isFailed = true;
            else
                response.setTag(TAG);

            if (response != null)
                EventBus.getDefault().post(response);
        }
    }

}
