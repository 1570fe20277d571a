/*
 * Connects the profile layout's views to the activity's fields by id, and attaches click handlers
 * for the menu, avatar, both follow buttons and the cover image, all of which forward to the
 * activity's onClick. It also forwards the pager's onPageSelected. Each lookup fails with an error
 * naming the field if the view is missing or of the wrong type. The views that received listeners
 * are kept so that unbind can detach those listeners and clear every field. unbind may be called
 * only once.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.RoundAvatarImageView;
import com.google.android.material.appbar.AppBarLayout;

public class UserHomepageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    private UserHomepageActivity target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View menuView;
    private View viewPagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private View avatarView;
    private View focusView;
    private View focusToolbarView;
    private View backgroundView;

    public UserHomepageActivity_ViewBinding(final UserHomepageActivity target, View source) {
        this.target = target;

        View view;
        // The description text is used in the error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", AppCompatImageView.class);
        menuView = view;
        // Clicks go through a debouncing listener, so rapid repeat taps on these views are
        // collapsed before reaching the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up but given no handler here, unlike the other image views.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
        target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        viewPagerView = view;
        // Only page selection is forwarded; scroll and scroll-state events are ignored.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundAvatarImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tvField'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctv_focus, "field 'ctvFocus' and method 'onClick'");
        target.ctvFocus = Utils.castView(view, R.id.ctv_focus, "field 'ctvFocus'", CheckedTextView.class);
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.ivAvatarToolbar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_toolbar, "field 'ivAvatarToolbar'", RoundAvatarImageView.class);
        target.tvNameToolbar = Utils.findRequiredViewAsType(source, R.id.tv_name_toolbar, "field 'tvNameToolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctv_focus_toolbar, "field 'ctvFocusToolbar' and method 'onClick'");
        target.ctvFocusToolbar = Utils.castView(view, R.id.ctv_focus_toolbar, "field 'ctvFocusToolbar'", CheckedTextView.class);
        focusToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_background, "field 'ivBackGround' and method 'onClick'");
        target.ivBackGround = Utils.castView(view, R.id.iv_background, "field 'ivBackGround'", AppCompatImageView.class);
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserHomepageActivity target = this.target;
        // Guards against a double unbind, which would otherwise null fields twice and hit
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity must not touch these views after unbinding.
        target.ivMenu = null;
        target.ivBack = null;
        target.viewPager = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvType = null;
        target.tvNum = null;
        target.tvField = null;
        target.tvDes = null;
        target.ctvFocus = null;
        target.rvCategory = null;
        target.ivAvatarToolbar = null;
        target.tvNameToolbar = null;
        target.ctvFocusToolbar = null;
        target.appBar = null;
        target.ivBackGround = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        menuView.setOnClickListener(null);
        menuView = null;
        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        viewPagerView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        focusToolbarView.setOnClickListener(null);
        focusToolbarView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
