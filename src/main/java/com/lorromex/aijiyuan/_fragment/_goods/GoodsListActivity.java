/*
 * Hosts the goods list screen under a title passed through the intent. start puts the title extra,
 * and initView reads it, falling back to a fixed default title when the extra is missing or empty.
 * No presenter or listeners are set up here.
 */
package com.lorromex.aijiyuan._fragment._goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;

public class GoodsListActivity extends BaseActivity {


    /**
     * The "title" key must match the one read in initView.
     */
    public static void start(Context context, String title) {
        Intent starter = new Intent(context, GoodsListActivity.class);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitleText(TextUtils.isEmpty(title) ? "商城" : title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void initListener() {

    }
}
