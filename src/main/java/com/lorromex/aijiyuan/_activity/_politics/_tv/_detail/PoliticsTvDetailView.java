/*
 * Callbacks the detail presenter uses to deliver the header items, the item detail, a failure, and
 * a successful praise or unlike on a recommended post.
 */
package com.lorromex.aijiyuan._activity._politics._tv._detail;

import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.wrq.library.base.BaseView;

import java.util.List;

interface PoliticsTvDetailView extends BaseView {

    void showDegrees(List<DepartmentItem> items);
    void showDetail(PoliticsTvDetail detail);
    void onRequestFailed(int code, String msg);
    void onCountChanged(int type, int position);

}
