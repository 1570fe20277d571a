/*
 * A RelativeLayout that shows a floating heart wherever it is double-tapped. dispatchTouchEvent
 * times the gap between ACTION_DOWN events. When two come within tapInterval, it adds an ImageView
 * at the touch point and runs one animator set that pops the heart in, lifts and fades it, and
 * then removes it. The static factories build the single property animators used in that set. The
 * event is passed on to super in every case, so children still receive touches.
 */
package com.lorromex.aijiyuan._utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._utils.MultiTapListener.TapCallback;

import java.util.Random;

public class LikeView extends RelativeLayout {

    /**
     * Angles in degrees; one is picked at random for each heart.
     */
    float[] rotationAngles = new float[]{-30, -20, 0, 20, 30};

    private Context context;

    private long lastTapTime = 0;
    /**
     * In milliseconds. For example, downs at 1000 and 1150 ms are 150 ms apart, which is under
     * 200, so they count as a double tap.
     */
    private long tapInterval = 200;
    private TapCallback listener;

    public LikeView(Context context) {
        super(context);
        init(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }


    public static ObjectAnimator alphaAnimator(View view, float from, float to, long during, long startTime) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startTime);
        oa.setDuration(during);
        return oa;
    }

    /**
     * The interpolator returns its input unchanged, giving linear timing. When given one value,
     * the animator runs from the view's current rotation to that value.
     */
    public static ObjectAnimator rotateAnimator(View view, long during, long startTime, float... values) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", values);
        oa.setDuration(during);
        oa.setStartDelay(startTime);
        oa.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {

                return input;
            }
        });
        return oa;
    }

    public static ObjectAnimator propertyAnimator(View view, String property, float from, float to, long during, long startTime) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, property, from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startTime);
        oa.setDuration(during);
        return oa;
    }

    public static ObjectAnimator translateYAnimator(View view, float from, float to, long during, long startTime) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "translationY", from, to);
        oa.setInterpolator(new LinearInterpolator());
        oa.setStartDelay(startTime);
        oa.setDuration(during);
        return oa;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long clickTime = System.currentTimeMillis();
            long interval = clickTime - lastTapTime;
            // lastTapTime moves forward on every down, so a third tap within 200 ms of the second
            // spawns another heart. The first down compares against 0 and so never counts as a
            // double tap.
            lastTapTime = clickTime;
            if (interval < tapInterval) {
                //双击了
                final ImageView img = new ImageView(context);
                // The heart is 300x300 px. Subtracting 150 from the left margin centres it
                // horizontally on the touch, and subtracting 300 from the top margin puts its
                // bottom edge at the touch point. For example, a tap at (500, 800) places it at
                // left 350, top 500.
                LayoutParams lp = new LayoutParams(300, 300);
                lp.leftMargin = (int) ev.getX() - 150;
                lp.topMargin = (int) ev.getY() - 300;
                img.setImageDrawable(getResources().getDrawable(R.drawable.ic_like));
                img.setLayoutParams(lp);
                addView(img);
                AnimatorSet animatorSet = new AnimatorSet();
                // All animators start together, each after its own delay. From 0 to 100 ms the
                // heart scales from 2 to 0.9 while fading in, and its rotation jumps at once
                // because its duration is 0. From 150 to 200 ms it settles to scale 1. From 400 ms
                // it rises 600 px until 1200 ms, fades out by 700 ms and grows to 3x by 1100 ms.
                animatorSet.play(propertyAnimator(img, "scaleX", 2.0f, 0.9f, 100, 0))
                        .with(propertyAnimator(img, "scaleY", 2.0f, 0.9f, 100, 0))
                        .with(rotateAnimator(img, 0, 0, rotationAngles[new Random().nextInt(rotationAngles.length)])) //随机旋转
                        .with(alphaAnimator(img, 0.0f, 1.0f, 100, 0))
                        .with(propertyAnimator(img, "scaleX", 0.9f, 1f, 50, 150))
                        .with(propertyAnimator(img, "scaleY", 0.9f, 1f, 50, 150))
                        .with(translateYAnimator(img, 0, -600, 800, 400))
                        .with(alphaAnimator(img, 1.0f, 0.0f, 300, 400))
                        .with(propertyAnimator(img, "scaleX", 1.0f, 3f, 700, 400))
                        .with(propertyAnimator(img, "scaleY", 1.0f, 3f, 700, 400));
                animatorSet.start();
                // The set runs for about 1200 ms, so a listener attached just after start is in
                // place for the end. On end the heart is removed, which stops images from piling
                // up.
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // removeViewInLayout removes the child without requesting a new layout
                        // pass.
                        removeViewInLayout(img);
                        img.setVisibility(GONE);

                    }
                });

            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public TapCallback getOnClickListener() {
        return listener;
    }

    public void setOnClickListener(TapCallback listener) {
        this.listener = listener;
    }
}
