/*
 * Binds each AddressEntity to one item_address row: convert fills four text views with the
 * entity's name, phone, address and zip code, while the list screen supplies the data and handles
 * taps.
 */
package com.lorromex.aijiyuan._activity._shop._address._list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity,BaseViewHolder> {
    AddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        helper.setText(R.id.tv_name,item.getPersonName());
        helper.setText(R.id.tv_tel,item.getPersonTel());
        helper.setText(R.id.tv_address,item.getAddress());
        helper.setText(R.id.tv_mail,item.getZipCode());
    }
}
