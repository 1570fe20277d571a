/*
 * Shows whether the user has already accepted an invite code and, if not, lets them enter one.
 * initData shows the loading state and asks WritePresenter for invite info, and the presenter
 * answers through showInvite or showLoadError after hiding the loading state. A successful commit
 * triggers a fresh fetch, so the screen switches to the accepted layout once the server reports
 * the flag as set. Errors from either request are shown only as a toast.
 */
package com.lorromex.aijiyuan._activity._invite._write;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;
import com.lorromex.aijiyuan._activity._invite.InviteInfo;
import com.wrq.library.base.BaseFragment;

public class WriteFragment extends BaseFragment<WritePresenter> implements WriteView {

    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_invite_info)
    TextView tvInviteInfo;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_invite)
    TextView tvInvite;

    public static WriteFragment newInstance() {
        return new WriteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_write;
    }

    @Override
    public void createPresenter() {
        presenter = new WritePresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        showLoading();
        presenter.fetchInviteInfo();
    }

    @Override
    public void showInvite(InviteInfo inviteInfo) {
        // A set flag selects the accepted layout: the input and commit button are hidden, and the
        // info text and the tvInvite button are shown. With the flag clear, the entry layout is
        // shown instead, and each branch also picks its own image.
        if (inviteInfo.isFlag()) {
            ivInvite.setVisibility(View.VISIBLE);
            tvInviteInfo.setVisibility(View.VISIBLE);
            etInviteCode.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            // The info text has two lines: the creation time, then a sentence naming the phone
            // number the accepted code came from.
            tvInviteInfo.setText(inviteInfo.getCreateTime() + "\n已接受来自" + inviteInfo.getTelphone() + "的邀请码");
            ivInvite.setImageResource(R.drawable.bg_invite_pull);
            tvInvite.setVisibility(View.VISIBLE);
        } else {
            ivInvite.setVisibility(View.VISIBLE);
            tvInviteInfo.setVisibility(View.GONE);
            etInviteCode.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.GONE);
            ivInvite.setImageResource(R.drawable.bg_invite_push);
        }
    }

    @Override
    public void showLoadError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onCommitSuccess() {
        // Fetching again instead of switching the views here lets showInvite build the accepted
        // layout from the server's data.
        presenter.fetchInviteInfo();
    }

    @Override
    public void showCommitError(int code, String msg) {
        showToast(msg);
    }

    @OnClick({R.id.tv_commit, R.id.tv_invite})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                // Switches the InviteActivity's pager, reached through its static accessor, to the
                // page at index 0.
                InviteActivity.getViewPager().setCurrentItem(0);
                break;
            case R.id.tv_commit:
                String inviteCode = etInviteCode.getText().toString();
                // Only a zero-length string is rejected here; a code made of spaces passes through
                // to the request unchanged.
                if (inviteCode.length() == 0) {
                    showToast("请输入邀请码~");
                    return;
                }
                // The loading state shown here is hidden by the presenter on both success and
                // failure.
                showLoading();
                presenter.commitInviteCode(inviteCode);
                break;
        }
    }
}
