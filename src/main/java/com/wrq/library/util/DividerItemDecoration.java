/*
 * Draws a one-pixel coloured line after each visible item of a RecyclerView. getItemOffsets
 * reserves the pixel, and onDraw paints into that gap. Both methods choose between a horizontal
 * and a vertical line from the same orientation field.
 */
package com.wrq.library.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One-pixel lines between rows (orientation 1) or between columns (orientation 0) in a colour.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only 1 means lines under rows; every other value, 0 included, draws vertical lines after
     * columns.
     */
    private final int orientation;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int colorRes) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == 1) {
            // Adds one pixel below each item, so the line drawn in onDraw sits in that gap and
            // does not cover the next item.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                // The line runs across the item's width, from its bottom edge to one pixel below
                // it, which fills the offset reserved above.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                // The same idea turned sideways: a one-pixel strip to the right of each item, as
                // tall as the item.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }
}
