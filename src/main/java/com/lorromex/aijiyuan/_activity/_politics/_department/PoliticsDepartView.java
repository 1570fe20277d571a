/*
 * Callbacks through which PoliticsDepartPresenter hands banners, departments, posts, like results
 * and failures back to the screen; PoliticsDepartmentFragment implements them.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.wrq.library.base.BaseView;

import java.util.List;

interface PoliticsDepartView extends BaseView {

    void showEmpty();

    void updateLikeState(int type, int position);

    void onRequestFailed(int code, String msg);

    void showDegrees(List<DepartmentItem> degrees);

    void showPosts(List<PoliticsDepartPost> posts);

    void showBanners(List<PoliticsDepartBanner> banners);
}
