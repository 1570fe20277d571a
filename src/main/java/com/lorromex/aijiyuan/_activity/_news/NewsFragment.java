/*
 * Shows a paged news list whose contents depend on arguments set by the factory methods: a default
 * feed, a keyword search or one user's articles. loadData hands page, flag, filter, user id and
 * keyword to the presenter, which answers through the NewsView callbacks that fill the adapter or
 * the header's type list, or report errors. The header, with its follow, apply and rank buttons,
 * filter checkbox and type list, is attached only on the first page of the default feed.
 * Long-press actions, subscription toggles and deletes keep selectedPosition and recommendAdapter
 * between the click that starts them and the callback that finishes them.
 */
package com.lorromex.aijiyuan._activity._news;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._news._rank.RankActivity;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._subscribe._add.AddFocusActivity;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._witget.DraggableFloatWindow;
import com.umeng.socialize.utils.ContextUtil;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseListFragment<NewsItem, NewsPresenter> implements NewsView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView rvNews;
    /**
     * Inflated once in initData and re-attached on each first page of the default feed.
     */
    private View headerView;
    /**
     * Sent to every loadList call; only onCheckedChanged changes it, after its login check.
     */
    private boolean filterChecked = false;
    private String otherUserId;
    /**
     * 0 for the default feed, 4 for search, or whatever newUserInstance was given.
     */
    private int flag;
    private String keyword;
    private NewsAdapter newsAdapter;
    /**
     * Records which adapter raised the last child click: null for the news list, otherwise the
     * nested user adapter; showUnsubscribed uses it to choose which row to toggle.
     */
    private RecommendUserAdapter recommendAdapter;
    private UserTypeAdapter userTypeAdapter;
    DraggableFloatWindow floatWindow;
    /**
     * mine page
     */
    private TextView publishButton;
    private View deleteLayout;
    private AlertDialog dialog;
    /**
     * -1 until a long press sets it; the delete and edit buttons and showDeleteSuccess all read
     * this same position.
     */
    private int selectedPosition = -1;

    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        builder.setMessage("您的手机没有授予悬浮窗权限，请开启后再试");
        builder.setCancelable(true);
        //设置button
        builder.setNegativeButton("暂不开启", null);
        // The positive button opens the system overlay settings for this app's package with
        // request code 1; the negative button only closes the dialog.
        builder.setPositiveButton("现在去开启", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()));
            startActivityForResult(intent, 1);
        });
        builder.create().show();
    }

    /**
     * init
     */
    @Override
    public void initData() {
        // Arguments must be read before initRecyclerView, which compares otherUserId to the
        // current person id; a fragment not built by one of the factory methods has no arguments
        // and fails on the next line.
        initRefreshLayout(R.id.refresh_layout);
        //get data from bundle
        Bundle bundle = getArguments();
        // otherID is set only by newUserInstance and keyword only by newSearchInstance, so each
        // stays null for the other factories.
        otherUserId = bundle.getString("otherID");
        flag = bundle.getInt("flag");
        keyword = bundle.getString("keyword");
        //init
        initHeaderView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvNews.setLayoutManager(manager);
        List<NewsItem> data = new ArrayList<>();
        newsAdapter = new NewsAdapter(data, false);
        newsAdapter.setOnItemClickListener(this);
        newsAdapter.setOnItemChildClickListener(this);
        rvNews.setAdapter(newsAdapter);

        // Long-press is enabled only on the user's own list; a null otherUserId never equals the
        // id, so the default and search feeds get none.
        if (BaseApplication.getPersonId().equals(otherUserId)) {
            newsAdapter.setOnItemLongClickListener(this);
        }
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_news, null, false);
        headerView.findViewById(R.id.tv_add_focus).setOnClickListener(this);
        headerView.findViewById(R.id.tv_apply).setOnClickListener(this);
        headerView.findViewById(R.id.tv_rank).setOnClickListener(this);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText("愚公号矩阵");

        CheckBox checkBox = headerView.findViewById(R.id.cb_filter);
        // Starts unchecked because filterChecked is false when the fragment is created.
        checkBox.setChecked(filterChecked);
        checkBox.setOnCheckedChangeListener(this);

        RecyclerView typeList = headerView.findViewById(R.id.rv_type);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        typeList.setLayoutManager(manager);
        // Starts empty and is filled by showAddList; its clicks go to onItemClick, which checks
        // for this adapter type first.
        userTypeAdapter = new UserTypeAdapter();
        userTypeAdapter.setOnItemClickListener(this);
        typeList.setAdapter(userTypeAdapter);
    }

    public static Fragment newDefaultInstance() {
        // Flag 0 with no user id or keyword is the only setup that shows the header.
        Fragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("flag", 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newSearchInstance(String keyword) {
        Fragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putInt("flag", 4);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newUserInstance(String otherID, int flag) {
        Fragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString("otherID", otherID);
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    private void showActionDialog(boolean origin) {
        // The dialog and its views are built once; later calls only toggle the edit button and
        // delete layout, both shown only when origin is true.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext(), R.style.BottomMenuDialog).create();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_menu, null, false);
            publishButton = view.findViewById(R.id.tv_edit);
            publishButton.setOnClickListener(this);
            deleteLayout = view.findViewById(R.id.ll_delete);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_delete).setOnClickListener(this);

            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setView(view);
        }
        publishButton.setVisibility(origin ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(origin ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * 数据获取
     */
    @Override
    protected void loadData() {
        // The type list is requested only on page 1 and only while it is empty, so a refresh does
        // not fetch it again once it has data.
        if (page == 1) {
            if (userTypeAdapter.getItemCount() == 0) {
                presenter.loadAddList();
            }
        }
        presenter.loadList(page, flag, filterChecked, otherUserId, keyword);
    }

    /**
     * user.click
     */
    @Override
    public void onClick(View v) {
        // Header buttons and the action dialog's buttons share this handler and are told apart by
        // view id.
        switch (v.getId()) {
            case R.id.tv_add_focus:
                AddFocusActivity.start(getContext());
                break;
            case R.id.tv_apply:
                // An empty token means nobody is logged in, so apply goes to login instead.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                InfluencerActivity.start(getContext());
                break;
            case R.id.tv_rank:
                RankActivity.start(getContext());
                break;
            case R.id.tv_delete:
                // Deletes the row chosen by the last long press; showLoading covers the wait until
                // showDeleteSuccess removes it.
                dialog.dismiss();
                NewsItem item = newsAdapter.getItem(selectedPosition);
                showLoading();
                presenter.deleteArticle(item.getArticleId());
                break;
            case R.id.tv_edit:
                dialog.dismiss();
                PublishTextActivity.startWithArticleId(getContext(), newsAdapter.getItem(selectedPosition).getArticleId());
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * user.check
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_filter:
                // Checking while logged out opens login and unchecks the box, and that
                // setChecked(false) calls this method again with isChecked false, which stores
                // false and calls FilterHelper.refresh.
                if (isChecked && BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    buttonView.setChecked(false);
                    return;
                }
                filterChecked = isChecked;
                FilterHelper.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap in the header's type list opens the ranking at that index instead of an article.
        if (adapter instanceof UserTypeAdapter) {
            RankActivity.startWithPosition(getContext(), position);
            return;
        }
        NewsItem item = (NewsItem) adapter.getItem(position);
        // Module 6 opens the special area, 7 opens item content as a web page titled with the
        // article title, 5 does nothing, and every other module opens the article details.
        switch (Integer.valueOf(item.getModuleId())) {
            case 5:
                // module 5 opens nothing
                break;
            case 6:
                SpecialAreaActivity.start(getContext(), item.getArticleId());
                break;
            case 7:
                WebActivity.openUrlWithTitle(getContext(), item.getContent(), item.getArticleTitle());
                break;
            default:
                NewsDetailsActivity.start(view.getContext(), item.getArticleId());
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String userID = null;
        // For news rows recommendAdapter is reset to null, so a later showUnsubscribed toggles the
        // news row, not a user card.
        if (adapter instanceof NewsAdapter) {
            userID = newsAdapter.getItem(position).getUserId();
            recommendAdapter = null;
        } else if (adapter instanceof RecommendUserAdapter) {
            RecommendUserAdapter recommendUserAdapter = (RecommendUserAdapter) adapter;
            userID = recommendUserAdapter.getItem(position).getPersonId();
            recommendAdapter = recommendUserAdapter;
        }
        switch (view.getId()) {
            case R.id.iv_read:
                // iv_read is registered only in NewsAdapter rows, so the position is read from the
                // news list.
                presenter.loadDetail(newsAdapter.getItem(position).getArticleId());
                break;
            case R.id.image_view:
                UserHomepageActivity.start(view.getContext(), userID);
                break;
            case R.id.iv_remove:
                // Removes the card only from local data; nothing is sent to the presenter.
                recommendAdapter.getData().remove(position);
                recommendAdapter.notifyItemRemoved(position);
                break;
            case R.id.tv_is_attention:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                    return;
                }
                showLoading();
                // The presenter gets the position back so showUnsubscribed can update the same
                // row.
                presenter.cancelSubscription(userID, position);
                break;
            case R.id.tv_more:
                AddFocusActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void showUnsubscribed(int position) {
        // Flips isAttention between 0 and 1, e.g. 0 becomes 1, in whichever adapter
        // recommendAdapter points to; the news list adds its header count because position is a
        // data index.
        if (recommendAdapter != null) {
            FocusUser item = recommendAdapter.getItem(position);
            item.setIsAttention(item.getIsAttention() == 0 ? 1 : 0);
            recommendAdapter.notifyItemChanged(position);
        } else {
            NewsItem item = newsAdapter.getItem(position);
            item.setIsAttention(item.getIsAttention() == 0 ? 1 : 0);
            newsAdapter.notifyItemChanged(position + newsAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // Origin 1 shows the edit button and delete layout; any other origin hides both.
        showActionDialog(newsAdapter.getItem(position).getOrigin() == 1);
        // Returning true consumes the long press, so on release the row's click does not fire.
        return true;
    }

    /**
     * ui.show
     */
    @Override
    public void showAddList(List<DictItem> data) {
        userTypeAdapter.setNewData(data);
    }

    @Override
    public void showListError(int code, String msg) {
        setListError(newsAdapter, code, msg);
    }

    @Override
    public void showNewsList(List<NewsItem> data) {
        if (page == 1) {
            // Only the default feed gets the header; removing all headers first keeps a refresh
            // from adding it twice.
            if (flag == 0 && otherUserId == null && keyword == null) {
                newsAdapter.removeAllHeaderView();
                newsAdapter.addHeaderView(headerView);
            }
        }
        setListData(newsAdapter, data);
    }

    @Override
    public void showArticleDetail(NewsDetail newsDetail) {
        // From API 23 on, drawing the float window needs overlay permission, so without it the
        // permission dialog is shown instead; older versions show the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                showOverlayPermissionDialog();
            } else {
                floatWindow = DraggableFloatWindow.show(getActivity(), newsDetail.getArticleTitle(), newsDetail.getTextContent(), 1, true);
            }
        } else {
            floatWindow = DraggableFloatWindow.show(getActivity(), newsDetail.getArticleTitle(), newsDetail.getTextContent(), 1, true);
        }
    }

    @Override
    public void showDetailError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void createPresenter() {
        presenter = new NewsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void showDeleteSuccess() {
        // Removes the row at the position saved by the long press that started the delete.
        newsAdapter.getData().remove(selectedPosition);
        newsAdapter.notifyItemRemoved(selectedPosition);
    }
}
