/*
 * Binds each DepartmentItem into a cell of the horizontal department strip in the list header:
 * avatar, field as the name, and satisfaction after a fixed label. Clicks are handled by the
 * fragment, which starts PublishTextActivity for that department.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.wrq.library.util.ImageLoader;

public class PoliticsDepartmentDegreeAdapter extends BaseQuickAdapter<DepartmentItem, BaseViewHolder>{

    public PoliticsDepartmentDegreeAdapter() {
        super(R.layout.view_ajy_process);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentItem item) {
        ImageLoader.loadAvatar(item.getHeadPath(), (ImageView)  helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_head_name, item.getField());
        helper.setText(R.id.tv_num, "满意度：" + item.getSatisfaction());
    }

}
