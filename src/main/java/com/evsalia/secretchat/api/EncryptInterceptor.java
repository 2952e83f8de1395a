/*
 * An OkHttp interceptor that reads the key from the SApplication held in BaseHolder. It replaces
 * each request body with the Base64 text of its AES ciphertext. Requests without a key or without
 * a body pass through unchanged.
 */
package com.evsalia.secretchat.api;

import android.util.Base64;

import com.comm.lib.app.BaseHolder;
import com.evsalia.secretchat.app.SApplication;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Encrypts each request body with the app's native key (SApplication.getKey) as Base64 AES and
 * marks it with the header "encrypt: 1". Without a key the request goes unchanged.
 */
public final class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = ((SApplication) BaseHolder.application).getKey();
        // Requests with no body, such as GETs, cannot be encrypted and go on as they are.
        if (key == null || request.body() == null) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        // Copies the body into a buffer to obtain its bytes for the cipher.
        request.body().writeTo(buffer);
        try {
            // ECB with PKCS5 padding uses no IV and encrypts each 16-byte block alone. The key's
            // UTF-8 bytes must be 16, 24 or 32 long, or init fails and the request ends in an
            // IOException.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            String body = Base64.encodeToString(cipher.doFinal(buffer.readByteArray()), Base64.NO_WRAP);
            // post sets the method to POST whatever it was, and the Base64 text is sent as
            // text/plain.
            return chain.proceed(request.newBuilder().header("encrypt", "1")
                    .post(RequestBody.create(MediaType.parse("text/plain"), body)).build());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
