/*
 * Builds and caches one Retrofit instance whose service proxies parse JSON with Gson and return
 * RxJava2 types. getService asks getRetrofit for that instance. getRetrofit first resolves the
 * base URL through getBaseUrl and rebuilds the client only when the URL differs from the one last
 * used, so a changed server address takes effect on the next getService call without a restart.
 */
package com.eltetor.component_base.network;

import android.text.TextUtils;

import com.eltetor.component_base.base.BaseApplication;
import com.eltetor.component_base.utils.PreferencesUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端（Gson 解析，RxJava2 返回）。
 * 服务器地址依次取：系统属性 "base_url"、首选项 "base_url"、Config.BASE_URL。
 */
public class RetrofitClient {

    public static final String BASE_URL_KEY = "base_url";

    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Both fields are read and written only inside the synchronized getRetrofit, which keeps the
     * cached instance and its URL consistent with each other.
     */
    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static <T> T getService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // 地址改变后重新创建
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }

    public static String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_KEY);
        // The preference is read only once the application object exists; before that, an empty
        // property falls straight through to Config.BASE_URL.
        if (TextUtils.isEmpty(baseUrl) && BaseApplication.getsApplication() != null) {
            baseUrl = PreferencesUtils.getString(BASE_URL_KEY);
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = Config.BASE_URL;
        }
        // Retrofit 要求地址以 "/" 结尾
        if (!baseUrl.endsWith("/")) {
            // Appending the slash once here also makes the same address compare equal in
            // getRetrofit, whether or not it was stored with the slash.
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }
}
