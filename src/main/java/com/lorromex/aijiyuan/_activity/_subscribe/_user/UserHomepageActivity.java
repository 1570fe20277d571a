/*
 * Shows a user's profile page, either another user's or the signed-in user's, whose id arrives in
 * the "userID" intent extra. initView must run before initData: it creates the category grid and
 * adapter that showUserInfo later fills, and then initData asks the presenter to load the profile.
 * The presenter answers through the view callbacks. showUserInfo fills both the expanded header
 * and the collapsed toolbar copy, then builds one pager page per release category. Follow,
 * blacklist and cover actions each go from click to presenter request to callback, and the
 * callbacks update the cached userDetail, which stays null until the first load succeeds.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasTypeFragment;
import com.lorromex.aijiyuan._activity._community._content.ContentFragment;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.NewsFragment;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentFragment;
import com.lorromex.aijiyuan._activity._video._all.ShortVideoFragment;
import com.lorromex.aijiyuan._witget.AppBarStateListener;
import com.lorromex.aijiyuan._witget.RoundAvatarImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.log.Logger;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserHomepageActivity extends BaseActivity<UserHomepagePresenter> implements UserHomepageView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.iv_avatar)
    RoundAvatarImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_field)
    TextView tvField;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ctv_focus)
    CheckedTextView ctvFocus;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.iv_avatar_toolbar)
    RoundAvatarImageView ivAvatarToolbar;
    @BindView(R.id.tv_name_toolbar)
    TextView tvNameToolbar;
    @BindView(R.id.ctv_focus_toolbar)
    CheckedTextView ctvFocusToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Starts with four columns; showUserInfo resets the span count to the number of release
     * categories.
     */
    GridLayoutManager layoutManager;
    private PlateCategoryAdapter categoryAdapter;
    @BindView(R.id.iv_background)
    AppCompatImageView ivBackGround;

    /**
     * Compared with BaseApplication.getPersonId() in several places to decide whether the page
     * shows the signed-in user's own profile.
     */
    private String userId;
    /**
     * Built once on the first menu tap and reused after that; blackMenuText is its single entry,
     * and its label is refreshed on every showing.
     */
    private AlertDialog blackDialog;
    TextView blackMenuText = null;
    /**
     * Null until the first successful load, so the callbacks, the avatar click and the menu label
     * all check it before use.
     */
    private UserInfo userDetail;

    /**
     * The activity is the item click listener, so tapping a category tab moves the pager to the
     * same position.
     */
    private void initCategory() {
        layoutManager = new GridLayoutManager(this, 4);
        rvCategory.setLayoutManager(layoutManager);
        categoryAdapter = new PlateCategoryAdapter();
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    @Override
    public void createPresenter() {
        presenter = new UserHomepagePresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        immersive = true;
        // The extra must be present; start() always puts it, and a null here would make the equals
        // call below throw.
        userId = getIntent().getStringExtra("userID");
        Logger.log("equals", userId.equals(BaseApplication.getPersonId()) + userId + " " + BaseApplication.getPersonId());
        // On the user's own profile the menu and both follow buttons are hidden, since
        // blacklisting or following oneself is not offered.
        if (userId.equals(BaseApplication.getPersonId())) {
            ivMenu.setVisibility(View.GONE);
            ctvFocus.setVisibility(View.GONE);
            ctvFocusToolbar.setVisibility(View.GONE);
        } else {
            ivMenu.setVisibility(View.VISIBLE);
            ctvFocus.setVisibility(View.VISIBLE);
            ctvFocusToolbar.setVisibility(View.VISIBLE);
        }
        initCategory();

        // The toolbar copy of avatar, name and follow button appears only when the app bar is
        // fully collapsed; any other state leaves visibility as it was.
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivAvatarToolbar.setVisibility(View.GONE);
                    tvNameToolbar.setVisibility(View.GONE);
                    ctvFocusToolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivAvatarToolbar.setVisibility(View.VISIBLE);
                    tvNameToolbar.setVisibility(View.VISIBLE);
                    // The own-profile check is repeated here because collapsing would otherwise
                    // show the follow button that initView hid.
                    if(userId.equals(BaseApplication.getPersonId())){
                        ctvFocusToolbar.setVisibility(View.GONE);
                    }else {
                        ctvFocusToolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter hides the loading indicator on both success and failure.
        showLoading();
        presenter.loadUserInfo(userId);
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UserHomepageActivity.class);
        // Needed when the caller passes a non-Activity context, which Android does not allow to
        // start an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userID", id);
        context.startActivity(intent);
    }

    @Override
    public void onCoverUpdated(AttentionResult result) {
        // Reloads the whole profile so the new cover is shown; this also rebuilds the category
        // tabs and pager pages.
        presenter.loadUserInfo(userId);
    }

    @Override
    public void showUserInfo(UserInfo userDetail) {
        // Cached for the follow, blacklist, avatar and menu handlers.
        this.userDetail = userDetail;
        // 背景图片
        ImageLoader.loadPhoto(userDetail.getCover(), ivBackGround);
        // 头像
        ImageLoader.loadAvatar(userDetail.getHeadPath(), ivAvatar);
        ivAvatar.setvType(userDetail.getvType());
        // 关注/已关注
        ctvFocus.setText(userDetail.isIsSub() ? "已关注" : "关注");
        // Checked is the opposite of followed: with isIsSub true the text is "已关注" and the button
        // is unchecked.
        ctvFocus.setChecked(!userDetail.isIsSub());
        // 昵称
        tvName.setText(userDetail.getNickName());
        // 认证
        if (userDetail.getField().equals("")) {
            tvField.setText("认证：暂无认证");
        } else {
            tvField.setText("认证：" + userDetail.getField());
        }
        // 简介
        if (userDetail.getIntroduction().equals("")) {
            tvDes.setText("简介：暂无简介");
        } else {
            tvDes.setText("简介：" + userDetail.getIntroduction());
        }
        // 标签
        if (userDetail.getTypeName().equals("")) {
            // With no tag name the tag view is hidden entirely rather than left empty.
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(userDetail.getTypeName());
        }
        // 发布数量，粉丝数量，获赞数量
        tvNum.setText("发布：" + userDetail.getArticleNum() + "   粉丝：" + userDetail.getSubNum() + "   获赞：" + userDetail.getPraiseNum());

        // ---------------顶部悬浮---------------
        ImageLoader.loadAvatar(userDetail.getHeadPath(), ivAvatarToolbar);
        ivAvatarToolbar.setvType(userDetail.getvType());
        tvNameToolbar.setText(userDetail.getNickName());
        ctvFocusToolbar.setText(userDetail.isIsSub() ? "已关注" : "关注");
        ctvFocusToolbar.setChecked(!userDetail.isIsSub());

        // 分类页面
        List<Fragment> fragments = new ArrayList<>();
        List<ReleaseItem> releaseItems = userDetail.getReleaseList();
        // With no categories the method returns before touching the grid or pager. This also keeps
        // setSpanCount from receiving zero, which GridLayoutManager rejects.
        if (releaseItems.size() == 0) {
            return;
        }

        // One column per category keeps every tab on a single row; for example, three categories
        // give a three-column grid.
        layoutManager.setSpanCount(releaseItems.size());
        categoryAdapter.setNewData(releaseItems);
        // Flags 1 to 5 each add one page type in list order. Tab position equals page position
        // only while every flag is in that range, because any other flag adds a tab but no page.
        for (ReleaseItem item : releaseItems) {
            if (item.getSysFlag() == 1) {
                // 资讯
                fragments.add(NewsFragment.newUserInstance(userId, 1));
            } else if (item.getSysFlag() == 2) {
                // 政务
                fragments.add(PoliticsDepartmentFragment.newOtherInstance(userId, 1));
            } else if (item.getSysFlag() == 3) {
                // 视频
                fragments.add(ShortVideoFragment.newInstanceWithOtherId(userId, 1));
            } else if (item.getSysFlag() == 4) {
                // 社区
                fragments.add(ContentFragment.newInstanceWithId(userId, 1));
            } else if (item.getSysFlag() == 5) {
                // 图集
                fragments.add(AtlasTypeFragment.newOtherInstance(userId, 1));
            }
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBlackListed() {
        if (userDetail == null) {
            return;
        }
        // isBlack is stored as an int but read as a boolean. If the user was not blacklisted the
        // flag becomes 1, otherwise 0, and the toast reports the new state.
        userDetail.setIsBlack(!userDetail.getIsBlack() ? 1 : 0);
        showToast(userDetail.getIsBlack() ? "拉黑成功" : "移除成功");
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void onFocusToggled() {
        if (userDetail == null) {
            return;
        }
        // Flips the cached flag instead of reloading, and updates both buttons together so the
        // header and toolbar copies stay in step.
        userDetail.setIsSub(!userDetail.isIsSub());
        ctvFocus.setText(userDetail.isIsSub() ? "已关注" : "关注");
        ctvFocus.setChecked(!userDetail.isIsSub());
        ctvFocusToolbar.setText(userDetail.isIsSub() ? "已关注" : "关注");
        ctvFocusToolbar.setChecked(!userDetail.isIsSub());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; request code 188 is treated as the cover picture
        // selection, and the selection goes to the presenter for upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择封面图片
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    presenter.uploadSelectedImages(selectList);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Jumps without animation; the resulting page change calls onPageSelected, which sets the
        // same selection again.
        categoryAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position, false);
    }

    @OnPageChange({R.id.view_pager})
    public void onPageSelected(int position) {
        // Keeps the tab highlight matching the page when the user swipes.
        categoryAdapter.setSelectedPosition(position);
    }

    private void showMoreDialog() {
        if (blackDialog == null) {
            // Built once and anchored to the bottom of the screen; its single entry is routed to
            // this activity's onClick under R.id.tv_favorite.
            blackDialog = new AlertDialog.Builder(this, R.style.MyRecordDialog)
                    .create();

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_my_record, null, false);
            blackMenuText = view.findViewById(R.id.tv_favorite);
            blackMenuText.setOnClickListener(this);

            blackDialog.getWindow().setGravity(Gravity.BOTTOM);
            blackDialog.setView(view);
        }
        if (userDetail != null) {
            // The label follows the current blacklist state, so the same entry both adds and
            // removes.
            blackMenuText.setText(userDetail.getIsBlack() ? "移除黑名单" : "拉黑");
        }
        blackDialog.show();
    }

    @OnClick({R.id.iv_menu, R.id.ctv_focus, R.id.ctv_focus_toolbar, R.id.iv_avatar, R.id.iv_background})
    @Override
    public void onClick(View v) {
        // Every click handled here, including the dialog entry, sends a signed-out user to the
        // login screen instead.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(this);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_menu:
                showMoreDialog();
                break;
            case R.id.tv_favorite:
                blackDialog.dismiss();
                // Adding to the blacklist asks for confirmation first. Removing, or acting before
                // details have loaded, calls the same request directly, and onBlackListed then
                // flips the cached state.
                if (userDetail != null && !userDetail.getIsBlack()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("确定拉黑用户？");
                    dialog.setMessage("拉黑后此用户所发布的有料和短视频将不在您的相关列表展示 ？");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.blackUser(userId);
                        }
                    });
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                } else {
                    presenter.blackUser(userId);
                }
                break;
            case R.id.ctv_focus:
            // Both follow buttons send the same toggle request, and onFocusToggled updates both of
            // them.
            case R.id.ctv_focus_toolbar:
                presenter.toggleFocus(userId);
                break;
            case R.id.iv_avatar:
                if (userDetail != null) {
                    List<String> images = new ArrayList<>();
                    images.add(userDetail.getHeadPath());
                    // Opens the picture viewer on a one-item list holding only the avatar,
                    // starting at index 0.
                    PictureBrowser.open(this, images, 0);
                }
                break;
            case R.id.iv_background:
                // Only the owner can change the cover; the chosen picture comes back through
                // onActivityResult.
                if (userId.equals(BaseApplication.getPersonId())) {
                    PictureBrowser.selectPicture(this);
                }
                break;
        }
    }
}
