package server;

import static server.NewsData.find;
import static server.NewsData.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for the live room's information on the app's own live server (v1/live/info, NewsRoomInfoFetcher): the room
 * of live.json that the request names by its room id (room_id), else by the item that opens it (cmsid), in the shape
 * that the app's parser reads (NewsRoomInfo: code, msg, data with base_info, room_info and anchor_info): its like count
 * (room_info.like_count) and whether its likes are off (access_info.disable_like). The heart button's
 * likes in a news room (v1/live/like/click, RoseFloatHeartService: the room's program id pid, the hearts num) add to the
 * room's like count. The room's emotion barrages (v1/live/barrage/config, EmotionBarrageConfig: pid, the room id) are
 * live.json "emotions", code to image (emotion_relation). A room that live.json does not hold, a like in a room whose
 * likes are off, or emotions of a room without them, answer a failure (a non-zero code with its msg).
 */
final class LiveInfo {
    private final NewsData data;

    LiveInfo(NewsData data) {
        this.data = data;
    }

    void register(Map<String, Function<NewsServer.Request, JsonObject>> routes) {
        routes.put("v1/live/info", r -> info(r));
        routes.put("v1/live/like/click", r -> like(r));
        routes.put("v1/live/barrage/config", r -> emotions(r));
    }

    private JsonObject info(NewsServer.Request r) {
        String roomId = r.get("room_id");
        JsonObject room = roomId.matches("\\d+") ? data.liveRoom(Long.parseLong(roomId)) : null;
        if (room == null && !r.get("cmsid").isEmpty()) {
            room = data.liveRoomOfItem(r.get("cmsid"));
        }
        JsonObject answer = new JsonObject();
        if (room == null) {
            answer.addProperty("code", -1);
            answer.addProperty("msg", "no such room");
            return answer;
        }
        JsonObject base = new JsonObject();
        base.addProperty("cmsid", str(room, "item"));
        JsonObject info = new JsonObject();
        info.addProperty("room_id", room.get("room_id").getAsLong());
        info.addProperty("room_title", str(room, "title"));
        // the chat's history names the room by its program id: the room's id in live.json
        info.addProperty("program_id", str(room, "id"));
        long viewers = room.has("viewers") ? room.get("viewers").getAsLong() : 0;
        info.addProperty("viewer", viewers);
        // the room's modules show the viewer count as its popularity
        info.addProperty("popularity", viewers);
        // the room's like count: live.json "likes" and the hearts sent in it since the server started (like)
        info.addProperty("like_count", NewsData.likes(room));
        // the app's room states: 2 live, 7 ended
        info.addProperty("room_state", str(room, "status").equals("ended") ? 7 : 2);
        // the room's tabs: its chat, shown first, and its description (each tab page gets this answer)
        JsonArray tabs = new JsonArray();
        tabs.add(tab("chat", "聊天", 1));
        tabs.add(tab("description", "简介", 0));
        info.add("tabs", tabs);
        JsonObject anchor = new JsonObject();
        JsonObject user = find(data.users, str(room, "anchor"));
        anchor.addProperty("suid", str(room, "anchor"));
        anchor.addProperty("uid", str(room, "anchor"));
        anchor.addProperty("coral_uid", str(room, "anchor"));
        anchor.addProperty("nickname", str(user, "nick"));
        anchor.addProperty("icon", str(user, "head"));
        JsonObject body = new JsonObject();
        body.add("base_info", base);
        body.add("room_info", info);
        body.add("anchor_info", anchor);
        // the room's chat is sent through the app's own server (v1/live/barrage/publish), not the live SDK's message service
        JsonObject access = new JsonObject();
        access.addProperty("disable_sdk_publish_barrage", 1);
        access.addProperty("disable_like", NewsData.likesOff(room) ? 1 : 0);
        body.add("access_info", access);
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", body);
        return answer;
    }

    /** Adds the request's hearts (num) to the like count of the room that its pid names (live.json "id"). */
    private JsonObject like(NewsServer.Request r) {
        JsonObject room = find(data.live, r.get("pid"));
        JsonObject answer = new JsonObject();
        if (room == null || NewsData.likesOff(room)) {
            answer.addProperty("code", -1);
            answer.addProperty("msg", room == null ? "no such room" : "likes are off");
            return answer;
        }
        NewsData.addLikes(room, r.get("num").matches("\\d+") ? Long.parseLong(r.get("num")) : 0);
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        return answer;
    }

    /** The emotion barrages of the room that the request's pid names by its room id (live.json "emotions": code, image). */
    private JsonObject emotions(NewsServer.Request r) {
        String pid = r.get("pid");
        JsonObject room = pid.matches("\\d+") ? data.liveRoom(Long.parseLong(pid)) : find(data.live, pid);
        JsonObject answer = new JsonObject();
        if (room == null || !room.has("emotions")) {
            answer.addProperty("code", -1);
            answer.addProperty("msg", room == null ? "no such room" : "no emotions");
            return answer;
        }
        JsonObject body = new JsonObject();
        body.add("emotion_relation", room.get("emotions"));
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", body);
        return answer;
    }

    private static JsonObject tab(String code, String name, int isDefault) {
        JsonObject tab = new JsonObject();
        tab.addProperty("tab_code", code);
        tab.addProperty("tab_name", name);
        tab.addProperty("is_default", isDefault);
        return tab;
    }
}
