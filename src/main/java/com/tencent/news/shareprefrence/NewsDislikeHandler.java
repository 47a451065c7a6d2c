/*
 * Records a user's dislike of a feed item for one list key, choosing by item kind among the
 * in-memory DislikeRecordCache, a timestamp in "sp_news_had_dislike", or a per-day flag plus a
 * persisted list of recent item ids. The constructor loads that id list and each addDislikeId
 * rewrites it as a comma-joined string. The id lists share the preference file with the flags and
 * timestamps, so clearDislikeRecords erases them all together.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class NewsDislikeHandler {
    /**
     * Shared by every instance and call; makeDailyItemKey resets its time to now before reading
     * the year and day.
     */
    public static final Calendar calendar;

    static {
        calendar = Calendar.getInstance(Locale.CHINA);
    }

    public String listKey;
    public List<String> dislikeIds;

    public NewsDislikeHandler(String listKey) {
        dislikeIds = new LinkedList<String>();
        this.listKey = listKey;
        loadIdList();
        logDislike("[%s] loadNewsDislikeIdList, size: %d", this.listKey, dislikeIds.size());
    }

    public void recordDislike(Item item) {
        if (item == null) {
            return;
        }
        // Order matters: an item that passes both the hot-spot/boutique test and the
        // channel-choice test only goes to the in-memory cache.
        if (isHotSpotOrBoutiqueItem(item)) {
            DislikeRecordCache.addRecord(listKey, item);
        } else if (isChannelChoiceItem(item)) {
            // Channel-choice items store the dislike time in milliseconds under
            // listKey_articleUniqueId, with no day prefix.
            getDislikePrefs().edit().putLong(makeItemKey(listKey, item), System.currentTimeMillis()).apply();
        } else {
            if (TextUtils.isEmpty(item.getId()) || item.isResetData() || item.isFixPosData() || item.isAdvert() || item
                    .isSpreadAds()) {
                logDislike("Do not save dislike info, because of -- Id:%s, isResetData:%b, isFixPosData:%b isAd:%b",
                        item.getId(), item.isResetData(),
                        item.isFixPosData(), item.isAdvert() || item.isSpreadAds());
                return;
            }
            // Items with an empty id, reset or fixed-position data, or ad flags return above, so
            // only ordinary news get a daily flag and join the id list.
            markNewsDisliked(makeDailyItemKey(listKey, item));
            addDislikeId(item);
        }
    }

    public static void markNewsDisliked(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getDislikePrefs().edit().putBoolean(key, true).apply();
        logDislike("saveNewsHadDislike, keyStr: %s", key);
    }

    public static boolean isChannelChoiceItem(Item item) {
        return item != null && item.isChannelChoice();
    }

    public static boolean isHotSpotOrBoutiqueItem(Item item) {
        return item != null && (item.isHotSpotText() || item.isBoutiqueRowItem() || ItemStaticMethod.isPickListNews
                (item));
    }

    public static void clearDislikeRecords() {
        getDislikePrefs().edit().clear().apply();
    }

    public static SharedPreferences getDislikePrefs() {
        return AppUtil.getSharedPreferences("sp_news_had_dislike", 0);
    }

    public static String makeItemKey(String listKey, Item item) {
        return String.format(Locale.CHINA, "%s_%s", listKey, item.getArticleUniqueId());
    }

    public static String makeDailyItemKey(String listKey, Item item) {
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The key is YEAR_DAYOFYEAR_listKey_articleUniqueId, so on day 45 the middle reads
            // _45_ and the same item disliked the next day gets a new key.
            return calendar.get(Calendar.YEAR) + "_" + calendar.get(Calendar.DAY_OF_YEAR) + "_" + makeItemKey(listKey,
                    item);
        } else {
            return "";
        }
    }

    public static void logDislike(String msg, Object... args) {
        try {
            // Formatting errors such as a mismatched argument are caught and logged as an error
            // with the exception message instead of the warning.
            AppEnv.getLogger().w("NewsHadDislikeHandler", String.format(Locale.CHINA, msg, args));
        } catch (Exception e) {
            AppEnv.getLogger().e("NewsHadDislikeHandler", e.getMessage());
        }
    }

    public static void logDebug(String msg, Object... args) {
        // Only the debug-mode check is made; nothing is logged.
        AppUtil.isDebugMode();
    }

    private static final int LIST_MAX_SIZE = 20;
    private static final String KEY_DISLIKE_ID_LIST_STR = "_key_dislike_id_list_str";
    private static final String SP_NEWS_HAD_DISLIKE = "sp_news_had_dislike";

    public static String readIdListString(String listKey) {
        return AppUtil.getSharedPreferences(SP_NEWS_HAD_DISLIKE, 0).getString(listKey + KEY_DISLIKE_ID_LIST_STR, "");
    }

    public final void loadIdList() {
        String idListString = readIdListString(listKey);
        // An empty stored string leaves the current list untouched instead of clearing it.
        if (!TextUtils.isEmpty(idListString)) {
            dislikeIds.clear();
            dislikeIds.addAll(Arrays.asList(idListString.split(",")));
        }
    }

    public final void addDislikeId(Item item) {
        if (dislikeIds.contains(item.getId())) {
            return;
        }

        // Capped at 20 ids: when full the oldest id is dropped before the new one is appended, and
        // the whole list is saved on every add that gets past the duplicate check.
        if (dislikeIds.size() >= LIST_MAX_SIZE) {
            logDislike("[%s] saveNewsDislikeIdList size overflow, current size: %d", listKey, dislikeIds.size());
            dislikeIds.remove(0);
        }
        dislikeIds.add(item.getId());
        AppUtil.getSharedPreferences(SP_NEWS_HAD_DISLIKE, 0).edit().putString(listKey + KEY_DISLIKE_ID_LIST_STR,
                joinIdList()).apply();
    }

    public final String joinIdList() {
        StringBuilder sb = new StringBuilder();
        // Example: ids a, b, c join to "a,b,c" with no trailing comma, matching the split in
        // loadIdList.
        for (int i = 0; i < dislikeIds.size(); i++) {
            sb.append(dislikeIds.get(i));
            if (i < dislikeIds.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
