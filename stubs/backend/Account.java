// Part of the stand-in for the app's backend (see DemoServer): the account's paths.
package backend;

import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.publicUser;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/** The account's paths: signing in (an RSA key per attempt, the password encrypted with it). */
class Account {

    private final DemoServer server;
    private final Map<String, KeyPair> rsaKeys = new HashMap<>();

    Account(DemoServer server) {
        this.server = server;
        server.route("api/user/getKeyMap", this::keyMap);
        server.route("api/user/login", this::login);
        server.route("api/user/thirdPartySwitch", p -> ok(server.data.getAsJsonObject("thirdPartySwitch")));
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
}
