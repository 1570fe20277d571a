/*
 * Tests the verification entry screen and its two application forms. Each form is filled one field
 * at a time: submit is clicked, the toast names the first invalid field, and that field is typed
 * or given a photo through Picks. The final submit stores an application with state 1, and a
 * reopened form shows it locked. The seeded users 1001, 1002 and 1003 cover the approved, rejected
 * and never-applied states. The last test swaps two backend handlers for failing ones and restores
 * them in finally.
 */
package com.lorromex.aijiyuan._activity._mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorromex.aijiyuan.AppTest;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth.AuthActivity;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._auth._organization.OrganizationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Router;

import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.click;
import static com.lorromex.aijiyuan._activity._login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthActivityTest extends AppTest {

    /**
     * Reads the submit label, which the forms use to show the application state.
     */
    private static String apply(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_apply)).getText().toString();
    }

    @Test
    public void authRoutesToBothForms() {
        AuthActivity a = start(AuthActivity.class, new Intent());
        click(a, R.id.tv_personal);
        assertEquals(InfluencerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.tv_organization);
        assertEquals(OrganizationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void influencerFirstApplicationChecksEveryField() throws Exception {
        signIn("13800000003");
        InfluencerActivity a = start(InfluencerActivity.class, new Intent());
        assertEquals("立即申请", apply(a));
        // The contact phone is pre-filled from the signed-in account's number.
        assertEquals("13800000003", ((TextView) a.findViewById(R.id.et_apply_tel)).getText().toString());
        // Each step holds a view id, the value to enter (null means pick a photo) and the toast
        // expected while that field is the first invalid one; the order must match the order of
        // the form's checks.
        Object[][] steps = {{R.id.et_apply_name, "王小明", "请输入姓名"}, {R.id.et_apply_field, "摄影", "请输入领域"},
                {R.id.et_idcard, "41088119900101123X", "请输入正确身份证号"}, {R.id.tv_id, null, "请选择身份证正面照片"},
                {R.id.tv_idback, null, "请选择身份证反面照片"}, {R.id.iv_avatar, null, "请选择头像"}};
        for (Object[] s : steps) {
            click(a, R.id.tv_apply);
            // The toast is checked before the field is filled, so it belongs to the submit made
            // while the field was still empty.
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
            if (s[1] == null) {
                // Picks one image for the given view; idle lets its upload finish before the next
                // submit.
                Picks.pick(a, (Integer) s[0], 1);
                idle();
            } else {
                type(a, (Integer) s[0], (String) s[1]);
            }
        }
        click(a, R.id.tv_apply);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.store().find("influencerApplies", "personId", "1003");
        assertEquals(1, saved.get("state").getAsInt());
        // Photos are stored as backend URLs, so the back of the ID card points at the test server.
        assertTrue(saved.get("idCardNegative").getAsString().startsWith(backend.baseUrl()));
        assertTrue(a.isFinishing());

        InfluencerActivity again = start(InfluencerActivity.class, new Intent());
        assertEquals("审核中", apply(again));
        // While the application is under review, the inputs are disabled.
        assertFalse(again.findViewById(R.id.et_apply_name).isEnabled());
    }

    @Test
    public void influencerApprovedAndRejectedStates() {
        signIn("13800000001");
        InfluencerActivity ok = start(InfluencerActivity.class, new Intent());
        assertEquals("申请成功", apply(ok));
        assertEquals("张编辑", ((TextView) ok.findViewById(R.id.et_apply_name)).getText().toString());
        // For approved user 1001 the form shows the stored data and the submit button is disabled.
        assertFalse(ok.findViewById(R.id.tv_apply).isEnabled());

        signIn("13800000002");
        InfluencerActivity again = start(InfluencerActivity.class, new Intent());
        assertEquals("重新申请", apply(again));
        TextView reason = again.findViewById(R.id.tv_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertEquals("身份证照片不清晰，请重新上传", reason.getText().toString());
        type(again, R.id.et_apply_field, "风光摄影");
        // Only the field is changed, and the other values come pre-filled from the rejected
        // application, so a single click resubmits it; the record returns to state 1 with the new
        // field.
        click(again, R.id.tv_apply);
        JsonObject saved = backend.store().find("influencerApplies", "personId", "1002");
        assertEquals(1, saved.get("state").getAsInt());
        assertEquals("风光摄影", saved.get("field").getAsString());
    }

    @Test
    public void organizationChecksAllFourteenFieldsThenLocks() throws Exception {
        signIn("13800000003");
        OrganizationActivity a = start(OrganizationActivity.class, new Intent());
        assertEquals("立即申请", apply(a));
        // The phone field appears twice: the 10-digit number still draws the same toast, and only
        // the 11-digit one passes.
        Object[][] steps = {{R.id.et_name, "济源文旅", "请输入订阅号名称"}, {R.id.et_des, "文旅资讯", "请输入订阅号简介"},
                {R.id.et_city, "济源", "请输入所在城市"}, {R.id.et_company, "济源文旅集团", "请输入企业名称"},
                {R.id.et_companynum, "91410000MA0000000X", "请输入组织机构代码"}, {R.id.et_legal, "赵一", "请输入法人代表"},
                {R.id.et_person, "钱二", "请输入联系人"}, {R.id.et_tel, "1390000000", "请输入联系人电话"},
                {R.id.et_tel, "13900000000", "请输入联系人电话"}, {R.id.et_address, "济源大道2号", "请输入地址"},
                {R.id.et_mail, "wl@example.com", "请输入邮箱"}, {R.id.et_idcard, "410881199001011234", "请输入身份证号"},
                {R.id.iv_logo, null, "请选择订阅号logo"}, {R.id.iv_license, null, "请选择营业执照"},
                {R.id.iv_idcard, null, "请选择身份证照片"}};
        for (Object[] s : steps) {
            click(a, R.id.tv_apply);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
            if (s[1] == null) {
                Picks.pick(a, (Integer) s[0], 1);
                idle();
            } else {
                type(a, (Integer) s[0], (String) s[1]);
            }
        }
        click(a, R.id.tv_apply);
        assertEquals("已申请", ShadowToast.getTextOfLatestToast());
        // groupName stores the company name that was entered.
        assertEquals("济源文旅集团", backend.store().find("organizationApplies", "personId", "1003").get("groupName").getAsString());

        OrganizationActivity again = start(OrganizationActivity.class, new Intent());
        assertEquals("已申请", apply(again));
        assertEquals("wl@example.com", ((TextView) again.findViewById(R.id.et_mail)).getText().toString());
        // After an application, the picture views are disabled so they cannot be replaced.
        assertFalse(again.findViewById(R.id.iv_logo).isEnabled());
    }

    @Test
    public void photoUploadedAfterTheApplicationFailedToLoadShowsNoError() throws Exception {
        signIn("13800000003");
        Router router = backend.router();
        // The original handlers are kept so that the finally block can put them back.
        Router.Handler influencer = router.handler("getInfluencerInfo");
        Router.Handler organization = router.handler("getOrganizationInfo");
        // Every call to the swapped routes throws a 500 with this message, which the app shows as
        // a toast.
        Router.Handler busy = req -> {
            throw new Router.ApiError(500, "服务器繁忙");
        };
        router.post("getInfluencerInfo", busy);
        router.post("getOrganizationInfo", busy);
        try {
            InfluencerActivity a = start(InfluencerActivity.class, new Intent());
            // The pick still uploads while the info load has failed; the latest toast stays the
            // load error, so the upload adds no error toast of its own.
            Picks.pick(a, R.id.tv_id, 1);
            idle();
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            OrganizationActivity o = start(OrganizationActivity.class, new Intent());
            Picks.pick(o, R.id.iv_logo, 1);
            idle();
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            // Two stored uploads, one per screen, show that both picks reached the backend despite
            // the failed loads.
            assertEquals(2, backend.store().all("uploads").size());
        } finally {
            // Restoring in finally keeps the failing handlers from outliving this test, even when
            // an assertion throws.
            router.post("getInfluencerInfo", influencer);
            router.post("getOrganizationInfo", organization);
        }
    }
}
