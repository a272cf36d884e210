// Part of the stand-in for the app's backend (see DemoServer): the account's paths.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.publicUser;
import static backend.DemoServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * The account's paths: signing in (an RSA key per attempt, the password encrypted with it), with QQ or WeChat,
 * registering, SMS codes, a forgotten password, completing the profile (mobile, subjects, password) and the Me tab
 * (the user, the unread notices, the points' name and the live badge, the promotion state, the coupons on offer).
 * <p>
 * Records: "users" (the account: mobile, email or nickname and password; the profile fields as PublicEntity names
 * them; subjectIds and examSubjectIds, children of "subjects"; balance, integral, member, agentState; loginTime,
 * the last login: the first one asks to complete a profile without mobile or subjects), "newUser"
 * (a new account's fields), "codes" (to: a mobile or an e-mail, status, code: the last code sent for each use),
 * "thirdPartyUsers" (appType, appId, cusName, avatar and userId once bound to an account),
 * "notices" (userId, status 0 unread), "settings" (integralAlias, agentRule), "coupons" and "userCoupons" (userId,
 * couponId: the coupons taken), which the coupon jobs keep.
 */
class Account {

    private static final String WRONG_CODE = "\u9a8c\u8bc1\u7801\u9519\u8bef";
    private static final String MISMATCH = "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4";

    private final DemoServer server;
    /** The server's RSA key, and the signs given out with it, each good for one request. */
    private final KeyPair rsaKey;
    private final Set<String> rsaSigns = new HashSet<>();
    /** The SMS codes: the same sequence in every run, so that a run's steps can type the code it will print. */
    private final Random codes = new Random(2024);

    Account(DemoServer server) {
        this.server = server;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            rsaKey = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        server.route("api/user/getKeyMap", this::keyMap);
        server.route("api/user/login", this::login);
        server.route("api/user/thirdPartySwitch", p -> ok(server.data.getAsJsonObject("thirdPartySwitch")));
        server.route("api/user/sendMobileCode", p -> sendCode(p, "mobile", "SMS to "));
        server.route("api/user/sendEmailCode", p -> sendCode(p, "email", "Mail to "));
        server.route("api/user/register", this::register);
        server.route("api/user/verificationRetrieveMobileCode", p -> code(p.get("mobile"), "forgetpwdcode",
                p.get("mobileCode"), false) ? ok(JsonNull.INSTANCE) : fail(WRONG_CODE));
        server.route("api/user/retrieveUpdatePassword", this::retrievePassword);
        server.route("api/user/bindingApp", this::bindingApp);
        server.route("api/user/perfectTheData", this::perfectTheData);
        server.route("api/user/savePerfectSubject", this::saveSubjects);
        server.route("api/user/setPerfectPwd", this::setPassword);
        server.route("api/user/perfectSubject", this::subjectTree);
        server.route("api/user/getUserInfo", this::userInfo);
        server.route("api/op/countReceiveAffiche", this::unreadNotices);
        server.route("/api/index/getIntegralAlias", this::integralAlias);
        server.route("api/agent/user/checkAgentUser", this::agentState);
        server.route("api/op/findForUsersCouponList", this::couponsOnOffer);
    }

    private JsonObject keyMap(Map<String, String> params) {
        String sign = UUID.randomUUID().toString();
        rsaSigns.add(sign);
        JsonObject entity = new JsonObject();
        entity.addProperty("publicKey", Base64.getEncoder().encodeToString(rsaKey.getPublic().getEncoded()));
        entity.addProperty("sign", sign);
        return ok(entity);
    }

    /** The texts of the RSA-encrypted fields, if the request's rsaSign was given out (it is then used up), or null. */
    String[] decrypt(Map<String, String> params, String... fields) {
        if (!rsaSigns.remove(params.get("rsaSign"))) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsaKey.getPrivate());
            String[] texts = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                texts[i] = new String(cipher.doFinal(Base64.getDecoder().decode(params.get(fields[i]))),
                        StandardCharsets.UTF_8);
            }
            return texts;
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject login(Map<String, String> params) {
        String[] password = decrypt(params, "userPassword");
        if (password == null) {
            return fail("key expired");
        }
        JsonObject user = server.userByAccount(params.get("account"));
        if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(password[0])) {
            return fail("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef");
        }
        return loggedIn(user);
    }

    /** A login's answer; at the account's first login (no loginTime yet), with what its profile still lacks. */
    private JsonObject loggedIn(JsonObject user) {
        boolean first = !user.has("loginTime");
        user.addProperty("loginTime", DemoServer.time(DemoServer.now()));
        return first ? completing(user, server.openSession(user)) : signedIn(user, server.openSession(user));
    }

    private JsonObject signedIn(JsonObject user, String sessionId) {
        JsonObject answer = ok(publicUser(user));
        answer.addProperty("sessionId", sessionId);
        return answer;
    }

    /**
     * The answer of a step of completing the profile: the user and the session, with the status of what is still to
     * complete (MOBILE: no mobile; SUBJECT: no subjects), or else administrator when the account has no password.
     */
    private JsonObject completing(JsonObject user, String sessionId) {
        JsonObject answer = signedIn(user, sessionId);
        if (str(user, "mobile").isEmpty()) {
            answer.addProperty("status", "MOBILE");
        } else if (user.getAsJsonArray("subjectIds").size() == 0) {
            answer.addProperty("status", "SUBJECT");
        } else {
            answer.addProperty("administrator", str(user, "password").isEmpty());
        }
        return answer;
    }

    /** The user of a session: a signed-in user, or the account a QQ or WeChat user is bound to (null before). */
    private JsonObject sessionUser(String sessionId) {
        JsonObject session = server.userBySession(sessionId);
        return session != null && session.has("appId") ? server.byId("users", str(session, "userId")) : session;
    }

    /** A new account: the fields of "newUser" with these, saved. */
    private JsonObject newUser(String mobile, String nickname, String avatar, String password) {
        JsonObject user = server.data.getAsJsonObject("newUser").deepCopy();
        user.addProperty("id", server.nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", avatar);
        user.addProperty("password", password);
        user.addProperty("createTime", DemoServer.time(DemoServer.now()));
        server.records("users").add(user);
        return user;
    }

    /**
     * Sends a code to a mobile or an e-mail (field) for a use (status: register, forgetpwdcode, completeinforcode;
     * sendupdatecode to change the user's own, which must be someone's; sendbindcode to bind a new one, no one's),
     * kept under "codes" (to, status, code: the last one for each use) and printed as the phone or mailbox receives it.
     */
    private JsonObject sendCode(Map<String, String> params, String field, String medium) {
        String to = params.getOrDefault(field, "");
        String status = params.getOrDefault("status", "");
        boolean taken = !to.isEmpty() && !server.where("users", field, to).isEmpty();
        if (to.isEmpty()) {
            return fail("mobile".equals(field) ? "请输入手机号" : "请输入邮箱");
        } else if (status.equals("register") && taken) {
            return fail("该手机号已注册");
        } else if (status.equals("forgetpwdcode") && !taken) {
            return fail("该手机号未注册");
        } else if (status.equals("sendupdatecode") && !taken) {
            return fail("该账号未绑定");
        } else if (status.equals("sendbindcode") && taken) {
            return fail("该账号已被绑定");
        }
        server.records("codes").remove(record(to, status));
        JsonObject record = new JsonObject();
        record.addProperty("to", to);
        record.addProperty("status", status);
        record.addProperty("code", String.format("%06d", codes.nextInt(1000000)));
        server.records("codes").add(record);
        System.out.println(medium + to + ": " + str(record, "code"));
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "验证码已发送");
        return answer;
    }

    private JsonObject record(String to, String status) {
        for (JsonObject record : server.where("codes", "to", to)) {
            if (str(record, "status").equals(status)) {
                return record;
            }
        }
        return null;
    }

    /** Whether the code is the last one sent to the mobile or e-mail for that use; a code used is forgotten. */
    boolean code(String to, String status, String code, boolean use) {
        JsonObject record = record(to, status);
        boolean right = record != null && str(record, "code").equals(code);
        if (right && use) {
            server.records("codes").remove(record);
        }
        return right;
    }

    /** Whether the code is the last one sent to the mobile or e-mail, for any use. */
    boolean code(String to, String code) {
        List<JsonObject> sent = server.where("codes", "to", to);
        return code != null && !sent.isEmpty() && str(sent.get(sent.size() - 1), "code").equals(code);
    }

    private JsonObject register(Map<String, String> params) {
        String[] password = decrypt(params, "userPassword");
        String mobile = params.get("mobile");
        if (password == null) {
            return fail("key expired");
        }
        if (server.userByAccount(mobile) != null) {
            return fail("\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
        }
        if (!code(mobile, "register", params.get("code"), true)) {
            return fail(WRONG_CODE);
        }
        return ok(publicUser(newUser(mobile, mobile, "", password[0])));
    }

    private JsonObject retrievePassword(Map<String, String> params) {
        String[] password = decrypt(params, "password", "confirmPwd");
        JsonObject user = server.userByAccount(params.get("mobile"));
        if (password == null) {
            return fail("key expired");
        }
        if (!password[0].equals(password[1])) {
            return fail(MISMATCH);
        }
        if (user == null || !code(params.get("mobile"), "forgetpwdcode", params.get("mobileCode"), true)) {
            return fail(WRONG_CODE);
        }
        user.addProperty("password", password[0]);
        return ok(JsonNull.INSTANCE);
    }

    /**
     * Signing in as a QQ or WeChat user (appType, appId): the account it is bound to, or a session for the platform
     * user with the status MOBILE, until a mobile binds it to an account (perfectTheData).
     */
    private JsonObject bindingApp(Map<String, String> params) {
        JsonObject binding = null;
        for (JsonObject record : server.where("thirdPartyUsers", "appId", params.get("appId"))) {
            binding = str(record, "appType").equals(params.get("appType")) ? record : binding;
        }
        if (binding == null) {
            binding = new JsonObject();
            for (String field : new String[]{"appType", "appId", "cusName", "avatar"}) {
                binding.addProperty(field, params.getOrDefault(field, ""));
            }
            server.records("thirdPartyUsers").add(binding);
        }
        JsonObject user = server.byId("users", str(binding, "userId"));
        if (user != null) {
            return loggedIn(user);
        }
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("sessionId", server.openSession(binding));
        answer.addProperty("status", "MOBILE");
        return answer;
    }

    /**
     * Binds a mobile (with its code) to the session's account; a QQ or WeChat user is bound to the account of that
     * mobile, or to a new one without a password.
     */
    private JsonObject perfectTheData(Map<String, String> params) {
        JsonObject session = server.userBySession(params.get("sessionId"));
        String mobile = params.get("mobile");
        if (session == null) {
            return fail(LOGGED_OUT);
        }
        if (!code(mobile, "completeinforcode", params.get("mobileCode"), true)) {
            return fail(WRONG_CODE);
        }
        JsonObject user = sessionUser(params.get("sessionId"));
        JsonObject owner = server.userByAccount(mobile);
        if (user == null) {
            user = owner != null ? owner : newUser(mobile, str(session, "cusName"), str(session, "avatar"), "");
            session.add("userId", user.get("id"));
        } else if (owner != null && owner != user) {
            return fail("\u8be5\u624b\u673a\u53f7\u5df2\u7ed1\u5b9a\u5176\u4ed6\u8d26\u53f7");
        }
        user.addProperty("mobile", mobile);
        JsonObject answer = completing(user, params.get("sessionId"));
        answer.addProperty("message", "\u7ed1\u5b9a\u6210\u529f");
        return answer;
    }

    /** Saves the subjects chosen (childIds, of the subject parentId) to the session's account. */
    private JsonObject saveSubjects(Map<String, String> params) {
        JsonObject user = sessionUser(params.get("sessionId"));
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonArray ids = new JsonArray();
        for (String id : params.getOrDefault("childIds", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
        if (ids.size() == 0) {
            return fail("\u8bf7\u9009\u62e9\u79d1\u76ee");
        }
        user.add("subjectIds", ids);
        return completing(user, params.get("sessionId"));
    }

    /** The subjects by parentId (0: the majors), each with id, parentId and subjectName. */
    private JsonObject subjectTree(Map<String, String> params) {
        JsonObject tree = new JsonObject();
        for (JsonElement element : server.records("subjects")) {
            JsonObject subject = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "parentId", "subjectName"}) {
                item.add(field, subject.get(field));
            }
            if (!tree.has(str(subject, "parentId"))) {
                tree.add(str(subject, "parentId"), new JsonArray());
            }
            tree.getAsJsonArray(str(subject, "parentId")).add(item);
        }
        return ok(tree);
    }

    /** Sets the password of an account that signed in with QQ or WeChat (userId and its session as token). */
    private JsonObject setPassword(Map<String, String> params) {
        String[] password = decrypt(params, "userPassword", "confirmPassword");
        JsonObject user = server.user(params);
        if (user == null || user != sessionUser(params.get("token"))) {
            return fail(LOGGED_OUT);
        }
        if (password == null || password[0].isEmpty() || !password[0].equals(password[1])) {
            return fail(MISMATCH);
        }
        user.addProperty("password", password[0]);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject userInfo(Map<String, String> params) {
        JsonObject user = server.user(params);
        return user == null ? fail(LOGGED_OUT) : ok(publicUser(user));
    }

    private JsonObject unreadNotices(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        int unread = 0;
        for (JsonObject notice : server.where("notices", "userId", str(user, "id"))) {
            unread += notice.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return ok(new JsonPrimitive(unread));
    }

    /**
     * The name of the points, and notLive: "false" when the user has a live lesson of an owned course still to
     * come or going on today (the Me tab then shows its live badge).
     */
    private JsonObject integralAlias(Map<String, String> params) {
        JsonObject user = server.user(params);
        String today = DemoServer.time(DemoServer.now()).substring(0, 10);
        boolean live = false;
        for (JsonObject course : user == null ? List.<JsonObject>of() : Courses.owned(server, user)) {
            for (JsonObject lesson : Courses.lessons(server, course)) {
                long[] times = Courses.liveTimes(server, lesson);
                live |= times != null && times[1] > DemoServer.now() && DemoServer.time(times[0]).startsWith(today);
            }
        }
        JsonObject entity = new JsonObject();
        entity.add("name", server.data.getAsJsonObject("settings").get("integralAlias"));
        entity.addProperty("notLive", String.valueOf(!live));
        return ok(entity);
    }

    /** The user's promotion state (1: a promoter), with the promotion rules as the message. */
    private JsonObject agentState(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonObject answer = ok(user.get("agentState"));
        answer.add("message", server.data.getAsJsonObject("settings").get("agentRule"));
        return answer;
    }

    /** The coupons the user has not taken yet. */
    private JsonObject couponsOnOffer(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.records("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            boolean taken = false;
            for (JsonObject mine : server.where("userCoupons", "userId", str(user, "id"))) {
                taken |= str(mine, "couponId").equals(str(coupon, "id"));
            }
            if (!taken) {
                coupon.addProperty("receive", false);
                list.add(coupon);
            }
        }
        return ok(list);
    }
}
