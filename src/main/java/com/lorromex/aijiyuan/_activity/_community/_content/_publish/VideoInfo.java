/*
 * Serializable result of uploadVideo, carried inside BaseResponse and passed to showUploadedVideo,
 * holding cover and video strings.
 */
package com.lorromex.aijiyuan._activity._community._content._publish;

import java.io.Serializable;

public class VideoInfo implements Serializable {
	private String cover;
	private String video;

	public String getCover() {
		return cover;
	}

	public String getVideo() {
		return video;
	}

	public void setCover(String str) {
		cover = str;
	}

	public void setVideo(String str) {
		video = str;
	}
}
