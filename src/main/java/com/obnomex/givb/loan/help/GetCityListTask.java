/*
 * Handles the reply of a request whose JSON body is parsed into City. Helper checks the OAuth
 * state first, then Gson parses the body and checks its status code against 1042. A background
 * task saves the list to Preference and, only after that save, asks the home fragment for
 * API_GET_COUNTRY, so the next request depends on this one succeeding. Failures retry this same
 * task up to five times in all.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetCityListTask extends HTTPRetroFitTask {
    private City cityobj;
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
            // On false, Helper has already routed the problem to a callback, so the method returns
            // without parsing.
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
            cityobj = new GsonBuilder().create().fromJson(response.oricontent, City.class);
            // The status code is a String here. Non-numeric text makes parseInt throw, and that is
            // handled the same way as a wrong code, by retrying.
            if (Integer.parseInt(cityobj.getStatusCode()) != 1042) {
                throw new Exception(act.getString(R.string.show_error));
            }

            //on separate thread, save list and trigger the next call
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... nothing) {
                    //update the data into local storage
                    Preference.getInstance(act).saveCityList(cityobj);
                    // This is reached only after saveCityList returns, and it is called from
                    // inside doInBackground rather than from a completion callback.
                    homefrag.callAPI(HomeTabFragment.API_GET_COUNTRY);
                    return null;
                }
            });
        } catch (Exception e) {
            try {
                retry++;
                if (retry < 5) {
                    // The counter starts at 0, so four re-runs follow failures one to four, and
                    // the fifth failure hides the loading state instead.
                    execute();
                } else {
                    homefrag.hideLoading(GetCityListTask.class.getName());
                }
            } catch (Exception e2) {
            }
        }
    }

}
