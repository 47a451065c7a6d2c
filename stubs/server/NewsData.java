package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Stands in for the content store behind the app's own servers: the data files of a folder that a user
 * edits (see stubs/server/data/README.txt), read at start, and the comments posted since.
 */
final class NewsData {
    final List<JsonObject> channels;
    final List<JsonObject> items;
    final List<JsonObject> tags;
    final List<JsonObject> users;
    final List<JsonObject> comments;
    final List<JsonObject> weather;
    final List<JsonObject> live;

    NewsData(File dir) throws IOException {
        channels = read(new File(dir, "channels.json"));
        items = read(new File(dir, "items.json"));
        tags = read(new File(dir, "tags.json"));
        users = read(new File(dir, "users.json"));
        comments = read(new File(dir, "comments.json"));
        weather = read(new File(dir, "weather.json"));
        live = read(new File(dir, "live.json"));
    }

    private static List<JsonObject> read(File file) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        if (file.isFile()) {
            for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean has(JsonObject o, String listKey, String value) {
        JsonElement e = o.get(listKey);
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                if (v.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The live room (live.json) that the item of that id opens, or null. */
    JsonObject liveRoomOfItem(String itemId) {
        for (JsonObject room : live) {
            if (str(room, "item").equals(itemId)) {
                return room;
            }
        }
        return null;
    }

    /** The live room (live.json) of that room id, or null. */
    JsonObject liveRoom(long roomId) {
        for (JsonObject room : live) {
            if (room.has("room_id") && room.get("room_id").getAsLong() == roomId) {
                return room;
            }
        }
        return null;
    }

    /** The room's like count: its live.json "likes" and the hearts sent in it since the server started. */
    static long likes(JsonObject room) {
        synchronized (room) {
            return room.has("likes") ? room.get("likes").getAsLong() : 0;
        }
    }

    /** Adds the hearts to the room's like count, kept with the room while the server runs. */
    static void addLikes(JsonObject room, long hearts) {
        synchronized (room) {
            room.addProperty("likes", likes(room) + hearts);
        }
    }

    /** Whether the room's likes are off (live.json "likes_off": true). */
    static boolean likesOff(JsonObject room) {
        return room.has("likes_off") && room.get("likes_off").getAsBoolean();
    }

    List<JsonObject> items(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            if (filter.test(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The items that hold every word of the query in their title, summary or text. */
    List<JsonObject> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return items(item -> {
            String text = (str(item, "title") + " " + str(item, "bstract") + " " + str(item, "content")).toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (word.isEmpty() || !text.contains(word)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** A channel's page size (channels.json "page_size"), 10 where none is given. */
    int pageSize(String channel) {
        JsonObject c = find(channels, channel);
        return c != null && c.has("page_size") ? c.get("page_size").getAsInt() : 10;
    }

    /** The item as the app reads it: its own fields without the store's keys (channels, tags, content). */
    JsonObject item(JsonObject stored) {
        JsonObject item = stored.deepCopy();
        item.remove("channels");
        item.remove("tags");
        item.remove("content");
        item.remove("user");
        item.remove("question_of");
        item.remove("answer_to");
        if (!item.has("commentid")) {
            item.addProperty("commentid", str(stored, "id"));
        }
        long count = 0;
        for (JsonObject c : comments) {
            if (str(c, "article").equals(str(stored, "id"))) {
                count++;
            }
        }
        item.addProperty("comments", count);
        JsonObject user = find(users, str(stored, "user"));
        if (user != null) {
            item.add("card", guest(user));
        }
        return item;
    }

    JsonArray items(List<JsonObject> stored) {
        JsonArray array = new JsonArray();
        for (JsonObject o : stored) {
            array.add(item(o));
        }
        return array;
    }

    /** A user as the app's guest card reads it. */
    JsonObject guest(JsonObject user) {
        JsonObject guest = new JsonObject();
        guest.addProperty("suid", str(user, "id"));
        guest.addProperty("uin", str(user, "id"));
        guest.addProperty("coral_uid", str(user, "id"));
        guest.addProperty("chlid", str(user, "id"));
        guest.addProperty("nick", str(user, "nick"));
        guest.addProperty("chlname", str(user, "nick"));
        guest.addProperty("head_url", str(user, "head"));
        guest.addProperty("icon", str(user, "head"));
        guest.addProperty("desc", str(user, "desc"));
        // the user's page and cards read the description as user_desc
        guest.addProperty("user_desc", str(user, "desc"));
        return guest;
    }
}
