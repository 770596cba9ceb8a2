/*
 * Ties a BugReportViewModel to a report form. Unlike the other observers, it builds its own
 * network, OAuth and version observers, and each of them reports a problem through onFail. The
 * constructor registers with the Lifecycle, creates those three observers, and then subscribes
 * them together with the error and response streams to the owner captured in onCreated. A report
 * is sent through callBugReport, and its outcome reaches the form only through onSuccess, onFail
 * or onShowErrorMessage. This type has no loading callbacks.
 */
package com.obnomex.givb.observer.bugreport;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.bugreport.BugReportViewModel;

public class BugReportObserver implements LifecycleObserver {

    public interface ThisInterface {

        void onSuccess(Response response);

        void onFail();

        void onShowErrorMessage(String message);
    }

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private BugReportViewModel bugReportViewModel;

    public BugReportObserver(BugReportViewModel bugreportViewModel, Lifecycle lifecycle,
                             BugReportObserver.ThisInterface thisInterface) {

        this.bugReportViewModel = bugreportViewModel;

        this.lifecycle = lifecycle;
        // Adding the observer first lets an already-created lifecycle deliver ON_CREATE at once,
        // which sets lifecycleOwner before the subscriptions need it.
        this.lifecycle.addObserver(this);

        this.thisInterface = thisInterface;

        // Only an explicit FALSE triggers onFail; TRUE and null are ignored, and equals on the
        // constant tolerates a null value.
        obsNoInternet = available -> {
            if (Boolean.FALSE.equals(available))
                this.thisInterface.onFail();
        };
        // Only an explicit TRUE counts as expired, so a false or null emission leaves the form
        // untouched.
        obsOAuthExpired = expired -> {
            if (Boolean.TRUE.equals(expired))
                this.thisInterface.onFail();
        };
        // The same rule applies here: onFail fires only when the outdated flag is exactly TRUE.
        obsOutdatedVersion = outdated -> {
            if (Boolean.TRUE.equals(outdated))
                this.thisInterface.onFail();
        };

        // The three lambdas must already be assigned at this point, because observe receives the
        // current field values.
        setBugReportViewModelAPIObserver();


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner onCreateLifecycleOwner) {
        this.lifecycleOwner = onCreateLifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only the lifecycle registration is removed; LiveData releases each subscription when the
        // owner is destroyed.
        lifecycle.removeObserver(this);
    }


    public void setBugReportViewModelAPIObserver() {

        // Only the text of the emitted object is shown, so the emitted object must be non-null.
        bugReportViewModel.getErrorMessage().observe(
                lifecycleOwner,
                message -> thisInterface.onShowErrorMessage(message.getMessage()));

        bugReportViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        bugReportViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        bugReportViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // onFail can be reached from several streams, so one failed submission may produce more
        // than one onFail call.
        bugReportViewModel.getResponse().observe(
                lifecycleOwner,
                response -> {
                    if (response != null)
                        thisInterface.onSuccess(response);
                    else
                        thisInterface.onFail();
                });
    }

    public void callBugReport(String firstName, String lastName, String eMail,
                                String androidVersion, String type, String description) {

        // The form fields go to the view model in this order, and the result is delivered through
        // getResponse.
        bugReportViewModel.loadData(firstName, lastName, eMail, androidVersion, type, description);
    }

    private void cancel() {
        if (bugReportViewModel != null) {
            bugReportViewModel.cancelAll();
        }
    }

}
