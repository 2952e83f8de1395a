// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging.LoggingInterceptor and its
// Builder), which no registry serves; named as the app's build names it. With isDebug it writes the
// request line and the response status to the Android log; otherwise it only passes the call on.
package com.f.a;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class d_2 implements Interceptor {
    private final a_2 builder;

    d_2(a_2 builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.isDebug) {
            return chain.proceed(request);
        }
        Log.println(builder.type, builder.aXX, request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        Log.println(builder.type, builder.aXY, response.code() + " " + response.request().url() + " (" + ms + " ms)");
        return response;
    }

    /** The interceptor's builder: public settings, then {@link #rC()} builds it. */
    public static final class a_2 {
        public boolean isDebug;
        public b_2 aXZ = b_2.aXO;
        /** Android log priority, e.g. {@link Log#INFO} (4). */
        public int type = Log.INFO;
        /** Log tag of request lines. */
        public String aXX = "Request";
        /** Log tag of response lines. */
        public String aXY = "Response";

        public d_2 rC() {
            return new d_2(this);
        }
    }
}
