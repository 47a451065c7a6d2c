/*
 * Helpers for comment gifs: a fixed 60dp display size, splitting a gif item into its two image
 * variants, and clamping reported gif dimensions within a 200dp box. Two feature switches first
 * check a debug-only SharedPreferences override, then fall back to remote configuration. Autoplay
 * comes from RemoteConfigValues. Gif relate comes from a client experiment plus the item's
 * sensitive flag.
 */
package com.tencent.news.module.comment.commentgif.utils;

import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论表情相关配置管理
 */
public class CommentGifUtils {
    /**
     * Both sizes are computed once, when the class loads, from 60dp.
     */
    public static final int GIF_WIDTH;
    public static final int GIF_HEIGHT;

    static {
        GIF_WIDTH = DimenUtils.dpToPx(60);
        GIF_HEIGHT = DimenUtils.dpToPx(60);
    }

    /**
     * 从{@link CommentGifItem}中获取数据列表
     * @param gifItem  {@link CommentGifItem}表情「一组表情」的集合
     * @return  包含数据具体内容的列表
     */
    public static List<CommentGif> getGifList(CommentGifItem gifItem) {
        // Both image variants must be present, otherwise null is returned. Callers must check for
        // null. On success, index 0 is img200 and index 1 is imgOrig.
        if (gifItem != null && gifItem.img200 != null && gifItem.imgOrig != null) {
            List<CommentGif> gifList = new ArrayList<>();
            gifList.add(gifItem.img200);
            gifList.add(gifItem.imgOrig);
            return gifList;
        }
        return null;
    }

    /**
     * 评论表情是否支持自动播放
     * @return true 支持，false 不支持
     */
    public static boolean isAutoPlayEnabled() {
        // The override only applies in debug builds, and it can only turn autoplay off.
        if (AppUtil.isDebugMode() && Services.call(SpApi.class).getBoolean("sp_key_debug_comment_gif_disable_auto_play", false)) {
            return false;
        }
        return RemoteConfigValues.isCommentGifAutoPlay();
    }

    public static int[] getGifSizes(String width, String height) {
        // Text that is missing or unparseable becomes 0. For example, "abc" and "120" give [0,
        // 120].
        int[] ret = new int[]{StringUtil.parseIntOrZero(width), StringUtil.parseIntOrZero(height)};
        // Clamping only happens when both values are positive. In the example [0, 120], the array
        // is returned unchanged.
        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height) && StringUtil.parseIntOrZero(width) > 0 && StringUtil.parseIntOrZero(height) > 0) {
            int gifImgSizes = DimenUtils.dpToPx(200);
            // The return value of clampToMax is not used, and ret is returned afterwards. The
            // result therefore depends on clampToMax writing into ret itself.
            CommentImageUtils.clampToMax(ret, new int[]{gifImgSizes, gifImgSizes});
        }
        return ret;
    }

    public static boolean isCommentGifRelated(Item item) {
        // In debug builds this override returns true before the sensitive check, so it enables
        // relate even on sensitive items.
        if (AppUtil.isDebugMode() && Services.call(SpApi.class).getBoolean("sp_key_comment_gif_relate", false)) {
            return true;
        }
        // A null item counts as not sensitive. Only getIsSensitive() equal to 1 disables relate.
        boolean isSensitive = item != null && item.getIsSensitive() == 1;
        return ClientExpHelper.isGifRelateEnabled() && !isSensitive;
    }
}
