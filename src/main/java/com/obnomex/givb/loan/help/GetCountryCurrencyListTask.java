/*
 * Handles the reply of a request whose JSON body is parsed into CountryCurrency, accepting only
 * status code 2022. On a background task, it fills each result's language code by matching its
 * country code against the platform's available locales, then saves the list to Preference. When
 * that task completes, it asks the home fragment for API_GET_ALL_ATTRIBUTES and sends a
 * TRANSACTION_HISTORY_TRIGGERED broadcast through the activity. Failures before the background
 * task re-run this same task until five are counted.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;

import java.util.Locale;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GetCountryCurrencyListTask extends HTTPRetroFitTask {
    private CountryCurrency currencyobj;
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
            // With no fragment set, the OAuth check is skipped and parsing goes ahead.
            if (homefrag != null) {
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

            currencyobj = new GsonBuilder().create().fromJson(response.oricontent, CountryCurrency.class);
            if (currencyobj.getStatusCode() != 2022) {
                throw new Exception(act.getString(R.string.show_error));
            }

            //on separate thread, strictly only save list
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... nothing) {
                    //fill in each result's language code from its country code
                    for (Result result : currencyobj.getResult()) {
                        // compareToIgnoreCase throws on a null country code, and this catch then
                        // skips only that result, so the others are still processed.
                        try {
//match the 2-letter country code against the available locales
                            for (Locale locale : Locale.getAvailableLocales()) {
                                if (locale.getCountry().compareToIgnoreCase(result.getCountryCode()) == 0) {
                                    result.setLanguageCode(locale.getLanguage());
                                    break;
                                }
                            }
                        } catch (Exception ee) {
                        }
                    }
                    //update the data into local storage
                    Preference.getInstance(act).saveCurrencyList(currencyobj);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (homefrag != null)
                        homefrag.callAPI(HomeTabFragment.API_GET_ALL_ATTRIBUTES);

                    // Any failure in sending the broadcast, for example with no activity set, is
                    // swallowed so that it cannot undo the completed save.
                    try {
                        Intent i = new Intent("TRANSACTION_HISTORY_TRIGGERED");
                        act.sendBroadcast(i);
                    } catch (Exception ee) {
                    }
                }
            });

        } catch (Exception e) {
            try {
                retry++;
                if (retry < 5) {
                    // Failures one to four re-run the task, and the fifth hides the loading state
                    // only if a fragment is set.
                    execute();
                } else if (homefrag != null) {
                    homefrag.hideLoading(GetCountryCurrencyListTask.class.getName());
                }
            } catch (Exception e2) {

            }
        }
    }

}
