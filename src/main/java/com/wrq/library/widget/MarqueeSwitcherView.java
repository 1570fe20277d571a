/*
 * Drives a TextSwitcher from a list of items through a main-thread Handler. setData fills the
 * list, shows item 0 without animation and posts the next runnable. That runnable advances
 * position modulo the size, animates the new text in and reposts itself. Attach and detach cancel
 * and repost the runnable, so a single chain runs. The click listener reads the shared position to
 * tell both listener types which item is showing.
 */
package com.wrq.library.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sunfusheng.marqueeview.IMarqueeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls up to the next item every few seconds, round and round. Items
 * show as their marqueeMessage() when they are IMarqueeItem, else as text. A tap (or
 * performClick) reports the list, the position shown and its text view.
 */
public class MarqueeSwitcherView<T> extends TextSwitcher {

    public interface OnMarqueeItemClickListener<T> {
        void onMarqueeItemClick(List<T> datas, int position, TextView view);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(List<T> data, int position, TextView textView);
    }

    /**
     * Delay in milliseconds, used both for the first post and for each repost.
     */
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private int position;
    private Typeface typeface;
    private OnMarqueeItemClickListener<T> marqueeItemClickListener;
    private OnItemClickListener<T> itemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the chain stops without reposting; a later setData or attach
            // starts it again. With three items, position goes 0, 1, 2, 0.
            if (data.size() > 1) {
                position = (position + 1) % data.size();
                setText(textOf(data.get(position)));
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public MarqueeSwitcherView(Context context) {
        this(context, null);
    }

    public MarqueeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory makes the switcher's text views and applies the typeface set so far. Views
        // that already exist get later typefaces through setTypeface.
        setFactory(() -> {
            TextView view = new TextView(getContext());
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            return view;
        });
        // The new text slides up from one view-height below while the old text slides out above,
        // each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            if (data.isEmpty()) {
                return;
            }
            // The current view is the one showing data at position, because next changes both
            // together.
            TextView current = (TextView) getCurrentView();
            if (marqueeItemClickListener != null) {
                marqueeItemClickListener.onMarqueeItemClick(data, position, current);
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, position, current);
            }
        });
    }

    /**
     * Shows the items from the first one and starts turning them.
     */
    public void startWithList(List<T> items) {
        setData(items);
    }

    /**
     * Replaces the items, shows the first one and turns to the next every few seconds.
     */
    public void setData(List<T> items) {
        // Cancels a pending turn first, so repeated calls don't leave two chains running.
        handler.removeCallbacks(next);
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        position = 0;
        // setCurrentText shows the text without the slide animation. An empty or null list shows
        // an empty string.
        setCurrentText(data.isEmpty() ? "" : textOf(data.get(0)));
        handler.postDelayed(next, INTERVAL);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(typeface);
        }
    }

    /**
     * There are two overloads, each keeping one listener of its type. A tap calls both, the
     * marquee listener first.
     */
    public void setItemClickListener(OnMarqueeItemClickListener<T> listener) {
        marqueeItemClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps a single chain when attach follows setData.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    private CharSequence textOf(T item) {
        return item instanceof IMarqueeItem ? ((IMarqueeItem) item).marqueeMessage() : String.valueOf(item);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
