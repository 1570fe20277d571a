/*
 * Callbacks through which ActivityPresenter delivers a page or an error.
 */
package com.lorromex.aijiyuan._activity._community._activity;

import com.wrq.library.base.BaseView;

interface ActivityView extends BaseView{
    void showError(int resId, String msg);
    void showData(ActivityPage bean);
}
