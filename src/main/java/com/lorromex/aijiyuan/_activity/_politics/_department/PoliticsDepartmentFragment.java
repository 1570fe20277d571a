/*
 * Department home screen: a paged list of PoliticsDepartPost rows that, in its plain mode, also
 * carries a header with a banner and a horizontal strip of departments. The factory methods store
 * a flag, and optionally an otherID or keyword, in the arguments; initView reads them, and the
 * flag decides which endpoint PoliticsDepartPresenter.loadPosts calls. BaseListFragment drives
 * paging and refresh through loadData, and presenter results come back through the
 * PoliticsDepartView methods. Like and unlike taps are checked against login and the post's
 * current state before a request, and a successful request updates the post in place.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.WBanner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 部门主页
 */
public class PoliticsDepartmentFragment extends BaseListFragment<PoliticsDepartPost, PoliticsDepartPresenter> implements BaseQuickAdapter.OnItemClickListener, PoliticsDepartView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 0：正常加载部门列表
     * 1：获取我的留言
     * 2：收藏
     * 4：搜索
     */
    private int flag = 0;
    /**
     * Assigned by PoliticsDepartmentFragment_ViewBinding when the view is bound.
     */
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;

    PoliticsDepartAdapter departAdapter;
    /**
     * degreeAdapter and banner exist only after createHeaderView runs, which happens only in plain
     * mode; in other modes they stay null.
     */
    PoliticsDepartmentDegreeAdapter degreeAdapter;
    WBanner<PoliticsDepartBanner> banner;


    private String otherId;
    private String keyword;

    /**
     * Inflates the header without a parent and gives the department strip the same item-click
     * listener as the post list; onItemClick tells them apart by adapter type.
     */
    private View createHeaderView(){
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_ajy_file_header_depart, null, false);

        banner = headerView.findViewById(R.id.banner);

        RecyclerView rvDegree = headerView.findViewById(R.id.rv_degree);

        rvDegree.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvDegree.setAdapter(degreeAdapter = new PoliticsDepartmentDegreeAdapter());

        degreeAdapter.setOnItemClickListener(this);
        return headerView;
    }

    private void initDepartList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvDepartment.setLayoutManager(layoutManager);
        departAdapter = new PoliticsDepartAdapter();
        departAdapter.setOnItemClickListener(this);
        departAdapter.setOnItemChildClickListener(this);

        departAdapter.bindToRecyclerView(rvDepartment);
    }

    public static Fragment newInstance() {
        Fragment fragment = new PoliticsDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 0);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static Fragment newSearchInstance(String keyword) {
        Fragment fragment = new PoliticsDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("flag", 4);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * type becomes the flag directly; the presenter handles 1 and 2 with otherId, and any other
     * unlisted value falls back to the department list.
     */
    public static Fragment newOtherInstance(String otherID, int type) {
        Fragment fragment = new PoliticsDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("otherID", otherID);
        bundle.putInt("flag", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 收到信息，刷新主页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(String str) {
        // Only the page currently visible to the user refreshes on the FRESHFRESH event.
        if (str.equals("FRESHFRESH") && getUserVisibleHint()) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        otherId = bundle.getString("otherID");
        flag = bundle.getInt("flag");
        keyword = bundle.getString("keyword");
        // The guard keeps a repeated initView from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRefreshLayout(R.id.rl_refresh);

        initDepartList();
    }

    @Override
    public void initData() {
        // The header is added only in plain mode: flag 0 with neither otherId nor keyword.
        if(flag == 0 && otherId == null && keyword == null) {
            departAdapter.addHeaderView(createHeaderView());
            presenter.loadDegrees();
            presenter.loadBanners();
        }
    }

    @Override
    protected void loadData() {
        // This condition must match initData's, because banner and degreeAdapter are only created
        // there; on page 1 the header data is requested again only if the earlier load left it
        // empty.
        if(page == 1 && flag == 0 && otherId == null && keyword == null){
            if (degreeAdapter.getItemCount() == 0){
                presenter.loadDegrees();
            }

            if(banner.getData().size() == 0){
                presenter.loadBanners();
            }
        }

        presenter.loadPosts(otherId, page, flag, keyword);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty token sends the user to login instead of submitting.
        String localMobile = BaseApplication.getToken();
        if (localMobile.length() == 0) {
            LoginActivity.launch(getContext());
            return;
        }

        PoliticsDepartPost item = departAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_praise:
                // Praise is sent only when the post is not unliked, and unlike only when it is not
                // liked, so the two stay exclusive; pressing the already chosen one sends the
                // request again and updateLikeState turns it off.
                if (item.getIsUnlike() == 0) {
                    presenter.submitLikeAction(position, item.getProliticsId(), 1, 1);
                } else {
                    showToast("已选择~");
                }
                break;
            case R.id.tv_unlike:
                if (item.getIsLike() == 0) {
                    presenter.submitLikeAction(position, item.getProliticsId(), 2, 1);
                } else {
                    showToast("已选择~");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateLikeState(int type, int position){
        PoliticsDepartPost item = departAdapter.getItem(position);
        if (type == 1) {
            // The count moves with the flag: isLike 0 with count 5 becomes isLike 1 with 6, while
            // isLike 1 with count 5 becomes 0 with 4.
            item.setPariseNum(item.getIsLike() == 0 ? item.getPariseNum() + 1 : item.getPariseNum() - 1);
            item.setIsLike(item.getIsLike() == 0 ? 1 : 0);
        } else {
            item.setStampNum(item.getIsUnlike() == 0 ? item.getStampNum() + 1 : item.getStampNum() - 1);
            item.setIsUnlike(item.getIsUnlike() == 0 ? 1 : 0);
        }
        // position is a data index, so the header count is added to reach the adapter position;
        // with the header present, data position 3 refreshes row 4.
        departAdapter.notifyItemChanged(position + departAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters report here, so the adapter type decides between opening the post detail
        // and, after a login check, starting PublishTextActivity for the tapped department.
        if(adapter instanceof PoliticsDepartAdapter){
            PoliticsDepartPost item = departAdapter.getItem(position);
            PoliticsDepartDetailActivity.launch(getActivity(), item.getProliticsId());
        }else if (adapter instanceof PoliticsDepartmentDegreeAdapter) {
            String localMobile = BaseApplication.getToken();
            if (localMobile.length() == 0) {
                LoginActivity.launch(getContext());
                return;
            }
            PublishTextActivity.startWithPerson(getActivity(), 2, degreeAdapter.getItem(position));
        }
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showDegrees(List<DepartmentItem> degrees) {
        // degreeAdapter is null outside plain mode.
        if(degreeAdapter != null) {
            degreeAdapter.setNewData(degrees);
        }
    }

    @Override
    public void showPosts(List<PoliticsDepartPost> posts) {
        setListData(departAdapter, posts);
    }

    @Override
    public void showBanners(List<PoliticsDepartBanner> banners) {
        // An empty list leaves the banner without data, so a later first-page load requests
        // banners again.
        if(banners.size() == 0) return;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is a sixth of the screen width, matching the 1/6 ratio: a 1080 px wide screen
        // gives 180 px.
        layoutParams.height = ScreenUtils.getScreenWidth()/ 6;
        banner.setLayoutParams(layoutParams);

        banner.setRatio(1/6d);
        banner.setData(banners);
        banner.setInterval(6);
        // Each call replaces the click listener; a tap opens that item's hrefUrl in WebActivity.
        banner.setItemClickListener(new WBanner.OnBannerClickListener<PoliticsDepartBanner>() {
            @Override
            public void onBannerClick(List<PoliticsDepartBanner> list, int position) {
                PoliticsDepartBanner item = list.get(position);
                WebActivity.openUrl(getContext(), item.getHrefUrl());
            }
        });
        banner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_rv;
    }

    @Override
    public void createPresenter() {
        presenter = new PoliticsDepartPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
