/*
 * Binds each answer to an item_askbar_answer row showing avatar, name, create time and content.
 * AskBarDetailsAdapter creates one of these per question row for its nested list.
 */
package com.lorromex.aijiyuan._activity._community._askbar._Details;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class AskChildAdapter extends BaseQuickAdapter<AskBarDetail.AskQuestion.AskAnswer, BaseViewHolder> {

    public AskChildAdapter() {
        super(R.layout.item_askbar_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskBarDetail.AskQuestion.AskAnswer item) {
        ImageLoader.loadAvatar(item.getHeadPic(),helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getUserName());
        // Answer times are shown as stored, unlike the relative times on question rows.
        helper.setText(R.id.tv_status,item.getCreateTime());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
