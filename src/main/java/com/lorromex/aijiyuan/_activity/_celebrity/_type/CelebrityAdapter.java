/*
 * Binds each Celebrity to one grid cell inflated from item_celebrity_type, showing the cover
 * through ImageLoader.loadAvatar and the name as the title.
 */
package com.lorromex.aijiyuan._activity._celebrity._type;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class CelebrityAdapter extends BaseQuickAdapter<Celebrity, BaseViewHolder> {

	public CelebrityAdapter() {
		super(R.layout.item_celebrity_type);
	}

	/**
	 * Runs for each bound row and looks the views up by id each time, so the item layout must
	 * contain ivImage and tvTitle.
	 */
	@Override
	protected void convert(BaseViewHolder helper, Celebrity item) {
		//图片
		ImageLoader.loadAvatar(item.getCelebrityCover(), (ImageView) helper.getView(R.id.ivImage));
		//标题
		helper.setText(R.id.tvTitle, item.getCelebrityName());
	}
}
