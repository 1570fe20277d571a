/*
 * Values map to x positions between two thumb-width margins. onDraw dims the area outside the
 * handles, outlines the range and paints the two handle blocks. A press picks the nearer handle
 * and reports ACTION_DOWN. Each move clamps that handle against the bounds and the other handle,
 * and reports ACTION_MOVE only when notifyWhileDragging is set. Release or cancel reports
 * ACTION_UP and clears the pressed handle. The public setters clamp without minCutTime and send no
 * callback.
 */
package com.wrq.cameraview.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;

/**
 * A bar with two handles that choose a time range between a minimum and a maximum (ms). The
 * handles keep at least min_cut_time apart; the listener hears every move while dragging (when
 * notifyWhileDragging is set) and the press and release.
 */
public class RangeSeekBar extends View {

    /**
     * The handle being dragged.
     */
    public enum Thumb {
        MIN, MAX
    }

    /**
     * Told the chosen range; action is the MotionEvent action of the drag.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin,
                                         Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private final Paint linePaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final int thumbWidth;
    private long selectedMin;
    private long selectedMax;
    /**
     * Zero until setMin_cut_time is called, so until then the two handles may meet.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        // Forcing absoluteMax above absoluteMin keeps the span at 1 or more, so valueToX never
        // divides by zero.
        this.absoluteMax = Math.max(absoluteMin + 1, absoluteMax);
        selectedMin = absoluteMin;
        selectedMax = this.absoluteMax;
        float density = context.getResources().getDisplayMetrics().density;
        thumbWidth = (int) (12 * density);
        linePaint.setColor(Color.argb(120, 0, 0, 0));
        rangePaint.setColor(Color.rgb(255, 200, 0));
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.rgb(255, 200, 0));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        // Clamped to [absoluteMin, selectedMax], so the order of calls matters: setting min to
        // 5000 while max is still 3000 leaves min at 3000.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(long value) {
        // The track is the width minus one handle on each side. For example, with width 600,
        // thumbWidth 36 and range 0..60000, the value 30000 maps to 36 + 528 * 0.5 = 300.
        float usable = getWidth() - 2f * thumbWidth;
        return thumbWidth + usable * (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        // The usable floor of 1 and the fraction clamp to [0,1] keep any touch x, even one outside
        // the bar, within [absoluteMin, absoluteMax]; the long cast rounds down.
        float usable = Math.max(1, getWidth() - 2f * thumbWidth);
        float fraction = Math.max(0, Math.min(1, (x - thumbWidth) / usable));
        return absoluteMin + (long) (fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        int height = getHeight();
        // The handles sit outside the range, the MIN block left of left and the MAX block right of
        // right, and the dimmed areas start beyond them.
        canvas.drawRect(0, 0, left - thumbWidth, height, linePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), height, linePaint);
        canvas.drawRect(left, 0, right, height, rangePaint);
        canvas.drawRect(left - thumbWidth, 0, left, height, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // On a tie the MIN handle is chosen, so when both handles share one x the min
                // handle moves.
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax)) ? Thumb.MIN : Thumb.MAX;
                // Sent whether or not notifyWhileDragging is set, carrying the unchanged range.
                notifyChange(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    moveThumb(xToValue(event.getX()));
                    if (notifyWhileDragging) {
                        notifyChange(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // ACTION_CANCEL is also reported as ACTION_UP, and an up with no handle
                    // pressed sends nothing.
                    notifyChange(MotionEvent.ACTION_UP);
                }
                // Cleared only after notifying, so the listener still sees which handle was
                // released.
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(long value) {
        if (pressedThumb == Thumb.MIN) {
            // The min handle is capped at selectedMax - minCutTime: with max 20000 and minCutTime
            // 3000, dragging min to 19000 leaves it at 17000. If that cap falls below absoluteMin,
            // absoluteMin wins and the gap is smaller than minCutTime.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        } else {
            // Mirrors the min case: max stays at least selectedMin + minCutTime, and absoluteMax
            // takes precedence when the two bounds conflict.
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        }
        invalidate();
    }

    private void notifyChange(int action) {
        if (listener != null) {
            // isMin repeats pressedThumb == Thumb.MIN, and both are non-null on ACTION_UP because
            // pressedThumb is cleared afterwards.
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
