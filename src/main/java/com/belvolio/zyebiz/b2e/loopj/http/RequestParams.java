package com.belvolio.zyebiz.b2e.loopj.http;

/**
 * Form parameters for {@link AsyncHttpClient}: loopj's RequestParams under the app's package.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
