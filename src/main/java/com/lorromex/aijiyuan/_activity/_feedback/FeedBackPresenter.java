/*
 * Sends feedback to the server, optionally after uploading photos. uploadImagesAndSubmit uploads
 * the images first and, on success, passes the returned URL list to submitFeedback. submitFeedback
 * builds the request fields and calls addFeedback, then tells the view to close or show the error.
 * Each path hides the loading state the activity showed.
 */
package com.lorromex.aijiyuan._activity._feedback;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;
import java.util.List;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    /**
     * 意见反馈
     *
     * @param content 反馈内容
     */
    public void submitFeedback(String content, List<String> pathList) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        if (pathList.size() != 0) {
            // URLs are joined with a trailing comma: ["a", "b"] becomes "a,b,"; imgUrl is omitted
            // when the list is empty.
            String str = "";
            for (String u : pathList) {
                str += u + ",";
            }
            map.put("imgUrl", str);
        }
        AjyApplication.api().addFeedback(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        view.showError(code, msg);
                    }

                    @Override
                    protected void onSuccess(AttentionResult data) {
                        hideLoading();
                        view.closePage();
                    }
                });
    }

    /**
     * 先上传图片再提交反馈
     */
    public void uploadImagesAndSubmit(String content, List<LocalMedia> photos) {
        ImageUploader.uploadImages(4, photos, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onFailure(int code, String msg) {
                hideLoading();
                // An upload failure shows a toast instead of calling view.showError, and the
                // feedback is never submitted.
                showToast(msg);
            }

            @Override
            protected void onSuccess(DataResponse<String> data) {
                // The uploaded URLs from the response become the image list of the feedback
                // request.
                submitFeedback(content, data.getData());
            }
        });
    }
}
