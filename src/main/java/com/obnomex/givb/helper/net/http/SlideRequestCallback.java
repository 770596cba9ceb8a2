/*
 * A success callback that does not map fields. The body is checked by parsing it as a JSON object,
 * then re-serialised and passed to onSuccess inside a Response built from 999 and that text. A
 * body that is not a JSON object goes to onFailed(String) as a synthetic status_code -1 body.
 */
package com.obnomex.givb.helper.net.http;

import com.obnomex.givb.helper.net.interfaces.ICallBack;

import org.json.JSONObject;

import pasca.common.lib.objects.Response;

public abstract class SlideRequestCallback<T> implements ICallBack {
    @Override
    public void onSuccess(String result) {
        try{
            // JSONObject.toString() re-serialises the body compactly, so whitespace from the
            // original text is not kept.
            JSONObject jsonObject = new JSONObject(result);
            onSuccess(new Response(999,jsonObject.toString()));
        } catch (Exception e) {
            onFailed("{\n" +
                    "    \"status_code\": -1,\n" +
                    "    \"message\": \"Server Error\"\n" +
                    "}");
        }
    }

    @Override
    public void onFailed(String result) {
    }

    public abstract void onSuccess(Response response);

    public abstract void onFailed(Response response);

    @Override
    public void onStart() {

    }

    @Override
    public void inProgress(float progress, long total) {
    }

    @Override
    public void onFinish() {

    }
}
