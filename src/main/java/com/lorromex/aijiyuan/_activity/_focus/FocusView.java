/*
 * Callbacks through which FocusPresenter delivers a list page, a list error, or a toggled follow
 * state for one row position.
 */
package com.lorromex.aijiyuan._activity._focus;

import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseView;

import java.util.List;

public interface FocusView extends BaseView {
    void showFocusList(List<FocusUser> list);

    void updateAttention(AttentionResult attentionResult, int position);

    void showError(int code, String msg);
}
