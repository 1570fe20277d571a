/*
 * Binds each string into the tvWord text of a grid cell; the search screen uses this adapter for
 * both the saved history words and the hot words from the server.
 */
package com.lorromex.aijiyuan._activity._search._input;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.search_item_main_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvWord, item);
    }
}
