package com.wrq.library.helper.picture.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.R;
import com.wrq.library.helper.picture.PictureImageEngine;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.ScreenUtils;

import java.util.List;

/**
 * Grid of picked pictures, each with a delete button, and while fewer than maxCount an "add" cell
 * at the end (item view type 1). The caller's list is shown as it is: change it, then call
 * notifyDataSetChanged. Taps on a picture or the add cell (R.id.iv_photo) and on a delete button
 * (R.id.iv_delete) go to the OnItemChildClickListener.
 */
public class EditPhotoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private static final int TYPE_ADD = 1;

    /**
     * Whether the add cell is offered; screens with their own add button turn it off.
     */
    public boolean enabled = true;
    private final int maxCount;
    private boolean editable = true;

    public EditPhotoAdapter(List<LocalMedia> data, int maxCount) {
        super(R.layout.library_item_edit_photo, data);
        this.maxCount = maxCount;
    }

    /**
     * False hides the delete buttons; pictures can still be added through the add cell.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasAddCell() ? 1 : 0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return position >= getData().size() ? TYPE_ADD : 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView photo = helper.getView(R.id.iv_photo);
        if (helper.getItemViewType() == TYPE_ADD) {
            ImageLoader.loadResource(R.drawable.library_add_photo, photo);
            helper.setGone(R.id.iv_delete, false);
        } else {
            String path = item.isCompressed() ? item.getCompressPath() : item.getPath();
            PictureImageEngine.getInstance().loadGridImage(photo.getContext(), path, photo);
            helper.setGone(R.id.iv_delete, editable);
        }
        helper.addOnClickListener(R.id.iv_photo, R.id.iv_delete);
    }

    private boolean hasAddCell() {
        return enabled && getData().size() < maxCount;
    }

    /**
     * Even gaps between the cells of a grid with spanCount columns.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int spanCount;
        private final int space = ScreenUtils.dp2px(4);

        public SpaceItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) {
                return;
            }
            int column = position % spanCount;
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
