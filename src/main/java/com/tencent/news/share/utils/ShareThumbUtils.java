/*
 * Static helpers that pick thumbnail URLs for sharing an item and load an already cached image
 * from disk. For an audio item that belongs to an album, the album's thumbnails come first:
 * getAlbumOrItemThumb falls back to the item's own thumbnail when the album has none, while
 * getThumbCandidates uses the album alone.
 */
package com.tencent.news.share.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.image.ImageUtil;

import java.io.File;

/**
 * 分享获取缩略图工具类
 */
public class ShareThumbUtils {

    /**
     * The item must not be null. If the album's first thumbnail is empty, the item's first
     * thumbnail is used, so an item with no album and no thumbnails yields "".
     */
    public static String getAlbumOrItemThumb(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35315, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, item);
        }
        String thumb = item.getAudioBelongAlbum() == null ? "" : getFirstThumbnail(item.getAudioBelongAlbum());
        return TextUtils.isEmpty(thumb) ? getFirstThumbnail(item) : thumb;
    }

    public static String[] getThumbCandidates(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35315, (short) 3);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 3, item);
        }
        // A null item skips the album check and reaches buildThumbArray, which then returns four
        // empty strings.
        if (item != null && item.getAudioBelongAlbum() != null) {
            return buildThumbArray(item.getAudioBelongAlbum(), null);
        }
        return buildThumbArray(item, null);
    }

    public static Bitmap loadLocalBitmap(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35315, (short) 6);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 6, url);
        }
        // Returns null unless the cache reports a local copy and the file it finds still exists.
        if (ImageCachePaths.hasLocalImage(url)) {
            File file = ImageCachePaths.findLocalImageFile(url);
            if (file != null && file.exists()) {
                return ImageUtil.loadBitmapFromPath(file.getAbsolutePath());
            }
        }
        return null;
    }

    @NonNull
    public static String getFirstThumbnail(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35315, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, item);
        }
        // Returns "" for a null item, a null or empty array, or a null first element, so callers
        // never get null.
        String thumb = (item == null
                || item.getThumbnails_qqnews() == null
                || item.getThumbnails_qqnews().length <= 0)
                ? ""
                : item.getThumbnails_qqnews()[0];
        return thumb == null ? "" : thumb;
    }

    public static String[] buildThumbArray(Item item, String topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35315, (short) 2);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 2, item, topic);
        }
        // Always four slots in a fixed order: the topic if it is not blank, then the first element
        // of the qqnews, plain and photo thumbnail arrays; a missing array gives "", but a null
        // first element is copied as null.
        return new String[]{
                (topic != null && topic.trim().length() > 0) ? topic : "",
                (item != null
                        && item.getThumbnails_qqnews() != null
                        && item.getThumbnails_qqnews().length > 0)
                        ? item.getThumbnails_qqnews()[0]
                        : "",
                (item != null
                        && item.getThumbnails() != null
                        && item.getThumbnails().length > 0)
                        ? item.getThumbnails()[0]
                        : "",
                (item != null
                        && item.getThumbnails_qqnews_photo() != null
                        && item.getThumbnails_qqnews_photo().length > 0)
                        ? item.getThumbnails_qqnews_photo()[0]
                        : ""
        };
    }
}
