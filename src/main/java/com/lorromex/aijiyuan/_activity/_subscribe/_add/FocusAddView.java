/*
 * Callbacks the presenter uses to hand list, category, error and follow-toggle results back to the
 * screen, with the row position passed through for a toggle.
 */
package com.lorromex.aijiyuan._activity._subscribe._add;

import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface FocusAddView extends BaseView {

    void showFocusList(List<FocusUser> bean);

    void showError(int code, String msg);

    void onAttentionChanged(AttentionResult attentionResult, int position);

    void showFocusTypes(List<DictItem> bean);
}
