/*
 * Callbacks the TV list presenter uses to deliver a page of items, a failure, or a successful
 * action on a row.
 */
package com.lorromex.aijiyuan._activity._politics._tv;

import com.wrq.library.base.BaseView;

import java.util.List;

interface PoliticsTvView extends BaseView {

    void onRequestFailed(int code, String msg);
    void onDataLoaded(List<PoliticsTvItem> data);
    void onCountChanged(int type, int position);

}
