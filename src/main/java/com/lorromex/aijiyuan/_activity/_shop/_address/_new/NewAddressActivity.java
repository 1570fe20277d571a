/*
 * Collects a new shipping address from four text fields and checks them in this order: phone,
 * name, address, zip code. It then hands the trimmed values to NewAddressPresenter with
 * defaultType 1. On success the presenter calls onSaveSuccess, which shows a toast and closes the
 * screen. The list screen then reloads in its onRestart.
 */
package com.lorromex.aijiyuan._activity._shop._address._new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseActivity;

public class NewAddressActivity extends BaseActivity<NewAddressPresenter> implements NewAddressView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.tv_save)
    TextView tvSave;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewAddressActivity.class));
    }

    @Override
    public void onSaveSuccess(AttentionResult result) {
        // The toast is shown before finish. Returning to the list triggers its onRestart reload.
        showToast("已保存");
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("新增地址");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void createPresenter() {
        presenter = new NewAddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_save) {
            String name = etName.getText().toString().trim();
            String tel = etTel.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            String mail = etMail.getText().toString().trim();
            // Checks run top to bottom and stop at the first failure, which shows a single toast.
            // Only lengths are tested: " 13800000000 " trims to 11 characters and passes, and any
            // 6 characters pass as a zip code.
            if (tel.length() != 11) {
                showToast("请输入正确手机号");
                return;
            }
            if (name.length() == 0) {
                showToast("请输入姓名");
                return;
            }
            if (address.length() == 0) {
                showToast("请输入住址");
                return;
            }
            if (mail.length() != 6) {
                showToast("请输入正确邮编");
                return;
            }
            presenter.saveAddress(name, tel, address, mail, 1);
        }
    }
}
