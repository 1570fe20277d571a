/*
 * Shows one community post with its comments under it, lets the user comment on the post, collect
 * it and share it, and opens a reply screen for a chosen comment. initView reads infoId from the
 * intent and sets up the list, then initData requests the detail. onDetailLoaded adds the post as
 * a header above the comments and shows the first comments, the comment count and the collection
 * state. Later pages come from the base refresh activity through loadData. Every presenter call
 * uses the same infoId. Until the detail arrives, detail is null and the share button does
 * nothing.
 */
package com.lorromex.aijiyuan._activity._community._content._details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content._comment.ContentCommentChildActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.CheckedImageView;

import java.util.List;

/**
 * The generic arguments let BaseRefreshActivity page ContentComment items through this presenter.
 * The click listener serves both the bound bottom-bar buttons and the header's user-name view.
 */
public class ContentDetailsActivity extends BaseRefreshActivity<ContentComment, ContentDetailsPresenter> implements ContentDetailsView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_collect)
    CheckedImageView ivCollect;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;

    private ContentCommentAdapter commentAdapter;

    /**
     * Set only in onDetailLoaded; share reads it, so it must be checked for null first.
     */
    ContentDetail detail;
    /**
     * Read once in initView and passed to every request: detail, comments, new comment and
     * collect.
     */
    String infoId;

    /**
     * 页面跳转
     */
    public static void start(Context context, String infoId) {
        Intent intent = new Intent(context, ContentDetailsActivity.class);
        // NEW_TASK lets start be called from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("infoId", infoId);
        context.startActivity(intent);
    }

    @Override
    public void onCollectSuccess() {
        // The success result is not read; the icon is just flipped from its current state, so each
        // successful collect call must match one change on the server for the icon to stay right.
        ivCollect.setChecked(!ivCollect.isChecked());
    }

    @Override
    public void onCollectFailed(int errId, String message) {
        showToast(message);
    }

    @Override
    public void onDetailLoaded(ContentDetail detail) {
        hideLoading();
        this.detail=detail;
        tvUnreadNum.setText(String.valueOf(detail.getCommentNum()));
        // A count of zero hides the badge.
        tvUnreadNum.setVisibility(detail.getCommentNum()==0?View.GONE:View.VISIBLE);
        // The post body goes in the adapter header, so it scrolls with the comments and stays in
        // place when setNewData replaces the rows.
        commentAdapter.addHeaderView(createHeaderView(detail));
        commentAdapter.setNewData(detail.getCommentList());
        ivCollect.setChecked(detail.getIsCollection()==1);
    }

    /**
     * Inflates header_content_details and fills it from detail. Images always get a PhotoAdapter;
     * the video block is shown only when the detail has a poster image.
     */
    private View createHeaderView(ContentDetail detail){
        View header = LayoutInflater.from(this).inflate(R.layout.header_content_details, null, false);
        TextView tvNickName=header.findViewById(R.id.tv_name);
        TextView tvCreateTime=header.findViewById(R.id.tv_time);
        TextView tvUserName=header.findViewById(R.id.tv_userName);
        tvUserName.setOnClickListener(this);
        ImageView ivHead=header.findViewById(R.id.iv_avatar);
        TextView tvContent=header.findViewById(R.id.tv_content);
        RecyclerView rvImages=header.findViewById(R.id.rv_image);
        TextView tvAddress=header.findViewById(R.id.tv_address);
        FrameLayout flVideo=header.findViewById(R.id.fl_video);
        JzvdStd jzvdStd=header.findViewById(R.id.jz_video);
        ImageLoader.loadAvatar(detail.getHeadPath(),ivHead);
        tvNickName.setText(detail.getNickName());
        tvCreateTime.setText(detail.getCreateTime());
        tvContent.setText(detail.getContent());
        tvAddress.setText(detail.getAddress());
        if (!TextUtils.isEmpty(detail.getUserName())){
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText("@"+detail.getUserName());
        }

        PhotoAdapter photoAdapter = new PhotoAdapter(detail.getImgs());
        photoAdapter.attachTo(rvImages.getContext(),rvImages,0.75);
        if (detail.getVideoObj()!=null&&!TextUtils.isEmpty(detail.getVideoObj().getImgUrl())){
            flVideo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flVideo.getLayoutParams();
            // The cast requires the video frame's parent to be a RelativeLayout. The height is 60%
            // of the screen width minus 24dp: on a 1080px screen at density 3, 24dp is 72px, so
            // (1080 - 72) * 0.6 = 604.8, which is cut to 604px.
            layoutParams.height = (int) (0.6*(ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(24.0f)));
            flVideo.setLayoutParams(layoutParams);
            jzvdStd.setUp(detail.getVideoObj().getVideoUrl(),"",0);
            // The poster is loaded through ImageLoader and cropped to fill the taller frame, while
            // the player itself gets only the video URL and an empty title.
            jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadPhoto(detail.getVideoObj().getImgUrl(),jzvdStd.posterImageView);
        }else {
            flVideo.setVisibility(View.GONE);
        }
        return header;
    }

    @Override
    public void onDetailFailed(int errId, String message) {
        hideLoading();
        // The detail is kept null on failure, so sharing stays blocked.
        showToast(message);
    }

    @Override
    public void onCommentSuccess() {
        // This parses the badge's current text and adds one, for example "5" becomes "6"; the
        // badge must already hold a number, which onDetailLoaded provides. It is forced visible
        // because the count is now at least 1.
        tvUnreadNum.setText(String.valueOf((Integer.valueOf(tvUnreadNum.getText().toString())+1)));
        tvUnreadNum.setVisibility(View.VISIBLE);
        // Resets paging and clears the rows, then fetches page 1 again, so the new comment appears
        // where the server puts it rather than being added locally; action 1 matches loadData.
        page=1;
        commentAdapter.getData().clear();
        presenter.getComments(page, 1, infoId);
    }

    @Override
    public void onCommentFailed(int code, String message) {
        showToast(message);
    }

    @Override
    public void onCommentsLoaded(List<ContentComment> list) {
        // The base class adds the page to the adapter and handles the end of the list; errors go
        // to setListError in the same way.
        setListData(commentAdapter,list);
    }

    @Override
    public void onCommentListFailed(int code, String message) {
        setListError(commentAdapter,code,message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("详情");
        // Cleared before initRefreshLayout runs, because the first page of comments comes with the
        // detail response rather than from loadData.
        loadOnCreate = false;
        // Must be read before initData, which sends it in the detail request.
        infoId=getIntent().getStringExtra("infoId");
        initCommentList();
       initRefreshLayout(R.id.refreshLayout);
    }

    private void initCommentList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvComments.setLayoutManager(manager);
        commentAdapter = new ContentCommentAdapter();
        rvComments.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new ContentDetailsPresenter();
    }

    @Override
    public void initData() {
        // The matching hideLoading is in both onDetailLoaded and onDetailFailed.
        showLoading();
        presenter.getDetails(infoId);
    }

    @Override
    protected void loadData() {
        // page is kept by the base class. Apart from that, only onCommentSuccess changes it,
        // resetting it to 1.
        presenter.getComments(page, 1, infoId);
    }

    @OnClick({R.id.tv_comment, R.id.iv_collect, R.id.iv_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                presenter.collect(infoId);
                break;
            case R.id.iv_share:
                if (detail == null) {
                    break;
                }
                // Only state 2 may be shared; the post's content is used as both the share title
                // and the description.
                if (detail.getState()!=2){
                    showToast("审核未通过，暂不可操作！");
                    break;
                }
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.shareWeb(this, UrlUtils.buildUrl("/api/page/shareInfo?infoId=" + detail.getInfoId()), detail.getContent(), detail.getContent());
                break;
            case R.id.tv_comment:
                // An empty token means no login, so the user is sent to login instead of the
                // comment dialog. A null token would throw here.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                } else {
                    new CommentDialogFragment("优质评论将会被优先展示", new CommentDialogFragment.OnCommentSubmitListener() {
                        @Override
                        public void onSubmit(String msg) {
                            // Empty input is rejected here, before any request. The loading shown
                            // below is hidden by the presenter in both the success and the failure
                            // callback.
                            if (msg.length() == 0) {
                                showToast("评论不能为空！");
                                return;
                            }
                            showLoading();
                            hideSoftKeyboard();
                            // "0" is passed as the parent id, which the presenter sends as
                            // referenceId.
                            presenter.addComment(infoId, "0", msg);
                        }
                    }).show(getSupportFragmentManager(), "commentList");
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
       // tv_reply is the only child view the adapter registers. The tapped comment and the post id
       // are passed to the reply screen.
       if (view.getId()==R.id.tv_reply){
           ContentCommentChildActivity.start(this,infoId,commentAdapter.getItem(position));
       }

    }
}
