/*
 * Feedback form with a text box and a three-column photo grid of up to nine pictures. Submit
 * rejects blank text, shows loading, and either sends the text at once or has the presenter upload
 * the photos first. The presenter reports back through closePage on success or showError on
 * failure. Photos come from the picker through onActivityResult and can be deleted or previewed
 * from the grid. Back asks for confirmation, while closePage leaves without asking.
 */
package com.lorromex.aijiyuan._activity._feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.helper.picture.adapter.EditPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: FeedBackActivity
 * Description: 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    /**
     * Current photo selection: handed to the picker as the preselected set, refilled in place from
     * the picker result, and sent to the presenter for upload.
     */
    private List<LocalMedia> selectedPhotos = new ArrayList<>();
    EditPhotoAdapter photoAdapter;

    private void initPhotoList() {
        // The grid, its spacing decoration and the adapter are all set to 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.addItemDecoration(new EditPhotoAdapter.SpaceItemDecoration(3));
        photoAdapter = new EditPhotoAdapter(selectedPhotos, 3);
        rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);
    }

    /**************************************公共方法**************************************/
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void closePage() {
        // Calls the superclass directly so the confirmation dialog in this class's onBackPressed
        // is skipped after a successful submit.
        super.onBackPressed();
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    /**************************************覆写方法**************************************/
    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right://提交
                // Trimmed, so input of only whitespace counts as empty and is rejected.
                String content = etContent.getText().toString().trim();
                if (content.length() == 0) {
                    showToast("请输入内容！");
                    return;
                }
                // The presenter hides this loading state on each of its success and failure
                // callbacks.
                showLoading();
                hideSoftKeyboard();
                // With no photos, an empty list is passed so the request carries no imgUrl field.
                if (selectedPhotos.size() == 0) {
                    presenter.submitFeedback(content, new ArrayList<>());
                } else {
                    presenter.uploadImagesAndSubmit(content, selectedPhotos);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Removes the tapped photo by position, then redraws the whole grid.
                photoAdapter.getData().remove(position);
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_photo:
                // A cell of view type 1 opens the picker with a limit of 9 and the current
                // selection; any other cell previews the photos starting at the tapped one.
                if (photoAdapter.getItemViewType(position) == 1) {
                    hideSoftKeyboard();
                    PictureBrowser.selectPictures(this, 9, selectedPhotos);
                } else {
                    PictureBrowser.previewPictures((BaseActivity) view.getContext(), photoAdapter.getData(), position);
                }
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("意见反馈");
        tvLeft.setText("取消");
        tvRight.setText("提交");
        initPhotoList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void createPresenter() {
        presenter = new FeedBackPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is applied, so cancelling leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Cleared first so the returned list replaces the selection instead of appending
                // duplicates.
                selectedPhotos.clear();
                selectedPhotos.addAll(selectList);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks before discarding the form: the negative button just dismisses, and the
        // positive button runs the superclass's back handling, bypassing this override so the
        // dialog does not show again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认放弃提交？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", (dialogInterface, i) -> {
            FeedBackActivity.super.onBackPressed();
        });
        builder.create().show();
    }
}
