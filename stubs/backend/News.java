// Part of the stand-in for the app's backend (see DemoServer): the news (articles by type).
package backend;

import static backend.DemoServer.fail;
import static backend.DemoServer.ok;
import static backend.DemoServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The news (InformationListPresenter, InformationListFragmentPresenter): the article types, the articles of a type
 * (typeId 0: all) newest first by pages, and an article, which counts the reading in its clickNum and comes with
 * the other articles of its type.
 * <p>
 * Records: "articleTypes" (typeName), "articles" (typeId, title, keyWord, briefIntroduction, context, image,
 * createTime, clickNum).
 */
class News {

    private final DemoServer server;

    News(DemoServer server) {
        this.server = server;
        server.route("/api/article/findArticleTypeList", p -> ok(server.records("articleTypes")));
        server.route("/api/article/findArticleList", this::articles);
        server.route("/api/article/findArticleInfo", this::article);
    }

    private JsonObject articles(Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject article : ofType(params.getOrDefault("typeId", "0"))) {
            list.add(item(article));
        }
        return ok(server.page(list, params));
    }

    private JsonObject article(Map<String, String> params) {
        JsonObject article = server.byId("articles", params.getOrDefault("articleId", ""));
        if (article == null) {
            return fail("该资讯不存在");
        }
        article.addProperty("clickNum", article.get("clickNum").getAsInt() + 1);
        JsonObject entity = item(article);
        entity.add("briefIntroduction", article.get("briefIntroduction"));
        JsonObject context = new JsonObject();
        context.add("context", article.get("context"));
        entity.add("articleContext", context);
        JsonArray related = new JsonArray();
        for (JsonObject other : ofType(str(article, "typeId"))) {
            if (other != article) {
                related.add(item(other));
            }
        }
        entity.add("recommendList", related);
        JsonObject answer = ok(entity);
        answer.addProperty("shareUrl", server.url() + "h5/article?id=" + str(article, "id"));
        return answer;
    }

    /** The articles of a type ("0": all), newest first. */
    private List<JsonObject> ofType(String typeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.records("articles")) {
            if (typeId.equals("0") || str(element.getAsJsonObject(), "typeId").equals(typeId)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject article) -> str(article, "createTime")).reversed());
        return found;
    }

    /** An article as the lists show it. */
    private static JsonObject item(JsonObject article) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "title", "keyWord", "createTime", "clickNum"}) {
            item.add(field, article.get(field));
        }
        item.add("imageMap", Courses.image(str(article, "image")));
        return item;
    }
}
