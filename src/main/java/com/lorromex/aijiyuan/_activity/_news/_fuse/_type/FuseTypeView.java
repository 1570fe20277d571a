/*
 * Callbacks the type presenter uses to hand the screen a loaded type list or a load failure.
 */
package com.lorromex.aijiyuan._activity._news._fuse._type;

import com.wrq.library.base.BaseView;

import java.util.List;

interface FuseTypeView extends BaseView {
  void showTypes(List<ArticlePageType> types);

  void showError();
}
