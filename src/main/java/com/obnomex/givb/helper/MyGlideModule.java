/*
 * Replaces Glide's default loader for URL-to-stream image requests with one backed by an OkHttp
 * client. Every Glide network load then uses its retries on connection failure and its 1,000,000
 * ms connect and read timeouts, which are about 16.7 minutes each. The client also uses the socket
 * factory and hostname verifier from SSLSocketClient.
 */
package com.obnomex.givb.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyGlideModule extends AppGlideModule {

    public MyGlideModule() { }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(1000000, TimeUnit.MILLISECONDS)
                .readTimeout(1000000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();

        // replace drops the existing GlideUrl loaders instead of appending, so no default loader
        // is tried first.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
