/*
 * Fills each row of item_invite_record from one invite record. It writes the record's time,
 * telephone and user name strings into three text views.
 */
package com.lorromex.aijiyuan._activity._invite._record;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class RecordAdapter extends BaseQuickAdapter<RecordResult.InviteRecordItem, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.item_invite_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordResult.InviteRecordItem item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_tel, item.getTelphone());
        helper.setText(R.id.tv_name, item.getUserName());
    }
}
