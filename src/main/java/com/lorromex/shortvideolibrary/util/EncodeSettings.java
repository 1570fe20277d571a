package com.lorromex.shortvideolibrary.util;

import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

/**
 * Encoding choices of joined clips, from the smallest to the largest; the composer takes the
 * last of each.
 */
public final class EncodeSettings {

    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVELS = {
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1,
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_544P_1,
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_1,
    };

    public static final int[] ENCODING_BITRATES = {
            1000 * 1000,
            2000 * 1000,
            4000 * 1000,
    };

    private EncodeSettings() {
    }
}
