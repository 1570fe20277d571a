/*
 * Sets up a WebView for in-app pages. It turns on JavaScript, DOM storage, zoom without on-screen
 * controls and fixed text zoom, then attaches a client, a JavaScript bridge and a download
 * listener. After each page loads, injected script makes qualifying images clickable and sends the
 * clicked one through the bridge to a picture browser. Link clicks never go through the default
 * loading: task-list links open TaskActivity, other schemes go to the system, and http(s) links
 * either load in the current WebActivity or open a new one. Downloads go to the system
 * DownloadManager, with a receiver registered for each download.
 */
package com.lorromex.aijiyuan._utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorromex.aijiyuan._activity._shop._task.TaskActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WebViewConfigurer {
    @SuppressLint("SetJavaScriptEnabled")
    public void configure(final WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSupportMultipleWindows(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Pins page text at 100 percent so the system font-size setting does not rescale it.
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.debug("onPageFinished", url);
                // Marks images that match no filter path, are wider than 80 px and are not inside
                // a link. Each marked src is added to a comma-joined list, and clicking an image
                // calls openImage with that list and its own src. The handler reads imgUrl only
                // when clicked, so it sees the whole list, including a trailing comma.
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "var imgUrl = \"\";" +
                        "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];" +
                        "var isShow = true;" +
                        "for(var i=0;i<objs.length;i++){" +
                        "isShow = true;" +
                        "for(var j=0;j<filter.length;j++){" +
                        "if(objs[i].src.indexOf(filter[j])>=0) {" +
                        "isShow = false; " +
                        "break;" +
                        "}" +
                        "}" +
                        "if(isShow && objs[i].width>80 && objs[i].parentNode.tagName!=\"A\"){" +
                        "imgUrl += objs[i].src + ',';" +
                        "isShow = true;" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "        window.imageClickListener.openImage(imgUrl,this.src);" +
                        "    }" +
                        "}" +
                        "}" +
                        "})()");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.debug("onPageStarted", url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.debug("onReceivedError", request.getUrl() + "\n" + error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.debug("onReceivedHttpError", request.getUrl() + "\n" + errorResponse.getStatusCode());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.debug("onReceivedError-old", errorCode + failingUrl + "\n" + description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                Logger.debug("WebResourceRequest", JsonUtils.toJson(request));
                final String url = request.getUrl().toString();
                Logger.debug("shouldOverrideUrlLoading", url);
                // Task-list links are consumed here and open the native task screen instead.
                if (url.startsWith("https://tasklist.cn/")) {
                    TaskActivity.start(view.getContext());
                    return true;
                }
                try { // 非 http/https 链接交给系统处理
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        // Other schemes go to whatever app handles them, and clearing the
                        // component and selector leaves that choice to the system. When no app can
                        // handle the link, the start throws and the catch below swallows it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    // 在WebActivity中加载时附带兑吧的Referer
                    Context context = webView.getContext();
                    // The check compares the simple class name, so only a host class named exactly
                    // WebActivity loads the link in place; any other screen hands it to a new
                    // WebActivity.
                    if (context.getClass().getSimpleName().equals("WebActivity")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://activity.m.duiba.com.cn");
                        view.loadUrl(url, extraHeaders);
                    } else {
                        WebActivity.openUrl(context, url);
                    }
                } catch (Exception ignored) {

                }

                // Every path returns true, so the WebView never follows a link by itself; when an
                // exception is caught, the current page stays as it is.
                return true;
            }
        });

        // The name must match window.imageClickListener in the injected script, and under it page
        // JavaScript can reach every JsBridge method.
        webView.addJavascriptInterface(new JsBridge(webView.getContext()), "imageClickListener");
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger.debug("DownloadListener", url);
                // 下载安装包，下载完成后由DownLoadReceiver启动安装
                Context context = webView.getContext().getApplicationContext();
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Each download gets its own receiver bound to its id, registered on the
                // application context so it outlives the current screen.
                long downloadId = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(url)));
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // Android 13 added the export-flag argument to registerReceiver, so it is passed
                // there and on later versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(new DownLoadReceiver(context, downloadManager, downloadId), filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(new DownLoadReceiver(context, downloadManager, downloadId), filter);
                }
            }
        });
    }

    /**
     * Its context is the WebView's, which the share methods pass on as an Activity and openImage
     * casts to AppCompatActivity.
     */
    public class JsBridge implements Serializable {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void share(String url, String title, String description, int type) {
            // Type 1 is QQ, 2 is WeChat and 3 is WeChat Moments; any other value does nothing.
            if (type == 1) {
                shareQQ(url, title, description);
            } else if (type == 2) {
                shareWechat(url, title, description);
            } else if (type == 3) {
                shareWechatCircle(url, title, description);
            }
        }

        @JavascriptInterface
        public void shareQQ(String url, String title, String description) {
            new ShareHelper().shareToPlatform(context, SHARE_MEDIA.QQ, url, title, description);
        }

        @JavascriptInterface
        public void shareWechat(String url, String title, String description) {
            new ShareHelper().shareToPlatform(context, SHARE_MEDIA.WEIXIN, url, title, description);
        }

        @JavascriptInterface
        public void shareWechatCircle(String url, String title, String description) {
            new ShareHelper().shareToPlatform(context, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, description);
        }

        @JavascriptInterface
        public void openImage(String img, String img2) {
            Logger.debug("openImage", img2);
            // split drops trailing empty strings, so 'a.png,b.png,' yields two URLs. The clicked
            // src picks the start index; the last match wins, and the index is 0 if nothing
            // matches.
            String[] img_array = img.split(",");
            ArrayList<String> picUrls = new ArrayList<>();
            for (String s : img_array) {
                picUrls.add(s);
            }
            int selectPosition = 0;
            for (int j = 0; j < picUrls.size(); j++) {
                if (img2.equals(picUrls.get(j)))
                    selectPosition = j;
            }
            PictureBrowser.open((AppCompatActivity) context, picUrls, selectPosition);
        }

        @JavascriptInterface
        public void commonShare(String title, String summary, String coverUrl, String url) {
            // Arguments arrive as title, summary, cover, url and are reordered for
            // shareWebWithThumb, which falls back to the title and the app icon when the summary
            // or cover is empty.
            new ShareHelper().shareWebWithThumb(context, url, title, summary, coverUrl);
        }

        @JavascriptInterface
        public void copy(String str) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", str));
            ToastUtils.showToast("已复制到剪切板！");
        }

        @JavascriptInterface
        public void downloadFile(String downloadUrl) {
            Logger.debug("downloadFile", downloadUrl);
        }
    }
}
