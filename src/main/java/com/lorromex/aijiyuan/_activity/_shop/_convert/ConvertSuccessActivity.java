/*
 * Shows the result after an exchange and loads no data and builds no presenter. The back icon just
 * closes it. The back-to-shop button also asks the application to finish the goods detail screen,
 * found by its simple class name, then closes itself. ConvertActivity has already left by this
 * point, so neither the goods detail nor the confirm screen remains behind it.
 */
package com.lorromex.aijiyuan._activity._shop._convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailActivity;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;

public class ConvertSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back_shop)
    TextView tvBackShop;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both settings are made in initView, before any data would load.
        setTitleBarVisible(true);
        darkStatusBarText = false;
    }

    public static void launch(Context context){
        Intent intent = new Intent(context,ConvertSuccessActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_back_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_shop:
                // The detail screen is named by its simple class name string, not by its class
                // object.
                BaseApplication.getInstance().finishActivity(GoodsDetailActivity.class.getSimpleName());
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_success;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void loadData() {

    }
}
