/*
 * Shows the server's about page, with contact numbers and address, inside a web view on a screen
 * titled "联系我们". The page is loaded once, when the view is set up.
 */
package com.lorromex.aijiyuan._activity._about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.net.ApiConfig;

/**
 * "联系我们": the server's about page (contact numbers and address) in a web view.
 */
public class AboutActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("联系我们");
        WebView webView = findViewById(R.id.about_web);
        // With a WebViewClient set, links the page opens load inside this web view instead of
        // being passed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The path has no leading slash, so ApiConfig.HOST must end with "/" for the URL to be
        // well formed.
        webView.loadUrl(ApiConfig.HOST + "api/page/about");
    }
}
