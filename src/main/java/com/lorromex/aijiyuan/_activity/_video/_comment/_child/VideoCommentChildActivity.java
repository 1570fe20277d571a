/*
 * Shows the replies under one video comment. start puts a video id and the parent VideoComment
 * into the Intent, initData reads them back, and loadData asks VideoCommentPresenter for a page of
 * replies keyed by both. Results come back through the VideoCommentView callbacks, and on page 1
 * the list is rebuilt with the parent comment as a header row above the replies. A reply is
 * written in CommentDialogFragment and sent with presenter.addComment, and a success triggers an
 * auto refresh so the new reply is reloaded. The iv_top button switches between jumping to the
 * first row and to the last row.
 */
package com.lorromex.aijiyuan._activity._video._comment._child;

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
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.lorromex.aijiyuan._activity._video._comment.VideoComment;
import com.lorromex.aijiyuan._activity._video._comment.VideoCommentPresenter;
import com.lorromex.aijiyuan._activity._video._comment.VideoCommentView;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.util.ImageLoader;

import java.util.List;

/**
 * @description：video comment child
 */
public class VideoCommentChildActivity extends BaseRefreshActivity<VideoComment, VideoCommentPresenter> implements VideoCommentView {

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.recyclerView) RecyclerView rvComment;
  VideoCommentChildAdapter adapter;
  private String videoId;
  private VideoComment commentBean;
  /**
   * Records which end toggleScroll last jumped to: false means the top (or no jump yet), true
   * means the bottom.
   */
  private boolean reversed = false;

  /**
   * Builds the header row from the parent comment with the list-item layout, so commentBean must
   * already be set by initData when the first page arrives.
   */
  private View createHeaderView(){
    View headerView = LayoutInflater.from(this).inflate(R.layout.activity_video_comment_main_pager_list_item, null, false);
    TextView tvName = headerView.findViewById(R.id.tv_name);
    ImageView headView = headerView.findViewById(R.id.iv_head);
    TextView tvComment = headerView.findViewById(R.id.tv_comment);
    TextView tvTime = headerView.findViewById(R.id.tv_time);
    tvName.setText(commentBean.getNickName());
    ImageLoader.loadAvatar(commentBean.getHeadPath(), headView);
    tvComment.setText(commentBean.getComment());
    tvTime.setText(commentBean.getCreateTime());
    return headerView;
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    //给RecyclerView设置布局管理器
    rvComment.setLayoutManager(layoutManager);
    adapter = new VideoCommentChildAdapter();
    rvComment.setAdapter(adapter);
  }

  /**
   * 顺序逆序展示回复列表
   */
  private void toggleScroll(){
    if(reversed){
      reversed=false;
      rvComment.scrollToPosition(0);
    }else{
      reversed = true;
      // The last RecyclerView position is the adapter count minus one; with 12 rows it scrolls to
      // position 11.
      rvComment.scrollToPosition(adapter.getItemCount()-1);
    }

  }

  /**
   * The extras keys must match the ones read in initData, and the VideoComment is read back there
   * with getSerializableExtra.
   */
  public static void start(Context context, String videoId, VideoComment commentBean) {
    Intent starter = new Intent(context, VideoCommentChildActivity.class);
    starter.putExtra("videoId", videoId);
    starter.putExtra("videoCommentBean", commentBean);
    context.startActivity(starter);
  }

  @Override
  public void onAddCommentSuccess(AttentionResult result, int firstPosition) {
    hideLoading();
    // The list is reloaded from the server instead of inserting the reply locally; firstPosition
    // is not used on this screen.
    refreshLayout.autoRefresh();
  }

  @Override
  public void onAddCommentFailed(int code, String error) {
    hideLoading();
    showToast(error);
  }

  @Override public void showComments(List<VideoComment> data) {
    hideLoading();
    hideSoftKeyboard();
    // Only the first page touches the header. Removing before adding keeps a pull-to-refresh from
    // stacking a second parent row, and later pages just append below it.
    if (page == 1) {
      adapter.removeAllHeaderView();
      adapter.addHeaderView(createHeaderView());
    }
    setListData(adapter, data);
  }

  @Override public void showCommentsFailed(int code, String message) {
    setListError(adapter, code, message);
  }

  @Override
  protected void loadData() {
    // The parent comment's id limits the query to its replies, and page is the page counter
    // inherited from the refresh base class.
    presenter.loadComments(videoId, page, commentBean.getCommentId());
  }

  @OnClick({R.id.tv_comment_input, R.id.iv_top, R.id.ll_back})
  public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.tv_comment_input) {
      new CommentDialogFragment("说说你的想法...", new CommentDialogFragment.OnCommentSubmitListener() {
        @Override
        public void onSubmit(String comment) {
          // An empty reply is refused here and no request is made.
          if(comment.length() == 0){
            showToast("评论不能为空！");
          }else{
            //添加评论
            showLoading();
            hideSoftKeyboard();
            // Loading stays visible until onAddCommentSuccess or onAddCommentFailed hides it.
            presenter.addComment(2,comment,videoId,commentBean.getCommentId(),-1);
          }
        }
      }).show(getSupportFragmentManager(), "commentList");
    } else if (i == R.id.ll_back) {
      onBackPressed();

    } else if (i == R.id.iv_top) {
      toggleScroll();

    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_comment_main;
  }

  @Override
  public void initData() {
    Intent intent=getIntent();
    videoId = intent.getStringExtra("videoId");
    // Opening this screen other than through start leaves commentBean null, yet both
    // createHeaderView and loadData read from it.
    commentBean = (VideoComment) intent.getSerializableExtra("videoCommentBean");
  }

  @Override
  public void createPresenter() {
    presenter = new VideoCommentPresenter();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setRefreshEnabled(true);
    ivBack.setImageResource(R.mipmap.ajy_2_tbfh);
    setTitleText("热门评论");
    initRefreshLayout(R.id.refresh_layout);
    initRecyclerView();
  }


}
