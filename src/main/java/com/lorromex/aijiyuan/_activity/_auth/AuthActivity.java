/*
 * Shows the entry screen for applying to join, with two choices. Tapping the personal option opens
 * InfluencerActivity and tapping the organization option opens OrganizationActivity.
 * AuthActivity_ViewBinding binds both text views and routes their clicks to onViewClicked. The
 * layout comes from getLayoutId and the title is set in initView.
 */
package com.lorromex.aijiyuan._activity._auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._auth._organization.OrganizationActivity;
import com.wrq.library.base.BaseActivity;

public class AuthActivity extends BaseActivity {

    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    /**
     * Starts this screen with a plain explicit intent and no extras, so it needs no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    @OnClick({R.id.tv_personal, R.id.tv_organization})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_personal://自然人申请入驻
              InfluencerActivity.start(this);
                break;
            case R.id.tv_organization://企业申请入驻

                OrganizationActivity.start(this);
                break;
        }
    }

    /**
     * No presenter is created, so this screen makes no requests of its own.
     */
    @Override
    public void createPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("申请入驻");
    }

    @Override
    public void loadData() {

    }
}
