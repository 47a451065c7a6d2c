/*
 * Turns a feed Item into preload tasks. A video item becomes one task, an item with article type
 * "535" becomes one task per module child, and a stream item that autoplays without a list player
 * becomes one task per rotating child. Children without a vid are dropped, and every task gets its
 * session id through resolveSessionId, which falls back to the saved definition when none is
 * given.
 */
package com.tencent.news.video.preload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.DefinitionStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 工厂类，创建 PreloadItem
 */
public class PreloadFactory {

    public static @Nullable
    List<PreloadItem> createPreloadItems(@NonNull Item item, String sessionId, final PreloadItem.PreloadListener listener) {
        // The checks run in this order, so a video item never reaches the module or rotate
        // branches, and video items in group 227 to 229 get null instead of a task.
        if (ListItemUtils.isVideoTypeItem(item)) {
            if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
                return null;
            }
            // createVideoItem returns null for an empty vid, so in that case this list holds one
            // null entry.
            return Collections.singletonList(createVideoItem(item, sessionId, listener));
        }
        if ("535".equals(item.getArticletype())) {
            return createModuleItems(item, sessionId, listener);
        }
        if (item instanceof IStreamItem && ((IStreamItem) item).isAutoPlayVideoWithoutListPlayer()) {
            return createRotateItems((IStreamItem) item, sessionId, listener);
        }
        return null;
    }

    public static PreloadItem createPreloadItem(@NonNull Item item, String sessionId, String vid, final PreloadItem.PreloadListener listener) {
        // A task without a vid is dropped, and the vid passed in is used as is rather than read
        // from the item.
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        return new PreloadItem(item, vid, listener, resolveSessionId(item, sessionId));
    }

    public static List<PreloadItem> createRotateItems(@NonNull IStreamItem item, String sessionId, final PreloadItem.PreloadListener listener) {
        List<?> list = item.getRotateItems();
        // A null or empty rotate list gives null, while a non-empty list whose entries all lack a
        // vid gives an empty list.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<PreloadItem> rlt = new ArrayList<>();
        for (Object o : list) {
            // Entries that are not IStreamItem are skipped, and the rest are cast to Item and use
            // their own getVideoId as the vid.
            if (!(o instanceof IStreamItem)) {
                continue;
            }
            PreloadItem preloadItem = createPreloadItem((Item) o, sessionId, ((IStreamItem) o).getVideoId(), listener);
            if (preloadItem != null) {
                rlt.add(preloadItem);
            }
        }
        return rlt;
    }

    public static PreloadItem createVideoItem(@NonNull Item item, String sessionId, final PreloadItem.PreloadListener listener) {
        String vid = ItemClassifier.getVideoVid(item);
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        // The constructor reads the vid from the item again, from the same source checked above.
        return new PreloadItem(item, listener, resolveSessionId(item, sessionId));
    }

    public static List<PreloadItem> createModuleItems(@NonNull Item item, String sessionId, final PreloadItem.PreloadListener listener) {
        List<Item> items = item.getModuleItemList();
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        List<PreloadItem> rlt = new ArrayList<>();
        for (Item it : items) {
            PreloadItem preloadItem = createVideoItem(it, sessionId, listener);
            if (preloadItem != null) {
                rlt.add(preloadItem);
            }
        }
        return rlt;
    }

    public static String resolveSessionId(Item item, String sessionId) {
        // A non-empty session id passes through unchanged; otherwise the saved definition string
        // becomes the session id.
        if (!TextUtils.isEmpty(sessionId)) {
            return sessionId;
        }
        String definition = DefinitionStore.getSavedDefinition();
        return definition;
    }
}
