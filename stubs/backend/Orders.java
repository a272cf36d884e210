// Part of the stand-in for the app's backend (see DemoServer): orders, payments, the account, coupons, gift cards,
// memberships and package activation.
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

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Buying: an order's goods come as shopData "id-TYPE-count,..." (COURSE, MEMBER, EXAM a paper of "examPapers", QA a
 * question of "questions"; ACCOUNT "0-ACCOUNT-amount" is a recharge). The server prices them with a coupon of the user
 * or an offer, keeps the order, and pays it from the balance, or hands Alipay / WeChat Pay a notify_url that the
 * payment service calls once the user paid. A paid order delivers its goods: a course to "userCourses" (a package with
 * requiredIds first waits for its activation, status 0), a membership to "userMembers" and the user's member flag, a
 * question its status 1, a recharge to the user's balance; a paid EXAM order is the paper's purchase.
 * <p>
 * Records: "orders" (orderNo, userId, orderType COMMON/ACCOUNT, orderStatus INIT/SUCCESS/CANCEL, payType, prices,
 * couponCode, activityId, orderDetailsList), "accountHistories" (userId, actHistoryType, trxAmount, createTime),
 * "coupons" (type 1 a discount of limitAtion tenths, 2 limitAtion off; minAmount; timeType 1 until endTime, 2 for
 * ever; for the courseIds, or all when none) and "userCoupons" (userId, couponId: taken; couponCode, status 5
 * used), "offers" (activityType 1 subAmount off from askAmount, 2 gift courseIds/couponIds from askAmount),
 * "giftCards" (userId 0 while nobody has it, cardType 1/3 an amount, 2 courseIds; code, codePwd; useType 2 used),
 * "members" (memberName, price, days), "userMembers" (userId, memberId, beginTime, endTime); "payTypes".
 */
class Orders {

    private static final int COURSE_DAYS = 365;
    /** The goods of each type of line: their records, and the fields of their name and price. */
    private static final Map<String, String[]> GOODS = Map.of("COURSE", new String[]{"courses", "courseName", "realPrice"},
            "MEMBER", new String[]{"members", "memberName", "price"}, "EXAM", new String[]{"examPapers", "name", "price"},
            "QA", new String[]{"questions", "context", "fee"});

    private final DemoServer server;

    Orders(DemoServer server) {
        this.server = server;
        server.route("api/order/pay/queryPayTypeList", p -> ok(server.data.get("payTypes")));
        server.route("api/order/initOrder", this::initOrder);
        server.route("api/order/getOrderShopList", this::prices);
        server.route("api/order/createOrder", this::createOrder);
        server.route("api/pay/gotoPay", this::gotoPay);
        server.route("api/pay/notify", this::paid);
        server.route("api/order/queryOrderData", this::orderData);
        server.route("api/order/queryUserOrderList", this::orderList);
        server.route("api/order/orderInfoActivity", this::orderGifts);
        server.route("api/order/cancelOrder", this::cancel);
        server.route("api/account/myAccount", this::account);
        server.route("/api/account/queryUserAccountHistories", p -> userPage(p, "accountHistories"));
        server.route("api/op/couponList", this::couponList);
        server.route("api/op/showCouponShopData", this::couponCourses);
        server.route("api/op/giftCardList", this::giftCards);
        server.route("api/op/activateGiftCardCode", this::activateGiftCard);
        server.route("api/user/queryUserMemberList", p -> ok(server.records("members")));
        server.route("api/user/queryMyMember", this::myMember);
        server.route("api/user/userMemberBuyRecord", this::memberOrders);
        server.route("api/course/getCourseBuyCourseBuyRecordById", this::packageCourses);
        server.route("api/course/activationPackage", this::activatePackage);
    }

    /** An order's goods priced for a user: their lines, the sums, and the coupon and offer that apply. */
    private class Quote {
        final List<JsonObject> lines = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> offers = new ArrayList<>();
        double sum;
        double off;
        JsonObject coupon;
        JsonObject offer;
        String error;

        Quote(JsonObject user, String shopData, String activityId, String couponCode) {
            for (String item : shopData.split(",")) {
                String[] parts = item.split("-", 3);
                JsonObject line = line(parts[1], parts[0], parts[2]);
                if (line == null) {
                    error = "商品不存在";
                    return;
                }
                sum += line.get("price").getAsDouble();
                lines.add(line);
            }
            if (isRecharge()) {
                return;
            }
            for (JsonObject mine : server.where("userCoupons", "userId", str(user, "id"))) {
                JsonObject coupon = server.byId("coupons", str(mine, "couponId"));
                if (usable(mine, coupon) && sum >= coupon.get("minAmount").getAsDouble() && covers(coupon)) {
                    coupons.add(mine);
                    if (code(mine).equals(couponCode)) {
                        this.coupon = mine;
                    }
                }
            }
            for (JsonElement element : server.records("offers")) {
                JsonObject offer = element.getAsJsonObject();
                if (sum >= offer.get("askAmount").getAsDouble()) {
                    offers.add(offer);
                    if (str(offer, "id").equals(activityId)) {
                        this.offer = offer;
                    }
                }
            }
            if (couponCode != null && !couponCode.isEmpty() && coupon == null) {
                error = "优惠券不可用";
            } else if (activityId != null && !activityId.isEmpty() && !activityId.equals("0") && offer == null) {
                error = "优惠活动不可用";
            }
            if (coupon != null) {
                JsonObject kind = server.byId("coupons", str(coupon, "couponId"));
                double value = kind.get("limitAtion").getAsDouble();
                off += kind.get("type").getAsInt() == 1 ? sum * (10 - value) / 10 : Math.min(value, sum);
            }
            if (offer != null && str(offer, "activityType").equals("1")) {
                off += offer.get("subAmount").getAsDouble();
            }
            off = round(Math.min(off, sum));
        }

        boolean isRecharge() {
            return str(lines.get(0), "shopType").equals("ACCOUNT");
        }

        double real() {
            return round(sum - off);
        }

        /** A line priced with its share of the discount, as the order's shopVoList and orderDetailsList give it. */
        JsonObject priced(JsonObject line) {
            JsonObject priced = line.deepCopy();
            priced.addProperty("realPrice", sum == 0 ? 0 : round(line.get("price").getAsDouble() * real() / sum));
            return priced;
        }

        /** Whether the coupon is for every course or for a course of the order. */
        private boolean covers(JsonObject coupon) {
            for (JsonObject line : lines) {
                if (str(line, "shopType").equals("COURSE")
                        && (forAll(coupon) || coupon.getAsJsonArray("courseIds").contains(line.get("shopId")))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** One line of goods (shopId, shopType, buyNum, shopName, price, validDay), or null when there is no such thing. */
    private JsonObject line(String type, String id, String count) {
        JsonObject line = new JsonObject();
        line.addProperty("shopId", Integer.parseInt(id));
        line.addProperty("shopType", type);
        line.addProperty("buyNum", 1);
        double price;
        if (type.equals("ACCOUNT")) {
            price = Double.parseDouble(count);
            line.addProperty("shopName", "账户充值" + price + "元");
            if (price <= 0) {
                return null;
            }
        } else {
            String[] fields = GOODS.get(type);
            JsonObject goods = fields == null ? null : server.byId(fields[0], id);
            if (goods == null) {
                return null;
            }
            line.addProperty("buyNum", Integer.parseInt(count));
            line.addProperty("shopName", str(goods, fields[1]));
            price = goods.get(fields[2]).getAsDouble() * Integer.parseInt(count);
            line.addProperty("validDay", type.equals("MEMBER") ? goods.get("days").getAsInt() : COURSE_DAYS);
        }
        line.addProperty("price", round(price));
        return line;
    }

    private JsonObject initOrder(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        Quote quote = new Quote(user, params.get("shopData"), null, null);
        if (quote.error != null) {
            return fail(quote.error);
        }
        JsonObject entity = new JsonObject();
        entity.add("shopVoList", lines(quote));
        JsonArray coupons = new JsonArray();
        for (JsonObject mine : quote.coupons) {
            JsonObject kind = server.byId("coupons", str(mine, "couponId"));
            JsonObject item = new JsonObject();
            item.addProperty("couponCode", code(mine));
            item.add("type", kind.get("type"));
            item.addProperty("status", 1);
            item.add("endTime", kind.get("endTime"));
            item.add("coupon", kind);
            coupons.add(item);
        }
        entity.add("couponCodeList", coupons);
        JsonArray offers = new JsonArray();
        quote.offers.forEach(offers::add);
        entity.add("activityList", offers);
        entity.add("orderPrice", orderPrice(quote));
        entity.add("userAccount", balance(user));
        return ok(entity);
    }

    private JsonObject prices(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        Quote quote = new Quote(user, params.get("shopData"), params.get("activityId"), params.get("couponCode"));
        if (quote.error != null) {
            return fail(quote.error);
        }
        JsonObject entity = new JsonObject();
        entity.add("shopVoList", lines(quote));
        entity.add("orderPrice", orderPrice(quote));
        entity.addProperty("sumDiscountPrice", quote.off);
        entity.addProperty("sumRealPrice", quote.real());
        return ok(entity);
    }

    private JsonArray lines(Quote quote) {
        JsonArray lines = new JsonArray();
        for (JsonObject line : quote.lines) {
            lines.add(quote.priced(line));
        }
        return lines;
    }

    private static JsonObject orderPrice(Quote quote) {
        JsonObject price = new JsonObject();
        price.addProperty("memberSubPrice", 0.0);
        price.addProperty("freightPrice", 0.0);
        price.addProperty("yhPrice", quote.off);
        price.addProperty("realPrice", quote.real());
        return price;
    }

    private static JsonObject balance(JsonObject user) {
        JsonObject account = new JsonObject();
        account.add("balance", user.get("balance"));
        return account;
    }

    /** Creates the order; paid from the balance at once when the user pays that way (orderStatus SUCCESS). */
    private JsonObject createOrder(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        Quote quote = new Quote(user, params.get("shopData"), params.get("activityId"), params.get("couponCode"));
        String payType = params.getOrDefault("payType", "");
        if (quote.error != null) {
            return fail(quote.error);
        }
        if (payType.equals("ACCOUNT") && quote.isRecharge()) {
            return fail("充值请用支付宝或微信支付");
        } else if (payType.equals("ACCOUNT") && user.get("balance").getAsDouble() < quote.real()) {
            return fail("账户余额不足");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", server.nextId("orders"));
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", order.get("id").getAsInt()));
        order.add("userId", user.get("id"));
        order.addProperty("orderType", quote.isRecharge() ? "ACCOUNT" : "COMMON");
        order.addProperty("orderStatus", "INIT");
        order.addProperty("payType", payType);
        order.addProperty("createTime", time(DemoServer.now()));
        order.addProperty("sumPrice", round(quote.sum));
        order.addProperty("yhPrice", quote.off);
        order.addProperty("realPrice", quote.real());
        order.addProperty("freightPrice", 0.0);
        order.addProperty("couponCode", quote.coupon == null ? "" : code(quote.coupon));
        order.addProperty("activityId", quote.offer == null ? 0 : quote.offer.get("id").getAsInt());
        JsonArray details = new JsonArray();
        for (JsonObject line : quote.lines) {
            JsonObject detail = quote.priced(line);
            detail.add("createTime", order.get("createTime"));
            details.add(detail);
        }
        order.add("orderDetailsList", details);
        server.records("orders").add(order);
        if (payType.equals("ACCOUNT")) {
            pay(order, payType);
        }
        JsonObject entity = new JsonObject();
        entity.add("orderNo", order.get("orderNo"));
        entity.add("orderStatus", order.get("orderStatus"));
        entity.add("realPrice", order.get("realPrice"));
        return ok(entity);
    }

    /**
     * Pays an unpaid order: from the balance, or hands the payment service what it needs (Alipay's orderInfo,
     * WeChat Pay's weixinInfo), with the notify_url that it calls once the user paid.
     */
    private JsonObject gotoPay(Map<String, String> params) {
        JsonObject user = server.user(params);
        List<JsonObject> found = server.where("orders", "orderNo", params.getOrDefault("orderNo", ""));
        if (user == null) {
            return fail(LOGGED_OUT);
        } else if (found.isEmpty() || !str(found.get(0), "userId").equals(str(user, "id"))) {
            return fail("订单不存在");
        }
        JsonObject order = found.get(0);
        String payType = params.getOrDefault("payType", "");
        double price = order.get("realPrice").getAsDouble();
        if (!str(order, "orderStatus").equals("INIT")) {
            return fail("订单已支付或已取消");
        } else if (payType.equals("ACCOUNT")) {
            if (str(order, "orderType").equals("ACCOUNT")) {
                return fail("充值请用支付宝或微信支付");
            } else if (user.get("balance").getAsDouble() < price) {
                return fail("账户余额不足");
            }
            pay(order, payType);
            return ok(JsonNull.INSTANCE);
        }
        String notify = notifyUrl(order, payType);
        JsonObject answer = ok(JsonNull.INSTANCE);
        if (payType.equals("ALIPAY")) {
            answer.addProperty("orderInfo", "app_id=newdemo&out_trade_no=" + str(order, "orderNo") + "&total_amount="
                    + price + "&notify_url=" + URLEncoder.encode(notify, StandardCharsets.UTF_8));
        } else if (payType.equals("WEIXIN")) {
            JsonObject info = new JsonObject();
            info.addProperty("appid", "newdemo-wx");
            info.addProperty("partnerid", "newdemo");
            info.addProperty("prepayid", "wx" + str(order, "orderNo"));
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", str(order, "orderNo"));
            info.addProperty("timestamp", String.valueOf(DemoServer.now()));
            info.addProperty("notify_url", notify);
            answer.add("weixinInfo", info);
        } else {
            return fail("不支持的支付方式");
        }
        return answer;
    }

    /** The payment service's call once the user paid: a signed request made by the server when it asked for it. */
    private String notifyUrl(JsonObject order, String payType) {
        String fields = "orderNo=" + str(order, "orderNo") + "&payType=" + payType + "&timestamps=" + DemoServer.now();
        String key = server.data.get("appKey").getAsString();
        return server.url() + "api/pay/notify?" + fields + "&privateKey=" + key + "&sign=" + DemoServer.md5(fields + key);
    }

    private JsonObject paid(Map<String, String> params) {
        for (JsonObject order : server.where("orders", "orderNo", params.get("orderNo"))) {
            if (str(order, "orderStatus").equals("INIT")) {
                pay(order, params.get("payType"));
            }
        }
        return ok(JsonNull.INSTANCE);
    }

    /** Marks the order paid and delivers it: balance, coupon, courses, membership, recharge, the offer's gifts. */
    private void pay(JsonObject order, String payType) {
        JsonObject user = server.byId("users", str(order, "userId"));
        String now = time(DemoServer.now());
        order.addProperty("orderStatus", "SUCCESS");
        order.addProperty("payType", payType);
        order.addProperty("payTime", now);
        if (payType.equals("ACCOUNT")) {
            addBalance(user, -order.get("realPrice").getAsDouble(), "SALES");
        }
        for (JsonObject mine : server.where("userCoupons", "userId", str(user, "id"))) {
            if (code(mine).equals(str(order, "couponCode"))) {
                mine.addProperty("status", 5);
            }
        }
        for (JsonElement element : order.getAsJsonArray("orderDetailsList")) {
            JsonObject line = element.getAsJsonObject();
            String type = str(line, "shopType");
            if (type.equals("COURSE")) {
                giveCourse(user, str(line, "shopId"), str(order, "orderNo"));
            } else if (type.equals("ACCOUNT")) {
                addBalance(user, line.get("price").getAsDouble(), "CASHLOAD");
            } else if (type.equals("MEMBER")) {
                extendMembership(user, server.byId("members", str(line, "shopId")), line.get("buyNum").getAsInt());
            } else if (type.equals("QA")) {
                server.byId("questions", str(line, "shopId")).addProperty("status", 1);
            }
        }
        JsonObject offer = server.byId("offers", str(order, "activityId"));
        if (offer != null && str(offer, "activityType").equals("2")) {
            for (JsonElement id : offer.getAsJsonArray("courseIds")) {
                giveCourse(user, id.getAsString(), str(order, "orderNo"));
            }
            for (JsonElement id : offer.getAsJsonArray("couponIds")) {
                JsonObject mine = new JsonObject();
                mine.add("userId", user.get("id"));
                mine.add("couponId", id);
                mine.addProperty("couponCode", "CP" + str(order, "orderNo") + id.getAsString());
                mine.addProperty("status", 1);
                server.records("userCoupons").add(mine);
            }
        }
    }

    private void addBalance(JsonObject user, double amount, String type) {
        user.addProperty("balance", round(user.get("balance").getAsDouble() + amount));
        JsonObject history = new JsonObject();
        history.add("userId", user.get("id"));
        history.addProperty("actHistoryType", type);
        history.addProperty("trxAmount", Math.abs(amount));
        history.addProperty("createTime", time(DemoServer.now()));
        server.records("accountHistories").add(history);
    }

    /** A course bought or given: to userCourses (a package that has requiredIds waits for its activation). */
    private void giveCourse(JsonObject user, String courseId, String orderNo) {
        int id = 0;
        for (JsonElement element : server.records("userCourses")) {
            id = Math.max(id, element.getAsJsonObject().has("id") ? element.getAsJsonObject().get("id").getAsInt() : 0);
        }
        JsonObject bought = new JsonObject();
        bought.addProperty("id", id + 1);
        bought.add("userId", user.get("id"));
        bought.addProperty("courseId", Integer.parseInt(courseId));
        bought.addProperty("createTime", time(DemoServer.now()));
        bought.addProperty("orderNo", orderNo);
        bought.addProperty("status", server.byId("courses", courseId).has("requiredIds") ? 0 : 1);
        server.records("userCourses").add(bought);
    }

    private void extendMembership(JsonObject user, JsonObject member, int count) {
        List<JsonObject> mine = server.where("userMembers", "userId", str(user, "id"));
        JsonObject membership = mine.isEmpty() ? new JsonObject() : mine.get(0);
        long now = DemoServer.now();
        if (mine.isEmpty() || seconds(str(membership, "endTime")) < now) {
            membership.add("userId", user.get("id"));
            membership.addProperty("beginTime", time(now));
            membership.addProperty("endTime", time(now));
        }
        membership.add("memberId", member.get("id"));
        membership.addProperty("endTime",
                time(seconds(str(membership, "endTime")) + member.get("days").getAsLong() * count * 86400));
        if (mine.isEmpty()) {
            server.records("userMembers").add(membership);
        }
        user.addProperty("member", true);
    }

    /** The order to pay again (by its id): its number, type, prices and goods, and the user's balance. */
    private JsonObject orderData(Map<String, String> params) {
        JsonObject order = server.byId("orders", params.getOrDefault("orderId", ""));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject entity = new JsonObject();
        entity.add("order", order);
        entity.add("userAccount", balance(server.byId("users", str(order, "userId"))));
        return ok(entity);
    }

    /** The user's orders, newest first, each line with its course's picture. */
    private JsonObject orderList(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : server.where("orders", "userId", str(user, "id"))) {
            JsonObject item = order.deepCopy();
            for (JsonElement line : item.getAsJsonArray("orderDetailsList")) {
                JsonObject course = str(line.getAsJsonObject(), "shopType").equals("COURSE")
                        ? server.byId("courses", str(line.getAsJsonObject(), "shopId")) : null;
                if (course != null) {
                    JsonObject shop = new JsonObject();
                    shop.add("course", Courses.card(server, course));
                    line.getAsJsonObject().add("shop", shop);
                }
            }
            orders.add(0, item);
        }
        return ok(server.page(orders, params));
    }

    /** What a paid order's offer gave: its courses and coupons, by name. */
    private JsonObject orderGifts(Map<String, String> params) {
        JsonObject order = server.byId("orders", params.getOrDefault("orderId", ""));
        if (order == null || !str(order, "userId").equals(params.get("userId"))) {
            return fail("订单不存在");
        }
        JsonObject offer = server.byId("offers", str(order, "activityId"));
        JsonArray courses = new JsonArray();
        JsonArray coupons = new JsonArray();
        if (offer != null && str(offer, "activityType").equals("2") && str(order, "orderStatus").equals("SUCCESS")) {
            for (JsonElement id : offer.getAsJsonArray("courseIds")) {
                courses.add(named(str(server.byId("courses", id.getAsString()), "courseName")));
            }
            for (JsonElement id : offer.getAsJsonArray("couponIds")) {
                coupons.add(named(couponName(server.byId("coupons", id.getAsString()))));
            }
        }
        JsonObject entity = new JsonObject();
        entity.add("courseList", courses);
        entity.add("couponList", coupons);
        return ok(entity);
    }

    private static JsonObject named(String name) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        return item;
    }

    private static String couponName(JsonObject coupon) {
        double value = coupon.get("limitAtion").getAsDouble();
        return coupon.get("type").getAsInt() == 1 ? value + "折折扣券" : "¥" + (int) value + "代金券";
    }

    private JsonObject cancel(Map<String, String> params) {
        JsonObject order = server.byId("orders", params.getOrDefault("orderId", ""));
        if (order == null) {
            return fail("订单不存在");
        } else if (!str(order, "orderStatus").equals("INIT")) {
            return fail("只能取消未支付的订单");
        }
        order.addProperty("orderStatus", "CANCEL");
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject account(Map<String, String> params) {
        JsonObject user = server.user(params);
        return user == null ? fail(LOGGED_OUT) : ok(balance(user));
    }

    /** A page of the user's records under a key, newest first. */
    private JsonObject userPage(Map<String, String> params, String key) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> records = new ArrayList<>(server.where(key, "userId", str(user, "id")));
        records.sort(Comparator.comparing((JsonObject record) -> str(record, "createTime")).reversed());
        return ok(server.page(records, params));
    }

    /** The user's coupons, the usable ones first, then the used and the expired ones. */
    private JsonObject couponList(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject mine : server.where("userCoupons", "userId", str(user, "id"))) {
            JsonObject kind = server.byId("coupons", str(mine, "couponId"));
            JsonObject item = new JsonObject();
            for (String field : new String[]{"type", "limitAtion", "timeType", "beginTime", "endTime"}) {
                item.add(field, kind.get(field));
            }
            item.addProperty("status", mine.has("status") ? mine.get("status").getAsInt() : 1);
            JsonObject coupon = new JsonObject();
            for (String field : new String[]{"id", "minAmount"}) {
                coupon.add(field, kind.get(field));
            }
            coupon.addProperty("settingStatus", forAll(kind) ? 2 : 1);
            if (kind.get("timeType").getAsInt() == 1) {
                coupon.addProperty("endDayNum", String.valueOf(Math.floorDiv(seconds(str(kind, "endTime")) - DemoServer.now(), 86400)));
            }
            item.add("coupon", coupon);
            items.add(item);
        }
        items.sort(Comparator.comparing(item -> item.get("status").getAsInt() == 1 && !expired(item) ? 0 : 1));
        return ok(server.page(items, params));
    }

    private static boolean expired(JsonObject item) {
        JsonObject coupon = item.getAsJsonObject("coupon");
        return coupon.has("endDayNum") && Integer.parseInt(str(coupon, "endDayNum")) <= 0;
    }

    /** The courses a coupon is for, by name. */
    private JsonObject couponCourses(Map<String, String> params) {
        JsonObject coupon = server.byId("coupons", params.getOrDefault("couponId", ""));
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        List<String> names = new ArrayList<>();
        for (JsonElement id : coupon.getAsJsonArray("courseIds")) {
            names.add(str(server.byId("courses", id.getAsString()), "courseName"));
        }
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("entity", String.join("、", names));
        return answer;
    }

    private JsonObject giftCards(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : server.where("giftCards", "userId", str(user, "id"))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "cardType", "useType", "code", "codePwd"}) {
                item.add(field, card.get(field));
            }
            JsonObject gift = new JsonObject();
            gift.add("amount", card.get("amount"));
            JsonArray courses = new JsonArray();
            for (JsonElement id : card.has("courseIds") ? card.getAsJsonArray("courseIds") : new JsonArray()) {
                courses.add(Courses.card(server, server.byId("courses", id.getAsString())));
            }
            gift.add("courseList", courses);
            item.add("giftCard", gift);
            cards.add(item);
        }
        return ok(server.page(cards, params));
    }

    /** Redeems a gift card, one of the user's (id) or any by its code (id 0), with its password: once. */
    private JsonObject activateGiftCard(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> found = params.getOrDefault("id", "0").equals("0")
                ? server.where("giftCards", "code", params.getOrDefault("code", ""))
                : server.where("giftCards", "id", params.get("id"));
        JsonObject card = found.isEmpty() ? null : found.get(0);
        if (card == null || !str(card, "codePwd").equals(params.get("codePwd"))
                || !Arrays.asList("0", str(user, "id")).contains(str(card, "userId"))) {
            return fail("卡号或密码错误");
        } else if (card.get("useType").getAsInt() != 1) {
            return fail("该卡已被使用");
        }
        card.add("userId", user.get("id"));
        card.addProperty("useType", 2);
        if (card.get("cardType").getAsInt() == 2) {
            for (JsonElement id : card.getAsJsonArray("courseIds")) {
                giveCourse(user, id.getAsString(), "");
            }
        } else {
            addBalance(user, card.get("amount").getAsDouble(), "VMLOAD");
        }
        return ok(JsonNull.INSTANCE);
    }

    /** The user's membership (null when none), sealSwitch "0": memberships are on sale. */
    private JsonObject myMember(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> mine = server.where("userMembers", "userId", str(user, "id"));
        JsonObject entity = null;
        if (!mine.isEmpty()) {
            entity = new JsonObject();
            entity.add("beginTime", mine.get(0).get("beginTime"));
            entity.add("endTime", mine.get(0).get("endTime"));
            entity.addProperty("validDay", Math.floorDiv(seconds(str(mine.get(0), "endTime")) - DemoServer.now(), 86400));
        }
        JsonObject answer = ok(entity == null ? JsonNull.INSTANCE : entity);
        answer.addProperty("sealSwitch", "0");
        return answer;
    }

    /** The memberships the user bought: the lines of the paid membership orders, newest first. */
    private JsonObject memberOrders(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : server.where("orders", "userId", str(user, "id"))) {
            for (JsonElement line : order.getAsJsonArray("orderDetailsList")) {
                if (str(order, "orderStatus").equals("SUCCESS") && str(line.getAsJsonObject(), "shopType").equals("MEMBER")) {
                    JsonObject item = line.getAsJsonObject().deepCopy();
                    item.add("createTime", order.get("payTime"));
                    item.add("price", item.get("realPrice"));
                    lines.add(0, item);
                }
            }
        }
        return ok(server.page(lines, params));
    }

    /** A bought package waiting for its activation: its courses, the required ones marked. */
    private JsonObject packageCourses(Map<String, String> params) {
        JsonObject record = record(params);
        if (record == null) {
            return fail("购买记录不存在");
        }
        JsonObject course = server.byId("courses", str(record, "courseId"));
        JsonArray list = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("courseIds")) {
            JsonObject item = new JsonObject();
            item.addProperty("required", course.getAsJsonArray("requiredIds").contains(id) ? 1 : 0);
            item.add("course", Courses.card(server, server.byId("courses", id.getAsString())));
            list.add(item);
        }
        JsonObject outer = new JsonObject();
        outer.add("packageCourseMapList", list);
        JsonObject entity = new JsonObject();
        entity.add("courseOuter", outer);
        return ok(entity);
    }

    /** Activates a bought package with the courses chosen (the required ones among them): once. */
    private JsonObject activatePackage(Map<String, String> params) {
        JsonObject record = record(params);
        if (record == null) {
            return fail("购买记录不存在");
        }
        JsonObject course = server.byId("courses", str(record, "courseId"));
        List<String> chosen = Arrays.asList(params.getOrDefault("courseIds", "").split(","));
        if (!record.has("status") || record.get("status").getAsInt() == 1) {
            return fail("该课程已激活");
        }
        JsonArray courseIds = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("courseIds")) {
            if (chosen.contains(id.getAsString())) {
                courseIds.add(id);
            } else if (course.getAsJsonArray("requiredIds").contains(id)) {
                return fail("请选择必选课程");
            }
        }
        record.addProperty("status", 1);
        record.add("courseIds", courseIds);
        return ok(JsonNull.INSTANCE);
    }

    /** The user's record of a package with required courses, by the request's recordId, or null. */
    private JsonObject record(Map<String, String> params) {
        JsonObject record = server.byId("userCourses", params.getOrDefault("recordId", ""));
        return record == null || !str(record, "userId").equals(params.get("userId"))
                || !server.byId("courses", str(record, "courseId")).has("requiredIds") ? null : record;
    }

    private static String code(JsonObject mine) {
        return mine.has("couponCode") ? str(mine, "couponCode") : "CP" + str(mine, "couponId") + "U" + str(mine, "userId");
    }

    private static boolean usable(JsonObject mine, JsonObject coupon) {
        return (!mine.has("status") || mine.get("status").getAsInt() == 1)
                && (coupon.get("timeType").getAsInt() != 1 || seconds(str(coupon, "endTime")) > DemoServer.now());
    }

    private static boolean forAll(JsonObject coupon) {
        return !coupon.has("courseIds") || coupon.getAsJsonArray("courseIds").isEmpty();
    }

    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time);
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
