/*
 * Hosts a ViewPager holding a single ActivityFragment created with newInstance(true), under the
 * title set in initView. It has no presenter and no listeners, so all of the screen's content
 * comes from that fragment.
 */
package com.lorromex.aijiyuan._activity._mine._join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity.ActivityFragment;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyJoinActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Unlike MessageActivity.start, this adds no FLAG_ACTIVITY_NEW_TASK, so it relies on being
     * called with an Activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyJoinActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_join;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("我的参与");
        List<Fragment> list = new ArrayList<>();
        list.add(ActivityFragment.newInstance(true));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page in list stays in memory instead of being
        // recreated on swipe; with one page the value is 1.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }
}
