/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.wrq.cameraview.cut;

import android.content.Context;

/**
 * Screen measures of the cut screen.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest, so 10 dp at density 2.75 gives 27.5 + 0.5,
     * which is 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
