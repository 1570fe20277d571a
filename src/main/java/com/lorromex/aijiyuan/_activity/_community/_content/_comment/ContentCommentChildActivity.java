/*
 * Shows one comment with its replies in a refreshable list and lets the user answer it. start puts
 * the post id and the comment into the Intent, and initData reads them back. loadData asks
 * CommentPresenter for replies to that comment page by page, and showCommentList feeds the result
 * to the adapter, rebuilding the header on page 1. The comment button opens an input dialog that
 * submits a reply, and the scroll button jumps between the top and bottom of the list. initData
 * must fill commentBean before loadData runs or the header is built, since both read it.
 */
package com.lorromex.aijiyuan._activity._community._content._comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.ImageLoader;

import java.util.List;

//评论 - 评论 列表
public class ContentCommentChildActivity extends BaseRefreshActivity<ContentComment, CommentPresenter> implements CommentView {
    /**
     * Set from the Intent in initData; loadData, the header and the reply dialog all read it.
     */
    ContentComment commentBean;
    private String infoId;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    ContentCommentChildAdapter commentAdapter;

    private View createHeaderView() {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        // The view is filled from commentBean and used as the list header.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_news_comment_custom, null, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvInformation = view.findViewById(R.id.tv_information);
        TextView tvTime = view.findViewById(R.id.tv_time);

        tvName.setText(commentBean.getNickName());
        ImageLoader.loadAvatar(commentBean.getHeadPath(), ivAvatar);
        tvInformation.setText(commentBean.getContent());
        tvTime.setText(commentBean.getCreateTime());
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new ContentCommentChildAdapter();
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * Tracks which end the next toggleScroll press goes to. It starts false, so the first press
     * goes to the bottom.
     */
    private boolean scrollToBottom = false;

    private void toggleScroll() {
        if (scrollToBottom) {
            scrollToBottom = false;
            rvComment.scrollToPosition(0);
        } else {
            scrollToBottom = true;
            // getItemCount includes the header view. With a header and 5 replies the count is 6,
            // so this scrolls to position 5, the last reply.
            rvComment.scrollToPosition(commentAdapter.getItemCount() - 1);
        }
    }

    public static void start(Context context, String infoId, ContentComment commentBean) {
        Intent starter = new Intent(context, ContentCommentChildActivity.class);
        starter.putExtra("infoId", infoId);
        // ContentComment travels as a Serializable extra and is read back with
        // getSerializableExtra in initData.
        starter.putExtra("commentBean", commentBean);
        context.startActivity(starter);
    }

    @OnClick({R.id.comment_button, R.id.scroll_button, R.id.back_button})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.comment_button) {
            // 评论
            new CommentDialogFragment("优质评论将会被优先展示", content -> {
                // An empty string is refused with a toast and no request is made. Whitespace-only
                // text has a length above 0 and is sent.
                if (content.length() == 0) {
                    showToast("评论不能为空！");
                } else {
                    // CommentPresenter's callbacks close this indicator on both success and
                    // failure.
                    showLoading();
                    presenter.submitComment(infoId, commentBean.getCommentId(), content);
                }
            }).show(getSupportFragmentManager(), "commentList");
        } else if (viewId == R.id.scroll_button) {
            // 置顶/底部
            toggleScroll();
        } else if (viewId == R.id.back_button) {
            // 返回
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_comment_child;
    }

    @Override
    public void initData() {
        infoId = getIntent().getStringExtra("infoId");
        commentBean = (ContentComment) getIntent().getSerializableExtra("commentBean");
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setRefreshEnabled(true);

        ivBack.setImageResource(R.drawable.topbar_icon_close_white_normal);
        setTitleText("热门评论");
        initRefreshLayout(R.id.refresh_layout);

        initRecyclerView();
    }

    @Override
    protected void loadData() {
        // Asks for replies to commentBean's comment, using action 2 and the base class's current
        // page.
        presenter.loadComments(commentBean.getCommentId(), 2, page);
    }

    @Override
    public void showCommentList(List<ContentComment> list) {
        // On a refresh the old header is removed first, so page 1 never shows two headers; later
        // pages keep the existing one.
        if (page == 1) {
            commentAdapter.removeAllHeaderView();
            commentAdapter.addHeaderView(createHeaderView());
        }

        setListData(commentAdapter, list);
    }

    @Override
    public void showLoadError(int code, String msg) {
        setListError(commentAdapter, code, msg);
    }

    @Override
    public void showError(int code, String msg) {
        // Reply failures only show a toast; the list stays as it was.
        showToast(msg);
    }

    @Override
    public void hideLoading() {
        // Declared again only to satisfy CommentView; it just defers to the base class.
        super.hideLoading();
    }
}
