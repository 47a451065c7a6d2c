/*
 * Keeps a process-wide map from string keys to CommentDataManager instances. requestManager
 * creates a manager for a detail page, registers it under a key built from the article and either
 * the reply id or the detail id, and binds it. getManager rebuilds the same key shapes to find it
 * again. removeManager and removeManagerByValue drop entries, while clearManager resets a manager
 * but leaves it in the map. The map itself is accessed without any locking.
 */
package com.tencent.news.module.comment.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Set;

/**
 * 全局管理评论列表数据
 */
public class GlobalCommentDataManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile GlobalCommentDataManager instance;

    public HashMap<String, CommentDataManager> managers;

    public GlobalCommentDataManager() {
        managers = new HashMap<>();
    }

    public static GlobalCommentDataManager getInstance() {
        if (instance == null) {
            synchronized (GlobalCommentDataManager.class) {
                if (instance == null) {
                    instance = new GlobalCommentDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the registered manager only when it equals the caller's own, so a page cannot reset a
     * manager that a newer page registered under the same key.
     */
    public static void clearManager(WebDetailParams wParams, CommentDataManager dataManager) {
        if (wParams != null) {
            CommentDataManager manager = GlobalCommentDataManager.getInstance()
                    .getManager(wParams.getItem(), wParams.getComment(), wParams.detailId);
            // 只有删除自己持有的 manager, 才置空
            if (manager != null && manager.equals(dataManager)) {
                manager.reset();
            }
        }
    }

    /**
     * If formatting throws, for example on mismatched arguments, the raw pattern is logged behind
     * a fixed prefix instead.
     */
    public static void log(String format, Object... objects) {
        try {
            LogFacade.warnFormatted("GlobalCommentDataMgr", format, objects);
        } catch (Exception e) {
            LogFacade.warnFormatted("GlobalCommentDataMgr", "输出日志时发生错误：" + format);
        }
    }

    public CommentDataManager requestManager(@NonNull WebDetailParams wParams, RxBus rxBus) {
        Item item = wParams.getItem();
        String articleKey = wParams.getArticleKey();
        // The deleted-article check below runs only on this placeholder path; a passed-in Item
        // skips it.
        if (item == null) {
            // 一些新闻页面是没用直接传 Item 的, 用articleId (schemaViaItemId) 构造一个假的 Item 以便支持对评论库进行操作.
            if (!TextUtils.isEmpty(articleKey)) {
                item = new Item();
                item.setId(articleKey);
                item.setSchemaViaItemId(true);
            }
            if (item == null) {
                log("文章id为空，无法请求评论数据");
                return null;
            } else if (WebDetailParams.isDeletedArticle(wParams)) {
                log("文章已被删除，不再请求评论数据：%s", ItemStaticMethod.getDebugStr(item));
                return null;
            }
        }
        // A new manager is created on every call, and put replaces any manager already under the
        // same key, which getManager can then no longer find.
        CommentDataManager dataManager = createManager(rxBus);

        if (wParams.getComment() != null) {
            managers.put(WebDetailParams.joinWithUnderscore(item.getArticleUniqueId(), wParams.getComment().getReplyId()), dataManager);
            // String.valueOf turns the flag into text, so only a flag that prints as "1" enables
            // fetching; null prints as "null" and disables it.
            boolean fetchTopPluginConfig = "1".equals(String.valueOf(wParams.getLeadingCommentFlag()));
            dataManager.bindDetailParams(wParams, fetchTopPluginConfig);
            return dataManager;
        } else {
            // Placeholder items use their id, other items their unique article id, with detailId
            // appended directly; for example, "A" with detailId "x" gives the key "Ax".
            managers.put((item.isSchemaViaItemId() ? item.getId() : item.getArticleUniqueId()) + wParams.detailId, dataManager);
            boolean fetchTopPluginConfig = "1".equals(String.valueOf(wParams.getLeadingCommentFlag()))
                    && !ItemClassifier.isWechatAtypeOne(item);
            dataManager.bindItem(item, fetchTopPluginConfig);
            return dataManager;
        }
    }

    public final CommentDataManager createManager(RxBus rxBus) {
        return new CommentDataManager(rxBus);
    }

    /**
     * 按文章 (及回复 id 或后缀) 查找已登记的管理器
     */
    public CommentDataManager getManager(Item item, @Nullable Comment comment, @Nullable String suffix) {
        // Both a null item and an empty id return null before any lookup.
        if (item == null) {
            return null;
        }
        final String id = item.getId();
        if (StringUtil.isEmpty(id)) {
            return null;
        }
        CommentDataManager manager;
        if (comment != null) {
            manager = managers.get(WebDetailParams.joinWithUnderscore(item.getArticleUniqueId(), comment.getReplyId()));
        } else {
            if (suffix == null) {
                suffix = "";
            }
            // A null suffix counts as empty, so the lookup key is the unique id alone.
            manager = managers.get(item.getArticleUniqueId() + suffix);
            if (manager == null) {
                // Falls back to the id plus suffix, matching placeholder keys.
                manager = managers.get(item.getId() + suffix);
            }
        }
        return manager;
    }

    /**
     * 移除第一个映射到该 manager 的 key; 找不到时移除空串 key
     */
    public CommentDataManager removeManagerByValue(CommentDataManager manager) {
        if (null == manager) return null;
        String key = "";
        Set<String> candidateKey = managers.keySet();
        // Scans in HashMap iteration order using equals. If several keys map to equal managers,
        // which one is removed is unspecified.
        for (String s : candidateKey) {
            if (null != managers.get(s)) {
                if (managers.get(s).equals(manager)) {
                    key = s;
                    break;
                }
            }
        }
        return managers.remove(key);
    }

    /**
     * 根据 key 或者 manager 本身来移除管理器
     *
     * @param manager 管理器
     */
    public void removeManager(String key, CommentDataManager manager) {
        // The key is used only when it maps to this very manager; otherwise the value scan runs.
        // For example, if "Ax" now holds a newer manager B while A is passed, B stays and any key
        // still mapped to A is removed.
        if (StringUtil.isEmpty(key) && manager == null) {
            return;
        }
        CommentDataManager commentDataManager = managers.get(key);
        if (commentDataManager != null && commentDataManager.equals(manager)) {
            managers.remove(key);
        } else {
            commentDataManager = removeManagerByValue(manager);
        }
        // On the key path the removed manager is non-null, so this logs true; on the scan path it
        // logs whether any entry was removed.
        CommentDataManager.log("remove " + (commentDataManager != null));
    }

}
