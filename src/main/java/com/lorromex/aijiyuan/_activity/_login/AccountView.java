package com.lorromex.aijiyuan._activity._login;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

/**
 * View of the login, bind-phone and reset-password screens, which share LoginPresenter.
 */
public interface AccountView extends BaseView {

    void onLoginSuccess(AccountInfo account);

    void onRegisterSuccess(AttentionResult result);

    void onResetPasswordSuccess();

    void onSendCodeSuccess(String code);

    void onBindSuccess(AccountInfo account, String platform, String value);
}
