/*
 * Two-level list in which each row shows a podcast category name above a nested RecyclerView of
 * its programs, filled by the inner ProgramAdapter. Item clicks in every nested list go to the
 * outer adapter's listener, so that one listener must tell the two adapters apart.
 */
package com.lorromex.aijiyuan._activity._podcast;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.ImageLoader;

public class PodcastAdapter extends BaseQuickAdapter<PodcastInfo.PodcastType, BaseViewHolder> {

    PodcastAdapter() {
        super(R.layout.adapter_podcast);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PodcastInfo.PodcastType item) {
        helper.setText(R.id.tvTypeName, item.getTypeName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh ProgramAdapter is made on every bind. It copies whatever click listener the
        // outer adapter has at that moment, so the listener must be set before rows bind.
        BaseQuickAdapter adapter = new ProgramAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getList());
        adapter.setOnItemClickListener(getOnItemClickListener());
    }

    /**
     * Inner, non-static class; the fragment's onItemClick recognises it by instanceof.
     */
    public class ProgramAdapter extends BaseQuickAdapter<PodcastInfo.PodcastType.PodcastProgram, BaseViewHolder> {
        public ProgramAdapter() {
            super(R.layout.adapter_podcast_program);
        }

        @Override
        protected void convert(BaseViewHolder helper, PodcastInfo.PodcastType.PodcastProgram item) {
            ImageView imageView = helper.getView(R.id.ivCover);
            ImageLoader.loadPhoto(item.getPodcastCover(), imageView);
            helper.setText(R.id.tvTitle, item.getPodcastName());
            helper.setText(R.id.tvContent, item.getPodcastDesc());
        }
    }
}
