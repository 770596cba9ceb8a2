/*
 * Queued background job that fetches the user profile and reports it on the default EventBus.
 * onRun builds a GetProfile task as a synchronous, briefly cached GET with Helper's pinned OkHttp
 * client and header interceptor. The task posts TAG at start and the TAG-tagged Response at the
 * end. A null response sets the shared isFailed flag, which makes onRun throw.
 * shouldReRunOnThrowable then always asks for a retry.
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

public class GetUserProfileJob extends Job {

    public static final String TAG  = "get_user_profile";
    /**
     * Set by GetProfile and read by onRun once execute has returned. It decides whether this run
     * counts as failed.
     */
    private boolean                 isFailed    = false;
    public GetUserProfileJob() {

        // MID priority, network required, persisted, grouped and single-instanced by TAG, so
        // duplicate pending profile fetches are collapsed.
        super(new Params(Priority.MID).requireNetwork().persist().groupBy(TAG).singleInstanceBy(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        GetProfile getProfile = new GetProfile();
        getProfile.setUrl(Api.getInstance(getApplicationContext()).getProfile(), new PinnedHttpsListener() {
            @Override
            public OkHttpClient onGeneratePinned() {

                return Helper.generatePinnedHttpsForOkHttpClient(getApplicationContext());
            }
        });

        getProfile.setMethod("get");
        getProfile.setAct(getApplicationContext());
        getProfile.enableSynchronous();
        // Caching is enabled under the key "getProfile" with a lifetime of 15 in setCache's unit,
        // much shorter than the payment mode job's 86400.
        getProfile.setCache(getApplicationContext(), true, "getProfile", 15);
        getProfile.setRequestInterceptor(Helper.addHeaderParam(getApplicationContext()));
        // Because the task is synchronous, execute is expected to have run onPostExecute before
        // the isFailed check below.
        getProfile.execute();

        // Throwing hands the failure to shouldReRunOnThrowable, which decides on another run.
        if (isFailed)
            throw new Exception(getApplicationContext().getString(R.string.show_error));
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // runCount and maxRunCount are not consulted, so each failure requests another run.
        return RetryConstraint.RETRY;
    }

    public class GetProfile extends HTTPRetroFitTask
    {
        @Override
        protected void onPreExecute() {

            // Cleared at the start of each attempt, so a stale failure cannot outlive a successful
            // retry.
            isFailed = false;
            EventBus.getDefault().post(TAG);
        }

        @Override
        protected void onPostExecute(Response response) {

            // A null response is the sole failure case and posts nothing. A non-null response is
            // tagged so EventBus subscribers can tell the profile result apart from other Response
            // events.
            if (response == null)
                isFailed = true;
            else
                response.setTag(TAG);

            if (response != null)
                EventBus.getDefault().post(response);
        }
    }
}
