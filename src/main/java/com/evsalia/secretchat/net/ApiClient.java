package com.evsalia.secretchat.net;

import com.comm.lib.app.BaseHolder;
import com.d.a.f;
import com.d.a.g;
import com.f.a.d_2;
import com.evsalia.secretchat.api.EncryptInterceptor;
import com.evsalia.secretchat.api.HttpDnsResolver;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.w;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端，统一设定 OKHTTP 的超时、拦截器以及 Retrofit 的转换器
 */
public final class ApiClient {

    private final f gson;

    /**
     * Each ApiClient builds its converter once here, and every service from create() shares it.
     */
    public ApiClient() {
        g _gson = new g();
        _gson.aLj = "yyyy-MM-dd hh:mm:ss";
        gson = _gson.pb();
    }

    /**
     * The instance is created when getInstance is first called, and class initialisation makes
     * that thread-safe without locking.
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
        // If BASE_URL is missing or unreadable, the exception is only printed and this empty
        // string is passed on to baseUrl.
        String tempUrl = "";
        try {
            Field f = api.getField("BASE_URL");
            // BASE_URL is read as a static field, so the object argument is ignored.
            tempUrl = (String) f.get(api);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(tempUrl);

        // A new client is built on every create() call. Nothing is cached, so each caller holding
        // a service owns a separate client.
        w.a_2 client = new w.a_2();

        //超时设定
        client.b(60, TimeUnit.SECONDS);
        client.d(60, TimeUnit.SECONDS);
        client.c(60, TimeUnit.SECONDS);

        //设定不需要代理
        client.bPp = Proxy.NO_PROXY;

        client.a(HttpDnsResolver.getInstance(BaseHolder.application));

        //增加日志拦截
        d_2.a_2 logBuilder = new d_2.a_2();
        logBuilder.isDebug = false;
        logBuilder.aXZ = com.f.a.b_2.aXO;
        logBuilder.type = 4;
        logBuilder.aXX = "Request";
        logBuilder.aXY = "Response";
        client.a(logBuilder.rC());

        // This is the only line that differs from SecondaryApiClient, which adds AuthInterceptor
        // here instead.
        client.a(new EncryptInterceptor());

        client.b(new com.c.a.d.a_2());

        return builder.client(client.As())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(com.g.a.a.a.g.rD())
                .build().create(api);
    }

}
