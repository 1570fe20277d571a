/*
 * Callbacks the publish presenter makes into the activity: finish after success, fill in an
 * article, show errors.
 */
package com.lorromex.aijiyuan._activity._publish._text;

import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.wrq.library.base.BaseView;

interface PublishTextView extends BaseView {

    void finishWithRefresh();

    void showArticle(NewsDetail data);

    void showError(int code,String msg);
}
