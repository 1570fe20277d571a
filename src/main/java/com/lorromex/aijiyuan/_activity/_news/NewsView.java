/*
 * Callbacks NewsPresenter uses to report outcomes: successes for list, detail, add-list, delete
 * and unsubscribe, plus error callbacks carrying the server code and message for list and detail
 * requests only.
 */
package com.lorromex.aijiyuan._activity._news;

import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.wrq.library.base.BaseView;

import java.util.List;

public interface NewsView extends BaseView {

    void showNewsList(List<NewsItem> data);

    void showArticleDetail(NewsDetail data);

    void showListError(int code, String msg);

    void showDetailError(int code, String msg);

    void showDeleteSuccess();

    /**
     * 显示添加列表
     */
    void showAddList(List<DictItem> data);

    /**
     * 取消订阅成功
     */
    void showUnsubscribed(int position);
}
