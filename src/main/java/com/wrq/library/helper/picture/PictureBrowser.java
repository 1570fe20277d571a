package com.wrq.library.helper.picture;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture selector to pick pictures or a video, and its full-screen viewer to look at
 * pictures. Picks come back to the activity's onActivityResult (requestCode
 * PictureConfig.CHOOSE_REQUEST for pictures, {@link #VIDEO_REQUEST} for a video), read with
 * PictureSelector.obtainMultipleResult(data).
 */
public final class PictureBrowser {

    /**
     * Request code of {@link #selectVideo}.
     */
    public static final int VIDEO_REQUEST = 868;

    private PictureBrowser() {
    }

    /**
     * Picks up to maxCount pictures, starting from the current selection. The picks come back
     * compressed, since the uploads send each picture's compressed file.
     */
    public static void selectPictures(Activity activity, int maxCount, List<LocalMedia> selected) {
        gallery(activity, PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount)
                .isCompress(true)
                .selectionData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks one picture.
     */
    public static void selectPicture(Activity activity) {
        gallery(activity, PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Picks one video.
     */
    public static void selectVideo(Activity activity, List<LocalMedia> selected) {
        gallery(activity, PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .selectionData(selected)
                .forResult(VIDEO_REQUEST);
    }

    /**
     * Shows pictures by URL or path full screen, from the one at position.
     */
    public static void open(Activity activity, List<String> urls, int position) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            medias.add(media);
        }
        previewPictures(activity, medias, position);
    }

    /**
     * Shows picked media full screen, from the one at position.
     */
    public static void previewPictures(Activity activity, List<LocalMedia> medias, int position) {
        gallery(activity, PictureMimeType.ofImage()).openExternalPreview(position, medias);
    }

    private static PictureSelectionModel gallery(Activity activity, int mimeType) {
        return PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(PictureImageEngine.getInstance());
    }
}
