/*
 * Static helpers for the hot list that work on lists of Item and on section-id lists. They keep a
 * section-id list free of duplicates, compare how much of two IdsAndItems payloads can be shown,
 * find the top-level position of an item id or a section name, match a published-weibo event
 * against an item, and open a pre-bound item through the item cache. The section lookups read the
 * "section_name" extra, and indexOfSection changes its rule according to fixEventSectionPos. Each
 * method can be taken over by a PatchRedirectCenter redirector, which then replaces the local
 * body.
 */
package com.tencent.news.ui.search.hotlist.helper;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.ui.listitem.dataholder.NewsPreBindModel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotListHelper {
    /**
     * Set once when the class loads. It decides whether indexOfSection matches any item by section
     * name (true) or only event-detail section heads (false).
     */
    public static final boolean fixEventSectionPos;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 10);
        if (redirector != null) {
            // When a redirector handles the static initializer, the switch stays false and the
            // remote config is never read.
            redirector.redirect((short) 10);
            fixEventSectionPos = false;
        } else {
            // Reads the remote switch and falls back to true when no value is supplied.
            fixEventSectionPos = RDConfig.getSwitch("fix_event_section_pos", true);
        }
    }

    /**
     * Appends the id only if it is non-empty, the list exists and CollectionUtils does not report
     * it as already present, so each id appears at most once. That is why removeSectionId can rely
     * on removing a single occurrence.
     */
    public static void addSectionId(String str, ArrayList<String> arrayList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, str, arrayList);
        } else {
            if (StringUtil.isEmpty(str) || arrayList == null || CollectionUtils.containsNonNull(arrayList, str)) {
                return;
            }
            arrayList.add(str);
        }
    }

    /**
     * Returns 1 when the first payload counts as showable and 0 otherwise. Showable means
     * hasShowData is 1 or ids and newslist have the same length. A null first payload always gives
     * 0, and a second payload whose hasShowData is 0 forces 0. Example: first has hasShowData 0
     * with 3 ids and 3 items, second is null, so the result is 1; give the same first a second
     * with hasShowData 0 and the result is 0.
     */
    public static int compareShowState(IdsAndItems idsAndItems, IdsAndItems idsAndItems2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, idsAndItems, idsAndItems2);
        }
        if (idsAndItems == null) {
            return 0;
        }
        if (idsAndItems2 == null) {
            return idsAndItems.hasShowData == 1 || CollectionUtils.sameLength(idsAndItems.ids, idsAndItems.newslist) ? 1 : 0;
        }
        if (idsAndItems2.hasShowData == 0) {
            return 0;
        }
        return (idsAndItems.hasShowData == 1 || CollectionUtils.sameLength(idsAndItems.ids, idsAndItems.newslist)) ? 1 : 0;
    }

    /**
     * Returns the top-level position of the item whose own id, or the id of any child in its
     * module list, equals str. A null list or empty id gives -1. Example: for [A with children B
     * and C, D], looking up C returns 0 and D returns 1.
     */
    public static int indexOfItemId(List<Item> list, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, list, str);
        }
        if (list == null || TextUtils.isEmpty(str)) {
            return -1;
        }
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            Item item = list.get(i2);
            List<Item> moduleItemList = item.getModuleItemList();
            if (TextUtils.equals(str, item.getId())) {
                return i;
            }
            if (!CollectionUtils.isEmpty(moduleItemList)) {
                Iterator<Item> it = moduleItemList.iterator();
                while (it.hasNext()) {
                    if (TextUtils.equals(str, it.next().getId())) {
                        return i;
                    }
                }
            }
            // i moves in step with i2, so the returned value is always the outer list index, even
            // when the match was a child.
            i++;
        }
        return -1;
    }

    /**
     * The event needs a weibo item with a non-null id, and the item must be non-null. The topic id
     * comparison is tried first; the hot event cms id is used only when the topic check does not
     * match.
     */
    public static boolean matchesPubWeibo(PubWeiboItemEvent pubWeiboItemEvent, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, pubWeiboItemEvent, item);
        }
        if (pubWeiboItemEvent == null || pubWeiboItemEvent.weiboItem == null || pubWeiboItemEvent.weiboItem.id == null || item == null) {
            return false;
        }
        if (item.getTopic() != null && pubWeiboItemEvent.weiboItem.topicItem != null && StringUtil.textEquals(pubWeiboItemEvent.weiboItem.topicItem.getTpid(), item.getTopic().getTpid())) {
            return true;
        }
        if (item.getHotEvent() == null || pubWeiboItemEvent.weiboItem.eventItem == null) {
            return false;
        }
        return StringUtil.textEquals(pubWeiboItemEvent.weiboItem.eventItem.getCmsId(), item.getHotEvent().getCmsId());
    }

    /**
     * Only a NewsPreBindModel holder whose item is non-null, with a non-null cache, is handled.
     * The runnable runs before the cache's current item is set, and true tells the caller the item
     * was taken over; otherwise it returns false and touches nothing.
     */
    public static boolean openItemIfDetail(ListItemHolder listItemHolder, AbsNewItemCache absNewItemCache, Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, listItemHolder, absNewItemCache, runnable);
        }
        if (!(listItemHolder instanceof NewsPreBindModel) || absNewItemCache == null) {
            return false;
        }
        Item item = ((NewsPreBindModel) listItemHolder).getItem();
        if (item == null) {
            return false;
        }
        if (runnable != null) {
            runnable.run();
        }
        absNewItemCache.setCurrentItem(item);
        return true;
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry, which is enough because
     * addSectionId never inserts duplicates.
     */
    public static void removeSectionId(String str, ArrayList<String> arrayList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, str, arrayList);
        } else {
            if (StringUtil.isEmpty(str) || CollectionUtils.isEmpty(arrayList)) {
                return;
            }
            arrayList.remove(str);
        }
    }

    /**
     * Scans top-level items in order and returns the first index whose "section_name" extra equals
     * str, or -1. With fixEventSectionPos off, the item must also be an event-detail section head,
     * so ordinary items that carry the same name are skipped.
     */
    public static int indexOfSection(List<Item> list, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, list, str);
        }
        if (list == null) {
            return -1;
        }
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            Item item = list.get(i2);
            String extraDataOrDefault = ItemClassifier.getExtraDataOrDefault(item, "section_name", "");
            if (fixEventSectionPos) {
                if (TextUtils.equals(extraDataOrDefault, str)) {
                    return i;
                }
            } else if (ItemClassifier.isEventDetailSectionHead(item) && TextUtils.equals(extraDataOrDefault, str)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Reads the same "section_name" extra that indexOfSection compares, with empty as the default.
     */
    public static String getSectionName(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7352, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, item);
        }
        return ItemClassifier.getExtraDataOrDefault(item, "section_name", "");
    }
}
