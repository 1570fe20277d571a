/*
 * Runs a quiz for one activity id: it asks the presenter for a question set, then shows one
 * question at a time with its options in a RecyclerView. Pressing the next button grades the shown
 * question. Grading marks the options in place, records the chosen answer ids in answerRecords and
 * counts right answers. The handler then advances, at once for a right answer or after three
 * seconds with a dialog for a wrong one. After the last question it submits the records, elapsed
 * seconds and counts, and a successful submit opens the result screen and closes this one.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._activity._answer._result.AnswerResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.log.Logger;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class AnswerActivity extends BaseActivity<AnswerPresenter> implements AnswerView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * One-based position of the shown question; every lookup subtracts one, and the handler stops
     * advancing once it equals the list size.
     */
    private int currentIndex = 1;
    private List<QuestionSet.Question> questions;
    private AnswerAdapter adapter;
    private String activityId;
    private int rightCount = 0;
    /**
     * Set when the questions arrive, so the time sent excludes the loading request.
     */
    private long startTime = 0;

    private void setupAdapter() {
        adapter = new AnswerAdapter();
        rvAnswer.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void showQuestion() {
        QuestionSet.Question question = questions.get(currentIndex - 1);
        //是否多选题
        boolean multiSelect = question.getIsMulti() == 2;
        tvSubject.setText(currentIndex + "." + question.getTitle() + (multiSelect ? "（多选）" : ""));
        adapter.setNewData(question.getAnswer());
        adapter.setMultiSelect(multiSelect);
        // Both labels lead to the same submitAnswer call; only the handler decides whether to
        // advance or submit.
        if (currentIndex == questions.size()) {
            tvNext.setText("提交");
        } else {
            tvNext.setText("下一题");
        }
    }

    /**
     * Grades the shown question. Selected options go into the answer list and selectPart, wrong
     * selections drop to status 0, and every right option is forced to status 1 so a redraw shows
     * the key. The verdict compares concatenated ids in adapter order. With options a (right), b
     * (wrong) and c (right), picking a and c gives "ac" against "ac" and counts as right. Picking
     * only a gives "a" and does not.
     */
    private void submitAnswer() {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        JsonObject object = new JsonObject();
        JsonArray answerArray = new JsonArray();
        String selectPart = "";
        String right = "";
        for (QuestionSet.Question.Option option : adapter.getData()) {
            if (option.getCheckStatus() == 1) {
                answerArray.add(option.getAnswerId());
                selectPart += option.getAnswerId();
                //选错的选项标为错误
                if (option.getIsRight() == 2) {
                    option.setCheckStatus(0);
                }
            }
            //选出正确答案
            if (option.getIsRight() == 1) {
                right += option.getAnswerId();
                option.setCheckStatus(1);
            }
        }
        object.addProperty("id", questions.get(currentIndex - 1).getQuestionId());
        object.add("answer", answerArray);
        // One record per graded question, shaped {"id": questionId, "answer": [answerIds]}.
        answerRecords.add(object);
        //选对
        if (selectPart.equals(right)) {
            // A right answer advances without redrawing the marks. rightCount is raised after
            // sending because the message is only handled once this method returns to the main
            // looper.
            handler.sendEmptyMessageDelayed(1, 0);
            rightCount++;
        } else {
            // A wrong answer redraws the options to show the marks, then waits three seconds; the
            // handler dismisses the dialog when it advances.
            adapter.notifyDataSetChanged();
            showDialog();
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    private AlertDialog dialog;

    private void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this, R.style.ThemeOverlay_AppCompat_Dialog_Alert).create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_answer, null, false);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
            dialog.setView(dialogView);
        }
        dialog.show();
    }

    /**
     * The extra key must match the one initView reads.
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("activityID", activityId);
        context.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentIndex < questions.size()) {
                currentIndex++;
                showQuestion();
            } else {
                showLoading();
                Logger.log("questionBeanList", JsonUtils.toJson(questions));
                Logger.log("questionArray", answerRecords.toString());
                int useTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                presenter.submitAnswers(answerRecords.toString(), activityId, useTime, questions.size(), rightCount);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };
    JsonArray answerRecords = new JsonArray();

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initView(Bundle bundle) {
        setTitleText("答题环节");
        activityId = getIntent().getStringExtra("activityID");
        setupAdapter();
    }

    @Override
    public void createPresenter() {
        presenter = new AnswerPresenter();
    }

    @Override
    public void initData() {
        presenter.loadQuestions(activityId);
    }

    @Override
    public void onLoadFailed(int code, String error) {
        showToast(error);
    }

    @Override
    public void onQuestionsLoaded(QuestionSet result) {
        startTime = System.currentTimeMillis();
        questions = result.getQuestion();
        // An empty set leaves the screen with no question and no cover image.
        if (questions.size() == 0) {
            return;
        }
        showQuestion();
        ImageLoader.loadPhoto(result.getImage(), ivCover);
    }

    @Override
    public void onSubmitSuccess(AttentionResult result) {
        hideLoading();
        AnswerResultActivity.start(this, activityId);
        // Calls the superclass directly so closing skips this class's confirmation dialog.
        super.onBackPressed();
    }

    @Override
    public void onSubmitFailed(int code, String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您还未完成答题，是否退出？\n退出后未答题目将按错误计算");
        builder.setNegativeButton("取消", null);
        // Only confirming finishes the screen, through the superclass method.
        builder.setPositiveButton("确定", (dialog, which) -> AnswerActivity.super.onBackPressed());
        builder.create().show();
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                submitAnswer();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending advance messages so none runs showQuestion or a submit after destruction.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        dialog = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click toggles an option between selected (1) and default (2); any other status, such
        // as 0 after grading, becomes 2. For a single-choice question, every other option is reset
        // to 2, so at most one stays selected.
        QuestionSet.Question.Option option = this.adapter.getItem(position);
        if (option.getCheckStatus() == 2) {
            option.setCheckStatus(1);
        } else {
            option.setCheckStatus(2);
        }
        if (!this.adapter.isMultiSelect()) {
            for (int i = 0; i < this.adapter.getItemCount(); i++) {
                if (i != position) {
                    this.adapter.getItem(i).setCheckStatus(2);
                }
            }
        }
        Logger.log("questionBeanList", JsonUtils.toJson(questions));
        this.adapter.notifyDataSetChanged();
    }
}
