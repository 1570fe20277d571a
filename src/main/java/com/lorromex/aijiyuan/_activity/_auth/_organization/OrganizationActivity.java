/*
 * Runs the organization application screen, where a user fills in details, attaches three images
 * and submits them. On start, loadData asks the presenter for any existing application, and
 * showOrganizationInfo stores it in organizationInfo. If the user has already applied, it fills
 * and locks the form; otherwise it leaves the form editable. Tapping an image view records which
 * slot is being filled in pickTarget and opens the picker. onActivityResult sends the picked media
 * to the presenter for upload, and onImagesPicked writes the returned id into organizationInfo and
 * shows the image. submitForm validates every field and image before calling
 * presenter.submitApply, and onApplied closes the screen.
 */
package com.lorromex.aijiyuan._activity._auth._organization;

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

public class OrganizationActivity extends BaseActivity<OrganizationPresenter> implements OrganizationView {

    /**
     * Image slot for the current pick: 0 means none yet, 1 the logo, 2 the business license and 3
     * the ID card photo. onViewClicked sets it before the picker opens, and onActivityResult and
     * onImagesPicked read it back. It keeps its value until the next image tap.
     */
    private int pickTarget = 0;
    /**
     * Holds the media from the most recent pick. Each pick replaces it with a new list from
     * PictureSelector.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Null until loadInfo succeeds. It then holds the loaded data and also collects the uploaded
     * image ids that submitForm checks and sends.
     */
    OrganizationInfo organizationInfo;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_companynum)
    EditText etCompanynum;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.et_legal)
    EditText etLegal;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only the first returned id is used, because each slot holds one image. target is the slot
     * value the presenter passes back from uploadImages. If the info has not loaded yet, the id is
     * discarded, but the loading indicator is still hidden so it does not stay on screen.
     */
    @Override
    public void onImagesPicked(List<String> ids, int target) {
        if (organizationInfo == null) {
            hideLoading();
            return;
        }
        switch (target) {
            case 1:
                organizationInfo.setSubLogo(ids.get(0));
                ImageLoader.loadPhoto(ids.get(0), ivLogo);
                hideLoading();
                break;
            case 2:
                organizationInfo.setBusinessLicense(ids.get(0));
                ImageLoader.loadPhoto(ids.get(0), ivLicense);
                hideLoading();
                break;
            case 3:
                organizationInfo.setIdcardImg(ids.get(0));
                ImageLoader.loadPhoto(ids.get(0), ivIdcard);
                hideLoading();
                break;
        }
    }

    /**
     * Any isGroup value other than 1 leaves the form editable and empty. The data object is still
     * kept so that later uploads have somewhere to store their ids.
     */
    @Override
    public void showOrganizationInfo(OrganizationInfo data) {
        organizationInfo = data;
        if (data.getIsGroup() == 1) {
            setFormEnabled(false);
            tvApply.setText("已申请");
            // Greys out the apply button so the disabled state is visible as well as enforced.
            tvApply.setBackgroundColor(getResources().getColor(R.color.neutral_400));
            etName.setText(data.getSubName());
            etDes.setText(data.getSubSummary());
            etCity.setText(data.getCity());
            etCompany.setText(data.getGroupName());
            etCompanynum.setText(data.getGroupCode());
            etLegal.setText(data.getLegalPerson());
            etPerson.setText(data.getContact());
            etTel.setText(data.getPhone());
            etIdcard.setText(data.getIdcardNo());
            etAddress.setText(data.getAddress());
            etMail.setText(data.getEMail());

            // The stored image ids are loaded straight into the three image views, so an applicant
            // sees the images they submitted.
            ImageLoader.loadPhoto(data.getSubLogo(), ivLogo);
            ImageLoader.loadPhoto(data.getBusinessLicense(), ivLicense);
            ImageLoader.loadPhoto(data.getIdcardImg(), ivIdcard);
        } else {
            setFormEnabled(true);
            tvApply.setText("立即申请");
        }
    }

    /**
     * Closes the screen after a successful submission, so the user cannot send the same form again
     * from here.
     */
    @Override
    public void onApplied(AttentionResult data) {
        showToast("已申请");
        finish();
    }

    @Override
    public void onError(int code, String message) {
        showToast(message);
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        // Without loaded info there are no image ids to check or send, so the else branch only
        // asks the user to complete the information.
        if (organizationInfo != null) {
            String name = etName.getText().toString().trim();
            String des = etDes.getText().toString().trim();
            String city = etCity.getText().toString().trim();
            String company = etCompany.getText().toString().trim();
            String companyNum = etCompanynum.getText().toString().trim();
            String legal = etLegal.getText().toString().trim();
            String person = etPerson.getText().toString().trim();
            String tel = etTel.getText().toString().trim();
            String idcard = etIdcard.getText().toString().trim();
            String address = etAddress.getText().toString().trim();
            String mail = etMail.getText().toString().trim();
            // The checks run in a fixed order, and the first failure shows its message and
            // returns. The user therefore sees one problem at a time, and nothing is submitted
            // until every check passes.
            if (name.length() == 0) {
                showToast("请输入订阅号名称");
                return;
            }
            if (des.length() == 0) {
                showToast("请输入订阅号简介");
                return;
            }
            if (city.length() == 0) {
                showToast("请输入所在城市");
                return;
            }
            if (company.length() == 0) {
                showToast("请输入企业名称");
                return;
            }
            if (companyNum.length() == 0) {
                showToast("请输入组织机构代码");
                return;
            }
            if (legal.length() == 0) {
                showToast("请输入法人代表");
                return;
            }
            if (person.length() == 0) {
                showToast("请输入联系人");
                return;
            }
            // This is an exact length check with no digit check. A 10-character number such as
            // 1380013800 is rejected, while any 11 characters pass.
            if (tel.length() != 11) {
                showToast("请输入联系人电话");
                return;
            }
            if (address.length() == 0) {
                showToast("请输入地址");
                return;
            }
            if (mail.length() == 0) {
                showToast("请输入邮箱");
                return;
            }
            // The ID number must be exactly 18 characters long. 17 or 19 characters fail, and the
            // content is not otherwise checked.
            if (idcard.length() != 18) {
                showToast("请输入身份证号");
                return;
            }
            // The image checks read organizationInfo rather than the views, so they pass only when
            // a server-loaded id or an uploaded id is present.
            if (organizationInfo.getSubLogo().equals("")) {
                showToast("请选择订阅号logo");
                return;
            }
            if (organizationInfo.getBusinessLicense().equals("")) {
                showToast("请选择营业执照");
                return;
            }
            if (organizationInfo.getIdcardImg().equals("")) {
                showToast("请选择身份证照片");
                return;
            }
            // The arguments must follow submitApply's parameter order. The image ids come from
            // organizationInfo, and the text values come from the trimmed fields.
            presenter.submitApply(name, des, organizationInfo.getSubLogo(), city, company, companyNum, organizationInfo.getBusinessLicense(), legal, person, tel, idcard, organizationInfo.getIdcardImg(), address, mail);
        } else {
            showToast("请完善信息");
        }
    }

    /**
     * The three image views and the apply button are included, so a locked form also ignores image
     * taps and resubmission.
     */
    private void setFormEnabled(boolean enabled) {
        etName.setEnabled(enabled);
        etDes.setEnabled(enabled);
        ivLogo.setEnabled(enabled);
        etCity.setEnabled(enabled);
        etCompany.setEnabled(enabled);
        etCompanynum.setEnabled(enabled);
        ivLicense.setEnabled(enabled);
        etLegal.setEnabled(enabled);
        etPerson.setEnabled(enabled);
        etTel.setEnabled(enabled);
        etIdcard.setEnabled(enabled);
        ivIdcard.setEnabled(enabled);
        etAddress.setEnabled(enabled);
        etMail.setEnabled(enabled);
        tvApply.setEnabled(enabled);
    }

    /**
     * After the base class handles the permission result, a granted request reopens the picker.
     * The earlier tap has already set pickTarget, so the picked image lands in the right slot.
     */
    @Override
    protected void onPermissionResult(boolean isPermit, List<String> permissions) {
        super.onPermissionResult(isPermit, permissions);
        if (isPermit) {
            PictureBrowser.selectPicture(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The media list is read before the request and result codes are checked. Any result
        // without picked media, such as a cancelled picker, shows the toast and stops here.
        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
        if (localMediaList.size() == 0) {
            showToast("没有选择照片");
            return;
        }
        // pickTarget routes the upload to the slot that was tapped. The same value comes back to
        // onImagesPicked as its target, and a pickTarget of 0 uploads nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            switch (pickTarget) {
                case 1:
                    mediaList.clear();
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    // The loading indicator shown here is hidden by onImagesPicked on success, or
                    // by the presenter's upload failure handler.
                    showLoading();
                    presenter.uploadImages(mediaList, 1);
                    break;
                case 2:
                    mediaList.clear();
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    presenter.uploadImages(mediaList, 2);
                    break;
                case 3:
                    mediaList.clear();
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    presenter.uploadImages(mediaList, 3);
                    break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("机构入驻");
    }

    /**
     * Starts the info request, whose result reaches showOrganizationInfo and sets
     * organizationInfo.
     */
    @Override
    public void loadData() {
        presenter.loadInfo();
    }

    @Override
    public void createPresenter() {
        presenter = new OrganizationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groups;
    }

    /**
     * Each image view sets its slot number first and then opens the picker, so the picker result
     * knows which image it fills.
     */
    @OnClick({R.id.iv_license, R.id.iv_logo, R.id.iv_idcard, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_license:
                pickTarget = 2;
                PictureBrowser.selectPicture(this);
                break;
            case R.id.iv_logo:
                pickTarget = 1;
                PictureBrowser.selectPicture(this);
                break;
            case R.id.iv_idcard:
                pickTarget = 3;
                PictureBrowser.selectPicture(this);
                break;
            case R.id.tv_apply:
                submitForm();
                break;
        }
    }
}
