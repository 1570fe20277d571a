/*
 * Screen where the user types text and submits it against an ask id that arrives in the launching
 * Intent. initView reads the id, the commit button hands the trimmed text to AskPresenter, and the
 * presenter answers through showError, which toasts the message, or onSubmitSuccess, which toasts
 * a confirmation and closes the screen.
 */
package com.lorromex.aijiyuan._activity._community._askbar._ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;

public class AskActivity extends BaseActivity<AskPresenter> implements AskView{
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private String askId;

    /**
     * Callers launch through here so the id lands under the "askId" extra that initView reads
     * back; a null id is passed along as it is.
     */
    public static void start(Context context, String askId) {
        Intent starter = new Intent(context, AskActivity.class);
        starter.putExtra("askId", askId);
        context.startActivity(starter);
    }

    @Override
    public void initData() {}

    @Override
    public void showError(int code, String message) {
        showToast(message);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("已提交");
        finish();
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        presenter.submitAsk(askId, etContent.getText().toString().trim());
    }

    @Override
    public void createPresenter() {
        presenter = new AskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        askId = getIntent().getStringExtra("askId");
        setTitleText("提问");
    }
}
