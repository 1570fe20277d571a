/*
 * Runs the confirm-exchange screen for one goods item. It reads the goods id from its launch
 * intent and asks ConvertPresenter for the goods detail and the address list, then fills its views
 * from the two callbacks. The address card shows the first address flagged as default. If there is
 * none, the no-address row shows instead, and addressState decides whether tapping it opens the
 * new-address screen or the address list. The convert tap is sent only once addressId is set; on
 * success the screen opens ConvertSuccessActivity and leaves. On restart it clears addressId and
 * reloads the addresses.
 */
package com.lorromex.aijiyuan._activity._shop._convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressEntity;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressListActivity;
import com.lorromex.aijiyuan._activity._shop._address._new.NewAddressActivity;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailInfo;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ConvertActivity extends BaseActivity<ConvertPresenter> implements ConvertView{
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mail_num)
    TextView tvMailNum;

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.tv_convert)
    TextView tvConvert;

    /**
     * goodsNum is never changed here, so every exchange asks for quantity "1"; goodsId stays null
     * until initView reads the intent.
     */
    private String goodsId, goodsNum = "1";
    private String addressId;
    /**
     * goodsType and goodsPrice are set only in showGoodsDetail; a convert tap before the detail
     * arrives sends a null type and price 0.
     */
    private String goodsType;
    private int goodsPrice;
    /**
     * Stays 0 until showAddresses has run, and in that state a tap on the no-address row matches
     * neither branch and does nothing.
     */
    private int addressState;    //1--还没有地址，2--有地址但没有默认地址

    /**
     * The id goes under the extra key "goodsId", the same key initView reads back.
     */
    public static void launch(Context context, String goodsId) {
        Intent intent = new Intent(context, ConvertActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new ConvertPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("确认兑换");
        goodsId = getIntent().getStringExtra("goodsId");
    }

    @Override
    public void loadData() {
        // The two requests are independent, and their callbacks may arrive in either order.
        presenter.loadGoodsDetail(goodsId);
        presenter.loadAddresses();
    }

    @OnClick({R.id.rl_address, R.id.iv_back, R.id.rl_no_address, R.id.tv_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                AddressListActivity.start(this);
                break;
            case R.id.rl_no_address:
                // A state of 1 leads to creating a first address; a state of 2 leads to the list,
                // where an existing address can be picked.
                if (addressState == 1) {
                    NewAddressActivity.start(this);
                } else if (addressState == 2) {
                    AddressListActivity.start(this);
                }
                break;
            case R.id.tv_convert:
                // addressId is null until showAddresses finds a default address, and again after
                // onRestart until the reload finds one.
                if (addressId == null) {
                    showToast("请选择收货地址");
                    return;
                }
                presenter.exchangeGoods(goodsId,goodsNum,goodsPrice,addressId,goodsType);
                break;
        }
    }

    @Override
    public void showAddresses(List<AddressEntity> addresses) {
        // Collects every address flagged as default, but only the first one is used.
        List<AddressEntity> tempList = new ArrayList<>();
        if (addresses.size() == 0) {
            //无收货地址
            addressState = 1;
            rlAddress.setVisibility(View.GONE);
            rlNoAddress.setVisibility(View.VISIBLE);
        } else {
            for (AddressEntity addressEntity : addresses) {
                if (addressEntity.getDefaultType() == 1) {
                    tempList.add(addressEntity);
                }
            }
            // For example, three addresses with none having defaultType 1 give state 2 and the
            // no-address row.
            if (tempList.size() == 0) {
                addressState = 2;
                rlAddress.setVisibility(View.GONE);
                rlNoAddress.setVisibility(View.VISIBLE);
            } else {
                rlAddress.setVisibility(View.VISIBLE);
                rlNoAddress.setVisibility(View.GONE);
                tvName.setText(tempList.get(0).getPersonName());
                tvAddress.setText(tempList.get(0).getAddress());
                tvTel.setText(tempList.get(0).getPersonTel());
                tvMailNum.setText(tempList.get(0).getZipCode());
                // This is the only place addressId is set; both no-address branches leave it as it
                // was.
                addressId = tempList.get(0).getAddressId();
            }
        }

    }

    @Override
    public void showGoodsDetail(GoodsDetailInfo goodsDetailInfo) {
        tvGoodsName.setText(goodsDetailInfo.getGoodsTitle());
        tvGoodsPrice.setText("消耗积分:"+goodsDetailInfo.getGoodsPrice());
        goodsPrice = goodsDetailInfo.getGoodsPrice();
        // The numeric type is turned into a string by concatenation, so type 3 is sent as "3".
        goodsType = goodsDetailInfo.getType()+"";
        ImageLoader.loadPhoto(goodsDetailInfo.getImgUrl(),ivGoods);
    }

    @Override
    public void onConvertSuccess(AttentionResult response) {
        ConvertSuccessActivity.launch(this);
        // The success screen is started first; onBackPressed then closes this one, under default
        // Activity behaviour.
        onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing before the reload means convert is refused until a default address is found
        // again; if the new list has none, it stays null.
        addressId = null;
        presenter.loadAddresses();
    }
}
