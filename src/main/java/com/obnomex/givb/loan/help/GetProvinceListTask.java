/*
 * Handles the reply of a request whose JSON body is parsed into Province. Once Helper's OAuth
 * check passes and the String status code parses to 1032, a parallel background task saves the
 * list to Preference and triggers no further request. A non-numeric status, a wrong code or a null
 * or malformed body all throw into the catch block, which re-runs this same task until five
 * failures are counted.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.province.Province;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetProvinceListTask extends HTTPRetroFitTask {
    private Province provinceobj;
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
            // When this returns false, a callback has already handled the problem, and nothing is
            // parsed.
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
            provinceobj = new GsonBuilder().create().fromJson(response.oricontent, Province.class);
            // getStatusCode() returns a String here, so parseInt throws for non-numeric text, and
            // that case takes the same retry path as a wrong code.
            if (Integer.parseInt(provinceobj.getStatusCode()) != 1032) {
                throw new Exception(act.getString(R.string.show_error));
            }

            //on separate thread, strictly only save list
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... nothing) {
                    //update the data into local storage
                    Preference.getInstance(act).saveProvinceList(provinceobj);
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
                    homefrag.hideLoading(GetProvinceListTask.class.getName());
                }
            } catch (Exception e2) {
            }
        }
    }


}
