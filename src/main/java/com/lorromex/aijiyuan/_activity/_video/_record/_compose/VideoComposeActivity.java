/*
 * Shows the videos passed in through the start intent in a three-column grid. When the right title
 * button is tapped, it either sends a single video straight to VideoTrimActivity or joins several
 * into one file with PLShortVideoComposer. initView builds the adapter, composer and progress
 * dialog, so it must run before initData and composeSelectedVideos use them. The composer reports
 * back through saveListener, which drives the progress dialog and, on success, opens
 * VideoTrimActivity on the joined file. Cancelling the dialog cancels the compose job.
 */
package com.lorromex.aijiyuan._activity._video._record._compose;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.shortvideolibrary.util.ToastUtils;
import com.lorromex.shortvideolibrary.activity._record._compose.VideoAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.wrq.library.util.CacheDirs;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.helper.picture.adapter.EditPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoComposeActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Read by composeSelectedVideos and handed to the adapter. initData fills it from the intent,
     * and picker results clear and refill it in place rather than assigning a new list.
     */
    private List<LocalMedia> selectedMedia;
    private PLShortVideoComposer composer;
    private com.lorromex.shortvideolibrary.view.VideoProgressDialog progressDialog;
    private VideoAdapter adapter;

    private void initRecyclerView() {
        RecyclerView rvVideoList = findViewById(R.id.rv_video_list);
        rvVideoList.setLayoutManager(new GridLayoutManager(this, 3));
        rvVideoList.addItemDecoration(new EditPhotoAdapter.SpaceItemDecoration(3));
        // The adapter is kept in a field because initData calls setNewData on it and
        // onActivityResult refreshes it, so this must run before either.
        rvVideoList.setAdapter(adapter = new VideoAdapter(selectedMedia, 9));
    }

    /**
     * The list is cast, so the caller must pass an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public static void start(Context context, List<LocalMedia> list) {
        Intent starter = new Intent(context, VideoComposeActivity.class);
        starter.putParcelableArrayListExtra("VideoList", (ArrayList<? extends Parcelable>) list);
        context.startActivity(starter);
    }

    /**
     * Branches on count. With none it only shows a toast. With one it opens trimming on that
     * video's raw path without conversion. With two or more it converts each path through
     * CacheDirs.getPathFromUri and starts an asynchronous compose into Config.COMPOSE_FILE_PATH.
     */
    public void composeSelectedVideos() {
        if (selectedMedia.size() == 0) {
            ToastUtils.show(this, "请先添加至少 1 个视频");
            return;
        }

        // 只选择一个视频，不进行拼接，直接进入裁剪
        if (selectedMedia.size() == 1) {
            VideoTrimActivity.start(this, selectedMedia.get(0).getPath());
            return;
        }

        PLVideoEncodeSetting setting = new PLVideoEncodeSetting(this);

        // Takes the last entry of the EncodeSettings size-level table, and below the last entry of
        // its bitrate table.
        PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] encodingSizeLevels = com.lorromex.shortvideolibrary.util.EncodeSettings.ENCODING_SIZE_LEVELS;
        setting.setEncodingSizeLevel(encodingSizeLevels[encodingSizeLevels.length - 1]);

        int[] encodingBitrates = com.lorromex.shortvideolibrary.util.EncodeSettings.ENCODING_BITRATES;
        setting.setEncodingBitrate(encodingBitrates[encodingBitrates.length - 1]);

        List<String> paths = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            paths.add(CacheDirs.getPathFromUri(this, Uri.parse(media.getPath())));
        }
        // composeVideos only reports whether the job started, and the dialog is shown only then;
        // the finished file or error arrives later through saveListener.
        if (composer.composeVideos(paths, com.lorromex.shortvideolibrary.util.Config.COMPOSE_FILE_PATH,
                setting, saveListener)) {
            progressDialog.show();
        } else {
            ToastUtils.show(this, "开始拼接失败！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty pick keeps the previous selection instead of clearing the grid.
                // Results with request code 188 are the only ones handled.
                if (selectList == null || selectList.size() == 0) return;
                selectedMedia.clear();
                selectedMedia.addAll(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Callbacks from the compose job. Failure and progress post their dialog work with
     * runOnUiThread; success and cancel dismiss the dialog directly.
     */
    private PLVideoSaveListener saveListener = new PLVideoSaveListener() {

        @Override
        public void onSaveVideoSuccess(final String dstFilepath) {
            progressDialog.dismiss();
            VideoTrimActivity.start(VideoComposeActivity.this, dstFilepath);
        }

        @Override
        public void onSaveVideoFailed(final int errorCode) {
            VideoComposeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtils.showErrorCode(VideoComposeActivity.this, errorCode);
                }
            });
        }

        @Override
        public void onSaveVideoCanceled() {
            progressDialog.dismiss();
        }

        @Override
        public void onProgressUpdate(final float percentage) {
            VideoComposeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scales the reported fraction to a whole percent, truncating: 0.456 becomes
                    // 45.
                    progressDialog.setProgress((int) (100 * percentage));
                }
            });
        }
    };

    @Override
    public void initData() {
        selectedMedia = getIntent().getParcelableArrayListExtra("VideoList");
        // A missing extra yields an empty list, so the size checks in composeSelectedVideos never
        // meet null.
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        adapter.setNewData(selectedMedia);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compose;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView();
        composer = new PLShortVideoComposer(this);
        progressDialog = new com.lorromex.shortvideolibrary.view.VideoProgressDialog(this);
        // Cancelling the progress dialog stops the compose job started in composeSelectedVideos.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                composer.cancelComposeVideos();
            }
        });
        setTitleText("视频拼接");
        tvRight.setText("合成");
    }

    @Override
    public void loadData() {

    }

    /**
     * Only tv_right is bound, so the switch has a single case.
     */
    @OnClick(R.id.tv_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                composeSelectedVideos();
                break;
        }
    }
}
