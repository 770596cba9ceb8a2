/*
 * Hands the application's shared JobManager to the framework scheduler service, so scheduled jobs
 * run through that same queue.
 */
package com.obnomex.givb.model.history;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.obnomex.givb.GivbApplication;

public class MyJobService extends FrameworkJobSchedulerService {
    @Override
    protected JobManager getJobManager() {
        return GivbApplication.getInstance().getJobManager();
    }
}
