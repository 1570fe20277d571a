/*
 * Hosts a three-page ViewPager (an invite web page, a write page and a record list) and keeps it
 * in step with a RadioGroup of tabs. Checking a tab moves the pager to the page at that tab's
 * index, and swiping the pager checks the matching tab. initView stores the pager in a static
 * field that RecordFragment reads to switch pages. initData uses that pager, so it must run after
 * initView.
 */
package com.lorromex.aijiyuan._activity._invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnPageChange;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._invite._record.RecordFragment;
import com.lorromex.aijiyuan._activity._invite._write.WriteFragment;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {

    /**
     * Set in initView and read by RecordFragment through getViewPager to switch tabs. It holds the
     * pager of the most recently created InviteActivity until that activity is destroyed.
     */
    public static ViewPager viewPager;
    /**
     * Page order here must match the child order of rgInvite, because page and tab are matched by
     * index.
     */
    private List<Fragment> fragments=new ArrayList<>();
    @BindView(R.id.rg_invite)
    RadioGroup rgInvite;

    public static ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("在济源邀请大使");
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void createPresenter() {
        rgInvite.check(R.id.rb_minecode);
    }

    @Override
    public void initData() {
        fragments.add(MineCodeFragment.newInstance());
        fragments.add(WriteFragment.newInstance());
        fragments.add(RecordFragment.newInstance());
        BaseFragmentAdapter fragmentPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        // With a limit of 3 and only three pages, every fragment stays alive while the user moves
        // between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);//默认首页
    }


    @OnCheckedChanged({R.id.rb_minecode, R.id.rb_write, R.id.rb_record})
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        // Switching tabs fires once for the button being unchecked and once for the one being
        // checked; only the checked event moves the pager.
        if (!isChecked) return;
        // The tab's position in the group is the page index, so the third button (index 2) shows
        // RecordFragment; false jumps there without animation.
        viewPager.setCurrentItem(rgInvite.indexOfChild(compoundButton), false);
        // For MineCodeFragment, this visibility hint makes its WebView reload each time its tab is
        // picked.
        fragments.get(rgInvite.indexOfChild(compoundButton)).setUserVisibleHint(true);
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        // Maps the page position back to the tab at the same index, so a swipe to page 1 checks
        // the second child.
        rgInvite.setCheckedStateForView(rgInvite.getChildAt(position).getId());
    }

    @Override
    protected void onDestroy() {
        // Clears the shared pager only if it still belongs to this activity, so a newer
        // InviteActivity keeps its own.
        if (viewPager == findViewById(R.id.viewPager)) viewPager = null;
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }
}
