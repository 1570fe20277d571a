/*
 * Binds each DepartmentItem to an item_depart row, loading headPath into the avatar view and
 * showing field as the department text.
 */
package com.lorromex.aijiyuan._activity._politics._select;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class DepartmentAdapter extends BaseQuickAdapter<DepartmentItem, BaseViewHolder> {
    public DepartmentAdapter() {
        super(R.layout.item_depart);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentItem item) {
        ImageLoader.loadAvatar(item.getHeadPath(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_depart, item.getField());
    }
}
