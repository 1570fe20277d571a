/*
 * Reads the clip's length once in initView, then keeps the chosen range in startMs and endMs,
 * which the range bar's listener updates, showRange prints and onDone reads. A range covering the
 * whole clip is passed on untouched; any other range is cut off the main flow behind a loading
 * indicator, and the new file opens in the preview.
 */
package com.lorromex.aijiyuan._activity._video._record._compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._record.PlaybackActivity;
import com.wrq.cameraview.camera.RecordConfig;
import com.wrq.cameraview.cut.RangeSeekBar;
import com.wrq.cameraview.cut.VideoCutter;
import com.wrq.cameraview.cut.VideoInfoReader;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.util.CacheDirs;

import java.io.File;

import io.reactivex.Observable;

/**
 * 视频裁剪: plays the joined clip and lets the user choose the part to keep with a range bar (at
 * most RecordConfig.MAX_DURATION long); 完成 cuts that part out and opens the preview to publish.
 */
public class VideoTrimActivity extends BaseActivity {
    private VideoView videoView;
    private TextView tvRange;
    private String videoPath;
    /**
     * Clip length in milliseconds, the unit that seekTo and the division by 1000 in showRange also
     * use.
     */
    private long duration;
    private long startMs;
    private long endMs;

    /**
     * The path travels under the extra key "videoPath", which initView reads back.
     */
    public static void start(Context context, String path) {
        Intent starter = new Intent(context, VideoTrimActivity.class);
        starter.putExtra("videoPath", path);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_trim;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        videoPath = getIntent().getStringExtra("videoPath");
        if (videoPath == null || !new File(videoPath).exists()) {
            showToast("视频文件不存在");
            finish();
            return;
        }
        VideoInfoReader info = new VideoInfoReader(videoPath);
        duration = info.getDuration();
        info.release();
        // The first selection runs from 0 to as far as the limit allows, so the bar and the label
        // open on that span while startMs keeps its default 0.
        endMs = Math.min(duration, RecordConfig.MAX_DURATION);
        videoView = findViewById(R.id.video_view);
        tvRange = findViewById(R.id.tv_range);
        RangeSeekBar rangeSeekBar = new RangeSeekBar(this, 0L, duration);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(endMs);
        // Capped at the clip's length, so a clip shorter than the usual minimum can still be kept
        // whole.
        rangeSeekBar.setMin_cut_time(Math.min(RecordConfig.MIN_CUT_TIME, duration));
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener((bar, minValue, maxValue, action, isMin, pressedThumb) -> {
            // The kept part never exceeds the longest clip: the other handle follows.
            if (maxValue - minValue > RecordConfig.MAX_DURATION) {
                if (isMin) {
                    bar.setSelectedMaxValue(minValue + RecordConfig.MAX_DURATION);
                } else {
                    bar.setSelectedMinValue(maxValue - RecordConfig.MAX_DURATION);
                }
            }
            // Read back from the bar after any correction, so the fields hold the adjusted values
            // rather than the dragged ones.
            startMs = bar.getSelectedMinValue();
            endMs = bar.getSelectedMaxValue();
            showRange();
            // Playback jumps to the new start only when the finger lifts, not on every move while
            // dragging.
            if (action == MotionEvent.ACTION_UP) {
                videoView.seekTo((int) startMs);
                videoView.start();
            }
        });
        ((LinearLayout) findViewById(R.id.timeline_container)).addView(rangeSeekBar);
        showRange();
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    /**
     * Integer division truncates each value: startMs 1500 and endMs 9800 show as 8s selected, from
     * 1s to 9s.
     */
    private void showRange() {
        tvRange.setText("已选取 " + (endMs - startMs) / 1000 + "s（" + startMs / 1000 + "s - " + endMs / 1000 + "s）");
    }

    @OnClick(R.id.done)
    public void onDone(View view) {
        if (videoPath == null) {
            return;
        }
        videoView.pause();
        // There is nothing to cut when the range is the whole clip; a clip longer than the limit
        // never gets here untouched, because endMs starts below duration.
        if (startMs == 0 && endMs == duration) {
            PlaybackActivity.startWithPath(this, videoPath);
            return;
        }
        showLoading();
        // Each click gets its own file name from the current time.
        final String cutPath = CacheDirs.getVideoCacheDir() + "/trim" + System.currentTimeMillis() + ".mp4";
        Observable.fromCallable(() -> {
            String path = VideoCutter.cut(videoPath, cutPath, startMs / 1000d, endMs / 1000d);
            // A null path is turned into an exception so that the failure takes the error callback
            // and shows the toast.
            if (path == null) {
                throw new IllegalStateException("cut failed");
            }
            return path;
        }).compose(RxUtils.applySchedulers()).subscribe(path -> {
            hideLoading();
            PlaybackActivity.startWithPath(this, path);
        }, e -> {
            hideLoading();
            showToast("视频裁剪失败，请重试！");
        });
    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoView is still null when initView finished early because the file was missing.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
