/*
 * Static helpers that read a video id from a VideoInfo or an Item, and compare two items by those
 * ids. isSameVideoItem builds on getItemId. Every method first asks PatchRedirectCenter for a
 * redirector; when one is returned, its result is returned and the local body is skipped.
 * currentItem is public shared mutable state that any caller can read or replace.
 */
package com.tencent.news.kkvideo.detail.utils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.utils.text.StringUtil;

public class VideoItemUtils {
    public static Item currentItem;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16796, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        }
    }

    public static String getVideoId(final VideoInfo videoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16796, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, videoInfo);
        }
        // A null VideoInfo yields an empty string rather than null, so callers get a String back
        // in both cases.
        return videoInfo != null ? videoInfo.getVid() : "";
    }

    public static String getItemId(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16796, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, item);
        }
        return ItemClassifier.getVideoVid(item);
    }

    public static boolean isSameVideoItem(Item item, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16796, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item, item2);
        }
        // Null on either side is answered false before any id is read, so two null items never
        // count as the same video.
        if (item == null || item2 == null) {
            return false;
        }
        return StringUtil.isEqualNonEmpty(getItemId(item), getItemId(item2));
    }
}
