/*
 * Stops an AppBarLayout's leftover fling when a new nested scroll arrives. A behavior built from
 * XML attributes creates its own OverScroller and, through reflection, puts it into the parent's
 * scroller field, so it can later check that fling and abort it. Each nested pre-scroll does this
 * before the normal handling, and a non-touch scroll is also halted once the bar is fully
 * expanded.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * AppBarLayout 行为，在嵌套滚动开始前停止惯性滑动
 */

public class CustomBehavior extends AppBarLayout.Behavior implements Serializable {
    /**
     * Null after the no-argument constructor, in which case onNestedPreScroll skips the abort
     * step. If reflection fails, the scroller still exists but is not the one the parent flings
     * with.
     */
    private OverScroller mScroller;

    private void initScroller(Context context) {
        // Keeps a second call from replacing the scroller already installed.
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // 通过反射把 HeaderBehavior 中的 scroller 字段替换为自己持有的实例，失败时忽略
            Field parentField = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            parentField.setAccessible(true);
            parentField.set(this, mScroller);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        OverScroller overScroller = mScroller;
        if (overScroller != null) {
            if (overScroller.computeScrollOffset()) {//如果还在滑动中，则停止
                overScroller.abortAnimation();
            }
        }
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);//非触摸滑动且 AppBarLayout 完全展开时，停止目标视图的嵌套滚动
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public CustomBehavior() {
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(parent, child, ev);
    }
}
