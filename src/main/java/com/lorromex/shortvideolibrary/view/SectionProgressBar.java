package com.lorromex.shortvideolibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress bar of a recording made of segments: the recorded part is filled, each finished
 * segment ends at a white break point, a mark shows the shortest allowed length, and while
 * recording (State.START) the fill grows with the clock.
 */
public class SectionProgressBar extends View {

    /**
     * START while a segment records, PAUSE between segments.
     */
    public enum State {
        START, PAUSE
    }

    private final Paint progressPaint = new Paint();
    private final Paint breakPaint = new Paint();
    private final Paint firstPointPaint = new Paint();
    private final List<Long> breakPoints = new ArrayList<>();
    private long totalTime = 1;
    private long firstPointTime;
    private State state = State.PAUSE;
    private long stateStart;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.rgb(255, 200, 0));
        breakPaint.setColor(Color.WHITE);
        firstPointPaint.setColor(Color.rgb(255, 80, 80));
        setBackgroundColor(Color.argb(80, 0, 0, 0));
    }

    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = Math.max(1, totalTime);
        invalidate();
    }

    public void setFirstPointTime(long time) {
        firstPointTime = time;
        invalidate();
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.remove(breakPoints.size() - 1);
        }
        invalidate();
    }

    public void setCurrentState(State state) {
        this.state = state;
        stateStart = SystemClock.elapsedRealtime();
        invalidate();
    }

    /**
     * The recorded time shown: the last break point, plus the running segment while recording.
     */
    public long getProgressTime() {
        long time = breakPoints.isEmpty() ? 0 : breakPoints.get(breakPoints.size() - 1);
        if (state == State.START) {
            time += SystemClock.elapsedRealtime() - stateStart;
        }
        return Math.min(time, totalTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float perMs = getWidth() / (float) totalTime;
        int height = getHeight();
        canvas.drawRect(0, 0, getProgressTime() * perMs, height, progressPaint);
        float markWidth = Math.max(2, height / 3f);
        if (firstPointTime > 0) {
            float x = firstPointTime * perMs;
            canvas.drawRect(x, 0, x + markWidth, height, firstPointPaint);
        }
        for (long point : breakPoints) {
            float x = point * perMs;
            canvas.drawRect(x - markWidth, 0, x, height, breakPaint);
        }
        if (state == State.START) {
            postInvalidateDelayed(50);
        }
    }
}
