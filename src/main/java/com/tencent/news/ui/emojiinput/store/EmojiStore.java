/*
 * Locates emoji animation and still-image files in the cache directory, and converts the emoji
 * lists to and from the JSON strings kept by EmojiPrefs. Reading parses the stored string on the
 * caller's thread. Saving serializes the list in a background pool task and hands the JSON to the
 * matching EmojiPrefs saver through JsonCallback2. Because saves are asynchronous, a read right
 * after a save can still return the earlier list.
 */
package com.tencent.news.ui.emojiinput.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.utils.platform.StoragePathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmojiStore {

    /**
     * 表情包的gif动图是否存在
     *
     * @param itemData item
     * @return 是否存在
     */
    public static boolean isEmojiFileExists(EmojiItem itemData) {
        // A null item is reported as present rather than missing.
        if (itemData == null) {
            return true;
        }
        File dataFile = new File(getGifPath(itemData.getId()));
        // A zero-length file counts as missing, just like an absent one.
        return dataFile.exists() && dataFile.length() > 0;
    }

    /**
     * 表情包的静图是否存在
     *
     * @param itemData item
     * @return 是否存在
     */
    public static boolean isImageFileExists(EmojiItem itemData) {
        if (itemData == null) {
            return true;
        }
        File dataFile = new File(getImgPath(itemData.getId()));
        return dataFile.exists() && dataFile.length() > 0;
    }

    public static String getEmojiDir() {
        return StoragePathUtil.getCacheRootPath() + "emoji/";
    }

    public static String getGifPath(String id) {
        // Files are keyed by item id: id "smile" maps to the cache root followed by
        // emoji/gif/smile.gif, and still images use the img folder with a .png extension.
        return getEmojiDir() + "gif/" + id + ".gif";
    }

    public static String getImgPath(String id) {
        return getEmojiDir() + "img/" + id + ".png";
    }

    public static List<EmojiItem> getCherishEmojiList() {
        String json = EmojiPrefs.getCherishEmojiJson();
        return parseEmojiList(json);
    }

    public static List<EmojiItem> getEmojiList() {
        String json = EmojiPrefs.getEmojiJson();
        return parseEmojiList(json);
    }

    public static List<EmojiItem> parseEmojiList(String json) {
        new ArrayList<>();
        List<EmojiItem> list;
        // Any parse failure returns null instead of throwing, so callers of every list getter here
        // must handle null as well as a list.
        try {
            list = GsonProvider2.getGson().fromJson(json, new TypeToken<List<EmojiItem>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
        return list;
    }

    public static List<EmojiItem> getTopCherishEmojiList() {
        final String json = EmojiPrefs.getTopCherishEmojiJson();
        return parseEmojiList(json);
    }

    public static List<EmojiItem> getTopEmojiList() {
        final String json = EmojiPrefs.getTopEmojiJson();
        return parseEmojiList(json);
    }

    public static void saveCherishEmojiList(List<EmojiItem> list) {
        saveToFile(list, EmojiPrefs::saveCherishEmojiJson);
    }

    public static void saveToFile(@Nullable final List<EmojiItem> list, @NonNull final JsonCallback2 jsonCallback2) {
        // A null list is ignored, which leaves the previously stored JSON untouched.
        if (list == null) {
            return;
        }

        NamedPriorityTask namedTask = new NamedPriorityTask("emojiToFile") {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    String content = gson.toJson(list, new TypeToken<List<EmojiItem>>() {
                    }.getType());

                    // The callback runs on the background thread, so the EmojiPrefs saver is
                    // invoked off the caller's thread.
                    jsonCallback2.accept(content);
                } catch (Exception e) {
                    // Serialization or storage errors are logged and swallowed; nothing is stored
                    // and the caller is not told.
                    LogFacade.errorWithThrowable("emojiStore", "writeEmojiDataToFile error", e);
                }
            }
        };

        TaskDispatcher.postToBackgroundPool(namedTask);
    }

    /**
     * 将表情包数据列表异步保存到本地
     *
     * @param list 表情包数据列表
     */
    public static void saveEmojiList(List<EmojiItem> list) {
        saveToFile(list, EmojiPrefs::saveEmojiJson);
    }

    public static void saveTopCherishEmojiList(List<EmojiItem> list) {
        saveToFile(list, EmojiPrefs::saveTopCherishEmojiJson);
    }

    public static void saveTopEmojiList(List<EmojiItem> list) {
        saveToFile(list, EmojiPrefs::saveTopEmojiJson);
    }

    /**
     * Receives the serialized list JSON; each saver here passes an EmojiPrefs method reference as
     * the target.
     */
    public interface JsonCallback2 {

        void accept(String json);
    }
}
