/*
 * Records a short video as segments, each in its own MediaMuxerWrapper file. Path, duration and
 * the speed selected at stop are kept in three parallel lists. A Handler tick every 100 ms updates
 * the shown time and ends a segment at RecordConfig.MAX_DURATION, while SectionProgressBar marks a
 * breakpoint at each stop. Music arrives on the main thread over EventBus, so the screen registers
 * in initView and unregisters in onDestroy. The finish button sends paths, speeds and music to
 * VideoRecordPresenter.joinSegments, and onClipReady stores the clipPath that the next button
 * opens.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._music.ChooseMusicActivity;
import com.lorromex.aijiyuan._activity._video._music.MusicBean;
import com.lorromex.shortvideolibrary.view.SectionProgressBar;
import com.wrq.cameraview.camera.CameraGLView;
import com.wrq.cameraview.camera.RecordConfig;
import com.wrq.cameraview.encoder.MediaAudioEncoder;
import com.wrq.cameraview.encoder.MediaEncoder;
import com.wrq.cameraview.encoder.MediaMuxerWrapper;
import com.wrq.cameraview.encoder.MediaVideoEncoder;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.log.Logger;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍摄短视频: records segments through the camera preview (tap the record button to start and
 * stop one), with background music (ChooseMusicActivity posts a MusicBean), beauty, speed,
 * flash and front/back camera. 完成 joins the segments with the music into one clip, and 下一步
 * opens it in PlaybackActivity2 to choose a cover and publish. videoType is the caller's type:
 * 992 uploads the clip, 991 hands it back to the caller as a VideoItem.
 */
public class VideoRecordActivity extends BaseActivity<VideoRecordPresenter> implements VideoRecordView {
    /**
     * Static, so other classes see the type of the most recently opened screen. initView
     * overwrites it from the intent and uses 992 when the extra is missing.
     */
    public static int videoType = 992;

    /**
     * SPEEDS and SPEED_NAMES share indexes, and index 1 (1f, 标准) is where speedIndex starts.
     */
    private static final float[] SPEEDS = {0.5f, 1f, 2f};
    private static final String[] SPEED_NAMES = {"慢速", "标准", "快速"};

    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    private CameraGLView cameraView;
    private SectionProgressBar progressBar;
    private ImageView ivRecord;
    private TextView tvDuration;
    private TextView tvMusic;
    private TextView tvSpeed;
    private View tvNext;
    private View tvEndVideo;
    private View ivBackVideo;

    private MediaMuxerWrapper recorder;
    private boolean recording;
    /**
     * The total on screen: kept segments, plus the running one while recording.
     */
    private long recordedDuration;
    private long segmentStart;
    private final ArrayList<String> segmentPaths = new ArrayList<>();
    private final ArrayList<Long> segmentDurations = new ArrayList<>();
    /**
     * Each of the three lists gets one entry per kept segment, in the same order. stopRecord and
     * deleteLastSegment change all three together, and joinSegments receives paths and speeds that
     * line up index by index.
     */
    private final ArrayList<Float> segmentSpeeds = new ArrayList<>();
    /**
     * Each tap cycles the index 1, 2, 0, 1, which shows 标准, 快速, 慢速.
     */
    private int speedIndex = 1;
    private int cameraFacing = CameraGLView.CAMERA_ID;
    private int flashMode;
    private boolean beautify;
    /**
     * Null until ChooseMusicActivity posts a MusicBean, and passed to joinSegments unchanged.
     */
    private String musicPath;
    /**
     * The joined clip; cleared whenever the segments or the music change.
     */
    private String clipPath;
    private final DecimalFormat durationFormat = new DecimalFormat("0.0");

    /**
     * Hands the video encoder to the camera view once it is prepared and removes it when it stops.
     * The audio encoder is not handed over.
     */
    private final MediaEncoder.MediaEncoderListener encoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) cameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) cameraView.setVideoEncoder(null);
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every 100 ms the time shown is the kept segments plus the running one; at the cap
            // the segment ends.
            if (msg.what == 1 && recording) {
                // For example, 12000 ms kept plus 3400 ms running stores and shows 15.4s.
                recordedDuration = getTotalDuration() + SystemClock.elapsedRealtime() - segmentStart;
                tvDuration.setText(durationFormat.format(recordedDuration / 1000f) + "s");
                if (recordedDuration >= RecordConfig.MAX_DURATION) {
                    stopRecord();
                    showToast("视频时已达到最大时长!");
                } else {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    /**
     * The type travels only as an extra, and no result comes back to the caller.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, VideoRecordActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * The type is also the request code.
     */
    public static void startForResult(Activity activity, int type) {
        Intent starter = new Intent(activity, VideoRecordActivity.class);
        starter.putExtra("type", type);
        // For example, type 991 opens the screen with request code 991, so the caller can tell the
        // result apart by that number.
        activity.startActivityForResult(starter, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    public void createPresenter() {
        presenter = new VideoRecordPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen = true;
        setTitleBarVisible(false);
        // Written into the static field so that code outside this screen reads the type this
        // instance was opened with.
        videoType = getIntent().getIntExtra("type", 992);
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cameraView = findViewById(R.id.cameraView);
        progressBar = findViewById(R.id.progress_bar);
        ivRecord = findViewById(R.id.iv_record);
        tvDuration = findViewById(R.id.tv_duration);
        tvMusic = findViewById(R.id.tv_download);
        tvSpeed = findViewById(R.id.tv_speed);
        tvNext = findViewById(R.id.tv_next);
        tvEndVideo = findViewById(R.id.tv_endVideo);
        ivBackVideo = findViewById(R.id.iv_backVideo);
        cameraView.setFlag(1);
        // The bar spans MAX_DURATION, so each breakpoint added at a stop sits in proportion to the
        // cap.
        progressBar.setTotalTime(this, RecordConfig.MAX_DURATION);
        tvSpeed.setText(SPEED_NAMES[speedIndex]);
        updateControls();
    }

    @Override
    public void initListener() {
        // The same three-way choice as the capture button: stop a running segment, refuse when
        // kept segments already reach the cap, otherwise start.
        ivRecord.setOnClickListener(v -> {
            if (recording) {
                stopRecord();
            } else if (getTotalDuration() >= RecordConfig.MAX_DURATION) {
                showToast("视频时已达到最大时长!");
            } else {
                startRecord();
            }
        });
    }

    @OnClick({R.id.tv_download, R.id.tv_camera, R.id.tv_beautify, R.id.tv_speed, R.id.tv_next, R.id.iv_flash,
            R.id.iv_back, R.id.iv_backVideo, R.id.tv_endVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_download:
                // 选择背景音乐，选中后以 MusicBean 发回
                ChooseMusicActivity.start(this);
                break;
            case R.id.tv_camera:
                cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                flashMode = 0;
                cameraView.setPreviewFlash(flashMode);
                cameraView.switchCamera(cameraFacing);
                break;
            case R.id.tv_beautify:
                beautify = !beautify;
                view.setSelected(beautify);
                cameraView.setFlag(beautify ? 2 : 1);
                break;
            case R.id.tv_speed:
                // The speed is read when a segment stops, so a change affects only segments that
                // stop later; kept segments keep theirs.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                tvSpeed.setText(SPEED_NAMES[speedIndex]);
                break;
            case R.id.iv_flash:
                flashMode = flashMode == 0 ? 1 : 0;
                view.setSelected(flashMode == 1);
                cameraView.setPreviewFlash(flashMode);
                break;
            case R.id.iv_backVideo:
                deleteLastSegment();
                break;
            case R.id.tv_endVideo:
                // A running segment is closed first so that it is part of the join. The loading
                // view stays up until onClipReady or onClipFailed.
                if (recording) stopRecord();
                if (segmentPaths.isEmpty()) {
                    showToast("请先拍摄视频");
                } else {
                    showLoading();
                    presenter.joinSegments(segmentPaths, segmentSpeeds, musicPath);
                }
                break;
            case R.id.tv_next:
                // Does nothing until a join has succeeded after the latest change to the segments
                // or the music.
                if (clipPath != null) {
                    PlaybackActivity.startWithPath(this, clipPath);
                }
                break;
        }
    }

    @Override
    public void onClipReady(String clipPath) {
        hideLoading();
        // Storing the path lets updateControls show 下一步.
        this.clipPath = clipPath;
        updateControls();
    }

    @Override
    public void onClipFailed() {
        hideLoading();
        showToast("合成失败，请尝试重新拍摄！");
    }

    /**
     * 选择的背景音乐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicChosen(MusicBean musicBean) {
        musicPath = musicBean.getMusicPath();
        tvMusic.setText(musicBean.getMusicName());
        // A joined clip made with the old music no longer matches, so it is dropped and must be
        // joined again.
        clipPath = null;
        updateControls();
    }

    private void startRecord() {
        try {
            recorder = new MediaMuxerWrapper(".mp4");
            new MediaVideoEncoder(recorder, encoderListener, cameraView.getVideoWidth(), cameraView.getVideoHeight());
            new MediaAudioEncoder(recorder, encoderListener);
            recorder.prepare();
            recorder.startRecording();
        } catch (IOException e) {
            Logger.log("startRecord", e.getMessage());
            recorder = null;
            return;
        }
        recording = true;
        // Any clip joined before this segment no longer matches the segments, so it is cleared.
        clipPath = null;
        segmentStart = SystemClock.elapsedRealtime();
        // The bar goes to START here and to PAUSE at stop, when a breakpoint is added at the new
        // total.
        progressBar.setCurrentState(SectionProgressBar.State.START);
        handler.sendEmptyMessageDelayed(1, 100);
        updateControls();
    }

    private void stopRecord() {
        handler.removeMessages(1);
        if (recorder != null) {
            recorder.stopRecording();
            segmentPaths.add(recorder.getOutputPath());
            segmentDurations.add(recorder.getDuration());
            segmentSpeeds.add(SPEEDS[speedIndex]);
            // The breakpoint is the running total after this segment; segments of 4000 and 3000 ms
            // give breakpoints at 4000 and 7000.
            progressBar.addBreakPointTime(getTotalDuration());
            progressBar.setCurrentState(SectionProgressBar.State.PAUSE);
            recorder = null;
        }
        recording = false;
        // The live value is replaced by the exact sum of recorder durations.
        recordedDuration = getTotalDuration();
        tvDuration.setText(durationFormat.format(recordedDuration / 1000f) + "s");
        updateControls();
    }

    /**
     * Removes the last entry from all three lists, deletes its file and removes its bar
     * breakpoint, keeping everything aligned. An empty segment list returns at once.
     */
    private void deleteLastSegment() {
        if (segmentPaths.isEmpty()) {
            return;
        }
        new File(segmentPaths.remove(segmentPaths.size() - 1)).delete();
        segmentDurations.remove(segmentDurations.size() - 1);
        segmentSpeeds.remove(segmentSpeeds.size() - 1);
        progressBar.removeLastBreakPoint();
        clipPath = null;
        recordedDuration = getTotalDuration();
        tvDuration.setText(durationFormat.format(recordedDuration / 1000f) + "s");
        updateControls();
    }

    private long getTotalDuration() {
        long total = 0;
        for (long duration : segmentDurations) {
            total += duration;
        }
        return total;
    }

    /**
     * While recording only the record button shows; afterwards the menu, the delete and finish
     * buttons (when there are segments) and 下一步 (when the clip is joined).
     */
    private void updateControls() {
        ivRecord.setImageResource(recording ? R.drawable.short_video_pause : R.drawable.short_video_play);
        llMenu.setVisibility(recording ? View.GONE : View.VISIBLE);
        boolean hasSegments = !recording && !segmentPaths.isEmpty();
        ivBackVideo.setVisibility(hasSegments ? View.VISIBLE : View.GONE);
        tvEndVideo.setVisibility(hasSegments ? View.VISIBLE : View.GONE);
        // 下一步 needs a joined clip and no segment in progress.
        tvNext.setVisibility(!recording && clipPath != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A segment still running when the screen leaves the foreground is closed and kept before
        // the preview pauses.
        if (recording) stopRecord();
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Pairs with the registration in initView, so the destroyed screen no longer receives
        // MusicBean events.
        EventBus.getDefault().unregister(this);
    }
}
