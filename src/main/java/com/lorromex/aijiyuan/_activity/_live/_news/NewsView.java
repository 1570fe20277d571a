/*
 * Callbacks through which NewsPresenter delivers a loaded page of news items or a failure.
 */
package com.lorromex.aijiyuan._activity._live._news;

import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.base.BaseView;

import java.util.List;

interface NewsView extends BaseView {
    void showNews(List<NewsItem> newsItems);
    void showError(int code, String msg);
}
