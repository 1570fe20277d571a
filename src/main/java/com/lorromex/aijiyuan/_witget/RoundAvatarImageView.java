/*
 * Draws the image clipped to a circle centred in the view, with a diameter equal to the shorter
 * side. The badge is painted after the clip is lifted, so its outer corner is not cut off by the
 * circle.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lorromex.aijiyuan.R;

/**
 * Round avatar that marks a verified account (vType other than 0) with the V badge at its lower
 * right.
 */
public class RoundAvatarImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private Drawable badge;

    public RoundAvatarImageView(Context context) {
        super(context);
    }

    public RoundAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setvType(int vType) {
        // The drawable is looked up again on every call; invalidate makes onDraw add or drop the
        // badge.
        badge = vType == 0 ? null : ContextCompat.getDrawable(getContext(), R.drawable.big_v_auth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The one Path is reset and rebuilt on every draw, because the view's size may change
        // between draws.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (badge != null) {
            // 认证标识占头像直径的三分之一，贴在右下角
            int size = (int) (radius * 2 / 3);
            // Bounds come from the circle's square, not the view: a 120×90 view has radius 45 and
            // size 30, which gives bounds (75, 60, 105, 90).
            int right = (int) (getWidth() / 2f + radius);
            int bottom = (int) (getHeight() / 2f + radius);
            badge.setBounds(right - size, bottom - size, right, bottom);
            badge.draw(canvas);
        }
    }
}
