/*
 * Requests one page of the user's transaction history and passes the server's raw Response to
 * observers through historyModel, tagged with TAG. Observers get null when the request fails or
 * the answer is empty. Callers call loadData once per page and watch getObject. isLoading from
 * BaseViewModel goes true when the request starts and false once a result or null has been posted.
 */
package com.obnomex.givb.viewmodel.history;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.SlideRequestCallback;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

import pasca.common.lib.objects.Response;

public class HistoryViewModel extends BaseViewModel {
    public static final String TAG = "get_user_transactions_list";
    /**
     * Typed as Object because the Response is passed on unparsed; a null value means the request
     * failed.
     */
    private SingleLiveEvent<Object> historyModel = new SingleLiveEvent<>();

    public HistoryViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<Object> getObject() {
        return historyModel;
    }

    public void loadData(String txnID, String day, String month, int pageCount) {
        // One page of 10 rows: the module code (null: all modules), the date range and the page.
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("page", String.valueOf(pageCount));
        params.put("date_from", day);
        params.put("date_to", month);
        if (txnID != null)
            params.put("module_code", txnID);

        ApiServer.getInstance(application).getHistroyList(params, new SlideRequestCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                // A null answer on the success path is sent through onFailed, so observers see the
                // same null as for a real failure and isLoading is still cleared.
                if (response == null) {
                    onFailed(response);
                } else {
                    // The tag is set before posting, so every observer receives the Response
                    // already marked.
                    response.setTag(TAG);
                    historyModel.postValue(response);
                    isLoading.postValue(false);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response errorResponse) {
                historyModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
            }
        });
    }
}
