/*
 * Stacks a ViewPager and a row of dots in one frame. setData copies the items, gives the pager a
 * new Pages adapter built with the current BannerHolderCreator, and rebuilds the dots, which the
 * pager's page-change listener recolours. The turn runnable on a main-thread Handler advances the
 * pager while playing is set. start sets playing and begins the chain; detach cancels it, and
 * attach resumes it only after start. onMeasure can derive the height from the width through
 * ratio.
 */
package com.wrq.library.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging banner of pictures with a row of dots. Pages turn by themselves every interval seconds
 * once started; a tap reports the item and its position.
 */
public class WBanner<T extends WBanner.BannerItem> extends FrameLayout {

    /**
     * An item the banner can show: its picture and an optional caption.
     */
    public interface BannerItem {
        String getBannerImg();

        String getBannerTitle();
    }

    public interface OnBannerClickListener<T> {
        void onBannerClick(List<T> data, int position);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    /**
     * Pages that already exist keep their views; pages instantiated after setHolderCreator use the
     * new creator.
     */
    private BannerHolderCreator creator = new BannerHolderCreator();
    private OnBannerClickListener<T> listener;
    private int intervalSeconds = 5;
    /**
     * Height divided by width. At 0 or below, measuring is left to the layout.
     */
    private double ratio;
    private boolean playing;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to page 0, so three pages turn 0, 1, 2, 0. With one page or
            // none the chain ends without reposting.
            if (playing && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
                handler.postDelayed(this, intervalSeconds * 1000L);
            }
        }
    };

    public WBanner(Context context) {
        this(context, null);
    }

    public WBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * Returns the internal list itself, which the adapter also reads, rather than a copy.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        pager.setAdapter(new Pages());
        dots.removeAllViews();
        // Dots are built only for two or more items. Each is 6dp square with half-size side
        // margins and full-size top and bottom margins; at density 2.0 that is a 12px dot with 6px
        // left and right and 12px above and below.
        for (int i = 0; i < data.size() && data.size() > 1; i++) {
            View dot = new View(getContext());
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, lp);
        }
        // Marks dot 0 here so the first page's dot is lit as soon as the new adapter is set.
        markDot(0);
    }

    public void setHolderCreator(BannerHolderCreator creator) {
        this.creator = creator;
    }

    public void setItemClickListener(OnBannerClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Seconds between two page turns.
     */
    public void setInterval(int seconds) {
        // Clamped to at least one second. A running chain uses the new value at its next repost.
        intervalSeconds = Math.max(1, seconds);
    }

    /**
     * Gap between the dots and the banner's bottom edge, in dp.
     */
    public void setIndicatorMargin(int dp) {
        ((LayoutParams) dots.getLayoutParams()).bottomMargin = (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Where the dots sit: 1 centred, any other style at the right.
     */
    public void setIndicatorStyle(int style) {
        dots.setGravity(style == 1 ? Gravity.CENTER : Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * Height as a share of the width; 0 keeps the layout's height.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure apply the new ratio.
        requestLayout();
    }

    public void start() {
        playing = true;
        // Removing first keeps a single chain when start is called again.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, intervalSeconds * 1000L);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height becomes exactly width times ratio, truncated: width 1080 with ratio 0.5
            // gives 540px, whatever the parent allowed.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a started banner resumes on reattachment; detach had cancelled its pending turn.
        if (playing) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, intervalSeconds * 1000L);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The selected dot is opaque white; the others are half-transparent white.
            dots.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The click listener captures this page's position, so a tap reports the index the
            // page was built for.
            View page = creator.createView(container, data.get(position));
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(data, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
