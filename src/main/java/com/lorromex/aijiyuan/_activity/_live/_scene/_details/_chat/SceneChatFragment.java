/*
 * Shows the chat of one live session, reloading comments every 10 seconds and letting a logged-in
 * user post one. A Timer thread sends message 1 to a Handler, which calls
 * SceneChatPresenter.loadComments, and results return through the SceneChatView methods. On a
 * successful post, the text kept in chatContent becomes a local ChatComment added to the same
 * comments list.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._details.CommentDialogFragment;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SceneChatFragment extends BaseFragment<SceneChatPresenter> implements SceneChatView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tvComment)
    TextView tvComment;
    SceneChatAdapter adapter;
    String liveId;
    List<ChatComment> comments = new ArrayList<>();
    View headerView;
    String chatContent;

    /**
     * The id travels in the arguments Bundle, which initView reads back.
     */
    public static SceneChatFragment newInstance(String liveId) {
        SceneChatFragment fragment = new SceneChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene_chat;
    }

    @Override
    public void createPresenter() {
        presenter = new SceneChatPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        liveId = getArguments().getString("liveId");

        initRecyclerView();
        // A TimerTask can be scheduled only once, so the flag stops a repeated initView on this
        // instance from throwing IllegalStateException. A delay of 0 and a period of 10000 ms mean
        // one load now, then one every 10 seconds.
        if (!refreshScheduled) {
            refreshScheduled = true;
            timer.schedule(refreshTask, 0, 10000);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new SceneChatAdapter();
        recyclerview.setAdapter(adapter);
        // Inflated without a parent and kept so that showComments can reattach the same view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_scene_chat, null);
    }

    @Override
    public void showComments(List<ChatComment> list) {
        comments.addAll(list);
        adapter.setNewData(comments);
        // Removing headers first keeps a single header. The header at position 0 shifts comment i
        // to position i + 1, so comments.size() is the position of the last comment: for example,
        // 3 comments end at position 3.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headerView);
        recyclerview.smoothScrollToPosition(comments.size());
    }

    @Override
    public void showPostError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void appendPostedComment() {
        ChatComment comment = new ChatComment();
        // Dividing milliseconds by 1000 gives whole seconds for formatDateTime; for example,
        // 12,345 ms becomes 12.
        comment.setCreateTime(DateUtils.formatDateTime(new Date().getTime() / 1000));
        comment.setContent(chatContent);
        // Nickname and avatar default to empty strings, and commentId stays null on local entries.
        comment.setNickName(PreferenceUtils.get("nickName", ""));
        comment.setHeadPath(PreferenceUtils.get("userAvatar", ""));
        comments.add(comment);
        adapter.setNewData(comments);
        recyclerview.smoothScrollToPosition(comments.size());
    }

    @Override
    public void showLoadError(int code, String msg) {
        showToast(msg);
    }

    /**
     * Bound to the thread that builds the fragment, so loadComments runs there rather than on the
     * timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                presenter.loadComments(liveId);
            super.handleMessage(msg);
        }
    };

    Timer timer = new Timer();
    private boolean refreshScheduled;
    TimerTask refreshTask = new TimerTask() {// 定时刷新内容
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        refreshTask.cancel();
        // Drops any refresh the timer has already queued, so it never reaches the presenter after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tvComment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComment:
                // An empty token opens login instead of the comment dialog.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.launch(getActivity());
                } else {
                    CommentDialogFragment dialogFragment = new CommentDialogFragment("优质评论将会被优先展示", content -> {
                        if (content.length() == 0) {
                            showToast("评论不能为空！");
                            return;
                        }
                        if (content.length() > 150) {
                            showToast("留言内容过长~");
                            return;
                        }
                        // Each presenter callback calls hideLoading, and chatContent keeps the
                        // text for appendPostedComment.
                        showLoading();
                        chatContent = "";
                        chatContent = content;
                        presenter.postComment(content, liveId);
                    });
                    dialogFragment.show(getChildFragmentManager(), "commentList");
                }
                break;
        }
    }
}
