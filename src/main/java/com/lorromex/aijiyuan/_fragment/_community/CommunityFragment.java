/*
 * Shows three community tabs as ViewPager pages and keeps the radio group and the pager in step:
 * checking a button moves to the page at that button's child index, and selecting a page checks
 * the child at that index. The content, activity and ask-bar fragments are added in that order, so
 * the radio buttons must sit in the group in the same order.
 */
package com.lorromex.aijiyuan._fragment._community;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity.ActivityFragment;
import com.lorromex.aijiyuan._activity._community._askbar.AskBarFragment;
import com.lorromex.aijiyuan._activity._community._content.ContentFragment;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.base.BaseView;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment<CommunityPresenter>
        implements BaseView {

    @BindView(R.id.rbContent)
    RadioButton rbContent;
    @BindView(R.id.rg_community)
    RadioGroup rgCommunity;
    @BindView(R.id.vp_community)
    ViewPager viewPager;
    /**
     * Filled once in initView; its order fixes each page's index.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public void createPresenter() {
        presenter = new CommunityPresenter();
        // Checks the first tab as soon as the presenter is made, which relies on rgCommunity
        // already being bound.
        rgCommunity.check(R.id.rbContent);
    }

    @OnCheckedChanged({R.id.rbContent, R.id.rbb1, R.id.rbb2})
    public void onCheckChanged(CompoundButton radioButton, boolean isChecked) {
        // Unchecking also fires this listener; only the newly checked button moves the pager, with
        // no scroll animation.
        if (!isChecked) return;
        viewPager.setCurrentItem(rgCommunity.indexOfChild(radioButton), false);//滑动viewPager
    }

    @OnPageChange(R.id.vp_community)
    public void onPageSelected(int index) {
        // Example: swiping to page 2 checks the group's child at index 2.
        rgCommunity.setCheckedStateForView(rgCommunity.getChildAt(index).getId());//切换radioButton
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化数据设置
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        rbContent.setText("源圈儿");
        fragments.add(ContentFragment.newInstance());
        fragments.add(ActivityFragment.newInstance(false));
        fragments.add(AskBarFragment.newInstance());
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three pages alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }
}
