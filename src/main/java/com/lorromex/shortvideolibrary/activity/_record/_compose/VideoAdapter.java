/*
 * The picked videos fill positions 0 to size-1, and any extra position is the add cell. The
 * adapter holds the caller's own list, so a delete also removes the video from that list, and
 * setNewData swaps in a different list.
 */
package com.lorromex.shortvideolibrary.activity._record._compose;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorromex.aijiyuan.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.util.DateUtils;

import java.util.List;

/**
 * The grid of videos to join: each picked video with its length and a delete button, then an add
 * cell (while fewer than maxCount are picked) that opens the video picker with the current
 * choice; the picker answers the screen with request code PictureConfig.CHOOSE_REQUEST (188).
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_ADD = 2;

    private List<LocalMedia> data;
    private final int maxCount;

    public VideoAdapter(List<LocalMedia> data, int maxCount) {
        this.data = data;
        this.maxCount = maxCount;
    }

    public void setNewData(List<LocalMedia> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private int size() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three picked videos give four items, the last being the add cell; nine
        // give nine items and no add cell.
        return size() < maxCount ? size() + 1 : size();
    }

    @Override
    public int getItemViewType(int position) {
        // With null data, every position is the add cell.
        return position < size() ? TYPE_VIDEO : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_VIDEO ? R.layout.item_compose_video : R.layout.item_compose_add, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; rows look up their views
        // by id at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The cast needs the list to be shown in an Activity; the current choice is passed as
            // selectionData so the picker opens with it.
            holder.itemView.setOnClickListener(v -> PictureSelector.create((Activity) v.getContext())
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(maxCount)
                    .selectionData(data)
                    .forResult(PictureConfig.CHOOSE_REQUEST));
            return;
        }
        LocalMedia media = data.get(position);
        ImageView ivVideo = holder.itemView.findViewById(R.id.iv_video);
        // The thumbnail is decoded from the file on every bind; when none can be made, the result
        // is null and the image is cleared.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(media.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        ivVideo.setImageBitmap(thumbnail);
        ((TextView) holder.itemView.findViewById(R.id.tv_duration)).setText(DateUtils.formatTimeOfDay(media.getDuration()));
        holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            // The position is read at click time because the bound one goes stale after a delete;
            // it is -1 once the row has left the adapter, which the range check drops.
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < size()) {
                data.remove(index);
                notifyDataSetChanged();
            }
        });
    }
}
