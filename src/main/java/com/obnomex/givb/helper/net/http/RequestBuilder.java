package com.obnomex.givb.helper.net.http;

import android.content.Context;

import com.obnomex.givb.helper.net.interfaces.ICallBack;
import com.obnomex.givb.helper.net.interfaces.IHttpProcessor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes one request: url, method, params, headers and the callback that receives the answer.
 * A processor (OKHttpProcessor) extends this class and sends the described request in execute.
 *
 * HttpUtils hands out one shared instance, so every field keeps its value from the previous
 * request until it is set again. Params are kept until clearParams, the transaction token until
 * clearTransactionToken, and the callback until the next call(). Headers are dropped by header(),
 * which every request sets, so each request starts with an empty header set.
 */
public abstract class RequestBuilder implements IHttpProcessor {

    protected String url;
    protected String method = HttpConstant.Method.GET;
    protected Map<String, Object> params = new LinkedHashMap<>();
    protected Map<String, String> headers = new LinkedHashMap<>();
    /**
     * When false, execute adds no headers and none are sent.
     */
    protected boolean hasHeader;
    /**
     * When not empty, execute sends the fixed header set with this token as x-authorization
     * instead of the stored headers.
     */
    protected String transactionToken;
    protected Context context;
    protected ICallBack callBack;
    /**
     * Set on POST and upload requests, so cancel(tag) can find them. Null unless a subclass sets
     * it.
     */
    protected Object tag;
    /**
     * Name for a downloaded file. When empty, the last segment of the url is used.
     */
    protected String fileName;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * One of the HttpConstant.Method values.
     */
    public RequestBuilder method(String method) {
        this.method = method;
        return this;
    }

    /**
     * Turns headers on or off for this request and drops the headers of the previous one.
     */
    public RequestBuilder header(boolean hasHeader) {
        this.hasHeader = hasHeader;
        headers.clear();
        return this;
    }

    public RequestBuilder context(Context context) {
        this.context = context;
        return this;
    }

    /**
     * The callback that receives onStart, onFinish and the answer of the next execute.
     */
    public RequestBuilder call(ICallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Adds every entry of the map. The map itself is not kept, so clearParams never empties the
     * caller's map.
     */
    public RequestBuilder params(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public RequestBuilder clearParams() {
        params.clear();
        return this;
    }

    /**
     * A null key or value is skipped, since OkHttp refuses null headers.
     */
    public RequestBuilder addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public RequestBuilder setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
        return this;
    }

    public RequestBuilder clearTransactionToken() {
        this.transactionToken = null;
        return this;
    }
}
