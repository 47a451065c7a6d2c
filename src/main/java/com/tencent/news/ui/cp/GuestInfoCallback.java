/*
 * Entry point for starting a guest info load; CpPresenter implements it.
 */
package com.tencent.news.ui.cp;

import com.tencent.news.model.pojo.GuestInfo;

public interface GuestInfoCallback {
    void loadGuestInfo(GuestInfo guestInfo);
}
