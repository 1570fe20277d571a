/*
 * Shows the current member's favourites as a row of category tabs above a pager with one page per
 * category. loadData asks CollectPresenter for the member's info, using the id from
 * BaseApplication. showCollections then builds the tabs and, from each item's sysFlag, the
 * matching list fragment. A tab tap moves the pager without animation, and a page change
 * highlights the matching tab, so selection stays in step both ways. On failure an error view is
 * shown, and tapping it reloads.
 */
package com.lorromex.aijiyuan._activity._collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.lorromex.aijiyuan._activity._news.NewsFragment;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartmentFragment;
import com.lorromex.aijiyuan._activity._subscribe._user.PlateCategoryAdapter;
import com.lorromex.aijiyuan._activity._subscribe._user.ReleaseItem;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.lorromex.aijiyuan._activity._video._all.ShortVideoFragment;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.viewError)
    View viewError;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    // 内容类别
    private GridLayoutManager layoutManager;
    // 适配器
    private PlateCategoryAdapter categoryAdapter;

    @Override
    public void createPresenter() {
        presenter = new CollectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("我的收藏");

        initViews();
    }

    @OnClick(R.id.viewError)
    public void onClick(View view) {
        // The check guards against the handler being bound to more views later; today only
        // viewError reaches it.
        if (view.getId() == R.id.viewError) {
            loadData();
        }
    }

    private void initViews() {
        // A span count of 4 is only the starting value; showCollections resets it to the number of
        // categories so every tab fits in one row.
        layoutManager = new GridLayoutManager(this, 4);
        rvCategory.setLayoutManager(layoutManager);
        categoryAdapter = new PlateCategoryAdapter();
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        presenter.loadCollections(BaseApplication.getPersonId());
    }

    @Override
    public void showError(int code, String message) {
        // The code and message are ignored; only the retry view is shown.
        viewError.setVisibility(View.VISIBLE);
    }

    // 栏目点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 选中项目
        categoryAdapter.setSelectedPosition(position);
        // 切换页面
        viewPager.setCurrentItem(position, false);
    }

    // 页面切换
    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        // 选中项目
        categoryAdapter.setSelectedPosition(position);
    }

    /**
     * Opens the screen with no extras; the member id is read in loadData, not passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showCollections(UserInfo data) {
        // Hides the retry view before the size check, so it is hidden even when the list is empty.
        viewError.setVisibility(View.GONE);
        List<Fragment> fragmentList = new ArrayList<>();
        List<ReleaseItem> items = data.getCollectionList();
        // An empty list returns before the adapter or pager is touched, leaving whatever they
        // already showed.
        if (items.size() == 0) {
            return;
        }
        // 栏目设置
        layoutManager.setSpanCount(items.size());
        // For example, three categories give a span count of 3, so each tab takes a third of the
        // row.
        categoryAdapter.setNewData(items);
        // 不同栏目加载不同内容
        for (ReleaseItem it : items) {
            // sysFlag values 1 to 5 each select one fragment kind (news, government affairs,
            // video, community, atlas), all created with a null id and the same second argument 2;
            // any other value adds no page.
            if (it.getSysFlag() == 1) {
                // 新闻
                fragmentList.add(NewsFragment.newUserInstance(null, 2));
            } else if (it.getSysFlag() == 2) {
                // 政务
                fragmentList.add(PoliticsDepartmentFragment.newOtherInstance(null, 2));
            } else if (it.getSysFlag() == 3) {
                // 视频
                fragmentList.add(ShortVideoFragment.newInstanceWithOtherId(null, 2));
            } else if (it.getSysFlag() == 4) {
                // 社区
                fragmentList.add(ContentFragment.newInstanceWithId(null, 2));
            } else if (it.getSysFlag() == 5) {
                // 图集
                fragmentList.add(AtlasTypeFragment.newOtherInstance(null, 2));
            }
        }
        // 加载
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // A new pager adapter is built on every successful load, replacing the previous set of
        // pages.
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, for example 5 for five categories, so no page is torn
        // down when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Starts on the first category.
        viewPager.setCurrentItem(0);
    }
}
