/*
 * Counts taps on a view and reports a single or double tap once per burst. Each ACTION_DOWN
 * increments a shared counter and posts a delayed check. The first check to run reads the count,
 * calls the matching callback, cancels every other pending check and resets the count to 0.
 */
package com.lorromex.aijiyuan._utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class MultiTapListener implements View.OnTouchListener {

    private TapCallback callback;
    private static int TAP_TIMEOUT = 400;
    private int tapCount = 0;
    private Handler handler;


    public MultiTapListener(TapCallback callback) {
        this.callback = callback;
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // For example, downs at 0 and 150 ms post checks for 400 and 550 ms. The check at 400 ms
        // sees a count of 2 and reports a double tap, and it removes the 550 ms check.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tapCount++;
            Runnable mediaHandlerRunnable = new Runnable() {
                @Override
                public void run() {
                    if (tapCount == 1) {
                        callback.onSingleTap();
                    } else if (tapCount >= 2) {
                        callback.onDoubleTap();
                    }
                    handler.removeCallbacksAndMessages(null);
                    tapCount = 0;
                }
            };

            handler.postDelayed(mediaHandlerRunnable, TAP_TIMEOUT);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }


    public interface TapCallback {
        void onSingleTap();

        void onDoubleTap();
    }
}
