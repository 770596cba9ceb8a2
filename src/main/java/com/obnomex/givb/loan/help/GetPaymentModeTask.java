/*
 * Handles the reply of a request whose JSON body is parsed into PaymentModeList. It first asks the
 * home fragment to start API_GET_ACCESS_CONTROL, then runs Helper's OAuth check, parses the body
 * and accepts only status code 2010. The accepted list is saved to Preference on a parallel
 * background task, and nothing further is triggered once the save ends. Any exception re-runs this
 * same task until five failures are counted.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetPaymentModeTask extends HTTPRetroFitTask {
    private PaymentModeList pmlObj;
    private Activity act;
    private HomeTabFragment homefrag;
    private int retry = 0;

    public void setAct(Activity act) {
        this.act = act;
    }

    public void setHomefrag(HomeTabFragment homefrag) {
        this.homefrag = homefrag;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Response response) {
        try {
            if (homefrag != null) {
                // Issued before the OAuth check and before parsing, so the access-control request
                // starts even if this reply is later rejected or retried. Each retry issues it
                // again.
                homefrag.callAPI(HomeTabFragment.API_GET_ACCESS_CONTROL);

                // On false, Helper has routed an OAuth, access or force-update problem to a
                // callback, and this method stops there.
                if (!Helper.isValidOauth(response, act, new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) act);
                    }

                    @Override
                    public void onNoAccess() {
                        Helper.checkNoAccess(homefrag.home());
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate force) {
                        homefrag.onForceUpdateTriggered(force);
                    }
                })) {
                    return;
                }
            }

            pmlObj = new GsonBuilder().create().fromJson(response.oricontent, PaymentModeList.class);
            // Any status other than 2010 throws the show_error string into the catch block below.
            if (pmlObj.getStatusCode() != 2010) {
                throw new Exception(act.getString(R.string.show_error));
            }

            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... nothing) {
                    //update the data into local storage
                    Preference.getInstance(act).savePaymentModeList(pmlObj);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                }

            });
        } catch (Exception e) {
            try {
                retry++;
                if (retry < 5) {
                    // Failures one to four call execute() again, and the fifth hides the loading
                    // state if a fragment is set.
                    execute();
                } else if (homefrag != null) {
                    homefrag.hideLoading(GetPaymentModeTask.class.getName());
                }
            } catch (Exception e2) {
            }
        }
    }
}
