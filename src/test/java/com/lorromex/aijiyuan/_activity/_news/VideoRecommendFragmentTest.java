/*
 * Builds the recommended-video page with a VideoItem serialized under the ShortVideoBean argument
 * and hosts it. It then checks that the JzvdStd player takes the video URL as its source and hides
 * its bottom bar and fullscreen button.
 */
package com.lorromex.aijiyuan._activity._news;

import android.os.Bundle;
import android.view.View;

import com.lorromex.aijiyuan._activity._video._all.VideoItem;

import org.junit.Test;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;

/** NW19 the single recommended-video page. */
public class VideoRecommendFragmentTest extends NewsTestSupport {

    @Test
    public void pageSetsUpThePlayerWithoutControls() {
        VideoRecommendFragment page = new VideoRecommendFragment();
        Bundle args = new Bundle();
        VideoItem video = new VideoItem();
        // Both URLs are built on the backend base URL, so the player source is compared against
        // the same base.
        video.setVideoUrl(backend.baseUrl() + "static/video_4.mp4");
        video.setImgUrl(backend.baseUrl() + "static/news_4.png");
        args.putSerializable("ShortVideoBean", video);
        page.setArguments(args);
        JzvdStd player = host(page).getView().findViewById(com.lorromex.aijiyuan.R.id.video_player);
        assertEquals(backend.baseUrl() + "static/video_4.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(View.GONE, player.bottomContainer.getVisibility());
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());
    }
}
