/*
 * Shows a paged, pull-to-refresh list of posts for one content category passed in as a
 * serializable extra. start() packs the ContentType into the Intent, and initView unpacks it to
 * set the title and remember typeId. loadData asks ContentPresenter for the current page, and the
 * presenter answers through showData or showError, which hand the rows to the base class's
 * setListData or setListError. Collect and share taps need a non-empty token and otherwise open
 * login. A confirmed collect toggle comes back through onCollectionChanged, which updates the row
 * locally.
 */
package com.lorromex.aijiyuan._activity._community._content._type;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content.ContentAdapter;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetailsActivity;
import com.lorromex.aijiyuan._activity._community._content.ContentListData;
import com.lorromex.aijiyuan._activity._community._content.ContentView;
import com.lorromex.aijiyuan._activity._community._content.ContentInfo;
import com.lorromex.aijiyuan._activity._community._content.ContentPresenter;
import com.lorromex.aijiyuan._activity._community._content.ContentType;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.ImageLoader;

/**
 * describe：信息分类
 */
public class ContentTypeListActivity extends BaseRefreshActivity<ContentInfo, ContentPresenter> implements ContentView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in setupAdapter during initView, so it must exist before the first showData or
     * showError arrives.
     */
    private ContentAdapter adapter;

    /**
     * Set once in initView from the launch extra and sent with every page request.
     */
    private String typeId;

    /**
     * Inflated with recyclerView as parent but not attached, so the adapter owns the header; for
     * infoNum 12 and viewNum 340 the stats line reads "帖子12 | 访问340".
     */
    private View createTypeHeader(ContentType infoType) {
        View view = LayoutInflater.from(this).inflate(R.layout.header_content_type, recyclerView, false);
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        TextView tvBrowse = view.findViewById(R.id.tv_photo_num);

        tvName.setText(infoType.getTypeName());
        tvDescription.setText(infoType.getTypeDesc());
        tvBrowse.setText("帖子" + infoType.getInfoNum() + " | 访问" + infoType.getViewNum());
        ImageLoader.loadPhoto(infoType.getConverUrl(), ivHeader);

        return view;
    }

    private void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ContentAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**************************************公共方法**************************************/
    public static void start(Context context, ContentType contentTypeBean) {
        Intent intent = new Intent(context, ContentTypeListActivity.class);
        intent.putExtra("ContentTypeBean", contentTypeBean);
        context.startActivity(intent);
    }

    @Override
    public void showData(ContentListData contentTypeListBean) {
        // Page 1 is the first load or a refresh, so the old header is removed before a new one is
        // added; without the removal each refresh would stack another header.
        if (page == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(createTypeHeader(contentTypeListBean.getInfoType()));
        }
        setListData(adapter, contentTypeListBean.getInfoList());
    }

    @Override
    protected void loadData() {
        // Requests the current page filtered by typeId; the last two arguments are fixed for this
        // screen.
        presenter.loadInfoList(page, typeId, 0, null);
    }

    @Override
    public void showError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    /**************************************覆写方法**************************************/
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Collect and share need a logged-in user, so an empty token sends the user to login
        // before the row is touched.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(this);
            return;
        }
        // Reads from the adapter field rather than the callback parameter; both refer to the same
        // list here.
        ContentInfo info = this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_collection_num:
                presenter.updateCollection(info.getInfoId(), position);
                break;
            case R.id.tv_share:
                // Only posts with state 2 can be shared; the share link is built from infoId and
                // the post text serves as both title and description.
                if (info.getState() == 2) {
                    new ShareHelper().shareWeb(this, UrlUtils.buildUrl("/api/page/shareInfo?infoId=" + info.getInfoId()), info.getContent(), info.getContent());

                } else {
                    showToast("审核未通过，暂不可操作！");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening details needs no login, unlike the child actions.
        ContentDetailsActivity.start(this, this.adapter.getItem(position).getInfoId());
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onCollectionChanged(int position) {
        ContentInfo item = adapter.getItem(position);
        // Flips the flag and moves the count to match: flag 0 with count 5 becomes flag 1 with
        // count 6, and flag 1 with count 6 goes back to 0 and 5.
        item.setIsCollection(item.getIsCollection() == 1 ? 0 : 1);
        item.setCollectionNum(item.getCollectionNum() + (item.getIsCollection() == 1 ? 1 : -1));
        // position is a data index, so header rows are added to reach the adapter position; with
        // one header, item 2 is refreshed at row 3.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity must be launched through start(), since the category is read straight from
        // this extra and used without a null check.
        ContentType contentTypeBean = (ContentType) getIntent().getSerializableExtra("ContentTypeBean");
        typeId = contentTypeBean.getTypeId();

        setTitleText(contentTypeBean.getTypeName());
        initRefreshLayout(R.id.refresh_layout);
        setupAdapter();
    }

    @Override
    public void createPresenter() {
        presenter = new ContentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_type_list;
    }

    @Override
    public void initData() {

    }
}
