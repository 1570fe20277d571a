package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stands in for the app server's account service: verify codes (printed to the console as an SMS
 * gateway would send them), register, login, password reset, third-party login and binding, the
 * profile and account cancellation, plus the invite and sign-in pages. Collections: {@code users}
 * (the profile fields of the app's UserInfo, plus {@code personId} and {@code password}),
 * {@code sessions} ({@code token, personId}), {@code verifyCodes}, {@code sysFlags} (the profile
 * tabs), {@code signIns}. Passwords arrive in the app's wire format: Base64 of the password with
 * Base64 of the phone spliced in at a random index.
 */
public final class AccountRoutes implements Routes {

    /** Text fields of a profile; missing ones are answered as "". */
    static final String[] TEXT_FIELDS = {"backGround", "nickName", "brithday", "unionPay", "signature", "headPath",
            "userName", "weibo", "brithplace", "wechart", "cover", "alipay", "email", "residence", "idCard",
            "introduction", "telphone", "qq", "field", "inviteCode", "typeName"};
    /** Number fields of a profile; missing ones are answered as 0. */
    static final String[] NUMBER_FIELDS = {"readCount", "attNum", "subNum", "sex", "joinNum", "articleNum",
            "praiseNum", "integralNum", "collectionNum", "isBlack", "vType"};
    /** The fields saveUserInfo may change. */
    private static final String[] EDITABLE = {"userName", "nickName", "signature", "email", "residence", "inviteCode",
            "headPath", "sex", "wechart", "qq", "brithday", "introduction"};
    /** Third-party platform keys (the profile field and the sign-in platform names) to the profile field. */
    private static final Map<String, String> PLATFORMS = Map.of("wechart", "wechart", "wxsession", "wechart",
            "wechat", "wechart", "weixin", "wechart", "qq", "qq", "weibo", "weibo", "sina", "weibo");
    private static final Map<String, String> PLATFORM_NAMES = Map.of("wechart", "微信", "qq", "QQ", "weibo", "微博");
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    @Override
    public String seed() {
        return "account.json";
    }

    @Override
    public void register(Router r) {
        r.post("sendVerifyCode", AccountRoutes::sendVerifyCode);
        r.post("register", AccountRoutes::registerUser);
        r.post("login", AccountRoutes::login);
        r.post("resetPassword", AccountRoutes::resetPassword);
        r.post("thirdPartyLogin", AccountRoutes::thirdPartyLogin);
        r.post("thirdPartyBind", AccountRoutes::thirdPartyBind);
        r.post("getUserInfo", AccountRoutes::getUserInfo);
        r.post("saveUserInfo", AccountRoutes::saveUserInfo);
        r.post("cancelAccount", AccountRoutes::cancelAccount);
        r.page("goInvitePage", AccountRoutes::invitePage);
        r.page("signInPage", AccountRoutes::signInPage);
    }

    // ---- routes ----

    private static Object sendVerifyCode(Request req) {
        String phone = phone(req, "telPhone");
        int type = req.num("type", 1);
        if (type != 1 && type != 2) {
            throw new Router.ApiError(400, "验证码类型错误");
        }
        if (type == 2 && userByPhone(req.store(), phone) == null) {
            throw new Router.ApiError(400, "该手机号未注册");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("code", code);
        o.addProperty("type", type);
        o.addProperty("used", false);
        o.addProperty("expireAt", System.currentTimeMillis() + CODE_LIFETIME_MS);
        o.addProperty("createTime", Store.now());
        req.store().insert("verifyCodes", null, o);
        System.out.println("[sms] " + phone + " -> " + code);
        return Router.Reply.ok(null, "验证码已发送");
    }

    private static Object registerUser(Request req) {
        Store store = req.store();
        String phone = phone(req, "telphone");
        JsonObject code = verifyCode(req, phone, 1);
        String password = newPassword(req, phone);
        if (userByPhone(store, phone) != null) {
            throw new Router.ApiError(400, "该手机号已注册");
        }
        String userName = req.str("userName", "").trim();
        userName = userName.isEmpty() ? "u" + phone : userName;
        if (store.find("users", "userName", userName) != null) {
            throw new Router.ApiError(400, "用户名已存在");
        }
        String[] platform = platform(req);
        if (platform != null) {
            checkPlatformFree(store, platform, null);
        }
        JsonObject u = new JsonObject();
        u.addProperty("telphone", phone);
        u.addProperty("password", password);
        u.addProperty("userName", userName);
        u.addProperty("nickName", "济源网友" + phone.substring(7));
        u.addProperty("inviteCode", newInviteCode(store));
        u.addProperty("createTime", Store.now());
        if (platform != null) {
            u.addProperty(platform[0], platform[1]);
        }
        code.addProperty("used", true);
        store.insert("users", "personId", u);
        return Router.Reply.ok(null, "注册成功");
    }

    private static Object login(Request req) {
        String phone = phone(req, "telphone");
        JsonObject u = checkPassword(req, phone);
        return Router.Reply.ok(newSession(req.store(), u), "登录成功");
    }

    private static Object resetPassword(Request req) {
        Store store = req.store();
        String phone = phone(req, "telphone");
        JsonObject u = userByPhone(store, phone);
        if (u == null) {
            throw new Router.ApiError(400, "该手机号未注册");
        }
        JsonObject code = verifyCode(req, phone, 2);
        String password = newPassword(req, phone);
        code.addProperty("used", true);
        u.addProperty("password", password);
        String personId = Store.text(u, "personId", "");
        store.deleteWhere("sessions", s -> Store.matches(s, "personId", personId));
        return Router.Reply.ok(null, "重置成功");
    }

    /**
     * With telphone and password: checks them and binds the platform account to that user. Without
     * them: signs in the user the platform account is bound to (404 when it is bound to none).
     */
    private static Object thirdPartyLogin(Request req) {
        Store store = req.store();
        String[] platform = requirePlatform(req);
        JsonObject u;
        if (req.has("telphone")) {
            u = checkPassword(req, phone(req, "telphone"));
            checkPlatformFree(store, platform, u);
            u.addProperty(platform[0], platform[1]);
        } else {
            u = userByPlatform(store, platform);
            if (u == null) {
                throw new Router.ApiError(404, "该" + PLATFORM_NAMES.get(platform[0]) + "账号未绑定手机号");
            }
        }
        return Router.Reply.ok(newSession(store, u), "登录成功");
    }

    /**
     * Signed in: binds the platform account to the current user. Signed out (the login screen after
     * the platform's sign-in, and the bind screen right after a register that carried the platform
     * account): signs in the user it is bound to, or answers no session when it is bound to none.
     */
    private static Object thirdPartyBind(Request req) {
        Store store = req.store();
        String[] platform = requirePlatform(req);
        JsonObject u = req.user();
        if (u != null) {
            checkPlatformFree(store, platform, u);
            u.addProperty(platform[0], platform[1]);
            JsonObject account = new JsonObject();
            account.addProperty("token", req.token());
            account.addProperty("personId", Store.text(u, "personId", ""));
            return Router.Reply.ok(account, "绑定成功");
        }
        u = userByPlatform(store, platform);
        if (u == null) {
            return Router.Reply.ok(null, "该" + PLATFORM_NAMES.get(platform[0]) + "账号未绑定手机号");
        }
        return Router.Reply.ok(newSession(store, u), "绑定成功");
    }

    /** The signed-in user's profile, or with {@code otherId} that user's. */
    private static Object getUserInfo(Request req) {
        String otherId = req.str("otherId", "").trim();
        JsonObject u;
        if (otherId.isEmpty()) {
            u = req.requireUser();
        } else {
            u = req.store().find("users", "personId", otherId);
            if (u == null) {
                throw new Router.ApiError(404, "用户不存在");
            }
        }
        return userView(req.store(), u, req.user());
    }

    private static Object saveUserInfo(Request req) {
        Store store = req.store();
        JsonObject u = req.requireUser();
        JsonObject changes = new JsonObject();
        for (String key : EDITABLE) {
            String value = req.str(key);
            if (value == null) {
                continue;
            }
            value = value.trim();
            switch (key) {
                case "nickName":
                    if (value.isEmpty()) {
                        throw new Router.ApiError(400, "昵称不能为空");
                    }
                    if (value.length() > 20) {
                        throw new Router.ApiError(400, "昵称不能超过20个字");
                    }
                    break;
                case "userName":
                    if (value.isEmpty()) {
                        throw new Router.ApiError(400, "用户名不能为空");
                    }
                    JsonObject owner = store.find("users", "userName", value);
                    if (owner != null && owner != u) {
                        throw new Router.ApiError(400, "用户名已存在");
                    }
                    break;
                case "signature":
                    if (value.length() > 60) {
                        throw new Router.ApiError(400, "签名不能超过60个字");
                    }
                    break;
                case "email":
                    if (!value.isEmpty() && !value.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
                        throw new Router.ApiError(400, "邮箱格式不正确");
                    }
                    break;
                case "headPath":
                    if (value.isEmpty()) {
                        throw new Router.ApiError(400, "请上传头像");
                    }
                    break;
                case "sex":
                    if (!value.equals("1") && !value.equals("2")) {
                        throw new Router.ApiError(400, "性别参数错误");
                    }
                    changes.addProperty(key, Integer.parseInt(value));
                    continue;
                case "wechart":
                case "qq":
                    if (!value.isEmpty()) {
                        checkPlatformFree(store, new String[]{key, value}, u);
                    }
                    break;
                case "inviteCode":
                    JsonObject holder = value.isEmpty() ? null : store.find("users", "inviteCode", value);
                    if (holder != null && holder != u) {
                        throw new Router.ApiError(400, "该编号已被使用");
                    }
                    break;
                default:
                    break;
            }
            changes.addProperty(key, value);
        }
        if (changes.size() == 0) {
            throw new Router.ApiError(400, "没有需要修改的资料");
        }
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            u.add(e.getKey(), e.getValue());
        }
        return Router.Reply.ok(null, "保存成功");
    }

    private static Object cancelAccount(Request req) {
        JsonObject u = req.requireUser();
        String personId = Store.text(u, "personId", "");
        req.store().delete("users", "personId", personId);
        req.store().deleteWhere("sessions", s -> Store.matches(s, "personId", personId));
        return Router.Reply.ok(null, "账户已注销");
    }

    // ---- pages ----

    /** The signed-in user's invite code, how many users gave it, and the rules text. */
    private static String invitePage(Request req) {
        JsonObject u = req.user();
        if (u == null) {
            throw new Router.ApiError(401, "请先登录");
        }
        String personId = Store.text(u, "personId", "");
        int invited = req.store().where("users", "inviterId", personId).size();
        JsonObject text = PageRoutes.text(req.store(), "goInvitePage");
        return Html.doc(Store.text(text, "title", "邀请好友"),
                "<p>我的邀请码</p><p style=\"font-size:28px;font-weight:bold;letter-spacing:4px\">"
                        + Html.esc(Store.text(u, "inviteCode", "")) + "</p>"
                        + "<p>已成功邀请 <b>" + invited + "</b> 人</p>"
                        + Html.paragraphs(Store.text(text, "content", "")));
    }

    /**
     * Daily sign-in: shows the points and the run of consecutive days; {@code action=sign} signs
     * in for today once, adding the page's {@code points} to the user's integralNum.
     */
    private static String signInPage(Request req) {
        Store store = req.store();
        JsonObject u = req.user();
        if (u == null) {
            throw new Router.ApiError(401, "请先登录");
        }
        String personId = Store.text(u, "personId", "");
        JsonObject text = PageRoutes.text(store, "signInPage");
        long points = Store.number(text, "points", 5);
        String today = Store.today();
        boolean signed = !store.filter("signIns", s -> Store.matches(s, "personId", personId) && Store.matches(s, "date", today)).isEmpty();
        String notice = "";
        if ("sign".equals(req.str("action")) && !signed) {
            JsonObject s = new JsonObject();
            s.addProperty("personId", personId);
            s.addProperty("date", today);
            s.addProperty("points", points);
            s.addProperty("createTime", Store.now());
            store.insert("signIns", "signInId", s);
            u.addProperty("integralNum", Store.number(u, "integralNum", 0) + points);
            signed = true;
            notice = "<p>签到成功，积分 +" + points + "</p>";
        }
        int days = 0;
        LocalDate day = LocalDate.now();
        if (!signed) {
            day = day.minusDays(1);
        }
        while (true) {
            String d = day.toString();
            if (store.filter("signIns", s -> Store.matches(s, "personId", personId) && Store.matches(s, "date", d)).isEmpty()) {
                break;
            }
            days++;
            day = day.minusDays(1);
        }
        String button = signed ? "<p class=\"muted\">今日已签到</p>"
                : "<p><a class=\"btn\" href=\"signInPage?action=sign&personId=" + Html.esc(personId) + "\">立即签到</a></p>";
        return Html.doc(Store.text(text, "title", "每日签到"), notice
                + "<p>我的积分：<b>" + Store.number(u, "integralNum", 0) + "</b></p>"
                + "<p>已连续签到 <b>" + days + "</b> 天</p>" + button
                + Html.paragraphs(Store.text(text, "content", "")));
    }

    // ---- helpers other areas may use ----

    /**
     * A user as the app's UserInfo reads it: no password, every text field at least "", every
     * count at least 0, the profile tabs from {@code sysFlags}; the phone is masked for others.
     * Follow counts, whether the viewer follows or blocked the user, and the user's own unread
     * message count are computed from the store.
     */
    public static JsonObject userView(Store store, JsonObject user, JsonObject viewer) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        for (String f : TEXT_FIELDS) {
            if (Store.text(out.get(f)) == null) {
                out.addProperty(f, "");
            }
        }
        for (String f : NUMBER_FIELDS) {
            if (Store.text(out.get(f)) == null) {
                out.addProperty(f, 0);
            }
        }
        String personId = Store.text(user, "personId", "");
        String viewerId = viewer == null ? null : Store.text(viewer, "personId", "");
        out.addProperty("attNum", store.where("follows", "personId", personId).size());
        out.addProperty("subNum", store.where("follows", "subscriptionId", personId).size());
        out.addProperty("isSub", viewerId != null && SocialRoutes.follows(store, viewerId, personId));
        out.addProperty("isBlack", viewerId != null && SocialRoutes.blocked(store, viewerId, personId) ? 1 : 0);
        if (viewer == user) {
            out.addProperty("readCount", MineRoutes.unread(store, personId));
        }
        JsonArray tabs = new JsonArray();
        for (JsonObject flag : Store.sorted(store.all("sysFlags"), "sysFlag", false)) {
            JsonObject tab = new JsonObject();
            tab.addProperty("sysFlag", Store.text(flag, "sysFlag", ""));
            tab.addProperty("sysName", Store.text(flag, "sysName", ""));
            tabs.add(tab);
        }
        out.add("collectionList", tabs);
        out.add("releaseList", tabs.deepCopy());
        String phone = Store.text(out, "telphone", "");
        if (viewer != user && phone.length() == 11) {
            out.addProperty("telphone", phone.substring(0, 3) + "****" + phone.substring(7));
        }
        return out;
    }

    public static JsonObject userByPhone(Store store, String phone) {
        return store.find("users", "telphone", phone);
    }

    /** Opens a session for the user and answers what the app's AccountInfo reads. */
    public static JsonObject newSession(Store store, JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        s.addProperty("personId", Store.text(user, "personId", ""));
        s.addProperty("createTime", Store.now());
        store.insert("sessions", null, s);
        JsonObject account = new JsonObject();
        account.addProperty("token", Store.text(s, "token", ""));
        account.addProperty("personId", Store.text(s, "personId", ""));
        return account;
    }

    /** Decodes the app's password format; null when it is not that format for this phone. */
    static String decodePassword(String phone, String wire) {
        String tel = Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8));
        for (int i = wire.indexOf(tel); i >= 0; i = wire.indexOf(tel, i + 1)) {
            try {
                byte[] plain = Base64.getDecoder().decode(wire.substring(0, i) + wire.substring(i + tel.length()));
                return new String(plain, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // not this occurrence
            }
        }
        return null;
    }

    // ---- private helpers ----

    private static String phone(Request req, String key) {
        String phone = req.need(key, "请输入手机号");
        if (!phone.matches("^1\\d{10}$")) {
            throw new Router.ApiError(400, "手机号不合法");
        }
        return phone;
    }

    private static JsonObject checkPassword(Request req, String phone) {
        String wire = req.need("password", "请输入密码");
        JsonObject u = userByPhone(req.store(), phone);
        if (u == null) {
            throw new Router.ApiError(400, "该手机号未注册");
        }
        String plain = decodePassword(phone, wire);
        if (plain == null || !plain.equals(Store.text(u, "password", null))) {
            throw new Router.ApiError(400, "密码错误");
        }
        return u;
    }

    private static String newPassword(Request req, String phone) {
        String plain = decodePassword(phone, req.need("password", "请输入密码"));
        if (plain == null) {
            throw new Router.ApiError(400, "密码格式错误");
        }
        if (plain.length() < 6 || plain.length() > 20) {
            throw new Router.ApiError(400, "密码长度为6-20位");
        }
        return plain;
    }

    /** The newest unused code of that type for the phone, checked against the request's {@code code}. */
    private static JsonObject verifyCode(Request req, String phone, int type) {
        String code = req.need("code", "请输入验证码");
        List<JsonObject> codes = req.store().filter("verifyCodes", o -> Store.matches(o, "phone", phone)
                && Store.matches(o, "type", type) && !"true".equals(Store.text(o.get("used"))));
        if (codes.isEmpty()) {
            throw new Router.ApiError(400, "请先获取验证码");
        }
        JsonObject last = codes.get(codes.size() - 1);
        if (!code.equals(Store.text(last, "code", null))) {
            throw new Router.ApiError(400, "验证码错误");
        }
        if (System.currentTimeMillis() > Store.number(last, "expireAt", 0)) {
            throw new Router.ApiError(400, "验证码已过期，请重新获取");
        }
        return last;
    }

    /** The platform account in the request as {field, value}, or null. */
    private static String[] platform(Request req) {
        for (String key : req.body().keySet()) {
            String field = PLATFORMS.get(key.toLowerCase());
            String value = req.str(key);
            if (field != null && value != null && !value.trim().isEmpty()) {
                return new String[]{field, value.trim()};
            }
        }
        return null;
    }

    private static String[] requirePlatform(Request req) {
        String[] p = platform(req);
        if (p == null) {
            throw new Router.ApiError(400, "缺少第三方账号信息");
        }
        return p;
    }

    private static JsonObject userByPlatform(Store store, String[] platform) {
        return store.find("users", platform[0], platform[1]);
    }

    private static void checkPlatformFree(Store store, String[] platform, JsonObject self) {
        JsonObject owner = userByPlatform(store, platform);
        if (owner != null && owner != self) {
            throw new Router.ApiError(400, "该" + PLATFORM_NAMES.get(platform[0]) + "已绑定其他账号");
        }
    }

    private static String newInviteCode(Store store) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(ThreadLocalRandom.current().nextInt(letters.length())));
            }
            if (store.find("users", "inviteCode", sb.toString()) == null) {
                return sb.toString();
            }
        }
    }
}
