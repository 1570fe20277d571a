/*
 * Wires VoteActivity to its inflated layout in the ButterKnife style. The constructor stores each
 * required view in the activity's fields, routes clicks on the share icon and the detail text to
 * onViewClicked through debouncing listeners, and registers a page-change listener on the
 * ViewPager that forwards only page selections to onPageSelected. The views that carry listeners
 * are also kept here, because unbind needs them to detach those listeners. unbind clears the
 * activity's fields and listeners once, and any second call throws.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.SongTextView;
import com.wrq.library.widget.AspectRatioImageView;

public class VoteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value is how unbind detects a repeated call.
     */
    private VoteActivity target;

    /**
     * The share icon, kept so unbind can remove its click listener.
     */
    private View viewRight;
    /**
     * The detail text view, kept for the same reason.
     */
    private View viewDetail;
    /**
     * The ViewPager as a plain View, kept so unbind can remove the page-change listener from it.
     */
    private View viewPagerView;
    /**
     * The exact listener instance added to the pager; removeOnPageChangeListener needs this same
     * object.
     */
    private ViewPager.OnPageChangeListener viewPagerPagerPageChangeListener;

    public VoteActivity_ViewBinding(final VoteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; castView then throws if
        // the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewRight = view;
        // Both clickable views share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", AspectRatioImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SongTextView.class);
        target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", SongTextView.class);
        target.tvVoteNum = Utils.findRequiredViewAsType(source, R.id.tv_vote_num, "field 'tvVoteNum'", SongTextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SongTextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", SongTextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", SongTextView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
        // The detail view is bound as a field and as a click source in one step, so one lookup
        // serves both.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", SongTextView.class);
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is both a field and the source of page selections, hence the combined lookup.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Scroll and scroll-state events are ignored; only a completed selection reaches the
        // activity.
        viewPagerPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int p0) {
            }

            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
            }

            @Override
            public void onPageSelected(int p0) {
                target.onPageSelected(p0);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerPagerPageChangeListener);
    }

    @Override
    public void unbind() {
        VoteActivity target = this.target;
        // A second unbind fails loudly rather than touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRight = null;
        target.ivBanner = null;
        target.tvTitle = null;
        target.tvJoinNum = null;
        target.tvVoteNum = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvIntroduce = null;
        target.rvDetail = null;
        target.tvDetail = null;
        target.viewPager = null;

        // Detaching listeners stops the views from holding the activity after unbind.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPagerPageChangeListener);
        viewPagerPagerPageChangeListener = null;
        // The listener is removed before both references are dropped, because removal needs the
        // original instance.
        viewPagerView = null;
    }
}
