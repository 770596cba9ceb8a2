/*
 * Handles the reply of a request whose JSON body is parsed into CountryList and accepted only with
 * status code 1002, after Helper's OAuth check passes. A background task saves the list to
 * Preference and then asks the home fragment for API_GET_COUNTRY_CURRENCY, so that request starts
 * only after a successful save. Failed parsing, a null body or a wrong code re-runs this same task
 * up to five failures in all.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetCountryListTask extends HTTPRetroFitTask {
    private CountryList countryobj;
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
            // Unlike the tasks that guard this call, this check always runs and uses homefrag in
            // its callbacks.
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

            countryobj = new GsonBuilder().create().fromJson(response.oricontent, CountryList.class);
            // Any code other than 1002 is raised as an exception carrying the show_error string,
            // so it goes down the retry path rather than being saved.
            if (countryobj.getStatusCode() != 1002) {
                throw new Exception(act.getString(R.string.show_error));
            }

            //on separate thread, save list and trigger the next call
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... nothing) {
                    //update the data into local storage
                    Preference.getInstance(act).saveCountryList(countryobj);
                    // Called from doInBackground after saveCountryList returns.
                    homefrag.callAPI(HomeTabFragment.API_GET_COUNTRY_CURRENCY);
                    return null;
                }
            });
        } catch (Exception e) {
            try {
                retry++;
                if (retry < 5) {
                    // Failures one to four re-run the task, and the fifth hides the fragment's
                    // loading state keyed by this class name.
                    execute();
                } else {
                    homefrag.hideLoading(GetCountryListTask.class.getName());
                }
            } catch (Exception e2) {
                // Unlike its sibling tasks, this prints the stack trace of a failure during retry
                // or hiding.
                e2.printStackTrace();
            }
        }
    }


}
