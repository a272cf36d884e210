// Part of the stand-in for the app's backend (see DemoServer): the promotion centre.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The promotion centre (PrePromotionCenter, PromotionCenter, SubordinatePromoter, TotalIncome, PreSettlementAccount,
 * WeChatBinding, SettlementAccount, SettlementCenter and SettlementInterval presenters): opening promotion, the
 * promoter's income computed from the orders of the customers that promoters brought, the promoters below, the
 * settlement account, and settling what is not settled yet. The app's agentId and agentUserId are the user's id.
 * <p>
 * Records: "agents" (a promoter's network: userId of a user, whose agentState 1 says promotion is open, or nickname
 * and mobile of someone else; parentId, the agent above, 0 for none: a first-level promoter, who may invite
 * promoters below), "agentCustomers" (agentId: who brought them; userId, or nickname and mobile), "agentOrders"
 * (customerId, courseId, price, createTime: their orders through the promoters' links), "agentRates" (income: the
 * share of the customer's agent, bonus: the share of the agent above), "agentAccounts" (userId, accountType 1
 * Alipay / 2 WeChat, account, realName; the last one bound is where a settlement goes), "agentSettlements" (agentId,
 * accountId, cycleNum, orderIds settled, status 0 in review, createTime).
 */
class Promotion {

    private final DemoServer server;

    Promotion(DemoServer server) {
        this.server = server;
        server.route("api/agent/user/getAgentUserCount", p -> ok(new JsonPrimitive(openAgents())));
        server.route("api/agent/user/openExtension", this::open);
        server.route("api/agent/user/index", p -> withAgent(p.get("userId"), this::index));
        server.route("api/course/extension", p -> withAgent(p.get("userId"), agent -> courses(agent, p)));
        server.route("api/agent/user/queryChildAgentUserList", p -> withAgent(p.get("agentId"), agent -> below(agent, p)));
        server.route("api/agent/income/queryAgentIncome", p -> withAgent(p.get("userId"), agent -> ok(summary(agent))));
        server.route("api/agent/income/queryIncomeInfoList",
                p -> withAgent(p.get("agentUserId"), agent -> incomeList(incomes(agent), p)));
        server.route("api/agent/user/queryAgentUserAccount", p -> withAgent(p.get("userId"), this::accounts));
        server.route("api/agent/user/bindAccount", p -> withAgent(p.get("userId"), agent -> bind(agent, p)));
        server.route("api/agent/income/countAvailableIncome",
                p -> withAgent(p.get("userId"), agent -> ok(new JsonPrimitive(sum(available(agent)).doubleValue()))));
        server.route("api/agent/settlement/confirmSettlement", p -> withAgent(p.get("userId"), this::settle));
        server.route("api/agent/settlement/querySettlementList", p -> withAgent(p.get("agentId"), agent -> settlements(agent, p)));
        server.route("api/agent/settlement/findSettlementById",
                p -> withSettlement(p, (agent, settlement) -> settlement(agent, settlement)));
        server.route("api/agent/income/settlementInfoList",
                p -> withSettlement(p, (agent, settlement) -> incomeList(settled(agent, settlement), p)));
    }

    /** Answers for the promoter of a user id; a user whose promotion is not open is refused. */
    private JsonObject withAgent(String userId, Function<JsonObject, JsonObject> then) {
        JsonObject user = server.byId("users", userId == null ? "" : userId);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        List<JsonObject> agents = server.where("agents", "userId", str(user, "id"));
        return agents.isEmpty() || !opened(agents.get(0)) ? fail("您还不是推广员") : then.apply(agents.get(0));
    }

    private JsonObject withSettlement(Map<String, String> params,
                                      BiFunction<JsonObject, JsonObject, JsonObject> then) {
        return withAgent(params.get("userId"), agent -> {
            JsonObject settlement = server.byId("agentSettlements", params.getOrDefault("settlementId", ""));
            return settlement == null || !str(settlement, "agentId").equals(str(agent, "id"))
                    ? fail("该结算记录不存在") : then.apply(agent, settlement);
        });
    }

    private boolean opened(JsonObject agent) {
        return !agent.has("userId") || user(agent).get("agentState").getAsInt() == 1;
    }

    private JsonObject user(JsonObject agentOrCustomer) {
        return server.byId("users", str(agentOrCustomer, "userId"));
    }

    private int openAgents() {
        int count = 0;
        for (JsonElement agent : server.records("agents")) {
            count += opened(agent.getAsJsonObject()) ? 1 : 0;
        }
        return count;
    }

    /** Opens promotion for the user: a first-level promoter, or one below the promoter who brought the user. */
    private JsonObject open(Map<String, String> params) {
        JsonObject user = server.user(params);
        if (user == null) {
            return fail(LOGGED_OUT);
        }
        if (user.get("agentState").getAsInt() == 1) {
            return fail("您已经是推广员了");
        }
        List<JsonObject> agents = server.where("agents", "userId", str(user, "id"));
        JsonObject agent = agents.isEmpty() ? new JsonObject() : agents.get(0);
        if (agents.isEmpty()) {
            List<JsonObject> brought = server.where("agentCustomers", "userId", str(user, "id"));
            agent.addProperty("id", server.nextId("agents"));
            agent.add("userId", user.get("id"));
            agent.addProperty("parentId", brought.isEmpty() ? 0 : brought.get(0).get("agentId").getAsInt());
            server.records("agents").add(agent);
        }
        agent.addProperty("createTime", time(DemoServer.now()));
        user.addProperty("agentState", 1);
        return ok(JsonNull.INSTANCE);
    }

    private String name(JsonObject agentOrCustomer) {
        return agentOrCustomer.has("userId") ? str(user(agentOrCustomer), "nickname") : str(agentOrCustomer, "nickname");
    }

    private int userType(JsonObject agent) {
        return agent.get("parentId").getAsInt() == 0 ? 1 : 2;
    }

    private String shareKey(JsonObject agent) {
        return DemoServer.md5("agent-" + str(agent, "id")).substring(0, 12);
    }

    private JsonObject index(JsonObject agent) {
        JsonObject entity = summary(agent);
        entity.add("id", agent.get("userId"));
        entity.addProperty("userType", userType(agent));
        entity.addProperty("sunNum", String.valueOf(server.where("agents", "parentId", str(agent, "id")).size()));
        entity.addProperty("invite", userType(agent) == 1);
        entity.addProperty("shareUrl", server.url() + "h5/share?key=" + shareKey(agent));
        JsonObject answer = ok(entity);
        answer.addProperty("shareKey", shareKey(agent));
        return answer;
    }

    /** A promoter as AgentUserBean reads it: name, customers, since when, and the income with its orders. */
    private JsonObject summary(JsonObject agent) {
        List<JsonObject> incomes = incomes(agent);
        JsonObject income = new JsonObject();
        income.addProperty("incomeSumPrice", sum(incomes).toPlainString());
        income.addProperty("orderNum", String.valueOf(incomes.size()));
        JsonObject entity = new JsonObject();
        entity.addProperty("agentUserName", name(agent));
        entity.addProperty("customerNum", server.where("agentCustomers", "agentId", str(agent, "id")).size());
        entity.add("createTime", agent.get("createTime"));
        entity.add("agentIncome", income);
        return entity;
    }

    /** The courses to promote (those not free), each with the promoter's link. */
    private JsonObject courses(JsonObject agent, Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.records("courses")) {
            JsonObject course = element.getAsJsonObject();
            if (course.get("realPrice").getAsDouble() > 0) {
                JsonObject item = Courses.card(server, course);
                item.addProperty("buyCount", Courses.buyers(server, course));
                item.addProperty("shareUrl", server.url() + "h5/share?key=" + shareKey(agent) + "&courseId=" + str(course, "id"));
                list.add(item);
            }
        }
        return ok(server.page(list, params));
    }

    private JsonObject below(JsonObject agent, Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : server.where("agents", "parentId", str(agent, "id"))) {
            list.add(summary(child));
        }
        JsonObject page = server.page(list, params);
        page.addProperty("totalCount", list.size());
        return ok(page);
    }

    /**
     * The promoter's incomes, newest first: for each order of a customer the promoter brought, the income share of
     * its price (incomeType 1); for each order of a customer of a promoter below, the bonus share (incomeType 2).
     */
    private List<JsonObject> incomes(JsonObject agent) {
        JsonObject rates = server.data.getAsJsonObject("agentRates");
        List<JsonObject> incomes = new ArrayList<>();
        for (JsonElement element : server.records("agentOrders")) {
            JsonObject order = element.getAsJsonObject();
            JsonObject customer = server.byId("agentCustomers", str(order, "customerId"));
            JsonObject broughtBy = server.byId("agents", str(customer, "agentId"));
            int type = str(broughtBy, "id").equals(str(agent, "id")) ? 1 : str(broughtBy, "parentId").equals(str(agent, "id")) ? 2 : 0;
            if (type == 0) {
                continue;
            }
            BigDecimal share = money(order.get("price").getAsDouble() * rates.get(type == 1 ? "income" : "bonus").getAsDouble());
            JsonObject buyer = new JsonObject();
            buyer.addProperty("nickname", name(customer));
            buyer.addProperty("mobile", customer.has("userId") ? str(user(customer), "mobile") : str(customer, "mobile"));
            JsonObject bought = new JsonObject();
            bought.add("shopNames", server.byId("courses", str(order, "courseId")).get("courseName"));
            JsonObject income = new JsonObject();
            income.add("orderId", order.get("id"));
            income.addProperty("incomeType", type);
            income.addProperty(type == 1 ? "incomePrice" : "bonusPrice", share);
            income.add("createTime", order.get("createTime"));
            income.add("userMap", buyer);
            income.add("order", bought);
            incomes.add(income);
        }
        incomes.sort(Comparator.comparing((JsonObject income) -> str(income, "createTime")).reversed());
        return incomes;
    }

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal sum(List<JsonObject> incomes) {
        BigDecimal sum = money(0);
        for (JsonObject income : incomes) {
            sum = sum.add(income.get(income.has("incomePrice") ? "incomePrice" : "bonusPrice").getAsBigDecimal());
        }
        return sum;
    }

    private JsonObject incomeList(List<JsonObject> incomes, Map<String, String> params) {
        return ok(server.page(incomes, params));
    }

    /** The incomes of orders that no settlement of the promoter has taken yet. */
    private List<JsonObject> available(JsonObject agent) {
        List<String> settled = new ArrayList<>();
        for (JsonObject settlement : server.where("agentSettlements", "agentId", str(agent, "id"))) {
            for (JsonElement id : settlement.getAsJsonArray("orderIds")) {
                settled.add(id.getAsString());
            }
        }
        List<JsonObject> available = new ArrayList<>();
        for (JsonObject income : incomes(agent)) {
            if (!settled.contains(str(income, "orderId"))) {
                available.add(income);
            }
        }
        return available;
    }

    private List<JsonObject> settled(JsonObject agent, JsonObject settlement) {
        List<JsonObject> incomes = new ArrayList<>();
        for (JsonObject income : incomes(agent)) {
            if (settlement.getAsJsonArray("orderIds").contains(income.get("orderId"))) {
                incomes.add(income);
            }
        }
        return incomes;
    }

    /** The user's settlement accounts by type, or null when none is bound. */
    private JsonObject accounts(JsonObject agent) {
        JsonObject accounts = new JsonObject();
        for (JsonObject account : server.where("agentAccounts", "userId", str(agent, "userId"))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "accountType", "account"}) {
                item.add(field, account.get(field));
            }
            accounts.add(str(account, "accountType"), item);
        }
        return ok(accounts.size() == 0 ? JsonNull.INSTANCE : accounts);
    }

    /** Binds the account of a type, or changes the one bound; it becomes the one settlements go to. */
    private JsonObject bind(JsonObject agent, Map<String, String> params) {
        String type = params.getOrDefault("accountType", "");
        String account = params.getOrDefault("account", "").trim();
        String realName = params.getOrDefault("realName", "").trim();
        if (!type.equals("1") && !type.equals("2")) {
            return fail("请选择结算账户类型");
        }
        if (account.isEmpty() || realName.isEmpty()) {
            return fail("账号和真实姓名不能为空");
        }
        JsonArray accounts = server.records("agentAccounts");
        int id = server.nextId("agentAccounts");
        for (int i = accounts.size() - 1; i >= 0; i--) {
            JsonObject old = accounts.get(i).getAsJsonObject();
            if (str(old, "userId").equals(str(agent, "userId")) && str(old, "accountType").equals(type)) {
                id = old.get("id").getAsInt();
                accounts.remove(i);
            }
        }
        JsonObject bound = new JsonObject();
        bound.addProperty("id", id);
        bound.add("userId", agent.get("userId"));
        bound.addProperty("accountType", Integer.parseInt(type));
        bound.addProperty("account", account);
        bound.addProperty("realName", realName);
        accounts.add(bound);
        return ok(JsonNull.INSTANCE);
    }

    /** Settles all the income not settled yet to the account bound last; refused when there is none to settle. */
    private JsonObject settle(JsonObject agent) {
        List<JsonObject> accounts = server.where("agentAccounts", "userId", str(agent, "userId"));
        if (accounts.isEmpty()) {
            return fail("请先绑定结算账户");
        }
        List<JsonObject> available = available(agent);
        if (available.isEmpty()) {
            return fail("暂无可结算的收益");
        }
        JsonArray orderIds = new JsonArray();
        for (JsonObject income : available) {
            orderIds.add(income.get("orderId"));
        }
        JsonObject settlement = new JsonObject();
        settlement.addProperty("id", server.nextId("agentSettlements"));
        settlement.add("agentId", agent.get("id"));
        settlement.add("accountId", accounts.get(accounts.size() - 1).get("id"));
        settlement.addProperty("cycleNum", server.where("agentSettlements", "agentId", str(agent, "id")).size() + 1);
        settlement.add("orderIds", orderIds);
        settlement.addProperty("status", 0);
        settlement.addProperty("createTime", time(DemoServer.now()));
        server.records("agentSettlements").add(settlement);
        JsonObject answer = ok(JsonNull.INSTANCE);
        answer.addProperty("message", "结算申请已提交");
        return answer;
    }

    private JsonObject settlements(JsonObject agent, Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject settlement : server.where("agentSettlements", "agentId", str(agent, "id"))) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "status", "cycleNum", "createTime"}) {
                item.add(field, settlement.get(field));
            }
            item.addProperty("balancePrice", sum(settled(agent, settlement)));
            list.add(0, item);
        }
        JsonObject page = server.page(list, params);
        JsonObject entity = new JsonObject();
        entity.addProperty("totalCount", list.size());
        entity.add("settlementList", page.get("list"));
        return ok(entity);
    }

    /** A settlement: its total, split into the income and the bonus shares. */
    private JsonObject settlement(JsonObject agent, JsonObject settlement) {
        List<JsonObject> spread = new ArrayList<>();
        List<JsonObject> reward = new ArrayList<>();
        for (JsonObject income : settled(agent, settlement)) {
            (income.has("incomePrice") ? spread : reward).add(income);
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("balancePrice", sum(spread).add(sum(reward)));
        entity.addProperty("spreadPrice", sum(spread));
        entity.addProperty("rewardPrice", sum(reward));
        entity.add("createTime", settlement.get("createTime"));
        entity.add("cycleNum", settlement.get("cycleNum"));
        return ok(entity);
    }
}
