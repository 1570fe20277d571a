/*
 * Lets a person apply as an influencer and see the status of an earlier application. loadData asks
 * InfluencerPresenter for the current ApplyInfo, and showApplyInfo stores it, labels the button by
 * state and enables or fills the form. Tapping an image view sets pickType and opens the picture
 * picker; onActivityResult passes the picked media to the presenter for upload, and
 * onUploadSuccess writes the returned server path into info. Submitting validates the text fields
 * and stored image paths and sends them through the presenter, and on success the screen closes.
 */
package com.lorromex.aijiyuan._activity._auth._influencer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfluencerActivity extends BaseActivity<InfluencerPresenter> implements InfluencerView {

    @BindView(R.id.et_apply_tel)
    EditText etApplyTel;
    @BindView(R.id.et_apply_field)
    EditText etApplyField;
    @BindView(R.id.et_apply_name)
    EditText etApplyName;
    @BindView(R.id.tv_id)
    ImageView tvId;
    @BindView(R.id.tv_idback)
    ImageView tvIdback;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_reason)
    TextView tvReason;
    /**
     * Null until showApplyInfo runs. While it is null, submit only shows a prompt, and it is the
     * only place the uploaded image paths are kept.
     */
    ApplyInfo info;

    /**
     * Replaced by each pick result and passed to the upload. onUploadSuccess previews the
     * uploaded server file instead.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * 选图类型
     * 1、身份证正面
     * 2、身份证反面
     * 3、头像
     */
    int pickType = 1;
    /*
    用户提交内容 审核状态 0：未申请，1：审核中，2：申请成功，3：重新申请
     */

    String field;
    /**
     * These copies are filled from the form and from info at the start of submit and read by
     * submitToServer, so they hold valid values only after submit has run.
     */
    String idCard;
    String userName;
    String idCardPositive;
    String idCardNegative;
    String headPath;
    int state;

    /**
     * Opens the picker once the base class reports the permissions granted; pickType keeps
     * whatever the last tap set.
     */
    @Override
    protected void onPermissionResult(boolean isGranted, List<String> permissionList) {
        super.onPermissionResult(isGranted, permissionList);
        if (isGranted) PictureBrowser.selectPicture(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result list is checked before resultCode, so an empty list shows the no-photo toast
        // whatever the result code is.
        if (PictureSelector.obtainMultipleResult(data).size() != 0) {

            switch (resultCode) {
                case RESULT_OK:
                    // Only the picker's request code is handled. pickType, set by the last tap,
                    // decides the slot: for example, tapping tv_idback sets 2, and the upload
                    // reports back with type 2.
                    if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                        if (pickType == 1) {
                            selectedMedia.clear();
                            selectedMedia = PictureSelector.obtainMultipleResult(data);
                            // Only the front-side pick shows the loading indicator before
                            // uploading; onUploadSuccess and the presenter's failure path hide it
                            // for every type.
                            showLoading();
                            presenter.uploadImages(selectedMedia, 1);
                        } else if (pickType == 2) {
                            selectedMedia.clear();
                            selectedMedia = PictureSelector.obtainMultipleResult(data);
                            presenter.uploadImages(selectedMedia, 2);
                        } else if (pickType == 3) {
                            selectedMedia.clear();
                            selectedMedia = PictureSelector.obtainMultipleResult(data);
                            presenter.uploadImages(selectedMedia, 3);
                        }
                    }
                    break;
            }
        } else {
            showToast("没有选择照片");
        }
    }

    /**
     * data.get(0) is the uploaded file's server path and is saved into info for submission, and
     * the preview uses the same file. Does nothing but hide loading until showApplyInfo sets info.
     */
    @Override
    public void onUploadSuccess(List<String> data, int type) {
        if (info == null) {
            hideLoading();
            return;
        }

        switch (type) {
            case 1:
                info.setIdCardPositive(data.get(0));
                ImageLoader.loadPhoto(data.get(0), tvId);
                hideLoading();
                break;
            case 2:
                info.setIdCardNegative(data.get(0));
                ImageLoader.loadPhoto(data.get(0), tvIdback);
                hideLoading();
                break;
            case 3:
                info.setHeadPath(data.get(0));
                ImageLoader.loadPhoto(data.get(0), ivAvatar);
                hideLoading();
                break;
        }

    }

    /**
     * Closes the screen through onBackPressed after the toast; the result object is not inspected.
     */
    @Override
    public void onSubmitSuccess(AttentionResult result) {
        showToast("已提交");
        onBackPressed();
    }

    @Override
    public void createPresenter() {
        presenter = new InfluencerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_influencer_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        setBackIcon(R.id.iv_back);
    }

    /**
     * The form keeps its layout state until this request returns and showApplyInfo runs.
     */
    @Override
    public void loadData() {
        presenter.loadApplyInfo();
    }

    @Override
    public void showApplyInfo(ApplyInfo info) {
        this.info = info;
        // Each state sets the button label and whether the form can be edited. States 1 to 3 also
        // fill the form from info, state 3 adds the reason text, and state 1 greys the button.
        switch (info.getState()) {
            case 0:
                tvApply.setText("立即申请");
                setFormEnabled(true);
                break;

            case 1:
                tvApply.setText("审核中");
                setFormEnabled(false);
                tvApply.setBackgroundColor(getResources().getColor(R.color.c_a0a0a0));
                fillForm();
                break;
            case 2:
                tvApply.setText("申请成功");
                setFormEnabled(false);
                fillForm();
                break;
            case 3:
                tvApply.setText("重新申请");
                setFormEnabled(true);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(info.getReason());
                fillForm();
                break;
        }

    }

    @Override
    public void showError(int errorCode, String msg) {
        showToast(msg);
    }


    /**
     * Copies the stored phone into etApplyTel on every call, including state 0, but never enables
     * or disables that field; submit does not read it.
     */
    private void setFormEnabled(boolean enabled) {
        tvApply.setEnabled(enabled);

        etApplyField.setEnabled(enabled);
        etIdcard.setEnabled(enabled);
        etApplyName.setEnabled(enabled);
        tvId.setEnabled(enabled);
        tvIdback.setEnabled(enabled);
        ivAvatar.setEnabled(enabled);
        etApplyTel.setText(info.getTelphone());
    }

    /**
     * Uses loadAvatar for the head image and loadPhoto for the two ID images, all from the server
     * paths held in info.
     */
    private void fillForm() {

        etIdcard.setText(info.getIdCard());
        etApplyName.setText(info.getUserName());
        etApplyField.setText(info.getField());
        ImageLoader.loadAvatar(info.getHeadPath(), ivAvatar);
        ImageLoader.loadPhoto(info.getIdCardPositive(), tvId);
        ImageLoader.loadPhoto(info.getIdCardNegative(), tvIdback);
    }

    /**
     * Each image view records its slot in pickType before opening the picker, since
     * onActivityResult tells the three slots apart only by pickType.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_id, R.id.tv_idback, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                submit();
                break;
            case R.id.iv_avatar:
                pickType = 3;
                PictureBrowser.selectPicture(this);
                break;
            case R.id.tv_id:
                pickType = 1;
                PictureBrowser.selectPicture(this);
                break;
            case R.id.tv_idback:
                pickType = 2;
                PictureBrowser.selectPicture(this);
                break;
        }
    }

    private void submit() {

        if (info != null) {
            // The state picks the path: 0 and 3 validate and submit, while 1 and 2 match no case,
            // so the tap does nothing further.
            state=info.getState();
            field = etApplyField.getText().toString().trim();
            idCard = etIdcard.getText().toString().trim();
            userName = etApplyName.getText().toString().trim();
            // Image paths come from info, where onUploadSuccess or the loaded application put
            // them, not from the form.
            idCardPositive = info.getIdCardPositive();
            idCardNegative = info.getIdCardNegative();
            headPath = info.getHeadPath();
            switch (state) {
                case 0:
                    if (userName.length()==0) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (field.length()==0) {
                        showToast("请输入领域");
                        return;
                    }
                    // The ID number must be exactly 18 characters after trimming, and only the
                    // length is checked; 17 characters, for example, stops here.
                    if (idCard.length() != 18) {
                        showToast("请输入正确身份证号");
                        return;
                    }
                    submitToServer();

                    break;
                case 3:

                    if (userName.length()==0) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (field.length()==0) {
                        showToast("请输入领域");
                        return;
                    }
                    if (idCard.length() != 18) {
                        showToast("请输入正确身份证号");
                        return;
                    }
                    submitToServer();
                    break;
            }
        } else {
            showToast("请完善信息");

        }


    }

    private void submitToServer() {

        // Each image path in info must differ from the empty string. The checks run in the order
        // front, back, avatar and stop at the first one that fails.
        if (info.getIdCardPositive().equals("")) {
            showToast("请选择身份证正面照片");
            return;
        }
        if (info.getIdCardNegative().equals("")) {
            showToast("请选择身份证反面照片");
            return;
        }
        if (info.getHeadPath().equals("")) {
            showToast("请选择头像");
            return;
        }
        presenter.submitApply(state, field, idCard, userName, idCardPositive, idCardNegative, headPath);

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InfluencerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
