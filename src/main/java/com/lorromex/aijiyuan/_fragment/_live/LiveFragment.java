package com.lorromex.aijiyuan._fragment._live;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._broadcast.BroadcastLiveFragment;
import com.lorromex.aijiyuan._activity._live._news.QuickNewsFragment;
import com.lorromex.aijiyuan._activity._live._scene.SceneFragment;
import com.lorromex.aijiyuan._activity._live._tv.TVLiveFragment;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the live pages (TV, broadcast, scene, quick news) in a pager and keeps them in step with
 * the buttons of rgLive, both ways, by child index.
 */
public class LiveFragment extends BaseFragment {
    @BindView(R.id.rgLive)
    com.wrq.library.widget.RadioGroup rgLive;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Page order must match the order of the buttons inside rgLive, because both directions
        // map a button to a page by its index.
        List<Fragment> list = new ArrayList<>();
        list.add(TVLiveFragment.newInstance());
        list.add(BroadcastLiveFragment.newInstance());
        list.add(SceneFragment.newInstance());
        list.add(new QuickNewsFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, no page is torn down when swiping away from
        // it.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {

    }

    @OnCheckedChanged({R.id.rbTVLive, R.id.rbBroadcastLive, R.id.rbSceneLive, R.id.rbQuickNews})
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch fires for both the old and the new button; only the newly checked one moves the
        // pager.
        if (!isChecked) {
            return;
        }
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(rgLive.indexOfChild(buttonView), false);
    }

    // Keeps the selected tab in step with the swiped page.
    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // position is used as a child index, so rgLive must hold exactly the page buttons, in page
        // order.
        View rb = rgLive.getChildAt(position);
        rgLive.setCheckedStateForView(rb.getId());
    }

    @Override
    public void createPresenter() {
        rgLive.check(R.id.rbTVLive);
    }
}
