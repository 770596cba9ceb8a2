/*
 * Handles the response of an attributes request. When the status code is 3057, it saves the parsed
 * Attributes through Preference on a background task. With a HomeTabFragment set, it first asks
 * the fragment to call the service API, then checks the response with Helper.isValidOauth and
 * returns early if it is invalid. Failures re-run the same task, up to five runs in all.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.attributes.Attributes;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetAllAttributesTask extends HTTPRetroFitTask {

    private Activity act;
    private HomeTabFragment homefrag;
    private int retry = 0;
    private Attributes attributesobj;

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
    protected void onPostExecute(Response result) {
        try {
            if (homefrag != null) {
                // This call comes before the response is checked, so it is made on every
                // completion, including invalid responses and each retried run.
                homefrag.callAPI(HomeTabFragment.API_GET_SERVICE);

                if (!Helper.isValidOauth(result, act, new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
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
                    return;
                }
            }

            // A body that parses to null throws on getStatusCode below and takes the retry path,
            // like a wrong status code.
            attributesobj = new GsonBuilder().create().fromJson(result.oricontent, Attributes.class);

            if (attributesobj.getStatusCode() != 3057) {
                throw new Exception(act.getString(R.string.show_error));
            }

            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    Preference.getInstance(act).saveAttributesList(attributesobj);
                    return null;
                }
            });


        } catch (Exception ex) {
            try {
                // Failures one to four re-run the task; the fifth only hides the fragment's
                // loading indicator, tagged with this class's name.
                retry++;
                if (retry < 5) {
                    execute();
                } else {
                    if (homefrag != null) {
                        homefrag.hideLoading(GetAllAttributesTask.class.getName());
                    }

                }
            } catch (Exception e) {
            }
        }
    }
}
