package com.wrq.library.net;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads of files outside the API.
 */
public final class RetrofitUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RetrofitUtils() {
    }

    /**
     * Emits the body of a GET of the URL, on an io thread; the observer switches threads itself.
     */
    public static Observable<ResponseBody> downloadFile(String url) {
        return Observable.fromCallable(() -> {
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body();
        }).subscribeOn(Schedulers.io());
    }
}
