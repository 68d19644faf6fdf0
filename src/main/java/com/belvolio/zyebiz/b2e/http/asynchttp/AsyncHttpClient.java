package com.belvolio.zyebiz.b2e.http.asynchttp;

import android.content.Context;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The app's copy of loopj's HTTP client, kept under its own package so callers import it from here.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

    // loopj hands every request the client's one HttpContext, which is not thread-safe: of two requests
    // at once, one could use the other's released connection ("Connection has been shut down").
    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                   String contentType, ResponseHandlerInterface responseHandler, Context context) {
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
    }
}
