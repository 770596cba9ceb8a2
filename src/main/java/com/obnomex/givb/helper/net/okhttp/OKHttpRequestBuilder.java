/*
 * Empty abstract layer between RequestBuilder and the OkHttp-based processor that extends it.
 */
package com.obnomex.givb.helper.net.okhttp;

import com.obnomex.givb.helper.net.http.RequestBuilder;

public abstract class OKHttpRequestBuilder extends RequestBuilder {
}
