/*
 * Drives DraggableFloatWindow through its two modes under Robolectric: type 1 reads an article
 * aloud with TextToSpeech and type 2 plays a video URL in a StandardGSYVideoPlayer. Each test
 * opens the window with show(), presses float_play and then closes it. The checks go through
 * Robolectric shadows: the last TextToSpeech instance, the latest toast, and the resource id that
 * the start button's drawable was created from.
 */
package com.lorromex.aijiyuan._witget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UT3: listening to an article, or watching a video, in the floating window. */
public class DraggableFloatWindowTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The static instance field is cleared before every test so that no window from an earlier
     * test carries over into the next one.
     */
    @Before
    public void noWindowYet() {
        ReflectionHelpers.setStaticField(DraggableFloatWindow.class, "instance", null);
    }

    @Test
    public void speaksTheArticlePausesResumesAndCloses() {
        // Type 1 with article text: show() must start speaking at once, because the next lines
        // read the last TextToSpeech instance straight away.
        DraggableFloatWindow window = DraggableFloatWindow.show(context, "济源新闻", "今天济源天气晴朗。", 1, true);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("今天济源天气晴朗。", tts.getLastSpokenText());
        // The first press pauses the reading. Speech stops, while the window stays attached, keeps
        // its title and shows no toast.
        window.findViewById(R.id.float_play).performClick();
        idle();
        assertTrue(window.isAttachedToWindow());
        assertEquals("济源新闻", ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertTrue(tts.isStopped());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The second press leads to the finished toast. By then the shadow has recorded three
        // spoken texts in all, and speech has stopped again.
        window.findViewById(R.id.float_play).performClick();
        idle();
        assertEquals("朗读完成", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tts.getSpokenTextList().size());
        assertTrue(tts.isStopped());

        // Closing through the button must both detach the view and shut the speech engine down.
        window.findViewById(R.id.float_close).performClick();
        idle();
        assertFalse(window.isAttachedToWindow());
        assertTrue(tts.isShutdown());
    }

    @Test
    public void playsAVideoAndPausesIt() {
        String url = backend.baseUrl() + "static/video.mp4";
        // The media player shadow needs this info registered for the URL before show(). It gives
        // the video a 600000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        DraggableFloatWindow window = DraggableFloatWindow.show(context, "视频", url, 2, true);
        idle();
        ImageView start = (ImageView) ((StandardGSYVideoPlayer) window.findViewById(R.id.videoPlayer)).getStartButton();
        // A pause icon on the start button means the player is currently playing. After the
        // float_play press, the play icon means it is paused.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(start.getDrawable()).getCreatedFromResId());

        window.findViewById(R.id.float_play).performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(start.getDrawable()).getCreatedFromResId());

        // close() is also called directly, not only through the float_close button, and it must
        // detach the window as well.
        window.close();
        idle();
        assertFalse(window.isAttachedToWindow());
    }
}
