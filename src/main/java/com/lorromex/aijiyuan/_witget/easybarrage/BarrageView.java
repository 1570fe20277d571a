package com.lorromex.aijiyuan._witget.easybarrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay that lets each barrage it is given fly once from the right edge to the left, one text
 * line per row in turn.
 */
public class BarrageView extends RelativeLayout {
    private static final int ROWS = 4;
    private static final long DURATION = 8000;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private int row = 0;

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the given barrages to those already flying. The list is read at once, so the caller may
     * clear and refill it afterwards.
     */
    public void setBarrages(List<Barrage> barrages) {
        for (Barrage barrage : barrages) {
            addBarrage(barrage);
        }
    }

    private void addBarrage(Barrage barrage) {
        final TextView textView = new TextView(getContext());
        textView.setText(barrage.getContent());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setSingleLine(true);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = row * textView.getMeasuredHeight();
        row = (row + 1) % ROWS;
        addView(textView, params);

        float start = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", start, -textView.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animators.remove(animator);
                removeView(textView);
            }
        });
        animators.add(animator);
        animator.start();
    }

    /**
     * Stops every barrage in flight and takes it off the screen.
     */
    public void destroy() {
        for (ObjectAnimator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
        removeAllViews();
        row = 0;
    }
}
