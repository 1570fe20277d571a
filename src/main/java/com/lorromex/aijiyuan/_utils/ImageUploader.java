/*
 * Packs each selected image's compressed file and the numeric type into one multipart form
 * request, sends it through the app's API on the schedulers RxUtils supplies, and reports the
 * result to the caller's observer. Parts are named file-0, file-1 and so on in list order, and
 * each is sent as image/png whatever the file's real format.
 */
package com.lorromex.aijiyuan._utils;

import com.lorromex.aijiyuan.AjyApplication;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.log.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploader {
    public static void uploadImages(int type, List<LocalMedia> selectList, BaseObserver<DataResponse<String>> observer) {
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        int i = 0;
        Logger.debug("fileName", JsonUtils.toJson(selectList));
        for (LocalMedia localMedia : selectList) {
            // Reads the compressed path, so every item must have been compressed first; new File
            // throws on a null path.
            File file = new File(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addPart(MultipartBody.Part.createFormData("file-" + i, file.getName(), requestBody));
            i++;
        }
        builder.addFormDataPart("type", String.valueOf(type));
        AjyApplication.api().uploadImages(builder.build())
                .compose(RxUtils.applySchedulers())
                .subscribe(observer);
    }
}
