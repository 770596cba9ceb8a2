/*
 * Callback contract for one request: start, progress, finish, and a success, failure or error
 * outcome, each carrying a string payload.
 */
package com.obnomex.givb.helper.net.interfaces;

public interface ICallBack {
    void onSuccess(String data);

    void onFailed(String data);

    void onStart();

    void onFinish();

    void onError(String msg);

    void inProgress(float progress, long total);


}
