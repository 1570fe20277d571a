package com.lorromex.aijiyuan._activity._news;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Helpers of the news and search tests: rows found by their text, the comment dialog, the confirm
 * dialog, and seeded objects read from the backend stand-in.
 */
public abstract class NewsTestSupport extends AppTest {

    /** Butterknife's debounced clicks wait for a main-thread post that a finished test may have dropped. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Taps the view and lets the screen answer. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The deepest shown view holding the text, or null. */
    protected static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return root instanceof TextView && ((TextView) root).getText().toString().equals(text) ? (TextView) root : null;
    }

    /** Clicks the view with that id in the list row (a direct child of a RecyclerView) that shows the text. */
    protected static void clickInRow(View root, String text, int id) {
        View v = textView(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        idle();
    }

    /** Types into the shown comment dialog of the screen and taps send. */
    protected static void sendComment(FragmentActivity activity, String text) {
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commentList")).getDialog();
        ((TextView) dialog.findViewById(2131230970)).setText(text);
        dialog.findViewById(2131231820).performClick();
        idle();
    }

    /** Confirms the latest AlertDialog. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The stored objects of a collection whose key has the value. */
    protected static List<JsonObject> stored(String collection, String key, Object value) {
        return backend.store().where(collection, key, value);
    }

    protected static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
