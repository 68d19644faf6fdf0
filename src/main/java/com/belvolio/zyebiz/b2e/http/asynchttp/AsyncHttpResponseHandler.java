package com.belvolio.zyebiz.b2e.http.asynchttp;

/**
 * Response callback for {@link AsyncHttpClient}; created on the main thread, it answers there.
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
