/*
 * Shares web links to social platforms, either through a share board or straight to one platform.
 * By default the thumbnail is the app icon, cropped and flattened onto white. Each share method
 * rewrites the link's source marker, builds a UMWeb with title, description and thumbnail, and
 * hands it to a ShareAction with the shared listener. The font-button board sends its extra entry
 * to a bottom dialog whose seek bar saves the chosen text size to preferences and posts it on the
 * EventBus. That dialog is built once per ShareHelper and kept for later calls.
 */
package com.lorromex.aijiyuan._utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorromex.aijiyuan.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public class ShareHelper {
    /**
     * Built on the first showFontSizeDialog call and reused afterwards, so its view and listener
     * stay bound to that first context.
     */
    AlertDialog shareDialog;

    /**
     * Drops a 10 px border on every side and flattens each remaining pixel onto white, so a 100x80
     * icon becomes 80x60. Both sides must exceed 20 px, since the output is 20 smaller in each.
     * Null input gives null.
     */
    public static Bitmap cropAndFade(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // Sized for the whole bitmap, but only the first (w-20)*(h-20) slots are filled, row by
        // row, which is exactly what createBitmap reads for that size.
        int[] pixels = new int[w * h];
        int pos = 0;
        for (int y = 10; y < h - 10; y++)
            for (int x = 10; x < w - 10; x++) {
                int srcColor = bmp.getPixel(x, y);
                pixels[pos] = fadeColor(srcColor);
                pos++;
            }
        return Bitmap.createBitmap(pixels, w - 20, h - 20, Bitmap.Config.ARGB_8888);
    }

    // 按透明度把颜色混合到白色背景上，得到不透明的颜色
    private static int fadeColor(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.rgb(fadeChannel(r, a), fadeChannel(g, a), fadeChannel(b, a));
    }

    /**
     * Blends one channel over white as c*a/255 + (255 - a). With c=0 and a=128 that is 0+127 =
     * 127; a=255 keeps c unchanged, and a=0 gives pure white 255.
     */
    private static int fadeChannel(int color, int alpha) {
        int t = color * alpha / 255 + 255 - alpha;
        return t <= 255 ? t : 255;
    }

    /**
     * 获取当前应用的Icon
     */
    private Bitmap getAppIcon(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Uses the unbadged icon so no work-profile badge appears in the thumbnail. If the
            // lookup fails, null comes back and cropAndFade passes it on.
            return ImageLoader.drawableToBitmap(pi.applicationInfo.loadUnbadgedIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by every share action; all four callbacks are empty, so results, errors and
     * cancellations are not reported anywhere.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void shareWeb(Context context, String url, String title, String description) {
        // Swaps every occurrence of the in-app source marker for the web-share marker, so the link
        // shared outside is tagged differently; URLs without the marker pass through unchanged.
        // Each share method opens with this same rewrite, and url must not be null.
        String currUrl = url.contains("source=dxrm_avtivity_from_app") ? url.replace("source=dxrm_avtivity_from_app", "replace_sou=web_share") : url;
        UMImage image = new UMImage(context, cropAndFade(getAppIcon(context)));
        UMWeb web = new UMWeb(currUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    public void shareWebWithThumb(Context context, String url, String title, String description, String thumbUrl) {
        String currUrl = url.contains("source=dxrm_avtivity_from_app") ? url.replace("source=dxrm_avtivity_from_app", "replace_sou=web_share") : url;
        UMImage thumbImage = new UMImage(context, thumbUrl);
        // Falls back to the title when the description is null or empty.
        String descripText = TextUtils.isEmpty(description) ? title : description;
        //分享图片
        UMImage image = TextUtils.isEmpty(thumbUrl) ? new UMImage(context, cropAndFade(getAppIcon(context))) : new UMImage(context, thumbUrl);
        UMWeb web = new UMWeb(currUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(descripText);//描述
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    public void shareToPlatform(Context context, SHARE_MEDIA share_media, String url, String title, String description) {
        String currUrl = url.contains("source=dxrm_avtivity_from_app") ? url.replace("source=dxrm_avtivity_from_app", "replace_sou=web_share") : url;
        UMImage image = new UMImage(context, cropAndFade(getAppIcon(context)));
        UMWeb web = new UMWeb(currUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // Skips the board and shares straight to the given platform. The font-button board and the
        // JavaScript bridge both use this path to reach a single target.
        new ShareAction((Activity) context).withMedia(web)
                .setPlatform(share_media).setCallback(shareListener).share();
    }

    public void shareWithFontButton(Context context, String url, String title, String description) {
        String currUrl = url.contains("source=dxrm_avtivity_from_app") ? url.replace("source=dxrm_avtivity_from_app", "replace_sou=web_share") : url;
        UMImage image = new UMImage(context, cropAndFade(getAppIcon(context)));
        UMWeb web = new UMWeb(currUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("字号调整", "字号调整", "font_setting_square", "font_setting_square")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        Logger.debug("shareWithFont", JsonUtils.toJson(snsPlatform));
                        // The custom entry's keyword is the text passed to addButton above, so the
                        // two must change together. Any other entry is shared directly with the
                        // already rewritten URL, which the rewrite in shareToPlatform then leaves
                        // as it is.
                        if (snsPlatform.mKeyword.equals("字号调整")) {
                            showFontSizeDialog(context);
                        } else {
                            shareToPlatform(context, share_media, currUrl, title, description);
                        }
                    }
                }).setCallback(shareListener).open();
    }

    /**
     * Opens the share board of the article details page: every platform it offers, Weibo included,
     * without the font-size button.
     */
    public void shareWithPanel(Context context, String url, String title, String description) {
        String currUrl = url.contains("source=dxrm_avtivity_from_app") ? url.replace("source=dxrm_avtivity_from_app", "replace_sou=web_share") : url;
        UMImage image = new UMImage(context, cropAndFade(getAppIcon(context)));
        UMWeb web = new UMWeb(currUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(shareListener).open();
    }

    public void showFontSizeDialog(Context context) {
        // Built only once, so later calls just show the existing dialog and its seek bar keeps the
        // position the user last set.
        if (shareDialog == null) {
            shareDialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_font_size, null, false);
            TextView sizePreview = view.findViewById(R.id.tv_size_preview);
            SeekBar sizeBar = view.findViewById(R.id.size_seek_bar);

            int fontSize = PreferenceUtils.get("FONT_SIZE", 16);
            // 进度0对应14号字，每格加2
            int progress = (fontSize - 14) / 2;
            sizeBar.setProgress(progress);
            sizePreview.setTextSize(fontSize);
            sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    int fontSize = progress * 2 + 14;
                    sizePreview.setTextSize(fontSize);
                    // Saved and posted on every step while dragging, so FontSizeEvent subscribers
                    // can resize text live.
                    PreferenceUtils.put("FONT_SIZE", fontSize);
                    EventBus.getDefault().post(new FontSizeEvent(fontSize));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.setView(view);
        }
        shareDialog.show();
    }

    /**
     * Carries the new text size, in the units setTextSize uses, from the dialog to EventBus
     * subscribers.
     */
    public static class FontSizeEvent implements Serializable {
        private int fontSize;

        public FontSizeEvent(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }
    }
}
