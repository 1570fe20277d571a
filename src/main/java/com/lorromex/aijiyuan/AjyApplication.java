package com.lorromex.aijiyuan;

import com.wrq.library.base.BaseApplication;
import com.wrq.library.net.ApiConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the one client of the server API. Every request carries the signed-in
 * token in the "token" header.
 */
public class AjyApplication extends BaseApplication {

    /**
     * WeChat app id used to open mini-programs; a setting (system property aijiyuan.wxAppId).
     */
    public static String wxAppId = System.getProperty("aijiyuan.wxAppId", "");

    private static ApiService apiService;

    public static ApiService api() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", getToken())
                            .build()))
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(ApiConfig.HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    public static ApiService getApi() {
        return api();
    }

    public static ApiService getApiService() {
        return api();
    }
}
