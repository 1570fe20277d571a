/*
 * Shows one news article with its comments, building every article section as a header view above
 * the paged comments in a single RecyclerView. After initView reads the "newsID" extra, sets up
 * the list and registers with EventBus, initData asks the presenter to load. The presenter answers
 * through the NewsDetailsView callbacks. showNewsDetail stores newsDetail, stacks the headers and
 * starts the read-time timer, while the click handlers turn taps into presenter calls. Later
 * callbacks flip fields on newsDetail and refresh the matching views, so anything that touches
 * newsDetail assumes showNewsDetail has already run.
 */
package com.lorromex.aijiyuan._activity._news._details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.NewsAdapter;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._comment.NewsCommentChildActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.lorromex.aijiyuan._witget.DraggableFloatWindow;
import com.lorromex.aijiyuan._witget.RoundAvatarImageView;
import com.umeng.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.log.Logger;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.CheckedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Comment is the row type of the refresh list and NewsDetailsModel is the presenter, stored in the
 * inherited presenter field by createPresenter.
 */
public class NewsDetailsActivity extends BaseRefreshActivity<Comment, NewsDetailsModel>
        implements NewsDetailsView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.iv_bottom_back)
    ImageView ivBottomBack;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_collect)
    CheckedImageView ivCollect;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar_top)
    ImageView ivAvatarTop;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    /**
     * Kept as a field so the scroll listener can ask it for the first visible row and tell when
     * the list is back at its top.
     */
    LinearLayoutManager commentLayoutManager;
    private String newsId;

    private CommentAdapter commentAdapter;
    private NewsAdapter recommendAdapter;

    /**
     * Stays null until showNewsDetail runs, which is why most click cases check it before use.
     */
    protected NewsDetail newsDetail;
    TextView headerTitleView;
    /**
     * followView is assigned only when buildAuthorHeader takes the non-admin branch, and
     * praiseView only in buildInfoHeader.
     */
    CheckedTextView followView, praiseView;
    WebView webView;
    DraggableFloatWindow floatWindow;
    /**
     * Created in showNewsDetail and cleared in onDestroy, where its pending message is also
     * removed.
     */
    private ReadTimeHandler readTimer;

    /**
     * Running sum of vertical scroll deltas in pixels, used to decide when the top title bar shows
     * the author.
     */
    private int scrollOffset;   //滚动距离
    /**
     * Set by the share actions and read once in onRestart, which then reports the article through
     * favoriteArticle.
     */
    private boolean needRefresh = false;
    private boolean newestFirst = false;
    private AlertDialog overlayDialog;

    /**
     * Registered on the WebView under the name "imageListener". Page script calls getSrc off the
     * main thread, so the work is posted to the UI thread before it touches views.
     */
    public class VideoSrcBridge implements Serializable {

        @JavascriptInterface
        public void getSrc(final String src) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.log("getSrc", "javascript:" + src);
                    // Stores the URL the page reported on the shared newsDetail before playVideo
                    // reads it back.
                    newsDetail.setVideoUrl(src);
                    playVideo(newsDetail);
                }
            });
        }
    }

    /**
     * Handlers for row taps and child-view taps both point at this activity, so onItemClick and
     * onItemChildClick receive the comment list's events.
     */
    private void initCommentList() {
        commentLayoutManager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(commentLayoutManager);
        commentAdapter = new CommentAdapter();
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        rvComments.setAdapter(commentAdapter);
    }

    private void initRecommendList(RecyclerView rvRecommend, List<NewsItem> itemList) {
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        // The list is handed both to the constructor and to setNewData. Item taps go to
        // onItemClick, which reads items back from recommendAdapter.
        recommendAdapter = new NewsAdapter(itemList, true);
        recommendAdapter.setNewData(itemList);
        recommendAdapter.setOnItemClickListener(this);
        rvRecommend.setAdapter(recommendAdapter);
    }

    private void initPhotos(List<String> imgPaths, RecyclerView rvPhoto) {
        PhotoAdapter photoAdapter = new PhotoAdapter(imgPaths);
        photoAdapter.attachTo(rvPhoto.getContext(), rvPhoto);
    }

    /**
     * Only articles that are not on the video path get this listener, so the top title bar reacts
     * to scrolling only for them.
     */
    private void initScrollListener() {
        rlTitle.setVisibility(View.VISIBLE);
        rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example: dp2px(85) is 170 px on a density-2 screen. Two scrolls of 100 px
                // bring scrollOffset to 200, which passes the threshold and shows the top title.
                scrollOffset += dy;
                if (scrollOffset > ScreenUtils.dp2px(85)) {
                    // Admin-published articles have no avatar in the top bar because
                    // buildAuthorHeader hides ivAvatarTop for them.
                    if (newsDetail != null && !newsDetail.getAdminPublish()) {
                        ivAvatarTop.setVisibility(View.VISIBLE);
                    }
                    tvTitleTop.setVisibility(View.VISIBLE);
                } else {
                    ivAvatarTop.setVisibility(View.GONE);
                    tvTitleTop.setVisibility(View.GONE);
                }
                //滑到顶部时重置滚动距离
                if (commentLayoutManager.findFirstVisibleItemPosition() == 0
                        && commentLayoutManager.getChildAt(0).getY() == 0) {
                    // Once the first row sits exactly at the top, the sum restarts from zero so
                    // the threshold is measured from the true top.
                    scrollOffset = 0;
                }
            }
        });
    }

    /**
     * Reached from showNewsDetail when moduleId is 4, and from the page bridge. It makes the
     * player area visible, sets it up with the URL and title, and starts playback right away.
     */
    private void playVideo(NewsDetail newsDetail) {
        rlVideo.setVisibility(View.VISIBLE);
        JzvdStd jzvdStd = findViewById(R.id.jzvd_std);
        jzvdStd.setUp(newsDetail.getVideoUrl(), newsDetail.getArticleTitle(), 0);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The first cover, when there is one, becomes the poster. getCovers must not be null.
        if (newsDetail.getCovers().size() != 0)
            ImageLoader.loadPhoto(newsDetail.getCovers().get(0), jzvdStd.posterImageView);
        jzvdStd.startVideo();
    }

    /**
     * Only flips the flag and jumps the list to position 0 or 1. No comments are reloaded here.
     */
    private void toggleCommentOrder() {
        if (newestFirst) {
            newestFirst = false;
            rvComments.scrollToPosition(0);
        } else {
            newestFirst = true;
            rvComments.scrollToPosition(1);
        }
    }

    /**
     * Does nothing while newsDetail is null. Any state other than 1 shows a toast and stops before
     * ShareHelper runs.
     */
    private void shareTo(SHARE_MEDIA platform) {
        if (newsDetail != null) {
            if (newsDetail.getState() != 1) {
                showToast("审核未通过，暂不可操作！");
                return;
            }
            ShareInfo share = newsDetail.getShare();
            new ShareHelper().shareToPlatform(this, platform, UrlUtils.buildUrl(share.getShareUrl()), share.getShareTitle(), share.getShareSummary());
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. When the caller is itself a
     * NewsDetailsActivity, found by comparing simple class names, it is backed out after
     * launching, so opening a recommended article replaces the current page.
     */
    public static void start(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("newsID", newsId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context.getClass().getSimpleName().equals(NewsDetailsActivity.class.getSimpleName())) {
            ((BaseActivity) context).onBackPressed();
        }
    }

    /**
     * The dialog is kept in overlayDialog so onDestroy can dismiss it if it is still showing. Its
     * positive button opens the system overlay-permission screen for this package with request
     * code 1.
     */
    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("您的手机没有授予悬浮窗权限，请开启后再试");
        builder.setCancelable(true);
        builder.setNegativeButton("暂不开启", null);
        builder.setPositiveButton("现在去开启", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1);
        });
        overlayDialog = builder.create();
        overlayDialog.show();
    }

    /**
     * Used when origin is 1. The content is rendered as HTML text and the resource paths become a
     * photo grid.
     */
    private View buildImageHeader(NewsDetail newsDetail) {
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_details_image, null, false);
        TextView tvContent = header.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(newsDetail.getContent()));
        RecyclerView rvPhoto = header.findViewById(R.id.rv_photo);
        initPhotos(newsDetail.getResources(), rvPhoto);
        return header;
    }

    /**
     * Always added last among the headers, after every other branch of showNewsDetail. Each share
     * and QR button routes its click to onClick.
     */
    private View buildInfoHeader(NewsDetail newsDetail) {
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_details_info, null, false);
        // 相关推荐列表
        RecyclerView rvRecommend = header.findViewById(R.id.rv_recommend);
        headerTitleView = header.findViewById(R.id.tv_count);
        // 分享信息
        header.findViewById(R.id.btn_share_friend).setOnClickListener(this);
        header.findViewById(R.id.btn_share_wx).setOnClickListener(this);
        header.findViewById(R.id.btn_share_qq).setOnClickListener(this);
        header.findViewById(R.id.btn_share_weibo).setOnClickListener(this);
        header.findViewById(R.id.btn_share_zone).setOnClickListener(this);
        header.findViewById(R.id.btn_qr_code).setOnClickListener(this);
        praiseView = header.findViewById(R.id.iv_praise);
        praiseView.setOnClickListener(this);
        praiseView.setText(newsDetail.getPraiseNum() + "点赞");
        // Reads isLike from the newsDetail field rather than the parameter. The two are the same
        // object because showNewsDetail assigns the field first.
        praiseView.setChecked(this.newsDetail.getIsLike() == 1);
        TextView tvViewCount = header.findViewById(R.id.tv_view_count);
        tvViewCount.setText(newsDetail.getViewsNum() + "浏览");
        initRecommendList(rvRecommend, newsDetail.getRecommend());
        return header;
    }

    /**
     * Admin articles get the admin layout and a hidden top avatar. Other articles get the author
     * layout with avatar, a clickable avatar and the follow button. Both fill the name and time,
     * and copy the name into the top title.
     */
    private View buildAuthorHeader(NewsDetail newsDetail) {
        View header;
        if (newsDetail.getAdminPublish()) {
            header = LayoutInflater.from(this).inflate(R.layout.header_news_details_admin, null, false);
            ivAvatarTop.setVisibility(View.GONE);
            TextView tvNameBack = header.findViewById(R.id.tv_name_back);
            tvNameBack.setText(newsDetail.getPublishName());
            tvTitleTop.setText(newsDetail.getPublishName());
            TextView tvTime = header.findViewById(R.id.tv_time_label);
            tvTime.setText(newsDetail.getCreateTime());
        } else {
            header = LayoutInflater.from(this).inflate(R.layout.header_news_details_author, null, false);
            RoundAvatarImageView ivAvatar = header.findViewById(R.id.iv_avatar);
            ivAvatar.setvType(newsDetail.getvType());
            ImageLoader.loadPhoto(newsDetail.getHeadPath(), ivAvatar);
            ImageLoader.loadPhoto(newsDetail.getHeadPath(), ivAvatarTop);
            TextView tvNameBack = header.findViewById(R.id.tv_name_back);
            tvNameBack.setText(newsDetail.getPublishName());
            tvTitleTop.setText(newsDetail.getPublishName());
            TextView tvTime = header.findViewById(R.id.tv_time_label);
            tvTime.setText(newsDetail.getCreateTime());
            followView = header.findViewById(R.id.tv_follow);
            header.findViewById(R.id.iv_avatar).setOnClickListener(this);
            followView.setOnClickListener(this);
            followView.setText(newsDetail.getIsAtt() == 0 ? "关注" : "已关注");
            // The view is checked while not following (isAtt 0), so checked pairs with the "关注"
            // label.
            followView.setChecked(newsDetail.getIsAtt() == 0);
        }
        return header;
    }

    private View buildTitleHeader(NewsDetail newsDetail) {
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_details_title, null, false);
        TextView tvTitle = header.findViewById(R.id.tv_news_title);
        tvTitle.setText(newsDetail.getArticleTitle());
        tvTitle.getPaint().setFakeBoldText(true);
        return header;
    }

    /**
     * Used when origin is 2. The saved font size, default 16, goes through the same handler as
     * EventBus font events, so the first zoom and later changes follow one mapping. The bridge is
     * added before loadUrl so the page can call it during load.
     */
    private View buildWebHeader(NewsDetail newsDetail) {
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_details_web, null, false);
        webView = header.findViewById(R.id.webView);
        new WebViewConfigurer().configure(webView);

        int fontSize = PreferenceUtils.get("FONT_SIZE", 16);
        receiveMessage(new ShareHelper.FontSizeEvent(fontSize));

        webView.addJavascriptInterface(new VideoSrcBridge(), "imageListener");
        webView.loadUrl(UrlUtils.buildLibraryUrl((newsDetail.getContent())));
        return header;
    }

    /**
     * Flips isAtt between 0 and 1 and redraws the follow button. For example, 0 becomes 1, the
     * label becomes "已关注" and the view is unchecked. It needs followView, which exists only for
     * non-admin authors.
     */
    @Override
    public void showShareDialog(AttentionResult result) {
        newsDetail.setIsAtt(newsDetail.getIsAtt() == 1 ? 0 : 1);
        followView.setText(newsDetail.getIsAtt() == 0 ? "关注" : "已关注");
        followView.setChecked(newsDetail.getIsAtt() == 0);
    }

    @Override
    public void showDeleteResult(int code, String message) {
        showToast(message);
    }

    /**
     * Flips isLike and moves the count to match. Worked example: isLike 0 with praiseNum 10
     * becomes isLike 1 with 11 and a checked view. Another call returns it to 0 with 10.
     */
    @Override
    public void showEmptyState() {
        newsDetail.setIsLike(newsDetail.getIsLike() == 0 ? 1 : 0);
        boolean checked = newsDetail.getIsLike() == 1;
        int praiseNum = newsDetail.getPraiseNum() + (checked ? 1 : -1);
        newsDetail.setPraiseNum(praiseNum);
        praiseView.setChecked(checked);
        praiseView.setText(praiseNum + "点赞");
    }

    @Override
    public void showPraiseResult(int code, String message) {
        showToast(message);
    }

    /**
     * Hands the page of comments to the base class helper that fills the list for the current
     * page.
     */
    @Override
    public void showComments(List<Comment> commentList) {
        this.setListData(commentAdapter, commentList);
    }

    /**
     * Passes the code and message to the base class list-error helper for the comment adapter.
     */
    @Override
    public void showFollowResult(int code, String message) {
        this.setListError(commentAdapter, code, message);
    }

    /**
     * After a new comment the local count goes up by one, page is reset to 1 and the loaded rows
     * are cleared, so the reload of page 1 replaces the list instead of appending to it.
     */
    @Override
    public void showCommentAdded() {
        newsDetail.setCommentNum(newsDetail.getCommentNum() + 1);
        tvUnreadNum.setText(String.valueOf(newsDetail.getCommentNum()));
        tvUnreadNum.setVisibility(newsDetail.getCommentNum() == 0 ? View.GONE : View.VISIBLE);
        page = 1;
        commentAdapter.getData().clear();
        presenter.loadComments(newsId, 1, page);
    }

    /**
     * Headers show top-down in the order they are added. With moduleId 4 the order is author, then
     * info, with the video player shown above the list. Any other moduleId gets title, author, the
     * web header (origin 2) or the image header (origin 1), then info. Other origins get no body
     * header.
     */
    @Override
    public void showNewsDetail(NewsDetail newsDetail) {
        hideLoading();
        this.newsDetail = newsDetail;
        if (newsDetail.getModuleId() == 4) {
            commentAdapter.addHeaderView(buildAuthorHeader(newsDetail));
            playVideo(newsDetail);
        } else {
            initScrollListener();
            rlVideo.setVisibility(View.GONE);
            commentAdapter.addHeaderView(buildTitleHeader(newsDetail));
            commentAdapter.addHeaderView(buildAuthorHeader(newsDetail));
            if (newsDetail.getOrigin() == 2) {
                commentAdapter.addHeaderView(buildWebHeader(newsDetail));
            } else if (newsDetail.getOrigin() == 1) {
                commentAdapter.addHeaderView(buildImageHeader(newsDetail));
            }
        }
        commentAdapter.addHeaderView(buildInfoHeader(newsDetail));
        // The first page of comments comes inside the detail response. Later pages arrive through
        // loadData and showComments.
        commentAdapter.setNewData(newsDetail.getCommentList());

        ivCollect.setChecked(newsDetail.getIsCollection() == 1);

        tvUnreadNum.setText(String.valueOf(newsDetail.getCommentNum()));
        tvUnreadNum.setVisibility(newsDetail.getCommentNum() == 0 ? View.GONE : View.VISIBLE);

        readTimer = new ReadTimeHandler();
        // The delay is getReadTime seconds turned into milliseconds. For example, 30 gives 30000
        // ms before message 1 triggers the report.
        readTimer.sendEmptyMessageDelayed(1, newsDetail.getReadTime() * 1000);
    }

    /**
     * Hook the base refresh activity calls to load more. The page value is managed by the base
     * class and reset to 1 in showCommentAdded.
     */
    @Override
    protected void loadData() {
        presenter.loadComments(newsId, 1, page);
    }

    /**
     * The position is an index into the data list, but the adapter counts header rows too. Worked
     * example: index 2 with 4 headers is notified as adapter position 6.
     */
    @Override
    public void updateCommentCount(int position) {
        Logger.log("position", String.valueOf(position));
        commentAdapter.getData().remove(position);
        commentAdapter.notifyItemRemoved(position + commentAdapter.getHeaderLayoutCount());
    }

    /**
     * Flips the bottom collect icon without reading any server value.
     */
    @Override
    public void showRefreshComplete() {
        ivCollect.setChecked(!ivCollect.isChecked());
    }

    @Override
    public void showCommentResult(int code, String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * Jzvd.backPress returns true when the player consumed the back press, and then the activity
     * stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The annotation binds the bottom-bar views, and the header builders attach the header buttons
     * to this same method. One switch therefore serves both.
     */
    @OnClick({R.id.iv_bottom_back, R.id.iv_collect, R.id.tv_comment, R.id.iv_avatar_top, R.id.iv_comment, R.id.iv_share_panel, R.id.iv_praise, R.id.view_01a4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comment:
                if (newsDetail == null || newsDetail.getIsComment() == 0) {
                    showToast("博主设置不可评论(ノへ￣、)");
                    return;
                }
                // An empty token means no login, so the login screen opens instead of the action.
                // The same check guards the other account actions below.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                // The dialog passes its callback argument to addComment with a null second
                // argument. The reply comes back through showCommentResult or showCommentAdded.
                CommentDialogFragment dialog = new CommentDialogFragment("优质评论将会被优先展示", dialog1 -> {
                    showLoading();
                    presenter.addComment(newsId, null, dialog1);
                });
                dialog.show(getSupportFragmentManager(), "commentList");
                break;
            case R.id.tv_time_content:
            case R.id.iv_avatar:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                if (newsDetail != null) {
                    UserHomepageActivity.start(this, newsDetail.getPublishId());
                }
                break;
            case R.id.tv_follow:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                if (newsDetail != null) {
                    // Tapping the follow button calls cancelSubscription with the publisher id.
                    // Its follow-state toggle happens in showShareDialog.
                    presenter.cancelSubscription(newsDetail.getPublishId());
                }
                break;
            // needRefresh is set even when shareTo returned early for a missing or unapproved
            // article.
            case R.id.btn_share_weibo:
                shareTo(SHARE_MEDIA.SINA);
                needRefresh = true;
                break;
            case R.id.btn_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                needRefresh = true;
                break;
            case R.id.btn_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                needRefresh = true;
                break;
            case R.id.btn_share_friend:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                needRefresh = true;
                break;
            case R.id.btn_share_zone:
                shareTo(SHARE_MEDIA.QZONE);
                needRefresh = true;
                break;
            case R.id.iv_praise:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                if (newsDetail != null) {
                    showLoading();
                    // The praise tap shows the loading indicator and calls loadArticleDetail with
                    // the article id.
                    presenter.loadArticleDetail(newsDetail.getArticleId());
                }
                break;
            case R.id.iv_collect:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                // The collect tap calls likeArticle with the news id. The icon itself is flipped
                // in showRefreshComplete.
                presenter.likeArticle(newsId);
                break;
            case R.id.iv_share:
                if (newsDetail != null) {
                    if (newsDetail.getState() != 1) {
                        showToast("审核未通过，暂不可操作！");
                        return;
                    }
                    ShareInfo share = newsDetail.getShare();
                    new ShareHelper().shareWithFontButton(this, UrlUtils.buildUrl(share.getShareUrl()), share.getShareTitle(), share.getShareSummary());
                    needRefresh = true;
                }
                break;
            case R.id.iv_share_panel: {
                if (newsDetail != null) {
                    if (newsDetail.getState() != 1) {
                        showToast("审核未通过，暂不可操作！");
                        return;
                    }
                    ShareInfo panelShare = newsDetail.getShare();
                    new ShareHelper().shareWithPanel(this, UrlUtils.buildUrl(panelShare.getShareUrl()), panelShare.getShareTitle(), panelShare.getShareSummary());
                    needRefresh = true;
                }
                break;
            }
            // Opens the picture browser on a one-item list holding the QR code image, starting at
            // index 0.
            case R.id.btn_qr_code:
                if (newsDetail != null) {
                    List<String> imgPaths = new ArrayList<>();
                    imgPaths.add(newsDetail.getQrcodeImg());
                    PictureBrowser.open(this, imgPaths, 0);
                }
                break;
            case R.id.ll_commode:
                toggleCommentOrder();
                break;
            case R.id.iv_setting_float:
                if (newsDetail == null) return;
                // From API 23 on, drawing over other apps needs runtime permission. Without it the
                // settings prompt is shown instead of the floating window.
                if (Build.VERSION.SDK_INT >= 23) {   //Android 6.0以上
                    if (Settings.canDrawOverlays(this)) {
                        floatWindow = DraggableFloatWindow.show(this, newsDetail.getArticleTitle(),
                                newsDetail.getTextContent(), 1, true);
                    } else {
                        showOverlayPermissionDialog();
                    }
                } else {
                    floatWindow = DraggableFloatWindow.show(this, newsDetail.getArticleTitle(),
                            newsDetail.getTextContent(), 1, true);
                }
        }
    }

    /**
     * Dismissing a still-showing dialog before destruction avoids leaking its window.
     * Unregistering stops EventBus delivery, and removing message 1 keeps the read-time report
     * from firing after the page is gone.
     */
    @Override
    protected void onDestroy() {
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (readTimer != null) {
            readTimer.removeMessages(1);
            readTimer = null;
        }
    }

    /**
     * itemNum is a data index. Reply opens the child-comment screen, and delete first asks for
     * confirmation. The same index then goes to deleteComment so updateCommentCount can remove
     * that row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemNum) {
        switch (view.getId()) {
            case R.id.tv_reply:
                NewsCommentChildActivity.start(this, newsId, commentAdapter.getItem(itemNum));
                break;
            case R.id.tv_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认删除评论？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确认", (dialog, which) -> {
                    showLoading();
                    presenter.deleteComment(newsId, commentAdapter.getItem(itemNum).getCommentId(), itemNum);
                });
                builder.create().show();
                break;
        }
    }

    /**
     * moduleId arrives as a string and is parsed with Integer.valueOf. A value of 6 opens the
     * special area, 7 opens the content as a web page, and any other value opens a new details
     * page, which also backs out of this one.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof RecommendNewsAdapter || adapter instanceof NewsAdapter) {
            NewsItem newsItem = recommendAdapter.getItem(position);

            switch (Integer.valueOf(newsItem.getModuleId())) {
                case 6:
                    SpecialAreaActivity.start(this, newsItem.getArticleId());
                    break;
                case 7:
                    WebActivity.openUrlWithTitle(this, newsItem.getContent(), newsItem.getArticleTitle());
                    break;
                default:
                    start(this, newsItem.getArticleId());
            }
        }
    }

    /**
     * The video is paused with the page and resumed in onRestart.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Jzvd.goOnPlayOnResume();
        // The flag is cleared before the call, so one share causes one report even if the page
        // restarts again.
        if (needRefresh) {
            needRefresh = false;
            presenter.favoriteArticle(newsDetail.getArticleId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    /**
     * Refresh is turned off and the "newsID" extra is read before any loading. The register call
     * is guarded so EventBus is not registered twice.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setRefreshEnabled(false);
        newsId = getIntent().getStringExtra("newsID");
        initCommentList();

        initRefreshLayout(R.id.refresh_layout);

        ivBottomBack.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvComment.getLayoutParams();
        layoutParams.leftMargin = 0;
        tvComment.setLayoutParams(layoutParams);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new NewsDetailsModel();
    }

    /**
     * Maps font sizes to WebView text zoom: 14 gives 90, 16 gives 100, 18 gives 110 and 20 gives
     * 120. Any other size leaves the zoom unchanged, and events are ignored while webView is null,
     * as in image and video articles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(ShareHelper.FontSizeEvent event) {
        if (event != null && webView != null) {
            WebSettings settings = webView.getSettings();
            if (event.getFontSize() == 14) {
                settings.setTextZoom(90);
            } else if (event.getFontSize() == 16) {
                settings.setTextZoom(100);
            } else if (event.getFontSize() == 18) {
                settings.setTextZoom(110);
            } else if (event.getFontSize() == 20) {
                settings.setTextZoom(120);
            }
        }
    }

    @Override
    public void initData() {
        getIntent().getIntExtra("actionType", 0);
        // The loading indicator stays up until showNewsDetail calls hideLoading.
        showLoading();
        presenter.loadRecommendList(newsId);
    }


    // 阅读时长到达后上报
    @SuppressLint("HandlerLeak")
    private class ReadTimeHandler extends Handler {
        /**
         * Only message 1 is handled. It is the one posted from showNewsDetail and removed in
         * onDestroy.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Sends the article id together with the same configured read time that set the
                // delay.
                presenter.reportReadTime(newsDetail.getArticleId(), newsDetail.getReadTime());
            }
        }
    }
}
