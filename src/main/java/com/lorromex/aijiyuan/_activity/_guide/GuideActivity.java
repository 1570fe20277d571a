/*
 * Runs a six-page guide in a ViewPager with the title bar hidden. initPages inflates the pages and
 * wires one clickable view on each. onClick advances from each of the first five pages to the next
 * one. The enter button on the last page stores false under the "guide" preference key and opens
 * MainActivity.
 */
package com.lorromex.aijiyuan._activity._guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<View> pages;
    private GuidePagerAdapter pagerAdapter;

    /**
     * Pages are inflated with no parent because GuidePagerAdapter adds them to and removes them
     * from the pager itself; their order sets the indices that onClick jumps to.
     */
    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pages = new ArrayList<>();
        pages.add(inflater.inflate(R.layout.layout_guide_1, null));
        pages.add(inflater.inflate(R.layout.layout_guide_2, null));
        pages.add(inflater.inflate(R.layout.layout_guide_3, null));
        pages.add(inflater.inflate(R.layout.layout_guide_4, null));
        pages.add(inflater.inflate(R.layout.layout_guide_5, null));
        pages.add(inflater.inflate(R.layout.layout_guide_6, null));
        pages.get(0).findViewById(R.id.iv_interest).setOnClickListener(this);
        pages.get(1).findViewById(R.id.iv_reading).setOnClickListener(this);
        pages.get(2).findViewById(R.id.iv_publish).setOnClickListener(this);
        pages.get(3).findViewById(R.id.iv_video).setOnClickListener(this);
        pages.get(4).findViewById(R.id.iv_message).setOnClickListener(this);
        pages.get(5).findViewById(R.id.tv_enter).setOnClickListener(this);
        pagerAdapter = new GuidePagerAdapter(pages, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View view) {
        // Each case targets the page after the one holding the clicked view: for example,
        // iv_interest on page 0 moves to page 1, and iv_message on page 4 moves to page 5.
        switch (view.getId())  {
            case R.id.iv_interest:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_reading:
                viewPager.setCurrentItem(2);
                break;
            case R.id.iv_publish:
                viewPager.setCurrentItem(3);
                break;
            case R.id.iv_video:
                viewPager.setCurrentItem(4);
                break;
            case R.id.iv_message:
                viewPager.setCurrentItem(5);
                break;
            case R.id.tv_enter:
                // The preference is written before MainActivity is opened.
                PreferenceUtils.put("guide", false);
                MainActivity.launch(GuideActivity.this);
                break;
        }
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        initPages();
    }

    @Override
    public void initListener() {

    }
}
