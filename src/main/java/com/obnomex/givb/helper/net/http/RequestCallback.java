/*
 * Adapts the string-based ICallBack to typed callbacks. A success body is parsed with Gson into
 * Response<T> for onSuccess(Response<T>), and a failure body is parsed into a raw Response for
 * onFailed(Response). Start, progress and finish default to no-ops, while onError is left for
 * subclasses to implement.
 */
package com.obnomex.givb.helper.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obnomex.givb.helper.net.interfaces.ICallBack;
import com.obnomex.givb.helper.net.model.Response;

import java.lang.reflect.Type;

public abstract class RequestCallback<T> implements ICallBack {
@Override
public void onSuccess(String result) {
    Gson gson = new Gson();
    Type jsonType = new TypeToken<Response<T>>() {
    }.getType();
    try {
        onSuccess((Response<T>) gson.fromJson(result, jsonType));
    } catch (JsonSyntaxException e) {
        e.printStackTrace();
        onFailed("{\n" +
                "    \"status_code\": -1,\n" +
                "    \"message\": \"Server Error\"\n" +
                "}");
    }
}

    @Override
    public void onFailed(String result) {
        try {
            Gson gson = new Gson();
            Response response = gson.fromJson(result, Response.class);
            onFailed(response);
        }catch (Exception e)
        {
            Response response = new Response();
            response.setMessage(result);
            onFailed(response);
        }
    }

    public abstract void onSuccess(Response<T> response);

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
