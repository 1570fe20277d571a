/*
 * Minimal activity skeleton: it inflates activity_sample, creates a SamplePresenter and leaves its
 * setup hooks empty. Its click handler lists no ids and its switch has no cases.
 */
package com.lorromex.aijiyuan._activity._sample;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseView;

public class SampleActivity extends BaseActivity<SamplePresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sample;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void createPresenter() {
        presenter = new SamplePresenter();
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
