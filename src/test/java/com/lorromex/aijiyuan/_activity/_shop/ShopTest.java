package com.lorromex.aijiyuan._activity._shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.AppTest;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the shop tests: rows of a list and the banner's page as shown, the next screen, typing and tapping.
 */
public abstract class ShopTest extends AppTest {

    /** The row view at the adapter position, after laying the list out. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The banner's picture at this pager position, after moving there (the banner also turns by itself). */
    protected static View bannerPage(ViewGroup banner, int item) throws ReflectiveOperationException {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(item, false);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600);
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == item) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + item);
    }

    /** The class of the next screen the activity started. */
    protected static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }
}
