/*
 * Sends the profile page's network requests and reports each outcome to the view. Every request
 * builds a LinkedHashMap body with one key, applies the shared schedulers, and handles the result
 * in a BaseObserver. Changing the cover takes two steps: uploadSelectedImages uploads the picked
 * files, and its first returned address goes to uploadCover, whose success makes the view reload
 * the profile.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserHomepagePresenter extends BasePresenter<UserHomepageView> {
    /**
     * The loading indicator shown by the activity is hidden on both outcomes before the result is
     * handed over.
     */
    public void loadUserInfo(String otherId) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("otherId", otherId);
        AjyApplication.api().getOtherUserInfo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        view.hideLoading();
                        view.showError(code, message);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> response) {
                        view.hideLoading();
                        view.showUserInfo(response.getData());
                    }
                });
    }

    /**
     * The activity uses this for both adding and removing, and flips its cached flag when the call
     * succeeds.
     */
    public void blackUser(String blackId) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("blackId", blackId);
        AjyApplication.api().addBlacklist(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.onBlackListed();
                    }
                });
    }

    /**
     * The response body is not read; on success the view flips its own follow state.
     */
    public void toggleFocus(String userID) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("subscriptionId", userID);
        AjyApplication.api().toggleSubscription(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        hideLoading();
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        hideLoading();
                        view.onFocusToggled();
                    }
                });
    }

    public void uploadSelectedImages(List<LocalMedia> selectList) {
        // The first argument is passed through unchanged to the uploader.
        ImageUploader.uploadImages(8, selectList, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onFailure(int code, String message) {
                hideLoading();
                showToast(message);
            }

            @Override
            protected void onSuccess(DataResponse<String> response) {
                // Only the first returned address is used as the cover, so the upload must return
                // at least one.
                uploadCover(response.getData().get(0));
            }
        });
    }

    public void uploadCover(String cover) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cover", cover);
        AjyApplication.api().updateCover(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String message) {
                        hideLoading();
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(AttentionResult result) {
                        // The view answers by reloading the profile, which shows the new cover.
                        view.onCoverUpdated(result);
                    }
                });
    }

}
