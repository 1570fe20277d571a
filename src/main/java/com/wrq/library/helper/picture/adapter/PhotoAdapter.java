package com.wrq.library.helper.picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wrq.library.R;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.AspectRatioImageView;

import java.util.List;

/**
 * Grid of pictures by URL, up to three columns (fewer pictures take fewer, wider columns unless
 * multi mode is on). Each cell's height is its width times the ratio given to attachTo. A tap
 * shows the pictures full screen through PictureBrowser.
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private static final int COLUMNS = 3;

    private int maxCount = Integer.MAX_VALUE;
    private boolean multiMode;
    private boolean displayOnly;
    private double ratio = 1;

    public PhotoAdapter(List<String> data) {
        super(R.layout.library_item_photo, data);
        setOnItemClickListener((adapter, view, position) -> {
            Activity activity = activityOf(view.getContext());
            if (!displayOnly && activity != null) {
                PictureBrowser.open(activity, getData(), position);
            }
        });
    }

    /**
     * Cells only show the pictures: a tap neither previews nor is taken by the cell, so it
     * reaches the view holding the grid.
     */
    public void setDisplayOnly(boolean displayOnly) {
        this.displayOnly = displayOnly;
        notifyDataSetChanged();
    }

    /**
     * Shows at most this many pictures.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    /**
     * True keeps three columns however few pictures there are.
     */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /**
     * Square cells.
     */
    public void attachTo(Context context, RecyclerView recyclerView) {
        attachTo(context, recyclerView, 1);
    }

    /**
     * Lays the pictures out in a grid on the list, cells ratio times as high as wide.
     */
    public void attachTo(Context context, RecyclerView recyclerView, double ratio) {
        this.ratio = ratio;
        int columns = multiMode ? COLUMNS : Math.max(1, Math.min(COLUMNS, getItemCount()));
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return Math.min(super.getItemCount(), maxCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AspectRatioImageView photo = helper.getView(R.id.iv_photo);
        photo.setRatio(ratio);
        ImageLoader.loadPhoto(item, photo);
        helper.itemView.setClickable(!displayOnly);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
