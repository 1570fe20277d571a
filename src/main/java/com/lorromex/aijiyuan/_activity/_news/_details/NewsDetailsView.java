/*
 * Callback contract for the news detail screen: it receives the loaded detail and comments and the
 * outcomes of comment, praise, follow and delete actions, each outcome given as an int result with
 * a message.
 */
package com.lorromex.aijiyuan._activity._news._details;

import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface NewsDetailsView extends BaseView {
  void showNewsDetail(NewsDetail newsDetail);

  void showComments(List<Comment> commentList);

  void showCommentResult(int result, String msg);

  void showPraiseResult(int result, String msg);

  void showShareDialog(AttentionResult model);

  void showFollowResult(int result, String msg);

  void showEmptyState();

  void showRefreshComplete();

  void showCommentAdded();

  void updateCommentCount(int count);

  void showDeleteResult(int code, String msg);
}
