/*
 * Records a clip in segments. Each start builds a new MediaMuxerWrapper with a video encoder fed
 * from the CameraGLView and an audio encoder, and each stop appends the segment's file path and
 * duration to two parallel lists. A Handler message repeated every 100 ms shows the running total
 * and ends the segment at RecordConfig.MAX_DURATION. The menu button hands every segment, each at
 * speed 1 and with no music, to VideoRecordPresenter.joinSegments, which answers through
 * onClipReady or onClipFailed. Every change of recording or of the segment list is followed by
 * updateControls so the buttons match the state.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordPresenter;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordView;
import com.wrq.cameraview.camera.CameraGLView;
import com.wrq.cameraview.camera.CameraRecordTextView;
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
import java.util.Collections;

/**
 * 分段拍摄 (second style): the capture button starts and stops a segment, the delete button drops
 * the last one, beauty, flash and camera switch sit in the top bar, and the menu button joins the
 * segments (at least RecordConfig.MIN_DURATION) and opens the cut screen with the clip.
 */
public class CameraActivity2 extends BaseActivity<VideoRecordPresenter> implements VideoRecordView {
    @BindView(R.id.cameraView)
    CameraGLView mCameraView;
    @BindView(R.id.capture)
    CameraRecordTextView capture;
    @BindView(R.id.iv_beau)
    ImageView iv_beau;
    @BindView(R.id.button_flash)
    ImageView buttonFlash;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.rl_focus)
    ImageView rl_focus;
    @BindView(R.id.button_menu)
    ImageView buttonMenu;
    @BindView(R.id.button_home)
    ImageView buttonHome;
    @BindView(R.id.iv_record_del)
    ImageView iv_record_del;
    @BindView(R.id.layout_camera_toptitle)
    LinearLayout layout_camera_toptitle;
    @BindView(R.id.rlmergeshow)
    RelativeLayout rlmergeshow;

    private TextView tvDuration;
    /**
     * Non-null only between a successful startRecord and the next stopRecord.
     */
    private MediaMuxerWrapper recorder;
    /**
     * Set true only after the recorder has started, and set false by stopRecord. The timer, the
     * capture button, onPause and the menu button all branch on it.
     */
    private boolean recording;
    /**
     * The elapsedRealtime value at which the running segment began. It is used only for the live
     * time; the kept duration comes from the recorder.
     */
    private long segmentStart;
    /**
     * Parallel to segmentDurations: index i in both lists is the same segment, so every add or
     * remove must change both.
     */
    private final ArrayList<String> segmentPaths = new ArrayList<>();
    private final ArrayList<Long> segmentDurations = new ArrayList<>();
    /**
     * Starts at CameraGLView.CAMERA_ID, and the switch button toggles it between back and front.
     */
    private int cameraFacing = CameraGLView.CAMERA_ID;
    /**
     * Alternates between 0 and 1, and 1 marks the flash button as selected. It is set back to 0 on
     * a camera switch.
     */
    private int flashMode;
    private boolean beautify;
    /**
     * Shows milliseconds divided by 1000 to one decimal place; for example, 12345 ms shows as
     * 12.3s.
     */
    private final DecimalFormat durationFormat = new DecimalFormat("0.0");

    /**
     * Hands the video encoder to the camera view once it is prepared and removes it when the
     * encoder stops. The audio encoder is not handed over.
     */
    private final MediaEncoder.MediaEncoderListener encoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) mCameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) mCameraView.setVideoEncoder(null);
        }
    };

    /**
     * Message 1 drives the live timer. startRecord posts it 100 ms after the start, and it
     * re-posts itself until the segment stops.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && recording) {
                // Kept segments plus the time since segmentStart; for example, 8000 ms kept and
                // 2500 ms running shows 10.5s.
                long total = getTotalDuration() + SystemClock.elapsedRealtime() - segmentStart;
                tvDuration.setText(durationFormat.format(total / 1000f) + "s");
                if (total >= RecordConfig.MAX_DURATION) {
                    // At the cap the segment ends here. No further tick follows, because the else
                    // branch is skipped and stopRecord clears recording.
                    stopRecord();
                    showToast("视频时已达到最大时长!");
                } else {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera2;
    }

    @Override
    public void createPresenter() {
        presenter = new VideoRecordPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen = true;
        setTitleBarVisible(false);
        tvDuration = findViewById(R.id.tv_duration);
        // Uses the same flag the beauty button sets when beauty is off, so the preview starts
        // without it.
        mCameraView.setFlag(1);
        // With no segments yet, the capture button reads 拍摄 and the delete and menu buttons are
        // hidden.
        updateControls();
    }

    @OnClick({R.id.capture, R.id.iv_beau, R.id.button_flash, R.id.switch_camera, R.id.button_menu, R.id.button_home,
            R.id.iv_record_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture:
                // The cap is checked against kept segments only, so once their sum reaches
                // MAX_DURATION a new start is refused.
                if (recording) {
                    stopRecord();
                } else if (getTotalDuration() >= RecordConfig.MAX_DURATION) {
                    showToast("视频时已达到最大时长!");
                } else {
                    startRecord();
                }
                break;
            case R.id.iv_beau:
                beautify = !beautify;
                iv_beau.setSelected(beautify);
                mCameraView.setFlag(beautify ? 2 : 1);
                break;
            case R.id.button_flash:
                flashMode = flashMode == 0 ? 1 : 0;
                buttonFlash.setSelected(flashMode == 1);
                mCameraView.setPreviewFlash(flashMode);
                break;
            case R.id.switch_camera:
                cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                flashMode = 0;
                mCameraView.setPreviewFlash(flashMode);
                mCameraView.switchCamera(cameraFacing);
                break;
            case R.id.iv_record_del:
                if (!segmentPaths.isEmpty()) {
                    // Removes the last segment from both lists and deletes its file, and the shown
                    // total drops to the sum that remains.
                    new File(segmentPaths.remove(segmentPaths.size() - 1)).delete();
                    segmentDurations.remove(segmentDurations.size() - 1);
                    tvDuration.setText(durationFormat.format(getTotalDuration() / 1000f) + "s");
                    updateControls();
                }
                break;
            case R.id.button_menu:
                // A running segment is closed first so that it counts toward MIN_DURATION and is
                // included in the join.
                if (recording) stopRecord();
                if (getTotalDuration() < RecordConfig.MIN_DURATION) {
                    showToast("视频时长不可小于10s");
                } else {
                    rlmergeshow.setVisibility(View.VISIBLE);
                    // nCopies builds a speed list of 1f with one entry per path, and null means no
                    // music. rlmergeshow stays visible until the presenter calls back.
                    presenter.joinSegments(segmentPaths, Collections.nCopies(segmentPaths.size(), 1f), null);
                }
                break;
            case R.id.button_home:
                finish();
                break;
        }
    }

    @Override
    public void onClipReady(String clipPath) {
        rlmergeshow.setVisibility(View.GONE);
        CutVideoActivity.launch(this, clipPath);
    }

    @Override
    public void onClipFailed() {
        rlmergeshow.setVisibility(View.GONE);
        showToast("合成失败，请尝试重新拍摄！");
    }

    private void startRecord() {
        try {
            // An IOException while building or starting the recorder leaves recorder null and
            // recording false. Nothing is added to the segments, and the next tap can try again.
            recorder = new MediaMuxerWrapper(".mp4");
            new MediaVideoEncoder(recorder, encoderListener, mCameraView.getVideoWidth(), mCameraView.getVideoHeight());
            new MediaAudioEncoder(recorder, encoderListener);
            recorder.prepare();
            recorder.startRecording();
        } catch (IOException e) {
            Logger.log("startRecord", e.getMessage());
            recorder = null;
            return;
        }
        recording = true;
        // Taken only after the recorder has started, so the live time does not count the setup.
        segmentStart = SystemClock.elapsedRealtime();
        handler.sendEmptyMessageDelayed(1, 100);
        updateControls();
    }

    private void stopRecord() {
        // Removes the pending tick first so the timer cannot run after the segment has ended.
        handler.removeMessages(1);
        if (recorder != null) {
            recorder.stopRecording();
            // Path and duration are read after stopRecording. Clearing recorder afterwards means a
            // second stop adds nothing.
            segmentPaths.add(recorder.getOutputPath());
            segmentDurations.add(recorder.getDuration());
            recorder = null;
        }
        recording = false;
        tvDuration.setText(durationFormat.format(getTotalDuration() / 1000f) + "s");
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
     * While recording, the top bar is hidden but keeps its space (INVISIBLE), and the delete and
     * menu buttons are gone. After a stop they show only if there is at least one segment.
     */
    private void updateControls() {
        capture.setSelected(recording);
        capture.setText(recording ? "停止" : "拍摄");
        layout_camera_toptitle.setVisibility(recording ? View.INVISIBLE : View.VISIBLE);
        int segmentsShown = !recording && !segmentPaths.isEmpty() ? View.VISIBLE : View.GONE;
        iv_record_del.setVisibility(segmentsShown);
        buttonMenu.setVisibility(segmentsShown);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A segment still running when the screen leaves the foreground is closed and kept before
        // the preview pauses.
        if (recording) stopRecord();
        mCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the handler cannot touch views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
