/*
 * Paged list of posts with two modes chosen by the flag argument. With flag 0 it is the main feed:
 * the publish button shows and the first page also fills a header holding a horizontal reporter
 * row and a type row; any other flag lists posts for otherId without a header. Taps open details,
 * a user page or a type list; child clicks toggle collection or share after a login check; long
 * clicks open a bottom menu whose delete goes through the presenter. A String event refreshes the
 * list, and videos are released when the page pauses or is hidden.
 */
package com.lorromex.aijiyuan._activity._community._content;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetailsActivity;
import com.lorromex.aijiyuan._activity._community._content._publish.PublishContentActivity;
import com.lorromex.aijiyuan._activity._community._content._type.ContentTypeListActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentFragment extends BaseListFragment<ContentInfo, ContentPresenter>
        implements ContentView, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener
        , View.OnClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;

    private ContentAdapter contentAdapter;
    private ContentReporterAdapter reporterAdapter;
    private ContentTypeAdapter typeAdapter;
    private int flag = 0;
    private String otherId;
    /**
     * Row chosen by the last long click; set before the menu opens and read again by the delete
     * action and onDeleteSuccess.
     */
    private int longClickPosition = -1;
    AlertDialog dialog;

    public static Fragment newInstance() {
        ContentFragment contentFragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 0);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * otherId and flag travel in the arguments Bundle and are read back in initView.
     */
    public static Fragment newInstanceWithId(String otherId, int flag) {
        ContentFragment contentFragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("otherId", otherId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * The menu is built once and reused; its edit, cancel and delete rows all report to this
     * fragment's onClick.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext(), R.style.BottomMenuDialog).create();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_menu, null, false);
            view.findViewById(R.id.tv_edit).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_delete).setOnClickListener(this);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setView(view);
        }
        dialog.show();
    }

    /**
     * Builds fresh reporter and type adapters each time, so the fields always point at the
     * adapters inside the current header. An empty reporter list hides the author section but
     * still gets an adapter.
     */
    private View createHeaderView(List<PersonItem> authorItemList, List<ContentType> typeList) {
        contentAdapter.removeAllHeaderView();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_content, recyclerView, false);
        if (authorItemList.size() == 0) {
            view.findViewById(R.id.ll_author).setVisibility(View.GONE);
        }
        RecyclerView rvAuthor = view.findViewById(R.id.rv_reporter);
        rvAuthor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        reporterAdapter = new ContentReporterAdapter();
        rvAuthor.setAdapter(reporterAdapter);
        reporterAdapter.setNewData(authorItemList);
        reporterAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rvType = view.findViewById(R.id.rv_content_type);
        rvType.setLayoutManager(layoutManager);
        typeAdapter = new ContentTypeAdapter();
        rvType.setAdapter(typeAdapter);
        typeAdapter.setNewData(typeList);
        typeAdapter.setOnItemClickListener(this);
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        contentAdapter = new ContentAdapter();
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(this);
        contentAdapter.setOnItemChildClickListener(this);
        // Only the owner of the list may long-click to delete
        if (BaseApplication.getPersonId().equals(otherId)) {
            contentAdapter.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void showData(ContentListData contentListData) {
        // The header is handled only for the first page of the main feed; other pages and modes
        // just pass rows to setListData.
        if (page == 1&& flag == 0) {
            // With a header and both adapters already in place only their data is swapped;
            // otherwise the header is rebuilt.
            if (contentAdapter.getHeaderLayoutCount() != 0 && reporterAdapter != null && typeAdapter != null) {
                reporterAdapter.setNewData(contentListData.getReporterList());
                typeAdapter.setNewData(contentListData.getTypeList());
            } else {
                contentAdapter.removeAllHeaderView();
                View view = createHeaderView(contentListData.getReporterList(), contentListData.getTypeList());
                contentAdapter.addHeaderView(view);
            }
        }
        // getInfoList never returns null, so an empty response passes an empty list.
        setListData(contentAdapter, contentListData.getInfoList());
    }

    @Override
    protected void loadData() {
        // The second argument is null in every call from this fragment; page, mode flag and
        // otherId come from this fragment's state.
        presenter.loadInfoList(page, null, flag, otherId);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        setListError(contentAdapter, errorCode, errorMsg);
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the row saved by the long click from the backing list and animates its removal.
        contentAdapter.getData().remove(longClickPosition);
        contentAdapter.notifyItemRemoved(longClickPosition);
    }

    @OnClick(R.id.iv_publish)
    @Override
    public void onClick(View v) {
        // One handler serves the publish button and the bottom menu's cancel and delete rows.
        switch (v.getId()) {
            case R.id.iv_publish:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                PublishContentActivity.start(getContext());
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_delete:
                dialog.dismiss();
                // Uses the row saved by onItemLongClick, shows a loader and asks the presenter to
                // delete by infoId; the row disappears only in onDeleteSuccess.
                ContentInfo deleteInfo = contentAdapter.getItem(longClickPosition);
                showLoading();
                presenter.deleteInfo(deleteInfo.getInfoId());
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both child actions need a non-empty token; without one the login screen opens and
        // nothing else happens.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(getContext());
            return;
        }
        ContentInfo contentInfo = contentAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_collection_num:
                // The position goes along so onCollectionChanged can update the same row when the
                // presenter reports back.
                presenter.updateCollection(contentInfo.getInfoId(), position);
                break;
            case R.id.tv_share:
                // Sharing is allowed only for posts in state 2; others get a refusal toast. The
                // share URL is built from infoId, and the post text serves as both title and
                // description.
                if (contentInfo.getState() != 2) {
                    showToast("审核未通过，暂不可操作！");
                } else {
                    String shareHtml = UrlUtils.buildUrl("/api/page/shareInfo?infoId=" + contentInfo.getInfoId());
                    new ShareHelper().shareWeb(getContext(), shareHtml, contentInfo.getContent(), contentInfo.getContent());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This fragment is the item-click listener of three adapters, so the adapter's class
        // decides what the position refers to.
        if (adapter instanceof ContentAdapter) {
            ContentDetailsActivity.start(getContext(), contentAdapter.getItem(position).getInfoId());
        } else if (adapter instanceof ContentReporterAdapter) {
            UserHomepageActivity.start(getContext(), reporterAdapter.getItem(position).getPersonId());
        } else if (adapter instanceof ContentTypeAdapter) {
            ContentType type = typeAdapter.getItem(position);
            ContentTypeListActivity.start(getContext(), type);
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        longClickPosition = position;
        showDialog();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        flag = bundle.getInt("flag");
        otherId = bundle.getString("otherId");
        // initView runs whenever the view is created, so the check avoids a second register call,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRefreshLayout(R.id.refresh_layout);
        initRecyclerView();
        ivPublish.setVisibility(flag == 0 ? View.VISIBLE: View.GONE);
    }

    @Override
    public void createPresenter() {
        presenter = new ContentPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(String message) {
        // Any other posted String is ignored; "hasContentFresh" triggers a pull-to-refresh reload.
        if (message.equals("hasContentFresh")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onCollectionChanged(int position) {
        ContentInfo contentInfo = contentAdapter.getItem(position);
        // Flips the flag first, then moves the count by the new state: isCollection 0 with 5
        // collections becomes 1 with 6, and the next toggle returns it to 0 with 5.
        contentInfo.setIsCollection(contentInfo.getIsCollection() == 1? 0 : 1);
        contentInfo.setCollectionNum(contentInfo.getCollectionNum() + (contentInfo.getIsCollection() == 1? 1: -1));
        // Adapter positions count the header, so with the main-feed header at index 0, data row 3
        // is refreshed at adapter position 4.
        contentAdapter.notifyItemChanged(position + contentAdapter.getHeaderLayoutCount());
    }
}
