/*
 * Handles JPush callbacks. A custom in-app message is only logged as JSON. A tapped notification
 * has its extras parsed into PushExtras, and its push type picks the screen to open, with the id
 * or link that screen needs. Several types share a target: 1, 11 and 12 open news details, and 2,
 * 4 and 5 open the message list.
 */
package com.lorromex.aijiyuan._push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteActivity;
import com.lorromex.aijiyuan._activity._community._askbar._Details.AskBarDetailsActivity;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetailsActivity;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._message.MessageActivity;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._politics._department._detail.PoliticsDepartDetailActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.log.Logger;

public class PushMessageReceiver extends JPushMessageReceiver {


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.log("onMessage", JsonUtils.toJson(customMessage));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // The keys of the notification's extras JSON must match PushExtras field names for their
        // values to be picked up.
        PushExtras extras = JsonUtils.fromJson(notificationMessage.notificationExtras, PushExtras.class);
        switch (extras.getPushType()) {
            case 1:
                NewsDetailsActivity.start(context, extras.getArticleId());
                break;
            case 2:
                MessageActivity.start(context);
                break;
            case 3:
                InfluencerActivity.start(context);
                break;
            case 4:
                MessageActivity.start(context);
                break;
            case 5:
                MessageActivity.start(context);
                break;
            case 6:
                // Passes both the live id and its type; liveType is 0 when the extras leave it
                // out.
                SceneDetailsActivity.start(context, extras.getLiveId(), extras.getLiveType());
                break;
            case 7:
                //投票活动
                int type = extras.getActivityType();
                // Activity types other than 1 and 2 match no case, so no screen opens.
                switch (type) {
                    case 1:
                        // Type 1 is an H5 page: the relative link is joined to the API host with
                        // the user's personId appended, then opened in WebActivity.
                        WebActivity.openUrl(context, UrlUtils.buildLibraryUrl(extras.getLinkUrl()));
                        break;
                    case 2:
                        VoteActivity.start(context, extras.getActivityId());
                        break;
                }
                break;
            case 8:
                AskBarDetailsActivity.start(context, extras.getAskId());
                break;
            case 9:
                // Type 9 opens no screen, whereas an unlisted type would open the main screen.
                break;
            case 10:
                // Here the content field itself serves as the address, while type 7 builds one
                // from linkUrl.
                WebActivity.openUrl(context, extras.getContent());
                break;
            case 11:
                NewsDetailsActivity.start(context, extras.getArticleId());
                break;
            case 12:
                NewsDetailsActivity.start(context, extras.getArticleId());
                break;
            case 13:
                PoliticsDepartDetailActivity.launch(context, extras.getProliticsId());
                break;
            case 15:
                SpecialAreaActivity.start(context, extras.getArticleId());
                break;
            case 16:
                ContentDetailsActivity.start(context, extras.getInfoId());
                break;
            // Reached for 0 (a missing type), 14 and any other unlisted value.
            default:
                MainActivity.launch(context);
                break;
        }
    }
}
