/*
 * Loads one fixed server page into a WebView. initData configures the view through
 * WebViewConfigurer, builds the address from ApiConfig.HOST plus a fixed path and query, and loads
 * it. onDestroy destroys the WebView before the superclass teardown runs.
 */
package com.lorromex.aijiyuan._activity._sample;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseView;
import com.wrq.library.net.ApiConfig;

public class TestActivity extends BaseActivity<SamplePresenter> implements BaseView {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.test_layout;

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
        new WebViewConfigurer().configure(webView);
        // The path is appended with no leading slash, so the resulting address is correct only
        // when HOST ends with '/'.
        String videoUrl = ApiConfig.HOST + "api/page/goPage?type=2&objectId=00ebf3cf8a084bc881917f51d21e4589";
        webView.loadUrl(videoUrl);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        // The null check skips destroy when the field was never bound or has been cleared.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
