/*
 * Callbacks through which ContentFragment receives a page, an error, a finished delete or a
 * toggled collection.
 */
package com.lorromex.aijiyuan._activity._community._content;

import com.wrq.library.base.BaseView;

public interface ContentView extends BaseView {
    void showData(ContentListData infos);

    void showError(int errorCode, String message);

    void onDeleteSuccess();

    void onCollectionChanged(int position);
}
