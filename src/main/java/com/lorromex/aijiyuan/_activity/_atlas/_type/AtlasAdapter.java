/*
 * Renders each gallery entry as a list row and picks one of two layouts by the entry's item type.
 * convert fills the shared text fields first and then branches. A single-image row loads its first
 * cover image. A grid row hands the cover list to a display-only photo grid, and that grid passes
 * its touches up to the row.
 */
package com.lorromex.aijiyuan._activity._atlas._type;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.R;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class AtlasAdapter extends BaseMultiItemQuickAdapter<AtlasItem, BaseViewHolder> {

  public AtlasAdapter(List<AtlasItem> data) {
    super(data);
    addItemType(AtlasItem.TYPE_PHOTO, com.lorromex.aijiyuan.R.layout.atlas_item_main_photo);
    addItemType(AtlasItem.TYPE_GRID, com.lorromex.aijiyuan.R.layout.atlas_item_main_grid);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void bindPhotoList(RecyclerView rvGrid, List<String> cover, BaseViewHolder h) {
    PhotoAdapter adapter = new PhotoAdapter(cover);
    adapter.setDisplayOnly(true);
    adapter.setMaxCount(6);
    adapter.attachTo(rvGrid.getContext(), rvGrid, 0.75);
    adapter.setOnItemClickListener(null);
    // Forward touches so the whole item stays clickable over the grid
    rvGrid.setOnTouchListener(
        (view, event) -> {
          h.itemView.onTouchEvent(event);
          // Returning false leaves the event to the grid as well, so the row sees the touch
          // without consuming it.
          return false;
        });
  }

  @Override
  protected void convert(BaseViewHolder helper, AtlasItem item) {
    helper.setText(com.lorromex.aijiyuan.R.id.tv_title, item.getTitle());
    // The count comes from the full photo list, not the cover list, so an entry with three photos
    // shows "3图".
    helper.setText(com.lorromex.aijiyuan.R.id.tv_num, item.getPhoto().size() + "图");
    helper.setText(com.lorromex.aijiyuan.R.id.tv_name, item.getNickName() + "     " + item.getCreateTime());
    switch (item.getItemType()) {
      case AtlasItem.TYPE_PHOTO:
        // A row also gets the photo type when cover is null, and then getCover returns an empty
        // list, so the first image loads only when one exists.
        if (item.getCover().size() != 0) {
          ImageLoader.loadPhoto(item.getCover().get(0), helper.getView(R.id.iv_photo));
        }
        break;
      case AtlasItem.TYPE_GRID:
        RecyclerView rvGrid = helper.getView(com.lorromex.aijiyuan.R.id.rv_grid);
        bindPhotoList(rvGrid, item.getCover(), helper);
        break;
      default:
        break;
    }
  }
}
