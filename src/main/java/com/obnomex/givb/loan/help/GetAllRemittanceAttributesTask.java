/*
 * Handles the reply of a request whose JSON body is parsed into Attributes. It first asks the home
 * fragment to start its next request, then has Helper check the reply's OAuth state, parses the
 * body with Gson and, when the status code is 3056, saves the object to Preference on a parallel
 * background task. Any exception on that path, such as a null or malformed body or another status
 * code, lands in the catch block, which runs this same task again until five failures are counted.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.remittanceattributes.Attributes;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetAllRemittanceAttributesTask extends HTTPRetroFitTask {
    private Attributes attributesobj;
    private Activity act;
    private HomeTabFragment homefrag;

    /**
     * Counts failed replies across every execute() of this instance and is never reset.
     */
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
                // This runs before the OAuth check, so the next request starts whether this reply
                // proves valid or not.
                homefrag.callAPI(HomeTabFragment.API_GET_ALL_RECIPIENTS);

                // A false result means Helper found an OAuth, access or force-update problem and
                // sent it to one of these callbacks, so nothing is parsed or saved. With no
                // fragment set, this check is skipped entirely.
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

            attributesobj = new GsonBuilder().create().fromJson(response.oricontent, Attributes.class);
            if (attributesobj.getStatusCode() != 3056) {
                throw new Exception(act.getString(R.string.show_error));
            }

            //on separate thread, strictly only save list
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... nothing) {
                    //update the data into local storage
                    Preference.getInstance(act).saveRemittanceAttributesList(attributesobj);
                    return null;
                }
            });

        } catch (Exception e) {
            try {
                retry++;
                if (retry < 5) {
                    // With retry starting at 0, failures one to four each call execute() again,
                    // and the fifth reaches the else branch, which only hides the loading state
                    // keyed by this class name.
                    execute();
                } else if (homefrag != null) {
                    homefrag.hideLoading(GetAllRemittanceAttributesTask.class.getName());
                }
            } catch (Exception e2) {
            }
        }
    }


}
