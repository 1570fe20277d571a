/*
 * Tests ShareHelper's share panel and font size dialog. panel() opens the share dialog for a fixed
 * news link and returns its list, and items are clicked by position. The font test subscribes to
 * EventBus only around the seek bar change, then checks the stored preference, the event received
 * and the preview size.
 */
package com.lorromex.aijiyuan._utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UT1 share panel with the font button, UT2 font size dialog. */
public class ShareHelperTest extends AppTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<Integer> sizes = new ArrayList<>();

    /**
     * Collects sizes announced on the default EventBus while this object is registered.
     */
    @Subscribe
    public void onFontSize(ShareHelper.FontSizeEvent event) {
        sizes.add(event.getFontSize());
    }

    private ListView panel() {
        // The URL carries a source query parameter that the shared text must rewrite.
        new ShareHelper().shareWithFontButton(activity, "http://news.example/a?source=dxrm_avtivity_from_app", "济源新闻", "摘要");
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void panelSharesToThePlatformWithTheSourceRewritten() {
        ListView platforms = panel();
        // Position 1 is WeChat and position 4 is the font size button.
        assertEquals("微信", platforms.getAdapter().getItem(1));
        assertEquals("字号调整", platforms.getAdapter().getItem(4));
        shadowOf(platforms).performItemClick(1);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("微信", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent. Its text is the title, a newline, and the URL with
        // the source parameter replaced by replace_sou=web_share.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("济源新闻\nhttp://news.example/a?replace_sou=web_share", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fontButtonOpensTheSizeDialogWhichStoresAndAnnouncesTheSize() {
        shadowOf(panel()).performItemClick(4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar bar = dialog.findViewById(R.id.size_seek_bar);
        // The dialog opens at progress 1 while nothing is stored, since the preference read below
        // defaults to 16.
        assertEquals(1, bar.getProgress());

        EventBus.getDefault().register(this);
        try {
            // Unregistering in finally keeps this test object from staying subscribed to the
            // shared default bus.
            bar.setProgress(3);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Progress 3 stores a font size of 20 and announces exactly one event with that size.
        assertEquals(20, (int) PreferenceUtils.get("FONT_SIZE", 16));
        assertEquals(List.of(20), sizes);
        TextView preview = dialog.findViewById(R.id.tv_size_preview);
        // The preview's pixel size is 20 sp times scaledDensity, with a tolerance of 0.01.
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01);
    }
}
