/*
 * Builds Retrofit service proxies for API interfaces. create reads the interface's public BASE_URL
 * constant by reflection and lets a system property replace it. It then sets up an OkHttp client
 * with 60-second timeouts, no proxy, HttpDnsResolver for lookups, a logging interceptor,
 * EncryptInterceptor and a Stetho network interceptor. Responses are converted with a Gson that
 * parses dates as "yyyy-MM-dd HH:mm:ss". One ApiClient lives in ApiClientHolder, and each create
 * call builds a new OkHttp client and Retrofit instance.
 */
package com.evsalia.secretchat.net;

import com.comm.lib.app.BaseHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.LoggingInterceptor;
import com.evsalia.secretchat.api.EncryptInterceptor;
import com.evsalia.secretchat.api.HttpDnsResolver;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端，统一设定 OKHTTP 的超时、拦截器以及 Retrofit 的转换器
 */
public final class ApiClient {

    /**
     * Shared by every service this client creates, for both request and response bodies.
     */
    private final Gson gson;

    public ApiClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gson = gsonBuilder.create();
    }

    /**
     * The JVM initializes the holder class once, on first use, so the instance is created lazily
     * and only once.
     */
    public static final class ApiClientHolder {  //静态内部类式单例模式
        private static final ApiClient instance = new ApiClient();

        public static ApiClient getInstance() {
            return instance;
        }
    }

    /**
     * 使用反射，从接口类的 BASE_URL 字段中获取对应的地址
     * <p>
     * 例如 {@link com.evsalia.secretchat.api.SAPI}
     *
     * @param api 接口类
     * @return 返回一个请求接口
     */
    public final <S> S create(final Class<S> api) {
        String tempUrl = "";
        try {
            // getField finds only public fields. Because BASE_URL is static, the argument to get
            // is ignored. If the field is missing, tempUrl stays "" and baseUrl then throws
            // IllegalArgumentException.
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
        // Retrofit resolves relative paths from the service annotations against this URL.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(tempUrl);

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        //超时设定
        client.connectTimeout(60, TimeUnit.SECONDS);
        client.writeTimeout(60, TimeUnit.SECONDS);
        client.readTimeout(60, TimeUnit.SECONDS);

        //设定不需要代理
        client.proxy(Proxy.NO_PROXY);

        // Every host lookup for this client goes through HttpDnsResolver instead of the system
        // resolver.
        client.dns(HttpDnsResolver.getInstance(BaseHolder.application));

        //增加日志拦截
        LoggingInterceptor.Builder logBuilder = new LoggingInterceptor.Builder();
        logBuilder.isDebug = false;
        logBuilder.level = com.ihsanbal.logging.Level.BASIC;
        logBuilder.type = okhttp3.internal.platform.Platform.INFO;
        logBuilder.requestTag = "Request";
        logBuilder.responseTag = "Response";
        // Application interceptors run in the order they are added, so the logger sees the request
        // before EncryptInterceptor changes it and sees the response after EncryptInterceptor has
        // handled it.
        client.addInterceptor(logBuilder.build());

        client.addInterceptor(new EncryptInterceptor());

        // Network interceptors run after all application interceptors, once per network attempt,
        // so Stetho sees the request as it is sent.
        client.addNetworkInterceptor(new com.facebook.stetho.okhttp3.StethoInterceptor());

        // The RxJava2 adapter lets service methods return Observable, and the Gson converter
        // handles bodies with the date format set above.
        return builder.client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(api);
    }

}
