/*
 * Handles a feed-list item that shares its id with another item in the same list. A single remote
 * experiment value from RemoteValues picks click-based or exposure-based mode.
 * RemoveRepeat24HourChannelConfig supplies the channels in which a replacement is reported to the
 * ListItemHost. handleRepeatItem runs the removal path: it stops if the match lies above the item,
 * stops if the match is on screen, and otherwise drops the first id match from both the list and
 * the item cache. Every method first offers its call to a hot-patch redirector under class id
 * 15292.
 */
package com.tencent.news.ui.behavior.removerepeat24hour;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class RemoveRepeat24HourBehavior implements BehaviorMarker {

    /**
     * Source-only constants compared against one experiment value, so at most one mode is on; any
     * other value turns both off.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExpType {
        int CLICK_REMOVE_REPEAT = 1;
        int EXPOSURE_REMOVE_REPEAT = 2;
    }

    public static boolean isExposureRemoveRepeat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        return ExpType.EXPOSURE_REMOVE_REPEAT == RemoteValues.get24HourEliminateRepeatExp();
    }

    /**
     * Matches by id only, comparing safeGetId results with StringUtil.isEqualNonEmpty, so two
     * different objects with the same id count as a pair.
     */
    public static Boolean isSameItemIdPair(Item item1, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, item1, item2);
        }
        return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item1), ItemStaticMethod.safeGetId(item2));
    }

    public static Boolean isSameItemId(Item item1, Item item2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, item1, item2);
        }
        return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item1), ItemStaticMethod.safeGetId(item2));
    }

    /**
     * Asks the host to replace repeatItem with item only when click mode is on and the channel is
     * in the configured list, because isChannelEligible is negated. For example, with the default
     * list, channel news_news_top passes and any other channel does nothing.
     */
    public static void reportClickRemove(
            ListItemHost host,
            @NonNull Item repeatItem,
            @NonNull Item item,
            String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, host, repeatItem, item, channel);
            return;
        }
        if (host == null) {
            return;
        }
        if (isClickRemoveRepeat() && !isChannelEligible(channel)) {
            host.onItemReplaced(repeatItem, item);
        }
    }

    /**
     * Follows the same rule as reportClickRemove, but gated on exposure mode.
     */
    public static void reportExposureRemove(
            ListItemHost host,
            @NonNull Item repeatItem,
            @NonNull Item item,
            String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, host, repeatItem, item, channel);
            return;
        }
        if (host == null) {
            return;
        }
        if (isExposureRemoveRepeat() && !isChannelEligible(channel)) {
            host.onItemReplaced(repeatItem, item);
        }
    }

    public static void handleRepeatItem(NewsListView list, AbsNewItemCache cache, @NonNull Item item, @NonNull Item exposureItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, list, cache, item, exposureItem);
            return;
        }
        if (list == null || cache == null) {
            return;
        }
        // The order matters here: a match above item ends the path first, and only then is the
        // on-screen check made. A visible match is logged and kept rather than removed.
        if (isRepeatAbove(list, item, exposureItem)) {
            return;
        }
        if (isItemVisible(list, exposureItem)) {
            LogFacade.warnMessage("RemoveRepeat24HourBehavior", "remove error: visibility item, item id:" + exposureItem.getId());
            return;
        }
        removeRepeatItem(list, cache, exposureItem);
    }

    public static boolean isRepeatAbove(@NonNull NewsListView list, @NonNull Item item, @NonNull Item adapterItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, list, item, adapterItem);
        }
        List<Item> originList = list.getOriginalItems();
        // indexOf uses equals, so it finds item itself, or -1 when item is absent. rawPosition is
        // the first entry whose id matches adapterItem. For example, item at 5 with a match at 2
        // gives true, while a match at 7 gives false.
        int foundedPosition = originList.indexOf(item);
        int rawPosition = ListItemUtils.indexOfMatch(originList, i -> isSameItemIdPair(adapterItem, i));
        return rawPosition < foundedPosition;
    }

    public static boolean isItemVisible(@NonNull NewsListView list, @NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, list, item);
        }
        RecyclerViewEx rc = list.getRecyclerView();
        // A missing RecyclerView throws in debug builds. In release builds it reports the item as
        // visible, which makes handleRepeatItem skip removal.
        if (rc == null) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException("checkRemoveVisibilityItem currentRecyclerView is null");
            }
            return true;
        }
        // Subtracting the header count turns view positions into adapter positions. With 2 headers
        // and views 3 to 6 on screen, adapter indexes 1 to 4 are checked, both ends included.
        int firstVisiblePos = rc.getFirstVisiblePosition() - rc.getHeaderViewsCount();
        int lastVisiblePos = rc.getLastVisiblePosition() - rc.getHeaderViewsCount();
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            Item innerItem = list.getItemFromAdapter(i);
            // Null entries and module body items are not compared, so a match in them does not
            // count as visible.
            if (innerItem != null && !innerItem.isModuleItemBody()) {
                if (StringUtil.isEqualNonEmpty(
                        ItemStaticMethod.safeGetId(innerItem),
                        ItemStaticMethod.safeGetId(item))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeRepeatItem(@NonNull NewsListView list, @NonNull AbsNewItemCache cache, @NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, list, cache, item);
            return;
        }
        // Works on a copy of the returned list, so that list is not changed before
        // addListAndPrepare takes the new one.
        List<Item> items = new ArrayList<>(list.getOriginalItems());
        Item extraItem = ListItemUtils.findFirstMatch(items, i -> isSameItemId(item, i));
        if (extraItem == null) {
            return;
        }
        // remove(Object) drops only the first equal element. After the list is rebuilt and
        // notified, the same item is also removed from the cache, keeping cache and list in step.
        items.remove(extraItem);
        list.addListAndPrepare(items).notifyDataSetChanged(-1);
        cache.removeItem(extraItem, "");
        LogFacade.warnMessage("RemoveRepeat24HourBehavior", "remove success, item id:" + item.getId() + ", extraItem id:" + ItemStaticMethod.safeGetId(extraItem));
    }

    /**
     * Returns true when the channel is not in the configured channel list.
     */
    public static boolean isChannelEligible(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, channel);
        }
        return !RemoveRepeat24HourChannelConfig.getConfig().contains(channel);
    }

    public static boolean isClickRemoveRepeat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15292, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        return ExpType.CLICK_REMOVE_REPEAT == RemoteValues.get24HourEliminateRepeatExp();
    }
}
