package com.lorromex.aijiyuan._activity._main;

import android.content.Intent;

import com.lorromex.aijiyuan.AppTest;
import com.wrq.library.util.PreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startWritesTheWeatherOfTheCity() {
        start(MainActivity.class, new Intent());
        assertEquals("济源", PreferenceUtils.get("cityLocation", ""));
        assertTrue(PreferenceUtils.get("WEATHER", "").startsWith("济源 "));
        assertTrue(PreferenceUtils.get("WEATHER_DETAILS", "").contains("forecast"));
    }
}
