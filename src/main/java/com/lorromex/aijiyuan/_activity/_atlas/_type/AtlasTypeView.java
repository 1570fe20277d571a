/*
 * Callbacks the presenter uses to deliver list pages, errors and a confirmed removal to the
 * fragment.
 */
package com.lorromex.aijiyuan._activity._atlas._type;

import com.wrq.library.base.BaseView;

import java.util.List;

interface AtlasTypeView extends BaseView {

  void showList(List<AtlasItem> data);

  void removeItem();

  void showError(int errCode, String message);
}
