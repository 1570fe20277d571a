/*
 * Opens the about screen and checks that its WebView loaded the backend's about page. It then
 * fetches the same URL over a plain stream to confirm that the served page contains the hotline
 * text.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.webkit.WebView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._about.AboutActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    @Test
    public void showsTheContactPage() throws Exception {
        AboutActivity a = start(AboutActivity.class, new Intent());
        String url = shadowOf((WebView) a.findViewById(R.id.about_web)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "api/page/about", url);
        // The test backend answers on a real address, so openStream reaches it directly;
        // try-with-resources closes the stream even when the assertion throws.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("新闻热线"));
        }
    }
}
