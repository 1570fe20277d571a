/*
 * Draws no header or footer and runs no animation: the content follows the finger and snaps back
 * on release, where the library shows its refresh header and footer and animates them in and out.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a container around one content view (typically a
 * RecyclerView). Pulling the content down past a threshold while it cannot scroll up starts a
 * refresh; scrolling a RecyclerView content to its end, or pulling the content up there, starts
 * load more once until it is finished. Each needs its listener set and its switch on, and neither
 * starts while the other runs. A small spinner shows at the top or bottom while one runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 64;

    private final int touchSlop;
    private final float triggerDistance;
    private final ProgressBar indicator;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /**
     * 1 while the content is pulled down, -1 while pulled up, 0 otherwise.
     */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * density;
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        indicator.setVisibility(GONE);
        indicator.setTranslationZ(8 * density);
        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = (int) (8 * density);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
    }

    /**
     * The first child besides the spinner is the content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content != null || child == indicator) {
            return;
        }
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if ((dy > 0 || recyclerView.canScrollVertically(-1))
                            && !recyclerView.canScrollVertically(1)) {
                        // Posted: a scroll can be reported in the middle of a layout pass.
                        post(SmartRefreshLayout.this::startLoadMore);
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragDirection = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = dragDirectionFor(event.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = dragDirectionFor(dy);
                }
                if (dragDirection != 0) {
                    float pulled =
                            Math.max(0, Math.min(dragDirection * dy / 2, 2 * triggerDistance));
                    content.setTranslationY(dragDirection * pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction == 0) {
                    return true;
                }
                float pulled = Math.abs(content.getTranslationY());
                content.setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int dragDirectionFor(float dy) {
        if (content == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && canRefresh() && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startRefresh() {
        refreshing = true;
        showIndicator(Gravity.TOP);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore() || refreshing || loading) {
            return;
        }
        loading = true;
        showIndicator(Gravity.BOTTOM);
        loadMoreListener.onLoadMore(this);
    }

    private void showIndicator(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        indicator.setVisibility(VISIBLE);
        indicator.requestLayout();
    }

    private void hideIndicator() {
        if (!refreshing && !loading) {
            indicator.setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // Hides the spinner at once; the library lets its header show the finished state and
        // animate back first.
        hideIndicator();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        hideIndicator();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // Only blocks further load more; the library's footer also switches to a no-more-data
        // look, which nothing here draws.
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /**
     * Calls the refresh listener at once, as a finished pull-down would.
     */
    @Override
    public boolean autoRefresh() {
        if (!canRefresh() || refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
