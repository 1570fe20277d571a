/*
 * Shows users to follow, in one of two modes chosen from the launching intent. With a DictItem
 * extra, it lists that category's users in a three-column grid. Without one, it shows a category
 * column beside a linear list, fetches the categories first, and then loads users for the chosen
 * category. FocusAddPresenter makes the network calls and answers through the FocusAddView
 * callbacks, and the shared dictValue field carries the current category into every list load.
 * Tapping a user opens their homepage, and tapping the follow button toggles the follow state once
 * the user is logged in.
 */
package com.lorromex.aijiyuan._activity._subscribe._add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.RecommendUserAdapter;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.log.Logger;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public class AddFocusActivity extends BaseRefreshActivity<FocusUser, FocusAddPresenter> implements FocusAddView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_focus)
    RecyclerView rvFocus;
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    /**
     * Holds whichever list adapter initView picked, AddFocusAdapter or RecommendUserAdapter; list
     * data, errors and click lookups all go through this field.
     */
    BaseQuickAdapter adapter;

    FocusTypeAdapter typeAdapter;
    DictItem focusType;

    /**
     * Category key sent with each list request, taken from the intent, the first loaded category
     * or a tapped category; it is null until one of these happens.
     */
    String dictValue;

    private void initFocusList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFocus.setLayoutManager(linearLayoutManager);
        adapter = new AddFocusAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(rvFocus);
    }

    private void initRecommendList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFocus.setLayoutManager(gridLayoutManager);
        adapter = new RecommendUserAdapter(false, R.layout.item_recommend_user);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(rvFocus);
    }

    private void initTypeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvType.setLayoutManager(linearLayoutManager);
        typeAdapter = new FocusTypeAdapter();
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra is absent when the screen is opened through start, which adds no extras, so
        // that path always takes the else branch.
        focusType = (DictItem) getIntent().getSerializableExtra("FocusTypeBean");
        if (focusType != null) {
            setTitleText(focusType.getDictLabel());
            dictValue = focusType.getDictValue();
            initRecommendList();
            rvType.setVisibility(View.GONE);
        } else {
            setTitleText("推荐关注");
            // Refresh stays off until showFocusTypes turns it back on, so no list load is made
            // while dictValue is still null.
            setRefreshEnabled(false);
            initTypeList();
            initFocusList();
        }
        initRefreshLayout(R.id.refreshLayout);
    }

    @Override
    public void createPresenter() {
        presenter = new FocusAddPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_add;
    }

    @Override
    protected void loadData() {
        // page comes from the base class, and dictValue is read on every call, so changing the
        // field before a refresh switches the category.
        presenter.loadFocusList(page, dictValue);
    }

    @Override
    public void initData() {
        // 未指定分类时先加载分类列表
        if (dictValue == null) presenter.loadFocusTypes();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddFocusActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showFocusList(List<FocusUser> bean) {
        setListData(adapter, bean);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onAttentionChanged(AttentionResult attentionResult, int position) {
        // Reached only after a follow-button tap in the AddFocusAdapter list, because the grid
        // mode never calls changeAttention.
        FocusUser focusUser = ((AddFocusAdapter) adapter).getItem(position);
        // The state is flipped locally instead of being read from the result: 0 becomes 1 and the
        // row redraws as followed, and any other value becomes 0.
        focusUser.setIsAttention(focusUser.getIsAttention() == 0 ? 1 : 0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty token means nobody is logged in, so the tap goes to the login screen instead.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(this);
            return;
        }
        // In grid mode a child tap opens the user's homepage. In list mode the child is the follow
        // button, which shows a loader and asks the presenter to toggle the follow by personId.
        if (adapter instanceof RecommendUserAdapter) {
            UserHomepageActivity.start(this, ((FocusUser) this.adapter.getItem(position)).getPersonId());
        } else {
            showLoading();
            presenter.changeAttention(((AddFocusAdapter) this.adapter).getItem(position).getPersonId(), position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.debug("adapter", adapter.getClass().getSimpleName());
        // Both user adapters route to the homepage. A category tap instead highlights its row,
        // stores its dictValue and refreshes, so tapping row 2 sets selectedPosition to 2 and
        // reloads with that category's key.
        if (adapter instanceof AddFocusAdapter || adapter instanceof RecommendUserAdapter) {
            UserHomepageActivity.start(this, ((FocusUser) this.adapter.getItem(position)).getPersonId());
        } else if (adapter instanceof FocusTypeAdapter) {
            typeAdapter.setSelectedPosition(position);
            // Redraws every row so the previously highlighted category loses its fill as well.
            typeAdapter.notifyDataSetChanged();
            dictValue = typeAdapter.getItem(position).getDictValue();
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showFocusTypes(List<DictItem> bean) {
        // Re-enables the refresh that initView turned off. FocusTypeAdapter highlights row 0 by
        // default, which matches choosing the first entry here; with an empty list dictValue stays
        // null, but autoRefresh still runs.
        setRefreshEnabled(true);
        typeAdapter.setNewData(bean);
        if (bean.size() != 0) dictValue = bean.get(0).getDictValue();
        refreshLayout.autoRefresh();
    }
}
