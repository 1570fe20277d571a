/*
 * Plays UT3 from a news list row: the listen control is clicked first without overlay permission
 * and then with it. The first click must show the permission dialog, whose positive button opens
 * the system overlay-permission settings. Once the shadow grants drawOverlays, the same click must
 * open the floating window with the article's title and speak the article's textContent from the
 * backend store.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news.NewsFragment;
import com.lorromex.aijiyuan._activity._news.NewsTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** UT3 from a news row: the overlay permission dialog, then the article read aloud in the floating window. */
@Config(qualifiers = "h2000dp")
public class ListenToArticleTest extends NewsTestSupport {

    /**
     * The instance is cleared so that the window read back later can only be the one this test's
     * click created.
     */
    @Before
    public void noWindowYet() {
        ReflectionHelpers.setStaticField(DraggableFloatWindow.class, "instance", null);
    }

    @Test
    public void listenAsksForTheOverlayPermissionThenReadsTheArticleAloud() {
        NewsFragment page = (NewsFragment) host(NewsFragment.newDefaultInstance());
        View root = page.getView();
        String title = "王屋山国家地质公园科普活动";
        // The row is found by its title, and the view inside it is named by this raw resource id.
        // With overlay permission not yet granted, the click must raise the dialog rather than a
        // window.
        clickInRow(root, title, 2131231157);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的手机没有授予悬浮窗权限，请开启后再试", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the positive button has to start an activity with the manage-overlay-permission
        // action.
        Intent settings = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // Only after this grant does the same click reach the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        clickInRow(root, title, 2131231157);
        // There is no handle returned by the click, so the window is read back from the private
        // static instance field.
        DraggableFloatWindow window = ReflectionHelpers.getStaticField(DraggableFloatWindow.class, "instance");
        assertEquals(title, ((TextView) window.findViewById(R.id.title)).getText().toString());
        // The first text handed to the speech engine must be the stored article's textContent for
        // this title.
        assertEquals(backend.store().find("articles", "articleTitle", title).get("textContent").getAsString(),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().get(0));
        // The window is closed so that it does not outlive the test.
        window.close();
    }
}
