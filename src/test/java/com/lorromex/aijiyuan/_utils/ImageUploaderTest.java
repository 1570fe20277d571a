/*
 * Tests ImageUploader.uploadImages. upload() writes each byte array to a temporary PNG and wraps
 * it in a LocalMedia whose compress path points at that file. It passes the list and a type with
 * an observer that collects the returned URLs or records the failure as "code message". The
 * assertions then compare against the uploads stored by the test backend.
 */
package com.lorromex.aijiyuan._utils;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.AppTest;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** UT5: image upload through the backend stand-in. */
public class ImageUploaderTest extends AppTest {

    /**
     * Filled by onSuccess; failure stays null unless onFailure runs.
     */
    private final List<String> urls = new ArrayList<>();
    private String failure;

    private void upload(int type, byte[]... images) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (byte[] image : images) {
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), image);
            LocalMedia media = new LocalMedia();
            // Only the compress path is set on each LocalMedia.
            media.setCompressPath(file.getPath());
            list.add(media);
        }
        // The assertions run right after this call returns, so the observer has to have been
        // called by then.
        ImageUploader.uploadImages(type, list, new BaseObserver<DataResponse<String>>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(DataResponse<String> response) {
                urls.addAll(response.getData());
            }

            @Override
            protected void onFailure(int code, String msg) {
                failure = code + " " + msg;
            }
        });
    }

    @Test
    public void uploadsEachPhotoAsAPartWithTheTypeAndAnswersTheirUrls() throws Exception {
        signIn("13800000001");
        byte[] first = {1, 2, 3};
        byte[] second = {4, 5};
        upload(3, first, second);

        assertEquals(2, urls.size());
        List<JsonObject> stored = backend.store().all("uploads");
        assertEquals(2, stored.size());
        // Parts are named file-0 and file-1 in list order, and the type is stored as the string
        // "3".
        assertEquals(Arrays.asList("file-0", "file-1"), Arrays.asList(stored.get(0).get("field").getAsString(), stored.get(1).get("field").getAsString()));
        assertEquals("3", stored.get(1).get("type").getAsString());
        // The URL returned for the second image must serve exactly that image's bytes.
        try (InputStream in = new URL(urls.get(1)).openStream()) {
            assertArrayEquals(second, in.readAllBytes());
        }
    }

    @Test
    public void uploadWithoutSignInFails() throws Exception {
        upload(1, new byte[]{1});
        // Without sign-in the upload fails with 401 and nothing is stored.
        assertEquals("401 请先登录", failure);
        assertEquals(0, backend.store().all("uploads").size());
    }
}
