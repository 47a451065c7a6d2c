package com.tencent.news.topic.topic.util;

import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List helpers of the topic pages: cleaning a fetched batch, the list order handed to detail pages,
 * an item's index in such a list, and the "new items" wording of a refresh.
 */
public final class TopicUtils {
    private TopicUtils() {
    }

    /**
     * The items of a fetched batch that can be shown: null entries and items without an id are
     * dropped, and an id seen before is dropped again. A null batch stays null.
     */
    public static List<Item> filterItems(List<Item> items) {
        if (items == null) {
            return null;
        }
        List<Item> result = new ArrayList<>(items.size());
        Set<String> ids = new HashSet<>();
        for (Item item : items) {
            if (item == null || TextUtils.isEmpty(item.getId())) {
                continue;
            }
            if (ids.add(item.getId())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The list as detail pages step through it: a copy in list order without null entries, so the
     * caller's list is never changed.
     */
    public static List<Item> sortItems(List<Item> items) {
        List<Item> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (Item item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * The refresh wording with the count of new items put in where it holds a %d or %s; a wording
     * without one is shown as it is. Empty when there is no wording.
     */
    public static String formatWording(String wording, int newCount) {
        if (TextUtils.isEmpty(wording)) {
            return "";
        }
        if (wording.contains("%d") || wording.contains("%s")) {
            try {
                return String.format(wording.replace("%s", "%d"), newCount);
            } catch (RuntimeException e) {
                return wording;
            }
        }
        return wording;
    }

    /** Index of the item in the list (items are equal when their ids are), or -1. */
    public static int indexOfItem(Item item, List<Item> items) {
        if (item == null || items == null) {
            return -1;
        }
        return items.indexOf(item);
    }

    /**
     * The channel id of the tab a topic opens on (TopicItem.showDefaultTab: select, weibo square,
     * news or video); "" when the topic names none.
     */
    public static String resolveDefaultTab(TopicItem topicItem) {
        if (topicItem == null) {
            return "";
        }
        if (topicItem.isDefaultShowSelectTab()) {
            return "topic_select";
        }
        if (topicItem.isDefaultShowWeiBoTab()) {
            return "topic_square";
        }
        if (topicItem.isDefaultShowNewsTab()) {
            return "topic_news";
        }
        if (topicItem.isDefaultShowVideoTab()) {
            return "topic_video";
        }
        return "";
    }
}
