/*
 * Runs the network calls for the recommended-people screen and reports the results to
 * RecommendUserView. follow toggles attention on one person and hands the response and row
 * position back; loadPage fetches one page of people from either a page-specific or a search
 * endpoint. Both calls pass through RxUtils.applySchedulers before subscribing, and their results
 * arrive through BaseObserver's success and failure callbacks.
 */
package com.lorromex.aijiyuan._activity._news._recommend;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class RecommendUserPresenter extends BasePresenter<RecommendUserView> {
    /**
     * subscriptionId is the person's id from the list row; position is only carried through to the
     * view callback.
     */
    public void follow(String subscriptionId, final int position) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("subscriptionId", subscriptionId);
        AjyApplication.api().toggleAttention(hashMap)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int resultCode, String result) {
                        // Loading is hidden on both outcomes, matching the showLoading that the
                        // fragment calls before it calls follow.
                        hideLoading();
                        showToast(result);
                    }

                    @Override
                    protected void onSuccess(AttentionResult body) {
                        hideLoading();
                        view.updateAttention(body, position);
                    }
                });
    }

    public void loadPage(int pageNum, String pageId, String keyword) {
        String url = "api/sub/article/pagePerson";
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        // A non-null pageId wins even when keyword is also set; otherwise the search endpoint is
        // used with type 4. For example, with a null pageId and keyword "abc", the request sends
        // keyword, type 4, page and size 20 to api/common/search.
        if (pageId != null) {
            hashMap.put("pageId", pageId);
        } else {
            hashMap.put("keyword", keyword);
            hashMap.put("type", 4);
            url = "api/common/search";
        }
        hashMap.put("page", pageNum);
        // The page size is fixed at 20 on both endpoints.
        hashMap.put("size", 20);
        AjyApplication.api().getPersonList(url, hashMap)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<FocusUser>>(context) {
                    @Override
                    protected void onFailure(int resultCode, String result) {
                        view.showError(resultCode, result);
                    }

                    @Override
                    protected void onSuccess(DataResponse<FocusUser> body) {
                        view.showUsers(body.getData());
                    }
                });
    }
}
