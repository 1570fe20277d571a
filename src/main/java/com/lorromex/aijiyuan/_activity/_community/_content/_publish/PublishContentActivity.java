/*
 * Composes and publishes a community post: text with an @-mentioned person, a required content
 * type, up to nine images or one recorded video, and an optional location. The location starts
 * from an AMap fix taken once location permission is granted, and LocationActivity can replace it.
 * Picks arrive as EventBus objects in receiveMessage. submit validates the input and then chains
 * through PublishPresenter: the video uploads first, then the images, and each success callback
 * either starts the next upload or calls publishContent. Loading stays on screen until publish
 * succeeds or a step reports an error.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content._location.LocationActivity;
import com.lorromex.aijiyuan._activity._community._content._reporter.ReporterActivity;
import com.lorromex.aijiyuan._activity._community._content.PersonItem;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.helper.picture.adapter.EditPhotoAdapter;
import com.wrq.library.tools.LocationHelper;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.AtEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishContentActivity extends BaseActivity<PublishPresenter>
        implements PublishView, BaseQuickAdapter.OnItemChildClickListener, AMapLocationListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_content;
    }

    @BindView(R.id.rv_type)
    RecyclerView rvType;

    /**
     * Chips for content types; selecting one sets typeId.
     */
    ContentTypeAdapter typeAdapter;

    @BindView(R.id.et_content)
    AtEditText etContent;
    @BindView(R.id.tv_image)
    TextView tvImage;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_at_reporter)
    TextView tvAtReporter;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Built from selectedMedia with a cap of 9, and refreshed with notifyDataSetChanged after the
     * selection changes.
     */
    EditPhotoAdapter photoAdapter;

    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.rl_video)
    View rlVideo;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Checked in initView; a grant whose first entry is ACCESS_FINE_LOCATION starts
     * LocationHelper.
     */
    protected String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Requested before recording; when granted, VideoRecordActivity starts with request code 991.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Picked images; 9 minus its size is the remaining-image count in tvHint.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    // 本地视频路径
    String videoPath;
    // 视频封面
    String videoCover;
    // 视频时长
    int videoDuration;

    // 被@人员的id
    String personId;
    // 上传到服务器返回的视频/封面地址
    String videoUrl;
    String coverUrl;
    // 城市和位置
    String city;
    /**
     * An empty address with zero coordinates means no location, the same values the "Not Address"
     * event restores.
     */
    String address = "";
    double longitude, latitude;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * "0" means no type is chosen, and submit refuses to publish while typeId holds it.
     */
    String typeId = "0";

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // For example, with 2 images picked and 120 characters typed, the counts shown are 7
        // images and 380 characters.
        tvHint.setText("可添加" + (9 - selectedMedia.size()) + "图" + (500 - editable.length()) + "字");
    }

    @Override
    protected void onPermissionResult(boolean isSuccess, List<String> objectList) {
        super.onPermissionResult(isSuccess, objectList);
        if (isSuccess) {
            // The first entry of the granted list tells the two requests apart: CAMERA comes from
            // the video button, ACCESS_FINE_LOCATION from the check in initView.
            if (objectList.get(0).equals(Manifest.permission.CAMERA)) {
                VideoRecordActivity.start(this, 991);
            } else if (objectList.get(0).equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Results arrive in onLocationChanged, which fills address, city and coordinates.
                LocationHelper locationHelper = new LocationHelper(this);
                locationHelper.setLocationListener(this);
                locationHelper.startLocation();
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new PublishPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The guard stops a second initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleText("发布有料");
        tvRight.setText("发布");
        tvLeft.setText("取消");
        tvLeft.setVisibility(View.VISIBLE);
        initPhotoList();
        initTypeList();
        setTitleBarVisible(false);
        checkPermissions(new String[][]{locationPermissions});

        // 隐藏控制控件
        jzvdStd.progressBar.setVisibility(View.GONE);
        jzvdStd.backButton.setVisibility(View.GONE);
        jzvdStd.bottomContainer.setVisibility(View.GONE);
        jzvdStd.currentTimeTextView.setVisibility(View.GONE);
        jzvdStd.videoCurrentTime.setVisibility(View.GONE);
        jzvdStd.clarity.setVisibility(View.GONE);
        jzvdStd.totalTimeTextView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Types load asynchronously; showContentTypes or onLoadTypesError receives the outcome.
        presenter.loadContentTypes();
    }

    private void initPhotoList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.addItemDecoration(new EditPhotoAdapter.SpaceItemDecoration(3));

        photoAdapter = new EditPhotoAdapter(this.selectedMedia, 9);
        photoAdapter.enabled = false;
        rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);
    }

    private void initTypeList() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(4);
        rvType.setLayoutManager(layoutManager);
        typeAdapter = new ContentTypeAdapter();
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_image, R.id.tv_video, R.id.tv_at_reporter,
            R.id.tv_location, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                submit();
                break;
            case R.id.tv_image:
                PictureBrowser.selectPictures(this, 9, selectedMedia);
                break;
            case R.id.tv_video:
                // Only one video is allowed per post. iv_delete must clear videoPath before
                // another can be recorded.
                if (videoPath != null) {
                    showToast("已存在一个视屏，添加前请先删除！");
                    return;
                }
                checkPermissions(new String[][]{cameraPermissions});
                break;
            case R.id.tv_at_reporter:
                ReporterActivity.start(this);
                break;
            // The city from the last location fix seeds the search; it is null if no fix has
            // arrived.
            case R.id.tv_location:
                LocationActivity.start(this, city);
                break;
            case R.id.iv_delete:
                // Deleting the video releases the player and clears the local and uploaded paths.
                // A later submit then takes the image or text path, and tv_video accepts a new
                // recording.
                Jzvd.releaseAllVideos();
                rlVideo.setVisibility(View.GONE);
                videoPath = null;
                videoCover = null;
                videoUrl = null;
                coverUrl = null;
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishContentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showContentTypes(List<ContentTypeItem> data) {
        typeAdapter.setNewData(data);
    }

    @Override
    public void onLoadTypesError(int code, String msg) {
        showToast(msg);
    }

    // 取消
    @Override
    public void onBackPressed() {
        // If the player consumes back, nothing else happens. Otherwise leaving needs confirmation,
        // and only the positive button releases the video and runs the default back handling.
        if (Jzvd.backPress()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认放弃发布？").setNegativeButton("取消", null).setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Jzvd.releaseAllVideos();
                        PublishContentActivity.super.onBackPressed();
                    }
                }).create().show();
    }

    private void submit() {
        final String editText = etContent.getText().toString();
        if (editText.length() == 0) {
            showToast("请输入内容");
            return;
        }
        // 至少选择一个类型
        if (typeId == null || typeId.equals("0")) {
            showToast("请选择分类");
            return;
        }
        // Defaults to an empty string so the publish calls never receive a null id when the text
        // holds an @ part.
        if (personId == null) {
            personId = "";
        }
        showLoading();
        hideSoftKeyboard();
        // 是否带视频
        if (videoPath == null) {
            // With no video and no images the post goes out directly; with images,
            // showUploadedImages publishes once they are uploaded.
            if (selectedMedia.size() == 0) {
                // Like the upload callbacks, this direct path sends getNoAtText() and drops
                // personId when getAtText() is null.
                presenter.publishContent(etContent.getNoAtText(), address, longitude,
                        latitude, typeId, (etContent.getAtText() == null ? null : personId), null, null, null,0);
            } else {
                presenter.uploadImages(selectedMedia);
            }
        } else {
            // With a video it uploads first, and showUploadedVideo then uploads any images before
            // publishing.
            presenter.uploadVideo(videoPath, videoCover);
        }
    }

    @Override
    public void showUploadedImages(List<String> imgUrlList) {
        Logger.log("uploadPhoto", JsonUtils.toJson(imgUrlList));
        // Appends a comma after each URL, so ["a","b"] gives "a,b,"; trim removes only whitespace,
        // so the trailing comma stays.
        String imgUrls = "";
        for (String str : imgUrlList) {
            imgUrls += str + ",";
        }
        imgUrls = imgUrls.trim();

        // Final step of both the image-only path and the video-plus-images path. videoUrl and
        // coverUrl hold values only if showUploadedVideo ran and the video was not deleted since.
        presenter.publishContent((etContent.getNoAtText()),
                address, longitude, latitude, typeId, (etContent.getAtText() == null ? null : personId),
                imgUrls, videoUrl, coverUrl,videoDuration);
    }

    @Override
    public void onImageUploadError(int code, String msg) {
        // Each failing step hides the loading that submit showed and shows the server message;
        // nothing is retried.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showUploadedVideo(VideoInfo videoInfo) {
        // Kept in fields so that showUploadedImages can include them when images follow.
        videoUrl = videoInfo.getVideo();
        coverUrl = videoInfo.getCover();
        if (selectedMedia.size() == 0) {
            presenter.publishContent(etContent.getNoAtText(),
                    address, longitude, latitude, typeId, (etContent.getAtText() == null ? null : personId),
                    null, videoUrl, coverUrl,videoDuration);
        } else {
            presenter.uploadImages(selectedMedia);
        }
    }

    @Override
    public void onVideoUploadError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        showToast("发布成功！");
        // The refresh string goes to every subscriber, this screen included; receiveMessage
        // matches none of its cases, so it is ignored.
        finish();
        EventBus.getDefault().post("hasContentFresh");
    }

    @Override
    public void onPublishError(int code, String msg) {
        hideLoading();
        showToast(msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK changes the selection, and it replaces the whole
        // list with the picker's result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia.clear();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.addAll(selectList);
                    photoAdapter.notifyDataSetChanged();
                    tvHint.setText("可添加" + (9 - selectedMedia.size()) + "图"
                            + (500 - etContent.getText().toString().length()) + "字");
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // Item view type 1 opens the picker again; other rows preview the picked images
                // from the tapped position.
                if (photoAdapter.getItemViewType(position) == 1) {
                    hideSoftKeyboard();
                    PictureBrowser.selectPictures(this, 9, selectedMedia);
                } else {
                    PictureBrowser.previewPictures((BaseActivity) view.getContext(), photoAdapter.getData(), position);
                }
                break;
            case R.id.iv_delete:
                // Removes the item from the adapter's data and computes the hint from the
                // adapter's new size.
                photoAdapter.getData().remove(position);
                tvHint.setText("可添加" + (9 - photoAdapter.getData().size()) + "图"
                        + (500 - etContent.getText().toString().length()) + "字");
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_type:
                // A tap both checks the chip and sets typeId, so submit's type check passes.
                typeAdapter.selectPosition(position);
                typeId = typeAdapter.getItem(position).getTypeId();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Object obj) {
        // Only one id is kept: a later pick overwrites personId, while addAtName adds another name
        // to the text.
        if (obj instanceof PersonItem) {
            PersonItem item = (PersonItem) obj;
            personId = item.getPersonId();
            etContent.addAtName(item.getUserName());

        } else if (obj instanceof VideoItem) {
            // Stores the local file, cover and duration that submit and publishContent use, then
            // shows the player with the cover as its poster.
            VideoItem item = (VideoItem) obj;
            videoCover = item.getVideoCover().getPath();
            videoPath = item.getVideoPath();
            videoDuration = item.getVideoTime();
            rlVideo.setVisibility(View.VISIBLE);

            jzvdStd.setUp(videoPath, "", 0);
            Jzvd.setVideoImageDisplayType(0);
            ImageLoader.loadPhoto(videoCover, jzvdStd.posterImageView);
        } else if (obj instanceof PoiItem) {
            PoiItem poiItem = (PoiItem) obj;
            // Replaces the located address with the same city, ad name and title text the list
            // showed, and takes its coordinates.
            address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle();
            latitude = poiItem.getLatLonPoint().getLatitude();
            longitude = poiItem.getLatLonPoint().getLongitude();
            tvLocation.setText(address);
        } else if (obj.equals("Not Address")) {
            address = "";
            latitude = 0;
            longitude = 0;
            tvLocation.setText("不显示位置");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each fix overwrites address and coordinates, even a PoiItem picked earlier, and stores
        // the city used to seed LocationActivity.
        if (aMapLocation != null) {
            Logger.log("onLocationChanged", aMapLocation.toStr());
            address = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getPoiName();
            city = aMapLocation.getCity();
            tvLocation.setText(address);
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            Logger.log("onLocationChanged", longitude + "---" + latitude);
        }
    }
}
