/*
 * Packs a recorded video, its cover image and text fields into one multipart form and uploads it
 * through the app API. The request runs on the schedulers from RxUtils, and the result goes back
 * to the bound PublishView as a success or error callback.
 */
package com.lorromex.aijiyuan._activity._video._camera._publish;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class PublishPresenter extends BasePresenter<PublishView> {
    /**
     * Both files go into the request body as they are, so coverFile and the file at videoPath must
     * exist when this is called. isComment is sent as the text "1" or "0".
     */
    public void uploadVideo(String videoTitle, String videoTime, File coverFile, String videoPath, boolean isComment) {
        MultipartBody.Builder builderFile = new MultipartBody.Builder();
        builderFile.setType(MultipartBody.FORM);
        File videoFile = new File(videoPath);
        RequestBody bigVideoBody = RequestBody.create(MediaType.parse("video/*"), videoFile);
        RequestBody coverFileRequest = RequestBody.create(MediaType.parse("image/png"), coverFile);
        builderFile.addPart(MultipartBody.Part.createFormData("img", coverFile.getName(), coverFileRequest));
        // The part's file name is the local file name with ".mp4" added, whatever the file's real
        // extension is.
        builderFile.addPart(MultipartBody.Part.createFormData("file", videoFile.getName() + ".mp4", bigVideoBody));
        builderFile.addFormDataPart("videoTitle", videoTitle);
        // The description field gets the same text as the title.
        builderFile.addFormDataPart("videoDesc", videoTitle);
        builderFile.addFormDataPart("videoTime", videoTime);
        builderFile.addFormDataPart("isComment", String.valueOf(isComment ? 1 : 0));
        // 上传视频
        AjyApplication.api().publishVideo(builderFile.build())
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(context) {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        // The server's error code and message are passed on unchanged, and the
                        // view decides what to show.
                        view.onPublishError(errorCode, errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // The response body is not read; a success callback alone tells the view
                        // the upload finished.
                        view.onPublishSuccess();
                    }
                });
    }
}
