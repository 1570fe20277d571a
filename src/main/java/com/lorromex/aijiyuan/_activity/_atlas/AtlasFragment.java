/*
 * The atlas page: a horizontal strip of atlas types above a pager with one page per type. initData
 * asks the presenter for the types. showTypes then fills the strip and builds the pages in the
 * same order, so a strip position and a page index always name the same type. The strip's selected
 * position and the pager's current item are kept in step from both sides: a tab tap moves the
 * pager, and a swipe marks the tab. A failed load shows an error view that reloads when tapped,
 * and the publish button sends a user without a token to login.
 */
package com.lorromex.aijiyuan._activity._atlas;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._publish.PublishAtlasActivity;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasTypeFragment;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集: a strip of atlas types above a ViewPager with one AtlasTypeFragment per type, and the entry
 * to publish an atlas. Tapping the strip changes the page, and swiping the pager changes the tab.
 */
public class AtlasFragment extends BaseFragment<AtlasPresenter>
        implements AtlasView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView rvType;
    private ViewPager viewPager;
    private View viewError;
    private AtlasTypeAdapter typeAdapter;

    public static Fragment newInstance() {
        return new AtlasFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_atlas;
    }

    @Override
    public void createPresenter() {
        presenter = new AtlasPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getView();
        rvType = root.findViewById(R.id.rv_atlas_type);
        viewPager = root.findViewById(R.id.vp_atlas);
        viewError = root.findViewById(R.id.view_error);
        // A horizontal, non-reversed list, so the tabs read left to right in the order the server
        // sends them.
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new AtlasTypeAdapter();
        typeAdapter.setOnItemClickListener(this);
        rvType.setAdapter(typeAdapter);
    }

    @Override
    public void initListener() {
        viewError.setOnClickListener(this);
        getView().findViewById(R.id.tv_atlas_publish).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // setSelected rebinds every tag, so the old tab unchecks and the new one checks.
                typeAdapter.setSelected(position);
                // Keeps the selected tab visible when the user swipes the pager.
                rvType.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadTypes();
    }

    @Override
    public void showTypes(List<PhotoType> types) {
        viewError.setVisibility(View.GONE);
        // setNewData replaces the strip's rows, so on a reload after an error the new types do not
        // pile up behind old ones.
        typeAdapter.setNewData(types);
        List<Fragment> fragments = new ArrayList<>();
        // One page per type, in the order of the strip, so a tab position equals a pager index.
        for (PhotoType type : types) {
            fragments.add(AtlasTypeFragment.newTypeInstance(type.getTypeId()));
        }
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));
        // Keeping as many pages alive as there are types means switching tabs never destroys and
        // recreates a type page. For example, with 5 types all 5 AtlasTypeFragments stay in
        // memory.
        viewPager.setOffscreenPageLimit(fragments.size());
        // A fresh pager adapter always starts on the first type's page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showError() {
        // The error view stays up until a later showTypes call hides it.
        viewError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tab is marked here as well, because the pager callback only fires when the page
        // actually changes.
        typeAdapter.setSelected(position);
        // Passing false jumps to the page without animating through the pages in between. For
        // example, a tap from tab 0 to tab 4 does not scroll past pages 1 to 3.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_error:
                // Tapping the error view reruns the same load as initData.
                presenter.loadTypes();
                break;
            case R.id.tv_atlas_publish:
                // Publishing needs a signed-in user, so an empty token opens login instead.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(getContext());
                } else {
                    PublishAtlasActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }
}
