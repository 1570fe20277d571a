/*
 * Callbacks the recommended-people presenter uses to deliver a page of people, a load failure, and
 * the result of a follow toggle.
 */
package com.lorromex.aijiyuan._activity._news._recommend;

import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.base.BaseView;
import com.wrq.library.net.bean.AttentionResult;

import java.util.List;

public interface RecommendUserView extends BaseView {
    void showUsers(List<FocusUser> data);

    void showError(int resultCode, String result);

    void updateAttention(AttentionResult result, int position);
}
