/*
 * Callbacks that SearchResultPresenter uses to hand the activity a page of NewsItem results or a
 * failure code and message.
 */
package com.lorromex.aijiyuan._activity._search;

import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.wrq.library.base.BaseView;

import java.util.List;

interface SearchResultView extends BaseView {

    void onLoadFailed(int code, String error);

    void onLoadSuccess(List<NewsItem> data);
}
