/*
 * The brief tab of a TV channel detail screen. The text is kept in the fragment's arguments, so it
 * is still there after the fragment is recreated. initView renders it as simple HTML in a
 * TextView.
 */
package com.lorromex.aijiyuan._activity._live._tv._details._columns;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseFragment;

/**
 * Brief tab of a TV channel: the channel's content, which may carry simple HTML markup.
 */
public class ColumnsFragment extends BaseFragment {

    public static Fragment newInstance(String content) {
        ColumnsFragment fragment = new ColumnsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_columns;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A fragment created without arguments, or without the content key, falls back to null
        // here instead of failing.
        String content = getArguments() == null ? null : getArguments().getString("content");
        TextView tvContent = getView().findViewById(R.id.tv_content);
        // Html.fromHtml turns simple markup such as bold or line breaks into styled text, and null
        // content becomes an empty string.
        tvContent.setText(Html.fromHtml(content == null ? "" : content));
    }
}
