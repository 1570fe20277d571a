/*
 * Turns the icon one full circle every 6 seconds, at constant speed and without end, from
 * startRotate on, and freezes it at its current angle on stopRotate.
 */
package com.lorromex.aijiyuan._witget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon of the floating player that keeps turning while something plays.
 */
public class RotateButton extends AppCompatImageView {
    private ObjectAnimator rotateAnimator;

    public RotateButton(Context context) {
        super(context);
    }

    public RotateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRotate() {
        // The animator is built once and reused, so a later start resumes from the paused angle.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotateAnimator.setDuration(6000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    public void stopRotate() {
        // Does nothing if startRotate was never called.
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

}
