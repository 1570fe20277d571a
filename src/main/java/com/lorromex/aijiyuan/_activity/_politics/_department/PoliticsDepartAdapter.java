/*
 * Binds each PoliticsDepartPost into one row of the department post list: counts, poster name and
 * field, relative time, question, reply and pictures. The praise and unlike views are registered
 * as child-click targets, so taps on them reach the list's OnItemChildClickListener instead of the
 * row click, while touches on the picture grid are passed on to the row itself.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class PoliticsDepartAdapter extends BaseQuickAdapter<PoliticsDepartPost, BaseViewHolder> {
    public PoliticsDepartAdapter() {
        super(R.layout.view_ajy_depart_list_item);
    }

    /**
     * Creates a new PhotoAdapter on every bind and attaches it to the row's picture list, so the
     * grid shows this post's images; its item click listener is set to null.
     */
    private void setupPhotoList(List<String> imgs, RecyclerView rvPic) {
        PhotoAdapter photoAdapter = new PhotoAdapter(imgs);
        photoAdapter.attachTo(rvPic.getContext(), rvPic);
        photoAdapter.setOnItemClickListener(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(BaseViewHolder helper, PoliticsDepartPost item) {

        // The ints are concatenated with an empty string to turn them into text.
        helper.setText(R.id.tv_praise, item.getPariseNum() + "");
        helper.setText(R.id.tv_unlike, item.getStampNum() + "");
        helper.addOnClickListener(R.id.tv_praise);
        helper.addOnClickListener(R.id.tv_unlike);

        helper.setText(R.id.tv_staff_post, item.getField());
        helper.setText(R.id.tv_staff_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getPushTime());
        helper.setText(R.id.tv_content, "提问：" + item.getComment());
        // A null or empty reply shows a fixed waiting message; otherwise the reply gets a prefix,
        // as the question does.
        if (item.getReplayContent() == null || "".equals(item.getReplayContent())) {
            helper.setText(R.id.tv_replay_content, "回答：您的提问已转交相关部门，请耐心等待。");
        } else {
            helper.setText(R.id.tv_replay_content, "回答：" + item.getReplayContent());
        }

        // Any nonzero flag marks the view checked and picks the second color; 0 leaves it
        // unchecked with the first.
        helper.setChecked(R.id.tv_praise, item.getIsLike() != 0);
        helper.setTextColor(R.id.tv_praise, item.getIsLike() == 0 ? Color.parseColor("#9f9f9f") : Color.parseColor("#D81E06"));
        helper.setChecked(R.id.tv_unlike, item.getIsUnlike() != 0);
        helper.setTextColor(R.id.tv_unlike, item.getIsUnlike() == 0 ? Color.parseColor("#9f9f9f") : Color.parseColor("#D81E06"));

        ImageLoader.loadAvatar(item.getHeadPath(), (ImageView) helper.getView(R.id.iv_head));

        RecyclerView rvPic = (RecyclerView) helper.getView(R.id.rv_publish);

        setupPhotoList(item.getImg(), rvPic);

        // Forward touches on the picture list to the item so the whole row stays clickable
        rvPic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                helper.itemView.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the picture list still handles
                // its own scrolling and clicks.
                return false;
            }
        });
    }
}
