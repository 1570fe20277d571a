/*
 * Shows one page of the mixed news feed in a RecyclerView and routes clicks from the feed and from
 * nested adapters back into itself. The presenter fills the list through showList and
 * showListError, and loadData asks it for the base class's current page. The fragment also loads a
 * recommendation list, shown as a swipeable video carousel header, when its position argument is
 * 1, pageClass is not 16 and its parent is HomepageFragment. Article previews load the detail
 * through the presenter and open it in a floating window that depends on the overlay permission.
 * Follow toggles travel through the presenter and return through toggleAttention, which relies on
 * recommendUserAdapter having been saved by the click that started them.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._broadcast.BroadcastActivity;
import com.lorromex.aijiyuan._activity._live._read.ReadActivity;
import com.lorromex.aijiyuan._activity._live._tv.TVLiveActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._news.VideoRecommendAdapter;
import com.lorromex.aijiyuan._activity._subscribe._add.AddFocusActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._fragment._homepage.HomepageFragment;
import com.lorromex.aijiyuan._witget.DraggableFloatWindow;
import com.umeng.socialize.utils.ContextUtil;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class FuseNewsFragment extends BaseListFragment<FuseNewsEntity, FuseNewsPresenter>
        implements FuseNewsView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.rlv_infoList)
    RecyclerView rvNews;

    /**
     * Page id passed to loadArticles. A null value means no pageId is sent.
     */
    private String newsType;
    private FuseNewsAdapter newsAdapter;
    /**
     * Replaced by each createCarouselHeader call and null until a carousel is shown, which is why
     * setUserVisibleHint checks it.
     */
    private VideoRecommendAdapter videoRecommendAdapter;
    /**
     * Holds the adapter from the last iv_cover or cb_attenton click, so toggleAttention can update
     * the row the presenter reports back.
     */
    private FuseRecommendUserAdapter recommendUserAdapter;
    /**
     * Both values are read from the arguments in initView. pageClass 16 adds the entrance header
     * and prevents the carousel load.
     */
    private int position = 0, pageClass = 0;

    /**
     * Replaces every existing header with the entrance row, whose three shortcuts are handled in
     * onClick.
     */
    private void addEntranceHeader() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.header_entrance, rvNews, false);
        v.findViewById(R.id.tv_TV).setOnClickListener(this);
        v.findViewById(R.id.tv_zhuanfa).setOnClickListener(this);
        v.findViewById(R.id.tv_dianzan).setOnClickListener(this);
        newsAdapter.removeAllHeaderView();
        newsAdapter.addHeaderView(v);
    }

    /**
     * The positive button opens the system overlay-permission screen for this package with request
     * code 1. The negative button only dismisses the dialog.
     */
    private void showOverlayPermissionDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage("您的手机没有授予悬浮窗权限，请开启后再试");
        builder.setCancelable(true);
        builder.setNegativeButton("暂不开启", null);
        builder.setPositiveButton("现在去开启", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + ContextUtil.getPackageName()));
                startActivityForResult(intent, 1);
            }
        });
        builder.create().show();
    }

    /**
     * 【轮播】
     */
    private View createCarouselHeader(final List<NewsItem> banners) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.header_video_carousel, rvNews, false);
        final TextView tv = (TextView) v.findViewById(R.id.tv_listTitle);
        final TextView tvHint = (TextView) v.findViewById(R.id.tv2);
        final RadioGroup mRgvb = (RadioGroup) v.findViewById(R.id.rgvb);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Height is four thirds of the screen width, computed in integer steps. On a 1080-pixel
        // screen, 1080 / 3 * 4 = 1440.
        layoutParams.height = ScreenUtils.getScreenWidth() / 3 * 4;
        v.setLayoutParams(layoutParams);
        RecyclerView rlvVideoRecommend = (RecyclerView) v.findViewById(R.id.rlv_infoList);
        // Whenever the helper picks a target page i, the counter, the playing position, the radio
        // indicator and the title all move to i, so these views follow every swipe.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
                int i = super.findTargetSnapPosition(lm, velocityX, velocityY);
                tvHint.setText((i + 1) + "/" + banners.size());
                videoRecommendAdapter.setPlayingPosition(i);
                mRgvb.check(mRgvb.getChildAt(i).getId());
                tv.setText(banners.get(i).getArticleTitle());
                return i;
            }
        };
        pagerSnapHelper.attachToRecyclerView(rlvVideoRecommend);
        rlvVideoRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag snaps without a fling. With no velocity the helper's target is the
                // item that the list settled on, so the override syncs to it as well, unless a
                // fling already did.
                int settled = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && settled != RecyclerView.NO_POSITION
                        && settled != videoRecommendAdapter.getPlayingPosition()) {
                    pagerSnapHelper.findTargetSnapPosition(recyclerView.getLayoutManager(), 0, 0);
                }
            }
        });
        rlvVideoRecommend.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        videoRecommendAdapter = new VideoRecommendAdapter();
        videoRecommendAdapter.setNewData(banners);
        rlvVideoRecommend.setAdapter(videoRecommendAdapter);
        RadioButton rb = null;
        // Adds one indicator button per banner, each taking a 1/n share of the screen width. With
        // 4 banners on a 1080-pixel screen each button is 270 pixels wide.
        for (NewsItem banner : banners) {
            rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_rg_video_recommend, mRgvb, false);
            ViewGroup.LayoutParams lp = rb.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth() / banners.size();
            rb.setLayoutParams(lp);
            mRgvb.addView(rb);
        }
        videoRecommendAdapter.setOnItemClickListener(this);
        // The counter and indicator start at the first page. banners is non-empty here because
        // showCarousel returns before calling this on an empty list, so getChildAt(0) exists.
        tvHint.setText("1/" + banners.size());
        mRgvb.check(mRgvb.getChildAt(0).getId());
        CheckBox cbMute = (CheckBox) v.findViewById(R.id.cb_Mute);
        cbMute.setOnCheckedChangeListener(this);
        return v;
    }

    /**
     * The adapter starts empty and receives data through showList. The entrance header is added
     * after setAdapter, and only when pageClass is 16.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvNews.setLayoutManager(linearLayoutManager);
        List<FuseNewsEntity> data = new ArrayList<>();
        newsAdapter = new FuseNewsAdapter(getContext(), data);
        newsAdapter.setOnItemClickListener(this);
        newsAdapter.setOnItemChildClickListener(this);
        rvNews.setAdapter(newsAdapter);
        if (pageClass == 16) {//首页-视频-视频
            addEntranceHeader();
        }
    }

    /**
     * initView reads these three keys back, so the fragment expects to be built by one of these
     * factories.
     */
    public static FuseNewsFragment newInstance(int pageClass, String type, int position) {
        FuseNewsFragment fragment = new FuseNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageClass", pageClass);
        bundle.putString("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance with pageClass 0, so the entrance header is never added.
     */
    public static FuseNewsFragment newInstanceForType(String type, int position) {
        FuseNewsFragment fragment = new FuseNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageClass", 0);
        bundle.putString("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showCarousel(List<NewsItem> banners) {
        // Headers are cleared first, so a null or empty list leaves the feed with no header at
        // all, including the entrance header.
        newsAdapter.removeAllHeaderView();
        if (banners == null || banners.size() == 0) {
            return;
        }
        newsAdapter.removeAllHeaderView();
        newsAdapter.addHeaderView(createCarouselHeader(banners));
    }

    @Override
    protected void loadData() {
        presenter.loadArticles(page, newsType);
    }

    DraggableFloatWindow floatWindow;

    /**
     * 文章详情
     */
    @Override
    public void showArticleDetail(NewsDetail detail) {
        // Before Android M there is no runtime overlay check, so the window is shown directly.
        // From M on it is shown only if the user has granted the permission; otherwise the dialog
        // asks for it and this detail is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                //若没有权限，提示获取
                showOverlayPermissionDialog();
            } else {
                floatWindow = DraggableFloatWindow.show(getActivity(), detail.getArticleTitle(), detail.getTextContent(), 1, true);
            }
        } else {
            floatWindow = DraggableFloatWindow.show(getActivity(), detail.getArticleTitle(), detail.getTextContent(), 1, true);
        }
    }

    /**
     * 文章详情-错误
     */
    @Override
    public void showArticleError(int code, String message) {
        showToast(message);
    }

    /**
     * 列表-错误
     */
    @Override
    public void showListError(int code, String message) {
        setListError(newsAdapter, code, message);
    }

    /**
     * 列表
     */
    @Override
    public void showList(final List<FuseNewsEntity> newsList) {
        setListData(newsAdapter, newsList);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_Mute:
                videoRecommendAdapter.setMute(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_TV:
                TVLiveActivity.start(getActivity());
                break;
            case R.id.tv_zhuanfa:
                ReadActivity.start(getActivity());
                break;
            case R.id.tv_dianzan:
                BroadcastActivity.launch(getActivity());
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The feed adapter and nested adapters share this listener, so the adapter argument
        // differs by id: iv_cover and cb_attenton cast it to FuseRecommendUserAdapter, iv_read
        // reads a NewsItem, and tv_more uses newsAdapter's own FuseNewsEntity.
        switch (view.getId()) {
            case R.id.iv_cover:
                recommendUserAdapter = (FuseRecommendUserAdapter) adapter;
                UserHomepageActivity.start(view.getContext(), (recommendUserAdapter.getItem(position)).getArticleId());

                break;
            case R.id.iv_read:
                presenter.loadArticleDetail(((NewsItem) adapter.getItem(position)).getArticleId());
                break;
            case R.id.cb_attenton:
                // An empty token means no logged-in user, so the login screen opens and nothing is
                // toggled.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                // The presenter hides this loading indicator on both success and failure.
                showLoading();
                recommendUserAdapter = (FuseRecommendUserAdapter) adapter;
                // The row position goes out with the request and comes back through
                // toggleAttention, which uses the adapter saved on the line above.
                presenter.toggleSubscription((recommendUserAdapter.getItem(position)).getArticleId(), position);
                break;
            case R.id.iv_delete:
                // Removes the row from the local list only; no request is sent.
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                break;
            case R.id.tv_more:
                FuseNewsEntity entity = newsAdapter.getItem(position);
                NewsItem vitemsBannerEntity = entity.getData().get(0);
                newsAdapter.openItem(vitemsBannerEntity);
                break;
            case R.id.iv_end:
                AddFocusActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on whole feed blocks do nothing. Only adapters whose items are NewsItem, such as
        // the carousel, open an item here.
        if (adapter.getItem(position) instanceof FuseNewsEntity) return;
        NewsItem articleBean = (NewsItem) adapter.getItem(position);
        newsAdapter.openItem(articleBean);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every playing video when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initView(Bundle state) {
        // Arguments must be read before initRecyclerView, because that method decides the entrance
        // header from pageClass.
        initRefreshLayout(R.id.refresh_layout);
        newsType = getArguments().getString("type");
        position = getArguments().getInt("position");
        pageClass = getArguments().getInt("pageClass");

        initRecyclerView();
    }

    @Override
    public void createPresenter() {
        presenter = new FuseNewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The carousel load needs all three conditions: position 1, pageClass other than 16, and a
        // parent whose simple class name equals HomepageFragment's. The parent is matched by name
        // rather than with instanceof.
        if (position == 1)
            if (pageClass != 16) {
                if ((getParentFragment().getClass().getSimpleName()).equals(HomepageFragment.class.getSimpleName()))//判断父Fragment是否是HomepageFragment
                    presenter.loadRecommendUsers();
            }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("Fuse-isVisibleToUser", position + ":" + isVisibleToUser);
        // Becoming hidden stops all videos. Becoming visible rebinds the carousel, if one exists.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        } else if (videoRecommendAdapter != null)
            videoRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void toggleAttention(int position) {
        // position indexes the adapter saved at click time. isAttention 0 becomes 1, and any other
        // value, for example 1 or 2, becomes 0.
        if (recommendUserAdapter != null) {
            final NewsItem vitemsArticlesBean = recommendUserAdapter.getItem(position);
            vitemsArticlesBean.setIsAttention(vitemsArticlesBean.getIsAttention() == 0 ? 1 : 0);
            recommendUserAdapter.notifyItemChanged(position);
        }
    }
}
