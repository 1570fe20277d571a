/*
 * Runs the publish page's three network steps and reports back through PublishView: fetching tag
 * types, uploading the selected images and submitting the atlas. Upload and submit are chained by
 * the view, which calls submitAtlas from onImagesUploaded. When upload or submit fails, the
 * loading state is hidden and the message is shown. A tag fetch failure goes to showError, so the
 * view can offer a retry.
 */
package com.lorromex.aijiyuan._activity._atlas._publish;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._atlas.PhotoType;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Presenter for the atlas publish page.
 */
public class PublishPresenter extends BasePresenter<PublishView> {

    /**
     * Fetch available photo tags/categories.
     */
    public void fetchTypes() {
        // The types request sends no parameters, so the map stays empty.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        AjyApplication.api().getAtlasTypes(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<PhotoType>>(context) {
            @Override
            protected void onFailure(int errCode, String errMsg) {
                PublishPresenter.this.view.showError(errCode, errMsg);
            }

            @Override
            protected void onSuccess(DataResponse<PhotoType> result) {
                PublishPresenter.this.view.onTypesLoaded(result.getData());
            }
        });
    }

    /**
     * Upload the selected images to the server.
     */
    public void uploadImages(List<LocalMedia> mediaList) {
        // 9 is passed to ImageUploader as given; on success, the URL list is handed to the view.
        ImageUploader.uploadImages(9, mediaList, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onFailure(int errCode, String errMsg) {
                PublishPresenter.this.hideLoading();
                PublishPresenter.this.showToast(errMsg);
            }

            @Override
            protected void onSuccess(DataResponse<String> result) {
                PublishPresenter.this.view.onImagesUploaded(result.getData());
            }
        });
    }

    /**
     * Submit the atlas to the server using JSON array format.
     */
    public void submitAtlas(List<PublishItem> itemList, List<String> imageUrls) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The title and tag ID come from the header item at index 0.
        PublishItem header = itemList.get(0);
        map.put("title", header.getTitle());
        map.put("typeId", header.getTagID());

        // Build JSON array for photos
        JsonArray photoArray = new JsonArray();
        for (int i = 0; i < imageUrls.size(); i++) {
            JsonObject photoObj = new JsonObject();
            photoObj.addProperty("fileUrl", imageUrls.get(i));
            // URL i is paired with the description of itemList entry i + 1, just past the header.
            // If photo pages were never built, the list holds only the header, so 3 URLs with 1
            // item give three empty remarks.
            photoObj.addProperty("remark", i + 1 >= itemList.size() ? "" : itemList.get(i + 1).getPhotoDes());
            photoArray.add(photoObj);
        }
        // Sent as a JSON string of the form [{fileUrl, remark}, ...] inside the form map.
        map.put("photo", photoArray.toString());

        AjyApplication.api().publishAtlas(map).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
            @Override
            protected void onFailure(int errCode, String errMsg) {
                PublishPresenter.this.hideLoading();
                PublishPresenter.this.showToast(errMsg);
            }

            @Override
            protected void onSuccess(AttentionResult result) {
                // Loading is hidden here before the view's success callback, which hides it again.
                PublishPresenter.this.hideLoading();
                PublishPresenter.this.view.onPublishSuccess();
            }
        });
    }
}
