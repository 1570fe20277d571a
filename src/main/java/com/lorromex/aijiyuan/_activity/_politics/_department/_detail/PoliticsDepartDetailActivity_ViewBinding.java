/*
 * Binds PoliticsDepartDetailActivity's eleven annotated view fields to views found by id under
 * source, and clears them again in unbind. The constructor looks up each id with
 * findRequiredViewAsType, or with findRequiredView for line2. These calls fail at bind time with
 * an exception when an id is missing from the layout or holds the wrong view type. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.lorromex.aijiyuan._activity._politics._department._detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.RoundImageView;

public class PoliticsDepartDetailActivity_ViewBinding implements Unbinder {
    private PoliticsDepartDetailActivity target;

    public PoliticsDepartDetailActivity_ViewBinding(PoliticsDepartDetailActivity target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.ivAvatarAn = Utils.findRequiredViewAsType(source, R.id.iv_avatar_an, "field 'ivAvatarAn'", RoundImageView.class);
        target.tvNameAn = Utils.findRequiredViewAsType(source, R.id.tv_name_an, "field 'tvNameAn'", TextView.class);
        target.tvTimeAn = Utils.findRequiredViewAsType(source, R.id.tv_time_an, "field 'tvTimeAn'", TextView.class);
        target.tvAskAn = Utils.findRequiredViewAsType(source, R.id.tv_ask_an, "field 'tvAskAn'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        // line2 is used only as a plain View for visibility changes, so the lookup checks presence
        // but not type.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the target's views are.
        PoliticsDepartDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes this binding one-shot, because the null check above rejects any
        // later unbind.
        this.target = null;

        // Nulls every field the constructor set, in the same order.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAsk = null;
        target.rvPhoto = null;
        target.ivAvatarAn = null;
        target.tvNameAn = null;
        target.tvTimeAn = null;
        target.tvAskAn = null;
        target.tvAnswer = null;
        target.line2 = null;
    }
}
