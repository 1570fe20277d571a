/*
 * Screen titled 读报 that hosts a single FuseNewsFragment in the view_root container of a generic
 * single-pane layout. start launches it from any Context. initView builds the fragment from a
 * fixed type key and index 0 and adds it in one committed transaction. There is no presenter, and
 * the activity loads no data itself.
 */
package com.lorromex.aijiyuan._activity._live._read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsFragment;
import com.wrq.library.base.BaseActivity;

public class ReadActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void initView(Bundle bundle) {
        setTitleText("读报");
        FuseNewsFragment fragment = FuseNewsFragment.newInstanceForType("708eecf45e3047518f3ef6267dafd66b", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.view_root, fragment);
        transaction.commit();
    }

    @Override
    public void initData() {

    }
}
