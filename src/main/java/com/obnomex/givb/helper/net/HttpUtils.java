/*
 * Keeps one process-wide instance, created on first obtain() under a class lock, along with a
 * static RequestBuilder that init stores and getHttpProcessor returns. getHttpProcessor returns
 * null until init has run. getDelivery hands out the platform's default callback executor, which
 * the download code uses to report progress.
 */
package com.obnomex.givb.helper.net;

import com.obnomex.givb.helper.net.http.RequestBuilder;
import com.obnomex.givb.helper.net.util.Platform;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class HttpUtils {

    private static volatile HttpUtils _instance;

    private static RequestBuilder mHttpProcessor;

    private Map<String, Object> headers = new HashMap<>();
    private Map<String, Object> params = new HashMap<>();

    private Platform mPlatform = Platform.get();

    public static HttpUtils obtain() {
        synchronized (HttpUtils.class) {
            if (_instance == null) {
                _instance = new HttpUtils();
            }
        }
        return _instance;
    }


    public RequestBuilder getHttpProcessor() {
        return mHttpProcessor;
    }

    public static void init(RequestBuilder httpProcessor) {
        mHttpProcessor = httpProcessor;
    }

    /**
     * saveFile posts each progress update through this executor rather than through the
     * processor's Handler.
     */
    public Executor getDelivery() {
        return  mPlatform.defaultCallbackExecutor();
    }
}
