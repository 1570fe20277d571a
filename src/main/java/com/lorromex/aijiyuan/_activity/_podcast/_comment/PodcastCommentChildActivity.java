/*
 * Shows one top-level comment as a header above its paged list of replies, and lets the user reply
 * to it or delete a reply. initData reads the news ID and the parent Comment from the intent.
 * loadData asks PodcastCommentPresenter for a page, using the parent's comment ID as referenceId,
 * and the presenter answers through the PodcastCommentView methods below. Page 1 rebuilds the
 * header. A successful post triggers a pull-to-refresh, and a confirmed delete removes the row
 * only after the server call succeeds.
 */
package com.lorromex.aijiyuan._activity._podcast._comment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._comment.NewsCommentChildAdapter;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.List;

public class PodcastCommentChildActivity extends BaseRefreshActivity<Comment, PodcastCommentPresenter>
        implements PodcastCommentView, BaseQuickAdapter.OnItemChildClickListener {

    // 主楼评论所属新闻 ID
    private String newsId;
    // 点击进入的主楼评论
    private Comment comment;
    /**
     * Records which end the last toggleScroll call moved to: true after jumping to the bottom,
     * false after returning to the top. Manual scrolling does not change it.
     */
    private boolean expanded = false;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    /**
     * Created by initRecyclerView from initView; showComments, showLoadError, removeComment and
     * the delete dialog all go through it.
     */
    NewsCommentChildAdapter commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_comment_detail;
    }

    @Override
    public void createPresenter() {
        presenter = new PodcastCommentPresenter();
    }

    @Override
    public void showError(int code, String message) {
        showToast(message);
    }

    @Override
    public void showComments(List<Comment> list) {
        // Only the first page rebuilds the header: removing all headers first keeps a refresh from
        // stacking a second copy of the parent comment, while later pages leave the header alone.
        if (page == 1) {
            commentAdapter.removeAllHeaderView();
            commentAdapter.addHeaderView(createHeaderView());
        }
        setListData(commentAdapter, list);
    }

    @Override
    public void showLoadError(int code, String message) {
        setListError(commentAdapter, code, message);
    }

    @Override
    public void onCommentPosted() {
        // Refreshes instead of inserting the new reply locally, so the reply shows up only once
        // the server returns it in a reloaded list.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the header from the parent comment passed in the intent: name, avatar, content and
     * creation time. It is inflated without a parent because the adapter attaches it as a header
     * view.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_news_comment_child, null, false);
        TextView tvName = view.findViewById(R.id.tv_user_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvDate = view.findViewById(R.id.tv_date);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        tvName.setText(comment.getUserName());
        ImageLoader.loadAvatar(comment.getHeadPath(), ivAvatar);
        tvContent.setText(comment.getContent());
        tvDate.setText(comment.getCreateTime());
        return view;
    }

    @Override
    public void initData() {
        // These keys must match the ones start() writes. A missing commentBean leaves comment
        // null, and loadData, createHeaderView and posting would then throw.
        newsId = getIntent().getStringExtra("newsID");
        comment = (Comment) getIntent().getSerializableExtra("commentBean");
    }

    @Override
    protected void loadData() {
        // The parent's comment ID fills the presenter's referenceId slot and the news ID its
        // programId slot, so the request names the comment whose replies are wanted.
        presenter.loadComments(page, comment.getCommentId(), newsId);
    }

    @Override
    public void removeComment(int position) {
        // Removes from the backing list first, then notifies at the adapter position, which is
        // shifted by the header count: with the one parent-comment header, data position 3 is
        // adapter position 4.
        commentAdapter.getData().remove(position);
        commentAdapter.notifyItemRemoved(commentAdapter.getHeaderLayoutCount() + position);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(layoutManager);
        commentAdapter = new NewsCommentChildAdapter();
        commentAdapter.setOnItemChildClickListener(this);
        rvComment.setAdapter(commentAdapter);
    }

    @OnClick({R.id.iv_post, R.id.iv_comment, R.id.iv_back_button})
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty token means nobody is logged in, so the login screen opens instead of the
            // comment dialog.
            case R.id.iv_post:
                // 发表评论
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                new CommentDialogFragment("优质评论将会被优先展示", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        showLoading();
                        hideSoftKeyboard();
                        // The reply is posted under the same news ID with the parent comment as
                        // referenceId; success ends in onCommentPosted, failure in showError.
                        presenter.postComment(newsId, comment.getCommentId(), content);
                    }
                }).show(getSupportFragmentManager(), "commentList");
                break;
            case R.id.iv_comment:
                toggleScroll();
                break;
            case R.id.iv_back_button:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only the delete button is handled; clicks on other child views in a row fall through the
        // switch.
        switch (view.getId()) {
            case R.id.tv_delete:
                // 删除评论
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认删除评论？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // position is the data index captured when the row was clicked; the item
                        // is read again at confirmation, and the same index is later handed back
                        // to removeComment.
                        presenter.deleteComment(commentAdapter.getItem(position).getCommentId(), position);
                    }
                });
                builder.create().show();
                break;
        }
    }

    // 在列表顶部和底部之间来回滚动
    private void toggleScroll() {
        if (expanded) {
            expanded = false;
            rvComment.scrollToPosition(0);
        } else {
            expanded = true;
            // getItemCount() - 1 is the last adapter position; with 21 items the list jumps to
            // position 20.
            rvComment.scrollToPosition(commentAdapter.getItemCount() - 1);
        }
    }

    /**
     * Entry point used by PodcastDetailsActivity's reply button. The extra keys here are the ones
     * initData reads, and comment travels as a Serializable extra.
     */
    public static void start(Context context, String newsId, Comment comment) {
        Intent intent = new Intent(context, PodcastCommentChildActivity.class);
        intent.putExtra("newsID", newsId);
        intent.putExtra("commentBean", comment);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Enables paging, then sets up the refresh layout and the list; initRecyclerView must run
        // before any presenter callback touches commentAdapter.
        setLoadMoreEnabled(true);
        ivBack.setImageResource(R.drawable.ic_back_white);
        setTitleText("热门评论");
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }
}
