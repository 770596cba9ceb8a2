/*
 * Handles the response of a menu access-control request. When a HomeTabFragment is set,
 * Helper.isValidOauth checks the response first, and its callbacks handle expired authorization,
 * no access and a forced update; without a fragment this check is skipped. A body with status code
 * 3370 is saved through Preference on a background task, together with the current time as the
 * initial-data stamp. After that the home loading indicator is hidden and two broadcasts are sent.
 * Any failure re-runs the same task, up to a fixed limit.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.menuaccesscontrol.MenuAccessControl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetAccessControlTask extends HTTPRetroFitTask {

    private Activity act;
    private HomeTabFragment homefrag;
    private int retry = 0;
    private MenuAccessControl menuAccessControlObj;

    public void setAct(Activity act) {
        this.act = act;
    }

    public void setHomefrag(HomeTabFragment homefrag) {
        this.homefrag = homefrag;
    }

    @Override
    protected void onPreExecute() {
        //nothing
    }

    @Override
    protected void onPostExecute(Response result) {
        try {
            if (homefrag != null) {
                if (!Helper.isValidOauth(result, act, new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        // act must be a SuperMainActivity here, since it is cast before the call.
                        Helper.actionAuthExpired((SuperMainActivity) act);
                    }

                    @Override
                    public void onNoAccess() {
                        Helper.checkNoAccess(homefrag.home());
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceupdateobj) {
                        homefrag.onForceUpdateTriggered(forceupdateobj);
                    }

                })) {

                    // An invalid response ends handling here, with no save, no retry and no hiding
                    // of the loading indicator.
                    return;
                }
            }

            menuAccessControlObj = new GsonBuilder().create().fromJson(result.oricontent, MenuAccessControl.class);

            // A body that parses to null throws on this call, so it takes the retry path just like
            // a wrong status code.
            if (menuAccessControlObj.getStatusCode() != 3370) {
                throw new Exception(act.getString(R.string.show_error));
            }

            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    Preference.getInstance(act).saveMenuAccessControl(menuAccessControlObj);

                    // The stamp uses the device's default time zone and locale, because neither
                    // the Calendar nor the SimpleDateFormat is given one.
                    Calendar calendar = Calendar.getInstance();
                    Date time = calendar.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String currentTimeStampString = format.format(time);
                    Preference.getInstance(act).setInitialDataStamp(currentTimeStampString);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // hideLoading runs first when a home fragment is set. If it throws, neither
                    // broadcast is sent.
                    try {
                        if (homefrag != null) {
                            homefrag.hideLoading();
                        }

                        Intent newIntent = new Intent("UPDATE_HOMESCREEN_TRIGGERED");
                        act.sendBroadcast(newIntent);

                        Intent newIntent2 = new Intent("GET_EWALLET_TRIGGERED");
                        act.sendBroadcast(newIntent2);

                    } catch (Exception ex) {

                    }
                }
            });

        } catch (Exception ex) {
            try {
                // Each failure raises retry. Failures one to four re-run the task; the fifth stops
                // and hides the loading indicator under this class's name, so there are at most
                // five runs. An exception thrown while re-running is swallowed.
                retry++;
                if (retry < 5) {
                    execute();
                } else {
                    if (homefrag != null) {
                        homefrag.hideLoading(GetAccessControlTask.class.getName());
                    }

                }
            } catch (Exception e) {
            }
        }
    }

}
