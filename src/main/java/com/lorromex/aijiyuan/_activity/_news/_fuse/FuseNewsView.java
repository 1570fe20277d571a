package com.lorromex.aijiyuan._activity._news._fuse;

import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * Callbacks through which the presenter delivers results to the news fragment: carousel items,
 * article detail or its error, a page of feed blocks or its error, and confirmation that the
 * follow state at a row position changed.
 */
public interface FuseNewsView extends BaseView {
    /**
     * 轮播
     */
    void showCarousel(List<NewsItem> banners);

    /**
     * 文章ID对应的详情
     */
    void showArticleDetail(NewsDetail detail);

    /**
     * 文章详情-错误
     */
    void showArticleError(int code, String message);

    /**
     * 列表-错误
     */
    void showListError(int code, String message);

    /**
     * 列表
     */
    void showList(List<FuseNewsEntity> fuseNewsEntityList);

    void toggleAttention(int position);
}
