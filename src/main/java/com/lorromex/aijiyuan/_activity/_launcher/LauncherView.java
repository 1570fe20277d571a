/*
 * Callbacks LauncherPresenter uses to deliver launcher info, request the cached image, or open a
 * resolved link.
 */
package com.lorromex.aijiyuan._activity._launcher;

import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BaseView;

interface LauncherView extends BaseView {
    void showLauncherInfo(LauncherInfo launcherInfo);

    void showCachedImage(int code, String msg);

    void openWebPage(BannerItem response);
}
