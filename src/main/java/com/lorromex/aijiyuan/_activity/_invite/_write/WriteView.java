/*
 * Callbacks WritePresenter uses to return invite info, a successful commit, and errors to the
 * screen.
 */
package com.lorromex.aijiyuan._activity._invite._write;

import com.lorromex.aijiyuan._activity._invite.InviteInfo;
import com.wrq.library.base.BaseView;

interface WriteView extends BaseView {

    void showInvite(InviteInfo inviteInfo);

    void showLoadError(int code, String msg);

    void onCommitSuccess();

    void showCommitError(int code, String msg);
}
