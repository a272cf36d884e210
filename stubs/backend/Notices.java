// Part of the stand-in for the app's backend (see DemoServer): the user's notices and the daily check-in.
package backend;

import static backend.DemoServer.LOGGED_OUT;
import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;
import static backend.DemoServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The notices (MyMsgPresenter: the user's notices newest first by pages, reading one, deleting some) and the daily
 * check-in (DateCheckInActivityPresenter: a month's check-ins, the total, whether today's is done, checking in).
 * <p>
 * Records: "notices" (userId, msgType, status 0 unread / 1 read, context, createTime; the app reads status 1 as
 * unread), "checkIns" (userId, signDate; a seed record gives daysAgo instead, counted from the server's start),
 * "checkInScore" (the points a check-in gives, added to the user's integral).
 */
class Notices {

    private final DemoServer server;

    Notices(DemoServer server) {
        this.server = server;
        for (JsonElement element : server.records("checkIns")) {
            JsonObject checkIn = element.getAsJsonObject();
            if (checkIn.has("daysAgo")) {
                long daysAgo = checkIn.remove("daysAgo").getAsLong();
                checkIn.addProperty("signDate", time(server.startSeconds() - daysAgo * 86400));
            }
        }
        server.route("api/op/queryUserAfficheList", this::notices);
        server.route("api/op/updateReceiveStatus", this::read);
        server.route("api/op/deleteReceive", this::delete);
        server.route("api/user/querySignInList", this::monthCheckIns);
        server.route("api/user/totalSignInNum", p -> withUser(p, user -> ok(new JsonPrimitive(checkIns(user).size()))));
        server.route("api/user/processingCheckIn",
                p -> withUser(p, user -> day(user, today()) ? ok(JsonNull.INSTANCE) : fail("今日未签到")));
        server.route("api/user/saveSignIn", this::checkIn);
    }

    private JsonObject withUser(Map<String, String> params, Function<JsonObject, JsonObject> then) {
        JsonObject user = server.user(params);
        return user == null ? fail(LOGGED_OUT) : then.apply(user);
    }

    private JsonObject notices(Map<String, String> params) {
        return withUser(params, user -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject notice : server.where("notices", "userId", str(user, "id"))) {
                JsonObject item = notice.deepCopy();
                item.addProperty("status", notice.get("status").getAsInt() == 0 ? 1 : 0);
                list.add(item);
            }
            list.sort(Comparator.comparing((JsonObject notice) -> str(notice, "createTime")).reversed());
            return ok(server.page(list, params));
        });
    }

    private JsonObject read(Map<String, String> params) {
        return withUser(params, user -> {
            for (JsonObject notice : server.where("notices", "userId", str(user, "id"))) {
                if (str(notice, "id").equals(params.get("id"))) {
                    notice.addProperty("status", 1);
                    return ok(JsonNull.INSTANCE);
                }
            }
            return fail("该消息不存在");
        });
    }

    /** Deletes the notices of the ids ("1,3"). */
    private JsonObject delete(Map<String, String> params) {
        List<String> ids = Arrays.asList(params.getOrDefault("id", "").split(","));
        JsonArray notices = server.records("notices");
        int before = notices.size();
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (ids.contains(str(notices.get(i).getAsJsonObject(), "id"))) {
                notices.remove(i);
            }
        }
        return notices.size() < before ? ok(JsonNull.INSTANCE) : fail("请选择要删除的消息");
    }

    private JsonObject monthCheckIns(Map<String, String> params) {
        return withUser(params, user -> {
            String month = String.format("%s-%02d", params.get("year"), Integer.parseInt(params.get("month")));
            JsonArray list = new JsonArray();
            for (JsonObject checkIn : checkIns(user)) {
                if (str(checkIn, "signDate").startsWith(month)) {
                    JsonObject item = new JsonObject();
                    item.add("signDate", checkIn.get("signDate"));
                    list.add(item);
                }
            }
            return ok(list);
        });
    }

    /** Checks the user in for today: the points given, and how many days in a row the user has checked in. */
    private JsonObject checkIn(Map<String, String> params) {
        return withUser(params, user -> {
            if (day(user, today())) {
                return fail("今日已签到");
            }
            JsonObject checkIn = new JsonObject();
            checkIn.add("userId", user.get("id"));
            checkIn.addProperty("signDate", time(DemoServer.now()));
            server.records("checkIns").add(checkIn);
            int score = server.data.get("checkInScore").getAsInt();
            user.addProperty("integral", user.get("integral").getAsInt() + score);
            int days = 0;
            while (day(user, time(DemoServer.now() - days * 86400L).substring(0, 10))) {
                days++;
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("score", score);
            entity.addProperty("day", days);
            return ok(entity);
        });
    }

    private List<JsonObject> checkIns(JsonObject user) {
        return server.where("checkIns", "userId", str(user, "id"));
    }

    /** Whether the user checked in on a day ("yyyy-MM-dd"). */
    private boolean day(JsonObject user, String date) {
        for (JsonObject checkIn : checkIns(user)) {
            if (str(checkIn, "signDate").startsWith(date)) {
                return true;
            }
        }
        return false;
    }

    private static String today() {
        return time(DemoServer.now()).substring(0, 10);
    }
}
