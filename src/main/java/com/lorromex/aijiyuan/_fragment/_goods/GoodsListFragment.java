/*
 * Shows a paged list of goods and changes its look according to the server's mallType. loadData
 * asks GoodsListPresenter for the current page. On the first page, onDataLoaded sets the staggered
 * grid's span count, the adapter's view type and the side spacing from mallType before handing the
 * rows to the base list fragment. Taps go to GoodsListAdapter.openGoods with the tapped item's
 * URL, id and source.
 */
package com.lorromex.aijiyuan._fragment._goods;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseListFragment;
import com.wrq.library.util.ScreenUtils;

import java.util.ArrayList;

public class GoodsListFragment extends BaseListFragment<GoodsItem, GoodsListPresenter> implements GoodsListView, BaseQuickAdapter.OnItemClickListener {

    private GoodsListAdapter adapter;
    /**
     * Starts with one column until the first page's mallType replaces that.
     */
    private StaggeredGridLayoutManager manager;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * For two columns: the left column (even span index) gets 12dp on the outside and 4dp on the
     * inside, and the right column the reverse. Both outer margins are therefore 12dp and the gap
     * between the columns is 8dp.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (spanIndex % 2 == 0) {
                outRect.left = ScreenUtils.dp2px(12.0F);
                outRect.right = ScreenUtils.dp2px(4.0F);
            } else {
                outRect.left = ScreenUtils.dp2px(4.0F);
                outRect.right = ScreenUtils.dp2px(12.0F);
            }
        }
    };

    /**
     * Adds the spacing for mode 2 when no decoration is present and removes it for mode 1 when one
     * is present; other modes change nothing. The count check works because itemDecoration is the
     * only decoration this list receives.
     */
    private void updateItemDecoration(int mode) {
        if (recyclerView.getItemDecorationCount() == 0) {
            if (mode == 2) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        } else {
            if (mode == 1) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
    }

    private void initRecycler() {
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new GoodsListAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public static Fragment newInstance() {
        return new GoodsListFragment();
    }

    @Override
    protected void loadData() {
        presenter.loadGoods(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the list's own adapter, the same one that raised the click.
        GoodsItem item = this.adapter.getItem(position);
        GoodsListAdapter.openGoods(getContext(), item.getGoodsUrl(), item.getGoodsId(), item.getGoosdSource());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout(R.id.refreshLayout);
        initRecycler();
    }

    @Override
    public void createPresenter() {
        presenter = new GoodsListPresenter();
    }

    @Override
    public void onLoadError(int code, String msg) {
        setListError(adapter, code, msg);
    }

    @Override
    public void onDataLoaded(GoodsListData data) {
        // 首页时按商城类型切换列数、条目样式与间距
        if (page == 1) {
            // mallType serves as both column count and view type: 1 gives one column with the type
            // 1 layout, 2 gives two columns with the type 2 layout.
            manager.setSpanCount(data.getMallType());
            this.adapter.setViewType(data.getMallType());
            updateItemDecoration(data.getMallType());
        }
        setListData(adapter, data.getList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_layout;
    }
}
