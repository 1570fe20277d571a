package com.lorromex.aijiyuan._activity._news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorromex.aijiyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wrq.library.base.BaseApplication;

/**
 * Reloads the news list after its "只看关注" filter changed: the shown list whose header holds the
 * filter box is refreshed from page 1.
 */
public class FilterHelper {

    public static void refresh() {
        if (BaseApplication.getInstance() == null || BaseApplication.getInstance().activityStack.isEmpty()) {
            return;
        }
        Activity activity = BaseApplication.getInstance().activityStack.peek();
        SmartRefreshLayout list = findList(activity.getWindow().getDecorView());
        if (list != null) {
            list.autoRefresh();
        }
    }

    /** The shown refresh layout that contains the filter box (id cb_filter). */
    private static SmartRefreshLayout findList(View view) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return null;
        }
        if (view instanceof SmartRefreshLayout && view.findViewById(R.id.cb_filter) != null) {
            return (SmartRefreshLayout) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            SmartRefreshLayout found = findList(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
