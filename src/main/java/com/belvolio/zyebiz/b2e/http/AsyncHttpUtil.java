package com.belvolio.zyebiz.b2e.http;

import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpClient;
import com.belvolio.zyebiz.b2e.http.asynchttp.AsyncHttpResponseHandler;
import com.belvolio.zyebiz.b2e.http.asynchttp.RequestParams;

/**
 * One HTTP client shared by every screen, so a timeout can cancel all of its requests at once.
 */
public class AsyncHttpUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, handler);
    }
}
