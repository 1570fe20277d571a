/*
 * Lists POI search results. Each row shows city name, ad name and title joined with no separator,
 * the same text the publish screen stores as its address.
 */
package com.lorromex.aijiyuan._activity._community._content._location;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class PoiSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public PoiSearchAdapter() {
        super(R.layout.item_search_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_type, item.getCityName() + item.getAdName() + item.getTitle());
    }
}
