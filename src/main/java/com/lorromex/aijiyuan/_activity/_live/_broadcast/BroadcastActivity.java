/*
 * A standalone radio screen titled "广播". It places one BroadcastLiveFragment in the view_root
 * container of a single-container layout.
 */
package com.lorromex.aijiyuan._activity._live._broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;

/**
 * The radio channel list as a screen of its own, titled "广播": hosts one BroadcastLiveFragment.
 */
public class BroadcastActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BroadcastActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("广播");
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores it, so a second copy is never stacked on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.view_root, BroadcastLiveFragment.newInstance())
                    .commit();
        }
    }
}
