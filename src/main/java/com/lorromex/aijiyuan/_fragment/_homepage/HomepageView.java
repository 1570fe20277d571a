package com.lorromex.aijiyuan._fragment._homepage;

import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * Callbacks that HomepagePresenter uses to hand server results and failures to the home screen;
 * HomepageFragment implements them.
 */
interface HomepageView extends BaseView {

    void handleCertify(boolean result);

    void showCategories(List<PageConfig> categories);

    void openLink(BannerItem bannerItem);

    void showNotices(List<String> notices);

    void showNoticesError();

    void showError(int code, String msg);

}
