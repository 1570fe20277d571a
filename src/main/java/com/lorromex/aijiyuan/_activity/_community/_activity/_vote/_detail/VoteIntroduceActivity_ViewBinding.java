/*
 * Binds VoteIntroduceActivity's web view from the inflated layout. unbind clears the binding and
 * fails if it is called a second time.
 */
package com.lorromex.aijiyuan._activity._community._activity._vote._detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.umeng.R;

public class VoteIntroduceActivity_ViewBinding implements Unbinder {
    private VoteIntroduceActivity target;

    public VoteIntroduceActivity_ViewBinding(VoteIntroduceActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        VoteIntroduceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
    }
}
