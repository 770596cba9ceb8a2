package com.obnomex.givb;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.FacebookSdk;
import com.obnomex.cambodia.R;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.helper.net.HttpUtils;
import com.obnomex.givb.helper.net.okhttp.OKHttpProcessor;
import com.obnomex.givb.model.history.MyJobService;

/**
 * Points both Api classes at the backend named by the base-URL setting and sets up the request
 * processor before any screen sends a request.
 */
public class GivbApplication extends Application {

    /**
     * Used for currency formatting; OKHttpProcessor sets it from the chosen language.
     */
    public static String DEFAULT_LANGUAGE_CODE = "en-GB";

    private static GivbApplication instance;
    private JobManager jobManager;

    public static GivbApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The setting: the system property givb.base_url, else the base_url resource.
        String baseUrl = System.getProperty("givb.base_url", getString(R.string.base_url));
        Api.BASE_URL = baseUrl;
        com.obnomex.givb.loan.constant.Api.BASE_URL = baseUrl;
        // The app's own theme (its colours are the slide_* ones), which the loan module's screens read.
        com.obnomex.givb.loan.constant.Application.THEME = com.obnomex.givb.loan.constant.THEME.SLIDE;
        HttpUtils.init(new OKHttpProcessor());
        FacebookSdk.sdkInitialize(this);
    }

    /**
     * Created on first use, so a start that never queues a job does not set one up.
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            // Persistent jobs waiting for the network are woken through MyJobService.
            jobManager = new JobManager(new Configuration.Builder(this)
                    .scheduler(FrameworkJobSchedulerService.createSchedulerFor(this, MyJobService.class), true).build());
        }
        return jobManager;
    }
}
