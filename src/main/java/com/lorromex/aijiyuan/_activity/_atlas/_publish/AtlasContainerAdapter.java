/*
 * Renders the publish pager's pages from one list of PublishItem: type 1 is the header page with a
 * title field, tag list and photo grid, and type 2 is one photo with its description field. The
 * header's nested tag and photo adapters are given this adapter's own click listeners, so the
 * hosting screen handles their taps as well. Text typed on either page type flows back through
 * ItemTextWatcher into the item, and photo descriptions also go into the shared descriptions map.
 * Tags appear only after setTypeList, which rebinds the header so it picks them up.
 */
package com.lorromex.aijiyuan._activity._atlas._publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.AtlasTypeAdapter;
import com.lorromex.aijiyuan._activity._atlas.PhotoType;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.log.Logger;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.helper.picture.adapter.EditPhotoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Multi-type adapter for the atlas publish page.
 * Item type 1: header (title + type tags + photo picker)
 * Item type 2: individual photo item with description
 */
public class AtlasContainerAdapter extends BaseMultiItemQuickAdapter<PublishItem, BaseViewHolder> {

    /**
     * Tag choices shown in the header; empty until setTypeList replaces it.
     */
    private List<PhotoType> typeList = new ArrayList<>();
    /**
     * Replaced on each header bind with the header item's photo list, right before the photo grid
     * is built from it.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Owned by the caller and shared by reference; the watchers write photo descriptions into it,
     * keyed by photo path.
     */
    private Map<String, String> descriptions;

    public AtlasContainerAdapter(List<PublishItem> data, Map<String, String> descriptions) {
        super(data);
        this.descriptions = descriptions;
        // The layout is picked by PublishItem.getItemType, so items are expected to use type 1 or
        // 2.
        addItemType(1, R.layout.item_atlas_publish_header);
        addItemType(2, R.layout.item_atlas_publish_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, PublishItem item) {
        switch (item.getItemType()) {
            case 1:
                // Registers the header's publish button as a child view, so its taps reach the
                // outer child-click listener.
                holder.addOnClickListener(R.id.tv_publish);

                RecyclerView rvTags = holder.getView(R.id.rv_tags);
                RecyclerView rvPhotos = holder.getView(R.id.rv_photos);

                setupTagList(rvTags, item);
                mediaList = item.getPhotoList();
                setupPhotoGrid(rvPhotos);

                EditText etTitle = holder.getView(R.id.et_title);
                // The watcher is attached before setText, so setting the text fires onTextChanged
                // and writes the same title back into the item.
                etTitle.addTextChangedListener(new ItemTextWatcher(item));
                etTitle.setText(item.getTitle());
                // Puts the cursor after the restored title; this relies on the title not being
                // null, which the item's empty-string default provides.
                etTitle.setSelection(item.getTitle().length());
                break;

            case 2:
                Logger.log("item", JsonUtils.toJson(item));
                ImageView ivPhoto = holder.getView(R.id.iv_photo);
                ImageLoader.loadPhoto(item.getPhotoPath(), ivPhoto);

                EditText etDes = holder.getView(R.id.et_des);
                // Filled before the watcher is attached, so restoring the text writes nothing into
                // the descriptions map.
                etDes.setText(item.getPhotoDes());
                etDes.addTextChangedListener(new ItemTextWatcher(item));
                holder.setIsRecyclable(false);
                break;
        }
    }

    private void setupTagList(RecyclerView recyclerView, PublishItem item) {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerView.getContext());
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(4);
        recyclerView.setLayoutManager(layoutManager);

        AtlasTypeAdapter tagAdapter = new AtlasTypeAdapter();
        // Highlights the tag saved in the item, so a rebind keeps the user's choice.
        tagAdapter.setSelected(item.getTagPosition());
        recyclerView.setAdapter(tagAdapter);

        tagAdapter.setNewData(typeList);
        // Reuses the outer click listener; it receives the tag adapter itself and can tell it
        // apart by type.
        tagAdapter.setOnItemClickListener(getOnItemClickListener());
    }

    private void setupPhotoGrid(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        // The layout manager and adapter are replaced on each rebind, but decorations pile up on
        // the same RecyclerView, so the spacing decoration is added only once.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new EditPhotoAdapter.SpaceItemDecoration(3));
        }
        // Built on the header's photo list; 9 is the same value the screen passes to the picture
        // picker.
        BaseQuickAdapter<LocalMedia, BaseViewHolder> photoAdapter = new EditPhotoAdapter(mediaList, 9);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
    }

    /**
     * TextWatcher that syncs changes back to the PublishItem and descriptions map.
     */
    public class ItemTextWatcher implements TextWatcher {

        public PublishItem item;

        public ItemTextWatcher(PublishItem item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Type 2 stores the description both in the item and in the map, so the text survives
            // when photo pages are rebuilt from fresh items.
            if (item.getItemType() == 2) {
                Logger.log("DesTextWatcher", item.getPhotoPath());
                item.setPhotoDes(s.toString());
                descriptions.put(item.getPhotoPath(), s.toString());
            } else if (item.getItemType() == 1) {
                item.setTitle(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public void setTypeList(List<PhotoType> typeList) {
        this.typeList = typeList;
        // Position 0 is the header; rebinding it reruns setupTagList with the new list.
        notifyItemChanged(0);
    }
}
