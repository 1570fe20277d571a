/*
 * Runs the network calls for the influencer application screen and reports results to
 * InfluencerView. loadApplyInfo fetches the current application, uploadImages sends picked images
 * through ImageUploader and returns the server paths with the caller's type, and submitApply posts
 * the form. Each call applies RxUtils.applySchedulers and subscribes a BaseObserver built with the
 * presenter's context, and each failure shows the message as a toast.
 */
package com.lorromex.aijiyuan._activity._auth._influencer;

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

public class InfluencerPresenter extends BasePresenter<InfluencerView> {


    /**
     * The LinkedHashMap iterates in insertion order. state is sent as read from the loaded info,
     * so it is 0 for a first application and 3 for a repeat.
     */
    public void submitApply(int state,String field,String idCard,String userName,String idCardPositive,String idCardNegative,String headPath) {
         /*
     用户提交内容 审核状态
     */

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("state",state);
        map.put("field",field);
        map.put("idCard",idCard);
        map.put("userName",userName);
        map.put("idCardPositive",idCardPositive);
        map.put("idCardNegative",idCardNegative);
        map.put("headPath",headPath);
        AjyApplication.api().applyInfluencer(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(
                            AttentionResult response) {
                        view.onSubmitSuccess(response);
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        InfluencerPresenter.this.showToast(msg);
                    }
                });
    }

    public void loadApplyInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getInfluencerInfo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<ApplyInfo>>(context) {
                    @Override
                    protected void onSuccess(
                            BaseResponse<ApplyInfo> response) {
                        view.showApplyInfo(response.getData());
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        // A load failure only shows a toast; the activity's info stays null, so
                        // its submit shows the incomplete-info prompt.
                        InfluencerPresenter.this.showToast(msg);
                    }
                });

    }

    public void uploadImages(List<LocalMedia> selectMedia, int type) {
        ImageUploader.uploadImages(
                2,
                selectMedia, new BaseObserver<DataResponse<String>>(context) {
                    @Override
                    protected void onSuccess(
                            DataResponse<String> response) {
                        // type is captured from the call so the view can tell which of the three
                        // image slots this upload answers.
                        view.onUploadSuccess(
                                response.getData(), type);
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        // Hides loading and shows a toast here, then also calls view.showError,
                        // which in InfluencerActivity shows the same message again as a toast.
                        InfluencerPresenter.this.hideLoading();
                        InfluencerPresenter.this.showToast(msg);
                        view.showError(errorCode, msg);
                    }
                });
    }

}
