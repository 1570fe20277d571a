/*
 * Keeps thumbnails in arrival order and shows each one as a fixed-width, centre-cropped ImageView
 * that fills the strip's height. addThumbnail appends and notifies only the new position, so items
 * already shown are not rebound. The adapter holds only file paths, and pictures are decoded from
 * those files when a view is bound.
 */
package com.wrq.cameraview.cut;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail strip of the cut screen: one picture per item, each itemWidth wide, appended as
 * the extractor delivers them.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    private final Context context;
    private final int itemWidth;
    private final List<VideoThumbnail> thumbnails = new ArrayList<>();

    public ThumbnailAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * Call on the main thread, because it changes the list that RecyclerView reads and then
     * notifies it.
     */
    public void addThumbnail(VideoThumbnail thumbnail) {
        thumbnails.add(thumbnail);
        notifyItemInserted(thumbnails.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(view);
    }

    /**
     * Decodes the saved JPEG at full size on every bind; if decodeFile returns null, the view is
     * left without a picture.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(thumbnails.get(position).path));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
