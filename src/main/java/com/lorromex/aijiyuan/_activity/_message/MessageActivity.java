/*
 * Shows a paged, pull-to-refresh list of push messages and opens the matching detail screen when
 * one is tapped. BaseRefreshActivity calls loadData with its page counter. MessagePresenter
 * fetches that page, and the result returns through the MessageView callbacks into MessageAdapter.
 * Tapping an item asks the presenter to mark it read and, at the same time, opens a screen chosen
 * by its push type. The top-right button marks everything read and then refreshes. Closing the
 * screen posts an EventBus event.
 */
package com.lorromex.aijiyuan._activity._message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetailsActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MessageActivity extends BaseRefreshActivity<PushMessage, MessagePresenter> implements MessageView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initRecyclerView; the callbacks below read rows and positions from it, so they
     * assume initView has already run.
     */
    MessageAdapter messageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Builds a vertical list with this activity as the row click handler; initView calls it after
     * the refresh layout is set up.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context, such as an
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReadAllSuccess() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemReadSuccess(int position) {
        messageAdapter.getItem(position).setIsRead(1);
        messageAdapter.notifyItemChanged(position);
    }

    @Override
    public void onMessagesLoaded(List<PushMessage> list) {
        setListData(messageAdapter, list);
        if (messageAdapter.getData().size() != 0) tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessagesLoadFailed(int code, String msg) {
        setListError(messageAdapter, code, msg);
    }

    @Override
    public void onReadAllFailed(int code, String msg) {
        showToast(msg);
    }

    @Override
    protected void loadData() {
        presenter.requestMessages(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void createPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void onItemReadFailed(int code, String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notify subscribers to reload the user info
        EventBus.getDefault().post("getUserInfo");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("消息");
        tvRight.setText("全部已读");
        tvRight.setVisibility(View.GONE);
        initRefreshLayout(R.id.page_refresh_layout);
        initRecyclerView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        presenter.readMessage(messageAdapter.getItem(position).getPushId(), position);
        PushMessage pushMessage = messageAdapter.getItem(position);
        // Types 11 and 12 both open news details by articleId, and 13 and 16 use objectId. Type 2
        // opens the user homepage with BaseApplication.getPersonId() rather than a field of the
        // message, and 3 needs no id. Any other type is only marked read. getPushType parses a
        // String, so a null or non-numeric type throws NumberFormatException here.
        switch (pushMessage.getPushType()) {
            case 2:
                UserHomepageActivity.start(this, BaseApplication.getPersonId());
                break;
            case 11:
                NewsDetailsActivity.start(this, pushMessage.getArticleId());
                break;
            case 12:
                NewsDetailsActivity.start(this, pushMessage.getArticleId());
                break;
            case 13:
                PoliticsDepartDetailActivity.launch(this, pushMessage.getObjectId());
                break;
            case 16:
                ContentDetailsActivity.start(this, pushMessage.getObjectId());
                break;
            case 3:
                InfluencerActivity.start(this);
                break;
        }
    }

    /**
     * Bound to tvRight by MessageActivity_ViewBinding; on success, onReadAllSuccess triggers a
     * full refresh.
     */
    @OnClick(R.id.tvRight)
    public void onViewClicked() {
        presenter.readAll();
    }
}
