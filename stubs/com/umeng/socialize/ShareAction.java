/*
 * Shows a plain text list dialog instead of Umeng's icon share board.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng's share action. open() shows a panel of the chosen platforms and custom
 * buttons; share() hands the page on to Android's share sheet, aimed at the platform's app when it
 * is installed.
 */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The icon names are dropped, so custom buttons show as text only.
        buttons.add(new SnsPlatform(showWord, keyword));
        return this;
    }

    public void open() {
        int count = displayList.length + buttons.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = i < displayList.length ? displayList[i].getLabel() : buttons.get(i - displayList.length).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> {
                    if (which < displayList.length) {
                        SHARE_MEDIA media = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(media.getLabel(), media.getName()), media);
                        } else {
                            setPlatform(media).share();
                        }
                    } else if (boardListener != null) {
                        boardListener.onclick(buttons.get(which - displayList.length), null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        String text = web.getTitle() == null ? web.getUrl() : web.getTitle() + "\n" + web.getUrl();
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (platform != null && send.setPackage(platform.getPackageName()).resolveActivity(activity.getPackageManager()) == null) {
            send.setPackage(null);
        }
        activity.startActivity(Intent.createChooser(send, platform == null ? "分享" : platform.getLabel()));
        // Reported once the chooser opens, whether or not anything was sent; Umeng reports
        // onResult only after a share succeeds.
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
