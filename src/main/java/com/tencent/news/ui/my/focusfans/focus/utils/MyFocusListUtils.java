/*
 * Turns cached focus data into list items and, for a user without main login, places them into a
 * matching item's news module. collectFocusModels merges the two source lists, and
 * buildFocusItemList converts and filters them with an optional cap. attachLocalFocusData feeds
 * the cache through both and writes the result onto the item. logCycle traces only in debug mode.
 */
package com.tencent.news.ui.my.focusfans.focus.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFocusListUtils {
    /**
     * Returns null for null input; otherwise a new list with sub entries first and special entries
     * after, where an empty source adds nothing.
     */
    public static List<BaseFocusKmmModel> collectFocusModels(MyFocusData myFocusData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10047, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, (Object) myFocusData);
        }
        if (myFocusData == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(myFocusData.getSubList())) {
            arrayList.addAll(myFocusData.getSubList());
        }
        if (!CollectionUtils.isEmpty(myFocusData.getSpecialList())) {
            arrayList.addAll(myFocusData.getSpecialList());
        }
        return arrayList;
    }

    /**
     * Topics and guests go through their converters, an Item is used as is, and other types start
     * as a new Item. Null models, and items whose title and special title are both empty, are
     * skipped and do not count toward the cap.
     */
    public static List<Item> buildFocusItemList(MyFocusData myFocusData, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10047, (short) 5);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 5, (Object) myFocusData, i);
        }
        if (myFocusData == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        List<BaseFocusKmmModel> collectFocusModels = collectFocusModels(myFocusData);
        if (CollectionUtils.isEmpty(collectFocusModels)) {
            return arrayList;
        }
        // i2 counts kept items from 1. With i = 15, the method returns right after the fifteenth
        // kept item, and an i of 0 or below keeps every item.
        int i2 = 1;
        for (BaseFocusKmmModel baseFocusKmmModel : collectFocusModels) {
            if (baseFocusKmmModel != null) {
                BaseItem baseItem = new Item();
                if (baseFocusKmmModel instanceof TopicItem) {
                    baseItem = TopicItemModelConverter.topicItem2Item((TopicItem) baseFocusKmmModel);
                } else if (baseFocusKmmModel instanceof GuestInfo) {
                    baseItem = MediaModelConverter.updateItemFromGuestInfo((GuestInfo) baseFocusKmmModel);
                } else if (baseFocusKmmModel instanceof Item) {
                    baseItem = (Item) baseFocusKmmModel;
                }
                if (!StringUtil.isEmpty(baseItem.getTitle()) || !StringUtil.isEmpty(baseItem.getSpecialTitle())) {
                    arrayList.add(baseItem);
                    // A positive limit caps the number of collected items
                    if (i > 0 && i2 >= i) {
                        return arrayList;
                    }
                    i2++;
                }
            }
        }
        return arrayList;
    }

    public static void attachLocalFocusData(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10047, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) item);
            return;
        }
        logCycle("[attachLocalFocusDataWhenNoLogin] -->");
        // Users with main login are skipped, so cached data is written only for users without it.
        if (UserInfoManager.getUserInfo().isMainLogin()) {
            logCycle("[attachLocalFocusDataWhenNoLogin] --> already login(contains weak), return.");
            return;
        }
        // Only an item whose article type matches "604", ignoring case, and whose news module is
        // non-null gets changed.
        if (item != null && "604".equalsIgnoreCase(item.getArticletype()) && item.getNewsModule() != null) {
            List<Item> buildFocusItemList = buildFocusItemList(MyFocusCache.getInstance().getCacheData(), 15);
            if (!CollectionUtils.isEmpty(buildFocusItemList)) {
                // Focus marks are set before the list is stored, and the timestamp records when
                // the local list was attached.
                ListContextInfoBinder.markFocusTopic(item, buildFocusItemList);
                logCycle("[attachLocalFocusDataWhenNoLogin] --> updated!!!");
                item.getNewsModule().setNewslist(buildFocusItemList);
                item.setAttenTionTimeFlag(System.currentTimeMillis());
                return;
            }
            // A null or empty result leaves the module's existing list in place.
            logCycle("[attachLocalFocusDataWhenNoLogin] --> listSorted is null");
        }
    }

    public static void logCycle(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10047, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) str);
        } else if (AppUtil.isDebugMode()) {
            LogFacade.warnMessage("log4MyFocusListCycle", str);
        }
    }
}
