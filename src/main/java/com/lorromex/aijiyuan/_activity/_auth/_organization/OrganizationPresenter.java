/*
 * Carries out the screen's network work for its view. It loads existing info, uploads picked
 * images and submits the application. Each call subscribes an observer whose success callback
 * forwards the result to a matching view method and whose failure callback shows the server
 * message. Results arrive asynchronously, so the view must be ready to receive them at any time
 * after the call.
 */
package com.lorromex.aijiyuan._activity._auth._organization;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class OrganizationPresenter extends BasePresenter<OrganizationView> {
    /**
     * Packs every form value into a map keyed by request field names. LinkedHashMap keeps the keys
     * in insertion order, which does not match the parameter order.
     */
    public void submitApply(String subName, String subSummary, String subLogo, String city, String groupName,
                            String groupCode, String businessLicense, String legalPerson, String contact,
                            String phone, String idcardNo, String idcardImg, String address, String eMail) {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("subName", subName);
        map.put("subSummary", subSummary);
        map.put("subLogo", subLogo);
        map.put("city", city);
        map.put("groupName", groupName);
        map.put("groupCode", groupCode);
        map.put("legalPerson", legalPerson);
        map.put("contact", contact);
        map.put("phone", phone);
        map.put("idcardImg", idcardImg);
        map.put("address", address);
        map.put("eMail", eMail);
        map.put("businessLicense", businessLicense);
        map.put("idcardNo", idcardNo);

        AjyApplication.api()
                .applyOrganization(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult data) {
                        OrganizationPresenter.this.view.onApplied(data);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // A failed submission only shows the message. The view is not notified, so
                        // the form stays open for another try.
                        OrganizationPresenter.this.showToast(msg);
                    }
                });
    }

    public void loadInfo() {

        // The info request carries no parameters, so the empty map is sent as it is.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        AjyApplication.api()
                .getOrganizationInfo(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<OrganizationInfo>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<OrganizationInfo> data) {
                        // Unwraps the response body before handing it to the view, which stores it
                        // as organizationInfo.
                        OrganizationPresenter.this.view.showOrganizationInfo(data.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        OrganizationPresenter.this.showToast(msg);
                    }
                });
    }

    /**
     * target is passed through unchanged to onImagesPicked, so the view knows which image slot the
     * returned ids belong to.
     */
    public void uploadImages(List<LocalMedia> localMediaList, int target) {
        ImageUploader.uploadImages(8, localMediaList, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onSuccess(DataResponse<String> data) {
                OrganizationPresenter.this.view.onImagesPicked(data.getData(), target);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Hides the loading indicator and shows the message, then also informs the view
                // through onError.
                OrganizationPresenter.this.hideLoading();
                OrganizationPresenter.this.showToast(msg);
                OrganizationPresenter.this.view.onError(code, msg);
            }
        });
    }
}
