package com.lorromex.aijiyuan._activity._atlas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.AppTest;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers of the politics, visual, atlas and celebrity areas: a page of the home tab hosted in
 * a plain activity (with the app's AppCompat theme), clicks on views and list rows, and the screen
 * an activity opened last.
 */
public abstract class PageHost extends AppTest {

    /** Adds the page to a plain activity and lets it load as when it is first shown. */
    public static <F extends Fragment> F host(F page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Clicks the view with this id in the row of a data position (the whole row for id 0). */
    public static void clickRow(RecyclerView list, int position, int id) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        View row = list.findViewHolderForLayoutPosition(position + adapter.getHeaderLayoutCount()).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** The screen the activity started last, checked against the expected class. */
    public static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types the text into the comment dialog the activity shows (tag "commentList") and sends it. */
    public static void comment(FragmentActivity activity, String text) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commentList");
        ((EditText) dialog.getDialog().findViewById(2131230970)).setText(text);
        dialog.getDialog().findViewById(2131231820).performClick();
        idle();
    }
}
