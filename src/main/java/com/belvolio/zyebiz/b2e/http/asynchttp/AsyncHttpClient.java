package com.belvolio.zyebiz.b2e.http.asynchttp;

/**
 * The app's copy of loopj's HTTP client, kept under its own package so callers import it from here.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
