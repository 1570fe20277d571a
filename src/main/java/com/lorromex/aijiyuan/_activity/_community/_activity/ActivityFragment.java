/*
 * Shows a paged, refreshable list of activities, either all of them or only the joined ones, as
 * chosen by the isJoin argument given to newInstance. loadData asks ActivityPresenter for a page.
 * The presenter answers through showData or showError, which pass the items or the error to the
 * list helpers of BaseListFragment. Taps on rows and on banner pages both go through openItem,
 * which asks for a login token and then routes by item type.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity._answer.AnswerActivity;
import com.lorromex.aijiyuan._activity._community._activity._answer._result.AnswerResultActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.BannerHolderCreator;
import com.wrq.library.widget.WBanner;

import java.util.List;

public class ActivityFragment extends BaseListFragment<ActivityItem, ActivityPresenter> implements ActivityView, BaseQuickAdapter.OnItemClickListener, WBanner.OnBannerClickListener<ActivityItem> {

    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;

    private ActivityAdapter adapter;
    /**
     * Replaced each time a new banner header is built.
     */
    private WBanner<ActivityItem> banner;

    // 1 = all activities, 2 = joined activities
    private int action = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void loadData() {
        // action decides which list the request asks for, and page selects the page.
        presenter.requestActivities(page, action);
    }

    @Override
    public void createPresenter() {
        presenter = new ActivityPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Turns the isJoin flag into the request action: true gives 2 and false gives 1. The
        // fragment must be created through newInstance, or there are no arguments to read.
        action = getArguments().getBoolean("isJoin") ? 2 : 1;
        initRecyclerView();
        initRefreshLayout(R.id.refreshLayout);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvActivity.setLayoutManager(linearLayoutManager);
        adapter = new ActivityAdapter();
        adapter.setOnItemClickListener(this);
        rvActivity.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter hides the field, so this.adapter is used to fetch the tapped item.
        openItem(this.adapter.getItem(position));
    }

    public static ActivityFragment newInstance(boolean isJoin) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isJoin", isJoin);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void openItem(ActivityItem item) {
        // Without a token, every row and banner tap sends the user to login instead of opening the
        // item.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(getContext());
            return;
        }
        // Type 1 opens a web page built from linkUrl, and type 2 opens voting. Type 3 is a quiz
        // gated by time status and join flag, and any other type does nothing.
        if (item.getType() == 1) {
            WebActivity.openUrlWithTitle(getContext(), UrlUtils.buildLibraryUrl(item.getLinkUrl()),
                    item.getTitle());
        } else if (item.getType() == 2) {
            VoteActivity.start(getContext(), item.getActivityId());
        } else if (item.getType() == 3) {
            if (item.getStatus() == 1) {
                showToast("答题暂未开始！");
            } else if (item.getStatus() == 2) {
                // While the quiz is running, a user who already answered sees the result instead
                // of answering again.
                if (item.getIsJoin() == 1) {
                    AnswerResultActivity.start(getContext(), item.getActivityId());
                } else {
                    AnswerActivity.start(getContext(), item.getActivityId());
                }
            } else if (item.getStatus() == 3) {
                // Once the quiz has ended, only users who took part can still see a result, and
                // the others get an ended toast.
                if (item.getIsJoin() == 1) {
                    AnswerResultActivity.start(getContext(), item.getActivityId());
                } else {
                    showToast("答题已结束！");
                }
            }
        }
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onBannerClick(List<ActivityItem> list, int position) {
        openItem(list.get(position));
    }

    @Override
    public void showData(ActivityPage bean) {
        // The banner is built only for the first page of the full list, and only when the server
        // sent banner items. Removing the old headers first keeps a refresh from stacking a second
        // banner.
        if (action == 1 && page == 1 && bean.getBanner().size() != 0) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createBannerView(bean.getBanner()));
        }
        setListData(adapter, bean.getActivityBeans());
    }

    public View createBannerView(List<ActivityItem> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_banner, rvActivity, false);
        banner = view.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Integer width / 16 * 9 gives a 16:9 box. For a 1080-pixel width that is 67 * 9 = 603,
        // just under the exact 607.5, because the division truncates first.
        layoutParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
        banner.setLayoutParams(layoutParams);
        BannerHolderCreator creator = new BannerHolderCreator();
        banner.setHolderCreator(creator);
        banner.setData(list);
        banner.setInterval(5);
        banner.setIndicatorMargin(7);
        banner.setItemClickListener(this);
        banner.start();
        return view;
    }
}
