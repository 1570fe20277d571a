/*
 * Hosts the short-video tab: a horizontal category strip over a ViewPager with one
 * VideoPlayFragment per category. initData asks the presenter for categories; showCategories fills
 * the strip and rebuilds the pager, while showError shows an error view that retries when tapped.
 * The strip and the pager stay in step both ways: tapping a category moves the pager, and a page
 * change highlights that category and scrolls to it. Visibility hints are passed on to the child
 * pages, and the publish button checks login and then camera and audio permissions before opening
 * the recorder.
 */
package com.lorromex.aijiyuan._activity._video._player._container;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._video._all.VideoCategory;
import com.lorromex.aijiyuan._activity._video._player._fragment.VideoPlayFragment;
import com.lorromex.aijiyuan._activity._video._rank.VideoRankActivity;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortVideosFragment extends BaseFragment<ShortVideosPresenter> implements ShortVideosView, BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener {
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_error)
    View viewError;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    /**
     * Rebuilt on each category load; its indexes match the category list and the pager pages.
     */
    List<Fragment> fragments = new ArrayList<>();
    VideoCategoryAdapter categoryAdapter;
    /**
     * Requested together; onPermissionResult receives one boolean for the whole set.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private void initCategoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(layoutManager);
        categoryAdapter = new VideoCategoryAdapter();
        categoryAdapter.setOnItemClickListener(this);
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * One page per category, in category order, each built from its typeId. The offscreen limit
     * equals the page count, so once created every page is kept; with 8 categories all 8 fragments
     * stay alive. ViewPager raises a limit of 0 to 1.
     */
    private void setupViewPager(List<VideoCategory> datas) {
        fragments.clear();
        for (int i = 0; i < datas.size(); i++) {
            VideoCategory category = datas.get(i);
            fragments.add(VideoPlayFragment.newInstance(category.getTypeId()));
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    public static ShortVideosFragment newInstance() {
        ShortVideosFragment fragment = new ShortVideosFragment();
        return fragment;
    }

    @Override
    public void showCategories(List<VideoCategory> datas) {
        // Hides any earlier error view before showing the new data.
        viewError.setVisibility(View.GONE);
        categoryAdapter.setNewData(datas);
        setupViewPager(datas);
    }

    @Override
    protected void onPermissionResult(boolean result, List objects) {
        super.onPermissionResult(result, objects);
        if (result) {
            VideoRecordActivity.start(getContext(), 0x3e0);
        } else {
            showToast("拍摄视频需要相机和音频权限，请允许！");
        }
    }

    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position) {
        categoryAdapter.setSelectedIndex(position);
        rvCategory.smoothScrollToPosition(position);
    }

    @Override
    public void showError(int errorCode, String message) {
        viewError.setVisibility(View.VISIBLE);
        showToast(message);
    }

    @Override
    @OnClick({R.id.view_error, R.id.iv_publish, R.id.iv_rank})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_error:
                presenter.loadCategories();
                break;
            case R.id.iv_publish:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                checkPermissions(permissions);
                break;
            case R.id.iv_rank:
                VideoRankActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        categoryAdapter.setSelectedIndex(position);
        // false makes the pager jump straight to the tapped category instead of scrolling through
        // the pages between.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Raises these views in their parent's drawing order, so they are drawn above the pager.
        rvCategory.bringToFront();
        ivPublish.bringToFront();
        ivRank.bringToFront();
        initCategoryList();
    }

    @Override
    public void createPresenter() {
        presenter = new ShortVideosPresenter();
    }

    @Override
    public void initData() {
        presenter.loadCategories();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_videos;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When hidden, every child page is told it is hidden; when shown, only the current page is
        // told, so off-screen pages are not marked visible. The null check is needed because this
        // hint can arrive before the views are bound.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        } else {
            //可见时只通知当前页
            if (viewPager != null && fragments.size() != 0) {
                fragments.get(viewPager.getCurrentItem()).setUserVisibleHint(true);
            }
        }
    }
}
