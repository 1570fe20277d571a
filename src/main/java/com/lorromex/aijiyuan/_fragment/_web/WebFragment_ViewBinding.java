/*
 * Connects WebFragment's webView field to the R.id.webView view of the inflated layout, and clears
 * the field again on unbind.
 */
package com.lorromex.aijiyuan._fragment._web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.umeng.R;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment fragment;

    public WebFragment_ViewBinding(WebFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws an exception naming the field if the view is absent or is
        // not a WebView.
        fragment.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.fragment;
        // A null fragment marks a cleared binding, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.fragment = null;
            target.webView = null;
        }
    }
}
