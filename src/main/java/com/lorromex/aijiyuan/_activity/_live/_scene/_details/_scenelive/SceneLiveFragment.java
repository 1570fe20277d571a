/*
 * Shows a live room's message feed and refreshes it every ten seconds. newInstance packs the seat
 * list and live id into arguments; initView reads them back, builds an empty message adapter and
 * schedules the timer. Each tick hops from the timer thread to the handler, which asks the
 * presenter for page 1. The presenter answers through showMessages, which rebuilds the
 * recommendation header and swaps in the new list. Tapping a recommended seat posts its LiveInfo
 * on the default EventBus, and onDestroy stops the timer and drops any queued tick.
 */
package com.lorromex.aijiyuan._activity._live._scene._details._scenelive;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._scene._details.LiveInfo;
import com.wrq.library.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SceneLiveFragment extends BaseFragment<SceneLivePresenter> implements SceneLiveView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    private SceneLiveAdapter liveAdapter;
    SceneRecommendAdapter recommendAdapter;
    List<LiveInfo> seatList;
    private String liveId;

    /**
     * Inflated against rvMessage with attachToRoot false, so the root keeps its layout params.
     * Each call creates a fresh SceneRecommendAdapter and stores it in recommendAdapter, which
     * onItemClick reads.
     */
    private View createRecommendHeader() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_scene_header, rvMessage, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rvRecommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(recommendAdapter = new SceneRecommendAdapter());
        recommendAdapter.setNewData(seatList);
        recommendAdapter.setOnItemClickListener(this);
        return v;
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvMessage.setLayoutManager(manager);
        List<LiveMessage> data = new ArrayList<>();
        liveAdapter = new SceneLiveAdapter(data);
        rvMessage.setAdapter(liveAdapter);
    }

    public static SceneLiveFragment newInstance(List<LiveInfo> seatList, String liveId) {
        SceneLiveFragment fragment = new SceneLiveFragment();
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        // The cast throws ClassCastException when the list passed in is not Serializable.
        args.putSerializable("seatListBeanList", (Serializable) seatList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene_live;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                presenter.loadMessages(1, liveId);
            super.handleMessage(msg);
        }
    };
    Timer timer = new Timer();
    private boolean refreshScheduled;
    /**
     * Runs on the Timer's own thread, so it only sends a message; the handler then calls the
     * presenter on the looper the handler was created on.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        seatList = (List<LiveInfo>) getArguments().getSerializable("seatListBeanList");
        liveId = getArguments().getString("liveId");
        setupAdapter();
        // First tick runs at once, then one every 10 000 ms. A TimerTask can be scheduled only
        // once, so a second initView on this instance leaves the running schedule as it is.
        if (!refreshScheduled) {
            refreshScheduled = true;
            timer.schedule(timerTask, 0, 1000 * 10);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new SceneLivePresenter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showMessages(List<LiveMessage> list) {
        // Removing before adding keeps exactly one header however many refreshes arrive; the
        // header and its adapter are rebuilt from seatList each time.
        liveAdapter.removeAllHeaderView();
        liveAdapter.addHeaderView(createRecommendHeader());
        liveAdapter.setNewData(list);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and clearing the handler drops a tick that is already
        // queued, so loadMessages does not run after destroy.
        timer.cancel();
        timerTask.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveInfo bean = recommendAdapter.getItem(position);
        EventBus.getDefault().post(bean);
    }


}
