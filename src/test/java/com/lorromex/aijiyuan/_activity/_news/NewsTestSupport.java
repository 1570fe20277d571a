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

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Helpers of the news and search tests: rows found by their text, the comment dialog, the confirm
 * dialog, and seeded objects read from the backend stand-in.
 */
public abstract class NewsTestSupport extends AppTest {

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

    /** Taps the list row (a direct child of a RecyclerView) that shows the text. */
    protected static void clickRow(View root, String text) {
        click(row(root, text));
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    protected static View row(View root, String text) {
        View v = textView(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the view with that id in the list row (a direct child of a RecyclerView) that shows the text. */
    protected static void clickInRow(View root, String text, int id) {
        click(row(root, text).findViewById(id));
    }

    /** A plain screen of the app that shows one page, as the home tabs do. */
    @SuppressWarnings("rawtypes")
    public static class HostActivity extends com.wrq.library.base.BaseActivity {
        @Override
        public int getLayoutId() {
            return com.lorromex.aijiyuan.R.layout.base_loading;
        }
    }

    /** Shows the fragment in a plain host screen, as a tab page is shown, and returns it. */
    protected static <F extends androidx.fragment.app.Fragment> F host(F fragment) {
        FragmentActivity activity = org.robolectric.Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** The class name of the screen the activity started last (null when none). */
    protected static String started(android.app.Activity activity) {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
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
