/*
 * Keeps the comment gif group list and the hot search words as JSON strings in the
 * "comment_gif_cache" shared preferences, using Gson in both directions. The save methods
 * serialize a non-empty list and apply the edit through the SpApi service. The read methods parse
 * the stored string back, and give an empty list when nothing is stored. getGifGroups also blanks
 * its key when parsing yields null, so the next read takes the empty path.
 */
package com.tencent.news.module.comment.commentgif.utils;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.module.comment.commentgif.model.CommentGifGroup;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存评论表情相关的配置信息
 */
public class CommentGifCache {

    /**
     * 获取表情分组相关信息
     * @return 表情分组集合
     */
    public static List<CommentGifGroup> getGifGroups() {
        // Starts as an empty list, so a missing or empty stored value returns an empty list rather
        // than null.
        List<CommentGifGroup> commentGifGroupList = new ArrayList<>();
        String gifGroupListData = getCachePreferences().getString("gif_list_v2", "");
        if (!StringUtil.isEmpty(gifGroupListData)) {
            // The anonymous TypeToken keeps the generic element type for Gson. If parsing gives
            // null, that null replaces the empty list and is what this method returns.
            commentGifGroupList = (List<CommentGifGroup>) GsonProvider.getGsonInstance().fromJson(gifGroupListData, (new TypeToken<List<CommentGifGroup>>() {}).getType());
            // Writing "" back means the next call skips parsing and returns an empty list.
            if (commentGifGroupList == null) {
                SharedPreferences.Editor editor = getCachePreferences().edit();
                editor.putString("gif_list_v2", "");
                editor.apply();
            }
        }
        return  commentGifGroupList;
    }

   /**
     * 获取缓存的热搜词列表
     * @return 热搜词
     */
    public static List<String> getHotSearchWords() {
        List<String> hotSearchWords = new ArrayList<>();
        String hotSearch = getCachePreferences().getString("hot_search", "");
        if (!StringUtil.isEmpty(hotSearch)) {
            // Unlike getGifGroups, a null parse result here is returned as is and the stored value
            // is left in place.
            hotSearchWords = (List<String>)GsonProvider.getGsonInstance().fromJson(hotSearch, (new TypeToken<List<String>>() {
            }).getType());
        }
        return hotSearchWords;
    }

    /**
     * Every read and write in this class goes through this one preferences file, opened with mode
     * 0.
     */
    public static SharedPreferences getCachePreferences() {
        return AppUtil.getSharedPreferences("comment_gif_cache", 0);
    }

    public static void saveGifGroups(List<CommentGifGroup> groups) {
        // A null or empty list leaves the previous cache untouched, so saving can never clear it.
        if (groups != null && groups.size() != 0) {
            String temp = "";
            try {
                // If serialization throws, temp stays "", and the check below skips the write.
                temp = GsonProvider.getGsonInstance().toJson(groups);
            } catch (Exception e) {
                SLog.logError(e);
            }
            if (!StringUtil.isEmpty(temp)) {
                SharedPreferences sharedPreferences = getCachePreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("gif_list_v2", temp);
                Services.call(SpApi.class).applyEditor(editor);
            }
        }
    }

    public static void saveHotSearchWords(List<String> hotSearchWords) {
        // Same rule as saveGifGroups: an empty or null list keeps whatever words were cached
        // before.
        if (!CollectionUtils.isEmpty(hotSearchWords)) {
            String temp = "";
            try {
                temp = GsonProvider.getGsonInstance().toJson(hotSearchWords);
            } catch (Exception e) {
                SLog.logError(e);
            }
            if (!StringUtil.isEmpty(temp)) {
                SharedPreferences sharedPreferences = getCachePreferences();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("hot_search", temp);
                Services.call(SpApi.class).applyEditor(editor);
            }
        }
    }
}
