/*
 * Callbacks PublishPresenter invokes after each request: one success method and one error method,
 * taking a code and message, for content types, image upload, video upload and publishing.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import com.wrq.library.base.BaseView;

import java.util.List;

interface PublishView extends BaseView {
	void showContentTypes(List<ContentTypeItem> list);

	void onVideoUploadError(int i, String str);

	void onImageUploadError(int i, String str);

	void showUploadedImages(List<String> list);

	void showUploadedVideo(VideoInfo videoInfo);

	void onPublishSuccess();

	void onPublishError(int i, String str);

	void onLoadTypesError(int i, String str);
}
