/*
 * Shows one atlas comment as a header above a paged list of its replies, and lets the user post a
 * reply to that comment. The atlas id and the comment arrive as Intent extras and are read in
 * initData. initView sets up the refresh layout and the list. loadData asks the presenter for
 * replies, which come back through showComments or onListFailed. A published reply triggers a
 * refresh so the list can be fetched again. atlasComment must be non-null before the header is
 * built, replies are loaded or a reply is posted, since all three read from it.
 */
package com.lorromex.aijiyuan._activity._atlas._comment._child;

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
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasComment;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasCommentPresenter;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasCommentView;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class AtlasCommentChildActivity extends BaseRefreshActivity<AtlasComment, AtlasCommentPresenter> implements AtlasCommentView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Sent only with a new reply as the atlas key; replies are loaded by the comment's component
     * id instead.
     */
    private String atlasId;
    /**
     * The parent comment: it fills the header, keys the reply request and is the target of new
     * replies.
     */
    private AtlasComment atlasComment;
    AtlasCommentChildAdapter adapter;
    /**
     * Records which end the last toggle jumped to: true after the last item, false after the top.
     * Because it starts false, the first tap goes to the bottom.
     */
    private boolean isReversed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        atlasId = getIntent().getStringExtra("atlasId");
        // The key must match the one start() uses, or the cast yields null.
        atlasComment = (AtlasComment) intent.getSerializableExtra("AtlasCommentBean");
    }

    // 制作详情界面的头布局
    private View createHeaderView() {
        // The view is inflated without a parent because the adapter, not the RecyclerView, holds
        // it as a header.
        View commentItemView = LayoutInflater.from(this).inflate(R.layout.atlas_item_comment, null, false);
        TextView authorTextView = (TextView) commentItemView.findViewById(R.id.tv_name);
        ImageView authorPictureImageView = (ImageView) commentItemView.findViewById(R.id.iv_avatar);
        TextView contentTextView = (TextView) commentItemView.findViewById(R.id.tv_message);
        TextView timeTextView = (TextView) commentItemView.findViewById(R.id.tv_time);
        // The header uses the same view ids as a reply row but comes from the atlas_item_comment
        // layout.
        authorTextView.setText(atlasComment.getNickName());
        ImageLoader.loadPhoto(atlasComment.getHeadPath(), authorPictureImageView);
        contentTextView.setText(atlasComment.getContent());
        timeTextView.setText(atlasComment.getCreateTime());
        return commentItemView;
    }

    // 初始化评论列表
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(layoutManager);
        adapter = new AtlasCommentChildAdapter();
        // The adapter must exist before showComments or onListFailed runs, since both use it
        // directly.
        rvComment.setAdapter(adapter);
    }

    // 在列表顶部和底部之间切换
    private void toggleScroll() {
        if (isReversed) {
            isReversed = false;
            rvComment.scrollToPosition(0);
        } else {
            isReversed = true;
            // The next tap after this returns to position 0, so taps alternate bottom, top,
            // bottom.
            rvComment.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new AtlasCommentPresenter();
    }

    @Override
    public void initView(Bundle bundle) {
        immersive = true;
        ivBack.setImageResource(R.drawable.return_icon);
        setTitleText("评论详情");
        // The refresh layout is set up before the list, so refresh-driven loads have a list to
        // fill.
        initRefreshLayout(R.id.smartRefreshLayout);
        initRecyclerView();
    }

    @Override
    public void onCommentPublished(AttentionResult result, int position) {
        hideLoading();
        // The new reply is not inserted locally; a refresh is requested so the server's list
        // replaces the current one.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCommentFailed(int code, String error) {
        hideLoading();
        // The loading state set when publishing is cleared on failure too, so the dialog never
        // stays up.
        showToast(error);
    }

    @Override
    public void showComments(List<AtlasComment> comments) {
        hideLoading();
        hideSoftKeyboard();
        // The header is rebuilt only on the first page, and old headers are removed first, so
        // repeated refreshes keep exactly one. Later pages only append replies.
        if (page == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeaderView());
        }
        setListData(adapter, comments);
    }

    @Override
    public void onListFailed(int code, String error) {
        setListError(adapter, code, error);
    }

    @Override
    protected void loadData() {
        // Child comments are requested by the parent comment's component id, not by atlasId.
        // page selects the page.
        presenter.loadComments(2, atlasComment.getComponentId(), page);
    }

    // 跳转到评论详情页
    public static void start(Context context, String atlasId, AtlasComment atlasComment) {
        Intent intent = new Intent(context, AtlasCommentChildActivity.class);
        // These keys must match the ones initData reads.
        intent.putExtra("atlasId", atlasId);
        intent.putExtra("AtlasCommentBean", atlasComment);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_comment, R.id.iv_comment_list, R.id.iv_back_left})
    public void onClick(View view) {
        // Only the three ids bound for onClick arrive here, so other ids fall through untouched.
        switch (view.getId()) {
            case R.id.iv_back_left:
                onBackPressed();
                break;
            case R.id.iv_comment_list:
                toggleScroll();
                break;
            case R.id.iv_comment:
                CommentDialogFragment commentDF = new CommentDialogFragment("说说你的想法...", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String input) {
                        // Only an empty string is rejected; input made only of spaces passes this
                        // check.
                        if (input.length() == 0) {
                            showToast("评论不能为空！");
                        } else {
                            // Loading shown here is hidden in onCommentPublished or
                            // onCommentFailed.
                            showLoading();
                            hideSoftKeyboard();
                            // The reply goes to the parent comment's component id under this atlas
                            // id.
                            presenter.publishComment(input, atlasId, atlasComment.getComponentId(), -1);
                        }
                    }
                });
                commentDF.show(getSupportFragmentManager(), "commentList");
                break;
        }
    }
}
