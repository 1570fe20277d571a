/*
 * Callbacks that MinePresenter uses to deliver the loaded user profile and the banner.
 */
package com.lorromex.aijiyuan._fragment._mine;

import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.wrq.library.base.BaseView;

public interface MineView extends BaseView {

    void setUserInfo(UserInfo userInfo);

    void openLink(BannerItem bannerItem);
}
