/*
 * Screen that edits one text field of the user profile, chosen by an integer flag passed to start.
 * initView reads the flag and the starting text, then picks an EditText and a title. Save trims
 * the input and passes it to ModificationPresenter.updateField with the same flag, and the
 * presenter answers through onSaveError or onSaveSuccess. On success the screen closes, caches the
 * nickname when the flag is 2, and posts "getUserInfo" on the default EventBus.
 */
package com.lorromex.aijiyuan._activity._personal._modification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class ModificationActivity extends BaseActivity<ModificationPresenter> implements ModificationView {
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Flag from the intent, or -1 if it is absent. It uses the same 1 to 6 numbering as
     * ModificationPresenter.updateField, and initView, the save click and onSaveSuccess all read
     * it.
     */
    int editType;
    String initialText;
    /**
     * Set to etInput1 for flags 1 and 2 and to etInput2 for every other flag.
     */
    EditText inputEdit;

    /**
     * "flag" and "text" are the extra keys that initView reads back.
     */
    public static void start(Context context, int flag, String content) {
        Intent intent = new Intent(context, ModificationActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("text", content);
        context.startActivity(intent);
    }

    @Override
    public void onSaveError(int statusCode, String errMsg) {
        hideLoading();
        showToast(errMsg);
    }

    @Override
    public void onSaveSuccess(AttentionResult attentionResult) {
        hideLoading();
        finish();
        // Only a nickname edit is written to preferences. finish only schedules the close, so the
        // field can still be read here.
        if (editType == 2)
            PreferenceUtils.put("nickName", inputEdit.getText().toString().trim());
        EventBus.getDefault().post("getUserInfo");
    }

    @OnClick({R.id.ivDelete, R.id.tvSave})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivDelete) {
            // Clearing only empties the field; nothing is saved until Save is tapped.
            inputEdit.setText("");
        } else if (id == R.id.tvSave) {
            // Loading is shown after the request starts; both onSaveError and onSaveSuccess hide
            // it.
            presenter.updateField(inputEdit.getText().toString().trim(), editType);
            showLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modification;
    }

    @Override
    public void initView(Bundle bundle) {
        editType = getIntent().getIntExtra("flag", -1);
        initialText = getIntent().getStringExtra("text");
        // Flags 1 and 2 edit etInput1, and flag 2 also hides etInput2. Flags 3 to 6 only set the
        // title and fall through to etInput2 below.
        switch (editType) {
            case 1:
                inputEdit = findViewById(R.id.etInput1);
                setTitleText("修改用户名");
                break;
            case 2:
                inputEdit = findViewById(R.id.etInput1);
                findViewById(R.id.etInput2).setVisibility(View.GONE);
                setTitleText("修改昵称");
                break;
            case 3:
                setTitleText("修改个性签名");
                break;
            case 4:
                setTitleText("修改邮箱");
                break;
            case 5:
                setTitleText("修改居住地");
                break;
            case 6:
                setTitleText("修改单位编号");
                break;
            default:
                break;
        }
        // Any flag other than 1 or 2, including the -1 default, edits etInput2.
        if (inputEdit == null)
            inputEdit = findViewById(R.id.etInput2);
        inputEdit.setVisibility(View.VISIBLE);
        inputEdit.setText(initialText);
        // Puts the cursor after the last character. initialText must not be null here, so start
        // has to be given non-null content.
        inputEdit.setSelection(initialText.length());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void createPresenter() {
        presenter = new ModificationPresenter();
    }

}
