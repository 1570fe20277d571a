package com.lorromex.aijiyuan._activity._atlas;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

/**
 * Atlas type tags, one checkable name per PhotoType; the tag at the selected position is checked.
 * Used for the type tabs of the atlas page and the type choice when publishing.
 */
public class AtlasTypeAdapter extends BaseQuickAdapter<PhotoType, BaseViewHolder> {

    /**
     * Position of the checked tag. It starts at 0, so the first tag is checked before any choice.
     */
    private int selected;

    public AtlasTypeAdapter() {
        super(R.layout.item_atlas_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoType item) {
        helper.setText(R.id.checkBox, item.getTypeName());
        helper.setChecked(R.id.checkBox, helper.getLayoutPosition() == selected);
    }

    public void setSelected(int position) {
        selected = position;
        // Full rebind so the old tag unchecks and the new one checks.
        notifyDataSetChanged();
    }
}
