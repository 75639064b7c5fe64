/*
 * Builds Retrofit services with Gson parsing and RxJava2 call adapters, on an OkHttp client that
 * adds the current Authorization value to every request. Each getApiService call makes a new
 * client.
 */
package com.pelvario.diaodiao.lib.net;

import android.text.TextUtils;

import com.pelvario.diaodiao.lib.BaseApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口工厂。
 */
public class Api {

    /**
     * 系统属性 api.base.url 设置时替换代码给出的服务地址（测试时指向本机的替代服务）。
     */
    public static String baseUrl(String baseUrl) {
        // Read on each call, so the property has to be set before services are built.
        return System.getProperty("api.base.url", baseUrl);
    }

    /**
     * Gson + RxJava2，每个请求带上当前的 Authorization 头。
     */
    public static <S> S getApiService(String baseUrl, Class<S> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // Read per request, so a login after the service is built applies from the
                    // next call on. A null or empty value skips the header, and header() replaces
                    // one that is already set.
                    String authorization = BaseApplication.getAuthorization();
                    if (!TextUtils.isEmpty(authorization)) {
                        builder.header("Authorization", authorization);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
