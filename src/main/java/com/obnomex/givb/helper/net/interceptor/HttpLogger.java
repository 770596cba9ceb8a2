/*
 * Logger for OkHttp's logging interceptor; its log method ignores every message it receives.
 */
package com.obnomex.givb.helper.net.interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String message) {
    }
}
