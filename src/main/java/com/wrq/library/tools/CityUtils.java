package com.wrq.library.tools;

/**
 * The city the app shows local content and weather for.
 */
public final class CityUtils {

    private static String city = "济源";

    private CityUtils() {
    }

    public static void setCity(String name) {
        city = name;
    }

    public static String getCity() {
        return city;
    }
}
