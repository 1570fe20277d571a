/*
 * Loads and updates the user's profile through the app API and reports each result to a
 * PersonalView. Every call builds a parameter map, applies RxUtils.applySchedulers and sends
 * success or failure to the view. Changing the avatar takes two requests: uploadAvatar sends the
 * images first, then passes the first returned path to updateUserInfo as a type 2 save.
 */
package com.lorromex.aijiyuan._activity._personal;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;
import java.util.List;

public class PersonalPresenter extends BasePresenter<PersonalView> {

    public void fetchUserInfo() {
        // The map stays empty, so the profile request is sent with no parameters.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        AjyApplication.api().getUserInfo(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(context) {
                    @Override
                    protected void onFailure(int statusCode, String errMsg) {
                        view.showMessage(statusCode, errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UserInfo> stringApiResponse) {
                        view.showUserInfo(stringApiResponse.getData());
                    }
                });
    }

    /**
     * Type picks exactly one field to save and the other arguments are ignored: 1 sends sex, 2
     * sends headPath, 3 sends wechatId as "wechart", and 4 sends the same wechatId argument as
     * "qq". Any other type leaves the map empty, and the save is still sent.
     */
    public void updateUserInfo(String avatarPath, int gender, String wechatId, int type) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        if (type == 1) {
            params.put("sex", gender);
        } else if (type == 2) {
            params.put("headPath", avatarPath);
        } else if (type == 3) {
            params.put("wechart", wechatId);
        } else if (type == 4) {
            params.put("qq", wechatId);
        }
        // Save results go to onLoadFailed and onBindSuccess, not to the showMessage callback that
        // fetchUserInfo uses.
        AjyApplication.api().saveUserInfo(params).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int statusCode, String errMsg) {
                        view.onLoadFailed(statusCode, errMsg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult object) {
                        view.onBindSuccess(object);
                    }
                });
    }

    /**
     * The leading 2 is passed through to ImageUploader unchanged. Only the failure branch hides
     * loading here; on success the follow-up save reports its own result.
     */
    public void uploadAvatar(List<LocalMedia> images) {
        ImageUploader.uploadImages(2, images, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onFailure(int statusCode, String errMsg) {
                PersonalPresenter.this.hideLoading();
                PersonalPresenter.this.showToast(errMsg);
            }

            @Override
            protected void onSuccess(DataResponse<String> dataResponse) {
                // Only the first uploaded path is used. The -1 gender and null wechatId have no
                // effect, because type 2 reads only avatarPath.
                updateUserInfo(dataResponse.getData().get(0), -1, null, 2);
            }
        });
    }
}
