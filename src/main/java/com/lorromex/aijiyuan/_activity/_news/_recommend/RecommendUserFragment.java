/*
 * Shows a paged three-column grid of people, either for a fixed page id or for a search keyword,
 * and lets the user follow them. initView reads the arguments written by newInstance, loadData
 * hands the current page plus those two values to RecommendUserPresenter, and the presenter
 * reports back through showUsers, showError or updateAttention. A follow tap first sends users
 * without a token to login, then shows a loading state that the presenter hides when the request
 * ends.
 */
package com.lorromex.aijiyuan._activity._news._recommend;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.RecommendUserAdapter;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public class RecommendUserFragment extends BaseListFragment<FocusUser, RecommendUserPresenter> implements RecommendUserView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Every callback reads items through this field, not through the adapter parameter that the
     * listeners receive.
     */
    RecommendUserAdapter adapter;
    /**
     * After initView, only one of keyword and pageId is non-null, depending on how newInstance
     * stored its argument; the presenter checks whether pageId is null to choose search.
     */
    private String keyword;

    @BindView(R.id.rv_focus)
    RecyclerView rvFocus;
    private String pageId;

    /**
     * Both click listeners route back to this fragment, and bindToRecyclerView attaches the
     * adapter to rvFocus, which uses three items per row.
     */
    private void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvFocus.setLayoutManager(gridLayoutManager);
        adapter = new RecommendUserAdapter(false, R.layout.item_grid_recommend);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(rvFocus);
    }

    public static Fragment newInstance(String keyword, boolean isSearch) {
        Fragment fragment = new RecommendUserFragment();
        Bundle bundle = new Bundle();
        // The same value is stored under "keyword" when isSearch is true and under "pageId"
        // otherwise; for example, newInstance("abc", true) leaves pageId null, so loadPage later
        // goes to the search endpoint.
        bundle.putString(isSearch ? "keyword" : "pageId", keyword);
        bundle.putBoolean("isSearch", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // page comes from BaseListFragment; pageId and keyword are both forwarded, and the
        // presenter decides which one is used.
        presenter.loadPage(page, pageId, keyword);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_is_attention:
                // an empty token means the user is not logged in
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                showLoading();
                // The row position travels with the request, so updateAttention can flip that
                // exact item once the server answers.
                presenter.follow(this.adapter.getItem(position).getPersonId(), position);
                break;
            case R.id.image_view:
                // Tapping the avatar opens the same homepage as tapping anywhere else on the cell.
                UserHomepageActivity.start(getContext(), this.adapter.getItem(position).getPersonId());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserHomepageActivity.start(getContext(), this.adapter.getItem(position).getPersonId());
    }

    @Override
    public void showUsers(List<FocusUser> data) {
        setListData(adapter, data);
    }

    @Override
    public void showError(int resultCode, String result) {
        setListError(adapter, resultCode, result);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // This needs the fragment to have been built with newInstance; with no arguments,
        // getArguments returns null and this line throws.
        pageId = bundle.getString("pageId");
        keyword = bundle.getString("keyword");
        initRefreshLayout(R.id.swipe_layout);
        setupRecycler();
    }

    @Override
    public void createPresenter() {
        presenter = new RecommendUserPresenter();
    }

    @Override
    public void updateAttention(AttentionResult result, int position) {
        // toggle the follow state of the item locally
        FocusUser focusUser = adapter.getItem(position);
        // The AttentionResult is not read; the flag is flipped locally, so 0 becomes 1 and any
        // other value becomes 0.
        adapter.getItem(position).setIsAttention(focusUser.getIsAttention() == 0 ? 1 : 0);
        // Only the changed cell is redrawn, not the whole grid.
        adapter.notifyItemChanged(position);
    }
}
