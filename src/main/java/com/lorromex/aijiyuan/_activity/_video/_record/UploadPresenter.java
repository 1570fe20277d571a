/*
 * Uploads a saved video and its cover as one multipart form request through the app API, then
 * reports the result to the attached UploadView. PlaybackActivity2 calls uploadVideo after a
 * successful save and gets onUploadSuccess or onUploadError back.
 */
package com.lorromex.aijiyuan._activity._video._record;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenter<UploadView> {
    /**
     * title fills two fields, time is the duration in whole seconds as text, and isComment becomes
     * 1 or 0.
     */
    public void uploadVideo(String title, String time, File coverFile, final String finalSavePath, boolean isComment) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data, so the files and text fields travel in one
        // request.
        builder.setType(MultipartBody.FORM);
        //生成视频文件
        File videoFile = new File(finalSavePath);
        RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), videoFile);
        //生成图片文件
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), coverFile);
        //添加视频封面图片信息
        builder.addPart(MultipartBody.Part.createFormData("img", coverFile.getName(), fileBody));
        //添加视频信息
        builder.addPart(MultipartBody.Part.createFormData("file", videoFile.getName() + ".mp4", videoBody));
        // The same title goes into both videoTitle and videoDesc.
        builder.addFormDataPart("videoTitle", title);
        builder.addFormDataPart("videoDesc", title);
        builder.addFormDataPart("videoTime", time);
        builder.addFormDataPart("isComment", String.valueOf(isComment ? 1 : 0));
        AjyApplication
                .api()
                .uploadShortVideo(builder.build())
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<String> videoCoverNavBean) {
                        // The response body is not read; any success only triggers the view
                        // callback.
                        view.onUploadSuccess();
                    }

                    @Override
                    protected void onFailure(int errorType, String error) {
                        view.onUploadError(errorType, error);
                    }
                });
    }
}
