package com.lorromex.shortvideolibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.wrq.cameraview.cut.VideoInfoReader;

/**
 * A horizontal strip of a clip's frames, one per second, under a centre line: the time at the
 * line is the chosen time. Dragging the strip reports that time to the scroll listener;
 * scrollToTime moves the strip to follow playback. Each frame is a section of the clip.
 */
public class FrameListView extends FrameLayout {
    private static final long FRAME_MS = 1000;

    /**
     * Told the time under the centre line while the user drags the strip.
     */
    public interface OnVideoFrameScrollListener {
        void onFrameScroll(long time);
    }

    /**
     * The time span one frame of the strip covers.
     */
    public static class Section {
        private final long startTime;
        private final long endTime;

        Section(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    private final RecyclerView recyclerView;
    private final int itemWidth;
    private String videoPath;
    private long durationMs;
    private OnVideoFrameScrollListener listener;
    private boolean userScrolling;

    public FrameListView(Context context) {
        this(context, null);
    }

    public FrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemWidth = (int) (50 * context.getResources().getDisplayMetrics().density);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(new FrameAdapter());
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View centreLine = new View(context);
        centreLine.setBackgroundColor(Color.WHITE);
        addView(centreLine, new LayoutParams((int) (2 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (userScrolling && listener != null) {
                    listener.onFrameScroll(currentTime());
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a width of padding on each side lets the first and last frame reach the centre line.
        recyclerView.setPadding(w / 2, 0, w / 2, 0);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        VideoInfoReader reader = new VideoInfoReader(videoPath);
        durationMs = reader.getDuration();
        reader.release();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnVideoFrameScrollListener(OnVideoFrameScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the strip so that the given time is under the centre line.
     */
    public void scrollToTime(int ms) {
        int target = (int) (Math.min(ms, durationMs) * itemWidth / FRAME_MS);
        recyclerView.scrollBy(target - recyclerView.computeHorizontalScrollOffset(), 0);
    }

    /**
     * Selects the given frame view, or the one under the centre line when it is null, and
     * returns the selected view.
     */
    public View markSelected(View frame) {
        View selected = frame != null ? frame : recyclerView.findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setSelected(recyclerView.getChildAt(i) == selected);
        }
        return selected;
    }

    /**
     * The time span of the frame view (the whole clip when the view is not in the strip).
     */
    public Section getSection(View frame) {
        int position = frame == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(frame);
        if (position == RecyclerView.NO_POSITION) {
            return new Section(0, durationMs);
        }
        return new Section(position * FRAME_MS, Math.min(durationMs, (position + 1) * FRAME_MS));
    }

    private long currentTime() {
        return Math.max(0, Math.min(durationMs, recyclerView.computeHorizontalScrollOffset() * FRAME_MS / itemWidth));
    }

    private class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PLMediaFile mediaFile = new PLMediaFile(videoPath);
            try {
                ((ImageView) holder.itemView).setImageBitmap(
                        mediaFile.getVideoFrameByTime(position * FRAME_MS, true).toBitmap());
            } finally {
                mediaFile.release();
            }
        }

        @Override
        public int getItemCount() {
            return videoPath == null ? 0 : (int) Math.max(1, (durationMs + FRAME_MS - 1) / FRAME_MS);
        }
    }
}
