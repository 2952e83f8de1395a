/*
 * An OkHttp interceptor that leaves a request alone when the property is missing. Otherwise it
 * hashes the encoded path, the query parameters in name order and the secret, and sends a copy of
 * the request with the sig parameter appended.
 */
package com.evsalia.secretchat.api;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TreeSet;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs map web-service requests: sig = MD5(path + "?" + sorted query + secret key), with the secret
 * from the setting "tmap.sk". Without a secret the request goes unsigned.
 */
public final class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String secret = System.getProperty("tmap.sk");
        if (secret == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        StringBuilder query = new StringBuilder();
        // TreeSet sorts names so the signed string does not depend on parameter order: a query of
        // b=2&a=1 is signed as a=1&b=2. Only the first value of a repeated name is used, and
        // values are decoded while the path stays encoded.
        for (String name : new TreeSet<>(url.queryParameterNames())) {
            query.append(query.length() == 0 ? "" : "&").append(name).append('=').append(url.queryParameter(name));
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((url.encodedPath() + "?" + query + secret).getBytes("UTF-8"));
            // %032x pads the positive BigInteger to 32 hex digits, keeping leading zeros of the
            // digest that the number would drop.
            String sig = String.format("%032x", new BigInteger(1, digest));
            return chain.proceed(request.newBuilder().url(url.newBuilder().addQueryParameter("sig", sig).build()).build());
        } catch (Exception e) {
            // Digest or encoding failures are rethrown as IOException, the only checked exception
            // intercept may throw.
            throw new IOException(e);
        }
    }
}
