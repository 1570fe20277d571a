/*
 * Callbacks from RankPresenter. The first pair reports the category load and the second a page of
 * ranked users; each error variant carries the code and message.
 */
package com.lorromex.aijiyuan._activity._news._rank;

import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.wrq.library.base.BaseView;

import java.util.List;

public interface RankView extends BaseView {
  void showTypesError(int code, String msg);
  void showTypes(List<DictItem> list);
  void showRankUsersError(int code, String msg);
  void showRankUsers(List<FocusUser> list);
}
