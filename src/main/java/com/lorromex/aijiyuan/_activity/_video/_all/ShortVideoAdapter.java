/*
 * Binds VideoItem data into grid cells and spaces those cells. For each item the adapter fills a
 * thumbnail, a title, a play count and a praise count. Its nested decoration gives each cell pixel
 * offsets chosen by the cell's column.
 */
package com.lorromex.aijiyuan._activity._video._all;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class ShortVideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {
    public ShortVideoAdapter() {
        super(R.layout.item_short_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoItem item) {
        ImageLoader.loadPhoto(item.getImgUrl(), (ImageView) holder.getView(R.id.img_video));
        holder.setText(R.id.tv_content, item.getVideoTitle());
        holder.setText(R.id.tv_play_num, "▶" + item.getPlayNum());
        holder.setText(R.id.tv_praise_num, item.getPraiseNum() + "赞");
    }

    /**
     * ItemDecoration for a grid; spanCount must equal the GridLayoutManager's span count.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;

        /**
         * spanCount must not be 0, or the modulo in getItemOffsets throws ArithmeticException.
         */
        public GridSpacingDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int rowLocation = position % spanCount;// column of this child

            outRect.bottom = 3;

            if (rowLocation == 0) { // first column
                outRect.right = 2;
            } else if (rowLocation == (spanCount - 1)) { // last column
                outRect.left = 2;
            } else {
                outRect.right = 1;// middle columns
                outRect.left = 1;
            }
        }
    }


}
