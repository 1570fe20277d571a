/*
 * Paged list of the comments on one atlas, whose photoId arrives in the launching Intent. loadData
 * asks the presenter for action 1 with that id, and the results or errors go to the base class
 * list helpers. A dialog posts a new top-level comment; on success the list refreshes from the
 * server rather than inserting the comment locally. Tapping a row's reply count opens the reply
 * screen with that comment. A scroll button alternates between the bottom and the top of the list.
 */
package com.lorromex.aijiyuan._activity._atlas._comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._comment._child.AtlasCommentChildActivity;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

/**
 * Paged comment list of one atlas. It has a dialog for adding a comment and opens the replies of
 * a comment when its reply count is tapped.
 */
public class AtlasCommentActivity extends BaseRefreshActivity<AtlasComment, AtlasCommentPresenter>
        implements AtlasCommentView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private RecyclerView rvComment;
    private AtlasCommentAdapter adapter;
    /**
     * Read once in initView and reused for every page load and every new comment.
     */
    private String photoId;
    /**
     * Starts false, so the first tap on the scroll button jumps to the last item and the next tap
     * goes back to the top.
     */
    private boolean scrollToTop = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    public static void launch(Context context, String photoId) {
        Intent intent = new Intent(context, AtlasCommentActivity.class);
        intent.putExtra("photoId", photoId);
        context.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new AtlasCommentPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra leaves photoId null, and that null is then sent in both the load and the
        // publish requests.
        photoId = getIntent().getStringExtra("photoId");
        setTitleText("热门评论");
        ((ImageView) findViewById(R.id.iv_back)).setImageResource(R.drawable.return_icon);
        findViewById(R.id.iv_back_left).setOnClickListener(this);
        findViewById(R.id.iv_comment).setOnClickListener(this);
        findViewById(R.id.iv_comment_list).setOnClickListener(this);
        initRefreshLayout(R.id.smartRefreshLayout);
        rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AtlasCommentAdapter();
        rvComment.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void loadData() {
        // Action 1 asks for the atlas's own comments, keyed by photoId; page is the base class's
        // current page number.
        presenter.loadComments(1, photoId, page);
    }

    @Override
    public void showComments(List<AtlasComment> comments) {
        setListData(adapter, comments);
    }

    @Override
    public void onListFailed(int code, String error) {
        setListError(adapter, code, error);
    }

    /**
     * The comment is not added to the list by hand; autoRefresh reloads it so the new comment
     * shows where the server places it.
     */
    @Override
    public void onCommentPublished(AttentionResult result, int position) {
        hideLoading();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCommentFailed(int code, String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                onBackPressed();
                break;
            case R.id.iv_comment_list:
                toggleScroll();
                break;
            case R.id.iv_comment:
                // The dialog posts a new comment directly on the atlas; replies to a comment are
                // posted from the reply screen.
                new CommentDialogFragment("说说你的想法...", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        // An empty submission is refused with a toast and no request is sent.
                        if (content.length() == 0) {
                            showToast("评论不能为空！");
                        } else {
                            // The loading indicator shown here is hidden again by either
                            // onCommentPublished or onCommentFailed.
                            showLoading();
                            hideSoftKeyboard();
                            // "0": a comment on the atlas itself, not a reply.
                            presenter.publishComment(content, photoId, "0", -1);
                        }
                    }
                }).show(getSupportFragmentManager(), "commentList");
                break;
            default:
                break;
        }
    }

    /**
     * Each call flips the flag and jumps without animation. For example, with 20 rows the first
     * tap jumps to the last position and the second tap back to position 0.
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

    /**
     * The parameter named adapter hides the field, so the row is read through this.adapter. The
     * AtlasComment itself is Serializable and travels to the reply screen together with photoId.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reply count is a child click: it opens the replies of that row's comment.
        AtlasCommentChildActivity.start(this, photoId, this.adapter.getItem(position));
    }
}
