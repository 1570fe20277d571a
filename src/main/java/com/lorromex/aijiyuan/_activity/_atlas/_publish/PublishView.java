/*
 * Callbacks PublishPresenter uses to report tag types, uploaded image URLs, publish success and
 * errors back to the publish screen.
 */
package com.lorromex.aijiyuan._activity._atlas._publish;

import com.lorromex.aijiyuan._activity._atlas.PhotoType;
import com.wrq.library.base.BaseView;

import java.util.List;

/**
 * View callbacks for the atlas publish page.
 */
interface PublishView extends BaseView {

    void onTypesLoaded(List<PhotoType> types);

    void onImagesUploaded(List<String> imageUrls);

    void onPublishSuccess();

    void showError(int errorCode, String errorMsg);
}
