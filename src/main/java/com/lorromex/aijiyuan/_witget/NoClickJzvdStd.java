/*
 * A video library player that starts muted and confines touches to its start button. Outside the
 * start button's bounds, touches are intercepted before they reach child views, and the player's
 * own touch listener declines them. Mute is applied when preparation finishes and whenever setMute
 * is called.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import java.io.Serializable;

public class NoClickJzvdStd extends JzvdStd implements Serializable {

    private boolean isMute = true;

    public NoClickJzvdStd(Context context) {
        super(context);
    }

    public NoClickJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        // Volume is set before the superclass handles the prepared state.
        applyVolume();
        super.onPrepared();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Jzvd.setVideoImageDisplayType(2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setMute(boolean mute) {
        isMute = mute;
        applyVolume();
    }

    private void applyVolume() {
        // Before a media interface exists, the mute state is only stored; onPrepared applies it
        // later.
        if (mediaInterface == null) {
            return;
        }
        if (isMute) {
            mediaInterface.setVolume(0f, 0f);
        } else {
            mediaInterface.setVolume(1f, 1f);
        }
    }

    private boolean isTouchInside(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // Bounds are inclusive and use the measured size. For example, a button at (100,500)
        // measuring 80x80 accepts x from 100 to 180.
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns true, and so takes the event, for any touch outside the start button.
        return !isTouchInside(startButton, (int) ev.getRawX(), (int) ev.getRawY());
    }
}
