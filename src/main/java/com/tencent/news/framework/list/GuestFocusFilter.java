/*
 * Acts as an Rx predicate that keeps items whose guest's focus id equals the one given at
 * construction. call casts its argument to Item and defers to matches. matches first resolves a
 * guest through resolveGuestInfo: the item's own guest, or else a guest shared by all its module
 * items. An item with no usable guest is rejected.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

import rx.functions.Func1;

/**
 * This is a raw Func1, so call receives Object, and any argument that is not an Item throws
 * ClassCastException at the cast.
 */
public class GuestFocusFilter implements Func1 {
    public String focusId;

    public GuestFocusFilter(String str) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25909, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, str);
        } else {
            this.focusId = str;
        }
    }

    @Override
    public Object call(Object obj) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25909, (short) 4);
        if (patchRedirector != null) {
            return patchRedirector.redirect((short) 4, this, obj);
        }
        return matches((Item) obj);
    }

    public Boolean matches(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25909, (short) 2);
        if (patchRedirector != null) {
            return (Boolean) patchRedirector.redirect((short) 2, this, item);
        }
        // This returns FALSE when no guest resolves. Otherwise the focus id is compared again,
        // which on the module-item path is already known to be equal.
        GuestInfo resolveGuestInfo = resolveGuestInfo(item);
        if (GuestInfoUtils.isEmptyGuest(resolveGuestInfo)) {
            return Boolean.FALSE;
        }
        return StringUtil.isEqualNonEmpty(this.focusId, resolveGuestInfo.getUserFocusId());
    }

    // Falls back to the module items, which must all carry a guest with the same focus id.
    public final GuestInfo resolveGuestInfo(Item item) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25909, (short) 3);
        if (patchRedirector != null) {
            return (GuestInfo) patchRedirector.redirect((short) 3, this, item);
        }
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
        if (!GuestInfoUtils.isEmptyGuest(guestInfo)) {
            return guestInfo;
        }
        List<Item> moduleItemList = item.getModuleItemList();
        if (CollectionUtils.isEmpty(moduleItemList)) {
            return null;
        }
        // Example with focusId "a": module guests "a","a" give back the first guest. Guests
        // "a","b", or an empty guest anywhere, give null, so matches returns FALSE. An empty
        // module list also gives null.
        GuestInfo firstGuestInfo = null;
        for (Item moduleItem : moduleItemList) {
            GuestInfo moduleGuestInfo = GuestInfoUtils.getGuestInfo(moduleItem);
            if (!GuestInfoUtils.isEmptyGuest(moduleGuestInfo)) {
                if (!StringUtil.isEqualNonEmpty(this.focusId, moduleGuestInfo.getUserFocusId())) {
                    return null;
                }
                if (firstGuestInfo == null) {
                    firstGuestInfo = moduleGuestInfo;
                }
            } else {
                return null;
            }
        }
        return firstGuestInfo;
    }
}
