// Part of the stand-in for the app's backend (see DemoServer): the account's paths.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.publicUser;
import static backend.DemoServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * The account's paths: signing in (an RSA key per attempt, the password encrypted with it) and the Me tab (the
 * user, the unread notices, the points' name and the live badge, the promotion state, the coupons on offer).
 * <p>
 * Records: "users" (the account: mobile, email or nickname and password; the profile fields as PublicEntity names
 * them; subjectIds and examSubjectIds, children of "subjects"; balance, integral, member, agentState), "notices"
 * (userId, status 0 unread), "settings" (integralAlias, agentRule), "coupons" and "userCoupons" (userId, couponId:
 * the coupons taken), which the coupon jobs keep.
 */
class Account {

    private final DemoServer server;
    private final Map<String, KeyPair> rsaKeys = new HashMap<>();

    Account(DemoServer server) {
        this.server = server;
        server.route("api/user/getKeyMap", this::keyMap);
        server.route("api/user/login", this::login);
        server.route("api/user/thirdPartySwitch", p -> ok(server.data.getAsJsonObject("thirdPartySwitch")));
        server.route("api/user/getUserInfo", this::userInfo);
        server.route("api/op/countReceiveAffiche", this::unreadNotices);
        server.route("/api/index/getIntegralAlias", this::integralAlias);
        server.route("api/agent/user/checkAgentUser", this::agentState);
        server.route("api/op/findForUsersCouponList", this::couponsOnOffer);
    }

    private JsonObject keyMap(Map<String, String> params) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            String sign = UUID.randomUUID().toString();
            rsaKeys.put(sign, pair);
            JsonObject entity = new JsonObject();
            entity.addProperty("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            entity.addProperty("sign", sign);
            return ok(entity);
        } catch (Exception e) {
            return fail(e.getMessage());
        }
    }

    private JsonObject login(Map<String, String> params) {
        KeyPair pair = rsaKeys.remove(params.get("rsaSign"));
        if (pair == null) {
            return fail("key expired");
        }
        String password;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            password = new String(cipher.doFinal(Base64.getDecoder().decode(params.get("userPassword"))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail("password unreadable");
        }
        JsonObject user = server.userByAccount(params.get("account"));
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return fail("wrong account or password");
        }
        JsonObject answer = ok(publicUser(user));
        answer.addProperty("sessionId", server.openSession(user));
        return answer;
    }

    /**
     * The fields that the app encrypted with the key handed out under its rsaSign field, decrypted (a key serves one
     * request); null when the key is unknown or a field unreadable.
     */
    String[] decrypt(Map<String, String> params, String... fields) {
        KeyPair pair = rsaKeys.remove(params.get("rsaSign"));
        String[] texts = new String[fields.length];
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            for (int i = 0; i < fields.length; i++) {
                texts[i] = new String(cipher.doFinal(Base64.getDecoder().decode(params.get(fields[i]))),
                        StandardCharsets.UTF_8);
            }
            return texts;
        } catch (Exception e) {
            return null;
        }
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
