/*
 * Previews a recorded MP4 through a PLShortVideoEditor, lets the user pick a cover frame and type
 * a title, and then saves a watermarked copy. initView reads the source path and previous
 * orientation from the intent, builds the editor and starts playback. The post button calls
 * save(), and the PLVideoSaveListener callbacks drive the progress dialog. On success,
 * VideoRecordActivity.videoType decides what happens next: the file goes to UploadPresenter, whose
 * UploadView callbacks close this screen, or it is wrapped in a VideoItem and posted on EventBus.
 * An Integer EventBus event changes the frame used for the cover.
 */
package com.lorromex.aijiyuan._activity._video._record;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._record._compose.VideoComposeActivity;
import com.lorromex.shortvideolibrary.util.Config;
import com.lorromex.shortvideolibrary.util.ToastUtils;
import com.lorromex.shortvideolibrary.view.CustomProgressDialog;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.log.Logger;
import com.wrq.library.util.CacheDirs;
import com.wrq.library.util.ImageSaver;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackActivity2 extends BaseActivity<UploadPresenter>
        implements UploadView, PLVideoSaveListener {
    @BindView(R.id.cb_save)
    CheckBox cbSave;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.preview)
    GLSurfaceView mPreviewView;
    /**
     * Created in initView, and every playback and save call goes through it; onDestroy stops its
     * playback.
     */
    private PLShortVideoEditor editor;
    /**
     * Read from the MP4_PATH extra and used as the editor source, the watermark probe, the cover
     * source and the audio mix file.
     */
    private String mp4Path;//合成视频路径
    private CustomProgressDialog progressDialog;
    /**
     * Flipped on each ACTION_DOWN in onTouchEvent; false right after startPlayback.
     */
    private boolean paused;//播放暂停
    /**
     * Taken from the PREVIOUS_ORIENTATION extra, or portrait if it is absent; finish restores
     * landscape only when this equals SCREEN_ORIENTATION_LANDSCAPE, and it is passed on to
     * ChooseCoverActivity.
     */
    private int previousOrientation;
    //播放当前位置
    private int playbackPosition = 0;
    /**
     * Time passed to getVideoFrameByTime for the cover; it stays 1 until receiveMessage replaces
     * it.
     */
    private int coverFrameTime = 1;

    /**
     * 视频水印设置
     */
    private PLWatermarkSetting createWatermark() {
        PLWatermarkSetting watermarkSetting = new PLWatermarkSetting();
        watermarkSetting.setResourceId(R.drawable.water_mark);
        PLMediaFile probeMediaFile = new PLMediaFile(mp4Path);
        // Frame index 1 is probed only for its dimensions, and the media file is released right
        // after.
        PLVideoFrame jpegData = probeMediaFile.getVideoFrameByIndex(1, true);
        probeMediaFile.release();
        // Watermark height as a fraction, scaled by the frame's width/height ratio so the mark
        // keeps its shape: a 720x1280 frame gives 720*0.06/1280 = 0.03375.
        float height = jpegData.getWidth() * 0.06f / jpegData.getHeight();

        // Places the mark 0.75 across, with its bottom 0.05 above the lower edge; in the 720x1280
        // example the top is at 1 - 0.03375 - 0.05 = 0.91625.
        watermarkSetting.setPosition(0.75f, 1f - height - 0.05f);
        watermarkSetting.setSize(0.2f, height);
        return watermarkSetting;
    }


    /**
     * 生成封面图片
     */
    private File saveCoverImage() {
        PLMediaFile probeMediaFile = new PLMediaFile(mp4Path);
        PLVideoFrame firstFrame = probeMediaFile.getVideoFrameByTime(coverFrameTime, true);
        final Bitmap bitmap = firstFrame.toBitmap();
        probeMediaFile.release();

        // setImageBitmap is posted to the UI thread because this method is also reached from
        // onSaveVideoSuccess, which posts its own UI work the same way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivCover.setImageBitmap(bitmap);
            }
        });

        // Each call writes a new PNG named by the current time in milliseconds, so repeated calls
        // leave separate files in the image cache directory.
        File coverFile = new File(CacheDirs.getImageCacheDir() + "/" + System.currentTimeMillis() + ".png");
        ImageSaver.saveBitmap(coverFile, bitmap);
        return coverFile;
    }

    /**
     * 视频合成成功，将视频路径及封面图片路径传回主界面，并销毁当前页面
     */
    private void postVideoAndFinish(String path) {
        // The duration is getDurationMs divided by 1000 with integer truncation, so 15400 ms
        // becomes 15.
        VideoItem videoItem = new VideoItem();
        //获取视频时间
        videoItem.setVideoTime((int) (editor.getDurationMs() / 1000));
        //视频路径
        videoItem.setVideoPath(path);
        //视频封面
        videoItem.setVideoCover(saveCoverImage());
        //销毁录制页面
        BaseApplication.getInstance().finishActivity(VideoRecordActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(VideoComposeActivity.class.getSimpleName());
        // Goes through the onBackPressed override below, which runs the real back navigation on
        // the UI thread.
        onBackPressed();
        //通知其他页面更新视频
        EventBus.getDefault().post(videoItem);
    }

    /**
     * Only landscape is restored; any other previous orientation leaves the current setting as it
     * is.
     */
    @Override
    public void finish() {
        //恢复原来的横屏方向
        if (previousOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.finish();
    }


    /**
     * 上传成功,回调
     */
    @Override
    public void onUploadSuccess() {
        // Called by UploadPresenter once the upload succeeds; it closes the loading indicator
        // shown in onSaveVideoSuccess, then the record and compose activities, then this one.
        hideLoading();
        BaseApplication.getInstance().finishActivity(VideoRecordActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(VideoComposeActivity.class.getSimpleName());
        onBackPressed();
    }

    /**
     * 在主线程执行返回
     */
    @Override
    public void onBackPressed() {
        // Wrapped in runOnUiThread because postVideoAndFinish and onUploadSuccess call it from
        // callbacks that this class treats as off the UI thread; PlaybackActivity2.super skips
        // this override and avoids looping.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlaybackActivity2.super.onBackPressed();
            }
        });
    }

    @OnClick({R.id.tv_post, R.id.tv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cover:
                // Opens cover selection with the source path and previous orientation; nothing
                // here waits for a result.
                ChooseCoverActivity.startWithOrientation(this, mp4Path, previousOrientation);
                break;
            case R.id.tv_post:
                String title = etContent.getText().toString().trim();
                // Only videoType 992 requires a title; an empty trimmed title shows a toast and
                // stops before saving.
                if (VideoRecordActivity.videoType == 992) {
                    if (title.length() == 0) {
                        showToast("请输入标题~");
                        break;
                    }
                }
                // The dialog opens before save() so onProgressUpdate has something to update;
                // initView mutes the original audio, and here the source file itself is set as the
                // mix track.
                progressDialog.show();
                editor.setAudioMixFile(mp4Path);
                editor.save();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Logger.debug("activityName", PlaybackActivity2.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editor.stopPlayback();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 音视频合成进度
     *
     * @param progress 进度
     */
    @Override
    public void onProgressUpdate(final float progress) {
        Logger.debug("progreee", progress + "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress is scaled to a percentage and truncated: 0.375 becomes 37.
                progressDialog.setProgress((int) (100 * progress));
            }
        });
    }

    /**
     * 取消音视频合成
     */
    @Override
    public void onSaveVideoCanceled() {
        // Reached after the dialog's cancel listener calls cancelSave; only the dialog closes, and
        // the screen stays open.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 合成错误回调
     *
     * @param errorCode 错误码
     */
    @Override
    public void onSaveVideoFailed(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastUtils.show(PlaybackActivity2.this, "保存视频失败: " + errorCode);
            }
        });
    }

    /**
     * 成功保存
     *
     * @param finalSavePath 合成视频路径
     */
    @Override
    public void onSaveVideoSuccess(final String finalSavePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
        /**
         * 判断是否保存到相册
         */
        if (cbSave.isChecked()) {
            // Asks the media scanner to index the saved file, but only when the save checkbox is
            // ticked.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + finalSavePath)));
        }
        // For 992 the presenter uploads the trimmed title, whole seconds as a string, a freshly
        // written cover and isComment true; 991 hands the file back through EventBus; any other
        // value stops once the dialog is dismissed.
        if (VideoRecordActivity.videoType == 992) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
            //上传视频
            presenter.uploadVideo(etContent.getText().toString().trim(), String.valueOf(editor.getDurationMs() / 1000),
                    saveCoverImage(), finalSavePath, true);
        } else if (VideoRecordActivity.videoType == 991) {
            postVideoAndFinish(finalSavePath);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each finger-down toggles playback: pausing records getCurrentPosition, resuming
                // seeks back to that position first, and ivStop shows only while playback is
                // paused.
                if (paused) {
                    editor.seekTo(playbackPosition);
                    editor.resumePlayback();
                    ivStop.setVisibility(View.GONE);
                    paused = false;
                } else {
                    playbackPosition = editor.getCurrentPosition();
                    editor.pausePlayback();
                    ivStop.setVisibility(View.VISIBLE);
                    paused = true;
                }
                break;
        }
        // The event still goes to super, so the toggle does not consume it.
        return super.onTouchEvent(event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.debug(PlaybackActivity2.class.getSimpleName(), "register eventbus");
            EventBus.getDefault().register(this);
        }
        previousOrientation = getIntent().getIntExtra("PREVIOUS_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Logger.debug("mPreviousOrientation", String.valueOf(previousOrientation));
        // For 991 the title field is hidden, which matches onClick, where only 992 requires a
        // title.
        if (VideoRecordActivity.videoType == 991) {
            etContent.setVisibility(View.GONE);
        }
        // mp4Path must be set before createWatermark, which probes this file to size the
        // watermark.
        mp4Path = getIntent().getStringExtra("MP4_PATH");
        PLVideoEditSetting setting = new PLVideoEditSetting();//视频编辑配置
        //源文件的路径
        setting.setSourceFilepath(mp4Path);
        //保存路径
        setting.setDestFilepath(Config.DEST_FILE_PATH);
        // The editor renders its preview into mPreviewView and writes its output to
        // Config.DEST_FILE_PATH.
        editor = new PLShortVideoEditor(mPreviewView, setting);
        editor.setWatermark(createWatermark());
        //视频合成回调
        editor.setVideoSaveListener(this);
        //不循环播放
        editor.setAudioMixLooping(false);
        //静音原声
        editor.muteOriginAudio(true);
        //开始播放
        editor.startPlayback();
        paused = false;
        progressDialog = new CustomProgressDialog(this);
        //取消保存
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog cancels the running save.
                editor.cancelSave();
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new UploadPresenter();
    }

    @Override
    public void initData() {

    }

    //接收到分发到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Integer coverFrameTime) {
        Logger.debug("receiveMessage", coverFrameTime + "");
        // Runs on the main thread; it stores the new time and regenerates the cover at once, which
        // updates ivCover and writes another PNG; a later upload calls saveCoverImage again with
        // this time.
        this.coverFrameTime = coverFrameTime;
        this.saveCoverImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback2;
    }

    @Override
    public void onUploadError(int errorType, String error) {
        // Hides the loading indicator shown before the upload and shows the presenter's error
        // text; the screen stays open, so post can be pressed again.
        hideLoading();
        showToast(error);
    }
}
