/*
 * Requests a city's weather from the app API on the schedulers that RxUtils applies, then passes
 * the response data and the requested city to MainView.showWeather. Only success is handled here;
 * errors are left to BaseObserver.
 */
package com.lorromex.aijiyuan._activity._main;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.common.weather.model.WeatherInfo;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

/**
 * Fetches the weather of the city the app is set to.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public void loadWeather(String city) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("city", city);
        AjyApplication.api().getWeather(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WeatherInfo>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<WeatherInfo> response) {
                        // The city passed on is this call's argument, not a value from the
                        // response, so showWeather stores the city that was asked for.
                        view.showWeather(city, response.getData());
                    }
                });
    }
}
