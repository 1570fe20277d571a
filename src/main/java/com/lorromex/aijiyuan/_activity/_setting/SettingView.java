/*
 * Callbacks that SettingPresenter uses to report the account-cancellation outcome to
 * SettingActivity.
 */
package com.lorromex.aijiyuan._activity._setting;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

interface SettingView extends BaseView {

    void showError(int code, String msg);
    void onLogoutResult(AttentionResult result);
}
