/*
 * Turns raw tag data keyed by tag key into typed tag objects. parseTags and parseTagsForItem are
 * entry points that supply the default class map from getTagClassMap and an optional Item.
 * parseTagsWithClasses returns early on empty input and catches exceptions, and filterTags does
 * the prefix matching, Gson conversion and weibo_tag editing. When an Item is given, its weibo_tag
 * is read once, edited per unmatched key and written back at the end, so the returned map and the
 * item's text are changed in the same pass.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.spanhelper.WBAtUserItem;
import com.tencent.news.pubweibo.spanhelper.WBEventItem;
import com.tencent.news.pubweibo.spanhelper.WBImageItem;
import com.tencent.news.pubweibo.spanhelper.WBTagItem;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;
import com.tencent.news.pubweibo.spanhelper.WBUserItem;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 按标签 key 的前缀把原始标签数据转换成对应的类型；
 * 无法识别的标签会从 weibo_tag 中的 <!--key--> 标记里去掉
 */
public class FakeTagParser {
    /**
     * Builds a new map on each call, so callers may change it freely. No key here is a prefix of
     * another, so any tag key matches at most one of them and HashMap iteration order does not
     * affect the result.
     */
    public static HashMap<String, Class> getTagClassMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19616, (short) 4);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 4);
        }
        HashMap<String, Class> map = new HashMap<>();
        map.put("TOPIC", WBTopicItem.class);
        map.put("IMG", WBImageItem.class);
        map.put("AUTHOR", WBUserItem.class);
        map.put("HOT_EVENT", WBEventItem.class);
        map.put("ATUSER", WBAtUserItem.class);
        map.put("TAG", WBTagItem.class);
        return map;
    }

    /**
     * Always returns a new map, empty when either input map is empty.
     */
    public static HashMap<String, Object> parseTagsWithClasses(HashMap<String, Object> oriTags, HashMap<String,
            Class> classMap, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19616, (short) 5);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 5, (Object) oriTags, (Object) classMap, (Object) item);
        }
        HashMap<String, Object> filterTags = new HashMap<>();
        if (CollectionUtils.isEmptyMap(oriTags) || CollectionUtils.isEmptyMap(classMap)) {
            return filterTags;
        }
        // If filterTags throws, the entries it already added are still returned, but the item's
        // weibo_tag is not written back because that happens at the end of filterTags.
        try {
            filterTags(classMap, oriTags, filterTags, item);
        } catch (Exception e) {
            SLog.logException(e);
        }
        return filterTags;
    }

    /**
     * Writes results into the caller's filterTags map and may rewrite item's weibo_tag; the return
     * value is unused.
     */
    public static void filterTags(HashMap<String, Class> classMap, HashMap<String, Object> oriTags, HashMap<String,
            Object> filterTags, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19616, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) classMap, (Object) oriTags, (Object) filterTags, (Object) item);
        } else if (!CollectionUtils.isEmptyMap(oriTags) && !CollectionUtils.isEmptyMap(classMap)) {
            // Stays empty when there is no item, which skips all marker removal below.
            String weiboTag = "";
            if (item != null) {
                weiboTag = item.getWeibo_tag();
            }

            for (Map.Entry<String, Object> entry : oriTags.entrySet()) {
                String realValue = entry.getKey();
                boolean findedClass = false;
                Iterator<Map.Entry<String, Class>> it = classMap.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry<String, Class> classEntry = it.next();
                    String contentType = classEntry.getKey();
                    Class cls = classEntry.getValue();
                    // Class entries with an empty key or a null class are skipped rather than
                    // failing the whole key.
                    if (!TextUtils.isEmpty(contentType) && cls != null) {
                        try {
                            // Prefix match: a key such as "TOPIC_1" matches "TOPIC" and gets
                            // WBTopicItem.
                            if (realValue.startsWith(contentType)) {
                                Object value = entry.getValue();
                                // A null value matches nothing, so the key ends unmatched and its
                                // marker is removed.
                                if (value != null) {
                                    // Values already of the class or a subclass are kept as they
                                    // are and skip isValidTag; others, such as maps from generic
                                    // JSON parsing, are converted by a JSON round trip into cls.
                                    if (!cls.isAssignableFrom(value.getClass())) {
                                        value = GsonProvider.getGsonInstance().fromJson(GsonProvider.getGsonInstance
                                                ().toJson(value), cls);
                                        if (!isValidTag(value)) {
                                            // Moves on to the next class entry, not the next key;
                                            // with the default map no other prefix can match, so
                                            // an invalid tag ends up unmatched.
                                            continue;
                                        }
                                    }
                                    filterTags.put(realValue, value);
                                    findedClass = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // A failed conversion is logged and the loop tries the remaining class
                            // entries, so the key can still end unmatched.
                            SLog.logException(e);
                            LogFacade.warnMessage("parseFakeTagHelper", "parseTagError:" + StringUtil.stackTraceToString(e));
                        }
                    }
                }
                // Example: for an unmatched key "FOO_1" and a weibo_tag of "a<!--FOO_1-->b",
                // weibo_tag becomes "ab"; every occurrence is replaced.
                if (!findedClass && !StringUtil.isEmpty(weiboTag)) {
                    weiboTag = weiboTag.replace(String.format(Locale.CHINA, "<!--%s-->", realValue), "");
                    LogFacade.warnMessage("parseFakeTagHelper", "parseTag filter key:" + realValue);
                }
            }
            // Written back even when no marker was removed.
            if (item != null) {
                item.setWeibo_tag(weiboTag);
            }
        }
    }

    /**
     * Passes no Item, so no weibo_tag is edited.
     */
    public static HashMap<String, Object> parseTags(HashMap<String, Object> oriTags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19616, (short) 2);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 2, (Object) oriTags);
        }
        return parseTagsForItem(oriTags, null);
    }

    public static HashMap<String, Object> parseTagsForItem(HashMap<String, Object> oriTags, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19616, (short) 3);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 3, (Object) oriTags, (Object) item);
        }
        return parseTagsWithClasses(oriTags, getTagClassMap(), item);
    }

    /**
     * Only WBEventItem is checked, and it needs both a non-empty eventId and eventName; every
     * other object counts as valid.
     */
    public static boolean isValidTag(Object tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19616, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, tag)).booleanValue();
        }
        if (tag instanceof WBEventItem) {
            WBEventItem item = (WBEventItem) tag;
            return !StringUtil.isEmpty(item.eventId) && !StringUtil.isEmpty(item.eventName);
        }
        return true;
    }
}
