/*
 * Creates Retrofit service proxies in the same way as ApiClient, with AuthInterceptor in place of
 * EncryptInterceptor. create takes the base URL from the interface's public static BASE_URL, which
 * a system property can override. It uses 60-second timeouts, a direct connection,
 * HttpDnsResolver, logging, AuthInterceptor, Stetho and a Gson with the date format "yyyy-MM-dd
 * HH:mm:ss". Every create call builds its own OkHttp client.
 */
package com.evsalia.secretchat.net;

import com.comm.lib.app.BaseHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.LoggingInterceptor;
import com.evsalia.secretchat.api.AuthInterceptor;
import com.evsalia.secretchat.api.HttpDnsResolver;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 第二个网络请求客户端，与 ApiClient 的设定相同，只是请求拦截器不同
 */
public final class SecondaryApiClient {
    /**
     * This Gson is used by every service from this client, so all of them parse dates with the
     * same pattern.
     */
    private final Gson gson;

    public SecondaryApiClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gson = gsonBuilder.create();
    }


    /**
     * Holds the single instance, which is built when getInstance is first called.
     */
    public static final class SecondaryApiClientHolder {
        private static final SecondaryApiClient instance = new SecondaryApiClient();

        public static SecondaryApiClient getInstance() {
            return instance;
        }
    }

    /**
     * 通过反射读取接口类的 BASE_URL，创建请求接口
     *
     * @param api 类
     * @param <S> 接口
     * @return 请求接口
     */
    public final <S> S create(final Class<S> api) {
        String tempUrl = "";
        try {
            // If BASE_URL is absent or not public, tempUrl stays "", and the baseUrl call below
            // fails with IllegalArgumentException unless the system property supplies a URL.
            Field f = api.getField("BASE_URL");
            tempUrl = (String) f.get(api);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }

        // The setting "<interface name>.BASE_URL" (a system property) points the client at another
        // server, such as the local stand-in.
        tempUrl = System.getProperty(api.getName() + ".BASE_URL", tempUrl);
        // The base URL must be absolute, and it ends in "/" when it has path segments, or Retrofit
        // rejects it.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(tempUrl);

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        //超时设定
        client.connectTimeout(60L, TimeUnit.SECONDS);
        client.writeTimeout(60L, TimeUnit.SECONDS);
        client.readTimeout(60L, TimeUnit.SECONDS);

        //设定不需要代理
        client.proxy(Proxy.NO_PROXY);

        // Host names are resolved by HttpDnsResolver, which is built from the application object.
        client.dns(HttpDnsResolver.getInstance(BaseHolder.application));

        //增加日志拦截
        LoggingInterceptor.Builder logBuilder = new LoggingInterceptor.Builder();
        logBuilder.isDebug = false;
        logBuilder.level = com.ihsanbal.logging.Level.BASIC;
        logBuilder.type = okhttp3.internal.platform.Platform.INFO;
        logBuilder.requestTag = "Request";
        logBuilder.responseTag = "Response";
        client.addInterceptor(logBuilder.build());

        // The logger comes first, so it records the request before AuthInterceptor changes it and
        // records the response after AuthInterceptor has processed it.
        client.addInterceptor(new AuthInterceptor());

        // Runs at the network layer, after both application interceptors.
        client.addNetworkInterceptor(new com.facebook.stetho.okhttp3.StethoInterceptor());

        // The RxJava2 adapter gives Observable return types, and the Gson converter maps JSON
        // bodies.
        return builder.client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(api);
    }

}
