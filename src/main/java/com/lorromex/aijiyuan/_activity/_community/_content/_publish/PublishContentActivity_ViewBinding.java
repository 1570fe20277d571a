/*
 * Wires the publish screen's layout into PublishContentActivity: the constructor looks up each
 * view by id, stores it in the activity's fields, and attaches listeners that forward clicks to
 * onViewClicked and edits of the content box to afterTextChanged. All clickable views share the
 * single onViewClicked handler, so the activity must tell them apart by the clicked view's id. The
 * binding keeps its own reference to each view that got a listener, so unbind can detach those
 * listeners after clearing the activity's fields. unbind may run only once; a second call throws.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.wrq.library.widget.AtEditText;

public class PublishContentActivity_ViewBinding implements Unbinder {
	private PublishContentActivity target;

	/**
	 * Each lookup fails at once if the id is missing from source; the quoted description only
	 * feeds that failure message.
	 */
	public PublishContentActivity_ViewBinding(PublishContentActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
		target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
		tvLeftView = view;
		// Debouncing listener, so a burst of taps in quick succession reaches onViewClicked once
		// rather than repeatedly.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		tvRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'afterTextChanged'");
		target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", AtEditText.class);
		etContentView = view;
		// Only afterTextChanged is forwarded; the watcher is held in a field because
		// removeTextChangedListener needs the same instance that was added.
		textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable p0) {
				target.afterTextChanged(p0);
			}
		};
		((TextView) view).addTextChangedListener(textWatcher);
		// Bound as a field only, with no listener, so unbind has no view reference to keep for it.
		target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_image, "field 'tvImage' and method 'onViewClicked'");
		target.tvImage = Utils.castView(view, R.id.tv_image, "field 'tvImage'", TextView.class);
		tvImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
		target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
		tvVideoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_at_reporter, "field 'tvAtReporter' and method 'onViewClicked'");
		target.tvAtReporter = Utils.castView(view, R.id.tv_at_reporter, "field 'tvAtReporter'", TextView.class);
		tvAtReporterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
		target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
		tvLocationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
		// Bound as a plain View with no cast and no listener.
		target.rlVideo = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
		target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
		// Method-only binding: the delete icon gets a click listener but no activity field, so the
		// view is reachable only through iv_deleteView here.
		view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
		iv_deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copies target to a local and clears the member first, so the next call sees null and
		// throws instead of unbinding twice.
		PublishContentActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvLeft = null;
		target.tvRight = null;
		target.etContent = null;
		target.rvPhoto = null;
		target.tvImage = null;
		target.tvVideo = null;
		target.tvAtReporter = null;
		target.tvHint = null;
		target.tvLocation = null;
		target.rvType = null;
		target.rlVideo = null;
		target.jzvdStd = null;

		// Listeners are removed through the binding's own view references, which remain set even
		// though the activity's fields were nulled above.
		tvLeftView.setOnClickListener(null);
		tvLeftView = null;
		tvRightView.setOnClickListener(null);
		tvRightView = null;
		((TextView) etContentView).removeTextChangedListener(textWatcher);
		textWatcher = null;
		etContentView = null;
		tvImageView.setOnClickListener(null);
		tvImageView = null;
		tvVideoView.setOnClickListener(null);
		tvVideoView = null;
		tvAtReporterView.setOnClickListener(null);
		tvAtReporterView = null;
		tvLocationView.setOnClickListener(null);
		tvLocationView = null;
		iv_deleteView.setOnClickListener(null);
		iv_deleteView = null;
	}

	private View tvLeftView;
	private View tvRightView;
	private View tvImageView;
	private View tvVideoView;
	private View tvAtReporterView;
	private View tvLocationView;
	private View iv_deleteView;
	private TextWatcher textWatcher;
	private View etContentView;
}
