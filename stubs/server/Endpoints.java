package server;

import static server.NewsData.find;
import static server.NewsData.has;
import static server.NewsData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands in for the endpoints of the app's own servers that its jobs call, each answer computed from the
 * request's parameters and the data files (channels, items, tags, users, comments, weather), in the shapes that
 * the app's parsers read. A list answers the page after the item that the request names (its paging
 * token), or its first page.
 */
final class Endpoints {
    private final NewsData data;

    Endpoints(NewsData data) {
        this.data = data;
    }

    void register(Map<String, Function<NewsServer.Request, JsonObject>> routes) {
        // a channel's news list, by the channel id (and the cgi that a channel names, see NewsServer)
        Function<NewsServer.Request, JsonObject> channelList = r -> loadMore(r, channelItems(r.get("chlid")), r.get("chlid"));
        routes.put("getQQNewsUnreadList", channelList);
        routes.put("getQQNewsListItems", channelList);
        // the hot lists (24 hours, hot tracks) name their own cgi
        routes.put("news_feed/hot_module_list", channelList);
        routes.put("news_feed/hot_track_list", channelList);
        // the hot-selection home-screen widget: the hot channel's list (as the 24-hour list has it), and the
        // weather of the place that the request names (its adcode; weather.json's first place when it names none)
        routes.put("news_feed/widget_hot_list", r -> loadMore(r, channelItems("news_news_hot"), "news_news_hot"));
        routes.put("i/getWeather", r -> weather(r.get("adcode")));
        // a pool tag's news: the items of the tag that the request names, else the channel's
        routes.put("news_feed/pool_tag_news_list", r -> r.get("pool_tag_id").isEmpty() ? channelList.apply(r)
                : loadMore(r, tagItems(r.get("pool_tag_id")), r.get("pool_tag_id")));
        // the car edition's lists: a tab's audio items, a column's (tag's) items, a tab's columns
        routes.put("radio_list", r -> radioList(r));
        // (a tag's own page names its tag by the page item's "tagId", as the item's report params)
        routes.put("getTagFeedList", r -> loadMore(r, tagItems(r.get("rcm_tag_id", "tag_id", "tagId")), r.get("rcm_tag_id", "tag_id", "tagId")));
        // a tag's page header: the tag of tags.json
        routes.put("gw/tag/tag_bottom_detail", r -> tagHeader(r.get("tag_id")));
        routes.put("radio_column_list", r -> columnList(r));
        // an article
        routes.put("getSimpleNews", r -> simpleNews(r.get("id")));
        routes.put("pl_getSimpleNews", r -> simpleNews(r.get("id")));
        routes.put("getFullNews", r -> fullNews(r.get("id")));
        // the area below an article: its related items
        routes.put("getNewsRelateModule", r -> relateModule(r.get("id")));
        // comments
        routes.put("getQQNewsComment", r -> comments(r));
        routes.put("getQQNewsOrigReplyComment", r -> replies(r));
        routes.put("getQQNewsConversationComment", r -> conversation(r));
        routes.put("postComment", r -> postComment(r));
        // search
        routes.put("search", r -> search(r));
        routes.put("searchMore", r -> search(r));
        routes.put("verticalSearch", r -> search(r));
        // a user's page
        routes.put("getCommentUserInfo", r -> userInfo(namedUser(r)));
        routes.put("i/getUserHomepageInfo", r -> userInfo(namedUser(r)));
        // the list of a user's page tab: the user's articles
        routes.put("getSubNewsMixedList", r -> userArticles(r));
        // Q&A: the questions of an article, the answers of a question
        routes.put("news_feed/question_list", r -> questions(r));
        routes.put("v1/answer/list", r -> answers(r));
        // Q&A rankings: the questions (or topics) that list the rank, hottest first; an answer under review
        routes.put("gw/event/ranking_lists", r -> ranking(r));
        routes.put("v1/answer/uncheck_detail", r -> uncheckDetail(r.get("answer_id")));
    }

    void registerStreams(Map<String, Function<NewsServer.Request, List<JsonObject>>> streams) {
        // the AI chat's answer, a line at a time
        streams.put("v1/chat/completions", r -> chat(r));
    }

    // ---- lists ----

    private List<JsonObject> channelItems(String channel) {
        return data.items(item -> has(item, "channels", channel));
    }

    private List<JsonObject> tagItems(String tag) {
        return data.items(item -> has(item, "tags", tag));
    }

    /**
     * The index after the item that the request's paging token names, or 0 for a first page (a request
     * whose "forward" is not 1, load-more, starts the list again).
     */
    private static int start(NewsServer.Request r, List<JsonObject> all) {
        if (!r.get("forward").isEmpty() && !r.get("forward").equals("1")) {
            return 0;
        }
        String token = r.get("list_transparam", "list_page_param", "lastArticleId", "last_id", "transparam", "offset_info");
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "id").equals(token)) {
                return i + 1;
            }
        }
        return 0;
    }

    private JsonObject loadMore(NewsServer.Request r, List<JsonObject> all, String channel) {
        int from = start(r, all);
        int to = Math.min(all.size(), from + data.pageSize(channel));
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", "0");
        answer.add("newslist", data.items(all.subList(from, to)));
        int more = to < all.size() ? 1 : 0;
        answer.addProperty("hasNext", more);
        answer.addProperty("next", more);
        answer.addProperty("list_transparam", to > 0 ? str(all.get(to - 1), "id") : "");
        answer.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return answer;
    }

    /**
     * The car edition's audio list, in the wrapped shape ({code, data: {radio_list}}): a column's items
     * when the target is a tag (a column opened from a tab), else the tab's own.
     */
    private JsonObject radioList(NewsServer.Request r) {
        String target = r.get("target_id");
        boolean column = find(data.tags, target) != null;
        String channel = column ? target : r.get("channel_id");
        JsonObject page = loadMore(r, column ? tagItems(target) : channelItems(channel), channel);
        JsonObject wrapper = new JsonObject();
        wrapper.add("radio_list", page.get("newslist"));
        wrapper.add("timestamp", page.get("timestamp"));
        return wrapped(wrapper, page);
    }

    /** The car edition's columns of a tab: the tags of that channel, as column data. */
    private JsonObject columnList(NewsServer.Request r) {
        String channel = r.get("channel_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject tag : data.tags) {
            if (has(tag, "channels", channel)) {
                all.add(tag);
            }
        }
        int from = start(r, all);
        int to = Math.min(all.size(), from + data.pageSize(channel));
        JsonArray columns = new JsonArray();
        for (JsonObject tag : all.subList(from, to)) {
            JsonObject column = new JsonObject();
            column.addProperty("target_id", str(tag, "id"));
            column.addProperty("tag_name", str(tag, "name"));
            column.addProperty("cover_url", str(tag, "cover"));
            column.addProperty("channel_id", channel);
            column.addProperty("tag_scene", str(tag, "scene"));
            columns.add(column);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("timestamp", System.currentTimeMillis() / 1000);
        wrapper.add("column_list", columns);
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", to < all.size() ? 1 : 0);
        page.addProperty("list_transparam", to > 0 ? str(all.get(to - 1), "id") : "");
        return wrapped(wrapper, page);
    }

    /** A tag page's header ({code, data: {basic}}); a tag that tags.json lacks answers code -1. */
    private JsonObject tagHeader(String id) {
        JsonObject tag = find(data.tags, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", tag == null ? -1 : 0);
        answer.addProperty("msg", "");
        if (tag != null) {
            JsonObject basic = new JsonObject();
            basic.addProperty("id", id);
            basic.addProperty("name", str(tag, "name"));
            if (tag.has("scene")) {
                basic.addProperty("tag_scene", str(tag, "scene"));
            }
            JsonObject header = new JsonObject();
            header.add("basic", basic);
            answer.add("data", header);
        }
        return answer;
    }

    private static JsonObject wrapped(JsonObject wrapper, JsonObject page) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", wrapper);
        answer.addProperty("has_next", page.get("hasNext").getAsInt() == 1);
        answer.add("list_page_param", page.get("list_transparam"));
        return answer;
    }

    /**
     * A place's weather ({ret, data: {city: {pname, cname, county}, weather: {the place's other fields}}}); with no
     * place in weather.json, ret -1.
     */
    private JsonObject weather(String adcode) {
        JsonObject place = data.weather.isEmpty() ? null : data.weather.get(0);
        for (JsonObject w : data.weather) {
            if (str(w, "adcode").equals(adcode)) {
                place = w;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", place == null ? -1 : 0);
        if (place != null) {
            JsonObject weather = place.deepCopy();
            weather.remove("adcode");
            JsonObject city = new JsonObject();
            for (String key : new String[]{"pname", "cname", "county"}) {
                if (weather.has(key)) {
                    city.add(key, weather.remove(key));
                }
            }
            JsonObject weatherData = new JsonObject();
            weatherData.add("city", city);
            weatherData.add("weather", weather);
            answer.add("data", weatherData);
        }
        return answer;
    }

    // ---- articles ----

    private JsonObject simpleNews(String id) {
        JsonObject stored = find(data.items, id);
        JsonObject answer = new JsonObject();
        if (stored == null) {
            answer.addProperty("ret", "-1");
            return answer;
        }
        answer.addProperty("ret", "0");
        answer.addProperty("id", id);
        answer.addProperty("url", str(stored, "url"));
        answer.addProperty("intro", str(stored, "bstract"));
        JsonObject content = new JsonObject();
        content.addProperty("text", str(stored, "content"));
        answer.add("content", content);
        JsonObject user = find(data.users, str(stored, "user"));
        if (user != null) {
            answer.add("card", data.guest(user));
        }
        return answer;
    }

    private JsonObject fullNews(String id) {
        JsonObject answer = simpleNews(id);
        JsonObject stored = find(data.items, id);
        if (stored != null) {
            answer.add("newslist", data.item(stored));
        }
        return answer;
    }

    /** An article's related items: the other items that share a tag or a channel with it, in the file's order. */
    private JsonObject relateModule(String id) {
        JsonObject stored = find(data.items, id);
        List<JsonObject> related = data.items(item -> item != stored && stored != null && (shares(item, stored, "tags") || shares(item, stored, "channels")));
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", stored == null ? "-1" : "0");
        answer.add("relate_news", data.items(related));
        return answer;
    }

    private static boolean shares(JsonObject item, JsonObject other, String listKey) {
        JsonElement values = other.get(listKey);
        if (values != null && values.isJsonArray()) {
            for (JsonElement v : values.getAsJsonArray()) {
                if (has(item, listKey, v.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- comments ----

    /** An article's comments, newest first, a page after the comment that the request names. */
    private JsonObject comments(NewsServer.Request r) {
        String article = r.get("article_id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : data.comments) {
            if (str(c, "article").equals(article) && str(c, "reply_to").isEmpty()) {
                all.add(0, c);
            }
        }
        String after = r.get("reply_id");
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "id").equals(after)) {
                from = i + 1;
            }
        }
        int to = Math.min(all.size(), from + data.pageSize(article));
        JsonArray groups = new JsonArray();
        for (JsonObject c : all.subList(from, to)) {
            JsonArray group = new JsonArray();
            group.add(comment(c));
            groups.add(group);
        }
        JsonObject list = new JsonObject();
        list.add("new", groups);
        list.addProperty("count", String.valueOf(all.size()));
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", "0");
        answer.addProperty("bnext", to < all.size() ? "1" : "0");
        answer.add("comments", list);
        return answer;
    }

    /**
     * A comment's replies (comments whose "reply_to" names it), newest first, each scored by its place in
     * the store: a page holds the replies scored below the request's coral_score (the last one it shows).
     */
    private JsonObject replies(NewsServer.Request r) {
        String orig = r.get("orig_id");
        long below = r.get("coral_score").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("coral_score"));
        List<JsonObject> all = new ArrayList<>();
        for (int i = data.comments.size() - 1; i >= 0; i--) {
            JsonObject c = data.comments.get(i);
            if (!orig.isEmpty() && str(c, "reply_to").equals(orig)) {
                JsonObject reply = comment(c);
                reply.addProperty("coral_score", String.valueOf(i + 1));
                all.add(reply);
            }
        }
        int from = 0;
        while (from < all.size() && Long.parseLong(str(all.get(from), "coral_score")) >= below) {
            from++;
        }
        int to = Math.min(all.size(), from + data.pageSize(orig));
        JsonArray page = new JsonArray();
        all.subList(from, to).forEach(page::add);
        JsonObject list = new JsonObject();
        list.add("reply_list", page);
        list.addProperty("bnext", to < all.size() ? "1" : "0");
        list.addProperty("count", String.valueOf(all.size()));
        JsonObject stored = find(data.comments, orig);
        if (stored != null) {
            list.add("orig", comment(stored));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", "0");
        answer.add("comments", list);
        return answer;
    }

    /**
     * A comment's conversation, in the shape of a comment list ({ret, comments: {news, bnext, count, orig}}): the
     * thread of the comment that comment_id names, from its first comment (followed up by "reply_to": the orig)
     * through every reply under it, oldest first, a page after the comment that reply_id names.
     */
    private JsonObject conversation(NewsServer.Request r) {
        JsonObject orig = find(data.comments, r.get("comment_id"));
        while (orig != null && find(data.comments, str(orig, "reply_to")) != null) {
            orig = find(data.comments, str(orig, "reply_to"));
        }
        List<JsonObject> all = new ArrayList<>();
        Set<String> thread = new HashSet<>();
        for (JsonObject c : data.comments) {
            if (c == orig || thread.contains(str(c, "reply_to"))) {
                all.add(c);
                thread.add(str(c, "id"));
            }
        }
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "id").equals(r.get("reply_id"))) {
                from = i + 1;
            }
        }
        int to = Math.min(all.size(), from + data.pageSize(str(orig, "id")));
        JsonArray groups = new JsonArray();
        for (JsonObject c : all.subList(from, to)) {
            JsonArray group = new JsonArray();
            group.add(comment(c));
            groups.add(group);
        }
        JsonObject list = new JsonObject();
        list.add("news", groups);
        list.addProperty("bnext", to < all.size() ? "1" : "0");
        list.addProperty("count", String.valueOf(all.size()));
        if (orig != null) {
            list.add("orig", comment(orig));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", "0");
        answer.add("comments", list);
        return answer;
    }

    private JsonObject comment(JsonObject stored) {
        JsonObject comment = new JsonObject();
        comment.addProperty("reply_id", str(stored, "id"));
        comment.addProperty("commentid", str(stored, "article"));
        comment.addProperty("article_id", str(stored, "article"));
        comment.addProperty("reply_content", str(stored, "text"));
        comment.addProperty("pub_time", str(stored, "time"));
        comment.addProperty("agree_count", stored.has("agree") ? str(stored, "agree") : "0");
        JsonObject user = find(data.users, str(stored, "user"));
        comment.addProperty("uin", str(stored, "user"));
        comment.addProperty("suid", str(stored, "user"));
        comment.addProperty("coral_uid", str(stored, "user"));
        comment.addProperty("nick", user != null ? str(user, "nick") : str(stored, "user"));
        comment.addProperty("head_url", str(user, "head"));
        return comment;
    }

    /** A posted comment is kept (for as long as the server runs) and listed from then on. */
    private JsonObject postComment(NewsServer.Request r) {
        JsonObject stored = new JsonObject();
        String id = "posted_" + (data.comments.size() + 1);
        stored.addProperty("id", id);
        stored.addProperty("article", r.get("article_id", "comment_id"));
        // the poster is the signed-in user (the app's suid and coral_uin name the comment's target)
        stored.addProperty("user", signedIn(r));
        stored.addProperty("text", r.get("content"));
        stored.addProperty("time", System.currentTimeMillis() / 1000);
        // a reply names the comment that it answers ("rid")
        if (!r.get("rid").isEmpty()) {
            stored.addProperty("reply_to", r.get("rid"));
        }
        data.comments.add(stored);
        JsonObject result = new JsonObject();
        result.addProperty("ret", "0");
        result.addProperty("replyID", id);
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", "0");
        answer.addProperty("publish", "0");
        answer.add("comment", result);
        return answer;
    }

    // ---- search ----

    /** The items that hold every word of the query, a page after the one that the request names. */
    private JsonObject search(NewsServer.Request r) {
        List<JsonObject> all = data.search(r.get("query", "searchTag"));
        JsonObject page = loadMore(r, all, "search");
        JsonObject section = new JsonObject();
        section.addProperty("secType", "0");
        section.add("newsList", page.get("newslist"));
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.add("secList", sections);
        answer.add("hasMore", page.get("hasNext"));
        answer.add("transparam", page.get("list_transparam"));
        return answer;
    }

    // ---- users ----

    /** The user that a request names, or one's own (a request that names none): the signed-in user. */
    private String namedUser(NewsServer.Request r) {
        String id = r.get("guestSuid", "coral_uin", "suid", "uin");
        return id.isEmpty() ? signedIn(r) : id;
    }

    /**
     * The signed-in user, by the app's login cookie (the "Cookie" that it sends with each request): main_login wx
     * (logintype 1) names a WeChat account, whose id is the cookie's openid; it counts when users.json holds it, else
     * nobody ("") is signed in.
     */
    String signedIn(NewsServer.Request r) {
        return signedIn(r.get("Cookie"));
    }

    /** The signed-in user by the login cookie's text (the live SDK's login hands it as its auth key). */
    String signedIn(String cookieText) {
        Map<String, String> cookie = new HashMap<>();
        for (String pair : cookieText.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                cookie.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        String id = "wx".equals(cookie.get("main_login")) ? cookie.get("openid") : null;
        return id != null && find(data.users, id) != null ? id : "";
    }

    private JsonObject userInfo(String id) {
        JsonObject user = find(data.users, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", user == null ? "-1" : "0");
        if (user != null) {
            JsonObject info = data.guest(user);
            info.addProperty("pubCount", String.valueOf(data.items(item -> str(item, "user").equals(id)).size()));
            if (!articles(id).isEmpty()) {
                // the page's tab of the user's articles (the page lists them by getSubNewsMixedList)
                JsonObject tab = new JsonObject();
                tab.addProperty("tabId", "guest_all");
                tab.addProperty("tabName", "文章");
                JsonObject tabs = new JsonObject();
                tabs.add("tab_list", new JsonArray());
                tabs.getAsJsonArray("tab_list").add(tab);
                info.add("tab_config", tabs);
            }
            answer.add("userinfo", info);
        }
        return answer;
    }

    /** The items whose author is the user, other than questions and answers. */
    private List<JsonObject> articles(String user) {
        return data.items(item -> str(item, "user").equals(user) && !item.has("question_of") && !item.has("answer_to"));
    }

    /**
     * A user's articles (the user that the request's guest parameters name), a page after the request's
     * offset_info; a request that names no user (an audio category's list) answers as its channel's list.
     */
    private JsonObject userArticles(NewsServer.Request r) {
        String user = r.get("coral_uid", "coral_uin");
        JsonObject page = user.isEmpty() ? loadMore(r, channelItems(r.get("chlid")), r.get("chlid"))
                : loadMore(r, articles(user), r.get("tabId"));
        page.add("offsetInfo", page.get("list_transparam"));
        return page;
    }

    // ---- Q&A ----

    /** The questions asked under an article (items whose "question_of" is that article). */
    private JsonObject questions(NewsServer.Request r) {
        String article = r.get("id");
        List<JsonObject> all = data.items(item -> str(item, "question_of").equals(article));
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "id").equals(r.get("cursor"))) {
                from = i + 1;
            }
        }
        int to = Math.min(all.size(), from + data.pageSize(article));
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("cursor", to > 0 ? str(all.get(to - 1), "id") : "");
        answer.addProperty("has_next", to < all.size() ? 1 : 0);
        JsonObject news = find(data.items, article);
        if (news != null) {
            answer.add("news_item", data.item(news));
        }
        answer.add("question_list", data.items(all.subList(from, to)));
        return answer;
    }

    /** The answers of a question (items whose "answer_to" is that question); the cursor counts them. */
    private JsonObject answers(NewsServer.Request r) {
        String question = r.get("id");
        List<JsonObject> all = data.items(item -> str(item, "answer_to").equals(question));
        int from = Math.min(all.size(), (int) Long.parseLong(r.get("cursor").isEmpty() ? "0" : r.get("cursor")));
        int to = Math.min(all.size(), from + data.pageSize(question));
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        JsonObject asked = find(data.items, question);
        if (asked != null) {
            answer.add("questionInfo", data.item(asked));
        }
        answer.add("newsList", data.items(all.subList(from, to)));
        answer.addProperty("cursor", to);
        answer.addProperty("hasNext", to < all.size() ? 1 : 0);
        return answer;
    }

    /**
     * A ranking ({ret, ranks: [rank]}): the items whose tags name the rank_id, by their hotScore (the score
     * that a ranked cell shows), highest first. A request that names a page gets that page (page_size of
     * the rank, as a channel's); else the whole list, of which show_num show before "see more". The rank's
     * name is the tag's of tags.json.
     */
    private JsonObject ranking(NewsServer.Request r) {
        String id = r.get("rank_id");
        List<JsonObject> all = tagItems(id);
        all.sort((a, b) -> Long.compare(score(b), score(a)));
        int size = data.pageSize(id);
        int from = r.get("page").isEmpty() ? 0 : Math.min(all.size(), Integer.parseInt(r.get("page")) * size);
        int to = r.get("page").isEmpty() ? all.size() : Math.min(all.size(), from + size);
        JsonObject rank = new JsonObject();
        rank.addProperty("rank_id", id);
        rank.addProperty("rank_name", str(find(data.tags, id), "name"));
        rank.add("newslist", data.items(all.subList(from, to)));
        rank.addProperty("show_num", size);
        // the plain list (1201 would add the "invite to answer" header)
        rank.addProperty("picShowType", 1200);
        rank.addProperty("has_more", to < all.size() ? 1 : 0);
        JsonArray ranks = new JsonArray();
        ranks.add(rank);
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.add("ranks", ranks);
        return answer;
    }

    private static long score(JsonObject item) {
        String score = str(item, "hotScore");
        return score.matches("\\d+") ? Long.parseLong(score) : 0;
    }

    /** An answer under review ({code, msg, data: {content, question_info}}): its text and its question. */
    private JsonObject uncheckDetail(String id) {
        JsonObject stored = find(data.items, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", stored == null ? -1 : 0);
        answer.addProperty("msg", "");
        if (stored != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("content", str(stored, "content"));
            JsonObject question = find(data.items, str(stored, "answer_to"));
            if (question != null) {
                detail.add("question_info", data.item(question));
            }
            answer.add("data", detail);
        }
        return answer;
    }

    // ---- AI chat ----

    /**
     * An AI chat answer, the lines of v1/chat/completions (each one ChatCompletionsResp, the last one
     * "stop"), read from the articles: to a question, the sentences that hold most of its words (any two
     * letters in a row, as Chinese has no spaces) of the article that holds most of them (the article that
     * the request names first); to the empty question that opens the chat, the summary of the article that
     * the request names, else the titles of the articles.
     */
    private List<JsonObject> chat(NewsServer.Request r) {
        String query = r.get("query").trim();
        JsonElement named = r.get("article").isEmpty() ? null : JsonParser.parseString(r.get("article"));
        String cmsid = named != null && named.isJsonObject() ? str(named.getAsJsonObject(), "cmsid") : "";
        JsonObject article = cmsid.isEmpty() ? null : find(data.items, cmsid);
        List<String> answer = new ArrayList<>();
        if (query.isEmpty() && article != null) {
            answer.add("《" + str(article, "title") + "》：");
            answer.add(str(article, "bstract"));
        } else if (query.isEmpty()) {
            List<String> titles = new ArrayList<>();
            data.items.forEach(item -> titles.add("《" + str(item, "title") + "》"));
            answer.add("可以问我这些新闻：" + String.join("、", titles));
        } else {
            List<String> words = words(query);
            List<JsonObject> candidates = new ArrayList<>(data.items);
            if (article != null) {
                candidates.add(0, article);
            }
            JsonObject best = null;
            int bestHeld = 0;
            for (JsonObject item : candidates) {
                int itemHeld = held(words, str(item, "title") + str(item, "bstract")
                        + str(item, "content").replaceAll("<[^>]*>", ""));
                if (itemHeld > bestHeld) {
                    best = item;
                    bestHeld = itemHeld;
                }
            }
            if (best == null) {
                answer.add("没有找到与“" + query + "”有关的新闻。");
            } else {
                answer.add("据《" + str(best, "title") + "》：");
                String[] sentences = str(best, "content").replaceAll("<[^>]*>", "").split("(?<=[。！？!?])");
                int most = 0;
                for (String sentence : sentences) {
                    most = Math.max(most, held(words, sentence));
                }
                for (String sentence : sentences) {
                    if (most > 0 && held(words, sentence) == most) {
                        answer.add(sentence.trim());
                    }
                }
                if (most == 0) {
                    answer.add(str(best, "bstract"));
                }
            }
        }
        String id = UUID.randomUUID().toString();
        String session = r.get("sessionid").isEmpty() ? UUID.randomUUID().toString() : r.get("sessionid");
        List<JsonObject> lines = new ArrayList<>();
        for (int i = 0; i < answer.size(); i++) {
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", answer.get(i));
            JsonObject choice = new JsonObject();
            choice.add("message", message);
            if (i == answer.size() - 1) {
                choice.addProperty("reason", "stop");
            }
            JsonObject line = new JsonObject();
            line.addProperty("code", 0);
            line.addProperty("msg", "");
            line.addProperty("id", id);
            line.addProperty("sessionid", session);
            line.addProperty("created", System.currentTimeMillis() / 1000);
            line.addProperty("type", "text");
            line.add("choices", new JsonArray());
            line.getAsJsonArray("choices").add(choice);
            lines.add(line);
        }
        return lines;
    }

    /** A question's words: each two letters or digits in a row (the one, for a question of one). */
    private static List<String> words(String query) {
        String letters = query.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
        List<String> words = new ArrayList<>();
        for (int i = 0; i + 2 <= letters.length(); i++) {
            words.add(letters.substring(i, i + 2));
        }
        if (letters.length() == 1) {
            words.add(letters);
        }
        return words;
    }

    /** How many of the words the text holds. */
    private static int held(List<String> words, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        return (int) words.stream().distinct().filter(lower::contains).count();
    }
}
