/*
 * Shows the home screen: a horizontal tab strip above a ViewPager of content pages, a scrolling
 * notice line, header images and a publish popup. loadData asks HomepagePresenter for categories
 * and notices, and the presenter answers through the HomepageView callbacks. showCategories then
 * rebuilds pages and tabs together through fillFragments. The strip and the pager stay in step
 * both ways: a tab tap moves the pager in onItemClick, and a page change highlights its tab in
 * onPageSelected. Actions that need an account first check the stored token and open the login
 * screen when it is empty.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.AtlasFragment;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._celebrity.CelebrityFragment;
import com.lorromex.aijiyuan._activity._community._activity.ActivityFragment;
import com.lorromex.aijiyuan._activity._community._content.ContentFragment;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.NewsFragment;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsFragment;
import com.lorromex.aijiyuan._activity._news._fuse._type.FuseTypeFragment;
import com.lorromex.aijiyuan._activity._news._recommend.RecommendUserFragment;
import com.lorromex.aijiyuan._activity._podcast.PodcastFragment;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._search._input.SearchInputActivity;
import com.lorromex.aijiyuan._activity._video._all.ShortVideoFragment;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._goods.GoodsListFragment;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.lorromex.aijiyuan._fragment._politics.PoliticsFragment;
import com.lorromex.aijiyuan._fragment._visual.VisualFragment;
import com.lorromex.aijiyuan._fragment._web.WebFragment;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.MarqueeSwitcherView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, tab-item and marquee-item listener, so the bound views and the popup menu
 * rows all reach onClick.
 */
public class HomepageFragment extends BaseFragment<HomepagePresenter> implements HomepageView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, MarqueeSwitcherView.OnMarqueeItemClickListener<String> {

    @BindView(R.id.marqueeView)
    MarqueeSwitcherView<String> marqueeView;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.viewError)
    View viewError;
    @BindView(R.id.iv_reporter)
    ImageView ivReporter;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Publish popup menu. It is built on the first showPopupMenu call and reused after that, and
     * its rows call back into onClick.
     */
    private AlertDialog dialog;
    private NewsCategoryAdapter categoryAdapter;
    /**
     * Pages for the pager, in the same order as the tabs given to categoryAdapter, so index i here
     * is tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Camera and microphone must both be granted before the video recorder opens.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Override
    @OnClick({R.id.tv_search, R.id.iv_reporter, R.id.iv_publish, R.id.viewError})
    public void onClick(View view) {
        // Bound views and popup rows share this handler, so the switch is on the view id.
        switch (view.getId()) {
            // The error view doubles as a retry button: tapping it asks again for the categories
            // that failed to load.
            case R.id.viewError:
                presenter.fetchCategories();
                break;
            case R.id.view_search:
                marqueeView.performClick();
                break;
            case R.id.menu:
                // An empty token means no one is signed in, so the login screen opens instead of
                // the menu.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                showPopupMenu(view);
                break;
            case R.id.iv_reporter:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                // The presenter loads a link item and, on success, opens it through openLink.
                presenter.fetchHeaderItem();
                break;
            case R.id.tvInterrogation:
                // Each popup row dismisses the menu first, so the menu closes even when the user
                // is sent to log in.
                dialog.dismiss();
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                // The server decides whether this account may publish here, and its answer arrives
                // in handleCertify.
                presenter.checkCertify();
                break;
            case R.id.tvVideo:
                dialog.dismiss();
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                // Asks for camera and microphone together. onPermissionResult opens the recorder
                // only when all of them are granted.
                checkPermissions(new String[][]{permissions});
                break;
            case R.id.tvWords:
                dialog.dismiss();
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                PublishTextActivity.startWithFlag(getActivity(), 2);
                break;
            default:
                break;
        }
    }

    @OnPageChange(R.id.view_pager)
    public void onPageSelected(int position) {
        // The reporter button is shown only while the second page (index 1) is on screen.
        ivReporter.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        categoryAdapter.setSelectedPosition(position);
        // Scrolls the horizontal strip so that the highlighted tab is visible.
        rvCategory.smoothScrollToPosition(position);
    }

    @Override
    protected void onPermissionResult(boolean allGranted, List deniedPermissions) {
        super.onPermissionResult(allGranted, deniedPermissions);
        // allGranted is false when either camera or audio is refused, and then only a toast is
        // shown.
        if (allGranted) {
            VideoRecordActivity.start(getContext(), 992);
        } else {
            showToast("拍摄视频需要相机和音频权限，请允许！");
        }
    }

    @Override
    public void handleCertify(boolean result) {
        // When true, publishing opens with flag 1. When false, a non-cancelable dialog offers
        // influencer certification, and only its positive button leaves this screen.
        if (result) {
            PublishTextActivity.startWithFlag(getContext(), 1);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示").setMessage("暂无权限，\n去进行大V认证？")
                    .setCancelable(false).setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            InfluencerActivity.start(getContext());
                        }
                    }).create().show();
        }
    }

    @Override
    public void onMarqueeItemClick(List<String> datas, int position, TextView view) {
        // The tapped notice text is carried into the search input as its query.
        SearchInputActivity.start(getContext(), datas.get(position));
    }

    @Override
    public void openLink(BannerItem item) {
        // Opens the link returned by fetchHeaderItem in the in-app web screen, with an empty
        // title.
        WebActivity.openUrlWithTitle(getContext(), item.getUrl(), "");
    }

    @Override
    public void showCategories(List<PageConfig> categories) {
        // Hides any retry view left by an earlier failure before the pages are rebuilt.
        viewError.setVisibility(View.GONE);
        fillFragments(categories);
    }

    @Override
    public void showError(int code, String msg) {
        // Shows the retry view, whose tap calls fetchCategories again.
        viewError.setVisibility(View.VISIBLE);
        showToast(msg);
    }

    @Override
    public void showNotices(List<String> notices) {
        marqueeView.startWithList(notices);
        marqueeView.setItemClickListener(this);
    }

    @Override
    public void showNoticesError() {
        // When notices fail, one fixed headline fills the marquee so it is not left blank. No item
        // click listener is attached here.
        List<String> defaultNoticeList = new ArrayList<>();
        defaultNoticeList.add("党政要闻");
        // The app-wide font is applied only when custom fonts are switched on.
        if (BaseActivity.useCustomFont) {
            marqueeView.setTypeface(BaseApplication.typeface);
        }
        marqueeView.startWithList(defaultNoticeList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onDestroy() {
        // Dismissing the popup on destroy keeps its window from outliving the fragment.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Highlights the tapped tab and jumps to its page without animation. Tab positions equal
        // page indexes because fillFragments fills both lists in step.
        categoryAdapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The header background and icon image URLs are read from stored preferences under topNav
        // and topLeft.
        ImageLoader.loadWithPlaceholder(PreferenceUtils.get("topNav", ""), R.mipmap.img_net_default_1, ivBg);
        ImageLoader.loadWithPlaceholder(PreferenceUtils.get("topLeft", ""), R.mipmap.img_net_default, ivIcon);
        // The adapter must exist before any category data arrives, because showCategories and
        // onPageSelected both use it.
        initCategoryList();
    }

    @Override
    public void createPresenter() {
        presenter = new HomepagePresenter();
    }

    @Override
    public void loadData() {
        // Categories and notices load independently, and either may answer first.
        presenter.fetchCategories();
        presenter.fetchNotices();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log("HomepageFragment-isVisibleToUser", String.valueOf(isVisibleToUser));
        // Hiding the home screen hides every child page, so none of them goes on acting as
        // visible.
        if (!isVisibleToUser) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        } else if (viewPager != null && fragments.size() != 0) {
            // When shown again, only the pager's current page is marked visible. The null check
            // covers calls before the views are bound, and the size check covers calls before any
            // categories have loaded.
            fragments.get(viewPager.getCurrentItem()).setUserVisibleHint(true);
        }

    }

    private void initCategoryList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvCategory.setLayoutManager(layoutManager);
        categoryAdapter = new NewsCategoryAdapter();
        // Tab taps arrive in onItemClick.
        categoryAdapter.setOnItemClickListener(this);
        rvCategory.setAdapter(categoryAdapter);
    }

    /**
     * Rebuilds every page. pageClass decides the fragment type, and a value not listed adds no
     * page, so its tab is left out of the strip as well to keep tabs and pages in step.
     */
    private void fillFragments(List<PageConfig> list) {
        // Clearing first makes each call rebuild the page list from scratch instead of appending
        // to it.
        fragments.clear();
        List<PageConfig> shown = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PageConfig config = list.get(i);
            // The size before this config is compared after the chain to tell whether a page was
            // added. For example, pageClasses [1, 5, 2] give two pages and two tabs, because 5
            // matches no branch.
            int before = fragments.size();
            if (config.getPageClass() == 1) {
                // fragments.size() here is the index that the new page will take in the pager.
                fragments.add(FuseNewsFragment.newInstanceForType(config.getPageId(), fragments.size()));
            } else if (config.getPageClass() == 2) {
                //获取短视频列表
                fragments.add(ShortVideoFragment.newInstance());
            } else if (config.getPageClass() == 3) {
                fragments.add(PoliticsFragment.newInstance());
            } else if (config.getPageClass() == 6) {
                fragments.add(NewsFragment.newDefaultInstance());
            } else if (config.getPageClass() == 7) {
                fragments.add(RecommendUserFragment.newInstance(config.getPageId(), false));
            } else if (config.getPageClass() == 8) {
                //图集
                fragments.add(AtlasFragment.newInstance());
            } else if (config.getPageClass() == 9) {
                fragments.add(VisualFragment.newInstance());
            } else if (config.getPageClass() == 10) {
                //活动列表
                fragments.add(ActivityFragment.newInstance(false));
            } else if (config.getPageClass() == 11) {
                fragments.add(ContentFragment.newInstance());
            } else if (config.getPageClass() == 12) {
                fragments.add(CelebrityFragment.newInstance(config.getPageId()));
            } else if (config.getPageClass() == 13) {
                fragments.add(FuseTypeFragment.newInstance(config.getPageId()));
            } else if (config.getPageClass() == 14) {
                // Uses a fixed type id and index 0, not this config's pageId or position.
                fragments.add(FuseNewsFragment.newInstanceForType("708eecf45e3047518f3ef6267dafd66b", 0));
            } else if (config.getPageClass() == 16) {
                // Passes the pageClass itself along with the id and the page's future index.
                fragments.add(FuseNewsFragment.newInstance(config.getPageClass(), config.getPageId(), fragments.size()));
            } else if (config.getPageClass() == 18){
                fragments.add(GoodsListFragment.newInstance());
            } else if (config.getPageClass() == 19) {
                fragments.add(PodcastFragment.newInstance());
            } else if (config.getPageClass() == 20) {
                //WEB
                fragments.add(WebFragment.newInstance(config.getUrl()));
            }
            if (fragments.size() > before) {
                shown.add(config);
            }
        }
        // Only configs that produced a page become tabs.
        categoryAdapter.setNewData(shown);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive offscreen, so switching tabs does not rebuild pages, at the cost
        // of holding all of them in memory.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Opens on the second page (index 1), the page on which onPageSelected shows the reporter
        // button.
        viewPager.setCurrentItem(1);
    }

    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }

    private void showPopupMenu(View view) {
        // Once the dialog is built it is shown again as it was, so later calls do not re-read the
        // anchor view's position.
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new AlertDialog.Builder(getContext(), R.style.PopupMenuDialog).create();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_dialog_menu, null, false);
        contentView.findViewById(R.id.tvInterrogation).setOnClickListener(this);
        contentView.findViewById(R.id.tvVideo).setOnClickListener(this);
        contentView.findViewById(R.id.tvWords).setOnClickListener(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes(); //获取dialog当前的布局参数
        // Places the menu at the top right, with its vertical offset set to the tapped view's
        // bottom minus 12 dp.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.y = view.getBottom() - ScreenUtils.dp2px(12.0F);
        window.setAttributes(params);
        // Adds 6 dp of spacing on the right of the menu content.
        dialog.setView(contentView, 0, 0, ScreenUtils.dp2px(6.0F), 0);
        dialog.show();
    }

}
