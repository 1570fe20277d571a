package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the app server's "mine" services: the signed-in user's messages (list, read one,
 * read all), feedback, invite codes (who invited me, entering a code, my invite records),
 * influencer (大V) certification, organization residency, and the {@code about} page. Collections:
 * {@code messages} ({@code pushId, personId, pushType, pushTitle, pushContent, articleId,
 * objectId, pushImg, pushTime, isRead}), {@code feedbacks}, {@code influencerApplies}
 * ({@code state} 1 under review, 2 approved, 3 rejected with {@code reason}),
 * {@code organizationApplies}; invites are {@code inviterId}/{@code inviteTime} on the users.
 */
public final class MineRoutes implements Routes {

    /** Points that the inviter and the invited user each get when a code is entered. */
    static final int INVITE_POINTS = 10;
    private static final String[] APPLY_FIELDS = {"field", "idCard", "userName", "idCardPositive", "idCardNegative",
            "headPath", "reason"};
    /** The organization form: request key and the message when it is missing. */
    private static final String[][] ORGANIZATION_FIELDS = {{"subName", "请输入订阅号名称"}, {"subSummary", "请输入订阅号简介"},
            {"city", "请输入所在城市"}, {"groupName", "请输入企业名称"}, {"groupCode", "请输入组织机构代码"},
            {"legalPerson", "请输入法人代表"}, {"contact", "请输入联系人"}, {"phone", "请输入联系人电话"},
            {"address", "请输入地址"}, {"eMail", "请输入邮箱"}, {"idcardNo", "请输入身份证号"},
            {"subLogo", "请选择订阅号logo"}, {"businessLicense", "请选择营业执照"}, {"idcardImg", "请选择身份证照片"}};

    @Override
    public String seed() {
        return "mine.json";
    }

    @Override
    public void register(Router r) {
        r.post("getMessageList", MineRoutes::messageList);
        r.post("readMessage", MineRoutes::readMessage);
        r.post("readAllMessages", MineRoutes::readAll);
        r.post("addFeedback", MineRoutes::addFeedback);
        r.post("getInviteInfo", MineRoutes::inviteInfo);
        r.post("submitInviteCode", MineRoutes::submitInviteCode);
        r.post("getInviteRecords", MineRoutes::inviteRecords);
        r.post("getInfluencerInfo", MineRoutes::influencerInfo);
        r.post("applyInfluencer", MineRoutes::applyInfluencer);
        r.post("getOrganizationInfo", MineRoutes::organizationInfo);
        r.post("applyOrganization", MineRoutes::applyOrganization);
        r.page("about", req -> {
            JsonObject t = PageRoutes.text(req.store(), "about");
            return Html.doc(Store.text(t, "title", "联系我们"), Html.paragraphs(Store.text(t, "content", "")));
        });
    }

    // ---- messages ----

    private static Object messageList(Request req) {
        String me = personId(req.requireUser());
        return req.page(Store.copies(Store.sorted(req.store().where("messages", "personId", me), "pushTime", true)));
    }

    private static Object readMessage(Request req) {
        String me = personId(req.requireUser());
        JsonObject m = req.store().find("messages", "pushId", req.need("pushId", "参数错误"));
        if (m == null || !Store.matches(m, "personId", me)) {
            throw new Router.ApiError(404, "消息不存在");
        }
        m.addProperty("isRead", 1);
        return Router.Reply.ok(null, "已读");
    }

    private static Object readAll(Request req) {
        String me = personId(req.requireUser());
        for (JsonObject m : req.store().where("messages", "personId", me)) {
            m.addProperty("isRead", 1);
        }
        return Router.Reply.ok(null, "全部已读");
    }

    /** The user's unread message count (UserInfo.readCount). */
    public static int unread(Store store, String personId) {
        return store.filter("messages", m -> Store.matches(m, "personId", personId) && !Store.matches(m, "isRead", 1)).size();
    }

    // ---- feedback ----

    private static Object addFeedback(Request req) {
        JsonObject me = req.requireUser();
        JsonObject f = new JsonObject();
        f.addProperty("personId", personId(me));
        f.addProperty("content", req.need("content", "请输入内容"));
        JsonArray images = new JsonArray();
        for (String url : req.str("imgUrl", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        if (images.size() > 3) {
            throw new Router.ApiError(400, "最多上传3张图片");
        }
        f.add("images", images);
        f.addProperty("createTime", Store.now());
        req.store().insert("feedbacks", "feedbackId", f);
        return Router.Reply.ok(null, "提交成功");
    }

    // ---- invite ----

    /** Whether the user entered an invite code (flag), when, and the inviter's masked phone. */
    private static Object inviteInfo(Request req) {
        JsonObject me = req.requireUser();
        JsonObject out = new JsonObject();
        JsonObject inviter = req.store().find("users", "personId", Store.text(me, "inviterId", ""));
        out.addProperty("flag", inviter != null);
        out.addProperty("createTime", inviter == null ? "" : Store.text(me, "inviteTime", ""));
        out.addProperty("telphone", inviter == null ? "" : mask(Store.text(inviter, "telphone", "")));
        return out;
    }

    private static Object submitInviteCode(Request req) {
        Store store = req.store();
        JsonObject me = req.requireUser();
        String code = req.need("inviteCode", "请输入邀请码");
        if (Store.text(me, "inviterId", null) != null) {
            throw new Router.ApiError(400, "您已填写过邀请码");
        }
        JsonObject inviter = store.find("users", "inviteCode", code.toUpperCase());
        if (inviter == null) {
            throw new Router.ApiError(400, "邀请码不存在");
        }
        if (inviter == me) {
            throw new Router.ApiError(400, "不能填写自己的邀请码");
        }
        me.addProperty("inviterId", personId(inviter));
        me.addProperty("inviteTime", Store.now());
        me.addProperty("integralNum", Store.number(me, "integralNum", 0) + INVITE_POINTS);
        inviter.addProperty("integralNum", Store.number(inviter, "integralNum", 0) + INVITE_POINTS);
        return Router.Reply.ok(null, "填写成功");
    }

    private static Object inviteRecords(Request req) {
        String me = personId(req.requireUser());
        List<JsonObject> invited = Store.sorted(req.store().where("users", "inviterId", me), "inviteTime", true);
        JsonArray list = new JsonArray();
        for (JsonObject u : req.page(invited)) {
            JsonObject item = new JsonObject();
            item.addProperty("createTime", Store.text(u, "inviteTime", Store.text(u, "createTime", "")));
            item.addProperty("telphone", mask(Store.text(u, "telphone", "")));
            item.addProperty("userName", Store.text(u, "nickName", ""));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("inviteNum", invited.size());
        out.add("list", list);
        return out;
    }

    // ---- certification ----

    /** The user's influencer application (state 0 with empty fields when none) and phone. */
    private static Object influencerInfo(Request req) {
        JsonObject me = req.requireUser();
        JsonObject apply = req.store().find("influencerApplies", "personId", personId(me));
        JsonObject out = new JsonObject();
        out.addProperty("state", apply == null ? 0 : Store.number(apply, "state", 0));
        for (String f : APPLY_FIELDS) {
            out.addProperty(f, apply == null ? "" : Store.text(apply, f, ""));
        }
        out.addProperty("telphone", Store.text(me, "telphone", ""));
        return out;
    }

    /** A first application (state 0) or a new one after a rejection (state 3); it goes to review. */
    private static Object applyInfluencer(Request req) {
        Store store = req.store();
        JsonObject me = req.requireUser();
        JsonObject apply = store.find("influencerApplies", "personId", personId(me));
        long state = apply == null ? 0 : Store.number(apply, "state", 0);
        if (state == 1) {
            throw new Router.ApiError(400, "申请审核中，请勿重复提交");
        }
        if (state == 2) {
            throw new Router.ApiError(400, "您已认证成功");
        }
        String userName = req.need("userName", "请输入姓名");
        String field = req.need("field", "请输入领域");
        String idCard = req.need("idCard", "请输入正确身份证号");
        if (!idCard.matches("^\\d{17}[\\dXx]$")) {
            throw new Router.ApiError(400, "请输入正确身份证号");
        }
        JsonObject o = apply == null ? new JsonObject() : apply;
        o.addProperty("personId", personId(me));
        o.addProperty("userName", userName);
        o.addProperty("field", field);
        o.addProperty("idCard", idCard);
        o.addProperty("idCardPositive", req.need("idCardPositive", "请选择身份证正面照片"));
        o.addProperty("idCardNegative", req.need("idCardNegative", "请选择身份证反面照片"));
        o.addProperty("headPath", req.need("headPath", "请选择头像"));
        o.addProperty("state", 1);
        o.addProperty("reason", "");
        o.addProperty("createTime", Store.now());
        if (apply == null) {
            store.insert("influencerApplies", "applyId", o);
        }
        return Router.Reply.ok(null, "已提交");
    }

    /** The user's organization application; isGroup 1 once applied. */
    private static Object organizationInfo(Request req) {
        JsonObject me = req.requireUser();
        JsonObject apply = req.store().find("organizationApplies", "personId", personId(me));
        JsonObject out = new JsonObject();
        for (String[] f : ORGANIZATION_FIELDS) {
            out.addProperty(f[0], apply == null ? "" : Store.text(apply, f[0], ""));
        }
        out.addProperty("personId", personId(me));
        out.addProperty("isGroup", apply == null ? 0 : 1);
        return out;
    }

    private static Object applyOrganization(Request req) {
        Store store = req.store();
        JsonObject me = req.requireUser();
        if (store.find("organizationApplies", "personId", personId(me)) != null) {
            throw new Router.ApiError(400, "已申请，请勿重复提交");
        }
        JsonObject o = new JsonObject();
        for (String[] f : ORGANIZATION_FIELDS) {
            o.addProperty(f[0], req.need(f[0], f[1]));
        }
        if (!Store.text(o, "phone", "").matches("^\\d{11}$")) {
            throw new Router.ApiError(400, "请输入正确的联系电话");
        }
        if (!Store.text(o, "idcardNo", "").matches("^\\d{17}[\\dXx]$")) {
            throw new Router.ApiError(400, "请输入正确身份证号");
        }
        if (!Store.text(o, "eMail", "").matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
            throw new Router.ApiError(400, "邮箱格式不正确");
        }
        o.addProperty("personId", personId(me));
        o.addProperty("createTime", Store.now());
        store.insert("organizationApplies", "applyId", o);
        return Router.Reply.ok(null, "已申请");
    }

    // ---- helpers ----

    private static String personId(JsonObject user) {
        return Store.text(user, "personId", "");
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
