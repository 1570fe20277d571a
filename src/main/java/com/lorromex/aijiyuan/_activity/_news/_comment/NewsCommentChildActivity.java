/*
 * Shows one comment at the top of a refreshable list of its replies, and lets the user add or
 * delete replies. The parent comment and article id arrive as intent extras. The parent becomes a
 * list header, and each page of replies comes from CommentPresenter.loadComments and lands in
 * showComments. Posting from the dialog and deleting from a row both show a loading indicator and
 * call the presenter. The presenter answers through CommentView callbacks: a new reply triggers a
 * refresh, and a deletion removes one row.
 */
package com.lorromex.aijiyuan._activity._news._comment;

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
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.ImageLoader;

import java.util.List;

/**
 * 评论详情界面
 */
public class NewsCommentChildActivity extends BaseRefreshActivity<Comment, CommentPresenter>
        implements CommentView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    private String newsId;
    private Comment commentBean;

    NewsCommentChildAdapter adapter;

    /**
     * Only decides toggleSort's scroll target; the list order itself stays as the server returned
     * it.
     */
    private boolean sortDescending = false;

    /**
     * The extra keys must match those read back in initData.
     */
    public static void start(Context context, String newsId, Comment commentBean) {
        Intent intent = new Intent(context, NewsCommentChildActivity.class);
        intent.putExtra("newsID", newsId);
        intent.putExtra("commentBean", commentBean);
        context.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_comment_child;
    }

    @Override
    public void initData() {
        newsId = getIntent().getStringExtra("newsID");
        // commentBean must be set before createHeaderView or loadData runs, since both dereference
        // it without a null check.
        commentBean = (Comment) getIntent().getSerializableExtra("commentBean");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        darkStatusBarText = true;
        ivBack.setImageResource(R.drawable.icon_back_black);
        setTitleText("热门评论");
        initRefreshLayout(R.id.smart_refresh_layout);
        initRecyclerView();
    }

    private View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.item_news_comment, null, false);
        TextView tvName = header.findViewById(R.id.tv_name);
        ImageView ivAvatar = header.findViewById(R.id.iv_avatar);
        TextView tvContent = header.findViewById(R.id.tv_content);
        TextView tvDate = header.findViewById(R.id.tv_date);
        tvName.setText(commentBean.getUserName());
        ImageLoader.loadAvatar(commentBean.getHeadPath(), ivAvatar);
        tvContent.setText(commentBean.getContent());
        tvDate.setText(commentBean.getCreateTime());
        return header;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(layoutManager);
        adapter = new NewsCommentChildAdapter();
        adapter.setOnItemChildClickListener(this);
        rvComment.setAdapter(adapter);
    }

    @Override
    public void showError(int code, String error) {
        showToast(error);
    }

    @Override
    public void showComments(List<Comment> comments) {
        // The header is rebuilt only on the first page, which keeps a refresh from stacking a
        // second copy; later pages just append via setListData.
        if (page == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeaderView());
        }
        setListData(adapter, comments);
    }

    @Override
    public void showLoadError(int code, String error) {
        setListError(adapter, code, error);
    }

    @Override
    public void showCommentAdded() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        // Type 2 makes the presenter ask for the replies under the parent comment rather than an
        // article's comments.
        presenter.loadComments(commentBean.getCommentId(), 2, page);
    }

    @Override
    public void removeComment(int position) {
        adapter.getData().remove(position);
        // The position indexes the data list, so the header count is added to get the row the
        // RecyclerView shows; with one header, data index 3 is adapter row 4.
        adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
    }

    @OnClick({R.id.ll_back, R.id.iv_sort, R.id.iv_add_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_sort:
                toggleSort();
                break;
            case R.id.iv_add_comment:
                new CommentDialogFragment("优质评论将会被优先展示", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        // The presenter's success or failure callback hides the loading indicator.
                        // Passing the parent's id makes the new post a reply to it.
                        showLoading();
                        hideSoftKeyboard();
                        presenter.postComment(newsId, commentBean.getCommentId(), content);
                    }
                }).show(getSupportFragmentManager(), "commentList");
                break;
        }
    }

    /**
     * Flips the flag, then scrolls to the first row when turning it off or to the last row when
     * turning it on.
     */
    private void toggleSort() {
        if (sortDescending) {
            sortDescending = false;
            rvComment.scrollToPosition(0);
        } else {
            sortDescending = true;
            rvComment.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确认删除评论？");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        // The field is qualified because the callback's adapter parameter shadows
                        // it. The reply's id is read when the user confirms, not when the dialog
                        // opens.
                        presenter.deleteComment(newsId, NewsCommentChildActivity.this.adapter.getItem(position).getCommentId(), position);
                    }
                });
                builder.create().show();
                break;
        }
    }
}
