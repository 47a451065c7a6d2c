/*
 * Keeps item flags, the guest isSelected field and UserFocusCache focus state in step for lists of
 * guest-bearing items, and caps how many items stay selected. Every method first asks
 * PatchRedirectCenter for a redirector and, if one comes back, hands it the call and arguments
 * instead of running the local body. Flags live on items as sig values such as is_selected and
 * is_focused. isBlankGuest screens out guests before UserFocusCache or ColdStartAttentionStore is
 * consulted. limitSelectedItems reorders the list through rebalanceSelection and
 * findUncachedItemFrom.
 */
package com.tencent.news.topic.listitem.type.helper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AttentionSelectHelper {

    /**
     * Set to false in the static initializer when no redirector is returned for it.
     */
    public static boolean sRedirectFlag;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23);
        } else {
            sRedirectFlag = false;
        }
    }

    /**
     * True only for a non-blank guest that UserFocusCache does not report as focused. Null or
     * blank guests give false, so rebalanceSelection treats them like focused ones.
     */
    public static boolean isUncachedGuestItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 13);
        boolean uncached = true;
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 13, (Object) item)).booleanValue();
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (isBlankGuest(guestInfo)) {
            return false;
        }
        if (UserFocusCache.getInstance().isFocused(guestInfo)) {
            uncached = false;
        }
        return uncached;
    }

    /**
     * Drops each non-null guest from UserFocusCache. An empty or null list does nothing.
     */
    public static void clearGuestCache(List<GuestInfo> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) list);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            for (GuestInfo guestInfo : list) {
                if (guestInfo != null) {
                    UserFocusCache.getInstance().removeFocus(guestInfo);
                }
            }
        }
    }

    /**
     * Null items are ignored. Only the cold-start no-select flag is removed, and selection flags
     * are left as they are.
     */
    public static void clearNoSelectColdFlag(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 22);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 22, (Object) item);
        } else {
            if (item == null) {
                return;
            }
            item.removeSigValue("is_save_cp_no_select_attention_cold");
        }
    }

    /**
     * Copies is_selected from sourceList onto list, pairing items by index.
     */
    public static void copySelectedState(List<Item> list, List<Item> sourceList) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) list, (Object) sourceList);
            return;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        int sourceSize = CollectionUtils.sizeOrZero(sourceList);
        // Runs only when both lists are non-empty and the same size. For example, sizes 3 and 4
        // leave list untouched. Guest isSelected fields are not updated here.
        if (sizeOrZero != 0 && sizeOrZero == sourceSize) {
            for (int i = 0; i < sizeOrZero; i++) {
                Item item = list.get(i);
                Item sourceItem = sourceList.get(i);
                if (item != null && sourceItem != null) {
                    if (sourceItem.hasSigValue("is_selected")) {
                        item.setSigValue("is_selected");
                    } else if (item.hasSigValue("is_selected")) {
                        item.removeSigValue("is_selected");
                    }
                }
            }
        }
    }

    /**
     * Returns guests that are non-blank and focused in UserFocusCache but whose item lacks
     * is_selected. The result is always a new list, empty for null or empty input.
     */
    public static List<GuestInfo> getCachedUnselectedGuests(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 8);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 8, (Object) list);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        for (int i = 0; i < sizeOrZero; i++) {
            Item item = list.get(i);
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            if (!isBlankGuest(guestInfo) && UserFocusCache.getInstance().isFocused(guestInfo) && !item.hasSigValue("is_selected")) {
                arrayList.add(guestInfo);
            }
        }
        return arrayList;
    }

    /**
     * Filters by the is_selected flag only and skips null entries. The returned list is new, while
     * its items are the caller's own objects.
     */
    public static List<Item> getSelectedItems(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 6);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 6, (Object) list);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        for (int i = 0; i < sizeOrZero; i++) {
            Item item = list.get(i);
            if (item != null && item.hasSigValue("is_selected")) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Returns the non-blank guests that UserFocusCache does not report as focused. It uses the
     * same test as isUncachedGuestItem, applied to every item.
     */
    public static List<GuestInfo> getUncachedGuests(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 7);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 7, (Object) list);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        for (int i = 0; i < sizeOrZero; i++) {
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(list.get(i));
            if (!isBlankGuest(guestInfo) && !UserFocusCache.getInstance().isFocused(guestInfo)) {
                arrayList.add(guestInfo);
            }
        }
        return arrayList;
    }

    /**
     * Scans from index start to the end for a non-blank, focused guest. If start is at or beyond
     * the size, or the list is null, the result is false.
     */
    public static boolean hasCachedGuestFrom(List<Item> list, int start) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 10);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 10, (Object) list, start)).booleanValue();
        }
        if (CollectionUtils.sizeOrZero(list) <= start) {
            return false;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        for (int i = start; i < sizeOrZero; i++) {
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(list.get(i));
            if (!isBlankGuest(guestInfo) && UserFocusCache.getInstance().isFocused(guestInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A guest counts as blank when it is null or when both nick and head url are empty. Having
     * either field is enough to make it non-blank.
     */
    public static boolean isBlankGuest(GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 17);
        boolean blank = true;
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, (Object) guestInfo)).booleanValue();
        }
        if (guestInfo == null) {
            return true;
        }
        if (!StringUtil.isEmpty(guestInfo.getNick()) || !StringUtil.isEmpty(guestInfo.getHead_url())) {
            blank = false;
        }
        return blank;
    }

    /**
     * Null items give false.
     */
    public static boolean isNoSelectColdAttention(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 20);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 20, (Object) item)).booleanValue();
        }
        return item != null && item.hasSigValue("is_save_cp_no_select_attention_cold");
    }

    /**
     * Null items are ignored. The flag is the same sig value that isNoSelectColdAttention reads
     * and clearNoSelectColdFlag removes.
     */
    public static void markNoSelectColdFlag(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, (Object) item);
        } else {
            if (item == null) {
                return;
            }
            item.setSigValue("is_save_cp_no_select_attention_cold");
        }
    }

    /**
     * Removes, in place, the items whose non-blank guest ColdStartAttentionStore reports as saved
     * today.
     */
    public static void removeTodayCachedItems(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, (Object) list);
            return;
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Matches are collected first and removed in a second pass, because calling list.remove
        // while this iterator is live would throw ConcurrentModificationException.
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            if (!isBlankGuest(guestInfo) && ColdStartAttentionStore.isSavedToday(guestInfo)) {
                arrayList.add(item);
            }
        }
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }
        Iterator removeIterator = arrayList.iterator();
        while (removeIterator.hasNext()) {
            // list.remove(Object) drops the first equal element on each call.
            list.remove((Item) removeIterator.next());
        }
    }

    /**
     * Flags every non-null item as selected, then mirrors that onto its guest.
     */
    public static void selectAllItems(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) list);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        for (int i = 0; i < sizeOrZero; i++) {
            Item item = list.get(i);
            if (item != null) {
                item.setSigValue("is_selected");
                syncSelectedState(item);
            }
        }
    }

    /**
     * Blank or null guests are skipped, so guests without nick and head url never get isSelected
     * written.
     */
    public static void setGuestSelected(GuestInfo guestInfo, boolean isSelected) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, (Object) guestInfo, isSelected);
        } else {
            if (isBlankGuest(guestInfo)) {
                return;
            }
            guestInfo.isSelected = isSelected;
        }
    }

    /**
     * Enabling always sets the flag. Disabling removes it only when it is present.
     */
    public static void setItemFlag(Item item, boolean enable, String flag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, item, Boolean.valueOf(enable), flag);
        } else if (enable) {
            item.setSigValue(flag);
        } else if (item.hasSigValue(flag)) {
            item.removeSigValue(flag);
        }
    }

    /**
     * Copies the item's is_selected state onto its guest through setGuestSelected, so blank guests
     * stay unchanged.
     */
    public static void syncSelectedState(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, (Object) item);
        } else {
            setGuestSelected(GuestInfoUtils.getGuestInfo(item), item.hasSigValue("is_selected"));
        }
    }

    /**
     * Returns a new list of at most limit items.
     */
    public static List<Item> limitSelectedItems(List<Item> list, int limit) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, (Object) list, limit);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        // When the list already fits, for example 3 items with limit 5, a plain copy is returned
        // and the caller's list is not reordered.
        if (CollectionUtils.sizeOrZero(list) <= limit) {
            arrayList.addAll(list);
            return arrayList;
        }
        // Otherwise the caller's list is reordered in place first, so the copied first limit items
        // favour unfocused guests.
        rebalanceSelection(list, limit);
        CollectionUtils.addSome((List) arrayList, (List) list, limit);
        return arrayList;
    }

    /**
     * Returns the first item at or after start that passes isUncachedGuestItem. Returns null if
     * start is out of range or no such item exists.
     */
    public static Item findUncachedItemFrom(List<Item> list, int start) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 12);
        if (iPatchRedirector != null) {
            return (Item) iPatchRedirector.redirect((short) 12, (Object) list, start);
        }
        if (CollectionUtils.sizeOrZero(list) <= start) {
            return null;
        }
        int sizeOrZero = CollectionUtils.sizeOrZero(list);
        while (start < sizeOrZero) {
            Item item = list.get(start);
            if (isUncachedGuestItem(item)) {
                return item;
            }
            start++;
        }
        return null;
    }

    // Moves unfocused guests found after the limit into the first positions, replacing focused ones.
    public static void rebalanceSelection(List<Item> list, int limit) {
        // Has no effect unless the list is longer than limit.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) list, limit);
        } else if (CollectionUtils.sizeOrZero(list) > limit) {
            // Example with limit 2 and items [A focused, B unfocused, C focused, D unfocused]. At
            // i=0, A fails the uncached test and the search from index 2 finds D. The list becomes
            // [B, C], then D is put at index 0 and A is appended, giving [D, B, C, A]. D is marked
            // selected. At i=1, B passes, so the first two are D and B.
            for (int i = 0; i < limit; i++) {
                Item item = list.get(i);
                if (!isUncachedGuestItem(item)) {
                    Item findUncachedItemFrom = findUncachedItemFrom(list, limit);
                    // Once no uncached item remains past the limit, the remaining head positions
                    // cannot be improved, so the method stops.
                    if (findUncachedItemFrom == null) {
                        return;
                    }
                    // Both items are removed before inserting, so the list size stays the same and
                    // positions before i do not shift.
                    CollectionUtils.removeItem(list, item);
                    CollectionUtils.removeItem(list, findUncachedItemFrom);
                    CollectionUtils.insertAt(list, findUncachedItemFrom, i, true);
                    CollectionUtils.addIfNotNull(list, item);
                    // The promoted item is flagged selected and mirrored to its guest. The
                    // displaced item keeps its flags.
                    findUncachedItemFrom.setSigValue("is_selected");
                    syncSelectedState(findUncachedItemFrom);
                }
            }
        }
    }

    /**
     * Aligns is_focused and is_selected on each item, and the guest's isSelected field, with
     * UserFocusCache. Returns true if at least one item changed.
     */
    public static boolean syncFocusedSelection(List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) list)).booleanValue();
        }
        boolean changed = false;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            if (!isBlankGuest(guestInfo)) {
                boolean isFocused = UserFocusCache.getInstance().isFocused(guestInfo);
                // Newly focused guests gain both flags. Guests that are no longer focused lose
                // both.
                if (isFocused && !item.hasSigValue("is_focused")) {
                    setItemFlag(item, true, "is_focused");
                    setItemFlag(item, true, "is_selected");
                    setGuestSelected(guestInfo, true);
                } else if (!isFocused && item.hasSigValue("is_focused")) {
                    setItemFlag(item, false, "is_focused");
                    setItemFlag(item, false, "is_selected");
                    setGuestSelected(guestInfo, false);
                } else {
                    // Items already matching the cache are skipped, so they do not set changed.
                    continue;
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * For each non-blank guest, markSaved true records today in ColdStartAttentionStore and false
     * clears that record. An empty or null list does nothing.
     */
    public static void updateGuestColdStates(boolean markSaved, List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8788, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, Boolean.valueOf(markSaved), list);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            Iterator<Item> it = list.iterator();
            while (it.hasNext()) {
                GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(it.next());
                if (!isBlankGuest(guestInfo)) {
                    if (markSaved) {
                        ColdStartAttentionStore.markSavedToday(guestInfo);
                    } else {
                        ColdStartAttentionStore.clearSavedDay(guestInfo);
                    }
                }
            }
        }
    }
}
