/*
 * Records a short video as a series of segments over a GL camera preview, then joins the segments
 * into one MP4 and offers to edit or publish it. Each start of recording builds a new muxer with a
 * video and an audio encoder; each stop appends that segment's file path and duration to two
 * parallel lists and adds a breakpoint to the progress bar. A main-thread handler carries three
 * messages: 1 ticks the on-screen timer every 100 ms and stops at the maximum, 2 launches the
 * merge on a worker thread, and 3 delivers the merged path, or null on failure. Deleting removes
 * the last segment from both lists and the bar, and a video picked from the gallery goes straight
 * to the cut screen.
 */
package com.lorromex.aijiyuan._activity._video._camera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.shortvideolibrary.view.SectionProgressBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.cameraview.camera.CameraGLView;
import com.wrq.cameraview.camera.RecordConfig;
import com.wrq.cameraview.camera.VideoPaths;
import com.wrq.cameraview.encoder.MediaAudioEncoder;
import com.wrq.cameraview.encoder.MediaEncoder;
import com.wrq.cameraview.encoder.MediaMuxerWrapper;
import com.wrq.cameraview.encoder.MediaVideoEncoder;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseView;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.log.Logger;
import com.wrq.library.util.CacheDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.mp4parser.Container;
import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.RandomAccessSource;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;

public class CameraActivity extends BaseActivity<CameraBase> implements BaseView {
    public static int CAMERA_REQUEST_CODE = 992;
    /**
     * What the publish screen does with the clip: 992 uploads it, 991 hands it back.
     */
    public static int type = CAMERA_REQUEST_CODE;
    /**
     * Muxer for the segment being recorded; it is null between segments, because stopRecord clears
     * it and startRecord builds a new one for each segment.
     */
    private MediaMuxerWrapper recorder;

    @BindView(R.id.cameraView)
    CameraGLView cameraView;

    @BindView(R.id.progress_bar)
    SectionProgressBar progressBar;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.iv_record)
    ImageView ivRecord;

    @BindView(R.id.iv_focus)
    ImageView ivFocus;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_ok)
    ImageView ivOk;

    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    /**
     * Milliseconds shown on screen for the whole clip; getTotalDuration overwrites it with the sum
     * of finished segments, and the handler adds to it while recording.
     */
    private long recordedDuration;
    private boolean recording = false;
    /**
     * Parallel to segmentDurations: index i in both lists is the same segment, so every add and
     * remove touches both lists.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<Long> segmentDurations = new ArrayList<>();

    private int flashMode = 0;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    boolean hasSegments = false; //是否已经存在已拍视频

    /**
     * One decimal place, so 2500 ms divided by 1000 prints as "2.5".
     */
    DecimalFormat durationFormat = new DecimalFormat("0.0");

    private OrientationEventListener orientationListener;
    private int flag = 4;
    /**
     * Attaches the video encoder to the preview once it is prepared, so frames reach it, and
     * detaches it when it stops; audio encoders are ignored.
     */
    private final MediaEncoder.MediaEncoderListener encoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) cameraView.setVideoEncoder(null);
        }

        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) cameraView.setVideoEncoder((MediaVideoEncoder) encoder);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (recording) {
                        // Adds one 100 ms tick; starting from 3000 ms of finished segments, five
                        // ticks show "3.5s".
                        recordedDuration += 100;
                        tvDuration.setText(durationFormat.format(recordedDuration / 1000f) + "s");
                        // At the maximum, recording stops and the text is pinned to the
                        // whole-second maximum; otherwise the tick is rescheduled, and stopRecord
                        // removes any pending tick.
                        if (recordedDuration >= RecordConfig.MAX_DURATION) {
                            stopRecord();
                            tvDuration.setText((RecordConfig.MAX_DURATION / 1000) + "s");
                        } else {
                            handler.sendEmptyMessageDelayed(1, 100);
                        }
                    }
                    break;
                case 2:
                    Logger.debug("开始视频合成 开始视频合成 开始视频合成 开始视频合成 开始视频合成");
                    showLoading();
                    // The merge runs on a worker thread, so showLoading returns first.
                    // The result comes back to this handler as message 3.
                    final ArrayList<String> pathsToMerge = new ArrayList<>(videoPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mergeVideos(pathsToMerge);
                        }
                    }).start();
                    break;
                case 3:
                    Logger.debug("结束视频合成 结束视频合成 结束视频合成 结束视频合成 结束视频合成");
                    // A null path means the merge failed.
                    String videoPath = (String) msg.obj;
                    hideLoading();
                    if (videoPath != null) {
                        showEditDialog(videoPath);
                    } else {
                        // On failure, one breakpoint is removed per segment before the lists are
                        // cleared, so the bar, the lists and the delete button all return to the
                        // empty state.
                        for (int i = 0; i < videoPaths.size(); i++) progressBar.removeLastBreakPoint();
                        videoPaths.clear();
                        segmentDurations.clear();
                        showToast("合成失败，请尝试重新拍摄！");
                        stopRecord();
                        hasSegments = false;
                        ivDelete.setEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.iv_record, R.id.iv_delete, R.id.iv_ok, R.id.tv_gallery, R.id.tv_camera_facing, R.id.tv_flash, R.id.tv_focus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                deleteLastSegment();
                break;
            case R.id.tv_focus:
                flag += 1;
                // Each tap raises flag by one and passes the new value to the preview.
                cameraView.setFlag(flag);
                break;
            case R.id.iv_ok:
                if (getTotalDuration() < RecordConfig.MIN_DURATION) {
                    showToast("视频时长不可小于10s");
                } else {
                    // The merge starts 400 ms after the tap, through message 2.
                    handler.sendEmptyMessageDelayed(2, 400);
                }
                break;
            case R.id.iv_record:
                if (getTotalDuration() >= RecordConfig.MAX_DURATION) {
                    showToast("视频时已达到最大时长!");
                } else {
                    // The record button toggles: it starts a new segment or ends the current one.
                    if (recording) stopRecord();
                    else startRecord();
                }
                break;
            case R.id.tv_camera_facing:
                switchCamera();
                break;
            case R.id.tv_flash:
                flashMode = flashMode == 0 ? 1 : 0;
                cameraView.setPreviewFlash(flashMode);
                break;
            case R.id.tv_gallery: //从相册中获取视频
                PictureBrowser.selectVideo(this, new ArrayList<>());
                break;
        }
    }

    /**
     * 退回
     */
    private void deleteLastSegment() {
        // Only removes when both lists hold a segment, so tapping delete with none recorded only
        // refreshes the UI.
        hasSegments = segmentDurations.size() > 0 && videoPaths.size() > 0;
        if (hasSegments) {
            videoPaths.remove(videoPaths.size() - 1);
            segmentDurations.remove(segmentDurations.size() - 1);
            progressBar.removeLastBreakPoint();
        }
        hasSegments = segmentDurations.size() > 0 && videoPaths.size() > 0;
        ivDelete.setEnabled(hasSegments);
        // The total is recomputed from the remaining segments, and confirm stays enabled only if
        // it is strictly above the minimum.
        recordedDuration = getTotalDuration();
        ivOk.setEnabled(recordedDuration > RecordConfig.MIN_DURATION ? true : false);
        tvDuration.setText(durationFormat.format(recordedDuration / 1000.0) + "s");
    }


    /**
     * 确定视频设备方向
     */
    private int getRecordRotation(int rotation) {
        // Maps a sensor angle in degrees to a rotation: 45 to 134 gives 90 in portrait or 180 in
        // landscape, 135 to 224 gives 180 or 270, 225 to 314 gives 270 or 0, and anything else,
        // such as 350, gives 0 or 90.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (rotation < 315 && rotation >= 45) {
            if (rotation >= 45 && rotation < 135) {
                if (portrait) {
                    return 90;
                } else {
                    return 180;
                }
            } else if (rotation >= 135 && rotation < 225) {
                if (portrait) {
                    return 180;
                } else {
                    return 270;
                }
            } else if (rotation >= 225 && rotation < 315) {
                if (portrait) {
                    return 270;
                } else {
                    return 0;
                }
            }
        } else if (portrait) {
            return 0;
        } else {
            return 90;
        }
        return 0;
    }

    /**
     * Sums the segment durations and, as a side effect, stores the sum in recordedDuration; with
     * segments of 4000 and 2500 ms it returns 6500.
     */
    private long getTotalDuration() {
        recordedDuration = 0;
        for (long duration : segmentDurations) {
            recordedDuration += duration;
        }
        return recordedDuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                getRecordRotation(orientation);
            }

        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orientationListener.disable();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen = true;
        fullScreen = true;
        // Starts from the preview's current camera id, so switchCamera toggles away from the
        // camera actually shown.
        cameraFacing = CameraGLView.CAMERA_ID;
        cameraView.setFlag(1);
        // The bar spans the maximum plus 5000 ms, and its first marker sits at the minimum
        // duration.
        progressBar.setTotalTime(this, RecordConfig.MAX_DURATION + 5000L);
        progressBar.setFirstPointTime(RecordConfig.MIN_DURATION);
    }

    @Override
    public void initData() {
        // Sizes the preview to the root layout's current width and height.
        cameraView.adjustViewSize(rlRoot.getWidth(), rlRoot.getHeight());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends a running segment so its file and duration are kept before the preview pauses.
        stopRecord();
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void createPresenter() {
        presenter = new CameraBase();
    }


    private void startRecord() {
        Logger.debug("startRecord startRecord startRecord startRecord startRecord startRecord ");
        try {
            // A fresh muxer is needed here because stopRecord sets recorder to null after each
            // segment.
            if (recorder == null) recorder = new MediaMuxerWrapper(".mp4");
            int width = cameraView.getVideoWidth();
            int height = cameraView.getVideoHeight();
            // The encoders are not kept here; each one receives the muxer and the listener in its
            // constructor.
            new MediaVideoEncoder(recorder, encoderListener, width, height);
            new MediaAudioEncoder(recorder, encoderListener);
            recorder.prepare();
            recorder.startRecording();
            progressBar.setCurrentState(SectionProgressBar.State.START);
            // The timer resumes from the finished total, so the display counts the whole clip and
            // not only this segment.
            recordedDuration = getTotalDuration();
            handler.sendEmptyMessageDelayed(1, 100);
            recording = true;
            ivRecord.setImageResource(R.drawable.short_video_pause);
            llMenu.setVisibility(View.GONE);
            ivOk.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
        } catch (IOException e) {
            Logger.log("startRecording", "startCapture:" + e.getMessage());
            // On failure, any pending tick is dropped and the muxer is discarded, so the next tap
            // starts over.
            handler.removeMessages(1);
            recorder = null;
        }
    }

    private void stopRecord() {
        Logger.debug("stopRecord stopRecord stopRecord stopRecord stopRecord stopRecord stopRecord");
        handler.removeMessages(1);
        if (recorder != null) {
            // The muxer's own output path and duration are recorded, so the stored length comes
            // from the muxer rather than from the 100 ms tick count.
            recorder.stopRecording();
            videoPaths.add(recorder.getOutputPath());
            segmentDurations.add(recorder.getDuration());
            progressBar.addBreakPointTime(getTotalDuration());
            progressBar.setCurrentState(SectionProgressBar.State.PAUSE);
        }
        recordedDuration = getTotalDuration();
        ivOk.setEnabled(recordedDuration > RecordConfig.MIN_DURATION ? true : false);
        // Replaces the tick-based text with the true sum of the segments.
        tvDuration.setText(durationFormat.format(recordedDuration / 1000.0) + "s");
        Logger.log("videoList", JsonUtils.toJson(videoPaths));
        hasSegments = true;
        ivDelete.setEnabled(true);
        recorder = null;
        recording = false;
        ivRecord.setImageResource(R.drawable.short_video_play);
        llMenu.setVisibility(View.VISIBLE);
        ivOk.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    private void switchCamera() {
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // Flash is turned off before the switch, and the front and back cameras alternate on each
        // call.
        flashMode = 0;
        cameraView.setPreviewFlash(flashMode);
        cameraView.switchCamera(cameraFacing);
    }

    private void showEditDialog(String videoPath) {
        // The negative button hands the file to a third-party editing app by package name, while
        // the positive button publishes through CutVideoActivity.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否打开《剪映》编辑视频").setCancelable(true).setNegativeButton("打开剪映", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    // 告诉媒体库更新文件
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoPath)));

                    // 尝试打开第三方应用
                    getPackageManager().getApplicationInfo("com.lemon.lv", PackageManager.GET_UNINSTALLED_PACKAGES);
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.lemon.lv");
                    startActivity(launchIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    // 未检测到第三方应用,打开应用商店页面
                    Uri uri = Uri.parse("market://details?id=com.lemon.lv");
                    Intent market = new Intent(Intent.ACTION_VIEW, uri);
                    //设置为新的Activity
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //启动Activity
                    startActivity(market);
                }
            }
        }).setPositiveButton("直接发布", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CutVideoActivity.launch(CameraActivity.this, videoPath);
            }
        }).create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 868 is handled; the first selected item's URI is turned into a
            // file path and sent to the cut screen.
            if (requestCode == 868) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);//传回所选视频信息
                Logger.debug(JsonUtils.toJson(selectList));
                // 在这里获取选择好视频
                String videoPath = CacheDirs.getPathFromUri(this, Uri.parse(selectList.get(0).getPath()));
                Logger.log("videoPath", videoPath);
                CutVideoActivity.launch(this, videoPath);
            }
        }
    }

    /**
     * Runs on a worker thread started by message 2; it reads each segment in list order, collects
     * the audio and video tracks separately, and appends each kind end to end. The caught
     * failures, and success, all report through message 3.
     */
    public void mergeVideos(ArrayList<String> videoPaths) {

        List videos = new LinkedList();
        // mp4parser's tracks never close the files they read, so each segment's file is kept here
        // and closed when the merge ends.
        List<RandomAccessSource> sources = new LinkedList<>();
        try {
            for (String filePath : videoPaths) {
                Logger.log("fileExits", "filePath" + filePath + "     exists:" + new File(filePath).exists());
                // An IOException stops loading at that file, and the merge is reported as failed.
                RandomAccessSource source = new FileRandomAccessSourceImpl(new RandomAccessFile(filePath, "r"));
                sources.add(source);
                try (FileInputStream in = new FileInputStream(filePath)) {
                    videos.add(MovieCreator.build(in.getChannel(), source, filePath));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            close(sources);
            handler.obtainMessage(3).sendToTarget();
            return;
        }
        List videoTracks = new LinkedList();
        List audioTracks = new LinkedList();

        for (Object o : videos) {
            for (Track t : ((Movie) o).getTracks()) {
                // "soun" and "vide" are the MP4 handler types for audio and video, so tracks of
                // any other type are left out of the result.
                if (t.getHandler().equals("soun")) {
                    audioTracks.add(t);
                }
                if (t.getHandler().equals("vide")) {
                    videoTracks.add(t);
                }
            }
        }

        Movie result = new Movie();
        try {
            if (audioTracks.size() > 0) {
                // AppendTrack joins the tracks in list order, so the segments play in the order
                // they were recorded; a kind with no tracks is left out.
                result.addTrack(new AppendTrack((Track[]) audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                result.addTrack(new AppendTrack((Track[]) videoTracks.toArray(new Track[videoTracks.size()])));
            }
        } catch (IOException e) {
            e.printStackTrace();
            close(sources);
            handler.obtainMessage(3).sendToTarget();
            return;
        }

        Container out = new DefaultMp4Builder().build(result);

        FileChannel fc = null;
        String videoPath = null;
        try {
            String path = VideoPaths.getOutputDir();
            // The output name carries the current time in milliseconds, so each merge writes a new
            // file in the recording output directory.
            videoPath = path + "rec" + System.currentTimeMillis() + ".mp4";
            Logger.log("videoPath", videoPath);
            fc = new RandomAccessFile(videoPath, "rw").getChannel();
            out.writeContainer(fc);
            fc.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ignored) {
                }
            }
            // A failed write reports null, so the handler treats it as a failed merge.
            videoPath = null;
            Logger.log("合成异常", e.getMessage());
        }
        videos.clear();
        // Sources are closed only after the container is written, because the tracks read their
        // samples from them while writing.
        close(sources);
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = videoPath;
        handler.sendMessage(msg);
    }

    /**
     * Closes each source and ignores close errors, so one failure does not leave the rest open.
     */
    private static void close(List<RandomAccessSource> sources) {
        for (RandomAccessSource source : sources) {
            try {
                source.close();
            } catch (IOException ignored) {
            }
        }
    }
}
