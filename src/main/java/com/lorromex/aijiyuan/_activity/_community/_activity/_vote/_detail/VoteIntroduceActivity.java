/*
 * Shows an activity's introduction page. The ActivityItem arrives in the "activityBean" extra set
 * by start(), and initView configures the web view before loading the activity's jumpUrl through
 * UrlUtils.buildLibraryUrl.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote._detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity.ActivityItem;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.lorromex.aijiyuan._utils.WebViewConfigurer;
import com.wrq.library.base.BaseActivity;

public class VoteIntroduceActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    ActivityItem activityBean;

    /**
     * The extra key must match the one initView reads, and ActivityItem must be Serializable.
     */
    public static void start(Context context, ActivityItem activityBean) {
        Intent intent = new Intent(context, VoteIntroduceActivity.class);
        intent.putExtra("activityBean", activityBean);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("活动介绍");
        // The extra is required; without it the next lines dereference null.
        activityBean = (ActivityItem) getIntent().getSerializableExtra("activityBean");
        new WebViewConfigurer().configure(webView);
        webView.loadUrl(UrlUtils.buildLibraryUrl(activityBean.getJumpUrl()));
    }

    @Override
    public void createPresenter() {
        presenter = new VoteDetailPresenter();

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vote_introduce;
    }
}
