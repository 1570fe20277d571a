/*
 * Binds each AskInfo to one item_askbar row: cover and avatar images, author name, position, title
 * and question count, plus a status line. The status case comes from AskInfo.getStatus, which
 * compares the item's begin and end times with the current clock.
 */
package com.lorromex.aijiyuan._activity._community._askbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.ImageLoader;

public class AskBarAdapter extends BaseQuickAdapter<AskInfo, BaseViewHolder> {
    AskBarAdapter() {
        super(R.layout.item_askbar);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskInfo news) {
        ImageLoader.loadPhoto(news.getCoverUrl(), helper.getView(R.id.iv_cover));
        ImageLoader.loadAvatar(news.getHeadPic(), helper.getView(R.id.iv_head));
        // The spacing and bar are appended to the name text itself, so the position text needs no
        // separator of its own.
        helper.setText(R.id.tv_name, news.getUserName() + "    |");
        helper.setText(R.id.tv_unit, news.getPosition());
        helper.setText(R.id.tv_title, news.getTitle());
        helper.setText(R.id.tv_answer_num, String.valueOf(news.getQuestionNum()));

        // Both times are parsed on every bind. For status 2 the countdown is end minus now: an end
        // of 12:00 seen at 11:00 passes one hour to formatDuration. For status 1 it is begin minus
        // now. Status 3 shows a fixed ended label and uses neither time.
        long endTime = DateUtils.parseTime(news.getEndTime());
        long startTime = DateUtils.parseTime(news.getBeginTime());
        long cTime = System.currentTimeMillis();
        if (news.getStatus() == 3) {
            helper.setText(R.id.tv_status, "活动已结束");
        } else {
            if (news.getStatus() == 2) {
                helper.setText(R.id.tv_status, "距结束还有" + DateUtils.formatDuration(endTime - cTime));
            } else if (news.getStatus() == 1) {
                helper.setText(R.id.tv_status, "距离活动开始还有" + DateUtils.formatDuration(startTime - cTime));
            }
        }
    }
}
