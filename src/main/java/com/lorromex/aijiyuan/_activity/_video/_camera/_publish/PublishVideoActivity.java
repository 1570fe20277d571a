/*
 * Plays the recorded video on a loop and lets the user pick a cover frame, type a title and choose
 * whether to keep the video in the gallery. ChooseCoverActivity is opened with the video path, and
 * the chosen frame time comes back as an Integer event through EventBus. createCoverFile then
 * grabs that frame as a PNG. When publish is tapped, the static CameraActivity.type picks the
 * path. With 992 the video is uploaded through PublishPresenter. With 991 the video is handed back
 * as a VideoItem event, and the camera-flow screens are closed.
 */
package com.lorromex.aijiyuan._activity._video._camera._publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._camera.CameraActivity;
import com.lorromex.aijiyuan._activity._video._camera.CutVideoActivity;
import com.lorromex.aijiyuan._activity._video._record.ChooseCoverActivity;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.log.Logger;
import com.wrq.library.util.CacheDirs;
import com.wrq.library.util.ImageSaver;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishVideoActivity extends BaseActivity<PublishPresenter> implements PublishView {
    @BindView(R.id.jzvd_std)
    JzvdStd jzvdStd;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_choose_cover)
    TextView tvChooseCover;
    @BindView(R.id.cb_save)
    CheckBox cbSave;
    private String videoPath;
    /**
     * Frame position passed to getVideoFrameByTime for the cover. It starts at 1 and is replaced
     * by receiveMessage when a cover is picked.
     */
    private int frameTime = 1;
    /**
     * Set in onPause once the player is released, so onResume restarts playback only after a real
     * release.
     */
    private boolean videoReleased = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    private void saveToAlbum() {
        if (cbSave.isChecked()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.parse("file://" + videoPath));
            sendBroadcast(mediaScanIntent);
        }
        CacheDirs.deleteRecursive(CacheDirs.getVideoCacheDir(), true);
    }

    /**
     * 保存封面
     */
    private File createCoverFile() {
        // The second argument asks for the frame near frameTime. The media file is released before
        // the bitmap is written so the decoder is not held during disk I/O.
        PLMediaFile mediaFile = new PLMediaFile(videoPath);
        Bitmap bitmap = mediaFile.getVideoFrameByTime(frameTime, true).toBitmap();
        mediaFile.release();
        // The name is the current time in milliseconds, so each call writes a new PNG to the image
        // cache directory.
        File coverFile = new File(CacheDirs.getImageCacheDir() + "/" + System.currentTimeMillis() + ".png");
        ImageSaver.saveBitmap(coverFile, bitmap);
        return coverFile;
    }

    /**
     * The path is stored under the "videoPath" extra, which initView reads back.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen = true;
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        videoPath = getIntent().getStringExtra("videoPath");
        jzvdStd.setUp(videoPath, "");
        jzvdStd.backButton.setVisibility(View.GONE);
        jzvdStd.fullscreenButton.setVisibility(View.GONE);
        // With the back, fullscreen and bottom controls hidden, the player works only as a looping
        // preview.
        jzvdStd.bottomContainer.setVisibility(View.GONE);
        jzvdStd.jzDataSource.looping = true;
        jzvdStd.startVideo();
    }

    private void postVideoResult(String videoPath) {
        VideoItem videoItem = new VideoItem();
        // getDuration is in milliseconds and integer division truncates. For example, 15800 ms
        // becomes 15 seconds.
        videoItem.setVideoTime((int) (jzvdStd.getDuration() / 1000));
        videoItem.setVideoPath(videoPath);
        videoItem.setVideoCover(createCoverFile());
        // The camera, cut and publish screens are closed before the result is posted. The
        // VideoItem is then sent as an EventBus event for whichever subscriber is waiting.
        BaseApplication.getInstance().finishActivity(CameraActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(PublishVideoActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(CutVideoActivity.class.getSimpleName());
        onBackPressed();
        EventBus.getDefault().post(videoItem);
    }

    @Override
    public void onPublishSuccess() {
        // On a successful upload the gallery and cache step runs first, then the spinner is hidden
        // and the camera-flow screens are closed.
        saveToAlbum();
        hideLoading();
        BaseApplication.getInstance().finishActivity(CameraActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(PublishVideoActivity.class.getSimpleName());
        BaseApplication.getInstance().finishActivity(CutVideoActivity.class.getSimpleName());
    }

    @Override
    public void onPublishError(int errorCode, String errorMsg) {
        // Failure only hides the spinner, and no message is shown. The user stays on this screen
        // and can tap publish again.
        hideLoading();
    }

    @OnClick({R.id.tv_choose_cover, R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_cover:
                ChooseCoverActivity.start(this, videoPath);
                break;
            case R.id.btn_publish:
                String videoTitle = etContent.getText().toString().trim();
                // A title is required only when type is 992. With 991 an empty title is accepted.
                if (CameraActivity.type == 992 && videoTitle.length() == 0) {
                    showToast("请输入标题~");
                    return;
                }
                if (CameraActivity.type == 992) {
                    showLoading();
                    // The duration is sent in whole seconds and comments are always allowed. The
                    // cover file is made at this moment from the current frameTime.
                    presenter.uploadVideo(etContent.getText().toString().trim(), String.valueOf(jzvdStd.getDuration() / 1000), createCoverFile(), videoPath, true);
                } else if (CameraActivity.type == 991) {
                    saveToAlbum();
                    postVideoResult(videoPath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title bar is removed and the fullscreen flag set before super.onCreate.
        // requestWindowFeature fails once the window content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the back press itself, and the
        // activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in initView, so this subscriber gets no more frame-time
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every Jzvd player is released while the screen is hidden. The flag below lets onResume
        // start the preview again.
        Jzvd.releaseAllVideos();
        videoReleased = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoReleased) {
            videoReleased = false;
            jzvdStd.startVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Integer time) {
        Logger.log("receiveMessage", time + "");
        frameTime = time;
    }

    @Override
    public void createPresenter() {
        presenter = new PublishPresenter();
    }

    @Override
    public void initData() {

    }
}
