/*
 * Hosts a WebView page opened through launch, which passes the URL, title and share flag as intent
 * extras that initData reads to decorate and load the URL or hand other links to another app. The
 * code expects initView to run before initData, so the WebView is configured, the chrome client
 * set and the JavaScript bridge registered as shareParams before anything loads. Page script fills
 * the share fields through that bridge, and onClick uses them. The chrome client swaps the WebView
 * for a full-screen video container, keeps the callback onBackPressed uses to leave full screen,
 * updates the title, and parks filePathCallback until onActivityResult completes it.
 */
package com.lorromex.aijiyuan._activity._web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.log.Logger;

import java.io.Serializable;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivShare)
    ImageView ivShare;//分享按钮
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;//视频全屏播放容器
    @BindView(R.id.title)
    RelativeLayout rlTitle;
    private CustomWebChromeClient chromeClient;
    public ValueCallback<Uri[]> filePathCallback;
    String pageTitle;
    private String url;
    private String shareUrl, shareText, shareContent, shareImageUrl;

    /**
     * 横竖屏切换
     */
    private void toggleOrientation() {
        // Decides from the current configuration instead of stored state, so one call on entering
        // and one on leaving full-screen video return to the starting orientation; any orientation
        // other than portrait goes to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * @param context 上下文
     * @param url     网页链接
     */
    public static void openUrl(Context context, String url) {
        // Passes an empty title rather than null, so initData keeps it and the first title the
        // page reports replaces it.
        launch(context, url, "", true);
    }

    public static void openUrlWithTitle(Context context, String url, String title) {
        launch(context, url, title, true);
    }

    public static void launch(Context context, String url, String title, boolean canShare) {
        Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK lets callers start this from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("canShare", canShare);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onShowFileChooser uses; other results are ignored here.
        if (requestCode == 100) {
            if (filePathCallback == null) return;
            Uri[] result = null;
            // The callback gets whatever parseResult yields, including null when the picker was
            // cancelled, so the page's pending chooser is always answered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                filePathCallback.onReceiveValue(result);
            }
            // Cleared after each result so onShowFileChooser never answers an already completed
            // callback.
            filePathCallback = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Landscape plus a held custom-view callback means a full-screen video is showing, so Back
        // leaves full screen instead of navigating.
        if (webView != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && chromeClient.customViewCallback != null) {
            chromeClient.customViewCallback.onCustomViewHidden();
        } else if (webView.canGoBack()) {
            // Going back prefers cached copies so the previous page shows as it was; this cache
            // mode stays set for later loads.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ivShare,})
    public void onClick(View view) {
        if (view.getId() == R.id.ivShare) {
            // A thumbnail share needs both the link and the image from the page bridge; otherwise
            // the current WebView URL is shared with pageTitle as both text and description.
            if (shareUrl != null && shareImageUrl != null) {
                new ShareHelper().shareWebWithThumb(this, shareUrl, shareText, shareContent, shareImageUrl);
            } else {
                new ShareHelper().shareWeb(this, webView.getUrl(), pageTitle, pageTitle);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape, entered for full-screen video, hides the status bar; portrait brings it back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Hardware acceleration is set on the window before any page loads.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        WebViewConfigurer configurer = new WebViewConfigurer();
        configurer.configure(webView);
        chromeClient = new CustomWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        ivShare.setImageResource(R.mipmap.ic_share);
        // Page script reaches this object as window.shareParams; only methods marked
        // @JavascriptInterface are callable from it.
        webView.addJavascriptInterface(new ShareParamsBridge(webView.getContext()), "shareParams");
    }

    /**
     * Non-static inner class, so its calls write straight into the activity's share fields; calls
     * come from a WebView background thread, not the UI thread.
     */
    public class ShareParamsBridge implements Serializable {

        private Context context;

        public ShareParamsBridge(Context context) {
            this.context = context;
        }

        /**
         * @param url   分享链接
         * @param title 分享标题
         */
        @JavascriptInterface
        public void setShareParams(String url, String title, String content, String imgUrl) {
            Logger.log("setShareParams", url + "\n\r" + title + "\n\r\n\r" + content + "\n\r" + imgUrl);
            // Any value may arrive null; onClick uses these only when url and imgUrl are both
            // non-null.
            shareUrl = url;
            shareText = title;
            shareContent = content;
            shareImageUrl = imgUrl;
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no extra, the share button is shown.
        boolean canShare = intent.getBooleanExtra("canShare", true);
        ivShare.setVisibility(canShare ? View.VISIBLE : View.GONE);
        pageTitle = intent.getStringExtra("title");
        // A null title becomes empty so onReceivedTitle can test its length and take the page's
        // own title.
        if (pageTitle != null) {
            setTitleText(pageTitle);
        } else {
            pageTitle = "";
        }
        url = intent.getStringExtra("url");
        Logger.log("URL", pageTitle + ":::::::::::" + url);
        // Only http and https links load in the WebView; anything else, such as a custom scheme,
        // goes to whichever app handles ACTION_VIEW and this activity closes.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // The person id is added unless the URL already carries one or belongs to the excluded
            // activity host. Example: a URL with no query, p, becomes p?personId=<id>; one that
            // already has a query gets &personId=<id>.
            if (!url.contains("personId")&& !url.contains("https://activity.m.duiba.com.cn")) {
                if (url.contains("?")){
                    url=url+"&personId=" + BaseApplication.getPersonId();
                }else{
                    url+="?personId=" + BaseApplication.getPersonId();
                }
            }
            // Other hosts get a source tag joined with &; pages on the excluded host get no tag
            // and no share button.
            if (!url.contains("https://activity.m.duiba.com.cn")) {
                url+="&source=dxrm_avtivity_from_app";
            }else{
                ivShare.setVisibility( View.GONE);
            }
            webView.loadUrl(url);
        } else {
            // startActivity throws when no app handles the URI; the toast then reports it and the
            // activity stays open with nothing loaded.
            try {
                Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(action);
                finish();
            } catch (Exception e) {
                showToast("未安装应用！");
            }
        }
        // Checked after loading, so the invite page hides the share button even when canShare was
        // true.
        if (url.contains("api/page/goInvitePage")){
            ivShare.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void createPresenter() {

    }

    private class CustomWebChromeClient extends WebChromeClient {

        /**
         * Non-null only while a full-screen view is shown; onBackPressed calls it to leave full
         * screen.
         */
        CustomViewCallback customViewCallback;

        /**
         * 全屏播放配置
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // The video view takes the place of the WebView and title bar inside flVideoContainer.
            toggleOrientation();
            webView.setVisibility(View.GONE);
            rlTitle.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.VISIBLE);
            flVideoContainer.addView(view);
            this.customViewCallback = customViewCallback;
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            toggleOrientation();
            webView.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
            // Emptying the container and dropping the callback undo onShowCustomView, so the next
            // full-screen request starts clean.
            flVideoContainer.removeAllViews();
            this.customViewCallback = null;
            super.onHideCustomView();
        }

        // 页面跳转后或未传入标题时使用网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.log("onReceivedTitle",title);
            // The page title replaces the passed one only once there is history or when none was
            // passed. Example: opened with title "News", the first page keeps "News"; after a link
            // is followed, canGoBack is true and the new page's title shows.
            if (view.canGoBack() || pageTitle.length() == 0) {
                pageTitle = title;
                setTitleText(pageTitle);
            }
        }


        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient
                .FileChooserParams fileChooserParams) {
            // An earlier callback still waiting is answered with null so it is completed before
            // being replaced.
            if (WebActivity.this.filePathCallback != null) {
                WebActivity.this.filePathCallback.onReceiveValue(null);
                WebActivity.this.filePathCallback = null;
            }
            WebActivity.this.filePathCallback = filePathCallback;

            // createIntent builds a picker intent from the page's accepted types and selection
            // mode.
            Intent intent = fileChooserParams.createIntent();

            try {
                startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                // Returning false tells the WebView no chooser opened, so the callback is not
                // kept.
                WebActivity.this.filePathCallback = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }

            // true means filePathCallback will be completed later in onActivityResult.
            return true;
        }
    }
}
