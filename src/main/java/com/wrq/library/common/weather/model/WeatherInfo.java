package com.wrq.library.common.weather.model;

import java.util.List;

/**
 * Weather of a city: current temperature and the daily forecast, first entry today.
 */
public class WeatherInfo {

    private String wendu;
    private List<Forecast> forecast;

    public String getWendu() {
        return wendu;
    }

    public List<Forecast> getForecast() {
        return forecast;
    }

    /**
     * One day: weather type, "低温 3℃"/"高温 14℃" and a short advice text.
     */
    public static class Forecast {

        private String type;
        private String low;
        private String high;
        private String typeStr;

        public String getType() {
            return type;
        }

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }

        public String getTypeStr() {
            return typeStr;
        }
    }
}
