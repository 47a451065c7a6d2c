/*
 * Helpers for focus lists. mergeSorted combines two timestamp-ordered lists of FocusCacheEntry,
 * using mergeIfEmpty for the trivial cases and appendRemaining for the tail. moveUpdatedFocusItems
 * reorders a feed list in place, so that updated focus items the user already focused on today go
 * after the last updated item that was not. isUpdatedFocusItem decides which items take part in
 * that reordering.
 */
package com.tencent.news.cache.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 关注数据工具类
 */
public class FocusListUtils {

    public static LinkedList<FocusCacheEntry> mergeSorted(LinkedList<FocusCacheEntry> focusList1, LinkedList<FocusCacheEntry> focusList2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25587, (short) 2);
        if (redirector != null) {
            return (LinkedList) redirector.redirect((short) 2, focusList1, focusList2);
        }
        final LinkedList<FocusCacheEntry> result = new LinkedList<>();

        // When either input is empty, result already holds the other list's entries and the merge
        // loop is skipped.
        if (mergeIfEmpty(focusList1, focusList2, result)) {
            return result;
        }

        int i = 0, j = 0;
        // Both inputs are taken to be ascending by timestamp. Example: [1,4] and [2,4] give 1 from
        // list1, 2 from list2 and 4 from list2, after which the remaining 4 from list1 is
        // appended.
        while (i < focusList1.size() && j < focusList2.size()) {
            final FocusCacheEntry item1 = focusList1.get(i);
            final FocusCacheEntry item2 = focusList2.get(j);
            // Timestamps are compared only when both entries are non-null. If only one side is
            // null, the other side's entry is taken and only its index advances. If both are null,
            // both indices advance and nothing is added.
            if (item1 != null && item2 != null) {
                // The comparison is strict, so on equal timestamps the entry from focusList2 goes
                // first.
                if (item1.timestamp < item2.timestamp) {
                    result.add(item1);
                    i++;
                    continue;
                } else {
                    result.add(item2);
                }
            } else if (item1 == null && item2 != null) {
                result.add(item2);
            } else if (item1 != null) {
                result.add(item1);
                i++;
                continue;
            } else {
                i++;
            }
            j++;
        }

        appendRemaining(focusList1, result, i);
        appendRemaining(focusList2, result, j);

        return result;
    }

    public static boolean mergeIfEmpty(LinkedList<FocusCacheEntry> focusList1, LinkedList<FocusCacheEntry> focusList2, LinkedList<FocusCacheEntry> result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25587, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, focusList1, focusList2, result);
        }

        if (CollectionUtils.isEmpty(focusList1) && CollectionUtils.isEmpty(focusList2)) {
            return true;
        }

        if (CollectionUtils.isEmpty(focusList1)) {
            result.addAll(focusList2);
            return true;
        }

        if (CollectionUtils.isEmpty(focusList2)) {
            result.addAll(focusList1);
            return true;
        }
        return false;
    }

    public static void appendRemaining(LinkedList<FocusCacheEntry> focusList, LinkedList<FocusCacheEntry> result, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25587, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, focusList, result, index);
            return;
        }
        // An index at or past the end copies nothing.
        while (index < focusList.size()) {
            result.add(focusList.get(index));
            index++;
        }
    }

    public static void moveUpdatedFocusItems(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25587, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, list);
        } else if (!CollectionUtils.isEmpty(list)) {
            List<Item> moveItems = new ArrayList<>();
            Item end = null;
            for (Item item : list) {
                // moveItems collects today-focused updated items in list order, while end ends up
                // as the last updated item not focused today.
                if (isUpdatedFocusItem(item)) {
                    if (FocusCacheHelper.isFocusedToday(GuestInfoUtils.getGuestInfo(item))) {
                        moveItems.add(item);
                    } else {
                        end = item;
                    }
                }
            }

            // Nothing moves unless both kinds exist. Example: in [A, B, C, D], A is updated and
            // focused today and C is updated but not. A is removed, C sits at index 1, and A is
            // inserted at index 2, giving [B, C, A, D].
            if (end != null && !CollectionUtils.isEmpty(moveItems)) {
                for (Item item : moveItems) {
                    list.remove(item);
                }

                int index = list.indexOf(end);
                // If end is now the last element, or is not found, the moved items are appended in
                // their original order.
                if (index < 0 || index >= list.size() - 1) {
                    list.addAll(moveItems);
                } else {
                    index++;
                    list.addAll(index, moveItems);
                }
            }
        }
    }

    public static boolean isUpdatedFocusItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25587, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, item);
        } else if (item != null && !item.isSpecial() && item.getTopic() == null) {
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            return guestInfo != null && !StringUtil.isEmpty(guestInfo.getUserFocusId()) ? guestInfo.isUpdate() : false;
        } else {
            return false;
        }
    }
}
