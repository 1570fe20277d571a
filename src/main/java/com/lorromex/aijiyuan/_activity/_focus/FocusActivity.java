/*
 * Shows a refreshable, paged list of the users a person follows, or of that person's followers,
 * and lets the viewer toggle following for each row. start() passes the list type and person id as
 * extras, and initView reads them, picks the title, then sets up the refresh layout and the list.
 * loadData asks FocusPresenter for the current page, and its showFocusList or showError callbacks
 * hand the result to the base class's list helpers. Tapping a row's follow button shows loading
 * and asks the presenter to toggle, and a successful toggle calls updateAttention to flip that row
 * locally.
 */
package com.lorromex.aijiyuan._activity._focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;

import java.util.List;

/**
 * 关注
 */
public class FocusActivity extends BaseRefreshActivity<FocusUser, FocusPresenter> implements FocusView,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_focus)
    RecyclerView rvFocus;

    FocusAdapter adapter;

    /**
     * Needs rvFocus already bound. The activity is both the row-click and the child-click
     * listener, and bindToRecyclerView attaches the adapter to the list.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFocus.setLayoutManager(linearLayoutManager);
        adapter = new FocusAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(rvFocus);
    }

    /**
     * @param type    1、关注 2、粉丝
     */
    public static void start(Context context, int type, String personId) {
        // These keys must match the ones initView reads: "personID" and "type".
        Intent intent = new Intent(context, FocusActivity.class);
        intent.putExtra("personID", personId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int pageType;
    private String personId;

    @Override
    protected void loadData() {
        // page comes from the base class; a pageType of 1 selects the follow list and any other
        // value the follower list.
        presenter.loadFocusList(pageType, page, personId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showLoading();
        // The row position travels with the request so the success callback updates the same row;
        // the presenter hides this loading on both success and failure.
        presenter.changeAttention(this.adapter.getItem(position).getPersonId(), position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserHomepageActivity.start(this, this.adapter.getItem(position).getPersonId());
    }

    @Override
    public void showFocusList(List<FocusUser> userList) {
        setListData(adapter, userList);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to 1, the follow list, when the extra is absent.
        pageType = getIntent().getIntExtra("type", 1);
        personId = getIntent().getStringExtra("personID");
        // Comparing with the logged-in id chooses the "我的" titles for one's own lists and the
        // "TA的" titles for another person's.
        if (personId.equals(BaseApplication.getPersonId())) {
            setTitleText(pageType == 1 ? "我的关注" : "我的粉丝");
        } else {
            setTitleText(pageType == 1 ? "TA的关注" : "TA的粉丝");
        }
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
    }

    @Override
    public void createPresenter() {
        presenter = new FocusPresenter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void updateAttention(AttentionResult attentionResult, int position) {
        FocusUser focusUser = adapter.getItem(position);
        // Flips 0 to 1 and any other value to 0 without reading the server result;
        // notifyItemChanged reruns the adapter's convert so the button text and checked state
        // follow.
        adapter.getItem(position).setIsAttention(focusUser.getIsAttention() == 0 ? 1 : 0);
        adapter.notifyItemChanged(position);
    }
}
