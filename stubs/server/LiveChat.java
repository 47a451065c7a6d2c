package server;

import static server.NewsData.find;
import static server.NewsData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for the chat of the live rooms on the app's own live server: a room's chat history
 * (v1/live/barrage/his_list, NewsBarrageLogic) and a chat message sent in the room (v1/live/barrage/publish,
 * NewsRoomMessageService). A room's messages are its "messages" in live.json, oldest first, and the ones
 * published since the server started, which are kept with them; each answer in the shapes that the app's
 * parsers read (NewsBarrageResponse, NewsMessageRes).
 */
final class LiveChat {
    private final NewsData data;
    private final Endpoints endpoints;

    LiveChat(NewsData data, Endpoints endpoints) {
        this.data = data;
        this.endpoints = endpoints;
    }

    void register(Map<String, Function<NewsServer.Request, JsonObject>> routes) {
        routes.put("v1/live/barrage/his_list", r -> history(r));
        routes.put("v1/live/barrage/publish", r -> publish(r));
    }

    /** The room that a request names: by its room id, else the item (cmsid) that opens it, else its program id. */
    private JsonObject room(NewsServer.Request r) {
        String roomId = r.get("room_id");
        if (roomId.matches("\\d+") && data.liveRoom(Long.parseLong(roomId)) != null) {
            return data.liveRoom(Long.parseLong(roomId));
        }
        if (!r.get("cmsid").isEmpty() && data.liveRoomOfItem(r.get("cmsid")) != null) {
            return data.liveRoomOfItem(r.get("cmsid"));
        }
        return find(data.live, r.get("pid"));
    }

    private static JsonArray messages(JsonObject room) {
        if (!room.has("messages") || !room.get("messages").isJsonArray()) {
            room.add("messages", new JsonArray());
        }
        return room.getAsJsonArray("messages");
    }

    /** The room's messages from the request's cursor (an index, 0 for the first), page_size of them. */
    private JsonObject history(NewsServer.Request r) {
        JsonObject room = room(r);
        if (room == null) {
            return error("no such room");
        }
        JsonArray list = new JsonArray();
        int size;
        int from = r.get("cursor").matches("\\d+") ? Integer.parseInt(r.get("cursor")) : 0;
        int pageSize = r.get("page_size").matches("\\d+") ? Integer.parseInt(r.get("page_size")) : 100;
        synchronized (room) {
            JsonArray all = messages(room);
            size = all.size();
            for (int i = from; i < Math.min(size, from + pageSize); i++) {
                list.add(barrage(room, i, all.get(i).getAsJsonObject()));
            }
        }
        int next = Math.min(size, from + pageSize);
        JsonObject page = new JsonObject();
        page.addProperty("pid", r.get("pid"));
        page.addProperty("next_cursor", String.valueOf(next));
        page.addProperty("is_end", next >= size ? 1 : 0);
        page.add("barrage_list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", page);
        return answer;
    }

    /** A message as the app's BarrageInfo reads it: its user's nick and head from users.json. */
    private JsonObject barrage(JsonObject room, int index, JsonObject stored) {
        JsonObject user = find(data.users, str(stored, "user"));
        String nick = user != null ? str(user, "nick") : str(stored, "nick");
        JsonObject barrage = new JsonObject();
        barrage.addProperty("id", str(room, "id") + "_" + (index + 1));
        barrage.addProperty("barrage_id", str(room, "id") + "_" + (index + 1));
        barrage.addProperty("suid", str(stored, "user"));
        barrage.addProperty("live_uid", stored.has("uid") ? stored.get("uid").getAsLong() : 0);
        barrage.addProperty("nickname", nick.isEmpty() ? str(stored, "user") : nick);
        barrage.addProperty("head_url", user != null ? str(user, "head") : str(stored, "head"));
        barrage.addProperty("content", str(stored, "text"));
        barrage.addProperty("client_type", stored.has("client_type") ? stored.get("client_type").getAsInt() : 0);
        // the file's times are in seconds; the app's are in milliseconds (its local comments' pubTime)
        barrage.addProperty("pub_time", stored.has("time") ? stored.get("time").getAsLong() * 1000 : 0);
        return barrage;
    }

    /**
     * A sent message is kept with the room's messages (for as long as the server runs): under the signed-in user
     * when the login cookie names one, else under the request's sender (user_info).
     */
    private JsonObject publish(NewsServer.Request r) {
        JsonObject room = room(r);
        if (room == null) {
            return error("no such room");
        }
        JsonObject sender = json(r.get("user_info"));
        String user = endpoints.signedIn(r);
        JsonObject stored = new JsonObject();
        stored.addProperty("user", user.isEmpty() ? str(sender, "suid") : user);
        if (user.isEmpty()) {
            stored.addProperty("nick", str(sender, "nick_name"));
            stored.addProperty("head", str(sender, "logo"));
            stored.addProperty("uid", sender.has("uid") ? sender.get("uid").getAsLong() : 0);
        }
        stored.addProperty("text", str(json(r.get("msg_content")), "text"));
        stored.addProperty("time", System.currentTimeMillis() / 1000);
        if (!r.get("client_type").isEmpty()) {
            stored.addProperty("client_type", Integer.parseInt(r.get("client_type")));
        }
        int index;
        synchronized (room) {
            JsonArray all = messages(room);
            all.add(stored);
            index = all.size() - 1;
        }
        JsonObject result = new JsonObject();
        result.addProperty("msg_id", str(room, "id") + "_" + (index + 1));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", result);
        return answer;
    }

    private static JsonObject json(String text) {
        JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", -1);
        answer.addProperty("msg", msg);
        return answer;
    }
}
