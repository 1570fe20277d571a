/*
 * Completes a picture-picker round trip in tests. pick() taps the view that launches the picker,
 * and answer() writes real PNG files and returns them as the picker's RESULT_OK result. answer()
 * only works after the activity has started an activity for result, because it answers the next
 * such intent Robolectric recorded.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Answers the picture picker a screen started, with small PNG files, as the user's choice. */
final class Picks {

    private Picks() {
    }

    /** Taps the view that opens the picker (the picker's double-tap guard cleared first), then answers it. */
    static void pick(Activity activity, int viewId, int count) throws Exception {
        // The guard's timestamp is a static field, so a tap soon after an earlier pick in the same
        // run could be ignored; setting it to 0 makes every pick register.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        activity.findViewById(viewId).performClick();
        answer(activity, count);
    }

    static void answer(Activity activity, int count) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is an 8x8 ARGB bitmap compressed to PNG in the cache dir, so code that
            // decodes or uploads the path gets a real image; a count of 0 yields an empty result
            // list.
            File f = File.createTempFile("pick", ".png", activity.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // Path and compressPath name the same file and compressed is true, so whichever path
            // the screen reads exists.
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            list.add(m);
        }
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
    }
}
