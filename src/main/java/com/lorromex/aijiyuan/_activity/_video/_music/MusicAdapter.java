/*
 * Fills each music row with the track's name, author, cover and a play-state icon, and registers
 * the tv_select button as a child click for the activity. At most one row is marked selected and
 * shows a different icon from the rest. setSelectedPosition redraws both the row that was selected
 * and the newly selected one, so the icons change without reloading the list.
 */
package com.lorromex.aijiyuan._activity._video._music;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class MusicAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {
  /**
   * -1 means no row is selected.
   */
  private int selectedPosition = -1;

  public MusicAdapter() {
    super(R.layout.activity_choose_music_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, MusicBean component) {
    // The stored selection is compared with the holder's layout position, so it is a position in
    // this adapter.
    helper.setImageResource(R.id.iv_choose
        , selectedPosition == helper.getLayoutPosition() ? R.mipmap.ajy_2_tips_zt
            : R.mipmap.ajy_2_tips_bf);
    helper.setText(R.id.tv_music_name, component.getMusicName());
    helper.setText(R.id.tv_user, component.getMusicAuthor());
    ImageView imageView = helper.getView(R.id.iv_cover);
    ImageLoader.loadPhoto(component.getMusicCover(), imageView);
    helper.addOnClickListener(R.id.tv_select);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    // Example: with 3 selected, setSelectedPosition(5) stores 5 and redraws rows 5 and 3, while
    // setSelectedPosition(-1) stores -1 and redraws only row 3.
    int original = this.selectedPosition;
    if (selectedPosition == -1) {
      this.selectedPosition = -1;
      notifyItemChanged(original);
    } else {
      this.selectedPosition = selectedPosition;
      notifyItemChanged(selectedPosition);
      notifyItemChanged(original);
    }
  }
}
