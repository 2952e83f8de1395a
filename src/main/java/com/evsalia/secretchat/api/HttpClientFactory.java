/*
 * Builds a new OkHttp client on each call, with a 30-second connect timeout and a 60-second read
 * timeout.
 */
package com.evsalia.secretchat.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client for file downloads.
 */
public final class HttpClientFactory {

    public OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }
}
