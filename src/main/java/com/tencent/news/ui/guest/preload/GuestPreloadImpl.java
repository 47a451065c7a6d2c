/*
 * Supplies the two steps declared by IGuestPreload. getGuestInfo turns the Item carried in a
 * launching Intent into a GuestInfo. loadGuestInfo then fetches that guest's user info and reports
 * it through the callback.
 */
package com.tencent.news.ui.guest.preload;

import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.oauth.GuestInfoLoader;

public class GuestPreloadImpl implements IGuestPreload {
    public GuestPreloadImpl() {
        // The constructor does nothing beyond offering construction to a redirector returned by
        // PatchRedirectCenter. Each method below starts with the same guard.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4451, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public GuestInfo getGuestInfo(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4451, (short) 2);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 2, this, intent);
        }
        // Reads the parcelable extra stored under the detail key. A missing extra gives null,
        // which is passed to the helper as it is.
        return ItemHelper.Helper.getGuestInfo((Item) intent.getParcelableExtra("com.tencent.news.detail"));
    }

    @Override
    public void loadGuestInfo(GuestInfo guestInfo, GuestInfoLoader.UserInfoCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4451, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, guestInfo, callback);
            return;
        }
        // A fresh GuestInfoLoader is created on each call, so no loader state is shared between
        // loads.
        GuestInfoLoader loader = new GuestInfoLoader();
        loader.fetchGuestUserInfo(guestInfo, callback);
    }
}
