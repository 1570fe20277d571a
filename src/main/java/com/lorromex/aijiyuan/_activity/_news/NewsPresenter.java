/*
 * Sends the news screen's network requests through AjyApplication.api(), runs each on
 * RxUtils.applySchedulers and handles the reply in a BaseObserver that reports to the inherited
 * view. List and detail failures go to their own view callbacks with the server code and message,
 * while other failures are shown as toasts. cancelSubscription and deleteArticle call hideLoading
 * on both outcomes, and the other requests never touch the loading indicator. Parameters are built
 * in a LinkedHashMap, so they keep insertion order.
 */
package com.lorromex.aijiyuan._activity._news;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

public class NewsPresenter extends BasePresenter<NewsView> {


    /**
     * 取消订阅
     */
    public void cancelSubscription(String subscriptionId, final int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("subscriptionId", subscriptionId);
        // position is not sent to the server; it is only passed back to showUnsubscribed on
        // success.
        AjyApplication.api().cancelSubscription(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        hideLoading();
                        view.showUnsubscribed(position);
                    }
                });
    }


    /**
     * 显示添加列表
     */
    public void loadAddList() {
        // Sends an empty parameter map. On failure the message is shown as a toast.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getAddList(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<DictItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<DictItem> result) {
                        view.showAddList(result.getData());
                    }
                });
    }


    /**
     * 文章列表
     *
     * @param pageNum  页码
     * @param type     类型 0：首页 1：我发布的 2：我的收藏 4：搜索
     * @param newsType type == 0 时作为flag参数
     * @param userId   type == 1 时其他用户的Id，为null则不传
     * @param keyword  type == 4 时的搜索关键词
     */
    public void loadList(int pageNum, int type, boolean newsType, String userId, String keyword) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("page", pageNum);
        // Page size is fixed at 20 for every list type.
        map.put("size", 20);
        String url = "api/common/index";

        // Any type outside 0, 1, 2 and 4, such as 3, keeps api/common/index with only page and
        // size. newsType is ignored unless type is 0, userId unless type is 1, and keyword unless
        // type is 4.
        if (type == 0) {
            map.put("flag", newsType ? 1 : 0);
        } else if (type == 1) {
            // Without a userId no otherId key is sent at all, rather than an empty value.
            if (userId != null) {
                map.put("otherId", userId);
            }
            map.put("sysFlag", 1);
            url = "api/user/myPublish";
        } else if (type == 2) {
            map.put("sysFlag", 1);
            url = "api/user/myCollection";
        } else if (type == 4) {
            map.put("type", 1);
            map.put("keyword", keyword);
            url = "api/common/search";
        }


        // One getNewsList call serves all four endpoints. Only url and map differ, and every
        // response is parsed as DataResponse<NewsItem>.
        AjyApplication.api().getNewsList(url, map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<NewsItem>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showListError(code, msg);
                    }

                    @Override
                    protected void onSuccess(DataResponse<NewsItem> result) {
                        view.showNewsList(result.getData());
                    }
                });
    }

    /**
     * 文章详情
     */
    public void loadDetail(String articleId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("articleId", articleId);
        AjyApplication.api().getArticleDetail(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<NewsDetail>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        view.showDetailError(code, msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<NewsDetail> result) {
                        view.showArticleDetail(result.getData());
                    }
                });
    }

    /**
     * 文章删除
     */
    public void deleteArticle(String articleId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("articleId", articleId);
        AjyApplication.api().deleteArticle(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        // hideLoading runs first on both paths, and the success toast is shown
                        // before showDeleteSuccess.
                        hideLoading();
                        showToast("已删除！");
                        view.showDeleteSuccess();
                    }
                });
    }


}
