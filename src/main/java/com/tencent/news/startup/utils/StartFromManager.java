/*
 * Keeps process-wide launch-source state in static fields and maps: where the app was opened from,
 * the article id and extras, start timestamps, and per-key caches. setStartFromInfo overwrites the
 * source, article and extras, clears cached article ids, updates SchemeFromHolder and then runs
 * every registered ResetTask in list order. resetState puts back the "icon" defaults without
 * running those tasks. recordStartTimestamp stores the current start time in default preferences
 * so that the next start reads it as the previous one. Channel extension info and cached ids live
 * in maps keyed by strings the callers supply.
 */
package com.tencent.news.startup.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.startup.model.ChannelStartExtInfo;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 记录startFrom数据
 */
public class StartFromManager {

    public static long getCurrentStartTimestamp() {
        return currentStartTimestamp;
    }

    public interface ResetTask {
        void onStartParamsReady();
    }

    public static int pendingStartFlag;
    public static int pendingStartType;
    @Nullable
    public static String pendingStartId;

    /**
     * 任务列表，在设置启动源时依次执行
     */
    public static final List<ResetTask> resetTasks = new ArrayList<>();

    /**
     * This class never removes tasks, so each registered task runs on every later setStartFromInfo
     * call, and a task added twice runs twice.
     */
    public static void addResetTask(ResetTask task) {
        resetTasks.add(task);
    }

    /**
     * Tasks run in list order; runResetTask returns Unit so it can be passed as the per-element
     * callback.
     */
    public static void runResetTasks() {
        com.tencent.news.utils.lang.CollectionUtils2.forEach(resetTasks, StartFromManager::runResetTask );
    }

    public static Unit runResetTask(ResetTask task) {
        task.onStartParamsReady();
        return Unit.INSTANCE;
    }

    /**
     * 当前次的时间戳
     */
    public static long currentStartTimestamp = 0;

    /**
     * 上次的Timestamp
     */
    public static long preStartTimestamp = 0;

    /**
     * 最后一次的启动类型
     */
    public static int startType = 0;

    //最后一次的启动来源，默认icon

    public static String startFrom = "icon";

    @Nullable
    public static String articleId;

    public static String extras;

    public static String startArticleType;

    public static String landingArticleId;

    public static String pendingFrom;
    public static final HashMap<String, String> cachedArticleIds = new HashMap<>();
    public static final HashMap<String, ChannelStartExtInfo> channelExtInfoMap = new HashMap<>();
    public static final HashMap<String, String> cachedPluginIds = new HashMap<>();
    public static final HashMap<String, String> cachedExtras = new HashMap<>();

    /**
     * The stored value is read as the previous start before it is overwritten with the current
     * time in seconds; in the other order both would be equal. For example, with 1000 stored and
     * the time now 1600, pre is 1000, current is 1600 and the logged gap is 600.
     */
    public static void recordStartTimestamp() {
        preStartTimestamp = com.tencent.news.utils.AppEnv.getDefaultPrefs().getLong("sp_key_preStartTimestamp", 0);
        currentStartTimestamp = System.currentTimeMillis() / 1000;
        com.tencent.news.utils.AppEnv.getDefaultPrefs().edit().putLong("sp_key_preStartTimestamp", currentStartTimestamp).apply();
        com.tencent.news.utils.AppEnv.getLogger().w("StartFromWhat", String.format("本次热启动：%d，上次：%d，间隔：%d（单位都是秒）", currentStartTimestamp, preStartTimestamp, currentStartTimestamp - preStartTimestamp));
    }

    /**
     * Only the in-memory current value is cleared; preStartTimestamp and the stored preference
     * stay as they are.
     */
    public static void resetStartTimestamp() {
        currentStartTimestamp = 0;
    }


    /**
     * 空实现
     */
    public static void recordStartEvent(String extra, boolean isColdStart) {

    }

    /**
     * 获取启动类型
     *
     * @return 返回启动类型
     */
    public static int getStartType() {
        return startType;
    }

    public static void setStartType(int startType1) {
        startType = startType1;
    }

    /**
     * 设置新闻启动源和新闻id
     */
    public static void setStartFromInfo(String startFrom1, String articleId1, String extras1) {
        // Reset tasks run last so they see the new source, id and extras. Only cachedArticleIds is
        // cleared; plugin ids, extras and channel info survive.
        startFrom = startFrom1;
        articleId = articleId1;
        extras = extras1;
        cachedArticleIds.clear();
        SchemeFromHolder.setSchemeFrom(startFrom1);
        com.tencent.news.utils.AppEnv.getLogger().w("StartFromWhat", "from:" + startFrom1 + " articleid:" + articleId1 + " extras:" + extras1);
        runResetTasks();
    }

    /**
     * 设置文章Type
     *
     * @param articleType
     */
    public static void setStartArticleType(String articleType) {
        startArticleType = articleType;
        com.tencent.news.utils.AppEnv.getLogger().w("StartFromWhat", "startarticletype:" + articleType);
    }

    public static void setLandingArticleId(String landingArticleId1) {
        // The id is kept only for a non-icon launch that carried an article id; otherwise the call
        // is ignored and the earlier landing id stays.
        if (!"icon".equals(startFrom) && !TextUtils.isEmpty(articleId)) {
            landingArticleId = landingArticleId1;
        }
    }

    /**
     * 获取新闻ID
     *
     * @return 返回新闻id,未获取到返回null
     */
    public static @Nullable String getArticleId() {
        return articleId;
    }

    public static String getLandingArticleId() {
        return landingArticleId;
    }

    /**
     * 从哪个位置启动
     *
     * @return 返回启动来源
     */
    public static String getStartFrom() {
        return startFrom;
    }

    /**
     * 是否图标启动
     */
    public static boolean isIconStart() {
        // True for the default and after resetState; a null startFrom gives false.
        return "icon".equals(startFrom);
    }

    @Nullable
    public static String getExtras() {
        return extras;
    }

    /**
     * 获取上次的启动时间
     *
     * @return 返回上次的启动时间。未获取到返回“”
     */
    public static String getPreStartTimestamp() {
        // A value of 0 (nothing recorded yet) becomes an empty string rather than "0".
        return preStartTimestamp > 0 ? String.valueOf(preStartTimestamp) : "";
    }

    public static void setPendingFrom(String newPendingFrom) {
        pendingFrom = newPendingFrom;
    }

    public static String getPendingFrom() {
        return pendingFrom;
    }


    public static void setStartFromInfoWithExt(String startFrom1, String articleId1, String extras1, String ext) {
        setStartFromInfo(startFrom1, articleId1, extras1);
        // ext is only logged, not stored, and this log comes after the reset tasks have already
        // run.
        com.tencent.news.utils.AppEnv.getLogger().w("StartFromWhat", "from:" + startFrom1 + " articleid:" + articleId1 + " extras:" + extras1 + " ext:" + ext);
    }

    public static String getStartArticleType() {
        return startArticleType;
    }

    /**
     * Fields become empty strings rather than null, so getArticleId returns "" after a reset.
     * Reset tasks, timestamps, startType and the other three maps are left untouched.
     */
    public static void resetState(String source) {
        startFrom = "icon";
        articleId = "";
        extras = "";
        startArticleType = "";
        landingArticleId = "";
        pendingFrom = "";
        cachedArticleIds.clear();
        SchemeFromHolder.setSchemeFrom(startFrom);
        com.tencent.news.utils.AppEnv.getLogger().w("StartFromWhat", source+": reset");
    }


    /**
     * The same id is stored under the key in all three maps, and an empty key is ignored. A later
     * setChannelExtraAction on that key replaces the extras entry.
     */
    public static void cacheArticleIds(String key, String articleId1) {
        if (!StringUtil.isEmpty(key)) {
            cachedArticleIds.put(key, articleId1);
            cachedPluginIds.put(key, articleId1);
            cachedExtras.put(key, articleId1);
        }
    }

    public static String getCachedArticleId(String key) {
        // A missing key yields "" rather than null.
        return StringUtil.nullToEmpty(cachedArticleIds.get(key));
    }

    public static String getCachedExtras(String key) {
        return StringUtil.nullToEmpty(cachedExtras.get(key));
    }

    public static void removeArticleId(String key) {
        cachedArticleIds.remove(key);
    }

    public static void removeExtras(String key) {
        cachedExtras.remove(key);
    }

    /**
     * The channel's launch extra action (e.g. "use_channel_as_landing_page"), read back by
     * getCachedExtras.
     */
    public static void setChannelExtraAction(String key, String extraAction) {
        // This shares cachedExtras with cacheArticleIds, and the key is not checked, so the last
        // writer for a key wins.
        cachedExtras.put(key, extraAction);
    }

    /**
     * 保存非空的Ext信息。
     */
    public static void putChannelExtInfo(String key, ChannelStartExtInfo extInfo) {
        // An empty key, or a null or empty info object, is ignored, so an existing entry is never
        // replaced by an empty one.
        if (!StringUtil.isEmpty(key) && extInfo != null && !extInfo.isEmpty()) {
            channelExtInfoMap.put(key, extInfo);
        }
    }

    public static void removeChannelExtInfo(String key) {
        channelExtInfoMap.remove(key);
    }

    @Nullable
    public static ChannelStartExtInfo getChannelExtInfo(String key) {
        return channelExtInfoMap.get(key);
    }

    public static String getInsertContentId(String channelId) {
        // A missing channel gives null here, unlike the cached-id getters, which give "".
        ChannelStartExtInfo ext = channelExtInfoMap.get(channelId);
        if (ext == null) {
            return null;
        }
        return ext.insertContentId;
    }

    public static void clearPluginLandingPageArticleId(String channelId){
        ChannelStartExtInfo ext = channelExtInfoMap.get(channelId);
        if (ext == null) {
            return;
        }
        // This changes the stored object in place, so later getPluginLandingPageArticleId calls
        // return "" and not the null used for an unknown channel.
        ext.pluginLandingPageArticleId = "";
    }

    public static String getPluginLandingPageArticleId(String channelId) {
        ChannelStartExtInfo ext = channelExtInfoMap.get(channelId);
        if (ext == null) {
            return null;
        }
        return ext.pluginLandingPageArticleId;
    }

    public static String getChannelStartArticleId(String channelId) {
        ChannelStartExtInfo ext = channelExtInfoMap.get(channelId);
        if (ext == null) {
            return null;
        }
        return ext.channelStartArticleId;
    }

    public static String removeCachedPluginId(String key){
        // The entry is read and removed in one step, so a second call for the same key returns "".
        return StringUtil.nullToEmpty(cachedPluginIds.remove(key));
    }
}
