package com.lorromex.aijiyuan._activity._main;

import com.wrq.library.base.BaseView;
import com.wrq.library.common.weather.model.WeatherInfo;

/**
 * The main screen receives the weather of the current city.
 */
interface MainView extends BaseView {
    void showWeather(String city, WeatherInfo weather);
}
