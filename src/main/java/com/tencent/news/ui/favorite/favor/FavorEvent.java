/*
 * Carries a favorite-state change to subscribers of the app's RxBus. post builds one event from
 * the caller's flags, id and title with isCancel false and publishes it on the default bus;
 * postDefault publishes a blank event with isCancel true instead. Subscribers read the public
 * fields directly or through the getters. Every method first asks PatchRedirectCenter for a
 * redirector under this class's id and its own method id; when one is returned, the call goes to
 * it and the local body is skipped, so the getters then return the redirector's result instead of
 * the field.
 */
package com.tencent.news.ui.favorite.favor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

public class FavorEvent {
    public boolean isFavor;
    public boolean isSelected;
    public String itemId;
    public String itemTitle;
    public boolean isCancel;


    /**
     * Stores the five values as given, with no null check on itemId or itemTitle; if a redirector
     * answers, the fields keep their defaults of false and null.
     */
    public FavorEvent(boolean isFavor, boolean isSelected, String itemId, String itemTitle, boolean isCancel) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, Boolean.valueOf(isFavor), Boolean.valueOf(isSelected), itemId, itemTitle, Boolean.valueOf(isCancel));
            return;
        }
        this.isFavor = isFavor;
        this.isSelected = isSelected;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.isCancel = isCancel;
    }

    public static void postDefault() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 3);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 3);
            return;
        }
        // A blank event: both flags false, empty id and title, and isCancel true, so a subscriber
        // can tell it apart from a real change only through isCancel.
        RxBus.getDefault().publish(new FavorEvent(false, false, "", "", true));
    }

    public static void post(boolean isFavor, boolean isSelected, String itemId, String itemTitle) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, new Object[]{Boolean.valueOf(isFavor), Boolean.valueOf(isSelected), itemId, itemTitle});
            return;
        }
        // isCancel is always false on this path, which separates these events from the one
        // postDefault sends.
        RxBus.getDefault().publish(new FavorEvent(isFavor, isSelected, itemId, itemTitle, false));
    }

    public String getItemTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 5);
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 5, this) : itemTitle;
    }

    public String getItemId() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 4);
        return patchRedirector != null ? (String) patchRedirector.redirect((short) 4, this) : itemId;
    }

    public boolean isFavor() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 6);
        return patchRedirector != null ? ((Boolean) patchRedirector.redirect((short) 6, this)).booleanValue() : isFavor;
    }

    public boolean isCancel() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 8);
        return patchRedirector != null ? ((Boolean) patchRedirector.redirect((short) 8, this)).booleanValue() : isCancel;
    }

    public boolean isSelected() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(24145, (short) 7);
        return patchRedirector != null ? ((Boolean) patchRedirector.redirect((short) 7, this)).booleanValue() : isSelected;
    }
}
