package com.lorromex.aijiyuan._activity._live._tv._details;

import com.lorromex.aijiyuan.AppTest;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.lorromex.aijiyuan.R;
import com.wrq.library.tools.SignUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lorromex.aijiyuan._activity._live.Rows.shareText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tests of the TV channel details for channel "8": the signed play URL, the brief and playbill
 * tabs in the pager, and the share text. An off-air channel id shows its reason toast.
 */
public class TVLiveDetailsActivityTest extends AppTest {

    /** LV3: the channel plays with a signed URL; brief and playbill tabs; share of the channel page. */
    @Test
    public void channelPlaysWithBriefPlaybillAndShare() {
        TVLiveDetailsActivity activity = start(TVLiveDetailsActivity.class, new Intent().putExtra("tvID", "8"));
        Uri url = Uri.parse(activity.playUrl);
        // Signed the same way as in the channel list: key prefix plus stream path plus `wsTime`.
        assertEquals(SignUtils.sign("YOUR_WS_SECRET_KEY/jytv/news/index.m3u8" + url.getQueryParameter("wsTime")),
                url.getQueryParameter("wsSecret"));
        ViewPager pages = activity.findViewById(R.id.viewPager);
        assertTrue(texts(pages).contains("济源新闻综合频道全天播出本地新闻、民生服务和专题节目。"));

        activity.findViewById(R.id.rb_playbill).performClick();
        idle();
        // The playbill tab moves the pager to page 1, where the programme times and titles follow
        // each other line by line.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(texts(pages).contains("07:00-07:30\n早安济源\n12:00-12:30\n午间新闻"));

        activity.findViewById(R.id.iv_share).performClick();
        String text = shareText(activity);
        assertTrue(text, text.startsWith("济源新闻综合\n") && text.contains("/api/page/shiroVideo?tvId=8"));
    }

    @Test
    public void channelOffAirShowsTheReason() {
        // Channel "23" is off air, so only the toast is checked.
        start(TVLiveDetailsActivity.class, new Intent().putExtra("tvID", "23"));
        assertEquals("频道不存在或已停播", ShadowToast.getTextOfLatestToast());
    }
}
