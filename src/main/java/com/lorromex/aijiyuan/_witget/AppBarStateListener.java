/*
 * Turns the app bar's continuous offset into three states and reports to the subclass only when
 * the state changes. An offset of zero is expanded, an offset whose size reaches the total scroll
 * range is collapsed, and anything between is IDLE. The state starts at IDLE, so the first
 * intermediate offset is not reported.
 */
package com.lorromex.aijiyuan._witget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        //认为只有等于0的时候，才是完全展开
        if (offset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            //这里开始滚动了
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State {//折叠状态
        EXPANDED, //完全展开，只有offset为0的时候才会算EXPANDED
        COLLAPSED,//折叠
        IDLE//展开折叠中，滚动中，当开始滚动就是开始变化
    }
}
