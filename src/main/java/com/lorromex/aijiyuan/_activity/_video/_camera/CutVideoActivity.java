/*
 * Lets the user choose a time window of a video file and hands the chosen clip to
 * PublishVideoActivity. A horizontally scrolling strip of thumbnails supplies a time offset
 * (scrollOffsetMs), and a RangeSeekBar supplies a window inside the visible part; the two are
 * summed into the absolute startMs and endMs. The VideoView loops over that window, driven by a
 * Runnable reposted once per second on CutHandler, while a ValueAnimator slides a marker across
 * the window in step. Scroll and drag callbacks pause playback and seek, and the isSeeking flag
 * decides whether a finished seek restarts playback. Cutting runs on a worker thread and reports
 * back through the same handler.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._camera._publish.PublishVideoActivity;
import com.wrq.cameraview.camera.RecordConfig;
import com.wrq.cameraview.cut.DisplayUtil;
import com.wrq.cameraview.cut.RangeSeekBar;
import com.wrq.cameraview.cut.StorageUtil;
import com.wrq.cameraview.cut.ThumbnailAdapter;
import com.wrq.cameraview.cut.ThumbnailExtractor;
import com.wrq.cameraview.cut.ThumbnailItemDecoration;
import com.wrq.cameraview.cut.VideoCutter;
import com.wrq.cameraview.cut.VideoInfoReader;
import com.wrq.cameraview.cut.VideoThumbnail;
import com.wrq.cameraview.cut.compress.VideoCompressor;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.log.Logger;
import com.wrq.library.util.CacheDirs;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The starting Intent must carry a videoPath extra, as launch sets it; otherwise the activity
 * finishes at once.
 */
public class CutVideoActivity extends BaseActivity {

    private VideoView videoView;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    /**
     * Opened in loadVideoInfo and released in onDestroy.
     */
    private VideoInfoReader mediaInfo;
    private String videoPath;
    private LinearLayout timelineContainer;
    private RecyclerView thumbnailList;
    private ValueAnimator progressAnimator;
    private RangeSeekBar rangeSeekBar;
    private ImageView progressMarker;
    /**
     * Full video length in milliseconds; tvDuration shows it divided by 1000.
     */
    private long duration;
    private int touchSlop;
    /**
     * startMs and endMs are absolute positions in the video, equal to the seek bar values plus
     * scrollOffsetMs.
     */
    private long startMs;
    private long endMs;
    private String thumbnailDir;
    /**
     * Strip position at the last accepted scroll. It is updated only when a move reaches
     * touchSlop, so small moves add up until they cross it.
     */
    private int lastScrollX;
    private ThumbnailAdapter thumbAdapter;
    // Time offset of the scrolled thumbnail strip, added to the seek bar's range
    private long scrollOffsetMs = 0;
    private ThumbnailExtractor thumbnailTask;
    /**
     * Marker pixels per millisecond of the seek bar window, computed once in setupThumbnails.
     */
    private float pixelsPerMs;
    /**
     * Milliseconds per pixel of the whole thumbnail strip, used to turn scroll distance into
     * scrollOffsetMs.
     */
    private float msPerPixel;
    /**
     * True only after a move reaches touchSlop, so a scroll-state change pauses playback only for
     * real movement.
     */
    private boolean userScrolling;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView's idle state. Any other state counts as seeking, so a seek
            // that completes mid-scroll does not resume playback.
            if (newState == 0) {
                isSeeking = false;
            } else {
                isSeeking = true;
                if (userScrolling && videoView != null && videoView.isPlaying()) {
                    pausePlayback();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSeeking = false;
            int scrollX = computeScrollPosition();
            // Ignore movements smaller than the touch slop
            if (Math.abs(lastScrollX - scrollX) < touchSlop) {
                userScrolling = false;
                return;
            }
            userScrolling = true;
            // A position of minus 35dp is taken as the strip's start, where the offset is zero;
            // the same 35dp is passed to ThumbnailItemDecoration and starts the marker.
            if (scrollX == -DisplayUtil.dpToPx(CutVideoActivity.this, 35)) {
                scrollOffsetMs = 0;
            } else {
                if (videoView != null && videoView.isPlaying()) {
                    pausePlayback();
                }
                isSeeking = true;
                // With 35dp equal to 35 px, scrollX 465 and msPerPixel 20, the offset is 20 × 500
                // = 10000 ms, so a seek bar window of 0 to 15000 becomes 10000 to 25000.
                scrollOffsetMs = (long) (msPerPixel * (scrollX + DisplayUtil.dpToPx(CutVideoActivity.this, 35)));
                startMs = rangeSeekBar.getSelectedMinValue() + scrollOffsetMs;
                endMs = rangeSeekBar.getSelectedMaxValue() + scrollOffsetMs;
                videoView.seekTo((int) startMs);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * While true, the seek-complete listener in setupPlayer does not restart playback;
     * pausePlayback and an idle scroll clear it.
     */
    private boolean isSeeking;

    /**
     * Carries thumbnails (what 0) from ThumbnailExtractor and the cut result (what 1) from
     * cutVideo's thread, and runs progressUpdater.
     */
    private final CutHandler handler = new CutHandler(this);
    private static class CutHandler extends Handler {

        /**
         * Held weakly so a queued message does not keep a destroyed activity reachable; messages
         * that arrive after it is collected are dropped.
         */
        private final WeakReference<CutVideoActivity> activityRef;


        CutHandler(CutVideoActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            CutVideoActivity activity = activityRef.get();
            if (null != activity) {
                switch (msg.what) {
                    // Thumbnails arrive one per message and are appended in arrival order.
                    case 0:
                        if (activity.thumbAdapter != null) {
                            VideoThumbnail videoSplit = (VideoThumbnail) msg.obj;
                            activity.thumbAdapter.addThumbnail(videoSplit);
                        }
                        break;
                    // A null path means cutting or compression failed; the loading indicator is
                    // hidden in both cases.
                    case 1:
                        activity.hideLoading();
                        String cutVideoPath = (String) msg.obj;
                        if (cutVideoPath != null) {
                            PublishVideoActivity.start(activity, cutVideoPath);
                        } else {
                            activity.showToast("视频裁剪失败，请重试！");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Visible timeline width, the screen width minus 70dp. setupThumbnails shadows it with a local
     * holding the full strip width.
     */
    private int rangeWidth;
    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // Seek bar values are relative to the visible window, so scrollOffsetMs is added to
            // turn them into absolute times.
            startMs = minValue + scrollOffsetMs;
            endMs = maxValue + scrollOffsetMs;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isSeeking = false;
                    pausePlayback();
                    break;
                // Seeks to the dragged thumb's time to show the frame under it; isSeeking stops
                // that seek from restarting playback.
                case MotionEvent.ACTION_MOVE:
                    isSeeking = true;
                    videoView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? startMs : endMs));
                    break;
                // Seeking to startMs with isSeeking false lets the seek-complete listener resume
                // playback from the window start.
                case MotionEvent.ACTION_UP:
                    isSeeking = false;
                    videoView.seekTo((int) startMs);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        loadVideoInfo();
        if (isFinishing()) {
            return;
        }
        initViews();
        setupThumbnails();
        setupPlayer();
    }

    private void loadVideoInfo() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videoPath");
        if (videoPath == null || !new File(videoPath).exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mediaInfo = new VideoInfoReader(videoPath);
        duration = Long.valueOf(mediaInfo.getDuration());
        tvDuration.setText("时长：" + (duration / 1000) + "s");
        // Leaves 35dp on each side of the timeline, matching the 35dp start used for the marker
        // and the scroll start.
        rangeWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 70));
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    /**
     * A video up to RecordConfig.MAX_DURATION gets 10 thumbnails that fill the visible width, and
     * a seek bar over the whole video. A longer video gets duration / MAX_DURATION × 10
     * thumbnails, truncated, on a strip that scrolls. At 2.5 × MAX_DURATION that is 25 thumbnails
     * and, for a 1000 px visible width, a 100 × 25 = 2500 px strip, while the seek bar spans only
     * MAX_DURATION.
     */
    private void setupThumbnails() {
        long durationMs = duration;
        boolean maxCut = true;
        int thumbnailsCount;
        int minSeekTo = 10;
        int rangeWidth;
        if (durationMs <= RecordConfig.MAX_DURATION) {
            thumbnailsCount = minSeekTo;
            maxCut = false;
            rangeWidth = this.rangeWidth;
        } else {
            thumbnailsCount = (int) (durationMs * 1.0f / (RecordConfig.MAX_DURATION * 1.0f) * minSeekTo);
            rangeWidth = this.rangeWidth / minSeekTo * thumbnailsCount;
        }
        thumbnailList.addItemDecoration(new ThumbnailItemDecoration(DisplayUtil.dpToPx(this, 35), thumbnailsCount));
        if (maxCut) {
            rangeSeekBar = new RangeSeekBar(this, 0L, RecordConfig.MAX_DURATION);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(RecordConfig.MAX_DURATION);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, durationMs);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(durationMs);
        }
        rangeSeekBar.setMin_cut_time(RecordConfig.MIN_CUT_TIME);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        timelineContainer.addView(rangeSeekBar);
        // Uses the local strip width, so the 2500 px strip in the example gives duration / 2500 ms
        // per pixel.
        msPerPixel = duration * 1.0f / (rangeWidth) * 1.0f;
        thumbnailDir = StorageUtil.getThumbnailDir(this);
        int thumbnailWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 70)) / minSeekTo;
        int thumbnailHeight = DisplayUtil.dpToPx(this, 55);
        // Extracts thumbnailsCount frames across the whole video and posts each one to handler as
        // what 0. It is stopped in onDestroy.
        thumbnailTask = new ThumbnailExtractor(thumbnailWidth, thumbnailHeight, handler, videoPath, thumbnailDir, 0, durationMs, thumbnailsCount);
        thumbnailTask.start();
        startMs = 0;
        endMs = maxCut ? RecordConfig.MAX_DURATION : durationMs;
        // 1000 px over a 10000 ms window gives 0.1 px per ms. The value is not recomputed when the
        // selected range changes.
        pixelsPerMs = (this.rangeWidth * 1.0f / (endMs - startMs));
    }

    private void setupPlayer() {
        videoView.setVideoPath(videoPath);
        // After every seek, playback restarts unless a scroll or drag is still seeking; that is
        // how onResume and a released thumb start the loop again.
        videoView.setOnPreparedListener(mp -> mp.setOnSeekCompleteListener(mp1 -> {
            if (!isSeeking) {
                startPlayback();
            }
        }));
        startPlayback();
    }

    private void initViews() {
        timelineContainer = findViewById(R.id.timeline_container);
        videoView = findViewById(R.id.video_view);
        progressMarker = findViewById(R.id.progress_marker);
        thumbnailList = findViewById(R.id.thumbnail_list);
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each thumbnail is one tenth of the visible width, the same as thumbnailWidth in
        // setupThumbnails.
        thumbAdapter = new ThumbnailAdapter(this, (DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 70)) / 10);
        thumbnailList.setAdapter(thumbAdapter);
        thumbnailList.addOnScrollListener(scrollListener);
    }

    /**
     * Puts the path under the videoPath key that loadVideoInfo reads and checks.
     */
    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, CutVideoActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }


    /**
     * Stops both the video and the marker: it removes the progressUpdater chain, hides the marker
     * and cancels its animator. It also clears isSeeking.
     */
    private void pausePlayback() {
        isSeeking = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
        }
        if (progressMarker.getVisibility() == View.VISIBLE) {
            progressMarker.setVisibility(View.GONE);
        }
        progressMarker.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    /**
     * Reposts itself every 1000 ms until it is removed in pausePlayback, startPlayback or
     * onDestroy.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(progressUpdater, 1000);
        }
    };

    private void updateProgress() {
        long curPosition = videoView.getCurrentPosition();
        // Checked once per tick, so the first tick at or past endMs seeks back to startMs and
        // restarts the marker animation from the window start.
        if (curPosition >= endMs) {
            videoView.seekTo((int) startMs);
            progressMarker.clearAnimation();
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            startProgressAnimation();
        }
        tvRange.setText("裁剪范围：" + startMs / 1000 + "s - " + endMs / 1000 + "s");
    }

    /**
     * Horizontal scroll distance of the strip, assuming every item is as wide as the first visible
     * one. With 100 px items, first position 3 and a left edge at -40, it returns 3 × 100 + 40 =
     * 340.
     */
    private int computeScrollPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) thumbnailList.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItem = layoutManager.findViewByPosition(firstVisiblePosition);
        return firstVisiblePosition * firstVisibleItem.getWidth() - firstVisibleItem.getLeft();
    }

    private void startProgressAnimation() {
        if (progressMarker.getVisibility() == View.GONE) {
            progressMarker.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressMarker.getLayoutParams();
        // The marker's left margin runs from 35dp + (startMs - scrollOffsetMs) × pixelsPerMs to
        // the same sum for endMs. For example, at 0.1 px/ms, offset 0 and a window of 2000 to
        // 6000, it runs from 35dp + 200 to 35dp + 600.
        ValueAnimator translateAnimator = ValueAnimator.ofInt((int) (DisplayUtil.dpToPx(this, 35) + (startMs - scrollOffsetMs) * pixelsPerMs), (int) (DisplayUtil.dpToPx(this, 35) + (endMs - scrollOffsetMs) * pixelsPerMs));
        // The animation lasts endMs - startMs milliseconds, so the marker moves in step with
        // normal-speed playback of the window.
        progressAnimator = translateAnimator.setDuration(endMs - scrollOffsetMs - (startMs - scrollOffsetMs));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                params.leftMargin = (int) value.getAnimatedValue();
                progressMarker.setLayoutParams(params);
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // Returning to the window start lets the seek-complete listener restart playback when
            // isSeeking is false.
            videoView.seekTo((int) startMs);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoView != null) {
            startPlayback();
        }
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void loadData() {

    }

    private void startPlayback() {
        // Cancels any running marker animation before starting a new one so only one animator
        // moves the marker.
        videoView.start();
        progressMarker.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        startProgressAnimation();
        // Removing the Runnable before posting it keeps exactly one progressUpdater chain running.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    @OnClick(R.id.tv_next)
    public void onCLick(View view) {
        if (view.getId() == R.id.tv_next) {
            cutVideo();
        }
    }


    @BindView(R.id.tv_range)
    TextView tvRange;

    /**
     * Window features must be requested before any content view is set, so these calls come before
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Tears down everything that could outlive the activity: the animator, playback, the info
        // reader, the scroll listener and thumbnail extraction.
        super.onDestroy();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (mediaInfo != null) {
            mediaInfo.release();
        }

        thumbnailList.removeOnScrollListener(scrollListener);
        if (thumbnailTask != null) {
            thumbnailTask.stopExtract();
        }
        // Drops pending thumbnail and result messages and the progressUpdater chain, so none of
        // them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // Extracted thumbnails live only for this screen, so their folder is deleted with it.
        if (!TextUtils.isEmpty(thumbnailDir)) {
            StorageUtil.deleteFile(new File(thumbnailDir));
        }
    }

    /**
     * Pauses first so the window cannot change while the worker thread reads startMs and endMs.
     * The result always comes back as a what 1 message.
     */
    private void cutVideo() {
        showLoading();
        pausePlayback();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cutVideoPath;
                // A window that spans exactly the full duration skips cutting and compression and
                // passes on the original file.
                if ((endMs - startMs) == duration) {
                    cutVideoPath = videoPath;
                } else {
                    String path = CacheDirs.getVideoCacheDir() + "/cut" + System.currentTimeMillis() + ".mp4";
                    // Start and end are passed in seconds, for example 2500 ms becomes 2.5. The
                    // file name uses the current time to stay distinct.
                    cutVideoPath = VideoCutter.cut(videoPath, path, startMs / 1000d, endMs / 1000d);
                    //压缩视频
                    String compressVideoPath = CacheDirs.getVideoDir() + "/compress" + System.currentTimeMillis() + ".mp4";
                    try {
                        // Any Throwable from compression turns into a null path, which the handler
                        // reports as a failure.
                        new VideoCompressor().compress(cutVideoPath, compressVideoPath);
                        cutVideoPath = compressVideoPath;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        cutVideoPath = null;
                    }
                    Logger.log(TAG, "cutVideoPath:" + cutVideoPath);
                }
                Message message = Message.obtain();
                message.what = 1;
                message.obj = cutVideoPath;
                handler.sendMessage(message);
            }
        }).start();
    }

}
