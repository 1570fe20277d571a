/*
 * Binds VoteFragment's grid RecyclerView from its layout in the ButterKnife style. The constructor
 * throws if the view is missing or of the wrong type, and unbind clears the field, throwing on a
 * second call.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class VoteFragment_ViewBinding implements Unbinder {
    private VoteFragment target;

    public VoteFragment_ViewBinding(VoteFragment target, View source) {
        this.target = target;

        target.rvVote = Utils.findRequiredViewAsType(source, R.id.rv_vote, "field 'rvVote'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind call throw.
        this.target = null;

        target.rvVote = null;
    }
}
