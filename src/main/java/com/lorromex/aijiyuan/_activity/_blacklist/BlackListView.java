/*
 * Callbacks the presenter uses to report list loads and removals to the screen, each with a
 * success path and an error path.
 */
package com.lorromex.aijiyuan._activity._blacklist;

import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.base.BaseView;

import java.util.List;

interface BlackListView extends BaseView {
    void showBlackList(List<FocusUser> list);

    void showLoadError(int code, String message);

    void showRemoveError(int code, String message);

    void onRemoveSuccess();
}
