/*
 * Shows the outcome of a finished quiz for one activity. start() puts the activity id into the
 * launch intent, initView reads it back, and loadData shows a loading indicator and asks
 * AnswerResultPresenter for the result. The presenter then calls either showResult, which fills
 * the avatar, greeting, time, rate and points, or showError; both hide the indicator. initView has
 * to run before loadData, because the request uses the id that initView stores. Leaving through
 * the back button also posts a string event on the default EventBus.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer._result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.RoundImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：答题结果
 */

public class AnswerResultActivity extends BaseActivity<AnswerResultPresenter> implements AnswerResultView {
    @BindView(R.id.title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    /**
     * Set in initView from the launch intent; null if the activity was started without the extra.
     */
    private String activityId;

    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, AnswerResultActivity.class);
        // The key "activityID" must match the one initView reads, or activityId ends up null.
        intent.putExtra("activityID", activityId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void initView(Bundle bundle) {
        activityId = getIntent().getStringExtra("activityID");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.answer_result_title_bg));
        setTitleText("答题结果");
    }

    @Override
    public void createPresenter() {
        presenter = new AnswerResultPresenter();
    }

    @Override
    public void loadData() {
        showLoading();
        // The indicator stays up until the presenter answers through showResult or showError.
        presenter.loadResult(activityId);
    }

    @Override
    public void showResult(AnswerResult answerResult) {
        ImageLoader.loadAvatar(answerResult.getHeadPath(), ivAvatar);
        tvName.setText("恭喜你" + answerResult.getNickName() + "，完成答题！");
        // Seconds become milliseconds here, so 75 seconds is passed as 75000.
        tvTime.setText(DateUtils.formatTimeOfDay(answerResult.getUseTime() * 1000));
        // rightRate is a fraction, shown as a percentage rounded to one decimal, e.g. 0.5 shows
        // as "50.0%" and 1/3 as "33.3%".
        tvRate.setText(Math.round(answerResult.getRightRate() * 1000) / 10.0 + "%");
        // For example, 20 points shows as "+20积分".
        tvIntegral.setText("+" + answerResult.getIntegral() + "积分");
        hideLoading();
    }

    @Override
    public void showError(int code, String msg) {
        // The code and message are dropped; the result views keep whatever they showed before.
        hideLoading();
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            // The screen is closed first, and then the "FRESHFRESH" string is posted so that
            // EventBus subscribers receive it as a String event.
            onBackPressed();
            EventBus.getDefault().post("FRESHFRESH");
        }
    }
}
