/*
 * Renders one task row: description, content, progress, points per completion, and an action
 * button whose look and clickability follow the completion flag.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class TaskAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {
    public TaskAdapter() {
        super(R.layout.item_task);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskItem item) {
        // Progress is myScore divided by score in integer division, followed by num. With myScore
        // 30, score 10 and num 5 the row reads (3/5). score must be non-zero, because integer
        // division by zero throws ArithmeticException.
        holder.setText(R.id.itemTask_description, item.getDescription() + "/" + item.getContent() + "(" + item.getMyScore() / item.getScore() + "/" + item.getNum() + ")");
        holder.setText(R.id.itemTask_integral, "积分   +" + item.getScore());
        // Only unfinished tasks register the button for child clicks, which reach
        // TaskActivity.onItemChildClick. Finished rows clear the listener so a recycled holder
        // stops responding.
        if (item.getIsComplete() == 0) {
            holder.addOnClickListener(R.id.itemTask_complete);
            holder.setBackgroundRes(R.id.itemTask_complete, R.drawable.shape00f6ff_gradient_rounded_10);
            holder.setTextColor(R.id.itemTask_complete, Color.parseColor("#f5f5f5"));
            holder.setText(R.id.itemTask_complete, "去完成");
        } else {
            holder.getView(R.id.itemTask_complete).setOnClickListener(null);
            holder.setBackgroundRes(R.id.itemTask_complete, R.drawable.shape00f6ff_rounded_10);
            holder.setTextColor(R.id.itemTask_complete, Color.parseColor("#666666"));
            holder.setText(R.id.itemTask_complete, "已完成");
        }
    }
}
