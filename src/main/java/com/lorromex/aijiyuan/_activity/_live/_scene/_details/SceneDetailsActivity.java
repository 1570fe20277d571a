/*
 * Scene details screen that plays a signed video stream in a JzvdStd player and, below it, pages
 * between a live-seat tab and a chat tab. start passes the liveId and type extras. initView reads
 * them and registers with EventBus, initData asks the presenter for details, and showDetails
 * stores them, plays the main seat and builds the tabs. A LiveInfo posted on the bus switches the
 * player to that seat. Playback is released on pause and on destroy, and the radio group and the
 * pager keep each other in step.
 */
package com.lorromex.aijiyuan._activity._live._scene._details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._live._scene._details._chat.SceneChatFragment;
import com.lorromex.aijiyuan._activity._live._scene._details._scenelive.SceneLiveFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneDetailsActivity extends BaseActivity<SceneDetailsPresenter> implements SceneDetailsView {
    @BindView(R.id.jzvd_std)
    JzvdStd jzvdStd;
    @BindView(R.id.rb_live)
    AppCompatRadioButton rbLive;
    @BindView(R.id.rb_chat)
    AppCompatRadioButton rbChat;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    String liveId;
    int type;
    String playUrl;
    SceneDetails details;

    public static void start(Context context, String liveId, int type) {
        Intent intent = new Intent(context, SceneDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("liveId", liveId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_details;
    }

    @Override
    public void createPresenter() {
        presenter = new SceneDetailsPresenter();
        // The live tab starts checked, so the radio group matches pager page 0.
        rgType.check(R.id.rb_live);
    }

    @Override
    public void initView(Bundle bundle) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        liveId = getIntent().getStringExtra("liveId");
        // Type defaults to 1 when the extra is absent. With 1, playVideo plays the Android URL;
        // any other value prefers the playback URL.
        type = getIntent().getIntExtra("type", 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(LiveInfo mainSeat) {
        Jzvd.releaseAllVideos();
        Logger.log(mainSeat.toString());
        playVideo(mainSeat);
    }

    @Override
    public void initData() {
        showLoading();
        presenter.loadLiveDetail(liveId);
    }

    @Override
    public void showError(int code, String msg) {
        this.showToast(msg);
    }

    @Override
    public void showDetails(SceneDetails details) {
        // The details are kept for the share button, which does nothing until they arrive.
        this.details = details;
        hideLoading();
        bindDetails(details);
    }

    private void bindDetails(SceneDetails details) {
        playVideo(details.getMainSeat());
        List<Fragment> fragmentList = new ArrayList<>();

        // Tabs are built only when there is at least one seat and the main seat has a live id.
        // Otherwise the pager gets no adapter and only the video shows.
        if (details.getSeatList().size() != 0 && details.getMainSeat().getLiveId() != null) {
            // Page 0 is the live tab and page 1 the chat tab. onCheckChanged and onPageSelected
            // map the page index to a radio-group child index, so this order must match the order
            // of those children.
            fragmentList.add(SceneLiveFragment.newInstance(details.getSeatList(), details.getMainSeat().getLiveId()));
            fragmentList.add(SceneChatFragment.newInstance(details.getMainSeat().getLiveId()));
            BaseFragmentAdapter viewPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);

            viewPager.setAdapter(viewPagerAdapter);
            // An offscreen limit equal to the page count keeps both tab fragments alive while the
            // user switches between them.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.setCurrentItem(0);
        }
    }

    private void playVideo(LiveInfo mainSeat) {
        // The poster is set before any URL check, so a seat without a usable URL still shows its
        // cover.
        ImageLoader.loadPhoto(mainSeat.getCoverUrl(), jzvdStd.posterImageView);
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = "";
        // With type 1 the Android URL is used. Otherwise a non-empty playback URL wins, and the
        // Android URL is the fallback.
        if (type == 1) {
            url = mainSeat.getAndroidUrl();
        } else {
            if (!TextUtils.isEmpty(mainSeat.getPlayback())) {
                url = mainSeat.getPlayback();
            } else {
                url = mainSeat.getAndroidUrl();
            }
        }

        // Empty or non-http(s) URLs leave the player as it is, and nothing is signed.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }

        String[] playPath = url.split("/");
        int playLength = playPath.length;
        Logger.debug("url", url);
        String endUri = "/" + playPath[playLength - 3] + "/" + playPath[playLength - 2] + "/" + playPath[playLength - 1];
        Logger.debug("endUri", endUri);

        // Sign the last three path segments with the current time into the play URL
        String time = DateUtils.nowSeconds();
        // The signed input is the fixed key string, then endUri, then the current time in seconds,
        // and that same time goes into wsTime.
        String wsSecret = SignUtils.sign("YOUR_CDN_AUTH_KEY" + endUri + time);
        if (url.contains("?")) {
            playUrl = url + "&wsSecret=" + wsSecret + "&wsTime=" + time;
        } else {
            playUrl = url + "?wsSecret=" + wsSecret + "&wsTime=" + time;
        }

        jzvdStd.setUp(playUrl, mainSeat.getSeatName(), 0);
        Logger.debug("playurl", playUrl);
        jzvdStd.startVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the guarded register in initView.
        EventBus.getDefault().unregister(this);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released on pause, and no code in this class restarts them on resume.
        Jzvd.releaseAllVideos();
    }

    @OnCheckedChanged({R.id.rb_live, R.id.rb_chat})
    public void onCheckChanged(CompoundButton button, boolean isChecked) {
        // Unchecked events are ignored, so each tab switch reacts once, to the newly checked
        // button.
        if (!isChecked) {
            return;
        }
        // The button's position among rgType's children is the pager page, and false switches
        // pages without a scroll animation.
        viewPager.setCurrentItem(rgType.indexOfChild(button), false);
    }

    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        // Reflects a swiped page back onto the radio group by checking the child at the same
        // index.
        rgType.setCheckedStateForView(rgType.getChildAt(position).getId());
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Before showDetails has run, a tap on share does nothing.
                if (details == null) {
                    break;
                }
                // Shares the built jump URL as a web page, titled with the main seat's name and
                // described by the remark.
                new ShareHelper().shareWeb(this, UrlUtils.buildUrl(details.getJumpUrl()), details.getMainSeat().getSeatName(), details.getRemark());
                break;
        }
    }
}
