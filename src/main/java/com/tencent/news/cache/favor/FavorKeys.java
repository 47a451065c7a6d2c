/*
 * Static helpers that append one favorite record to a comma-separated key string. The record goes
 * in by id alone, with its source type, or with the time elapsed since it was favorited; the last
 * two are followed by colon-separated item fields and a suffix. A null record returns the input
 * unchanged, and a comma is added only when the input is not empty.
 */
package com.tencent.news.cache.favor;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class FavorKeys {
    @NonNull
    public static String appendId(String keys, FavorRecord favorRecord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24123, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, keys, favorRecord);
        }
        // Example: keys a with record b gives a,b, and empty keys with record b gives b.
        if (favorRecord == null) {
            return keys;
        }
        if (keys.length() > 0) {
            keys = keys + ",";
        }
        return keys + favorRecord.newsId;
    }

    @NonNull
    public static String buildKeyWithSource(String keys, FavorRecord favorRecord, Item item, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24123, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, keys, favorRecord, item, suffix);
        }
        if (favorRecord != null) {
            if (keys.length() > 0) {
                keys = keys + ",";
            }
            String key = keys + favorRecord.newsId + ":" + favorRecord.sourceType;
            // A null item still yields the same number of colon-separated fields, left empty.
            // Example: id 7, source 2 and suffix s give 7:2::::s, while an item gives
            // 7:2:<alg>:<seq>:<reason>:s.
            String result = item != null ? ((key + ":" + item.getAlg_version()) + ":" + item.getSeq_no()) + ":" + item.getReasonInfo() : key + ":::";
            return result + ":" + suffix;
        }
        return keys;
    }

    @NonNull
    public static String buildKeyWithTime(long currentTime, String keys, FavorRecord favorRecord, Item item, String suffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24123, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, Long.valueOf(currentTime), keys, favorRecord, item, suffix);
        }
        if (favorRecord != null) {
            if (keys.length() > 0) {
                keys = keys + ",";
            }
            String key = keys + favorRecord.newsId;
            // elapsed time since the favor was recorded, never negative
            if (currentTime >= favorRecord.timestamp) {
                key = key + ":" + String.valueOf(currentTime - favorRecord.timestamp);
            } else {
                key = key + ":0";
            }
            String result = item != null ? ((key + ":" + item.getAlg_version()) + ":" + item.getSeq_no()) + ":" + item.getReasonInfo() : key + ":::";
            return result + ":" + suffix;
        }
        return keys;
    }
}
