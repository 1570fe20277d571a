/*
 * Shows one ask: a header built from the ask's own fields, above a paged list of its questions,
 * each with its answers. start puts the ask id in the intent, initView reads it back, and loadData
 * sends it with the current page to AskBarDetailPresenter. The reply arrives in showDetail or
 * showError. The header is rebuilt only when page 1 arrives; later pages only pass their questions
 * to setListData. A comment button, hidden once the ask has ended, opens the asking screen for
 * logged-in users and the login screen otherwise.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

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
import com.lorromex.aijiyuan._activity._community._askbar._ask.AskActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.RoundImageView;

public class AskBarDetailsActivity extends BaseRefreshActivity<AskBarDetail.AskQuestion, AskBarDetailPresenter> implements AskBarDetailView {
    @BindView(R.id.rv_activities)
    RecyclerView recyclerView;
    @BindView(R.id.tv_comment)
    RoundImageView tvComment;
    AskBarDetailsAdapter adapter;
    /**
     * The ask id from the intent. loadData and the comment button both use it.
     */
    private String ID;
    /**
     * Inflated with the list as parent but not attached to it, so the adapter can take the view as
     * a header.
     */
    private View createHeaderView(AskBarDetail data) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_details, recyclerView, false);
        ImageView head=v.findViewById(R.id.iv_head);
        ImageLoader.loadAvatar(data.getHeadPic(), head);

        ImageView img = v.findViewById(R.id.iv_cover);
        ImageLoader.loadPhoto(data.getCoverUrl(), img);

        TextView name = v.findViewById(R.id.tv_name);
        name.setText(data.getUserName());

        TextView tv_position = v.findViewById(R.id.tv_position);
        tv_position.setText(data.getPosition());

        TextView title = v.findViewById(R.id.tv_title);
        title.setText(data.getTitle());

        TextView tv_status = v.findViewById(R.id.tv_status);
        // An ended ask hides the comment button; an ongoing or upcoming ask shows it. For an
        // ongoing ask ending at 12:00, viewed at 11:00, formatDuration gets one hour.
        if (data.getStatus() == 3) {
            tv_status.setText("活动已结束");
            tvComment.setVisibility(View.GONE);
        } else {
            if (data.getStatus() == 2) {
                tv_status.setText("距结束还有" + DateUtils.formatDuration(DateUtils.parseTime(data.getEndTime()) - System.currentTimeMillis()));
                tvComment.setVisibility(View.VISIBLE);
            } else if (data.getStatus() == 1) {
                tv_status.setText("距离活动开始还有" + DateUtils.formatDuration(DateUtils.parseTime(data.getBeginTime()) - System.currentTimeMillis()));
                tvComment.setVisibility(View.VISIBLE);
            }
        }

        TextView replayNum = v.findViewById(R.id.tv_replyNum);
        // Shows the question count, then the reply count: 5 questions and 3 replies give "5问 3答".
        replayNum.setText(data.getQuestionNum() + "问 " + data.getReplyNum() + "答");

        TextView content = v.findViewById(R.id.tv_intro);
        content.setText(data.getContent());

        return v;
    }

    private void setupRecyclerView() {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new AskBarDetailsAdapter();
        recyclerView.setAdapter(adapter);
    }

    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, AskBarDetailsActivity.class);
        // NEW_TASK lets a caller start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This key must match the one initView reads.
        intent.putExtra("askID", ID);
        context.startActivity(intent);
    }

    @Override
    public void showError(int code, String msg) {
        // A failure hides the loading indicator and shows the message as a toast; the list is left
        // as it is.
        hideLoading();
        showToast(msg);
    }

    @Override
    protected void loadData() {
        presenter.loadDetail(ID,page);
    }

    @OnClick(R.id.tv_comment)
    public void onClick(View view){
        // The binding attaches this handler only to tv_comment, so the check always passes. With
        // an empty token, the user is sent to login first.
        if(view.getId()==R.id.tv_comment){
            if (BaseApplication.getToken().length() == 0) {
                LoginActivity.start(this);
                return;
            }
            AskActivity.start(this,ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_askbar_details;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paging is enabled before the refresh layout is set up.
        setLoadMoreEnabled(true);
        // ID must be read before any load, because loadData sends it.
        ID = getIntent().getStringExtra("askID");
        setupRecyclerView();
        initRefreshLayout(R.id.srl_out);
    }

    @Override
    public void createPresenter() {
        presenter = new AskBarDetailPresenter();
    }

    @Override
    public void showDetail(AskBarDetail e) {
        // On page 1, whether a first load or a refresh, the old header is dropped and a new one is
        // built from this response. Other pages keep the existing header.
        if (page == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createHeaderView(e));
        }
        // Each page's questions go to the base list helper together with the adapter.
        setListData(adapter,e.getAsk());
    }
}
