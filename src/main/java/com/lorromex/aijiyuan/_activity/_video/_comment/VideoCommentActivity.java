/*
 * Shows one video's comments as a paged list with pull-to-refresh on BaseRefreshActivity. loadData
 * asks VideoCommentPresenter for the current page. The presenter answers through showComments or
 * showCommentsFailed, which hand off to the base list helpers. The comment box sends a new
 * top-level comment. On success it refreshes the list and posts the string "add" on EventBus.
 * Tapping a reply label opens VideoCommentChildActivity for that comment.
 */
package com.lorromex.aijiyuan._activity._video._comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.lorromex.aijiyuan._activity._video._comment._child.VideoCommentChildActivity;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentActivity extends BaseRefreshActivity<VideoComment, VideoCommentPresenter> implements VideoCommentView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_view)
    RecyclerView rvComment;
    VideoCommentAdapter adapter;
    private String videoId;
    /**
     * True means the next tap on the comment icon scrolls to the top, and false means it scrolls
     * to the bottom.
     */
    private boolean scrollToTop = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_comment;
    }

    private void initCommentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        adapter = new VideoCommentAdapter();
        rvComment.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    public static void start(Context context, String videoId) {
        Intent intent = new Intent(context, VideoCommentActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    public void onAddCommentSuccess(AttentionResult data, int position) {
        hideLoading();
        // autoRefresh starts the refresh layout, which reloads the list so the new comment
        // appears.
        refreshLayout.autoRefresh();
        // Other EventBus subscribers can learn from this string that a comment was added.
        EventBus.getDefault().post("add");
    }

    @Override
    public void onAddCommentFailed(int errorCode, String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void showComments(List<VideoComment> commentList) {
        setListData(adapter, commentList);
    }

    @Override
    public void showCommentsFailed(int errorCode, String errorMsg) {
        setListError(adapter, errorCode, errorMsg);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setLoadMoreEnabled(true);
        ivBack.setImageResource(R.drawable.fork);
        // Read from the extra set by start. It is used for both loading and posting comments.
        videoId = getIntent().getStringExtra("videoId");
        setTitleText("热门评论");
        // The refresh layout has to be set up before initCommentList attaches the adapter the base
        // list helpers fill.
        initRefreshLayout(R.id.refresh_layout);
        initCommentList();
    }

    @Override
    public void createPresenter() {
        presenter = new VideoCommentPresenter();
    }

    @Override
    protected void loadData() {
        // An empty commentId is sent, and page comes from the base refresh class as it pages.
        presenter.loadComments(videoId, page, "");
    }

    /**
     * The state alternates on each tap. Starting from false, the first tap goes to the last item
     * (for example position 19 of 20) and sets the flag. The next tap returns to position 0.
     */
    private void toggleScroll() {
        if (scrollToTop) {
            scrollToTop = false;
            rvComment.scrollToPosition(0);
        } else {
            scrollToTop = true;
            rvComment.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @OnClick({R.id.tv_comment, R.id.iv_comment, R.id.iv_back_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_close:
                onBackPressed();
                break;
            case R.id.tv_comment:
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment("说说你的想法...", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        // 发布评论
                        if (content.length() == 0) {
                            showToast("评论不能为空！");
                        } else {
                            showLoading();
                            hideSoftKeyboard();
                            // Type 1 with an empty commentId adds a comment to the video itself.
                            // -1 is passed back as the position because there is no list row.
                            presenter.addComment(1, content, videoId, "", -1);
                        }
                    }
                });
                commentDialogFragment.show(getSupportFragmentManager(), "commentList");
                break;
            case R.id.iv_comment:
                toggleScroll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from the field adapter, not the callback's parameter of the same name.
        // Only the reply label registered in the adapter reaches here.
        VideoCommentChildActivity.start(this, videoId, this.adapter.getItem(position));
    }

    @Override
    public void initData() {

    }
}
