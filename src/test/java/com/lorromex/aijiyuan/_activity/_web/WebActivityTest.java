/*
 * Tests the in-app browser WebActivity, the web tab fragment, the UrlUtils builders, and the
 * WebView client with its JavaScript bridge, all against the test backend's base address. open
 * launches through the application context and then starts the intent that launch recorded, so
 * each test gets a fully created activity. Links are fed straight to the WebViewClient as requests
 * built by request. Bridge methods are found by reflection on the object registered under
 * imageClickListener, because their type is not referenced here.
 */
package com.lorromex.aijiyuan._activity._web;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._task.TaskActivity;
import com.lorromex.aijiyuan._fragment._web.WebFragment;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app browser (SW3), web tab (SW4), URL builders (UT6) and the WebView setup with its bridge (UT7).
 */
public class WebActivityTest extends AppTest {

    private WebActivity open(String url, String title, boolean canShare) {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.launch(app, url, title, canShare);
        // The intent comes from the application's shadow because launch starts from the
        // application context rather than from an activity.
        return start(WebActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void browserAddsPersonAndSourceShowsTheTitleAndSharesThePage() {
        BaseApplication.setPersonId("1001");
        // With person 1001 set, the loaded address gains personId and a source parameter, and the
        // title comes from the launch argument.
        WebActivity activity = open(backend.baseUrl() + "api/page/service", "用户协议", true);
        assertEquals(backend.baseUrl() + "api/page/service?personId=1001&source=dxrm_avtivity_from_app",
                web(activity).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        // The share dialog's second entry builds a chooser; the intent it wraps carries the page
        // address, with the source parameter replaced by replace_sou=web_share.
        activity.findViewById(R.id.ivShare).performClick();
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(platforms).performItemClick(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("api/page/service?personId=1001&replace_sou=web_share"));
    }

    @Test
    public void shareIsHiddenWhereThePageAsksAndOtherSchemesLeaveTheApp() {
        WebActivity noShare = open(backend.baseUrl() + "api/page/yinsi", "隐私政策", false);
        assertEquals(View.GONE, noShare.findViewById(R.id.ivShare).getVisibility());
        WebActivity invite = open(backend.baseUrl() + "api/page/goInvitePage", "", true);
        // Sharing is hidden when canShare is false, and also for the invite page even when
        // canShare is true.
        assertEquals(View.GONE, invite.findViewById(R.id.ivShare).getVisibility());

        // A tel: address is not loaded: it is handed to the system as a view intent and the
        // browser finishes.
        WebActivity tel = open("tel:03910000000", "", true);
        Intent dial = shadowOf(tel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:03910000000", dial.getDataString());
        assertTrue(tel.isFinishing());
    }

    @Test
    public void webTabLoadsItsUrl() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WebFragment.newInstance(backend.baseUrl() + "api/page/service")).commitNow();
        idle();
        WebView webView = host.findViewById(R.id.webView);
        assertEquals(backend.baseUrl() + "api/page/service", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void urlBuildersPointAtTheServerWithThePerson() {
        BaseApplication.setPersonId("1002");
        // buildLibraryUrl drops the leading slash from the path and appends ?personId; buildUrl
        // keeps an existing query and appends &personId to it.
        assertEquals(backend.baseUrl() + "api/page/goInvitePage?personId=1002", UrlUtils.buildLibraryUrl("/api/page/goInvitePage"));
        assertEquals(backend.baseUrl() + "api/page/shareZone?zoneId=7&personId=1002", UrlUtils.buildUrl("/api/page/shareZone?zoneId=7"));
    }

    @Test
    public void webViewRoutesLinksAndTheBridgeCopiesAndShowsPictures() throws Exception {
        WebActivity activity = open(backend.baseUrl() + "api/page/service", "", true);
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);

        // Three routes are checked: a task-list host opens TaskActivity, a non-http scheme is sent
        // out as a view intent, and a page on the backend stays in the WebView, loaded with an
        // extra Referer header.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("https://tasklist.cn/task"));
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request("weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(activity).getNextStartedActivity().getDataString());
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, request(backend.baseUrl() + "api/page/yinsi"));
        assertEquals(backend.baseUrl() + "api/page/yinsi", shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertEquals("https://activity.m.duiba.com.cn", headers.get("Referer"));

        Object bridge = shadow.getJavascriptInterface("imageClickListener");
        Method copy = bridge.getClass().getMethod("copy", String.class);
        // copy puts the text on the clipboard as the primary clip and confirms with a toast.
        copy.invoke(bridge, "邀请码 A1B2");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());

        Method openImage = bridge.getClass().getMethod("openImage", String.class, String.class);
        // openImage takes a comma-separated list, trailing comma included, and the clicked
        // address; b.png is second, so the preview opens at position 1.
        openImage.invoke(bridge, "a.png,b.png,", "b.png");
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertTrue(preview.getComponent().getClassName().endsWith("PictureExternalPreviewActivity"));
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    /**
     * A minimal main-frame GET made by a user gesture, not a redirect and with no headers; only
     * the URL changes between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }
}
