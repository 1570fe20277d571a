/*
 * Previews a recorded video and publishes it. The MP4_PATH video loops in a SurfaceView through
 * MediaPlayer. The player is prepared when the surface is created and stopped when the surface is
 * destroyed, and lastPosition carries the playback spot between the two. Touching the screen
 * toggles pause. The cover is a frame taken at coverTime, which changes when an Integer event
 * arrives from ChooseCoverActivity. Publishing either uploads through UploadPresenter or, when
 * VideoRecordActivity.videoType is 991, posts a VideoItem on EventBus. Both paths close the
 * recording and compose screens before going back.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._record._compose.VideoComposeActivity;
import com.lorromex.shortvideolibrary.util.ToastUtils;
import com.luck.picture.lib.R;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.log.Logger;
import com.wrq.library.util.CacheDirs;
import com.wrq.library.util.ImageSaver;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放页面
 *
 */
public class PlaybackActivity extends BaseActivity<UploadPresenter>
        implements UploadView {

    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.cb_save)
    CheckBox cbSave;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_content)
    EditText etContent;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private ProgressBar progressBar;
    private String videoPath;
    private int previousOrientation;

    /**
     * Playback position saved on pause or surface loss and sought back to when playback restarts;
     * starts at 0.
     */
    private int lastPosition = 0;
    /**
     * Time of the frame that saveCover grabs; it stays 1 until ChooseCoverActivity sends a chosen
     * position.
     */
    private int coverTime = 1;

    /**
     * Both starters launch PlaybackActivity2, not this class, with the same extras.
     */
    public static void startWithPath(Activity act, String path) {
        Intent intent = new Intent(act, PlaybackActivity2.class);
        intent.putExtra("MP4_PATH", path);
        act.startActivity(intent);
    }

    public static void startWithOrientation(Activity act, String path, int orientation) {
        Intent intent = new Intent(act, PlaybackActivity2.class);
        intent.putExtra("MP4_PATH", path);
        intent.putExtra("PREVIOUS_ORIENTATION", orientation);
        act.startActivity(intent);
    }

    /**
     * Returning true marks every info event as handled.
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int i2) {
            String message = "OnInfo, what = " + what + ", extra = " + i2;
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                message = "video rendering start, ts = " + i2;
            }
            return true;
        }
    };

    /**
     * Chooses a message by the extra code. For MEDIA_ERROR_IO it returns false, which makes
     * MediaPlayer call the completion listener, so the screen still closes. For other codes it
     * shows a toast with the matching text on the UI thread and finishes.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int extra) {
            String message = "Error happened, errorCode = " + extra;
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO:
                    return false;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    message = "Malformed bitstream!";
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    message = "Unsupported bitstream!";
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    message = "Timeout!";
                    break;
                default:
                    message = "unknown error !";
                    break;
            }

            // 更新视图需要在主线程中执行
            final String tip = message;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(PlaybackActivity.this, tip);
                }
            });

            finish();
            return true;
        }
    };

    /**
     * Reached on playback completion and after an error the error listener did not handle; it
     * shows a toast and closes the screen. Because looping is turned on before start, reaching the
     * end of the clip loops playback instead of arriving here.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // 更新视图需要在主线程中执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(PlaybackActivity.this, "Play Completed !");
                }
            });

            finish();
        }
    };

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            String message = "onBufferingUpdate: " + percent;
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            String message = "onVideoSizeChanged: width = " + width + ", height = " + height;
        }
    };

    /**
     * Grabs the frame at coverTime, shows it in ivCover, writes it as a PNG named by the current
     * milliseconds in the cache directory, and returns that file. Each call creates a new file, so
     * choosing a cover and then publishing leaves two images.
     */
    private File saveCover() {
        // 截取视频帧设置为封面图片
        PLMediaFile plMediaFile = new PLMediaFile(videoPath);
        Bitmap videoFrame = plMediaFile.getVideoFrameByTime(coverTime, true).toBitmap();
        // The media file is released as soon as the single frame has been read.
        plMediaFile.release();
        ivCover.setImageBitmap(videoFrame);
        File bitFile = new File(CacheDirs.getCachePath() + "/" + System.currentTimeMillis() + ".png");
        ImageSaver.saveBitmap(bitFile, videoFrame);
        return bitFile;
    }

    /**
     * 自适应调整SurfaceView的尺寸
     */
    private void adjustSurfaceSize() {
        // Fits the video inside the screen, keeping its aspect ratio, by comparing height-to-width
        // ratios. On a 1080 × 1920 screen (1.78), a 1280 × 720 video (0.56) takes the full width:
        // 1080 wide and 1080 / 1280 × 720 = 607 high. A 720 × 1280 video (1.78) is not smaller, so
        // it takes the full height: 1920 high and 1920 / 1280 × 720 = 1080 wide.
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float screenProportion = (float) screenHeight / (float) screenWidth;
        String message = "Screen size: " + screenWidth + " × " + screenHeight;

        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float videoProportion = (float) videoHeight / (float) videoWidth;
        int surfaceWidth = screenWidth;
        int surfaceHeight = screenHeight;
        message = "Video size: " + screenWidth + " × " + screenHeight;
        if (screenProportion > videoProportion) {
            surfaceWidth = screenWidth;
            surfaceHeight = (int) (((float) screenWidth / (float) videoWidth) * videoHeight);
        } else {
            surfaceHeight = screenHeight;
            surfaceWidth = (int) (((float) screenHeight / (float) videoHeight) * videoWidth);
        }

        // Fixes the surface buffer at the computed size rather than the view's own size.
        surfaceHolder.setFixedSize(surfaceWidth, surfaceHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    public void createPresenter() {
        presenter = new UploadPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setMax(100);

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("MP4_PATH");
        Logger.debug("videoPath", videoPath);
        previousOrientation = intent.getIntExtra("PREVIOUS_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mediaPlayer = new MediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            // For videoType 991 the title field is hidden, and publishing later skips the upload.
            if (VideoRecordActivity.videoType == 991) {
                etContent.setVisibility(View.GONE);
            }
            surfaceView = (SurfaceView) findViewById(R.id.video);
            surfaceHolder = surfaceView.getHolder();
            // Playback is tied to the surface, because MediaPlayer needs a display before it can
            // render.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    mediaPlayer.setDisplay(surfaceHolder);
                    // Prepares only when the player is not already playing. After a surface loss,
                    // surfaceDestroyed has stopped the player, so here it is reset, set to loop,
                    // prepared synchronously and moved to lastPosition. An IOException is only
                    // printed, and start() is still called.
                    if (!"".equals(videoPath) && !mediaPlayer.isPlaying()) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setLooping(true);

                            mediaPlayer.setDataSource(videoPath);
                            mediaPlayer.prepare();
                            mediaPlayer.seekTo(lastPosition);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Sizing needs the video dimensions, which are known only after prepare.
                    adjustSurfaceSize();
                    mediaPlayer.start();
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    // Saves the position before stopping, because a stopped player must be
                    // prepared again and the next surfaceCreated seeks back to lastPosition.
                    if (mediaPlayer.isPlaying()) {
                        lastPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.stop();
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onUploadSuccess() {
        hideLoading();
        
        // 关闭拍摄页面
        BaseApplication.getInstance().finishActivity(VideoRecordActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(VideoComposeActivity.class.getSimpleName());
        onBackPressed();
    }

    @OnClick({R.id.tv_choose_cover, R.id.tv_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_cover:
                // Passes this screen's previousOrientation on, so ChooseCoverActivity can restore
                // landscape too.
                ChooseCoverActivity.startWithOrientation(this, videoPath, previousOrientation);
                break;
            case R.id.tv_publish:
                String title = etContent.getText().toString().trim();
                // A title is required only when videoType is 992; other types may publish with an
                // empty trimmed title.
                if (VideoRecordActivity.videoType == 992 && title.length() == 0) {
                    showToast("请输入标题~");
                    return;
                }
                // The scanner is asked to index the recorded file only when the user ticked save.
                if (cbSave.isChecked()) {
                    //通知系统图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + videoPath)));
                }
                if (VideoRecordActivity.videoType == 991) {
                    finishWithResult();
                } else {
                    // 上传视频
                    showLoading();
                    // Duration is sent in whole seconds, truncated: 15500 ms becomes "15".
                    // saveCover runs here, so a fresh cover file is written from the current
                    // coverTime.
                    presenter.uploadVideo(title, String.valueOf(mediaPlayer.getDuration() / 1000), saveCover(), videoPath, true);
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds the result item from the player's duration in seconds, the video path and a freshly
     * saved cover. It then closes the recording and compose screens and goes back, and only after
     * that posts the item on EventBus.
     */
    private void finishWithResult() {
        VideoItem item = new VideoItem();
        item.setVideoTime(mediaPlayer.getDuration() / 1000);
        item.setVideoPath(videoPath);
        item.setVideoCover(saveCover());

        // 关闭拍摄页面
        BaseApplication.getInstance().finishActivity(VideoRecordActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(VideoComposeActivity.class.getSimpleName());
        onBackPressed();

        // 回传视频数据
        EventBus.getDefault().post(item);
    }

    @Override
    public void finish() {
        // Restores landscape before closing when the caller came from landscape.
        if (previousOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.finish();
    }

    @Override
    public void onUploadError(int errorCode, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, because Android rejects
        // requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Logger.debug("activityName", PlaybackActivity.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then unregisters so receiveMessage no longer gets events.
        mediaPlayer.stop();
        mediaPlayer.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch-down toggles playback. While playing, it saves the position, pauses and shows
        // ivStop; otherwise it seeks to the saved position, starts and hides ivStop. Other touch
        // actions pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mediaPlayer.isPlaying()) {
                lastPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                ivStop.setVisibility(View.VISIBLE);
            } else {
                mediaPlayer.seekTo(lastPosition);
                mediaPlayer.start();
                ivStop.setVisibility(View.GONE);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs on the main thread because it updates ivCover. It stores the posted time as coverTime
     * and grabs that frame at once, so the preview shows the chosen cover. Any Integer posted on
     * EventBus reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Integer time) {
        Logger.debug("receiveMessage", time + "");
        coverTime = time;
        saveCover();
    }
}
