/*
 * Renders each answer option of the current question as its title plus a state icon chosen by
 * checkStatus. It also holds the multi-select flag that AnswerActivity sets for each question and
 * reads when an option is clicked.
 */
package com.lorromex.aijiyuan._activity._community._activity._answer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class AnswerAdapter extends BaseQuickAdapter<QuestionSet.Question.Option, BaseViewHolder> {

    private boolean multiSelect = false;

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public AnswerAdapter() {
        super(R.layout.item_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionSet.Question.Option item) {
        helper.setText(R.id.tv_answer_title, item.getTitle());
        // Only statuses 0, 1 and 2 set an icon. The grading marks appear when notifyDataSetChanged
        // rebinds every row through here.
        switch (item.getCheckStatus()) {
            case 0:
                helper.setImageResource(R.id.iv_state, R.drawable.shape_square_correct);
                break;
            case 1:
                helper.setImageResource(R.id.iv_state, R.drawable.shape_checked);
                break;
            case 2:
                helper.setImageResource(R.id.iv_state, R.drawable.shape_circle_normal);
                break;
        }
    }
}
