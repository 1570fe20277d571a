/*
 * Displays and edits the signed-in user's profile. fetchUserInfo runs from initListener, after a
 * successful bind, and whenever the EventBus string "getUserInfo" arrives; showUserInfo fills the
 * rows and caches the result in userInfo. Row taps open ModificationActivity with a numeric field
 * code, start picture selection for the avatar, send a sex change directly, or start a QQ or
 * WeChat authorization through UMShareAPI whose uid is then sent with updateUserInfo. A bound
 * account is detached by sending an empty id after a confirmation dialog.
 */
package com.lorromex.aijiyuan._activity._personal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._personal._modification.ModificationActivity;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressListActivity;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.widget.RoundImageView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalView {
  @BindView(R.id.iv_avater)
  RoundImageView ivAvater;
  @BindView(R.id.rl_avater)
  RelativeLayout rlAvater;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.rl_name)
  RelativeLayout rlName;
  @BindView(R.id.iv_select)
  CheckedTextView ivSelect;
  @BindView(R.id.rl_sex)
  RelativeLayout rlSex;
  @BindView(R.id.tv_sign)
  TextView tvSign;
  @BindView(R.id.rl_sign)
  RelativeLayout rlSign;
  @BindView(R.id.tv_mail)
  TextView tvMail;
  @BindView(R.id.rl_mail)
  RelativeLayout rlMail;
  @BindView(R.id.tv_residence)
  TextView tvResidence;
  @BindView(R.id.rl_residence)
  RelativeLayout rlResidence;
  @BindView(R.id.tv_tel)
  TextView tvTel;
  @BindView(R.id.tv_wechat)
  TextView tvWechat;
  @BindView(R.id.rl_wechat)
  RelativeLayout rlWechat;
  @BindView(R.id.tv_qq)
  TextView tvQq;
  @BindView(R.id.rl_qq)
  RelativeLayout rlQq;
  @BindView(R.id.tv_nickname)
  TextView tvNickname;
  @BindView(R.id.rl_nickname)
  RelativeLayout rlNickname;
  @BindView(R.id.tv_num)
  TextView tvNum;

  /**
   * Last profile shown, or null before the first load; the WeChat and QQ rows read it to decide
   * between binding and unbinding.
   */
  UserInfo userInfo;

  public static void start(Context context) {
    Intent starter = new Intent(context, PersonalActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void showUserInfo(UserInfo response) {
    // Stored even when null, so a null response makes the account rows drop taps.
    userInfo = response;
    if (response != null) {
      ImageLoader.loadAvatar(response.getHeadPath(), ivAvater);
      tvName.setText(response.getUserName());
      tvNickname.setText(response.getNickName());
      tvSign.setText(response.getSignature());
      tvMail.setText(response.getEmail());
      tvResidence.setText(response.getResidence());
      tvTel.setText(response.getTelphone());
      // This text is replaced right below; the WeChat label shown depends only on whether the id
      // is empty.
      tvWechat.setText(response.getWechart());
      tvNum.setText(response.getInviteCode());
      // An empty id counts as not bound and shows the first label; any other value shows the
      // second.
      if (response.getWechart().equals("")) {
        tvWechat.setText("未绑定");
      } else {
        tvWechat.setText("已绑定");
      }
      if (response.getQq().equals("")) {
        tvQq.setText("未绑定");
      } else {
        tvQq.setText("已绑定");
      }
      // Sex 2 leaves the checkbox clear; every other value, including 0, checks it.
      if (response.getSex() == 2) {
        ivSelect.setChecked(false);
      } else {
        ivSelect.setChecked(true);
      }
      // The avatar path is saved to preferences under userAvatar on every non-null load.
      PreferenceUtils.put("userAvatar", response.getHeadPath());
    }
  }

  @Override
  public void onLoadFailed(int resultCode, String result) {
    hideLoading();
    showToast(result);
  }

  @Override
  public void onBindSuccess(AttentionResult response) {
    hideLoading();
    // A bind result changes the account ids, so the profile is fetched again to refresh the labels
    // and userInfo.
    presenter.fetchUserInfo();
  }

  @Override
  public void showMessage(int resultCode, String result) {
    showToast(result);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // 188: request code of the picture selector
      if (requestCode == 188) {
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // The selected media list goes straight to the presenter, which does the upload.
        presenter.uploadAvatar(list);
      }
    }
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // EventBus rejects registering the same subscriber twice, so this check stops a repeated
    // initView from throwing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    setTitleText("个人资料");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Paired with the registration in initView, so the bus stops delivering to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void createPresenter() {
    presenter = new PersonalPresenter();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveMessage(Object object) {
    // Only the exact string getUserInfo starts a reload; any other posted object is ignored.
    if (object.equals("getUserInfo")) {
      presenter.fetchUserInfo();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_personal;
  }

  @Override
  public void initListener() {
    presenter.fetchUserInfo();
  }

  @OnClick({
          R.id.rl_avater,
          R.id.rl_name,
          R.id.rl_sign,
          R.id.rl_mail,
          R.id.rl_residence,
          R.id.rl_wechat,
          R.id.rl_qq,
          R.id.rl_nickname,
          R.id.iv_select,
          R.id.rl_num,
          R.id.rl_address
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_avater: //点击更换头像
        PictureBrowser.selectPicture(this);
        break;
      case R.id.iv_select: //点击监听修改性别
        // The request asks for the opposite of what is shown: checked sends 2, which showUserInfo
        // displays as unchecked, and unchecked sends 1. The checkbox itself is not changed here.
        if (ivSelect.isChecked()) {
          showLoading();
          presenter.updateUserInfo(null, 2, null, 1);
        } else {
          showLoading();
          presenter.updateUserInfo(null, 1, null, 1);
        }
        break;
      case R.id.rl_sign: //个人签名
        // Codes 2 to 6 choose which field ModificationActivity edits; the current trimmed text is
        // passed as its starting value.
        ModificationActivity.start(this, 3, tvSign.getText().toString().trim());
        break;
      case R.id.rl_mail: // 邮箱修改
        ModificationActivity.start(this, 4, tvMail.getText().toString().trim());
        break;
      case R.id.rl_residence: // 用户住所
        ModificationActivity.start(this, 5, tvResidence.getText().toString().trim());
        break;
      case R.id.rl_wechat: // 判断微信点击

        // With no profile loaded, the bound state is unknown, so the tap is dropped.
        if (userInfo == null) {
          return;
        }

        // An empty id starts WeChat authorization, whose result arrives in authListener; a
        // non-empty id asks to unbind instead.
        if (userInfo.getWechart().equals("")) {
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        } else {
          showUnbindDialog("微信");
        }
        break;
      case R.id.rl_qq:// 判断QQ是否绑定

        if (userInfo == null) {
          return;
        }

        if (userInfo.getQq().equals("")) {
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        } else {
          showUnbindDialog("QQ");
        }

        break;
      case R.id.rl_nickname: // 修改昵称
        ModificationActivity.start(this, 2, tvNickname.getText().toString().trim());
        break;
      case R.id.rl_num:
        ModificationActivity.start(this, 6, tvNum.getText().toString().trim());
        break;

      case R.id.rl_address: //点击跳到地址管理
        AddressListActivity.start(this);
        break;
    }
  }

  /**
   * platforms is both shown in the message and compared to choose the update code: 3 for the
   * WeChat label and 4 for QQ, each sent with an empty id.
   */
  private void showUnbindDialog(String platforms) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("提示");
    builder.setCancelable(true);
    builder.setNegativeButton("取消", null);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Loading is shown before the request is sent; onLoadFailed and onBindSuccess both hide
        // it.
        showLoading();
        if (platforms.equals("微信")) {
          presenter.updateUserInfo(null, -1, "", 3);
        } else if (platforms.equals("QQ")) {
          presenter.updateUserInfo(null, -1, "", 4);
          dialog.cancel();
        }
      }
    });
    AlertDialog create = builder.create();
    create.setMessage("是否确定解除" + platforms + "绑定？");
    create.show();
  }

  /**
   * Receives the outcome of getPlatformInfo started from the WeChat and QQ rows; only onComplete
   * changes the profile.
   */
  UMAuthListener authListener = new UMAuthListener() {

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      // only the keys are logged, the values contain access tokens
      Logger.log("onComplete", String.valueOf(data.keySet()));
      // The uid entry is used as the account id to bind.
      String openid = data.get("uid");
      Logger.log("uid", platform.getName() + "---" + openid);
      // A missing or empty uid sends nothing, so the account stays unbound.
      if (openid != null && openid.length() != 0) {
        // Platform names map to the same codes the unbind dialog uses: qq to 4 and wxsession to 3;
        // any other platform is ignored.
        if (platform.getName().equals("qq")) {
          showLoading();
          // qq
          presenter.updateUserInfo(null, -1, openid, 4);
        } else if (platform.getName().equals("wxsession")) {
          showLoading();
          presenter.updateUserInfo(null, -1, openid, 3);
        }
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Logger.log("失败：" + t.getMessage());
      // The throwable's message is shown to the user as it is.
      showToast(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Logger.log("取消了");
    }
  };
}
