/*
 * Checks the APK download path from a web page to the installer. The test opens WebActivity on a
 * service page and calls its web view's download listener directly with an APK link. It then finds
 * the single request the DownloadManager holds. The same completion broadcast is sent twice: once
 * with the request marked failed, where nothing may start, and once marked successful, where an
 * install intent must start.
 */
package com.lorromex.aijiyuan._utils;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** UT4: an APK linked from a web page is downloaded and handed to the installer once complete. */
public class DownLoadReceiverTest extends AppTest {

    @Test
    public void downloadFromAPageStartsTheInstallerOnlyWhenItSucceeds() {
        Application app = RuntimeEnvironment.getApplication();
        // openUrl records its start intent on the application, and that intent then starts the
        // activity under test.
        WebActivity.openUrl(app, backend.baseUrl() + "api/page/service");
        WebActivity activity = start(WebActivity.class, shadowOf(app).getNextStartedActivity());
        String apk = backend.baseUrl() + "static/aijiyuan.apk";
        // Acts as if the page linked an APK of 1024 bytes with the package-archive MIME type.
        shadowOf((WebView) activity.findViewById(R.id.webView)).getDownloadListener()
                .onDownloadStart(apk, "", "attachment; filename=aijiyuan.apk", "application/vnd.android.package-archive", 1024);

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query());
        // Exactly one download is queued; its id is used both to fetch the request and to build
        // the completion broadcast.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        assertEquals(apk, shadowOf(request).getUri().toString());
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);

        // A failed download's completion broadcast must start no activity.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(complete);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same broadcast is reused after the status becomes successful. The install intent
        // must use VIEW with the APK MIME type and a content-scheme URI.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(complete);
        idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }
}
