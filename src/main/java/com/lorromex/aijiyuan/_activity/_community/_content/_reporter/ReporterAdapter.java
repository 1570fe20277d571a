/*
 * Renders each PersonItem row from item_reporter: the user name and field go into two text views,
 * and the head path is loaded into the avatar image through ImageLoader.loadAvatar.
 */
package com.lorromex.aijiyuan._activity._community._content._reporter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._community._content.PersonItem;
import com.wrq.library.util.ImageLoader;

public class ReporterAdapter extends BaseQuickAdapter<PersonItem, BaseViewHolder> {

	public ReporterAdapter() { super(R.layout.item_reporter); }

	@Override
	protected void convert(BaseViewHolder holder, PersonItem item) {
		holder.setText(R.id.tv_name, item.getUserName());
		holder.setText(R.id.tv_field, item.getField());
		ImageLoader.loadAvatar(item.getHeadPath(), (ImageView) holder.getView(R.id.iv_avatar));
	}
}
