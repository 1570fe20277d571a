/*
 * Binds each question of an ask to an item_askbar_question row and fills that row's nested list
 * with the question's answers, using a fresh AskChildAdapter each time.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class AskBarDetailsAdapter extends BaseQuickAdapter<AskBarDetail.AskQuestion, BaseViewHolder> {
    public AskBarDetailsAdapter() {
        super(R.layout.item_askbar_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskBarDetail.AskQuestion item) {
        ImageLoader.loadAvatar(item.getHeadPic(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getUserName());
        // getCreateTime returns relative time text, which is shown in the status field.
        helper.setText(R.id.tv_status, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getContent());

        // This runs on every bind, so a recycled row always gets a new layout manager and an
        // adapter holding only this question's answers.
        setupChildList((RecyclerView) helper.getView(R.id.rv_data),item.getAnswer());
    }

    /**
     * The answers are set on the new adapter before it is attached, and both the new adapter and
     * the new layout manager replace whatever the recycled row's list held before.
     */
    private void setupChildList(RecyclerView recyclerView, List<AskBarDetail.AskQuestion.AskAnswer> answers) {
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        // specify an adapter
        BaseQuickAdapter<AskBarDetail.AskQuestion.AskAnswer, BaseViewHolder> adapter = new AskChildAdapter();
        adapter.setNewData(answers);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
