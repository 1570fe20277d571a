package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek's SDK entry. createUtility must run before a synthesizer can be created;
 * the settings it takes ("appid=...,engine_mode=...") are those of the vendor's cloud, which
 * Android's own speech engine does not need.
 */
public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    static SpeechUtility getUtility() {
        return utility;
    }
}
