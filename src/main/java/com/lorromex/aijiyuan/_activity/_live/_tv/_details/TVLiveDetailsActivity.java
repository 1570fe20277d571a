/*
 * Screen that loads one TV channel by the id passed in its start Intent, then plays the channel's
 * stream and shows two swipeable pages, a brief text and a playbill. TvDetailsPresenter fetches
 * the channel and calls showChannel, which stores it for sharing and runs setupPlayer to sign the
 * stream URL, start the JzvdStd player and attach the pager. A RadioGroup and the ViewPager mirror
 * each other: checking a button moves the pager, and selecting a page checks the matching button.
 * Pausing releases every player, and the back key goes to the player first.
 */
package com.lorromex.aijiyuan._activity._live._tv._details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._tv.TvChannel;
import com.lorromex.aijiyuan._activity._live._tv._details._columns.ColumnsFragment;
import com.lorromex.aijiyuan._activity._live._tv._details._playbill.PlaybillFragment;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseFragmentAdapter;
import com.wrq.library.log.Logger;
import com.wrq.library.tools.SignUtils;
import com.wrq.library.util.DateUtils;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class TVLiveDetailsActivity extends BaseActivity<TvDetailsPresenter> implements TvDetailsView {
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Channel id from the start Intent; it feeds both the detail request and the share link.
     */
    private String tvId;
    /**
     * Null until the detail request succeeds, so the share button does nothing before then.
     */
    private TvChannel channel;
    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    String playUrl;//视频播放地址
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Builds a signed play URL from the last three path segments of the Android stream URL, starts
     * playback and then attaches the two pages.
     */
    private void setupPlayer(TvChannel tvChannel) {
        ImageLoader.loadResource(R.mipmap.image_background, jzvdStd.posterImageView);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = tvChannel.getAndroidUrl();
        String[] strings = url.split("/");
        int length = strings.length;
        // With fewer than three segments nothing is played and the pager gets no adapter, so both
        // pages stay empty.
        if(length < 3)
            return;
        Logger.log("url",url);
        String appName = strings[length - 3];
        String liveCode = strings[length - 2];
        String radioTvStream = strings[length - 1];
        String endUri = "/"+appName+"/"+liveCode+"/"+radioTvStream;
        Logger.log("endUri",endUri);
        String wsTime = DateUtils.nowSeconds();
        final String wsSecret = "YOUR_WS_SECRET_KEY";
        // The signature covers wsSecret, then endUri, then wsTime, joined in that order, and the
        // same wsTime value is sent in the query next to it; changing the order or the path parts
        // changes the signature.
        String wsSecret2 = SignUtils.sign(wsSecret + endUri + wsTime);
        playUrl = url+"?"+"wsSecret="+wsSecret2+"&wsTime="+wsTime;
        jzvdStd.setUp(playUrl, tvChannel.getName(), 0);
        Logger.log("playurl",playUrl);
        jzvdStd.startVideo();
        // Page order must match the order of the RadioGroup's buttons, because the check and page
        // callbacks map between them by child index.
        List<Fragment> list = new ArrayList<>();
        list.add(ColumnsFragment.newInstance(tvChannel.getContent()));
        list.add(PlaybillFragment.newInstance(tvChannel.getProgram()));
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive while swiping between them.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(0);
    }

    public static void start(Context mContext, String tvId) {
        Intent intent = new Intent(mContext, TVLiveDetailsActivity.class);
        // The id goes under the key tvID, which initView reads back.
        intent.putExtra("tvID", tvId);
        mContext.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvId = getIntent().getStringExtra("tvID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.tv_live_details_activity;
    }

    @Override
    public void createPresenter() {
        showLoading();
        presenter = new TvDetailsPresenter();
        // Preselects the brief button so the group starts on the tab for page 0.
        rgType.check(R.id.rb_brief);
    }

    @Override
    public void loadData() {
        presenter.loadDetail(tvId);
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showChannel(TvChannel data) {
        channel = data;
        hideLoading();
        setupPlayer(data);
    }

    @OnCheckedChanged({R.id.rb_brief, R.id.rb_playbill})
    public void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching buttons fires once for the button that unchecks and once for the one that
        // checks; only the checked one moves the pager, with no smooth scroll.
        if (!isChecked) {
            return;
        }
        viewPager.setCurrentItem(rgType.indexOfChild(buttonView), false);
    }

    @OnPageChange(value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // Maps the page index to the group's child at that index so the tab follows swipes.
        rgType.setCheckedStateForView(rgType.getChildAt(position).getId());
    }

    @Override
    public void onBackPressed() {
        // When the player consumes back, for example by leaving full screen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen pauses and does not restart on return, since
        // setupPlayer runs only from showChannel.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.iv_share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_share) {
            if (channel != null) {
                // The share points to a web page for this tvId, with the channel name as title and
                // textContent as description.
                String local = "/api/page/shiroVideo?tvId=" + tvId;
                String shareUrl = UrlUtils.buildUrl(local);
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.shareWeb(this, shareUrl, channel.getName(), channel.getTextContent());
            }
        }
    }
}
