/*
 * Callbacks TaskPresenter uses to deliver the task list, a load error, a reward page to open and
 * the influencer auth result.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BaseView;

interface TaskView extends BaseView {
    void showTasks(TaskResult info);

    void showError(int error, String errorMsg);

    void openTaskUrl(BannerItem item);

    void handleAuth(boolean auth);

}
