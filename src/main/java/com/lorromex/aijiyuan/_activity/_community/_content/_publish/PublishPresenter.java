/*
 * Runs the publish screen's network requests through the application's API service, each with
 * RxUtils.applySchedulers, and reports every outcome back through a PublishView callback.
 * loadContentTypes fills the category list, uploadImages and uploadVideo send media and hand back
 * the server's results, and publishContent posts the final form, whose url, video and videoCover
 * arguments are plain strings supplied by the caller.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishPresenter extends BasePresenter<PublishView> {
	public void loadContentTypes() {
		// Empty map: the type list request carries no parameters.
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		AjyApplication.getApiService().getContentTypes(map)
			.compose(RxUtils.applySchedulers())
			.subscribe(new BaseObserver<DataResponse<ContentTypeItem>>(context) {
				@Override
				protected void onSuccess(DataResponse<ContentTypeItem> response) {
					view.showContentTypes(response.getData());
				}
				@Override
				protected void onFailure(int code, String msg) {
					view.onLoadTypesError(code, msg);
				}
			});
	}

	/**
	 * Always sends content, address, coordinates, typeId, relationId and videoTime, even when a
	 * string is null; only coverString, video and videoCover are left out when null, and a caller
	 * passing 0 for time still sends videoTime=0.
	 */
	public void publishContent(String content, String address, double longitude, double latitude,
							   String typeId, String relatives, String url, String video, String videoCover, int time) {
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		map.put("content", content);
		map.put("address", address);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("typeId", typeId);
		map.put("relationId", relatives);
		if (url != null) { map.put("coverString", url); }
		if (video != null) { map.put("video", video); }
		if (videoCover != null) { map.put("videoCover", videoCover); }
		map.put("videoTime", time);
		AjyApplication.getApiService().publishContent(map)
			.compose(RxUtils.applySchedulers())
			.subscribe(new BaseObserver<AttentionResult>(context) {
				@Override
				protected void onSuccess(AttentionResult response) {
					// Both outcomes dismiss the loading state before notifying the view;
					// loadContentTypes and uploadVideo never call hideLoading.
					hideLoading();
					view.onPublishSuccess();
				}
				@Override
				protected void onFailure(int code, String msg) {
					hideLoading();
					view.onPublishError(code, msg);
				}
			});
	}

	public void uploadImages(List<LocalMedia> list) {
		ImageUploader.uploadImages(7, list, new BaseObserver<DataResponse<String>>(context) {
			@Override
			protected void onFailure(int i, String str) {
				// Only the failure path hides loading and shows a toast; on success the loading
				// state stays up while the view receives the list of result strings.
				hideLoading();
				showToast(str);
				view.onImageUploadError(i, str);
			}

			@Override
			protected void onSuccess(DataResponse<String> dataResponse) {
				view.showUploadedImages(dataResponse.getData());
			}
		});
	}

	/**
	 * Builds a multipart form with a cover part, a video part and a type field of 6; the cover is
	 * labelled image/png whatever its real format, and its filename is the full coverPath while
	 * the video uses only the file name.
	 */
	public void uploadVideo(String videoPath, String coverPath) {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		File file = new File(videoPath);
		RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), file);
		RequestBody imgBody = RequestBody.create(MediaType.parse("image/png"), new File(coverPath));
		builder.addPart(MultipartBody.Part.createFormData("cover", coverPath, imgBody));
		builder.addPart(MultipartBody.Part.createFormData("video", file.getName(), videoBody));
		builder.addFormDataPart("type", String.valueOf(6));
		AjyApplication.getApiService().uploadVideo(builder.build())
			.compose(RxUtils.applySchedulers())
			.subscribe(new BaseObserver<BaseResponse<VideoInfo>>(context) {
				@Override
				protected void onSuccess(BaseResponse<VideoInfo> infoGenericResponse) {
					view.showUploadedVideo(infoGenericResponse.getData());
				}
				@Override
				protected void onFailure(int code, String msg) {
					view.onVideoUploadError(code, msg);
				}
			});
	}
}
