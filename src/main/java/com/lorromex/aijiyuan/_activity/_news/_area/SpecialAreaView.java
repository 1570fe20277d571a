/*
 * Callbacks AreaPresenter uses to deliver zone pages, article details, attention toggles and
 * errors to the screen.
 */
package com.lorromex.aijiyuan._activity._news._area;

import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.wrq.library.base.BaseView;

public interface SpecialAreaView extends BaseView {
    void onZoneLoaded(AreaPageData pageData);
    void showFloatWindow(NewsDetail detail);
    void onArticleError(int errCode, String msg);
    void onListError(int errCode, String msg);
    void onAttentionChanged(int position);
}
