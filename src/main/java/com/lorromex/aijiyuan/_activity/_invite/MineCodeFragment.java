/*
 * Shows the invite page in a WebView. initView configures the WebView and loads a URL that
 * UrlUtils builds from a fixed API path. Each time the fragment is told it is visible to the user,
 * it reloads the page, so the content is fetched again whenever its tab is chosen.
 */
package com.lorromex.aijiyuan._activity._invite;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.log.Logger;

public class MineCodeFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    public static MineCodeFragment newInstance() {
        return new MineCodeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("MineCodeFragment", "111111111111-onStart");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minecode;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Logger.debug("MineCodeFragment", "1111111111111111111111111");
        // Configuration happens before loadUrl so the settings already apply to the first load.
        new WebViewConfigurer().configure(webView);
        webView.loadUrl(UrlUtils.buildLibraryUrl("/api/page/goInvitePage"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.debug("MineCodeFragment", String.valueOf(isVisibleToUser));
            // reload fetches the page currently shown again, so any navigation inside the WebView
            // is kept rather than reset to the starting URL.
            webView.reload();
        }
    }

}
