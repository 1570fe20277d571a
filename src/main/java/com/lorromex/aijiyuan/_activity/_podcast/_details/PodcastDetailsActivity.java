/*
 * Plays one podcast program and lists its top-level comments below a player header. initView reads
 * the program ID and PodcastProgramData from the intent and builds the list. initData requests the
 * details, and showDetails installs a header that starts playback and seeds page 1 with the
 * comments embedded in the details. Later pages come from loadComments with a referenceId of "0",
 * the value also used when posting, which marks comments as top-level. The previous and next
 * buttons reload details for a neighbouring ID, which rebuilds the header and the list, and the
 * reply button opens PodcastCommentChildActivity.
 */
package com.lorromex.aijiyuan._activity._podcast._details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.CommentAdapter;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.lorromex.aijiyuan._activity._podcast._comment.PodcastCommentChildActivity;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramData;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.log.Logger;
import com.wrq.library.utils.player.AudioPlayer;
import com.wrq.library.widget.CheckedImageView;

import java.util.List;

public class PodcastDetailsActivity extends BaseRefreshActivity<Comment, PodcastDetailsPresenter> implements PodcastDetailsView, View.OnClickListener
        , BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Starts as the intent extra and is overwritten by each loaded program's ID in showDetails, so
     * paging, posting and replies follow the program currently shown.
     */
    String programId;
    /**
     * Supplies only the header's cover image. Previous/next navigation does not replace it, so the
     * cover stays that of the program passed to start().
     */
    PodcastProgramData program;
    /**
     * Shared AudioPlayer instance fetched when the header is built; it is null until the first
     * showDetails, and onActivityResult resumes playback through it.
     */
    AudioPlayer player;
    /**
     * The bean last handed to the player; onActivityResult plays it again.
     */
    private PodcastDetailBean currentDetails;

    @BindView(R.id.iv_collect)
    CheckedImageView ivCollect;

    CommentAdapter commentAdapter;

    @BindView(R.id.rv_comment)
    RecyclerView recyclerView;

    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Holds the same bean as currentDetails once showDetails runs; its preId and nextId feed the
     * previous and next buttons.
     */
    PodcastDetailBean details;

    @Override
    public void reload() {
        // Resets the page counter to 1 and empties the adapter's backing list before asking again
        // for top-level comments ("0").
        page = 1;
        commentAdapter.getData().clear();
        presenter.loadComments(page, "0", programId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void createPresenter() {
        presenter = new PodcastDetailsPresenter();
    }

    @Override
    public void initData() {
        showLoading();
        presenter.loadPodcastDetail(programId);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showComments(List<Comment> list) {
        // Unlike the child screen, this does not touch the header, which showDetails owns.
        setListData(commentAdapter, list);
    }

    @Override
    public void showLoadError(int code, String msg) {
        setListError(commentAdapter, code, msg);
    }

    @Override
    protected void loadData() {
        presenter.loadComments(page, "0", programId);
    }

    @Override
    public void removeComment(int position) {
        // The data position is offset by the header count: with the single player header, removing
        // comment 0 notifies adapter position 1.
        Logger.log("position", String.valueOf(position));
        commentAdapter.getData().remove(position);
        commentAdapter.notifyItemRemoved(commentAdapter.getHeaderLayoutCount() + position);
    }

    @Override
    public void showDetailsError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showDetails(PodcastDetailBean bean) {
        hideLoading();
        details = bean;
        // Overwriting programId here makes later comment pages, posts and replies use the program
        // just loaded, including after previous/next.
        programId = bean.getProgramId();
        // The embedded commentList serves as the first page, so the counter goes back to 1 and
        // setNewData replaces the previous program's comments. Removing headers first keeps
        // exactly one player header.
        page = 1;
        commentAdapter.removeAllHeaderView();
        commentAdapter.addHeaderView(createHeaderView(bean));
        commentAdapter.setNewData(bean.getCommentList());
    }

    /**
     * Builds the player header and starts playback as a side effect: the shared player is bound to
     * this header's play button, seek bar, title and duration views, then plays bean. The header
     * buttons get this activity as their listener directly, because the header is inflated after
     * the view bindings are made and only iv_post is bound there.
     */
    private View createHeaderView(PodcastDetailBean bean) {
        this.currentDetails = bean;
        player = AudioPlayer.getInstance(this);
        View view = LayoutInflater.from(this).inflate(R.layout.header_podcast_details, null, false);
        SeekBar seekBar = view.findViewById(R.id.seek_bar);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDuration = view.findViewById(R.id.tv_duration);
        ImageView ivPlay = view.findViewById(R.id.iv_play);
        player.setPlayButton(ivPlay);
        player.bindProgressViews(seekBar, tvTitle, tvDuration);
        player.play(currentDetails);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvListenNumber = view.findViewById(R.id.tv_listen_number);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        // tv_listen_number shows the program name here; the cover comes from program, not from
        // bean.
        tvListenNumber.setText(bean.getProgramName());
        ImageLoader.loadPhoto(program.getPodcast().getPodcastCover(), ivCover);
        view.findViewById(R.id.iv_floating).setOnClickListener(this);
        view.findViewById(R.id.iv_pre).setOnClickListener(this);
        view.findViewById(R.id.iv_next).setOnClickListener(this);
        return view;
    }

    @Override
    @OnClick(R.id.iv_post)
    public void onClick(View v) {
        // One switch serves both the bound post button and the header buttons wired in
        // createHeaderView.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_floating:
                finish();
                break;
            case R.id.iv_post:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(this);
                    return;
                }
                new CommentDialogFragment("优质评论将会被优先展示", new CommentDialogFragment.OnCommentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        showLoading();
                        // A referenceId of "0" posts a top-level comment on the current programId.
                        presenter.addComment(programId, "0", content);
                    }
                }).show(getSupportFragmentManager(), "commentList");
                break;
            case R.id.iv_pre:
                // The previous and next buttons exist only in the header, which is created after
                // details is assigned, so details is non-null here; the neighbour ID is passed on
                // unchecked.
                showLoading();
                presenter.loadPodcastDetail(details.getPreId());
                break;
            case R.id.iv_next:
                showLoading();
                presenter.loadPodcastDetail(details.getNextId());
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter();
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.tv_reply:
                // Opens the reply screen for the tapped comment and passes programId as its news
                // ID, so replies are fetched and posted under the current program.
                PodcastCommentChildActivity.start(
                        this, programId, commentAdapter.getItem(position));
                break;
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
                        // position is the data index captured at click time; the item is read
                        // again when the user confirms.
                        presenter.deleteComment(commentAdapter.getItem(position).getCommentId(), position);
                    }
                });
                builder.create().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 悬浮窗权限授予后继续播放
        if (requestCode == 543) {
            // Below API 23 the condition is false and nothing resumes here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                player.play(currentDetails);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context, PodcastProgramData program, String programId) {
        Intent intent = new Intent(context, PodcastDetailsActivity.class);
        // Both keys are the ones initView reads back.
        intent.putExtra("programBean", program);
        intent.putExtra("programId", programId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        programId = getIntent().getStringExtra("programId");
        program = (PodcastProgramData) getIntent().getSerializableExtra("programBean");
        setLoadMoreEnabled(true);
        setRefreshEnabled(true);
        // loadOnCreate is cleared; the first comments arrive instead in the details response that
        // initData requests.
        loadOnCreate = false;
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
        // The LayoutParams object only supplies a height of 200 dp converted to pixels, which is
        // written into the refresh layout's existing params.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200.0F));
        refreshLayout.getLayoutParams().height = params.height;
        // The shared news details layout has comment, collect and share icons that this screen
        // hides.
        ivComment.setVisibility(View.GONE);
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
    }
}
