/*
 * Shows the signed-in user's profile header and a menu of account entries. When a token exists,
 * onResume and initData ask MinePresenter to load the user info; the presenter then calls back
 * setUserInfo, which fills the header and caches the name and avatar in preferences. Without a
 * token, the header shows signed-out placeholders instead. Menu taps go through onViewClicked,
 * which sends signed-out users to login and otherwise opens the matching screen. The tvShop entry
 * is different: it first fetches a banner and then opens that banner's link through openLink.
 */
package com.lorromex.aijiyuan._fragment._mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._about.AboutActivity;
import com.lorromex.aijiyuan._activity._auth.AuthActivity;
import com.lorromex.aijiyuan._activity._collect.CollectActivity;
import com.lorromex.aijiyuan._activity._feedback.FeedBackActivity;
import com.lorromex.aijiyuan._activity._focus.FocusActivity;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._message.MessageActivity;
import com.lorromex.aijiyuan._activity._mine._join.MyJoinActivity;
import com.lorromex.aijiyuan._activity._personal.PersonalActivity;
import com.lorromex.aijiyuan._activity._setting.SettingActivity;
import com.lorromex.aijiyuan._activity._shop.ShopActivity;
import com.lorromex.aijiyuan._activity._shop._task.TaskActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserHomepageActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._utils.ShareHelper;
import com.lorromex.aijiyuan._witget.RoundAvatarImageView;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.base.BaseFragment;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.widget.AspectRatioImageView;

/**
 * The type parameter makes the inherited presenter field a MinePresenter, and createPresenter
 * assigns it; the loadUserInfo and loadBanner calls below use that field.
 */
public class MineFragment2 extends BaseFragment<MinePresenter> implements MineView {
    @BindView(R.id.ivBarBackGround)
    AspectRatioImageView ivBackGround;
    @BindView(R.id.ivAvatar)
    RoundAvatarImageView ivAvatar;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvJoin)
    TextView tvJoin;
    @BindView(R.id.tvShop)
    TextView tvShop;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    /**
     * A red dot that is shown only while the user has unread items, as set in setUserInfo.
     */
    @BindView(R.id.ivRed)
    ImageView ivRed;

    @BindView(R.id.tvPersonal)
    TextView tvPersonal;
    @BindView(R.id.tvInfluence)
    TextView tvInfluence;
    @BindView(R.id.rlInfluence)
    RelativeLayout rlInfluence;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.tvFont)
    TextView tvFont;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    public static Fragment newInstance() {
        return new MineFragment2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        tvName.setText(userInfo.getNickName());
        // A null or empty signature falls back to a default prompt, so the line is never left
        // blank.
        if (userInfo.getSignature() == null || userInfo.getSignature().length() == 0) {
            tvDes.setText("你还没有想说的话~");
        } else {
            tvDes.setText(userInfo.getSignature());
        }
        // Appending "" turns the number into text, for example 120 becomes "120"; passing the int
        // straight to setText would make Android treat it as a string resource ID.
        tvIntegral.setText(userInfo.getIntegralNum() + "");
        ivAvatar.setvType(userInfo.getvType());
        ImageLoader.loadAvatar(userInfo.getHeadPath(), ivAvatar);
        // For example, readCount 3 shows the dot, while 0 hides it with GONE so that it takes no
        // space in the layout.
        ivRed.setVisibility(userInfo.getReadCount() > 0 ? View.VISIBLE : View.GONE);
        // An empty background path uses the bundled bg_wode image; any other value is loaded as a
        // photo through ImageLoader.
        if (userInfo.getBackGround().equals("")) {
            ivBackGround.setBackgroundResource(R.mipmap.bg_wode);
        } else {
            ImageLoader.loadPhoto(userInfo.getBackGround(), ivBackGround);
        }
        // Cached under the keys nickName and userAvatar, and overwritten on each successful load.
        PreferenceUtils.put("nickName", userInfo.getNickName());
        PreferenceUtils.put("userAvatar", userInfo.getHeadPath());
    }

    @Override
    public void openLink(BannerItem bannerItem) {
        // Reached after a tap on tvShop, once loadBanner succeeds; the web page opens with an
        // empty title.
        WebActivity.openUrlWithTitle(getContext(), bannerItem.getUrl(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs each time the fragment resumes, so the header follows a sign-in or sign-out
        // done on another screen. An empty token means signed out: the header is reset to
        // placeholders and no request is made.
        if (BaseApplication.getToken().length() == 0) {
            tvName.setText("未登录");
            tvDes.setText("登录内容更丰富");
            tvIntegral.setText("0");
            ivAvatar.setImageResource(R.mipmap.img_default_center);
            return;
        }
        presenter.loadUserInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvShare.setText("在济源推广大使");
    }

    @Override
    public void createPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void initData() {
        // Same token check as in onResume; with no token, nothing is loaded.
        if (BaseApplication.getToken().length() == 0) {
            return;
        }
        presenter.loadUserInfo();
    }

    @OnClick({R.id.ivAvatar, R.id.tvSubscribe, R.id.tvCollect, R.id.tvJoin, R.id.tvShop, R.id.tvMessage,
            R.id.tvPersonal, R.id.rlInfluence, R.id.tvShare, R.id.tvSetting, R.id.tvFont, R.id.tvContact, R.id.tvFeedback,
            R.id.tvIntegral, R.id.tvShop2})
    public void onViewClicked(View view) {
        // Every entry needs a signed-in user.
        if (BaseApplication.getToken().length() == 0) {
            LoginActivity.start(getContext());
            return;
        }
        // A case is reached only if its ID is also listed in the OnClick annotation above. tvShop2
        // has no field and is bound only for this click.
        switch (view.getId()) {
            case R.id.ivAvatar:
                UserHomepageActivity.start(getContext(), BaseApplication.getPersonId());
                break;
            case R.id.tvSubscribe:
                FocusActivity.start(getContext(), 1, BaseApplication.getPersonId());
                break;
            case R.id.tvCollect:
                CollectActivity.start(getContext());
                break;
            case R.id.tvJoin:
                MyJoinActivity.start(getContext());
                break;
            case R.id.tvMessage:
                MessageActivity.start(getContext());
                break;
            case R.id.tvIntegral:
                TaskActivity.start(getContext());
                break;
            case R.id.tvPersonal:
                PersonalActivity.start(getContext());
                break;
            case R.id.rlInfluence:
                AuthActivity.start(getContext());
                break;
            case R.id.tvShare:
                InviteActivity.start(getContext());
                break;
            case R.id.tvSetting:
                SettingActivity.start(getContext());
                break;
            case R.id.tvFont:
                // A new helper is created for each tap, and it shows the font size dialog in the
                // current context.
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.showFontSizeDialog(getContext());
                break;
            case R.id.tvContact:
                AboutActivity.launch(getContext());
                break;
            case R.id.tvFeedback:
                FeedBackActivity.start(getContext());
                break;
            // tvShop and tvShop2 work differently: tvShop goes through the server banner and
            // openLink, while tvShop2 opens ShopActivity directly.
            case R.id.tvShop:
                presenter.loadBanner();
                break;
            case R.id.tvShop2:
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;
        }
    }
}
