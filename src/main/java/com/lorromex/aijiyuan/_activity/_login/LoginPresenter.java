/*
 * Builds request maps for phone login, registration, password reset, verification-code sending and
 * third-party login or binding, sends each through AjyApplication.api(), and reports the result to
 * the attached AccountView. Every method that carries a password first runs it through
 * encodePassword, which mixes the Base64 phone or account number into the Base64 password. Each
 * request is composed with RxUtils.applySchedulers and subscribed with a BaseObserver. Its failure
 * branch toasts the server message and its success branch calls the matching view callback. Both
 * branches call hideLoading, so a caller that showed a loading state before the call gets it
 * hidden on either outcome.
 */
package com.lorromex.aijiyuan._activity._login;

import android.util.Base64;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.base.BasePresenter;

import java.util.LinkedHashMap;
import java.util.Random;

public class LoginPresenter extends BasePresenter<AccountView> {
    // Inserts the Base64 phone number at a random position inside the Base64 password
    private String encodePassword(String telPhone, String password) {
        // Precondition: password must be non-empty, because an empty one encodes to an empty
        // string and Random.nextInt(0) throws IllegalArgumentException. BindTelActivity checks
        // both fields for length before calling. NO_WRAP keeps each encoding free of line breaks.
        String encodePassword = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        String encodeTel = Base64.encodeToString(telPhone.getBytes(), Base64.NO_WRAP);
        // The index runs from 0 to length minus one, so at least one password character always
        // follows the phone block. Example: password "abc" encodes to "YWJj" (length 4) and phone
        // "1" to "MQ=="; with index 2 the result is "YW" + "MQ==" + "Jj" = "YWMQ==Jj". The index
        // is not sent, so the same input gives a different string from call to call.
        int randomIndex = new Random().nextInt(encodePassword.length());
        return encodePassword.substring(0, randomIndex)
                + encodeTel
                + encodePassword.substring(randomIndex);
    }

    /**
     * Sends the plain phone number next to the mixed password. On success the AccountInfo from the
     * response body goes to onLoginSuccess, and only then is the loading state hidden.
     */
    public void loginByPhone(String telPhone, String password) {
        // LinkedHashMap keeps the fields in the order they are put, so the parameters go out as
        // telphone, then password.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("telphone", telPhone);
        map.put("password", encodePassword(telPhone, password));
        AjyApplication.api().login(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<AccountInfo>>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse<AccountInfo> model) {
                        view.onLoginSuccess(model.getData());
                        view.hideLoading();
                    }
                });
    }

    /**
     * The user name is derived as "u" plus the phone, so phone 5551234 gives u5551234.
     */
    public void registerByPhone(String telPhone, String verifyCode, String password, String platform, String value, String regionId) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("telphone", telPhone);
        map.put("userName", "u" + telPhone);
        map.put("code", verifyCode);
        // The third-party pair goes in only when both parts are non-null, and it is keyed by the
        // platform string itself, so platform "p" with value "v" adds p=v. The password is put
        // after this optional entry.
        if (platform != null && value != null) {
            map.put(platform, value);
        }
        map.put("password", encodePassword(telPhone, password));
        AjyApplication.api().register(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(AttentionResult o) {
                        view.onRegisterSuccess(o);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Has the same shape as registration, without the user name or the third-party entry. On
     * success no response data reaches the view.
     */
    public void resetPasswordByCode(String telPhone, String verifyCode, String password) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("telphone", telPhone);
        map.put("code", verifyCode);
        map.put("password", encodePassword(telPhone, password));
        AjyApplication.api().resetPassword(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(AttentionResult model) {
                        view.onResetPasswordSuccess();
                        view.hideLoading();
                    }
                });
    }

    /**
     * No password is sent here, and type is put as an int. On success the server message is always
     * toasted, but onSendCodeSuccess runs only when the response data is non-null.
     */
    public void sendVerifyCode(String telPhone, int type) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("telPhone", telPhone);
        map.put("type", type);
        AjyApplication.api().sendVerifyCode(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(context) {

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse<String> model) {
                        showToast(model.getMsg());
                        view.hideLoading();
                        if (model.getData() != null) {
                            view.onSendCodeSuccess(model.getData());
                        }
                    }
                });
    }

    /**
     * The account number fills the telphone field and is also the string mixed into the password.
     * Unlike registerByPhone, the platform pair is put without a null check.
     */
    public void loginWithThirdParty(String platform, String value, String accountNo, String password) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("telphone", accountNo);
        map.put("password", encodePassword(accountNo, password));
        map.put(platform, value);
        AjyApplication.api().thirdPartyLogin(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<AccountInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse<AccountInfo> model) {
                        // Here hideLoading runs before onLoginSuccess, the reverse of
                        // loginByPhone's order.
                        view.hideLoading();
                        view.onLoginSuccess(model.getData());
                    }
                });
    }

    /**
     * Only the platform pair is sent. The callback receives platform and value from this method's
     * own parameters, not from the response.
     */
    public void bindWithThirdParty(String platform, String value) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put(platform, value);
        AjyApplication.api().thirdPartyBind(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<AccountInfo>>(context) {
                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                        view.hideLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse<AccountInfo> model) {
                        view.hideLoading();
                        view.onBindSuccess(model.getData(), platform, value);
                    }
                });
    }
}
