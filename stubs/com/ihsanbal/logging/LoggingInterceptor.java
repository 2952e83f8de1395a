// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging.LoggingInterceptor and its
// Builder), which no registry serves. With isDebug it writes the request line and the response status
// to the Android log; otherwise it only passes the call on.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.isDebug) {
            return chain.proceed(request);
        }
        Log.println(builder.type, builder.requestTag, request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        Log.println(builder.type, builder.responseTag, response.code() + " " + response.request().url() + " (" + ms + " ms)");
        return response;
    }

    /** The interceptor's builder: public settings, then {@link #build()} builds it. */
    public static final class Builder {
        public boolean isDebug;
        public Level level = Level.BASIC;
        /** Android log priority, e.g. {@link Log#INFO} (4, as okhttp3.internal.platform.Platform.INFO). */
        public int type = Log.INFO;
        /** Log tag of request lines. */
        public String requestTag = "Request";
        /** Log tag of response lines. */
        public String responseTag = "Response";

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
