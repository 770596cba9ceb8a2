/*
 * Turns the response of a bank-name request into a BankNameListResult. When the status code is
 * 2107, it saves the result through Preference on a background task started by
 * Helper.executeParalelPlease. A null result, any other status code or an exception while parsing
 * counts as a failure and leads to one more run of the same task.
 */
package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.os.AsyncTask;

import com.apps.givb_lib.utils.LogUtils;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.model.bankname.BankNameListResult;

import pasca.common.lib.R;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class BankNameListTask extends HTTPRetroFitTask {


    private Activity act;
    private int retry = 0;
    private BankNameListResult bankNameListResult;

    public void setAct(Activity act) {
        this.act = act;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Response result) {
        try {
            bankNameListResult = new GsonBuilder().create().fromJson(result.oricontent, BankNameListResult.class);

            if (bankNameListResult == null || bankNameListResult.getStatus_code() != 2107) {
                throw new Exception(act.getString(R.string.show_error));
            }

            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    Preference.getInstance(act).saveBankList(bankNameListResult);
                    return null;
                }
            });
        } catch (Exception ex) {
            try {
                // retry starts at 0. The first failure raises it to 1 and re-runs the task; the
                // second raises it to 2 and stops, so there are at most two runs. The error
                // message is logged only if the re-run call itself throws.
                retry++;
                if (retry < 2) {
                    execute();
                    return;
                }
            } catch (Exception e) {
                LogUtils.e(ex.getMessage());
            }
        }
    }

}
