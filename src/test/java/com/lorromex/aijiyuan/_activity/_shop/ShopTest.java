package com.lorromex.aijiyuan._activity._shop;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.AppTest;

/**
 * Base of the shop tests: rows of a list as shown, typing and tapping.
 */
public abstract class ShopTest extends AppTest {

    /** The row view at the adapter position, after laying the list out. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }
}
