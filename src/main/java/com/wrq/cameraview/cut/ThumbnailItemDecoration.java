package com.wrq.cameraview.cut;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an edge before the first and after the last of count thumbnails, so the strip lines up
 * with the range bar's handles.
 */
public class ThumbnailItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int count;

    public ThumbnailItemDecoration(int edge, int count) {
        this.edge = edge;
        this.count = count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? edge : 0;
        outRect.right = position == count - 1 ? edge : 0;
    }
}
