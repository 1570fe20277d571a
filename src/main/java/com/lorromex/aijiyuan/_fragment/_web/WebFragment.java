/*
 * Shows one web page inside a fragment. newInstance stores the address in the arguments under
 * "url". initData later reads it back, configures the ButterKnife-bound WebView through
 * WebViewConfigurer and loads the page.
 */
package com.lorromex.aijiyuan._fragment._web;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.umeng.R;
import com.wrq.library.base.BaseFragment;

public class WebFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Create the fragment through this factory, because initData reads the "url" argument and
     * getArguments() is null without it.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The WebView is configured before loadUrl, so its settings apply to the first page
        // loaded.
        new WebViewConfigurer().configure(webView);
        String url = getArguments().getString("url");
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

}
