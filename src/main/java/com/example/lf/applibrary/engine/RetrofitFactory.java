/*
 * Builds Retrofit instances wired to RxJava call adapters, a Gson converter and an OkHttp client
 * with caching, logging, timeouts, and cookie and security interceptors. A lazily created
 * singleton holds one Retrofit that also adds NetworkInterceptor. getInstance(String) must run
 * first, since getRetrofit and the no-argument getInstance reject a null instance.
 * newRetrofitInstance(baseUrl) builds separate clients without that interceptor.
 */
package com.example.lf.applibrary.engine;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.brarotro.micoe.applibrary.App;
import com.brarotro.micoe.applibrary.engine.NoNetWorkInterceptor;
import com.brarotro.micoe.applibrary.utils.ExceptionUtil;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//获取默认工厂
public class RetrofitFactory {
    private volatile static RetrofitFactory instance;

    public static RetrofitFactory getInstance(String baseUrl) {
        // Double-checked locking on a volatile field creates the instance once. The base URL of
        // later calls is ignored, so getInstance("a") followed by getInstance("b") still returns
        // the instance built for "a".
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory(baseUrl);
                }
            }
        }
        return instance;
    }

    public static Retrofit getRetrofit() {
        return ExceptionUtil.checkNotNull(instance, "--请检查该实例对象--").retrofit;
    }

    public static RetrofitFactory getInstance() {
        return ExceptionUtil.checkNotNull(instance, "--请检查该实例对象--");
    }

    private Retrofit retrofit;

    private RetrofitFactory(String baseUrl) {
        // Only the singleton's client adds NetworkInterceptor's userid and vcode form fields.
        retrofit = newRetrofitInstance(baseUrl, true);
    }

    public static Retrofit newRetrofitInstance(String baseUrl) {
        return newRetrofitInstance(baseUrl, false);
    }

    public static Retrofit newRetrofitInstance(String baseUrl, boolean addNetworkInterceptor) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // A "bralator.baseUrl" system property, when set, replaces the base URL passed in.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                        .setPrettyPrinting() // pretty print notation
                        .create()))
                .baseUrl(System.getProperty("bralator.baseUrl", baseUrl))
                .client(newOkHttpClientInstance(addNetworkInterceptor));
        return builder.build();
    }

    @NonNull
    private static OkHttpClient newOkHttpClientInstance(boolean addNetworkInterceptor) {
        File cacheFile = new File(App.getContext().getExternalCacheDir().toString(), "cache");
        // 10 × 1024 × 1024 = 10,485,760 bytes of response cache.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(cacheFile, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new NoNetWorkInterceptor(App.getContext()));
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.cache(cache);

        // Interceptors run in the order added: no-network check, logging, cookie, security, then
        // network. The logger therefore records each request before the cookie header and later
        // changes are applied.
        builder.addInterceptor(new CookieInterceptor());
        builder.addInterceptor(new SecurityInterceptor());
        if (addNetworkInterceptor) {
            builder.addInterceptor(new NetworkInterceptor());
        }
        // If creating the compatible SSL factory fails, the error is printed and the client keeps
        // OkHttp's default socket factory.
        try {
            builder.sslSocketFactory(new SSLSocketFactoryCompat());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return builder.build();
    }
}
