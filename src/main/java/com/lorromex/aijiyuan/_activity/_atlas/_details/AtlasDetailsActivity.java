/*
 * Shows an atlas's photos in a swipeable pager with a "current/total  remark" caption, a
 * comment-count badge and a collect toggle. The AtlasItem comes from the "atlasBean" extra that
 * start() puts; without it the screen closes at once. Collect and comment actions go to the
 * presenter, which calls back onCollectChanged, onCommentSubmitted or onError. atlasBean is
 * changed only in those success callbacks. Posting a comment and opening the comment list need a
 * non-empty login token; otherwise the login screen opens.
 */
package com.lorromex.aijiyuan._activity._atlas._details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasCommentActivity;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasItem;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.helper.picture.PictureImageEngine;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.widget.CheckedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AtlasDetailsActivity extends BaseActivity<AtlasDetailsPresenter> implements AtlasDetailsView, PictureSimpleFragmentAdapter.OnCallBackActivity {
    @BindView(R.id.vp_photos)
    ViewPager viewPager;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;
    @BindView(R.id.iv_collect)
    CheckedImageView ivCollect;
    private AtlasItem atlasBean;
    /**
     * This is kept so the page-change caption can index the same list that showPhotos bound.
     */
    private List<AtlasItem.AtlasPhoto> photos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_atlas_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void createPresenter() {
        presenter = new AtlasDetailsPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        immersive = true;
        darkStatusBarText = true;
        atlasBean = (AtlasItem) getIntent().getSerializableExtra("atlasBean");
        // The method returns right after closing, so no view is filled from a missing item.
        if (atlasBean == null) {
            onBackPressed();
            return;
        }
        tvUnreadNum.setText(String.valueOf(atlasBean.getCommentNum()));
        // The badge is hidden at zero comments and shown for any other count.
        tvUnreadNum.setVisibility(atlasBean.getCommentNum() == 0 ? View.GONE : View.VISIBLE);
        photos = atlasBean.getPhoto();
        showPhotos(atlasBean.getPhoto());
        // Only the value 1 shows as collected.
        ivCollect.setChecked(atlasBean.getIsCollection() == 1);
    }

    @Override
    public void onCollectChanged() {
        // Flips the flag: 0 becomes 1, 1 becomes 0, and any other value becomes 0.
        atlasBean.setIsCollection(atlasBean.getIsCollection() == 0 ? 1 : 0);
        ivCollect.setChecked(atlasBean.getIsCollection() == 1);
        // The updated item is posted on the default EventBus so its subscribers can see the new
        // collect state.
        EventBus.getDefault().post(atlasBean);
    }

    @Override
    public void onCommentSubmitted(AttentionResult result) {
        hideLoading();
        // The count is raised locally instead of reloaded. For example, 0 becomes 1, which also
        // makes the hidden badge visible.
        atlasBean.setCommentNum(atlasBean.getCommentNum() + 1);
        tvUnreadNum.setText(String.valueOf(atlasBean.getCommentNum()));
        tvUnreadNum.setVisibility(atlasBean.getCommentNum() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(int code, String error) {
        // On failure only the loading state is cleared; the count and badge stay as they were.
        hideLoading();
    }

    @OnPageChange(value = R.id.vp_photos,callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // position starts at 0. For example, position 2 of 5 photos gives "3/5  " followed by that
        // photo's remark.
        tvDes.setText((position + 1) + "/" + photos.size() + "  " + photos.get(position).getRemark());
    }


    @OnClick({R.id.iv_collect, R.id.iv_comment, R.id.iv_comment_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // On success the icon flips in onCollectChanged. On failure the presenter shows a
                // toast and the icon stays.
                presenter.collect(atlasBean.getPhotoId());
                break;
            case R.id.iv_comment:
                // Login is judged only by a non-empty token. Without one, the login screen opens
                // instead of the dialog.
                if (BaseApplication.getToken().length() != 0) {
                    new CommentDialogFragment("优质评论将会被优先展示", new CommentDialogFragment.OnCommentSubmitListener() {
                        @Override
                        public void onSubmit(String input) {
                            if (input.length() == 0) {
                                showToast("评论不能为空！");
                            } else {
                                showLoading();
                                hideSoftKeyboard();
                                // The presenter sends this with referenceId "0".
                                presenter.submitComment(input, atlasBean.getPhotoId());
                            }
                        }
                    }).show(getSupportFragmentManager(), "commentList");
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.iv_comment_list:
                if (BaseApplication.getToken().length() != 0) {
                    // The comment list is opened by photo id, the same key used for collect and
                    // comment requests.
                    AtlasCommentActivity.launch(this, atlasBean.getPhotoId());
                } else {
                    LoginActivity.start(this);
                }
                break;
        }
    }

    /**
     * @param list 图册内容
     */
    private void showPhotos(List<AtlasItem.AtlasPhoto> list) {
        // This returns before list.get(0) is read; the pager then gets no adapter and the caption
        // is left unset.
        if (list.size() == 0) {
            return;
        }
        List<LocalMedia> localMedia = new ArrayList<>();
        for (AtlasItem.AtlasPhoto item : list) {
            LocalMedia media = new LocalMedia();
            // Only the file URL is set, since the picture library shows each item by its path.
            media.setPath(item.getFileUrl());
            localMedia.add(media);
        }
        // The first caption is set here because selecting page 0 while it is already current does
        // not fire onPageSelected.
        tvDes.setText(1 + "/" + list.size() + "  " + list.get(0).getRemark());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // This assigns a static field, so the image engine applies to every user of
        // PictureSelectionConfig, not just this pager.
        PictureSelectionConfig.imageEngine = PictureImageEngine.getInstance();
        // Passing this as the callback routes the adapter's back request to onActivityBackPressed.
        PictureSimpleFragmentAdapter adapter = new PictureSimpleFragmentAdapter(this, config, this);
        adapter.bindData(localMedia);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityBackPressed() {
        // A back request from the photo pager closes the screen just as the back button does.
        onBackPressed();
    }

    /**
     * 图集详情入口
     */
    public static void start(Context context, AtlasItem atlasItem) {
        Intent intent = new Intent(context, AtlasDetailsActivity.class);
        // The key must match the one initView reads, or the screen closes at once.
        intent.putExtra("atlasBean", atlasItem);
        context.startActivity(intent);
    }

}
